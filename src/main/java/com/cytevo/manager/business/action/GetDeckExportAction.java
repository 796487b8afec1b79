/*
 * Builds a concrete action from a deck friendly id and a deck name, and forwards them in that
 * order to its generated parent.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.GetDeckExportActionGenerated;

/**
 * @see GetDeckExportActionGenerated
 */
public class GetDeckExportAction extends GetDeckExportActionGenerated {

  public GetDeckExportAction(String deckFriendlyId, String deckName) {
    super(deckFriendlyId, deckName);
  }
}
