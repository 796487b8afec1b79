/*
 * Concrete event reporting whether saving folder cards from a mass scan succeeded; the constructor
 * passes the action and the flag to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnSaveFolderCardsMassScanResponseEventGenerated;

public class OnSaveFolderCardsMassScanResponseEvent extends OnSaveFolderCardsMassScanResponseEventGenerated {

	public OnSaveFolderCardsMassScanResponseEvent(ActionBase actionBase, boolean success) {
		super(actionBase, success);
	}
	
}
