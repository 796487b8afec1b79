/*
 * Carries a list of mover models back with the requesting action; the list is kept by reference,
 * so it is neither copied nor checked for null.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.MoverModel;

import java.util.List;

/** Event posted back on the bus: movers. */
public class OnMoversEvent extends EventBase {

    private final List<MoverModel> movers;

    public OnMoversEvent(ActionBase action, List<MoverModel> movers) {
        super(action);
        this.movers = movers;
    }

    public List<MoverModel> getMovers() {
        return movers;
    }
}
