package com.cytevo.manager.utils.exceptions;

/**
 * Reported when a deck row is inconsistent, e.g. has no friendlyId.
 */
public class DeckException extends Exception {

    public DeckException(String message) {
        super(message);
    }
}
