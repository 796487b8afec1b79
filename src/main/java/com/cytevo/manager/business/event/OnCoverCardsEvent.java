/*
 * Concrete event that carries a list of cover card layouts; its constructor passes the action and
 * the list unchanged to the abstract parent, which stores them.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.event.generated.OnCoverCardsEventGenerated;

import java.util.List;

public class OnCoverCardsEvent extends OnCoverCardsEventGenerated {

	public OnCoverCardsEvent(ActionBase actionBase, List<LayoutModel> coverCardsLayout) {
		super(actionBase, coverCardsLayout);
	}
	
}
