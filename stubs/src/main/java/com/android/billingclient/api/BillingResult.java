// Stand-in for Play Billing (not served here). The store answers unpaid: no purchase is ever made and
// a purchase flow ends cancelled, unless code among the tests has set a purchase (the package's
// purchaseForTests field; nothing outside the tests sets it).
package com.android.billingclient.api;

/**
 * The answer of a billing call: a BillingClient.BillingResponseCode and a message for developers.
 */
public class BillingResult {

    private final int responseCode;
    private final String debugMessage;

    BillingResult(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }
}
