package com.cytevo.manager.utils.exceptions;

/**
 * Reported when a server call answers with an unexpected HTTP code.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
