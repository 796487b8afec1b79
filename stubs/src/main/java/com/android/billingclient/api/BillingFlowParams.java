// Stand-in for Play Billing (not served here). The store answers unpaid: no purchase is ever made and
// a purchase flow ends cancelled, unless code among the tests has set a purchase (the package's
// purchaseForTests field; nothing outside the tests sets it).
package com.android.billingclient.api;

/**
 * What a purchase flow sells: one product.
 */
public class BillingFlowParams {

    final SkuDetails skuDetails;

    private BillingFlowParams(SkuDetails skuDetails) {
        this.skuDetails = skuDetails;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private SkuDetails skuDetails;

        public Builder setSkuDetails(SkuDetails skuDetails) {
            this.skuDetails = skuDetails;
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams(skuDetails);
        }
    }
}
