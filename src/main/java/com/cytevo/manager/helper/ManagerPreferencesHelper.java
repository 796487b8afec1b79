/*
 * Keeps the app's settings behind one lazily created singleton. Each getter and setter pairs a key
 * constant with a default and delegates to PreferencesHelper or, for account and subscription
 * values, to UserPreferencesHelper. setup must run before anything else, because every accessor
 * passes the stored context. The marketplace label is the main shared state: it drives the foil
 * offsets, the movers foil index, the currency format and the migration in
 * checkMinimumPreferences. updateAppPreferences feeds server provider and price-field ids into it
 * through the private mapping helpers, while updatePreferencesFromClaims and userLoggedOut
 * overwrite the account values as a block.
 */
package com.cytevo.manager.helper;

import android.annotation.SuppressLint;
import android.content.Context;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.appbase.helper.UserPreferencesHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.api.model.PreferencesModel;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTimelineAppEnum;
import com.cytevo.manager.business.enumeration.SoldStatisticsChartTypeAppEnum;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.model.Claim;

import java.util.Date;

/**
 * Apart from mContext, no instance field holds a setting. Every value is read from or written to a
 * helper on each call, so nothing is cached in this object between calls.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ManagerPreferencesHelper {

    private static final String TAG = "ManagerPreferencesHelper";
    private static final String READY_TO_SCAN = "readytoscan";
    // Key for the flag read by hasApiAndVaultScopes. updatePreferencesFromClaims sets it from the
    // claim and userLoggedOut clears it.
    private static final String CLAIM_SCOPES_API_VAULT = "claim_scopes_api_vault";
    private static final String RESET_SYNC = "RESET_SYNC";

    // The static reference lives as long as the process. setup stores the application context
    // rather than the caller's, which is the basis for suppressing the lint warning about a static
    // context.
    @SuppressLint("StaticFieldLeak")
    private static ManagerPreferencesHelper mInstance;
    // Stays null until setup runs. Every accessor passes it to the helpers without a check, so
    // setup must come before the first read or write.
    private Context mContext = null;

    // Creates the instance on the first call, without locking, and returns that same object
    // afterwards. A fresh instance still needs setup before use.
    public static ManagerPreferencesHelper getInstance() {
        if (mInstance == null)
            mInstance = new ManagerPreferencesHelper();
        return mInstance;
    }

    // context must be non-null. Keeping getApplicationContext means later calls from any screen
    // use the application context, not the object that performed setup.
    public void setup(Context context) {
        mContext = context.getApplicationContext();
    }

//region Current Preferences version
    /* Preferences version */
    private static final int CURRENT_PREFERENCES_VERSION = 4;

    private static final String PREFERENCES_VERSION = "preferencesVersion";

    // Returns 0 when no version has been stored. 0 differs from CURRENT_PREFERENCES_VERSION, so a
    // fresh install runs the migration block in checkMinimumPreferences once.
    private int getPreferencesVersion() {
        return PreferencesHelper.getPreferences(mContext, PREFERENCES_VERSION, 0);
    }

    private void setPreferencesVersion(int value) {
        PreferencesHelper.setPreferences(mContext, PREFERENCES_VERSION, value);
    }

    // Uses equality, not a range, so a stored version higher than the current one also counts as
    // out of date and runs the migration again.
    private boolean arePreferencesUpToDate() {
        return getPreferencesVersion() == CURRENT_PREFERENCES_VERSION;
    }
//endregion

//region Select data provider
    private static final String SELECTED_PROVIDER_ID = "selectedProviderId";

    // The default 2 is the provider id that setSelectedMarketplace writes for the default
    // marketplace label, and the id that getLocalProviderIdByProviderId maps back to that
    // marketplace.
    public int getSelectedProviderId() {
        return PreferencesHelper.getPreferences(mContext, SELECTED_PROVIDER_ID, 2);
    }

    // Logs through LogHelper before writing. setSelectedMarketplace calls this with 2, -1, 1 or -2
    // depending on the chosen marketplace.
    public void setSelectedProviderId(int value) {
        LogHelper.getInstance().info(TAG, "setSelectedProviderId " + value);
        PreferencesHelper.setPreferences(mContext, SELECTED_PROVIDER_ID, value);
    }
//endregion

//region Main price
    private static final String DISPLAY_PRICE_INDEX = "displayPriceIndex";
    private static final String DISPLAY_PRICE_LABEL = "displayPriceLabel";

    // The getter's default is 1. When this key is absent during migration, checkMinimumPreferences
    // reads it with fallback 2 or 0 instead and writes that value back, so migrated installs hold
    // an explicit value.
    public int getDisplayPriceIndex() {
        return PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_INDEX, 1);
    }

    // Also reached through setPriceIndex, which writes the movers index in the same call so the
    // two stay equal.
    public void setDisplayPriceIndex(int value) {
        LogHelper.getInstance().info(TAG, "setDisplayPriceIndex " + value);
        PreferencesHelper.setPreferences(mContext, DISPLAY_PRICE_INDEX, value);
    }

    // Reading has a side effect: each call passes the stored label, or the empty default, to
    // FirebaseAnalyticsHelper.setUPPriceField before returning it.
    public String getDisplayPriceLabel() {
        String priceLabel = PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_LABEL, "");
        FirebaseAnalyticsHelper.setUPPriceField(priceLabel);
        return priceLabel;
    }

    // Passes the value on and then stores it. If setUPPriceField throws, the write never happens
    // and the old label stays stored.
    public void setDisplayPriceLabel(String value) {
        FirebaseAnalyticsHelper.setUPPriceField(value);
        PreferencesHelper.setPreferences(mContext, DISPLAY_PRICE_LABEL, value);
    }

    // Derives the foil column by adding a per-marketplace offset to the stored display index. The
    // offsets, in case order, are 3 (the default label), 2, 1 and 4. Example: stored index 1 with
    // the default label gives 4. A label matching no case returns 0. Reading the label also
    // triggers the setUPPriceProvider call in getMarketplaceLabel.
    public int getDisplayFoilPriceIndex() {
        int index = this.getDisplayPriceIndex();
        // 0 is what an unrecognised label yields; it is a fixed result, not an offset added to
        // index.
        int foilIndex = 0;
        String currentLabel = this.getMarketplaceLabel();
        // A switch on String compares with equals, so labels are case-sensitive. A null label
        // would throw NullPointerException at this switch.
        switch (currentLabel) {
            case "tcgplayer":
                foilIndex = index + 3;
                break;
            case "cardkingdom":
                foilIndex = index + 2;
                break;
            case "mtgmint":
                foilIndex = index + 1;
                break;
            case "mkm":
                foilIndex = index + 4;
                break;
        }
        return foilIndex;
    }

    // Applies the same offsets as the no-argument form to a caller-supplied index instead of the
    // stored one. Example: index 0 with the fourth label in case order gives 4. Changing an offset
    // in only one overload makes the two disagree for the same index.
    public int getDisplayFoilPriceIndex(int index) {
        int foilIndex = 0;
        String currentLabel = this.getMarketplaceLabel();
        switch (currentLabel) {
            case "tcgplayer":
                foilIndex = index + 3;
                break;
            case "cardkingdom":
                foilIndex = index + 2;
                break;
            case "mtgmint":
                foilIndex = index + 1;
                break;
            case "mkm":
                foilIndex = index + 4;
                break;
        }
        return foilIndex;
    }
//endregion

