// Stand-in for Play Billing's Purchase (not served here). The stand-in BillingClient never makes a
// purchase, so the app stays unpaid; only code among the tests builds one and hands it to
// PaidStore.setPurchase (src/test).
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store describes it, in JSON.
 */
public class Purchase {

    private final String originalJson;
    private final JSONObject json;

    public Purchase(String originalJson, String signature) throws JSONException {
        this.originalJson = originalJson;
        this.json = new JSONObject(originalJson);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getOrderId() {
        return json.optString("orderId");
    }

    public String getPackageName() {
        return json.optString("packageName");
    }

    public String getPurchaseToken() {
        return json.optString("purchaseToken");
    }
}
