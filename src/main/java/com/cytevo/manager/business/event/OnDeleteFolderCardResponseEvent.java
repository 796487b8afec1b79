/*
 * Concrete event reporting whether deleting a folder card succeeded; the constructor hands the
 * action and the success flag straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnDeleteFolderCardResponseEventGenerated;

public class OnDeleteFolderCardResponseEvent extends OnDeleteFolderCardResponseEventGenerated {

	public OnDeleteFolderCardResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
