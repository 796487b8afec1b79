/*
 * Carries one AdvSearchObject to whichever handler takes this action;
 * GetAdvancedSearchNumberResultsAction takes the same type, so one built search can be posted with
 * either.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.AdvSearchObject;

/** Action posted on the bus to get advanced search cards. */
public class GetAdvancedSearchCardsAction extends ActionBase {

    private final AdvSearchObject advancedSearchCards;

    public GetAdvancedSearchCardsAction(AdvSearchObject advancedSearchCards) {
        super();
        this.advancedSearchCards = advancedSearchCards;
    }

    public AdvSearchObject getAdvancedSearchCards() {
        return advancedSearchCards;
    }
}
