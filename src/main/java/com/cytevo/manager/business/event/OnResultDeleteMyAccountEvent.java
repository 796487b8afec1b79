/*
 * Concrete event carrying a delete-my-account result string; the constructor hands the action and
 * the string straight to the parent.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnResultDeleteMyAccountEventGenerated;

public class OnResultDeleteMyAccountEvent extends OnResultDeleteMyAccountEventGenerated {

	public OnResultDeleteMyAccountEvent(ActionBase actionBase, String result) {
		super(actionBase, result);
	}
	
}
