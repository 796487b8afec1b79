package com.cytevo.manager.utils.exceptions;

/**
 * Reported when the attached card or price database is missing a table the queries need.
 */
public class DatabaseIntegrityException extends Exception {

    public DatabaseIntegrityException(String message) {
        super(message);
    }
}
