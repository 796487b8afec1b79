/*
 * Carries the deck card friendly ids for a delete on top of ActionBase. The constructor runs the
 * base constructor first and then stores the list through its public setter. The getter returns
 * that same list reference, so callers share one list with the action.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

import java.util.List;

/**
 * Deletes the deck cards identified by the given friendly ids.
 *
 */
public abstract class DeleteDeckCardsActionGenerated extends ActionBase {

  private List<String> deckCardFriendlyIds;

  public DeleteDeckCardsActionGenerated(List<String> deckCardFriendlyIds) {
    super();
    setDeckCardFriendlyIds(deckCardFriendlyIds);
  }

  public List<String> getDeckCardFriendlyIds() {
    return deckCardFriendlyIds;
  }

  /**
   * Keeps the reference as given, with no copy and no null check, so a null or empty list is
   * stored as is, and later setter calls replace it.
   */
  public void setDeckCardFriendlyIds(List<String> deckCardFriendlyIds) {
    this.deckCardFriendlyIds = deckCardFriendlyIds;
  }
}
