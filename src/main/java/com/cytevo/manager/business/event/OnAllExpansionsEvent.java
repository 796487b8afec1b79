/*
 * Delivers the full ExpansionModel list along with the action passed to EventBase; the list is
 * kept as given, so changes made through the getter affect every holder.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.ExpansionModel;

import java.util.List;

/** Event posted back on the bus: all expansions. */
public class OnAllExpansionsEvent extends EventBase {

    private final List<ExpansionModel> allExpansions;

    public OnAllExpansionsEvent(ActionBase action, List<ExpansionModel> allExpansions) {
        super(action);
        this.allExpansions = allExpansions;
    }

    public List<ExpansionModel> getAllExpansions() {
        return allExpansions;
    }
}
