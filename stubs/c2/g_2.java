// Stand-in for the consent SDK's request parameters.
package c2;

public final class g_2 {
    public g_2(C1.q_2 builder) {
    }
}
