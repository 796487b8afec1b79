package com.cytevo.manager.utils.exceptions;

/**
 * Reported when a pending sync row has no entity name or id.
 */
public class GetIdsException extends Exception {

    public GetIdsException(String message) {
        super(message);
    }
}
