// Stand-in for Play Billing (not served here). The store answers unpaid: no purchase is ever made and
// a purchase flow ends cancelled, unless code among the tests has set a purchase (the package's
// purchaseForTests field; nothing outside the tests sets it).
package com.android.billingclient.api;

/**
 * Told when the connection to the store is set up or lost.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
