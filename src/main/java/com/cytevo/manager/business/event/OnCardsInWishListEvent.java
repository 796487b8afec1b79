/*
 * Delivers WishListCardLayoutModel entries along with the action passed to EventBase; the list is
 * stored by reference with no copy or null check, and the getter returns that same list.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.WishListCardLayoutModel;

import java.util.List;

/** Event posted back on the bus: cards in wish list. */
public class OnCardsInWishListEvent extends EventBase {

    private final List<WishListCardLayoutModel> cardsInWishList;

    public OnCardsInWishListEvent(ActionBase action, List<WishListCardLayoutModel> cardsInWishList) {
        super(action);
        this.cardsInWishList = cardsInWishList;
    }

    public List<WishListCardLayoutModel> getCardsInWishList() {
        return cardsInWishList;
    }
}
