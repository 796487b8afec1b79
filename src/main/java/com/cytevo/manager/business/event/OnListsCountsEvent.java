/*
 * Carries one ListsCountsModel back to the subscriber of the requesting action; the model is
 * stored as given, so getCounts returns the very instance the sender built.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.ListsCountsModel;

/** Event posted back on the bus: lists counts. */
public class OnListsCountsEvent extends EventBase {

    private final ListsCountsModel counts;

    public OnListsCountsEvent(ActionBase action, ListsCountsModel counts) {
        super(action);
        this.counts = counts;
    }

    public ListsCountsModel getCounts() {
        return counts;
    }
}
