// Stand-in for Play Billing's Purchase: the purchase JSON, its signature and the parsed JSON.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    // a: original purchase JSON (the signed data), b: its signature, c: a parsed.
    public final String a;
    public final String b;
    public final JSONObject c;

    public Purchase(String originalJson, String signature) throws JSONException {
        a = originalJson;
        b = signature;
        c = new JSONObject(originalJson);
    }

    /** The JSON's "purchaseState": 0 unspecified, 1 purchased (when absent), 2 pending. */
    public int getPurchaseState() {
        return c.optInt("purchaseState", 1);
    }
}
