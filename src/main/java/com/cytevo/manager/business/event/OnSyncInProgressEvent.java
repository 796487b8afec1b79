package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnSyncInProgressEventGenerated;

/**
 * Concrete event stating whether a sync is in progress; the constructor hands the action and the
 * flag to the parent.
 */
public class OnSyncInProgressEvent extends OnSyncInProgressEventGenerated {

	public OnSyncInProgressEvent(ActionBase actionBase, boolean isSync) {
		super(actionBase, isSync);
	}
	
}
