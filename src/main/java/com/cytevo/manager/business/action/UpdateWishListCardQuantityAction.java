/*
 * Pairs a wish list card's friendly id with a new quantity, with the id first. Both are final and
 * returned unchanged. The quantity may be zero or negative, since nothing checks it.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to update wish list card quantity. */
public class UpdateWishListCardQuantityAction extends ActionBase {

    private final String wishListCardFriendlyId;
    private final int quantity;

    public UpdateWishListCardQuantityAction(String wishListCardFriendlyId, int quantity) {
        super();
        this.wishListCardFriendlyId = wishListCardFriendlyId;
        this.quantity = quantity;
    }

    public String getWishListCardFriendlyId() {
        return wishListCardFriendlyId;
    }

    public int getQuantity() {
        return quantity;
    }
}
