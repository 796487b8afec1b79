package com.cytevo.appbase.base;

/**
 * Base of every event a manager posts back on the bus, carrying the action it answers.
 */
public abstract class EventBase {

    private final ActionBase action;

    public EventBase(ActionBase action) {
        this.action = action;
    }

    public ActionBase getAction() {
        return action;
    }
}
