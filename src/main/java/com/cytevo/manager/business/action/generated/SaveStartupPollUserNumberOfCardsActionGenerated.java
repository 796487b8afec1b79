package com.cytevo.manager.business.action.generated;

import com.cytevo.appbase.base.ActionBase;

/** Action posted on the bus to save startup poll user number of cards. */
public abstract class SaveStartupPollUserNumberOfCardsActionGenerated extends ActionBase {

    private int numberOfCards;

    public SaveStartupPollUserNumberOfCardsActionGenerated(int numberOfCards) {
        super();
        this.numberOfCards = numberOfCards;
    }

    public int getNumberOfCards() {
        return numberOfCards;
    }

    public void setNumberOfCards(int numberOfCards) {
        this.numberOfCards = numberOfCards;
    }
}
