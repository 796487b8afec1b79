package com.cytevo.manager.helper;

/**
 * The client secret sent with token requests. The app signs in as a public client (PKCE), so the
 * secret is empty; the issuer identifies the client by its id.
 */
public final class SecretHelper {

    private SecretHelper() {
    }

    public static String getSecret() {
        return "";
    }
}
