/*
 * Builds a concrete delete action from a list of deck card friendly ids and passes that list
 * unchanged to its generated parent.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.DeleteDeckCardsActionGenerated;

import java.util.List;

/**
 * @see DeleteDeckCardsActionGenerated
 */
public class DeleteDeckCardsAction extends DeleteDeckCardsActionGenerated {

  public DeleteDeckCardsAction(List<String> deckCardFriendlyIds) {
    super(deckCardFriendlyIds);
  }
}
