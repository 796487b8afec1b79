/*
 * Concrete event reporting whether deleting a wish-list card succeeded; the constructor passes the
 * action and the success flag to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnDeleteWishListCardResponseEventGenerated;

public class OnDeleteWishListCardResponseEvent extends OnDeleteWishListCardResponseEventGenerated {

	public OnDeleteWishListCardResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
