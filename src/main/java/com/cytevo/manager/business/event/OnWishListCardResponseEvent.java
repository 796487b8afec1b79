/*
 * Concrete event carrying a single wish-list card; the constructor forwards the action and the
 * card to the abstract parent, which holds it.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.event.generated.OnWishListCardResponseEventGenerated;

public class OnWishListCardResponseEvent extends OnWishListCardResponseEventGenerated {

	public OnWishListCardResponseEvent(ActionBase actionBase, WishListCardModel wishListCard) {
		super(actionBase, wishListCard);
	}
	
}
