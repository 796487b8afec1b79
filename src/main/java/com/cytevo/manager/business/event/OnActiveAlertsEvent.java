/*
 * Carries one ActiveAlert back to subscribers along with the action passed to EventBase; the final
 * field is set once and is not checked for null.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.ActiveAlert;

/** Event posted back on the bus: active alerts. */
public class OnActiveAlertsEvent extends EventBase {

    private final ActiveAlert activeAlerts;

    public OnActiveAlertsEvent(ActionBase action, ActiveAlert activeAlerts) {
        super(action);
        this.activeAlerts = activeAlerts;
    }

    public ActiveAlert getActiveAlerts() {
        return activeAlerts;
    }
}
