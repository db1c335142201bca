// Stand-in for the consent SDK's request parameters builder.
package C1;

public final class q_2 {
    public q_2(int mode) {
    }
}
