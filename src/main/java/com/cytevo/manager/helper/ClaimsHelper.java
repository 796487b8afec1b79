/*
 * Builds a Claim from the payloads of the current access token and ID token. Each payload is the
 * base64url-encoded middle segment of its dot-separated token. Profile fields come from the ID
 * token; subscription data and feature flags come from the access token. JSON, encoding and
 * null-pointer failures are logged and reported, and the Claim is returned as filled up to that
 * point.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.util.Base64;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.model.Claim;
import com.cytevo.manager.helper.appauth.AuthStateManager;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClaimsHelper {

    public static final String TAG = "ClaimsHelper";

    /**
     * Reads both tokens from the stored auth state.
     */
    public static Claim getClaim(Context context) {
        return getClaim(
                AuthStateManager.getInstance(context).getCurrent().getAccessToken(),
                AuthStateManager.getInstance(context).getCurrent().getIdToken());
    }

    /**
     * A null access token returns an unfilled Claim with only an info log. A null ID token with a
     * present access token fails at split with a NullPointerException, which is caught.
     */
    public static Claim getClaim(String accessToken, String idToken) {
        Claim claim = new Claim();
        try {
            if (accessToken != null) {
                String[] accessTokenSplit = accessToken.split("\\.");
                String[] idTokenSplit = idToken.split("\\.");

                // Index 1 is the payload segment between the first and second dots.
                JSONObject obj = new JSONObject(getJson(accessTokenSplit[1]));
                JSONObject objIdToken = new JSONObject(getJson(idTokenSplit[1]));

                // optString returns the given default when a key is absent, so missing fields
                // become empty strings rather than errors.
                claim.setUserName(objIdToken.optString("username", ""));
                claim.setUserHash(objIdToken.optString("userhash", ""));
                claim.setDisplayName(objIdToken.optString("displayName", ""));
                claim.setAvatar(objIdToken.optString("avatar", ""));
                claim.setSku(objIdToken.optString("mtgSubscriptionType", ""));

                claim.setAlertSlots(obj.optInt("alertSlots", 0));
                claim.setSubscriptionName(obj.optString("subscriptionType", ""));
                claim.setBillingPeriod(obj.optString("billingPeriod", ""));
                claim.setPriceHistoryChartsEnabled(obj.optBoolean("priceHistoryCharts", false));
                claim.setUsedPremiumTrial(obj.optBoolean("usedPremiumTrial", false));
                claim.setUnlockMovers(obj.optBoolean("unlockMovers", false));
                // Defaults to true, so a token without this field keeps ads shown.
                claim.setShowAds(obj.optBoolean("showAds", true));
                claim.setSubscriptionStartTime(obj.optLong("startTime", 0));
                claim.setSubscriptionExpireTime(obj.optLong("expireTime", 0));
                claim.setDrJoinDate(obj.optString("drJoinDate", ""));
                claim.setMarkOptIn(obj.optString("markOptIn", ""));
                claim.setDrJoinClientId(obj.optString("drJoinClientId", ""));

                // Only a JSON array is read here. A missing scope, or a scope that is not an
                // array, yields an empty set. The HashSet drops duplicate scope values.
                JSONArray scopes = obj.optJSONArray("scope");
                Set<String> scopesList = new HashSet<>();
                if (scopes != null) {
                    for (int j = 0; j < scopes.length(); j++) {
                        scopesList.add(scopes.optString(j));
                    }
                }
                claim.setScopesList(scopesList);
                claim.setStartupPoll(obj.optString("startupPoll", ""));
            } else {
                LogHelper.getInstance().info(TAG, "getClaim called for null accessToken");
            }
        } catch (UnsupportedEncodingException | JSONException | NullPointerException exception) {
            // Tokens are credentials, so only their presence is logged
            LogHelper.getInstance().error(TAG, "Failed getClaim: accessToken present: " + (accessToken != null) + "  idToken present: " + (idToken != null), exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
        }
        return claim;
    }

    /**
     * Decodes with the URL-safe alphabet ('-' and '_') used by token segments, then reads the
     * bytes as UTF-8 JSON text.
     */
    private static String getJson(String token) throws UnsupportedEncodingException {
        byte[] data = Base64.decode(token, Base64.URL_SAFE);
        return new String(data, StandardCharsets.UTF_8);
    }
}
