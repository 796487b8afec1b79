/*
 * Concrete event reporting whether moving a folder card succeeded; the constructor hands the
 * action and the success flag straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnMoveFolderCardResponseEventGenerated;

public class OnMoveFolderCardResponseEvent extends OnMoveFolderCardResponseEventGenerated {

	public OnMoveFolderCardResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