//region Main Marketplace
    private static final String CURRENT_CARDMARKET_LABEL = "currentCardMarketLabel";
    private static final String CURRENT_CARDMARKET_CURRENCY_SYMBOL = "currentCardMarketCurrencySymbol";
    private static final String CURRENT_CARDMARKET_CURRENCY_FORMAT_SHORT = "CURRENT_CARDMARKET_CURRENCY_FORMAT_SHORT";
    // Public so callers can compare it with getMarketplaceCurrencySymbol. This same literal is
    // what selects the euro pattern in getMarketplaceCurrency.
    public static final String CURRENCY_SYMBOL_EUR = "€";
    // Formats a number with two decimals followed by the symbol; for example, 3.5 gives "3.50 €"
    // with a locale that uses a dot as the separator. The _STRING variant takes text that is
    // already formatted.
    private static final String CURRENCY_FORMAT_EUR = "%1$.2f €";
    private static final String CURRENCY_FORMAT_EUR_STRING = "%s €";
    public static final String CURRENCY_SYMBOL_USD = "$";
    // Dollar variant with the symbol in front; for example, 3.5 gives "$3.50".
    private static final String CURRENCY_FORMAT_USD = "$%1$.2f";
    private static final String CURRENCY_FORMAT_USD_STRING = "$%s";

    // Returns a format pattern, not a symbol. A stored euro symbol selects "%s €"; any other
    // stored symbol, expected or not, falls to "$%s". Example: formatting "3.50" with the result
    // gives "3.50 €" or "$3.50".
    public String getMarketplaceCurrency() {
        return this.getMarketplaceCurrencySymbol().equals(CURRENCY_SYMBOL_EUR) ? CURRENCY_FORMAT_EUR_STRING : CURRENCY_FORMAT_USD_STRING;
    }

    // Defaults to the dollar sign, which matches the default marketplace label.
    // setSelectedMarketplace and updateProviderById write label and symbol together so they stay
    // in step.
    public String getMarketplaceCurrencySymbol() {
        return PreferencesHelper.getPreferences(mContext, CURRENT_CARDMARKET_CURRENCY_SYMBOL, CURRENCY_SYMBOL_USD);
    }

    public void setMarketplaceCurrencySymbol(String value) {
        PreferencesHelper.setPreferences(mContext, CURRENT_CARDMARKET_CURRENCY_SYMBOL, value);
    }

    // Each read passes the label to FirebaseAnalyticsHelper.setUPPriceProvider. So every method
    // here that branches on the marketplace (both foil index getters, setMoversPriceAsFoil and
    // checkMinimumPreferences) also makes that call.
    public String getMarketplaceLabel() {
        String marketplaceLabel = PreferencesHelper.getPreferences(mContext, CURRENT_CARDMARKET_LABEL, "tcgplayer");
        FirebaseAnalyticsHelper.setUPPriceProvider(marketplaceLabel);
        return marketplaceLabel;
    }

    // Writing only the label leaves the currency symbol and provider id as they were.
    // setSelectedMarketplace or updateProviderById change them together.
    public void setMarketplaceLabel(String value) {
        LogHelper.getInstance().info(TAG, "setMarketplaceLabel " + value);
        FirebaseAnalyticsHelper.setUPPriceProvider(value);
        PreferencesHelper.setPreferences(mContext, CURRENT_CARDMARKET_LABEL, value);
    }
//endregion

//region Current Card Language selection
    private static final String CURRENT_CARD_LANGUAGE = "currentCardLanguage";

    public String getCardLanguage()
    {
        // Defaults to "en". Only the setter passes the value to FirebaseAnalyticsHelper; the
        // getter has no side effect.
        return PreferencesHelper.getPreferences(mContext, CURRENT_CARD_LANGUAGE, "en");
    }

    public void setCardLanguage(String value)
    {
        FirebaseAnalyticsHelper.setUPCardLanguage(value);
        PreferencesHelper.setPreferences(mContext, CURRENT_CARD_LANGUAGE, value);
    }
//endregion

//region Price Display Movers
    private static final String MOVERS_PRICE_DISPLAY = "price_display_movers";
    private static final String MOVERS_PRICE_DISPLAY_FOIL_COMPOSED = "price_display_movers_foil";

    public int getMoversPriceIndex()
    {
        // The default 1 matches the display index default. setPriceIndex and
        // checkMinimumPreferences write both indexes with the same value.
        return PreferencesHelper.getPreferences(mContext, MOVERS_PRICE_DISPLAY, 1);
    }

    public void setMoversPriceIndex(int value)
    {
        PreferencesHelper.setPreferences(mContext, MOVERS_PRICE_DISPLAY, value);
    }

    public int getMoversFoilPriceIndex()
    {
        // 0 stands for the normal price. setMoversPriceAsNormal writes it, and
        // setMoversPriceAsFoil writes the per-marketplace offset.
        return PreferencesHelper.getPreferences(mContext, MOVERS_PRICE_DISPLAY_FOIL_COMPOSED, 0);
    }

    public void setMoversFoilPriceIndex(int value)
    {
        PreferencesHelper.setPreferences(mContext, MOVERS_PRICE_DISPLAY_FOIL_COMPOSED, value);
    }

    // Writes the bare foil offset (3, 2, 1 or 4 by label) instead of adding it to
    // getMoversPriceIndex, unlike getDisplayFoilPriceIndex. An unrecognised label leaves the
    // stored value unchanged, so it may still hold an earlier foil offset.
    public void setMoversPriceAsFoil() {
        String currentPriceLabel = this.getMarketplaceLabel();
        switch (currentPriceLabel) {
            case "tcgplayer":
                setMoversFoilPriceIndex(3);
                break;
            case "cardkingdom":
                setMoversFoilPriceIndex(2);
                break;
            case "mtgmint":
                setMoversFoilPriceIndex(1);
                break;
            case "mkm":
                setMoversFoilPriceIndex(4);
                break;
        }
    }

    public void setMoversPriceAsNormal() {
        setMoversFoilPriceIndex(0);
    }
//endregion

