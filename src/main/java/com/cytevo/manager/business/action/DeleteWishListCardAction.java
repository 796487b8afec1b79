package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to delete wish list card. */
public class DeleteWishListCardAction extends ActionBase {

    private final String wishListCardFriendlyId;

    public DeleteWishListCardAction(String wishListCardFriendlyId) {
        super();
        this.wishListCardFriendlyId = wishListCardFriendlyId;
    }

    public String getWishListCardFriendlyId() {
        return wishListCardFriendlyId;
    }
}
