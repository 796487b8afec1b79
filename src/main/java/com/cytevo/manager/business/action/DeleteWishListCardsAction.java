/*
 * Carries a list of wish list card friendly ids to the bus handler as one request.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;

import java.util.List;

/** Action posted on the bus to delete wish list cards. */
public class DeleteWishListCardsAction extends ActionBase {

    private final List<String> wishListCardFriendlyIds;

    public DeleteWishListCardsAction(List<String> wishListCardFriendlyIds) {
        super();
        // The caller's list is kept, not copied, so changes made after posting show through the
        // getter.
        this.wishListCardFriendlyIds = wishListCardFriendlyIds;
    }

    public List<String> getWishListCardFriendlyIds() {
        return wishListCardFriendlyIds;
    }
}