//region User Preference file Synchronization
    /* User Preference file Synchronization */

    private static final String LAST_SYNC_DATE = "lastSync";
    private static final String DATE_LAST_SYNC = "DateLastSync";
    private static final String USER_DEVICE_INSTALLATION = "activeDeviceInstallation";
    private static final String DECK_CARD_LAYOUT = "deckCardLayout";
    private static final String USED_MTG_ALERT_SLOTS = "usedMtgAlertSlots";
    private static final String MTG_SUBSCRIPTION_TYPE = "mtgSubscriptionType";
    private static final String MTG_ALERT_SLOTS = "alertSlots";
    private static final String PROFILE_DISPLAY_NAME = "displayName";
    private static final String PROFILE_AVATAR = "avatar";

    // The (String) cast selects the String overload so that null can be the default. The result is
    // null before any sync, but after checkMinimumPreferences runs with cleanSync it is the empty
    // string, so callers can see either.
    public String getLastSyncDate() {
        return UserPreferencesHelper.getPreferences(mContext, LAST_SYNC_DATE, (String)null);
    }

    public void setLastSyncDate(String value) {
        UserPreferencesHelper.setPreferences(mContext, LAST_SYNC_DATE, value);
    }

    // A separate key from getLastSyncDate, also defaulting to null through the same cast.
    public String getDateLastSyncList() {
        return UserPreferencesHelper.getPreferences(mContext, DATE_LAST_SYNC, (String)null);
    }

    public void setDateLastSyncList(String value) {
        UserPreferencesHelper.setPreferences(mContext, DATE_LAST_SYNC, value);
    }

    // Stored through UserPreferencesHelper like most values in this region. The deck card layout
    // further down goes through PreferencesHelper instead.
    public String getUserDeviceInstallation() {
        return UserPreferencesHelper.getPreferences(mContext, USER_DEVICE_INSTALLATION, "");
    }
    public void setUserDeviceInstallation(String value) {
        UserPreferencesHelper.setPreferences(mContext, USER_DEVICE_INSTALLATION, value);
    }

    private static final String USER_DEVICE_FIREBASE_INSTANCE = "userDeviceFirebaseInstance";

    public String getUserDeviceFirebaseInstance() {
        return UserPreferencesHelper.getPreferences(mContext, USER_DEVICE_FIREBASE_INSTANCE, "");
    }
    public void setUserDeviceFirebaseInstance(String value) {
        UserPreferencesHelper.setPreferences(mContext, USER_DEVICE_FIREBASE_INSTANCE, value);
    }

    // Defaults to Constants.DECK_CARD_LAYOUT_LIST.
    public String getDeckCardLayout() {
        return PreferencesHelper.getPreferences(mContext, DECK_CARD_LAYOUT, Constants.DECK_CARD_LAYOUT_LIST);
    }
    public void setDeckCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, DECK_CARD_LAYOUT, value);
    }

    // Used and total alert slots are separate keys, and nothing here checks one against the other.
    // Only the total is refreshed from claims and reset to 2 on logout.
    public int getUsedAlertSlots() {
        return UserPreferencesHelper.getPreferences(mContext, USED_MTG_ALERT_SLOTS, 0);
    }
    public void setUsedAlertSlots(int value) {
        UserPreferencesHelper.setPreferences(mContext, USED_MTG_ALERT_SLOTS, value);
    }

    // The default "free" is also what userLoggedOut writes. updatePreferencesFromClaims fills this
    // from the claim's sku.
    public String getSubscriptionType() {
        return UserPreferencesHelper.getPreferences(mContext, MTG_SUBSCRIPTION_TYPE, "free");
    }
    public void setSubscriptionType(String value) {
        UserPreferencesHelper.setPreferences(mContext, MTG_SUBSCRIPTION_TYPE, value);
    }

    public int getAlertSlots() {
        return UserPreferencesHelper.getPreferences(mContext, MTG_ALERT_SLOTS, 0);
    }
    public void setAlertSlots(int value) {
        UserPreferencesHelper.setPreferences(mContext, MTG_ALERT_SLOTS, value);
    }

    public String getProfileDisplayName() {
        return UserPreferencesHelper.getPreferences(mContext, PROFILE_DISPLAY_NAME, "");
    }

    public void setProfileDisplayName(String value) {
        UserPreferencesHelper.setPreferences(mContext, PROFILE_DISPLAY_NAME, value);
    }

    // Username goes through dedicated UserPreferencesHelper methods instead of a key constant of
    // this class.
    public String getProfileUsername() {
        return UserPreferencesHelper.getUsername(mContext);
    }

    public void setProfileUsername(String value) {
        UserPreferencesHelper.setUsername(mContext, value);
    }

    public String getProfileAvatar() {
        return UserPreferencesHelper.getPreferences(mContext, PROFILE_AVATAR, "");
    }

    public void setProfileAvatar(String value) {
        UserPreferencesHelper.setPreferences(mContext, PROFILE_AVATAR, value);
    }
//endregion

//region Text Search and Folder Layout
    private static final String TEXT_SEARCH_CARD_LAYOUT = "TEXT_SEARCH_CARD_LAYOUT";

    public String getTextSearchCardLayout() {
        return PreferencesHelper.getPreferences(mContext, TEXT_SEARCH_CARD_LAYOUT, Constants.ADV_SEARCH_LAYOUT_GRID);
    }
    public void setTextSearchCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, TEXT_SEARCH_CARD_LAYOUT, value);
    }

    private static final String TEXT_SEARCH_SORT_BY = "TEXT_SEARCH_SORT_BY";

    public int getTextSearchSortBy() {
        // Defaults to the id of the first declared SortEnum constant, so reordering that enum
        // changes the sort for anyone with no stored value. The same applies to every sort and
        // group default below, with GroupEnum for grouping.
        return PreferencesHelper.getPreferences(mContext, TEXT_SEARCH_SORT_BY, SortEnum.values()[0].getId());
    }
    public void setTextSearchSortBy(int value) {
        PreferencesHelper.setPreferences(mContext, TEXT_SEARCH_SORT_BY, value);
    }

    private static final String TEXT_SEARCH_GROUP_BY = "TEXT_SEARCH_GROUP_BY";

    public int getTextSearchGroupBy() {
        return PreferencesHelper.getPreferences(mContext, TEXT_SEARCH_GROUP_BY, GroupEnum.values()[0].getId());
    }
    public void setTextSearchGroupBy(int value) {
        PreferencesHelper.setPreferences(mContext, TEXT_SEARCH_GROUP_BY, value);
    }


    // Folder, wish list, trade list and sold list each keep their own sort and group keys, so
    // changing one screen's order leaves the others as they were.
    private static final String FOLDER_SORT_BY = "FOLDER_SORT_BY";

    public int getFolderSortBy() {
        return PreferencesHelper.getPreferences(mContext, FOLDER_SORT_BY, SortEnum.values()[0].getId());
    }
    public void setFolderSortBy(int value) {
        PreferencesHelper.setPreferences(mContext, FOLDER_SORT_BY, value);
    }

    private static final String FOLDER_GROUP_BY = "FOLDER_GROUP_BY";

    public int getFolderGroupBy() {
        return PreferencesHelper.getPreferences(mContext, FOLDER_GROUP_BY, GroupEnum.values()[0].getId());
    }
    public void setFolderGroupBy(int value) {
        PreferencesHelper.setPreferences(mContext, FOLDER_GROUP_BY, value);
    }
//endregion

//region Wishlist List Layout
    private static final String WISH_LIST_GROUP_BY = "WISH_LIST_GROUP_BY";

    public int getWishListGroupBy() {
        return PreferencesHelper.getPreferences(mContext, WISH_LIST_GROUP_BY, GroupEnum.values()[0].getId());
    }
    public void setWishListGroupBy(int value) {
        PreferencesHelper.setPreferences(mContext, WISH_LIST_GROUP_BY, value);
    }

    private static final String WISH_LIST_SORT_BY = "WISH_LIST_SORT_BY";

    public int getWishListSortBy() {
        return PreferencesHelper.getPreferences(mContext, WISH_LIST_SORT_BY, SortEnum.values()[0].getId());
    }
    public void setWishListSortBy(int value) {
        PreferencesHelper.setPreferences(mContext, WISH_LIST_SORT_BY, value);
    }
//endregion

//region Trade List Layout
    private static final String TRADE_LIST_GROUP_BY = "TRADE_LIST_GROUP_BY";

    public int getTradeListGroupBy() {
        return PreferencesHelper.getPreferences(mContext, TRADE_LIST_GROUP_BY, GroupEnum.values()[0].getId());
    }
    public void setTradeListGroupBy(int value) {
        PreferencesHelper.setPreferences(mContext, TRADE_LIST_GROUP_BY, value);
    }

    private static final String TRADE_LIST_SORT_BY = "TRADE_LIST_SORT_BY";

    public int getTradeListSortBy() {
        return PreferencesHelper.getPreferences(mContext, TRADE_LIST_SORT_BY, SortEnum.values()[0].getId());
    }
    public void setTradeListSortBy(int value) {
        PreferencesHelper.setPreferences(mContext, TRADE_LIST_SORT_BY, value);
    }
