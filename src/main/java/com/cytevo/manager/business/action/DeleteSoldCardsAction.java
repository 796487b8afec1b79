/*
 * Builds a concrete action from a list of sold card friendly ids, which its generated parent
 * stores exactly as given.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.DeleteSoldCardsActionGenerated;

import java.util.List;

/**
 * @see DeleteSoldCardsActionGenerated
 */
public class DeleteSoldCardsAction extends DeleteSoldCardsActionGenerated {

  public DeleteSoldCardsAction(List<String> soldCardFriendlyIds) {
    super(soldCardFriendlyIds);
  }
}
