// Stand-in for the consent SDK's request parameters builder.
package C1;

public final class q_2 {
    public final int mode;

    public q_2(int mode) {
        this.mode = mode;
    }
}
