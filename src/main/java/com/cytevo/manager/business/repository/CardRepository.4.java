package com.cytevo.manager.business.repository;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.AccessEnumServiceEnum;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.EmailReportFrequencyEnumServiceEnum;
import com.cytevo.manager.api.enumeration.NotificationTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.NotificationModel;
import com.cytevo.manager.api.model.PreferencesModel;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import java.text.ParseException;
import java.util.UUID;

/*
This business Class has all database interactions
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Returns an empty model when no row matches or the query fails. The error is reported and
     * swallowed, so callers never see an exception. With several rows, the last one read wins.
     */
    private PreferencesModel getPreferences(String friendlyId){
        PreferencesModel preferencesModel = new PreferencesModel();
        Cursor preferencesCursor = null;
        try {
            String preferencesQuery = "select * from Preferences where FriendlyId= ?";
            String[] args = {friendlyId};
            preferencesCursor = executeRawQuery(preferencesQuery,args);

            while (preferencesCursor.moveToNext()) {
                preferencesModel.setFriendlyId(preferencesCursor.getString(preferencesCursor.getColumnIndexOrThrow("FriendlyId")));
                // String.valueOf turns a NULL dataVersion into the text "null", not a Java null.
                preferencesModel.setVersion(String.valueOf(preferencesCursor.getString(preferencesCursor.getColumnIndexOrThrow("dataVersion"))));
                preferencesModel.setUpdatedAt(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("updatedAt")));
                // Flags are stored as 1/0. Any value other than 1 reads as false.
                preferencesModel.setDeleted(1 == preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("deleted")));
                preferencesModel.setAlertsNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("alertsNotificationBitMask")));
                preferencesModel.setArticlesNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("articlesNotificationBitMask")));
                preferencesModel.setCardDBChangesNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("cardDBChangesNotificationBitMask")));
                preferencesModel.setSpoilersNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("spoilersNotificationBitMask")));
                preferencesModel.setTraderProNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("traderProNotificationBitMask")));
                preferencesModel.setStoreSellReportNotificationBitMask(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("storeSellReportNotificationBitMask")));
                preferencesModel.setFK_PricesProvider_Id(preferencesCursor.getLong(preferencesCursor.getColumnIndexOrThrow("fK_PricesProvider_Id")));
                preferencesModel.setFK_PriceField_Id(preferencesCursor.getLong(preferencesCursor.getColumnIndexOrThrow("fK_PriceField_Id")));
                preferencesModel.setFK_StoreIntegrationProvider_Id(preferencesCursor.getLong(preferencesCursor.getColumnIndexOrThrow("fK_StoreIntegrationProvider_Id")));
                preferencesModel.setAppLanguage(preferencesCursor.getString(preferencesCursor.getColumnIndexOrThrow("appLanguage")));
                preferencesModel.setCardLanguage(preferencesCursor.getString(preferencesCursor.getColumnIndexOrThrow("cardLanguage")));
                preferencesModel.setTradeListAccess(AccessEnumServiceEnum.fromValue(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("tradeListAccess"))));
                preferencesModel.setEmailReportFrequency(EmailReportFrequencyEnumServiceEnum.fromValue(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("emailReportFrequency"))));
                preferencesModel.setFK_BuyListProvider_Id(preferencesCursor.getLong(preferencesCursor.getColumnIndexOrThrow("fK_BuyListProvider_Id")));
                preferencesModel.setNextSyncType(SyncTypeEnumServiceEnum.fromValue(preferencesCursor.getInt(preferencesCursor.getColumnIndexOrThrow("nextSyncType"))));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if(preferencesCursor != null && !preferencesCursor.isClosed()) {
                preferencesCursor.close();
            }
        }

        return preferencesModel;
    }

    public void updatePreferencesNeededFields(){
        Cursor preferencesCursor = null;
        Cursor priceFieldCursor = null;

        try {

            SQLiteDatabase db = this.getWritableDatabase();
            // LIMIT 1 picks an arbitrary single row. If the table is empty, friendlyId stays null
            // and the update below is skipped.
            String preferencesQuery = "select FriendlyId from Preferences LIMIT 1";

            preferencesCursor = executeRawQuery(db,preferencesQuery, null);
            String friendlyId = null;

            while (preferencesCursor.moveToNext()) {
                friendlyId = preferencesCursor.getString(preferencesCursor.getColumnIndexOrThrow("FriendlyId"));
            }

            int displayPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int selectedProviderId = ManagerPreferencesHelper.getInstance().getSelectedProviderId();

            String[] priceFieldQueryArgs =  {String.valueOf(displayPriceIndex), String.valueOf(selectedProviderId)};
            String priceFieldQuery =  "select FK_PROVIDER_ID,ID from PRICEFIELD WHERE PRICEINDEX=? AND FK_PROVIDER_ID=?";

            priceFieldCursor = executeRawQuery(db,priceFieldQuery,priceFieldQueryArgs);

            // If no price field matches the stored index and provider, both ids stay 0, and 0 is
            // what gets written to Preferences.
            int FK_PricesProvider_Id = 0;
            int FK_PriceField_Id = 0;

            // With several matches the last row read wins. Both ids come from the same row, so
            // they stay consistent with each other.
            while (priceFieldCursor.moveToNext()) {
                FK_PricesProvider_Id = priceFieldCursor.getInt(priceFieldCursor.getColumnIndexOrThrow("FK_PROVIDER_ID"));
                FK_PriceField_Id = priceFieldCursor.getInt(priceFieldCursor.getColumnIndexOrThrow("ID"));
            }

            LogHelper.getInstance().info("CardRepository", "Updating Preferences to Provider: " + FK_PricesProvider_Id + " Price: " + FK_PriceField_Id);

            // Only the language and price fields are touched here. The other preference columns
            // keep their values.
            if (!StringHelper.isNullOrEmpty(friendlyId)) {
                ContentValues resultValues = new ContentValues();
                resultValues.put("cardLanguage", ManagerPreferencesHelper.getInstance().getCardLanguage());
                resultValues.put("fK_PricesProvider_Id", FK_PricesProvider_Id);
                resultValues.put("fK_PriceField_Id", FK_PriceField_Id);
                resultValues.put("updatedAt", System.currentTimeMillis());

                db.update("Preferences", resultValues, "FriendlyId=?", new String[]{friendlyId});
            }



        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {

            if(preferencesCursor != null && !preferencesCursor.isClosed()) {
                preferencesCursor.close();
            }
            if(priceFieldCursor != null && !priceFieldCursor.isClosed()) {
                priceFieldCursor.close();
            }
        }
    }

    /**
     * Only updates an existing row keyed by FriendlyId; it never inserts. Enum getters must be
     * non-null. Errors are reported and then rethrown, so the caller decides whether to abort.
     */
    public void updatePreferences(PreferencesModel preferences, boolean useVersionNumber, boolean erasePreviousSyncing ){
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues resultValues = new ContentValues();
            resultValues.put("alertsNotificationBitMask", preferences.getAlertsNotificationBitMask());
            resultValues.put("articlesNotificationBitMask", preferences.getArticlesNotificationBitMask());
            resultValues.put("cardDBChangesNotificationBitMask", preferences.getCardDBChangesNotificationBitMask());
            resultValues.put("spoilersNotificationBitMask", preferences.getSpoilersNotificationBitMask());
            resultValues.put("traderProNotificationBitMask", preferences.getTraderProNotificationBitMask());
            resultValues.put("storeSellReportNotificationBitMask", preferences.getStoreSellReportNotificationBitMask());
            resultValues.put("fK_PricesProvider_Id", preferences.getFK_PricesProvider_Id());
            resultValues.put("fK_PriceField_Id", preferences.getFK_PriceField_Id());
            resultValues.put("fK_StoreIntegrationProvider_Id", preferences.getFK_StoreIntegrationProvider_Id());
            resultValues.put("appLanguage", preferences.getAppLanguage());
            resultValues.put("cardLanguage", preferences.getCardLanguage());
            resultValues.put("tradeListAccess", preferences.getTradeListAccess().getIntValue());
            resultValues.put("emailReportFrequency", preferences.getEmailReportFrequency().getIntValue());
            resultValues.put("FriendlyId", preferences.getFriendlyId());
            resultValues.put("fK_BuyListProvider_Id", preferences.getFK_BuyListProvider_Id());
            resultValues.put("nextSyncType", preferences.getNextSyncType().getIntValue());
            // Writing deleted as 0 restores a row that had been flagged as deleted.
            resultValues.put("deleted", 0);

            // Versioned writes store the server's dataVersion and clear updatedAt unless
            // erasePreviousSyncing asks for a fresh timestamp. Unversioned writes leave
            // dataVersion as it was and stamp updatedAt with the current time.
            if(useVersionNumber) {
                resultValues.put("dataVersion", preferences.getVersion());
                if(erasePreviousSyncing) {
                    resultValues.put("updatedAt", System.currentTimeMillis());
                }
                else {
                    resultValues.putNull("updatedAt");
                }
            }
            else {
                resultValues.put("updatedAt", System.currentTimeMillis());
            }

            db.update("Preferences", resultValues, "FriendlyId=?", new String[]{preferences.getFriendlyId()});

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            throw e;
        }
    }

    public void newUserDevice(SQLiteDatabase db, UserDeviceModel userDevice , boolean useVersionNumber){
        try {
            // Callers may pass their own open database, for instance to keep several writes on one
            // connection. A null db falls back to this helper's writable database.
            if(db == null) {
                db = this.getWritableDatabase();
            }
            ContentValues resultValues = new ContentValues();
            resultValues.put("firebaseInstanceId", userDevice.getFirebaseInstanceId());
            resultValues.put("lastOpenDate", DateHelper.dateToEpoch(userDevice.getLastOpenDate()));
            // A missing friendly id or installation id is filled with a fresh random UUID, so the
            // stored row always has both.
            resultValues.put("friendlyId", (userDevice.getFriendlyId() == null) ? UUID.randomUUID().toString() : userDevice.getFriendlyId());

            resultValues.put("installationId", (userDevice.getInstallationId() == null) ? UUID.randomUUID().toString() : userDevice.getInstallationId());
            // Platform and nextSyncType must be set: a null enum throws here, and the exception is
            // logged and rethrown.
            resultValues.put("platform",userDevice.getPlatform().getIntValue());
            resultValues.put("nextSyncType", userDevice.getNextSyncType().getIntValue());
            resultValues.put("name", userDevice.getName());
            resultValues.put("deviceModel", userDevice.getDeviceModel());
            resultValues.put("enabled", userDevice.getEnabled());
            resultValues.put("AppVersion", userDevice.getAppVersion());
            resultValues.put("OSVersion",userDevice.getOSVersion());
            resultValues.put("databaseRequestDate", (userDevice.getDatabaseRequestDate() == null) ? null : DateHelper.dateToEpoch(userDevice.getDatabaseRequestDate()));
            resultValues.put("logRequestDate", (userDevice.getLogRequestDate() == null) ? null : DateHelper.dateToEpoch(userDevice.getLogRequestDate()));
            resultValues.put("deleted", 0);

            // Versioned inserts keep the given dataVersion with updatedAt NULL. Local inserts get
            // a NULL dataVersion and the current time in updatedAt. Every insert method in this
            // class follows this rule.
            if(useVersionNumber) {
                resultValues.put("dataVersion", userDevice.getVersion());
                resultValues.putNull("updatedAt");
            }
            else {
                resultValues.putNull("dataVersion");
                resultValues.put("updatedAt", System.currentTimeMillis());
            }

            // replace inserts the row, or first removes a row that clashes on a unique key and
            // then inserts. A generated UUID never clashes, so a device without ids always becomes
            // a new row.
            db.replace("UserDevice", null, resultValues);

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Unlike the insert, the friendly id is not required to exist in the table. A generated UUID
     * here only replaces the stored value on rows matched through installationId.
     */
    public void updateUserDevice(UserDeviceModel userDevice, boolean useVersionNumber, boolean erasePreviousSyncing){
        try {

            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues resultValues = new ContentValues();

            resultValues.put("installationId", userDevice.getInstallationId());
            resultValues.put("firebaseInstanceId", userDevice.getFirebaseInstanceId());
            resultValues.put("platform",userDevice.getPlatform().getIntValue());
            resultValues.put("lastOpenDate", DateHelper.formatDate(userDevice.getLastOpenDate()));
            resultValues.put("deleted", 0);

            resultValues.put("friendlyId", (userDevice.getFriendlyId() == null) ? UUID.randomUUID().toString() : userDevice.getFriendlyId());

            resultValues.put("nextSyncType", userDevice.getNextSyncType().getIntValue());
            resultValues.put("name", userDevice.getName());
            resultValues.put("deviceModel", userDevice.getDeviceModel());
            resultValues.put("enabled", userDevice.getEnabled());
            resultValues.put("AppVersion", userDevice.getAppVersion());
            resultValues.put("OSVersion",userDevice.getOSVersion());
            resultValues.put("databaseRequestDate", (userDevice.getDatabaseRequestDate() == null) ? null : userDevice.getDatabaseRequestDate().toString());
            resultValues.put("logRequestDate", (userDevice.getLogRequestDate() == null) ? null : userDevice.getLogRequestDate().toString());

            if(useVersionNumber) {
                resultValues.put("dataVersion", userDevice.getVersion());
                if(erasePreviousSyncing) {
                    resultValues.put("updatedAt", System.currentTimeMillis());
                }
                else {
                    resultValues.putNull("updatedAt");
                }
            }
            else {
                resultValues.put("updatedAt", System.currentTimeMillis());
            }

            // Matches any row that shares either the friendly id or the installation id, so one
            // call can update more than one row. If no row matches, nothing is inserted.
            db.update("UserDevice", resultValues, "friendlyId=? OR installationId=?", new String[]{userDevice.getFriendlyId(), userDevice.getInstallationId()});

        } catch (Exception e) {
            // Logged through LogHelper as well as Crashlytics, then rethrown to the caller.
            LogHelper.getInstance().error("CardRepository","updateUserDevice", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            throw e;
        }
    }

    /**
     * Same insert rules as newUserDevice. A missing FriendlyId gets a random UUID, and replace
     * swaps out any row clashing on a unique key.
     */
    public void newPreferences(SQLiteDatabase db, PreferencesModel preferences, boolean useVersionNumber){
        try {
            if(db == null) {
                db = this.getWritableDatabase();
            }
            ContentValues resultValues = new ContentValues();
            resultValues.put("alertsNotificationBitMask",preferences.getAlertsNotificationBitMask());
            resultValues.put("articlesNotificationBitMask",preferences.getArticlesNotificationBitMask());
            resultValues.put("cardDBChangesNotificationBitMask",preferences.getCardDBChangesNotificationBitMask());
            resultValues.put("spoilersNotificationBitMask",preferences.getSpoilersNotificationBitMask());
            resultValues.put("traderProNotificationBitMask", preferences.getTraderProNotificationBitMask());
            resultValues.put("storeSellReportNotificationBitMask", preferences.getStoreSellReportNotificationBitMask());
            resultValues.put("fK_PricesProvider_Id", preferences.getFK_PricesProvider_Id());
            resultValues.put("fK_PriceField_Id", preferences.getFK_PriceField_Id());
            resultValues.put("fK_StoreIntegrationProvider_Id", preferences.getFK_StoreIntegrationProvider_Id());
            resultValues.put("appLanguage", preferences.getAppLanguage());
            resultValues.put("cardLanguage", preferences.getCardLanguage());
            resultValues.put("tradeListAccess", preferences.getTradeListAccess().getIntValue());
            resultValues.put("emailReportFrequency", preferences.getEmailReportFrequency().getIntValue());
            resultValues.put("FriendlyId", (preferences.getFriendlyId() == null) ? UUID.randomUUID().toString() : preferences.getFriendlyId());
            resultValues.put("fK_BuyListProvider_Id", preferences.getFK_BuyListProvider_Id());
            resultValues.put("nextSyncType", preferences.getNextSyncType().getIntValue());
            resultValues.put("deleted",0);

            if(useVersionNumber){
                resultValues.put("dataVersion", preferences.getVersion());
                resultValues.putNull("updatedAt");
            }
            else{
                resultValues.putNull("dataVersion");
                resultValues.put("updatedAt", System.currentTimeMillis());
            }


            db.replace("Preferences", null, resultValues);

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * serverDerivedInsert selects both the versioning rule and which wish list id is stored.
     */
    public void newWishListCard(SQLiteDatabase db, WishListCardModel wishListCard, boolean serverDerivedInsert){
        try {
            if(db == null) {
                db = this.getWritableDatabase();
            }

            // A server copy first drops any row with the same friendly id, so the insert below
            // always lands as the one row for that id, whatever unique keys the table has.
            if(serverDerivedInsert && wishListCard.getFriendlyId() != null){
                deleteWishListCard(db, wishListCard.getFriendlyId());
            }

            String FK_WishList_FriendlyId = getWishListCreatedFriendlyId();

            ContentValues resultValues = new ContentValues();
            resultValues.put("FK_PhysicalCard_Id", wishListCard.getFK_PhysicalCard_Id());
            resultValues.put("FK_GameCard_Id", wishListCard.getFK_GameCard_Id());
            resultValues.put("FK_Printing_Id", wishListCard.getFK_Printing_Id());
            // Condition is stored as the enum constant's name, not an int like the other enums, so
            // renaming a constant changes what older rows hold. A missing condition is saved as
            // NearMint.
            resultValues.put("condition", wishListCard.getCondition() == null ? ConditionEnumServiceEnum.NearMint.name() : wishListCard.getCondition().name());
            resultValues.put("fK_Language_Id", wishListCard.getFK_Language_Id());
            resultValues.put("Quantity",wishListCard.getQuantity());
            resultValues.put("friendlyId", (wishListCard.getFriendlyId() == null) ? UUID.randomUUID().toString() : wishListCard.getFriendlyId());
            resultValues.put("deleted",0);

            // Server rows keep the wish list id they came with. Local rows are attached to the
            // wish list returned above, which is looked up even when it ends up unused.
            if(serverDerivedInsert){
                resultValues.put("FK_WishList_FriendlyId", wishListCard.getFK_WishList_FriendlyId());
                resultValues.put("dataVersion", wishListCard.getVersion());
                resultValues.putNull("updatedAt");
            }
            else{
                resultValues.put("FK_WishList_FriendlyId", FK_WishList_FriendlyId);
                resultValues.putNull("dataVersion");
                resultValues.put("updatedAt", System.currentTimeMillis());
            }

            db.replace("WishListCard", null, resultValues);

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            throw e;
        }
    }

    /**
     * Returns an empty model when no row matches. With several rows, the last one wins. Only
     * ParseException is caught here; any other exception reaches the caller, although the cursor
     * is still closed.
     */
    private NotificationModel getNotification(String friendlyId){
        Cursor notificationCursor = null;
        NotificationModel notificationModel = new NotificationModel();
        try {
            String notificationQuery = "select * from Notification where friendlyId= ?";
            String[] args = {friendlyId};
            notificationCursor = executeRawQuery(notificationQuery,args);

            while (notificationCursor.moveToNext()) {
                notificationModel.setType(NotificationTypeEnumServiceEnum.fromValue(notificationCursor.getInt(notificationCursor.getColumnIndexOrThrow("[type]"))));
                notificationModel.setImageUrl(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[imageUrl]")));
                notificationModel.setTitle(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[title]")));
                notificationModel.setSmallDescription(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[smallDescription]")));
                String notificationDate = notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[date]"));
                // A NULL date stays null instead of being parsed.
                notificationModel.setDate((notificationDate == null) ? null : DateHelper.parseDate(notificationDate));
                notificationModel.setUnread(1 == notificationCursor.getInt(notificationCursor.getColumnIndexOrThrow("[unread]")));
                notificationModel.setWebUrl(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[webUrl]")));
                notificationModel.setIosUrl(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[iosUrl]")));
                notificationModel.setAndroidUrl(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("[androidUrl]")));
                notificationModel.setUpdatedAt(notificationCursor.getInt(notificationCursor.getColumnIndexOrThrow("updatedAt")));
                notificationModel.setDeleted(1 == notificationCursor.getInt(notificationCursor.getColumnIndexOrThrow("deleted")));
                notificationModel.setFriendlyId(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("friendlyId")));
                notificationModel.setVersion(String.valueOf(notificationCursor.getString(notificationCursor.getColumnIndexOrThrow("dataVersion"))));
            }
        } catch (ParseException e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if(notificationCursor != null && !notificationCursor.isClosed()) {
                notificationCursor.close();
            }
        }

        return notificationModel;
    }

    /**
     * The date must be non-null and is stored as epoch milliseconds. Unread is stored as 1/0.
     */
    public void newNotification(SQLiteDatabase db, NotificationModel notification, boolean serverDerivedInsert){
        try {
            if(db == null) {
                db = this.getWritableDatabase();
            }

            ContentValues resultValues = new ContentValues();
            resultValues.put("type", notification.getType().getIntValue());
            resultValues.put("imageUrl", notification.getImageUrl());
            resultValues.put("title", notification.getTitle());
            resultValues.put("smallDescription", notification.getSmallDescription());
            resultValues.put("date", notification.getDate().getTime());
            resultValues.put("unread", (notification.getUnread()) ? 1 : 0);
            resultValues.put("webUrl", notification.getWebUrl());
            resultValues.put("iosUrl", notification.getIosUrl());
            resultValues.put("androidUrl", notification.getAndroidUrl());
            resultValues.put("friendlyId", (notification.getFriendlyId() == null) ? UUID.randomUUID().toString() : notification.getFriendlyId());
            resultValues.put("deleted", 0);

            // Server copies keep their version with updatedAt NULL. Local inserts carry a
            // timestamp and no version.
            if(serverDerivedInsert){
                resultValues.put("dataVersion", notification.getVersion());
                resultValues.putNull("updatedAt");
            }
            else{
                resultValues.putNull("dataVersion");
                resultValues.put("updatedAt", System.currentTimeMillis());
            }

            db.replace("Notification", null, resultValues);

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            throw e;
        }
    }

}
