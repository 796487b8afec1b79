// Stand-in for Play Billing (not served here). The store answers unpaid: no purchase is ever made and
// a purchase flow ends cancelled, unless code among the tests has set a purchase with
// BillingClient.setPurchaseForTests.
package com.android.billingclient.api;

/**
 * Told when the connection to the store is set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
