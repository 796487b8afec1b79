/*
 * Carries one layout id, a long, back with the requesting action.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/** Event posted back on the bus: layout id when expansion changes. */
public class OnLayoutIdWhenExpansionChangesEvent extends EventBase {

    /**
     * A primitive long, so the event has no null state and every instance holds some id value.
     */
    private final long layoutIdFromChangeExpansion;

    public OnLayoutIdWhenExpansionChangesEvent(ActionBase action, long layoutIdFromChangeExpansion) {
        super(action);
        this.layoutIdFromChangeExpansion = layoutIdFromChangeExpansion;
    }

    public long getLayoutIdFromChangeExpansion() {
        return layoutIdFromChangeExpansion;
    }
}
