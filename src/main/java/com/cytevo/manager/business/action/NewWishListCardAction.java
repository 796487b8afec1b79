package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.WishListCardModel;

/** Action posted on the bus to add a new wish list card. */
public class NewWishListCardAction extends ActionBase {

    private final WishListCardModel newWishListCard;

    public NewWishListCardAction(WishListCardModel newWishListCard) {
        super();
        this.newWishListCard = newWishListCard;
    }

    public WishListCardModel getNewWishListCard() {
        return newWishListCard;
    }
}
