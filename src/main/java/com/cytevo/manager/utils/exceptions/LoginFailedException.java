package com.cytevo.manager.utils.exceptions;

/**
 * Reported when the sign-in flow ends without a usable token.
 */
public class LoginFailedException extends Exception {

    public LoginFailedException(String message) {
        super(message);
    }
}
