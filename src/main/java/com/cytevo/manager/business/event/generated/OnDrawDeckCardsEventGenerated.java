/*
 * Abstract event base holding a list of deck card layouts, readable and replaceable through a
 * public getter and setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.DeckCardLayoutModel;

import java.util.List;

public abstract class OnDrawDeckCardsEventGenerated extends EventBase {
	
	private List<DeckCardLayoutModel> drawDeckCards;

	public OnDrawDeckCardsEventGenerated(ActionBase actionBase, List<DeckCardLayoutModel> drawDeckCards) {
		super(actionBase);
		// Keeps the caller's list by reference with no copy or null check, so the getter returns
		// that same list object, or null if null was passed.
		setDrawDeckCards(drawDeckCards);
	}

	public List<DeckCardLayoutModel> getDrawDeckCards() {
		return drawDeckCards;
	}

	public void setDrawDeckCards(List<DeckCardLayoutModel> drawDeckCards) {
		this.drawDeckCards = drawDeckCards;
	}
}
