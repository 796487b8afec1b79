/*
 * Concrete event carrying a card image's blur hash string; the constructor hands the action and
 * the string straight to the parent for storage.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnResultCardImageBlurHashEventGenerated;

public class OnResultCardImageBlurHashEvent extends OnResultCardImageBlurHashEventGenerated {

	public OnResultCardImageBlurHashEvent(ActionBase actionBase, String blurHash) {
		super(actionBase, blurHash);
	}
	
}
