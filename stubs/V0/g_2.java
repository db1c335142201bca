// Stand-in for Play Billing's BillingResult: response code a (the debug message is not kept).
package V0;

public final class g_2 {
    public int a;

    public g_2(int responseCode, String debugMessage) {
        a = responseCode;
    }
}
