/*
 * Carries the advanced-search result count along with the action passed to EventBase; as a
 * primitive int it cannot be null, and it is fixed once the constructor sets it.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: advanced search number results. */
public class OnAdvancedSearchNumberResultsEvent extends EventBase {

    private final int advancedSearchNumberResults;

    public OnAdvancedSearchNumberResultsEvent(ActionBase action, int advancedSearchNumberResults) {
        super(action);
        this.advancedSearchNumberResults = advancedSearchNumberResults;
    }

    public int getAdvancedSearchNumberResults() {
        return advancedSearchNumberResults;
    }
}
