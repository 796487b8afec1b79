package com.cytevo.manager.helper;

import android.content.Context;
import android.content.Intent;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.helper.appauth.Configuration;

import net.openid.appauth.AppAuthConfiguration;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationService;

/**
 * The user's sign-in: whether they are signed in, and the end of the sign-in (the authorization
 * code from the browser exchanged for tokens). setup(context) runs once at app start.
 */
public class AppAuthHelper {

    private static final String TAG = "AppAuthHelper";
    private static AppAuthHelper instance;

    private Context context;

    public static synchronized AppAuthHelper getInstance() {
        if (instance == null) {
            instance = new AppAuthHelper();
        }
        return instance;
    }

    public void setup(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isLoggedIn() {
        return AuthStateManager.getInstance(context).getCurrent().isAuthorized();
    }

    /**
     * Stores the authorization result the intent carries and exchanges its code for tokens, then
     * runs onLoggedIn on the main thread. An intent without a result runs it at once; a failure
     * is logged and onLoggedIn does not run.
     */
    public void completeLogin(Intent intent, Runnable onLoggedIn) {
        AuthorizationResponse response = AuthorizationResponse.fromIntent(intent);
        AuthorizationException ex = AuthorizationException.fromIntent(intent);
        if (response == null && ex == null) {
            onLoggedIn.run();
            return;
        }
        AuthStateManager stateManager = AuthStateManager.getInstance(context);
        stateManager.updateAfterAuthorization(response, ex);
        if (response == null) {
            LogHelper.getInstance().error(TAG, "authorization failed", ex);
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            return;
        }
        AuthorizationService service = new AuthorizationService(context, new AppAuthConfiguration.Builder()
                .setConnectionBuilder(Configuration.getInstance(context).getConnectionBuilder())
                .build());
        service.performTokenRequest(response.createTokenExchangeRequest(), stateManager.getClientAuthentication(),
                (tokenResponse, tokenException) -> {
                    stateManager.updateAfterTokenResponse(tokenResponse, tokenException);
                    service.dispose();
                    if (tokenResponse != null) {
                        onLoggedIn.run();
                    } else {
                        LogHelper.getInstance().error(TAG, "token exchange failed", tokenException);
                        FirebaseCrashlyticsHelper.nonFatalException(tokenException);
                    }
                });
    }
}