//endregion

//region Sold List Layout
    private static final String SOLD_LIST_GROUP_BY = "SOLD_LIST_GROUP_BY";

    public int getSoldListGroupBy() {
        return PreferencesHelper.getPreferences(mContext, SOLD_LIST_GROUP_BY, GroupEnum.values()[0].getId());
    }
    public void setSoldListGroupBy(int value) {
        PreferencesHelper.setPreferences(mContext, SOLD_LIST_GROUP_BY, value);
    }

    private static final String SOLD_LIST_SORT_BY = "SOLD_LIST_SORT_BY";

    public int getSoldListSortBy() {
        return PreferencesHelper.getPreferences(mContext, SOLD_LIST_SORT_BY, SortEnum.values()[0].getId());
    }
    public void setSoldListSortBy(int value) {
        PreferencesHelper.setPreferences(mContext, SOLD_LIST_SORT_BY, value);
    }
//endregion

//region Sold Statistics
    private static final String SOLD_STATISTICS_TYPE = "SOLD_STATISTICS_TYPE";

    private static final String ORDER_TYPE = " orderType";

    public String getOrderType() {
        return PreferencesHelper.getPreferences(mContext, ORDER_TYPE, " ASC");
    }
    public void setOrderType(String value) {
        PreferencesHelper.setPreferences(mContext, ORDER_TYPE, value);
    }

    // Stored as the decimal text of the enum's int value and parsed back. Integer.parseInt throws
    // NumberFormatException if the stored text is not a number. What an unknown int turns into
    // depends on fromValue.
    public SoldStatisticsChartTypeAppEnum getSoldStatisticsType()
    {
        return SoldStatisticsChartTypeAppEnum.fromValue(
                Integer.parseInt(PreferencesHelper.getPreferences(mContext, SOLD_STATISTICS_TYPE,
                        String.valueOf(SoldStatisticsChartTypeAppEnum.totals.getIntValue()))));
    }
    // value must be non-null. Writes String.valueOf of its int value, the form the getter parses.
    public void setSoldStatisticsType(SoldStatisticsChartTypeAppEnum value)
    {
        PreferencesHelper.setPreferences(mContext, SOLD_STATISTICS_TYPE, String.valueOf(value.getIntValue()));
    }

    private static final String SOLD_STATISTICS_TIMELINE = "SOLD_STATISTICS_TIMELINE";

    // Uses the same text-encoded int scheme as the statistics type and defaults to the all
    // timeline.
    public SoldStatisticsChartTimelineAppEnum getSoldStatisticsTimeline()
    {
        return SoldStatisticsChartTimelineAppEnum.fromValue(
                Integer.parseInt(PreferencesHelper.getPreferences(mContext, SOLD_STATISTICS_TIMELINE,
                        String.valueOf(SoldStatisticsChartTimelineAppEnum.all.getIntValue()))));
    }
    public void setSoldStatisticsTimeline(SoldStatisticsChartTimelineAppEnum value)
    {
        PreferencesHelper.setPreferences(mContext, SOLD_STATISTICS_TIMELINE, String.valueOf(value.getIntValue()));
    }
//endregion

//region Alerts
    public static final String ORDER_ALERT_LIST = "orderAlertList";
    private static final String PRICE_CHART_ENABLED = "graphEnabled";

    // Defaults to false. updatePreferencesFromClaims sets it from isPriceHistoryChartsEnabled and
    // userLoggedOut clears it. The in-app flag below has its own key and neither method touches
    // it.
    public boolean isPriceChartEnabled() {
        return UserPreferencesHelper.getPreferences(mContext, PRICE_CHART_ENABLED, false);
    }
    public void setPriceChartEnabled(boolean bEnable) {
        UserPreferencesHelper.setPreferences(mContext, PRICE_CHART_ENABLED, bEnable);
    }

    private static final String PRICE_CHART_ENABLED_INAPP = "graphEnabledInApp";

    public boolean isPriceChartEnabledInApp() {
        return UserPreferencesHelper.getPreferences(mContext, PRICE_CHART_ENABLED_INAPP, false);
    }

    public void setPriceChartEnabledInApp(boolean bEnable) {
        UserPreferencesHelper.setPreferences(mContext, PRICE_CHART_ENABLED_INAPP, bEnable);
    }

    // Defaults to "TOPLEFT". The key constant is public, so other code can refer to the same
    // entry.
    public String getOrderAlertList() {
        return PreferencesHelper.getPreferences(mContext, ORDER_ALERT_LIST, "TOPLEFT");
    }
    public void setOrderAlertList(String value) {
        PreferencesHelper.setPreferences(mContext, ORDER_ALERT_LIST, value);
    }
//endregion

//region Card layout list/grid
    private static final String INVENTORY_CARD_LAYOUT = "inventoryCardLayout";

    // Uses INVENTORY_CARD_LAYOUT_GROUP, which is declared a few lines below. Java allows this
    // because the static constant is used inside a method body.
    public boolean isInventoryCardLayoutGrouped() {
        return PreferencesHelper.getPreferences(mContext, INVENTORY_CARD_LAYOUT_GROUP, false);
    }

    public void setInventoryCardLayoutGrouped(boolean value) {
        PreferencesHelper.setPreferences(mContext, INVENTORY_CARD_LAYOUT_GROUP, value);
    }

    private static final String INVENTORY_CARD_LAYOUT_GROUP = "inventoryCardLayoutGroup";

    // The inventory, trade list, wish list and sold list layout getters all default to
    // "inventoryCardLayoutList", so screens with no stored choice start in the same layout.
    public String getInventoryCardLayout() {
        return PreferencesHelper.getPreferences(mContext, INVENTORY_CARD_LAYOUT, "inventoryCardLayoutList");
    }

    public void setInventoryCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, INVENTORY_CARD_LAYOUT, value);
    }

    private static final String TRADELIST_CARD_LAYOUT = "tradeListCardLayout";

    public String getTradelistCardLayout() {
        return PreferencesHelper.getPreferences(mContext, TRADELIST_CARD_LAYOUT, "inventoryCardLayoutList");
    }

    public void setTradelistCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, TRADELIST_CARD_LAYOUT, value);
    }

    private static final String WISHLIST_CARD_LAYOUT = "wishCardLayout";

    public String getWishlistCardLayout() {
        return PreferencesHelper.getPreferences(mContext, WISHLIST_CARD_LAYOUT, "inventoryCardLayoutList");
    }

    public void setWishlistCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, WISHLIST_CARD_LAYOUT, value);
    }

    private static final String SOLD_CARD_LAYOUT = "SOLD_CARD_LAYOUT";

    public String getSoldCardLayout() {
        return PreferencesHelper.getPreferences(mContext, SOLD_CARD_LAYOUT, "inventoryCardLayoutList");
    }

    public void setSoldCardLayout(String value) {
        PreferencesHelper.setPreferences(mContext, SOLD_CARD_LAYOUT, value);
    }

    private static final String SOLD_CARD_SHOW_PRICE = "SOLD_CARD_SHOW_PRICE";

    // Both price-visibility flags default to true and are independent keys.
    public boolean isSoldCardShowingPrices() {
        return PreferencesHelper.getPreferences(mContext, SOLD_CARD_SHOW_PRICE, true);
    }

    public void setSoldCardShowingPrices(boolean value) {
        PreferencesHelper.setPreferences(mContext, SOLD_CARD_SHOW_PRICE, value);
    }

    private static final String WISHLIST_SHOW_PRICES = "wishlistShowPrices";

    public boolean isWishListShowingPrices() {
        return PreferencesHelper.getPreferences(mContext, WISHLIST_SHOW_PRICES, true);
    }
    public void setWishListShowingPrices(boolean value) {
        PreferencesHelper.setPreferences(mContext, WISHLIST_SHOW_PRICES, value);
    }
