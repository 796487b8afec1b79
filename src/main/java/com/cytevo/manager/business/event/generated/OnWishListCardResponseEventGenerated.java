/*
 * Abstract event base holding a single wish-list card model, set at construction and replaceable
 * through the public setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.WishListCardModel;

public abstract class OnWishListCardResponseEventGenerated extends EventBase {
	
	private WishListCardModel wishListCard;

	public OnWishListCardResponseEventGenerated(ActionBase actionBase, WishListCardModel wishListCard) {
		super(actionBase);
		// The card is stored by reference with no null check, so the getter returns exactly the
		// object passed here.
		setWishListCard(wishListCard);
	}

	public WishListCardModel getWishListCard() {
		return wishListCard;
	}

	public void setWishListCard(WishListCardModel wishListCard) {
		this.wishListCard = wishListCard;
	}
}
