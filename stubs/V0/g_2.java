// Stand-in for Play Billing's BillingResult: response code a, debug message b.
package V0;

public final class g_2 {
    public int a;
    public final String b;

    public g_2(int responseCode, String debugMessage) {
        a = responseCode;
        b = debugMessage;
    }
}