//endregion

//region Download file
    /* Etag:ETag for the files Downloaded */
    public static final String CARDS_LATEST_AVAILABLE = "cardslatestavailable";

    // DATABASE_FILE_ETAG is declared further down, which is allowed for a static constant read
    // inside a method. The empty string is returned until a tag is stored.
    public String getCardsDatabaseFileEtag() {
        return PreferencesHelper.getPreferences(mContext, DATABASE_FILE_ETAG, "");
    }

    public void setCardsDatabaseFileEtag(String value) {
        PreferencesHelper.setPreferences(mContext, DATABASE_FILE_ETAG, value);
    }

    public static final String PRICE_LATEST_AVAILABLE = "pricelatestavailable";

    // Uses PRICES_ETAG, declared below. That constant is private, unlike the public database and
    // third etag keys.
    public String getPricesFileEtag() {
        return PreferencesHelper.getPreferences(mContext, PRICES_ETAG, "");
    }
    public void setPricesFileEtag(String value) {
        PreferencesHelper.setPreferences(mContext, PRICES_ETAG, value);
    }

    /* File name for the files Downloaded */
    private static final String CURRENT_CARDS_FILENAME = "currentfilename";

    // Current and temporary file names for cards and prices each have their own key, all
    // defaulting to the empty string. Nothing in this class moves a temporary name into the
    // current one.
    public String getCardsFilename() {
        return PreferencesHelper.getPreferences(mContext, CURRENT_CARDS_FILENAME, "");
    }
    public void setCardsFilename(String value) {
        PreferencesHelper.setPreferences(mContext, CURRENT_CARDS_FILENAME, value);
    }

    private static final String TEMP_CARD_FILENAME = "tempcard";

    public String getTempCardsFilename() {
        return PreferencesHelper.getPreferences(mContext, TEMP_CARD_FILENAME, "");
    }
    public void setTempCardsFilename(String value) {
        PreferencesHelper.setPreferences(mContext, TEMP_CARD_FILENAME, value);
    }

    private static final String CURRENT_PRICE_FILENAME = "currentpricename";

    public String getPriceFilename() {
        return PreferencesHelper.getPreferences(mContext, CURRENT_PRICE_FILENAME, "");
    }
    public void setPriceFilename(String value) {
        PreferencesHelper.setPreferences(mContext, CURRENT_PRICE_FILENAME, value);
    }

    private static final String TEMP_PRICE_FILENAME = "temprice";

    public String getTempPriceFilename() {
        return PreferencesHelper.getPreferences(mContext, TEMP_PRICE_FILENAME, "");
    }
    public void setTempPriceFilename(String value) {
        PreferencesHelper.setPreferences(mContext, TEMP_PRICE_FILENAME, value);
    }

    /* Boleans of files Downloaded */
    private static final String FILES_DOWNLOADED = "filesdownloaded";

    // Stored as a boolean here. During migration, checkMinimumPreferences reads the same key as
    // text and rewrites it through this setter.
    public boolean areFilesDownloaded() {
        return PreferencesHelper.getPreferences(mContext, FILES_DOWNLOADED, false);
    }

    public void setFilesDownloaded(boolean value) {
        PreferencesHelper.setPreferences(mContext, FILES_DOWNLOADED, value);
    }

    private static final String DOWNLOAD_UPDATE = "downloadupdate";

    public boolean isDownloadUpdate() {
        return  PreferencesHelper.getPreferences(mContext, DOWNLOAD_UPDATE, false);
    }

    public void setDownloadUpdate(boolean value) {
        PreferencesHelper.setPreferences(mContext, DOWNLOAD_UPDATE, value);
    }

    // The last-update, description and latest-available keys are public constants, and each getter
    // returns the empty string until a value is written.
    public static final String LAST_PRICE_UPDATE = "lastpriceupdate";

    public String getLastPriceUpdate() {
        return PreferencesHelper.getPreferences(mContext, LAST_PRICE_UPDATE, "");
    }

    public void setLastPriceUpdate(String value) {
        PreferencesHelper.setPreferences(mContext, LAST_PRICE_UPDATE, value);
    }

    public static final String LAST_SCANNER_UPDATE = "lastscannerupdate";

    public String getLastScannerUpdate() {
        return PreferencesHelper.getPreferences(mContext, LAST_SCANNER_UPDATE, "");
    }

    public void setLastScannerUpdate(String value) {
        PreferencesHelper.setPreferences(mContext, LAST_SCANNER_UPDATE, value);
    }

    public static final String LAST_DATABASE_UPDATE = "lastdatabaseupdate";

    public String getLastDatabaseUpdate() {
        return PreferencesHelper.getPreferences(mContext, LAST_DATABASE_UPDATE, "");
    }

    public void setLastDatabaseUpdate(String value) {
        PreferencesHelper.setPreferences(mContext, LAST_DATABASE_UPDATE, value);
    }

    public static final String PRICE_DESCRIPTION = "pricedescription";

    public String getPriceDescription() {
        return PreferencesHelper.getPreferences(mContext, PRICE_DESCRIPTION, "");
    }

    public void setPriceDescription(String value) {
        PreferencesHelper.setPreferences(mContext, PRICE_DESCRIPTION, value);
    }

    public static final String SCANNER_DESCRIPTION = "scannerdescription";

    public String getScannerDescription() {
        return PreferencesHelper.getPreferences(mContext, SCANNER_DESCRIPTION, "");
    }

    public void setScannerDescription(String value) {
        PreferencesHelper.setPreferences(mContext, SCANNER_DESCRIPTION, value);
    }

    public static final String DATABASE_DESCRIPTION = "databasedescription";

    public String getDatabaseDescription() {
        return PreferencesHelper.getPreferences(mContext, DATABASE_DESCRIPTION, "");
    }

    public void setDatabaseDescription(String value) {
        PreferencesHelper.setPreferences(mContext, DATABASE_DESCRIPTION, value);
    }

    // Uses PRICE_LATEST_AVAILABLE, declared next to the price etag getter above.
    public String getPriceLatestCheck() {
        return PreferencesHelper.getPreferences(mContext, PRICE_LATEST_AVAILABLE, "");
    }

    public void setPriceLatestCheck(String value) {
        PreferencesHelper.setPreferences(mContext, PRICE_LATEST_AVAILABLE, value);
    }

    public static final String SCANNER_LATEST_AVAILABLE = "scannerlatestavailable";

    public String getScannerLatestCheck() {
        return PreferencesHelper.getPreferences(mContext, SCANNER_LATEST_AVAILABLE, "");
    }

    public void setScannerLatestCheck(String value) {
        PreferencesHelper.setPreferences(mContext, SCANNER_LATEST_AVAILABLE, value);
    }

    public String getCardsLatestCheck() {
        return PreferencesHelper.getPreferences(mContext, CARDS_LATEST_AVAILABLE, "");
    }

    public void setCardsLatestCheck(String value) {
        PreferencesHelper.setPreferences(mContext, CARDS_LATEST_AVAILABLE, value);
    }

    public static final String DATABASE_FILE_ETAG = "databaseFilesEtag";

    private static final String PRICES_ETAG = "pricesEtag";

    // A third etag key, public, with the same empty default as the other two.
    public static final String CYTEVO_ETAG = "cytevoEtag";

    public String getCytevoFileEtag() {
        return PreferencesHelper.getPreferences(mContext, CYTEVO_ETAG, "");
    }

    public void setCytevoFileEtag(String value) {
        PreferencesHelper.setPreferences(mContext, CYTEVO_ETAG, value);
    }

    /* End file download */
