/*
 * Carries one expansion model back to the subscriber of the action passed to EventBase; the model
 * reference is held as given and never replaced.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.ExpansionModel;

/** Event posted back on the bus: expansion. */
public class OnExpansionEvent extends EventBase {

    private final ExpansionModel expansion;

    public OnExpansionEvent(ActionBase action, ExpansionModel expansion) {
        super(action);
        this.expansion = expansion;
    }

    public ExpansionModel getExpansion() {
        return expansion;
    }
}
