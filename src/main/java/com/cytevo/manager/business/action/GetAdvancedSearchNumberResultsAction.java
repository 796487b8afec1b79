/*
 * Carries one AdvSearchObject to the bus handler, the same type that GetAdvancedSearchCardsAction
 * takes.
 */
package com.cytevo.manager.business.action;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.model.AdvSearchObject;

/** Action posted on the bus to get advanced search number results. */
public class GetAdvancedSearchNumberResultsAction extends ActionBase {

    /**
     * The object is stored by reference, so changing it after posting changes what the getter
     * returns.
     */
    private final AdvSearchObject advancedSearchNumberResults;

    public GetAdvancedSearchNumberResultsAction(AdvSearchObject advancedSearchNumberResults) {
        super();
        this.advancedSearchNumberResults = advancedSearchNumberResults;
    }

    public AdvSearchObject getAdvancedSearchNumberResults() {
        return advancedSearchNumberResults;
    }
}
