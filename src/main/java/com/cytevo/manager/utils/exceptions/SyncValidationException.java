package com.cytevo.manager.utils.exceptions;

/**
 * Reported when the server's sync counts differ from the device's.
 */
public class SyncValidationException extends Exception {

    public SyncValidationException(String message) {
        super(message);
    }
}
