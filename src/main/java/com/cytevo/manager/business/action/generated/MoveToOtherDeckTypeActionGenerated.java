/*
 * Holds everything needed to move one deck card to another deck card type on top of ActionBase.
 * The constructor runs the base constructor, then sets the card, the new type, the deck friendly
 * id and the new quantity, in that order, through their setters. The card model is kept by
 * reference, so edits to it after construction show through getDeckCard. Every value can be
 * replaced afterwards, and none is validated.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;

/**
 * This action is used to move deck cards to other deck type
 *
 */
public abstract class MoveToOtherDeckTypeActionGenerated extends ActionBase {

  /**
   * Same object the caller passed in, not a copy. Null is accepted.
   */
  private DeckCardLayoutModel deckCard;

  /**
   * Target type for the card. Nothing here compares it with the card's current type, so the same
   * type is accepted too.
   */
  private DeckCardTypeEnumAppEnum newDeckCardType;

  /**
   * Identifies the deck as a separate string. It is not checked against the card model.
   */
  private String deckFriendlyId;

  /**
   * Primitive int with no range check. Zero, negative or very large values are stored unchanged,
   * and it defaults to zero only before the constructor sets it.
   */
  private int newQuantity;

  public MoveToOtherDeckTypeActionGenerated(DeckCardLayoutModel deckCard, DeckCardTypeEnumAppEnum newDeckCardType, String deckFriendlyId, int newQuantity) {
    super();
    setDeckCard(deckCard);
    setNewDeckCardType(newDeckCardType);
    setDeckFriendlyId(deckFriendlyId);
    setNewQuantity(newQuantity);
  }

  public DeckCardLayoutModel getDeckCard() {
    return deckCard;
  }

  public void setDeckCard(DeckCardLayoutModel deckCard) {
    this.deckCard = deckCard;
  }

  public DeckCardTypeEnumAppEnum getNewDeckCardType() {
    return newDeckCardType;
  }

  public void setNewDeckCardType(DeckCardTypeEnumAppEnum newDeckCardType) {
    this.newDeckCardType = newDeckCardType;
  }

  public String getDeckFriendlyId() {
    return deckFriendlyId;
  }

  public void setDeckFriendlyId(String deckFriendlyId) {
    this.deckFriendlyId = deckFriendlyId;
  }

  public int getNewQuantity() {
    return newQuantity;
  }

  public void setNewQuantity(int newQuantity) {
    this.newQuantity = newQuantity;
  }
}
