// Stand-in for Play Billing's PurchasesUpdatedListener (also used for purchase query replies).
package V0;

import java.util.List;

public interface l_2 {
    void c(g_2 billingResult, List purchases);
}
