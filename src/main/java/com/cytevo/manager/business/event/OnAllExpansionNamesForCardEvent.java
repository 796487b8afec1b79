/*
 * Carries a list of ExpansionModel objects along with the action passed to EventBase; the list is
 * stored by reference with no copy or null check, and the getter returns that same list.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.ExpansionModel;

import java.util.List;

/** Event posted back on the bus: all expansion names for card. */
public class OnAllExpansionNamesForCardEvent extends EventBase {

    private final List<ExpansionModel> expansionNames;

    public OnAllExpansionNamesForCardEvent(ActionBase action, List<ExpansionModel> expansionNames) {
        super(action);
        this.expansionNames = expansionNames;
    }

    public List<ExpansionModel> getExpansionNames() {
        return expansionNames;
    }
}
