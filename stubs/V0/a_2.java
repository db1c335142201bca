// Stand-in for Play Billing's consume/acknowledge params: purchase token b.
package V0;

public final class a_2 {
    public final int type;
    public String b;

    public a_2(int type) {
        this.type = type;
    }

    public String a() {
        return b;
    }
}
