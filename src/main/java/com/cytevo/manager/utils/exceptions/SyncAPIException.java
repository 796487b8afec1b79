package com.cytevo.manager.utils.exceptions;

/**
 * Reported when the sync server answers with validation errors.
 */
public class SyncAPIException extends Exception {

    public SyncAPIException(String message) {
        super(message);
    }
}
