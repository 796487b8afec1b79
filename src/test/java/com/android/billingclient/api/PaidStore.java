package com.android.billingclient.api;

/** Among the tests only: makes the billing stand-in answer paid with the given purchase (null: unpaid again). */
public final class PaidStore {

    private PaidStore() {
    }

    public static void setPurchase(Purchase purchase) {
        BillingClient.purchaseForTests = purchase;
    }
}
