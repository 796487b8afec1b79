/*
 * Builds a concrete action from an int number of cards given in the startup poll, and passes it
 * unchanged to its generated parent.
 */
package com.cytevo.manager.business.action;

import com.cytevo.manager.business.action.generated.SaveStartupPollUserNumberOfCardsActionGenerated;

/**
 * @see SaveStartupPollUserNumberOfCardsActionGenerated
 */
public class SaveStartupPollUserNumberOfCardsAction extends SaveStartupPollUserNumberOfCardsActionGenerated {

  public SaveStartupPollUserNumberOfCardsAction(int numberOfCards) {
    super(numberOfCards);
  }
}