//endregion

//region Subscription
    private static final String SUBSCRIPTION_NAME = "SubscriptionName";

    // Defaults to "free", the same text userLoggedOut writes. getSubscriptionType is a separate
    // key with the same default.
    public String getSubscriptionName() {
        return UserPreferencesHelper.getPreferences(mContext, SUBSCRIPTION_NAME, "free");
    }

    public void setSubscriptionName(String value) {
        UserPreferencesHelper.setPreferences(mContext, SUBSCRIPTION_NAME, value);
    }

    private static final String BILLING_PERIOD = "BillingPeriod";

    // The getter default is "none", but userLoggedOut writes the empty string, so after logout
    // this returns "" rather than the default.
    public String getBillingPeriod() {
        return UserPreferencesHelper.getPreferences(mContext, BILLING_PERIOD, "none");
    }

    public void setBillingPeriod(String value) {
        UserPreferencesHelper.setPreferences(mContext, BILLING_PERIOD, value);
    }

    private static final String USED_PREMIUM_TRIAL = "UsedPremiumTrial";

    public boolean getUsedPremiumTrial() {
        return UserPreferencesHelper.getPreferences(mContext, USED_PREMIUM_TRIAL, false);
    }

    public void setUsedPremiumTrial(boolean value) {
        UserPreferencesHelper.setPreferences(mContext, USED_PREMIUM_TRIAL, value);
    }

    private static final String UNLOCK_MOVERS = "UnlockMovers";

    public boolean getUnlockMovers() {
        return UserPreferencesHelper.getPreferences(mContext, UNLOCK_MOVERS, false);
    }

    public void setUnlockMovers(boolean value) {
        UserPreferencesHelper.setPreferences(mContext, UNLOCK_MOVERS, value);
    }

    private static final String SHOW_ADS = "ShowAds";

    // Defaults to true, the same value userLoggedOut restores.
    public  boolean getShowAds() {
        return UserPreferencesHelper.getPreferences(mContext, SHOW_ADS, true);
    }

    public void setShowAds(boolean value) {
        UserPreferencesHelper.setPreferences(mContext, SHOW_ADS, value);
    }

    public static final String SUBSCRIPTION_START_TIME = "subsStartTime";

    // Returns -1 when no start time has been stored. userLoggedOut writes the current time in
    // milliseconds instead.
    public long getSubscriptionStartTime() {
        return UserPreferencesHelper.getPreferences(mContext, SUBSCRIPTION_START_TIME, -1L);
    }

    public void setSubscriptionStartTime(long value) {
        UserPreferencesHelper.setPreferences(mContext, SUBSCRIPTION_START_TIME, value);
    }

    public static final String SUBSCRIPTION_EXPIRE_TIME = "subsExpireTime";

    // Also returns -1 when unset. After logout it holds Long.MAX_VALUE, so a comparison with the
    // current time never finds it expired.
    public long getSubscriptionExpireTime() {
        return UserPreferencesHelper.getPreferences(mContext, SUBSCRIPTION_EXPIRE_TIME, -1L);
    }

    public void setSubscriptionExpireTime(long value) {
        UserPreferencesHelper.setPreferences(mContext, SUBSCRIPTION_EXPIRE_TIME, value);
    }

    private static final String USER_HASH = "userHash";

    public String getUserHash() {
        return UserPreferencesHelper.getPreferences(mContext, USER_HASH, "");
    }

    public void setUserHash(String value) {
        UserPreferencesHelper.setPreferences(mContext, USER_HASH, value);
    }

    // READY_TO_SCAN is declared at the top of the class. The value is free text stored through
    // PreferencesHelper, defaulting to empty.
    public String getReadytoScan() {
        return PreferencesHelper.getPreferences(mContext, READY_TO_SCAN, "");
    }

    public void setReadytoScan(String value) {
        PreferencesHelper.setPreferences(mContext, READY_TO_SCAN, value);
    }

    private static final String CLEAN_SYNC = "CLEAN_SYNC";

    // Kept in PreferencesHelper, unlike the account values around it. checkMinimumPreferences
    // takes its own cleanSync argument and does not read this flag.
    public boolean isCleanSync() {
        return PreferencesHelper.getPreferences(mContext, CLEAN_SYNC, false);
    }

    public void setCleanSync(boolean value) {
        PreferencesHelper.setPreferences(mContext, CLEAN_SYNC, value);
    }
//endregion

//region Subscription purchase and validation
    private static final String SUBSCRIPTION_PLAN_PURCHASE = "subscriptionplan";

    public String getSubscriptionPlanPurchase() {
        return UserPreferencesHelper.getPreferences(mContext, SUBSCRIPTION_PLAN_PURCHASE, "");
    }

    public void setSubscriptionPlanPurchase(String value) {
        UserPreferencesHelper.setPreferences(mContext, SUBSCRIPTION_PLAN_PURCHASE, value);
    }
//endregion

//region OnBoarding
    private static final String IS_LANGUAGE_EXPAND = "islanguageexpand";

    // Both expand flags default to false and use independent keys.
    public boolean isLanguageExpand() {
        return PreferencesHelper.getPreferences(mContext, IS_LANGUAGE_EXPAND, false);
    }

    public void setLanguageExpand(boolean value) {
        PreferencesHelper.setPreferences(mContext, IS_LANGUAGE_EXPAND, value);
    }

    private static final String IS_CONDITION_EXPAND = "isconditionexpand";

    public boolean isConditionExpand() {
        return PreferencesHelper.getPreferences(mContext, IS_CONDITION_EXPAND, false);
    }

    public void setConditionExpand(boolean value) {
        PreferencesHelper.setPreferences(mContext, IS_CONDITION_EXPAND, value);
    }
//endregion

//region InAppReview
    private static final String APP_OPEN_COUNT_FOR_INAPP_REVIEW = "appopenforinappreview";

    public int getAppOpenCountForInappReview() {
        return PreferencesHelper.getPreferences(mContext, APP_OPEN_COUNT_FOR_INAPP_REVIEW, 0);
    }

    // Reads the stored count (0 if absent) and writes it plus one, so the first call stores 1. The
    // read and the write are separate helper calls with no lock between them.
    public void incrementAppOpenCountForInappReview() {
        int currentValue = PreferencesHelper.getPreferences(mContext, APP_OPEN_COUNT_FOR_INAPP_REVIEW, 0);
        PreferencesHelper.setPreferences(mContext, APP_OPEN_COUNT_FOR_INAPP_REVIEW, ++currentValue);
    }
//endregion

