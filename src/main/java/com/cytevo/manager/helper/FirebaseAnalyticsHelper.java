/*
 * Wraps one FirebaseAnalytics instance in static methods that log named events, set user
 * properties and set the user id. setup must run first, because it stores the context and fetches
 * the analytics instance, and every other method ends by using mFirebaseAnalytics, so none of them
 * works before setup. The typed helpers turn their arguments into strings or Bundles and pass them
 * through sendEventsToFirebase or setUserProperty. The event names and property keys come from the
 * two nested constant classes. sendEventShowFullAd also relies on the stored context to reach
 * AdsHelper.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.os.Bundle;

import com.cytevo.manager.api.model.AdModel;
import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {

    private static final FirebaseAnalyticsHelper INSTANCE = new FirebaseAnalyticsHelper();

    /**
     * Context handed to setup; it is read only when sendEventShowFullAd passes it to AdsHelper.
     */
    private static Context context;
    /**
     * Null until setup assigns it; being public, other code can also log through it directly.
     */
    public static FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Overwrites both fields on each call, so calling it again with another context replaces the
     * stored one.
     */
    public static void setup(Context c) {
        context = c;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
    }

    /* Send events to firebase */
    public static void sendEventsToFirebase(String eventName) {
        // Passing null params logs the event with no parameters attached.
        mFirebaseAnalytics.logEvent(eventName, null);
    }
    public static void sendEventsToFirebase(String eventName, Bundle params) {
        mFirebaseAnalytics.logEvent(eventName, params);
    }
    /**
     * Every setUP* helper ends here, and values are always strings, so each helper converts its
     * number or boolean before calling.
     */
    public static void setUserProperty(String property, String value) {
        mFirebaseAnalytics.setUserProperty(property, value);
    }

    /* Set user properties */
    public static void setUPLoggedIn() { setUserProperty(UserProperty.USER_PROPERTY_HAS_LOGGED_IN, Boolean.toString(true)); }
    /**
     * The key for this property is the literal "android" and the value is always "true"; setUPGame
     * follows the same pattern with the key "pokemon".
     */
    public static void setUPPlatform() { setUserProperty(UserProperty.USER_PROPERTY_PLATFORM, Boolean.toString(true)); }
    public static void setUPGame() { setUserProperty(UserProperty.USER_PROPERTY_GAME, Boolean.toString(true)); }
    /**
     * Counts are sent as decimal text, e.g. 250 becomes "250".
     */
    public static void setUPTotalFolderCards(int totalFolderCards) { setUserProperty(UserProperty.USER_PROPERTY_TOTAL_FOLDER_CARDS, Integer.toString(totalFolderCards)); }
    public static void setUPTotalDecks(int totalDecks) { setUserProperty(UserProperty.USER_PROPERTY_TOTAL_DECKS, Integer.toString(totalDecks)); }
    public static void setUPTotalTradelistCards(int totalTradelistCards) { setUserProperty(UserProperty.USER_PROPERTY_TOTAL_TRADELIST_CARDS, Integer.toString(totalTradelistCards)); }
    public static void setUPTotalWishlistCards(int totalWishlistCards) { setUserProperty(UserProperty.USER_PROPERTY_TOTAL_WISHLIST_CARDS, Integer.toString(totalWishlistCards)); }
    public static void setUPTotalActiveAlerts(int totalActiveAlerts) { setUserProperty(UserProperty.USER_PROPERTY_TOTAL_ACTIVE_ALERTS, Integer.toString(totalActiveAlerts)); }
    /**
     * Unlike the flag setters, which can only write "true", this one records "true" or "false"
     * from its argument.
     */
    public static void setUPIsSubscribed(boolean isSubscribed) { setUserProperty(UserProperty.USER_PROPERTY_IS_SUBSCRIBED, Boolean.toString(isSubscribed)); }
    /**
     * String values are passed through unchanged, including null.
     */
    public static void setUPPriceProvider(String priceProvider) { setUserProperty(UserProperty.USER_PROPERTY_PRICE_PROVIDER, priceProvider); }
    public static void setUPPriceField(String priceField) { setUserProperty(UserProperty.USER_PROPERTY_PRICE_FIELD, priceField); }
    public static void setUPCardLanguage(String cardLanguage) { setUserProperty(UserProperty.USER_PROPERTY_CARD_LANGUAGE, cardLanguage); }
    public static void setUPAppLanguage(String appLanguage) { setUserProperty(UserProperty.USER_PROPERTY_APP_LANGUAGE, appLanguage); }
    public static void setUPDeviceLanguage(String deviceLanguage) { setUserProperty(UserProperty.USER_PROPERTY_DEVICE_LANGUAGE, deviceLanguage); }
    public static void setUPPreferencesFriendlyId(String preferencesId) { setUserProperty(UserProperty.USER_PROPERTY_PREFERENCES_FRIENDLY_ID, preferencesId); }
    /**
     * One-way flags: nothing here writes "false" for everMadePurchase, hasUsedTrial or
     * hasUsedMoversCollection.
     */
    public static void setUPMadePurchase() { setUserProperty(UserProperty.USER_PROPERTY_EVER_MADE_PURCHASE, Boolean.toString(true));}
    public static void setUPUsedTrial() { setUserProperty(UserProperty.USER_PROPERTY_HAS_USED_TRIAL, Boolean.toString(true));}
    public static void setUPIsTrialActive(boolean isTrialActive) { setUserProperty(UserProperty.USER_PROPERTY_IS_TRIAL_ACTIVE, Boolean.toString(isTrialActive)); }
    public static void setUPSetMoversCollectionFilters() { setUserProperty(UserProperty.USER_PROPERTY_IS_EVER_USED_MOVERS_COLLECTION, Boolean.toString(true));}
    public static void setUPIsMoversCollectionFilterOn(boolean isFilterOn) { setUserProperty(UserProperty.USER_PROPERTY_IS_MOVERS_COLLECTION_ON, Boolean.toString(isFilterOn)); }

    public static void sendEventScanned(long layoutId) {
        Bundle bundle = new Bundle();
        // The long is narrowed to int, keeping only its low 32 bits, so larger ids arrive as a
        // different, possibly negative number; e.g. 4294967297 is sent as 1.
        bundle.putInt("layoutId", (int)layoutId);
        sendEventsToFirebase(Event.EVENT_SCAN_SUCCESS, bundle);
    }

    /**
     * Each sendEventOpen* helper logs its event with no parameters; they differ only in the event
     * name.
     */
    public static void sendEventOpenMovers() {
        sendEventsToFirebase(Event.EVENT_OPEN_MOVERS);
    }
    public static void sendEventOpenInventory() {
        sendEventsToFirebase(Event.EVENT_OPEN_INVENTORY);
    }
    public static void sendEventOpenDecks() {
        sendEventsToFirebase(Event.EVENT_OPEN_DECKS);
    }
    public static void sendEventOpenWishlist() {
        sendEventsToFirebase(Event.EVENT_OPEN_WISHLIST);
    }
    public static void sendEventOpenTradelist() {
        sendEventsToFirebase(Event.EVENT_OPEN_TRADELIST);
    }
    public static void sendEventOpenAlerts() {
        sendEventsToFirebase(Event.EVENT_OPEN_ALERTS);
    }
    public static void sendEventOpenFolderStatistics() {
        sendEventsToFirebase(Event.EVENT_OPEN_FOLDER_STATISTICS);
    }
    public static void sendEventOpenDeckStatistics() {
        sendEventsToFirebase(Event.EVENT_OPEN_DECK_STATISTICS);
    }
    public static void sendEventOpenSoldStatistics() {
        sendEventsToFirebase(Event.EVENT_OPEN_SOLD_STATISTICS);
    }
    public static void sendEventOpenSoldList() {
        sendEventsToFirebase(Event.EVENT_OPEN_SOLD_CARDS);
    }

    public static void sendEventGoToProvider(String provider, long printId) {
        Bundle bundle = new Bundle();
        bundle.putString("provider", provider);
        // Same int narrowing as sendEventScanned; the print id is logged under the key "cardId".
        bundle.putInt("cardId", (int)printId);
        sendEventsToFirebase(Event.EVENT_CARD_DETAIL_GO_TO_PROVIDER, bundle);
    }

    /**
     * Parameter keys are literal dotted strings, and a null adModel or a model with no ad image
     * throws before anything is logged.
     */
    public static void sendEventShowFullAd(AdModel adModel) {
        Bundle bundle = new Bundle();
        bundle.putString("adModel.adImage.name", adModel.getAdImage().getName());
        bundle.putString("adModel.name", adModel.getName());
        // Reads the current ad group from AdsHelper using the context stored by setup.
        bundle.putString("adGroup.name", AdsHelper.getInstance(context).getAdGroup().getName());
        sendEventsToFirebase(Event.EVENT_SHOW_FULL_AD, bundle);
    }

    /**
     * The user hash is read at call time, so the analytics user id changes only when this is
     * called again.
     */
    public static void updateUserId() {
        String userId = ManagerPreferencesHelper.getInstance().getUserHash();
        mFirebaseAnalytics.setUserId(userId);
    }

    /**
     * Logs the standard screen_view event by hand, putting the same name in both the screen name
     * and the screen class parameters.
     */
    public static void setCurrentScreen(String activityName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, activityName);
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activityName);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundle);
    }

    /**
     * Event names passed to logEvent; the class is private, so callers can emit these events only
     * through the helpers above.
     */
    private static class Event {
        /* tracker events */
        private static final String EVENT_SCAN_SUCCESS = "Scanned";
        private static final String EVENT_OPEN_MOVERS = "OpenMovers";
        private static final String EVENT_OPEN_INVENTORY = "OpenInventory";
        private static final String EVENT_OPEN_DECKS = "OpenDecks";
        private static final String EVENT_OPEN_WISHLIST = "OpenWishlist";
        private static final String EVENT_OPEN_ALERTS = "OpenAlerts";
        private static final String EVENT_OPEN_TRADELIST = "OpenTradelist";
        private static final String EVENT_OPEN_FOLDER_STATISTICS = "OpenFolderStatistics";
        private static final String EVENT_OPEN_DECK_STATISTICS = "OpenDeckStatistics";
        private static final String EVENT_OPEN_SOLD_STATISTICS = "OpenSoldStatistics";
        private static final String EVENT_SHOW_FULL_AD = "ShowFullScreenAd";

        private static final String EVENT_CARD_DETAIL_GO_TO_PROVIDER = "CardDetailGoToProvider";
        private static final String EVENT_OPEN_SOLD_CARDS = "OpenSoldList";
    }

    /**
     * Keys for setUserProperty; each value is the property name stored by Firebase, so changing a
     * value starts a separate property.
     */
    private static class UserProperty {
        /* user properties */
        private static final String USER_PROPERTY_HAS_LOGGED_IN = "hasLoggedIn";
        private static final String USER_PROPERTY_PLATFORM = "android";
        private static final String USER_PROPERTY_GAME = "pokemon";
        private static final String USER_PROPERTY_TOTAL_FOLDER_CARDS = "TotalFolderCards";
        private static final String USER_PROPERTY_TOTAL_DECKS = "TotalDecks";
        private static final String USER_PROPERTY_TOTAL_TRADELIST_CARDS = "TotalTradelistCards";
        private static final String USER_PROPERTY_TOTAL_WISHLIST_CARDS = "TotalWishlistCards";
        private static final String USER_PROPERTY_TOTAL_ACTIVE_ALERTS = "TotalActiveAlerts";
        private static final String USER_PROPERTY_IS_SUBSCRIBED = "AndroidIsSubscribed";
        private static final String USER_PROPERTY_PRICE_PROVIDER = "priceProvider";
        private static final String USER_PROPERTY_PRICE_FIELD = "priceField";
        private static final String USER_PROPERTY_CARD_LANGUAGE = "cardLanguage";
        private static final String USER_PROPERTY_APP_LANGUAGE = "appLanguage";
        private static final String USER_PROPERTY_DEVICE_LANGUAGE = "deviceLanguage";
        private static final String USER_PROPERTY_PREFERENCES_FRIENDLY_ID = "AndroidPrefFId";
        private static final String USER_PROPERTY_EVER_MADE_PURCHASE = "everMadePurchase";
        private static final String USER_PROPERTY_HAS_USED_TRIAL = "hasUsedTrial";
        private static final String USER_PROPERTY_IS_TRIAL_ACTIVE = "AndroidIsTrialActive";
        private static final String USER_PROPERTY_IS_EVER_USED_MOVERS_COLLECTION = "hasUsedMoversCollection";
        private static final String USER_PROPERTY_IS_MOVERS_COLLECTION_ON = "AndroidIsMoversCollectionOn";
    }
}
