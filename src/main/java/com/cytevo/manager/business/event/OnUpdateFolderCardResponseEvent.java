/*
 * Concrete event reporting whether updating a folder card succeeded; the constructor hands the
 * action and the success flag straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnUpdateFolderCardResponseEventGenerated;

public class OnUpdateFolderCardResponseEvent extends OnUpdateFolderCardResponseEventGenerated {

	public OnUpdateFolderCardResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
