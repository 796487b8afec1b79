// Stand-in for Play Billing (not served here). The store answers unpaid: no purchase is ever made and
// a purchase flow ends cancelled, unless code among the tests has set a purchase (the package's
// purchaseForTests field; nothing outside the tests sets it).
package com.android.billingclient.api;

import java.util.List;

/**
 * Told how a purchase flow ended; purchases is null unless it ended OK.
 */
public interface PurchasesUpdatedListener {

    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
