/*
 * Concrete event reporting whether updating a wish-list card succeeded and carrying that card; the
 * constructor forwards the action, flag and card to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.event.generated.OnUpdateWishListCardResponseEventGenerated;

public class OnUpdateWishListCardResponseEvent extends OnUpdateWishListCardResponseEventGenerated {

	public OnUpdateWishListCardResponseEvent(ActionBase actionBase, boolean success, WishListCardModel wishListCard) {
		super(actionBase, success, wishListCard);
	}
	
}
