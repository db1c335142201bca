// Stand-in for Play Billing's consume/acknowledge params: purchase token b.
package V0;

public final class a_2 {
    public String b;

    public a_2(int type) {
    }

    public String a() {
        return b;
    }
}
