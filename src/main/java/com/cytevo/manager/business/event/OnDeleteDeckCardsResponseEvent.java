/*
 * Concrete event reporting whether deleting deck cards succeeded; the constructor hands the action
 * and the success flag straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnDeleteDeckCardsResponseEventGenerated;

public class OnDeleteDeckCardsResponseEvent extends OnDeleteDeckCardsResponseEventGenerated {

	public OnDeleteDeckCardsResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
