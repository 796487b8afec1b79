/*
 * Concrete event carrying an advanced-search total and a user string; the constructor forwards
 * both, with the action, to the parent in order.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnResultAdvSearchTotalsEventGenerated;

public class OnResultAdvSearchTotalsEvent extends OnResultAdvSearchTotalsEventGenerated {

	public OnResultAdvSearchTotalsEvent(ActionBase actionBase, int total, String userString) {
		super(actionBase, total, userString);
	}
	
}
