// Stand-in for Play Billing's table of fixed billing results.
package V0;

public final class u_2 {
    public static final g_2 i = new g_2(0, "OK");
    public static final g_2 c = new g_2(1, "User canceled");
    public static final g_2 b = new g_2(-2, "Feature not supported");
    public static final g_2 j = new g_2(-1, "Service disconnected");
    public static final g_2 k = new g_2(-3, "Service timeout");
    public static final g_2 g = new g_2(5, "Developer error: invalid purchase token");
    public static final g_2 e = new g_2(6, "Error");
}
