package com.cytevo.manager.helper.appauth;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.cytevo.appbase.helper.HttpHelper;

import net.openid.appauth.connectivity.ConnectionBuilder;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

/**
 * The sign-in settings: the issuer (the server named by the system property cytevo.server, else
 * the app's auth host), its static endpoints, the client id, redirect URI and scopes. The last
 * settings used are stored, so a change of issuer discards the old authorization state.
 */
public class Configuration {

    private static final String DEFAULT_ISSUER = "https://auth.cardmanager.example";
    private static final String CLIENT_ID = "card-manager";
    private static final String REDIRECT_URI = "com.cytevo.manager:/oauth2redirect";
    /** api and vault: the rewards scopes (Claim.hasApiAndVaultScopes); offline_access: refresh tokens. */
    private static final String SCOPE = "openid profile offline_access api vault";
    private static final String PREFS = "AppAuthConfiguration";
    private static final String KEY_LAST = "last";
    private static final int TIMEOUT_SECONDS = 15;

    private static Configuration instance;

    private final SharedPreferences prefs;

    /** Like AppAuth's default builder, with timeouts, but plain http is allowed (local server). */
    private final ConnectionBuilder connectionBuilder = uri -> {
        HttpURLConnection connection = (HttpURLConnection) new URL(HttpHelper.resolveUrl(uri.toString())).openConnection();
        connection.setConnectTimeout((int) TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
        connection.setReadTimeout((int) TimeUnit.SECONDS.toMillis(TIMEOUT_SECONDS));
        connection.setInstanceFollowRedirects(false);
        return connection;
    };

    private Configuration(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized Configuration getInstance(Context context) {
        if (instance == null) {
            instance = new Configuration(context);
        }
        return instance;
    }

    private static String issuer() {
        String server = System.getProperty(HttpHelper.SERVER_PROPERTY);
        return server == null || server.isEmpty() ? DEFAULT_ISSUER : server.replaceAll("/+$", "");
    }

    private static String summary() {
        return issuer() + " " + CLIENT_ID + " " + REDIRECT_URI + " " + SCOPE;
    }

    public boolean isValid() {
        return Uri.parse(issuer()).getHost() != null;
    }

    public boolean hasConfigurationChanged() {
        return !summary().equals(prefs.getString(KEY_LAST, null));
    }

    public void forceReadAndSaveConfiguration() {
        prefs.edit().putString(KEY_LAST, summary()).apply();
    }

    public String getClientId() {
        return CLIENT_ID;
    }

    public Uri getRedirectUri() {
        return Uri.parse(REDIRECT_URI);
    }

    public String getScope() {
        return SCOPE;
    }

    /** Null: the endpoints below are used as they are, without discovery. */
    public Uri getDiscoveryUri() {
        return null;
    }

    public Uri getAuthEndpointUri() {
        return Uri.parse(issuer() + "/authorize");
    }

    public Uri getTokenEndpointUri() {
        return Uri.parse(issuer() + "/token");
    }

    public Uri getRegistrationEndpointUri() {
        return Uri.parse(issuer() + "/register");
    }

    public ConnectionBuilder getConnectionBuilder() {
        return connectionBuilder;
    }
}
