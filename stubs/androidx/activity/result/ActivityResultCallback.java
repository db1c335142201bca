// Stand-in for AndroidX Activity's result callback.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
