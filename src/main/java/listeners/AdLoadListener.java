/*
 * Callback with two outcomes for an ad load; the implementations shown treat both alike.
 */
package listeners;

/** Told how an ad load ended. */
public interface AdLoadListener {
    void onLoadFailed();

    void onLoadSucceeded();
}
