/*
 * Concrete event reporting whether deleting sold cards succeeded; the constructor hands the action
 * and the success flag straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnDeleteSoldCardsResponseEventGenerated;

public class OnDeleteSoldCardsResponseEvent extends OnDeleteSoldCardsResponseEventGenerated {

	public OnDeleteSoldCardsResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
