/*
 * Concrete event carrying the deck card layouts to draw; the constructor passes the action and the
 * list unchanged to the abstract parent, which stores them.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.event.generated.OnDrawDeckCardsEventGenerated;
import com.cytevo.manager.business.model.DeckCardLayoutModel;

import java.util.List;

public class OnDrawDeckCardsEvent extends OnDrawDeckCardsEventGenerated {

	public OnDrawDeckCardsEvent(ActionBase actionBase, List<DeckCardLayoutModel> drawDeckCards) {
		super(actionBase, drawDeckCards);
	}
	
}
