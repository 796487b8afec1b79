/*
 * Carries one card layout model back with the requesting action, which goes to EventBase; the
 * final field keeps the reference fixed for the event's life.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutModel;

/** Event posted back on the bus: layout. */
public class OnLayoutEvent extends EventBase {

    private final LayoutModel cardLayout;

    public OnLayoutEvent(ActionBase action, LayoutModel cardLayout) {
        super(action);
        this.cardLayout = cardLayout;
    }

    public LayoutModel getCardLayout() {
        return cardLayout;
    }
}
