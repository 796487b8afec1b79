package com.cytevo.manager.utils.exceptions;

/**
 * Reported when a received sync record carries an action other than Create, Update or Delete.
 */
public class SyncActionException extends Exception {

    public SyncActionException(String message) {
        super(message);
    }
}
