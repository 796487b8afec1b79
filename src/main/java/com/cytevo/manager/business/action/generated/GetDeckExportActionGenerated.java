/*
 * Holds the deck friendly id and deck name for a deck export on top of ActionBase. The constructor
 * runs the base constructor, then sets the friendly id and then the name. Both strings are stored
 * as given and can be read or replaced independently afterwards.
 */
package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/**
 * This action is used to get deck's export as string
 *
 */
public abstract class GetDeckExportActionGenerated extends ActionBase {

  private String deckFriendlyId;

  /**
   * Kept separately from the friendly id. Neither value is checked against the other, so a
   * mismatched pair is stored unchanged.
   */
  private String deckName;

  public GetDeckExportActionGenerated(String deckFriendlyId, String deckName) {
    super();
    setDeckFriendlyId(deckFriendlyId);
    setDeckName(deckName);
  }

  public String getDeckFriendlyId() {
    return deckFriendlyId;
  }

  public void setDeckFriendlyId(String deckFriendlyId) {
    this.deckFriendlyId = deckFriendlyId;
  }

  public String getDeckName() {
    return deckName;
  }

  public void setDeckName(String deckName) {
    this.deckName = deckName;
  }
}
