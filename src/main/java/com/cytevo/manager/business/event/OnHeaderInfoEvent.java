/*
 * Carries one header model back to whoever waits on the requesting action, which EventBase
 * receives; the model is kept as given.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.model.HeaderModel;

/** Event posted back on the bus: header info. */
public class OnHeaderInfoEvent extends EventBase {

    private final HeaderModel header;

    public OnHeaderInfoEvent(ActionBase action, HeaderModel header) {
        super(action);
        this.header = header;
    }

    public HeaderModel getHeader() {
        return header;
    }
}
