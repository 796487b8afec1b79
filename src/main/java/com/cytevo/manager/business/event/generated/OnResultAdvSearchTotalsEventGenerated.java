/*
 * Abstract event base holding an integer total and a user string, each with a public getter and
 * setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

public abstract class OnResultAdvSearchTotalsEventGenerated extends EventBase {
	
	private int total;
	private String userString;

	public OnResultAdvSearchTotalsEventGenerated(ActionBase actionBase, int total, String userString) {
		super(actionBase);
		// The total is stored as given with no range check, so zero or negative counts pass
		// through; the string may be null.
		setTotal(total);
		setUserString(userString);
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getUserString() {
		return userString;
	}

	public void setUserString(String userString) {
		this.userString = userString;
	}
}
