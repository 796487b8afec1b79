/*
 * Hands one AlertCardLayoutModel back to subscribers along with the action passed to EventBase;
 * the model is kept by reference, and the final field is set only by the constructor.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.AlertCardLayoutModel;

/** Event posted back on the bus: alert card layout. */
public class OnAlertCardLayoutEvent extends EventBase {

    private final AlertCardLayoutModel alertCardLayout;

    public OnAlertCardLayoutEvent(ActionBase action, AlertCardLayoutModel alertCardLayout) {
        super(action);
        this.alertCardLayout = alertCardLayout;
    }

    public AlertCardLayoutModel getAlertCardLayout() {
        return alertCardLayout;
    }
}
