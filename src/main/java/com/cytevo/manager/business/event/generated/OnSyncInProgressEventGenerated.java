/*
 * Abstract event base holding one flag telling whether a sync is running, with a public getter and
 * setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

public abstract class OnSyncInProgressEventGenerated extends EventBase {
	
	private boolean isSync;

	public OnSyncInProgressEventGenerated(ActionBase actionBase, boolean isSync) {
		super(actionBase);
		setIsSync(isSync);
	}

	/**
	 * The getter uses the get prefix on the is-named field, giving getIsSync rather than isSync.
	 */
	public boolean getIsSync() {
		return isSync;
	}

	public void setIsSync(boolean isSync) {
		this.isSync = isSync;
	}
}
