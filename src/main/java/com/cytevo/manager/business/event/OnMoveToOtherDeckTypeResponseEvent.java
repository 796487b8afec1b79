/*
 * Concrete event reporting whether moving to another deck type succeeded; the constructor passes
 * the action and the success flag to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnMoveToOtherDeckTypeResponseEventGenerated;

public class OnMoveToOtherDeckTypeResponseEvent extends OnMoveToOtherDeckTypeResponseEventGenerated {

	public OnMoveToOtherDeckTypeResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
