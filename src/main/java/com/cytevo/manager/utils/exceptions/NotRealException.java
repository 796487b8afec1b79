package com.cytevo.manager.utils.exceptions;

/**
 * Reported for states that should not happen; the message describes the state.
 */
public class NotRealException extends Exception {

    public NotRealException(String message) {
        super(message);
    }
}