//region Scan Vibration and Sound
    private static final String SCAN_VIBRATION = "SCAN_VIBRATION";

    // Vibration defaults on, sound defaults off, and the bulk scan info defaults to shown.
    public boolean isScanVibration() {
        return PreferencesHelper.getPreferences(mContext, SCAN_VIBRATION, true);
    }

    public void setScanVibration(boolean value) {
        PreferencesHelper.setPreferences(mContext, SCAN_VIBRATION, value);
    }

    private static final String SCAN_SOUND = "SCAN_SOUND";

    public boolean isScanSound() {
        return PreferencesHelper.getPreferences(mContext, SCAN_SOUND, false);
    }

    public void setScanSound(boolean value) {
        PreferencesHelper.setPreferences(mContext, SCAN_SOUND, value);
    }

    private static final String BULK_SCAN_INFO = "BULK_SCAN_INFO";

    public boolean isShowBulkScanInfo() {
        return PreferencesHelper.getPreferences(mContext, BULK_SCAN_INFO, true);
    }

    public void setShowBulkScanInfo(boolean value) {
        PreferencesHelper.setPreferences(mContext, BULK_SCAN_INFO, value);
    }
//endregion

//region Sync Validation
    private static final String LAST_UPLOAD_DATE_SYNC_VALIDATION = "LAST_UPLOAD_DATE_SYNC_VALIDATION";

    // The (Date) null cast picks the Date overload of getPreferences. The result is null until an
    // upload date has been stored.
    public Date getLastUploadDateSyncValidation() {
        return PreferencesHelper.getPreferences(mContext, LAST_UPLOAD_DATE_SYNC_VALIDATION, (Date)null);
    }

    public void setLastUploadDateSyncValidation(Date value) {
        PreferencesHelper.setPreferences(mContext, LAST_UPLOAD_DATE_SYNC_VALIDATION, value);
    }
//endregion

//region Ads counter
    private static final String FULL_ADS_COUNTER = "FULL_ADS_COUNTER";

    // Defaults to 0. There is no increment method here, so callers read the value, change it and
    // set it.
    public int getFullAdsCounter() {
        return PreferencesHelper.getPreferences(mContext, FULL_ADS_COUNTER, 0);
    }
    public void setFullAdsCounter(int value) {
        PreferencesHelper.setPreferences(mContext, FULL_ADS_COUNTER, value);
    }
//endregion

//region Special function: Validate preference version
    public void checkMinimumPreferences(boolean cleanSync) {
        // Check preference version
        if (!arePreferencesUpToDate()) {
            // Stays 0 when the label matches no case. In that case 0 is written to the movers
            // index while the display index and marketplace are left alone.
            int marketplaceIndex = 0;
            // The version is written only at the end of this block, so if anything throws before
            // that outside the try, the next call runs the whole migration again.
            String marketplaceLabel = this.getMarketplaceLabel();
            switch (marketplaceLabel) {
                case "tcgplayer":
                    // Rewrites the marketplace already stored through setSelectedMarketplace, so
                    // its label, currency symbol and provider id are refreshed together.
                    this.setSelectedMarketplace(R.id.market_tcgplayer);
                    // For the default label, a missing display index falls back to 2 here instead
                    // of the getter's 1, and writing it back makes that value permanent. Example:
                    // with no stored index, 2 is stored for both display and movers.
                    marketplaceIndex = PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_INDEX, 2);
                    setDisplayPriceIndex(marketplaceIndex);
                    break;
                case "cardkingdom":
                    this.setSelectedMarketplace(R.id.market_card_kingdom);
                    // The other three labels fall back to 0 when no display index is stored.
                    marketplaceIndex = PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_INDEX, 0);
                    setDisplayPriceIndex(marketplaceIndex);
                    break;
                case "mkm":
                    this.setSelectedMarketplace(R.id.market_cardmarket);
                    marketplaceIndex = PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_INDEX, 0);
                    setDisplayPriceIndex(marketplaceIndex);
                    break;
                case "mtgmint":
                    this.setSelectedMarketplace(R.id.market_mtg_mint_card);
                    marketplaceIndex = PreferencesHelper.getPreferences(mContext, DISPLAY_PRICE_INDEX, 0);
                    setDisplayPriceIndex(marketplaceIndex);
                    break;
            }
            // Copies the migrated display index into the movers index so both start out equal.
            setMoversPriceIndex(marketplaceIndex);
            // Clears the last sync date to the empty string, not to null, only when the caller
            // asks for a clean sync.
            if (cleanSync)
                this.setLastSyncDate("");
            try {
                // Reads the download flags as text and keeps true only for "yes" in any letter
                // case. Any other text, including the empty default, becomes false, and the result
                // is written back through the boolean setters. An exception here goes to
                // FirebaseCrashlyticsHelper.nonFatalException and the version is still marked.
                boolean fileDownloaded = PreferencesHelper.getPreferences(mContext, FILES_DOWNLOADED, "").equalsIgnoreCase("yes");
                this.setFilesDownloaded(fileDownloaded);
                boolean downloadUpdate = PreferencesHelper.getPreferences(mContext, DOWNLOAD_UPDATE, "").equalsIgnoreCase("yes");
                this.setDownloadUpdate(downloadUpdate);
            } catch (Exception ex) {
                FirebaseCrashlyticsHelper.nonFatalException(ex);
            }

            // Mark the new version
            setPreferencesVersion(CURRENT_PREFERENCES_VERSION);
        }
    }
//endregion

//region Change Marketplace Selection
    public void setSelectedMarketplace(int idDrawable) {
        // Maps a view resource id to label, currency symbol and provider id in one call. The
        // default marketplace gets dollar and 2, the next case dollar and -1, the euro case 1, and
        // the last dollar and -2. An id matching no case changes nothing. Each label write also
        // logs and calls setUPPriceProvider.
        switch(idDrawable) {
            case R.id.market_tcgplayer:
                this.setMarketplaceLabel("tcgplayer");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_USD);
                this.setSelectedProviderId(2);
                break;
            case R.id.market_card_kingdom:
                this.setMarketplaceLabel("cardkingdom");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_USD);
                this.setSelectedProviderId(-1);
                break;
            case R.id.market_cardmarket:
                this.setMarketplaceLabel("mkm");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_EUR);
                this.setSelectedProviderId(1);
                break;
            case R.id.market_mtg_mint_card:
                this.setMarketplaceLabel("mtgmint");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_USD);
                this.setSelectedProviderId(-2);
                break;
        }
    }

    // Keeps the display and movers indexes equal. Neither foil index is touched.
    public void setPriceIndex(int priceIndex) {
        // Force the price index to change as well
        this.setDisplayPriceIndex(priceIndex);
        this.setMoversPriceIndex(priceIndex);
    }

    // Turns a server preferences model into local state; preferenceItem must be non-null. Example:
    // provider id 1 with price field id 10 selects the euro marketplace and writes index 2 to both
    // price indexes. A null provider id gives the default marketplace, and a null field id gives
    // index 0.
    public void updateAppPreferences(PreferencesModel preferenceItem) {
        Long providerId = preferenceItem.getFK_PricesProvider_Id();
        Long priceFieldId = preferenceItem.getFK_PriceField_Id();
        // Update marketplace
        int drawableId = getLocalProviderIdByProviderId(providerId);
        this.setSelectedMarketplace(drawableId);
        // Update the price index
        int priceIndex = getPriceIndexByPriceFieldId(priceFieldId);
        this.setPriceIndex(priceIndex);
    }
