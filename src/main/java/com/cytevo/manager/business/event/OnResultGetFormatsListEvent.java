package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

import java.util.List;

/** Event posted back on the bus with the result of get formats list. */
public class OnResultGetFormatsListEvent extends EventBase {

    private final List<String> formatsList;

    public OnResultGetFormatsListEvent(ActionBase action, List<String> formatsList) {
        super(action);
        this.formatsList = formatsList;
    }

    public List<String> getFormatsList() {
        return formatsList;
    }
}
