/*
 * Abstract event base holding one blur hash string, set at construction and changeable later
 * through the public setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

public abstract class OnResultCardImageBlurHashEventGenerated extends EventBase {
	
	private String blurHash;

	public OnResultCardImageBlurHashEventGenerated(ActionBase actionBase, String blurHash) {
		super(actionBase);
		// Stored as given, with no check for null or empty input.
		setBlurHash(blurHash);
	}

	public String getBlurHash() {
		return blurHash;
	}

	public void setBlurHash(String blurHash) {
		this.blurHash = blurHash;
	}
}