//endregion

    /* Current day reward */
    private static final String LAST_PENDING_DRAGON_DUST = "last_pending_dragon_dust";

    // Both dust counts are plain stored ints defaulting to 0. Nothing here relates pending to
    // available.
    public int getLastPendingDragonDust() {
        return PreferencesHelper.getPreferences(mContext, LAST_PENDING_DRAGON_DUST, 0);
    }
    public void setLastPendingDragonDust(int value) {
        PreferencesHelper.setPreferences(mContext, LAST_PENDING_DRAGON_DUST, value);
    }
    /* Dragon stats */
    private static final String LAST_AVAILABLE_DRAGON_DUST = "last_available_dragon_dust";

    public int getLastAvailableDragonDust() {
        return PreferencesHelper.getPreferences(mContext, LAST_AVAILABLE_DRAGON_DUST, 0);
    }
    public void setLastAvailableDragonDust(int value) {
        PreferencesHelper.setPreferences(mContext, LAST_AVAILABLE_DRAGON_DUST, value);
    }

    /* Dragon Riders */
    private static final String HAS_ALREADY_SEEN_DRAGON_RIDERS = "has_already_seen_dragon_riders";

    public boolean hasAlreadySeenDragonRiders() {
        return PreferencesHelper.getPreferences(mContext, HAS_ALREADY_SEEN_DRAGON_RIDERS, false);
    }

    public void setHasAlreadySeenDragonRiders(boolean value) {
        PreferencesHelper.setPreferences(mContext, HAS_ALREADY_SEEN_DRAGON_RIDERS, value);
    }

    private static final String CLAIM_DR_JOIN_DATE = "claim_dr_join_date";

    // The join date and opt-in are stored as text through PreferencesHelper, unlike most claim
    // values, which go through UserPreferencesHelper.
    public String getClaimDrJoinDate() {
        return PreferencesHelper.getPreferences(mContext, CLAIM_DR_JOIN_DATE, "");
    }
    private static final String CLAIM_MARK_OPT_IN = "claim_mark_opt_in";

    public String getClaimMarkOptIn() {
        return PreferencesHelper.getPreferences(mContext, CLAIM_MARK_OPT_IN, "");
    }

    public void setClaimDrJoinDate(String value) {
        PreferencesHelper.setPreferences(mContext, CLAIM_DR_JOIN_DATE, value);
    }

    public void setClaimMarkOptIn(String value) {
        PreferencesHelper.setPreferences(mContext, CLAIM_MARK_OPT_IN, value);
    }

    // True only when a join date is present and the opt-in text equals "true", ignoring case.
    // Examples: a date with "TRUE" gives true; a date with "yes" gives false; an empty date gives
    // false whatever the opt-in. The opt-in is read twice, once for the empty check and once for
    // the comparison.
    public boolean isADragonRider() {
        return
            !StringHelper.isNullOrEmpty(getClaimDrJoinDate()) &&
                !StringHelper.isNullOrEmpty(getClaimMarkOptIn()) &&
                getClaimMarkOptIn().equalsIgnoreCase("true");
    }

    // Defaults to false. Set from the claim in updatePreferencesFromClaims and cleared by
    // userLoggedOut.
    public boolean hasApiAndVaultScopes() {
        return PreferencesHelper.getPreferences(mContext, CLAIM_SCOPES_API_VAULT, false);
    }

    public void setHasApiAndVaultScopes(boolean value) {
        PreferencesHelper.setPreferences(mContext, CLAIM_SCOPES_API_VAULT, value);
    }

    // Copies every account field from the claim into storage in one pass, overwriting earlier
    // values; model must be non-null. The last three writes go to PreferencesHelper rather than
    // UserPreferencesHelper, so the two stores are updated by separate calls, not as one unit.
    @SuppressWarnings({"WeakerAccess"})
    public void updatePreferencesFromClaims(Claim model)
    {
        setAlertSlots(model.getAlertSlots());
        setProfileDisplayName(model.getDisplayName());
        setProfileUsername(model.getUserName());
        setProfileAvatar(model.getAvatar());
        setSubscriptionType(model.getSku());
        setSubscriptionName(model.getSubscriptionName());
        setBillingPeriod(model.getBillingPeriod());
        setPriceChartEnabled(model.isPriceHistoryChartsEnabled());
        setUsedPremiumTrial(model.isUsedPremiumTrial());
        setUnlockMovers(model.isUnlockMovers());
        setShowAds(model.isShowAds());
        setSubscriptionStartTime(model.getSubscriptionStartTime());
        setSubscriptionExpireTime(model.getSubscriptionExpireTime());
        setUserHash(model.getUserHash());

        setClaimDrJoinDate(model.getDrJoinDate());
        setClaimMarkOptIn(model.getMarkOptIn());
        setHasApiAndVaultScopes(model.hasApiAndVaultScopes());
    }

    @SuppressWarnings("unused")
    public void userLoggedOut() {
        // Sets two alert slots after logout, although getAlertSlots returns 0 when nothing is
        // stored.
        setAlertSlots(2);
        setProfileDisplayName("");
        setProfileUsername("");
        setProfileAvatar("");
        setSubscriptionType("free");
        setSubscriptionName("free");
        setBillingPeriod("");
        setPriceChartEnabled(false);
        setUsedPremiumTrial(false);
        setUnlockMovers(false);
        setShowAds(true);
        // Sets the start time to now and the expiry to Long.MAX_VALUE, rather than leaving the -1
        // getter defaults.
        setSubscriptionStartTime(System.currentTimeMillis());
        setSubscriptionExpireTime(Long.MAX_VALUE);
        setUserHash("");
        setClaimDrJoinDate("");
        // Writing "false" together with the empty join date makes isADragonRider return false
        // after logout.
        setClaimMarkOptIn("false");
        setHasApiAndVaultScopes(false);
    }

//region Auxiliary functions
    private static int getLocalProviderIdByProviderId(Long providerId) {
        // Null, and any id other than -1, -2 and 1, maps to the default marketplace resource. The
        // default label sits directly before case 2, so both share that return. Example: id 7
        // gives the same resource as id 2. intValue keeps only the low 32 bits of the Long.
        if (providerId != null)
            switch(providerId.intValue()) {
                case -1: return R.id.market_card_kingdom;
                case -2: return R.id.market_mtg_mint_card;
                case 1: return R.id.market_cardmarket;
                default:
                case 2: return R.id.market_tcgplayer;
            }
        else return R.id.market_tcgplayer;
    }

    // Groups field ids in pairs: 2 or 9 give index 1, 3 or 10 give index 2, and any other id or
    // null gives 0. Example: field 9 gives 1, field 4 gives 0.
    private static int getPriceIndexByPriceFieldId(Long fieldId) {
        int priceIndex = 0;
        if (fieldId != null)
            switch(fieldId.intValue()) {
                case 2: case 9:
                    priceIndex = 1;
                    break;
                case 3: case 10:
                    priceIndex = 2;
                    break;
                default:
                    priceIndex = 0;
                    break;
            }
        return priceIndex;
    }

    // Handles only ids 1 and 2, switching label and currency but not the stored provider id; any
    // other id leaves everything as it was. setSelectedMarketplace, by contrast, writes the
    // provider id as well.
    public void updateProviderById(int providerId)
    {
        switch(providerId)
        {
            case 1:
                // Cardmarket
                this.setMarketplaceLabel("mkm");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_EUR);
                break;
            case 2:
                this.setMarketplaceLabel("tcgplayer");
                this.setMarketplaceCurrencySymbol(CURRENCY_SYMBOL_USD);
                break;
        }
    }
//endregion
}
