package com.cytevo.appbase.base;

import java.util.UUID;

/**
 * Base of every action a screen posts on the bus; the id ties the events a manager answers with to the action.
 */
public abstract class ActionBase {

    private final String actionBaseId = UUID.randomUUID().toString();

    public ActionBase() {
    }

    public String getActionBaseId() {
        return actionBaseId;
    }
}
