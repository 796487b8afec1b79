/*
 * Keeps one process-wide AppAuth state, loaded lazily from shared preferences and written back
 * whole on every change. Each update method changes the current state and then persists it through
 * replace. performActionWithFreshTokens creates an AuthorizationService for the call and disposes
 * of it when the call ends. It stores the refreshed state, copies the token claims into the app
 * preferences, and then passes the tokens or the error to the caller. forceRefreshToken does the
 * same with a service the caller owns, and it leaves that service open.
 */
package com.cytevo.manager.helper.appauth;

import android.content.Context;
import android.content.SharedPreferences;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.helper.ClaimsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.ClientAuthentication;
import net.openid.appauth.NoClientAuthentication;
import net.openid.appauth.RegistrationResponse;
import net.openid.appauth.TokenResponse;

import org.json.JSONException;

/**
 * Holds the user's AppAuth state (tokens, configuration, registration), kept in shared
 * preferences, and refreshes the tokens when they are old or a refresh is forced.
 */
public class AuthStateManager {

    private static final String TAG = "AuthStateManager";
    private static final String PREFS = "AuthState";
    private static final String KEY_STATE = "state";

    /**
     * Created on the first getInstance call and then shared by every caller.
     */
    private static AuthStateManager instance;

    /** Gets the tokens, or the error that kept them from being refreshed. */
    public interface FreshTokensAction {
        void execute(String accessToken, String idToken, AuthorizationException ex);
    }

    private final Context context;
    private final SharedPreferences prefs;
    private AuthState current;

    private AuthStateManager(Context context) {
        // The singleton outlives activities, so only the application context is kept.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static synchronized AuthStateManager getInstance(Context context) {
        if (instance == null) {
            instance = new AuthStateManager(context);
        }
        return instance;
    }

    /**
     * Synchronized with replace and the update methods, so no reader sees a half-swapped state.
     */
    public synchronized AuthState getCurrent() {
        if (current == null) {
            // Assigned before parsing, so a missing or unreadable stored state leaves an empty,
            // unauthorized state. That state is only saved by a later replace.
            current = new AuthState();
            String json = prefs.getString(KEY_STATE, null);
            if (json != null) {
                try {
                    current = AuthState.jsonDeserialize(json);
                } catch (JSONException e) {
                    LogHelper.getInstance().error(TAG, "stored state unreadable, discarded", e);
                }
            }
        }
        return current;
    }

    public synchronized AuthState replace(AuthState state) {
        // commit() writes synchronously, so the stored JSON matches the state before this returns.
        prefs.edit().putString(KEY_STATE, state.jsonSerializeString()).commit();
        current = state;
        return state;
    }

    public synchronized AuthState updateAfterAuthorization(AuthorizationResponse response, AuthorizationException ex) {
        AuthState state = getCurrent();
        state.update(response, ex);
        return replace(state);
    }

    public synchronized AuthState updateAfterTokenResponse(TokenResponse response, AuthorizationException ex) {
        AuthState state = getCurrent();
        state.update(response, ex);
        return replace(state);
    }

    public synchronized AuthState updateAfterRegistration(RegistrationResponse response, AuthorizationException ex) {
        AuthState state = getCurrent();
        // On a failed registration the old registration is kept, but the state is still stored.
        if (ex == null) {
            state.update(response);
        }
        return replace(state);
    }

    /** The client authentication of the state: the registration's secret, else the client id alone. */
    public ClientAuthentication getClientAuthentication() {
        try {
            return getCurrent().getClientAuthentication();
        } catch (ClientAuthentication.UnsupportedAuthenticationMethod e) {
            return NoClientAuthentication.INSTANCE;
        }
    }

    /**
     * Runs the action with fresh tokens (refreshed first when expired or forced) and stores the
     * state. The action may be null; without a refresh token it gets an invalid_grant error.
     */
    public void performActionWithFreshTokens(Context context, boolean force, FreshTokensAction action) {
        // A null context uses the application context kept at construction.
        Context appContext = context != null ? context.getApplicationContext() : this.context;
        AuthorizationService service = new AuthorizationService(appContext, new AppAuthConfiguration.Builder()
                .setConnectionBuilder(Configuration.getInstance(appContext).getConnectionBuilder())
                .build());
        AuthState state = getCurrent();
        if (force) {
            // Forcing marks the shared current state itself, so the flag stays on that object
            // until a refresh replaces it.
            state.setNeedsTokenRefresh(true);
        }
        // Without a refresh token a needed refresh cannot succeed, so the service is disposed of
        // at once and the caller gets invalid_grant without any request.
        if (state.getRefreshToken() == null && (force || state.getNeedsTokenRefresh())) {
            service.dispose();
            if (action != null) {
                action.execute(null, null, AuthorizationException.TokenRequestErrors.INVALID_GRANT);
            }
            return;
        }
        state.performActionWithFreshTokens(service, getClientAuthentication(), (accessToken, idToken, ex) -> {
            // The state is stored even on error, because AppAuth records the failure in it.
            replace(state);
            service.dispose();
            keepClaims(accessToken, idToken, ex);
            if (action != null) {
                action.execute(accessToken, idToken, ex);
            }
        });
    }

    /** Refreshes the tokens now, so new claims reach the app. */
    public void forceRefreshToken(AuthorizationService service, ClientAuthentication clientAuthentication) {
        AuthState state = getCurrent();
        state.setNeedsTokenRefresh(true);
        state.performActionWithFreshTokens(service, clientAuthentication, (accessToken, idToken, ex) -> {
            replace(state);
            keepClaims(accessToken, idToken, ex);
        });
    }

    /** Fresh tokens carry the user's current claims (plan, ads, rewards membership): the preferences follow them. */
    private static void keepClaims(String accessToken, String idToken, AuthorizationException ex) {
        // Claims are only read after a successful refresh that returned an access token.
        if (ex == null && accessToken != null) {
            ManagerPreferencesHelper.getInstance().updatePreferencesFromClaims(ClaimsHelper.getClaim(accessToken, idToken));
        }
    }
}
