/*
 * Abstract event base pairing an update's success flag with the wish-list card involved, both
 * exposed through public getters and setters.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.WishListCardModel;

public abstract class OnUpdateWishListCardResponseEventGenerated extends EventBase {
	
	private boolean success;
	/**
	 * Independent of the success flag: the constructor accepts any card, including null, whether
	 * success is true or false.
	 */
	private WishListCardModel wishListCard;

	public OnUpdateWishListCardResponseEventGenerated(ActionBase actionBase, boolean success, WishListCardModel wishListCard) {
		super(actionBase);
		// The flag is set before the card, both via setters after the super call; the card is kept
		// by reference, not copied.
		setSuccess(success);
		setWishListCard(wishListCard);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public WishListCardModel getWishListCard() {
		return wishListCard;
	}

	public void setWishListCard(WishListCardModel wishListCard) {
		this.wishListCard = wishListCard;
	}
}
