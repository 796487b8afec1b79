/*
 * Builds a concrete action that takes a deck card, its new deck card type, the deck friendly id
 * and a new quantity. The constructor forwards all four to the generated parent in that same
 * order.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.MoveToOtherDeckTypeActionGenerated;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;

/**
 * @see MoveToOtherDeckTypeActionGenerated
 */
public class MoveToOtherDeckTypeAction extends MoveToOtherDeckTypeActionGenerated {

  public MoveToOtherDeckTypeAction(DeckCardLayoutModel deckCard, DeckCardTypeEnumAppEnum newDeckCardType, String deckFriendlyId, int newQuantity) {
    super(deckCard, newDeckCardType, deckFriendlyId, newQuantity);
  }
}
