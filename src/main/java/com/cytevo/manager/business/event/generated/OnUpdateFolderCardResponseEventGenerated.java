/*
 * Abstract event base holding one success flag, set at construction and changeable later through
 * the public setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

public abstract class OnUpdateFolderCardResponseEventGenerated extends EventBase {
	
	private boolean success;

	public OnUpdateFolderCardResponseEventGenerated(ActionBase actionBase, boolean success) {
		super(actionBase);
		// Set through the setter, so a subclass override also sees this value.
		setSuccess(success);
	}

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
