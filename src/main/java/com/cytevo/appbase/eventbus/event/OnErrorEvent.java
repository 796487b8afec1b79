package com.cytevo.appbase.eventbus.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;

/**
 * A manager's answer when an action failed: an error code and a message.
 */
public class OnErrorEvent extends EventBase {

    private final int errorCode;
    private final String message;

    public OnErrorEvent(ActionBase action, int errorCode, String message) {
        super(action);
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
