package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.enumeration.PlatformType;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.api.model.WishListModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * SQLiteOpenHelper subclass holding the step-by-step schema upgrades and the row reads and writes
 * for folders, wish lists and user devices.
 */
public class CardRepository extends SQLiteOpenHelper {

    private void updateForDatabaseV102(final SQLiteDatabase db) {
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v102 Started");

            // IF NOT EXISTS makes this step harmless to repeat. FriendlyId is the key, so there is
            // one alert per FriendlyId.
            db.execSQL("CREATE TABLE IF NOT EXISTS AlertCard (FK_PhysicalCard_Id INTEGER," +
                       "FK_Printing_Id INTEGER," + "StartDate INTEGER," + "LowerThreshold INTEGER," + "HigherThreshold INTEGER," + "NotifiedDate INTEGER, " + "ActiveStatus " + "INTEGER," + "CreateDate INTEGER," + "FriendlyId TEXT," + "updatedAt INTEGER, " + "dataVersion TEXT," + "deleted INTEGER, " + "PRIMARY KEY(FriendlyId))");

            // This table has no primary key yet. The v104 step rebuilds it with one on FriendlyId.
            db.execSQL("CREATE TABLE IF NOT EXISTS Preferences (alertsNotificationBitMask INTEGER," + "articlesNotificationBitMask INTEGER," + "cardDBChangesNotificationBitMask INTEGER," + "spoilersNotificationBitMask INTEGER," + "traderProNotificationBitMask INTEGER," + "storeSellReportNotificationBitMask INTEGER," + "fK_PricesProvider_Id INTEGER," + "fK_PriceField_Id INTEGER," + "fK_BuyListProvider_Id INTEGER," + "fK_StoreIntegrationProvider_Id INTEGER," + "appLanguage TEXT," + "cardLanguage TEXT, " + "tradeListAccess INTEGER," + "emailReportFrequency INTEGER," + "nextSyncType INTEGER," + "FriendlyId TEXT," + "updatedAt INTEGER, " + "dataVersion TEXT," + "deleted INTEGER)");

            db.execSQL("CREATE TABLE IF NOT EXISTS UserDevice (installationId TEXT," + "firebaseInstanceId TEXT," + "platform INTEGER," + "lastOpenDate TEXT," + "nextSyncType INTEGER," + "name TEXT," + "deviceModel TEXT," + "enabled INTEGER," + "friendlyId TEXT," + "updatedAt INTEGER, " + "dataVersion TEXT," + "deleted INTEGER)");
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v102 Finished");

        } catch (final Exception exception) {
            LogHelper.getInstance().error("CardRepository", "updateForDatabaseV102", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            // Unlike the later steps, a failure here is passed on to the caller rather than
            // swallowed.
            throw exception;
        }
    }
    private void updateForDatabaseV104(final SQLiteDatabase db) {
        SQLiteDatabase database = db;
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v104 Started");

            db.beginTransaction();

            db.execSQL("ALTER TABLE Preferences RENAME TO Preferences_backup");

            db.execSQL("CREATE TABLE Preferences (alertsNotificationBitMask INTEGER," + "articlesNotificationBitMask INTEGER," + "cardDBChangesNotificationBitMask INTEGER," + "spoilersNotificationBitMask INTEGER," + "traderProNotificationBitMask INTEGER," + "storeSellReportNotificationBitMask INTEGER," + "fK_PricesProvider_Id INTEGER," + "fK_PriceField_Id INTEGER," + "fK_BuyListProvider_Id INTEGER," + "fK_StoreIntegrationProvider_Id INTEGER," + "appLanguage TEXT," + "cardLanguage TEXT, " + "tradeListAccess INTEGER," + "emailReportFrequency INTEGER," + "nextSyncType INTEGER," + "FriendlyId TEXT," + "updatedAt INTEGER, " + "dataVersion TEXT," + "deleted INTEGER," + "PRIMARY KEY(FriendlyId))");


            // Only the row with the highest rowid is copied, and only when it is not marked
            // deleted, so the new table holds at most one row and is empty if that latest row was
            // deleted. This also keeps the new FriendlyId key from failing on duplicates.
            database.execSQL("INSERT INTO Preferences SELECT * FROM Preferences_backup WHERE deleted=0 AND rowid = (SELECT MAX(rowid) FROM Preferences_backup)");

            database.execSQL("DROP TABLE Preferences_backup");

            database.execSQL("ALTER TABLE UserDevice RENAME TO UserDevice_backup");

            database.execSQL("CREATE TABLE UserDevice (installationId TEXT," + "firebaseInstanceId TEXT," + "platform INTEGER," + "lastOpenDate TEXT," + "nextSyncType INTEGER," + "name TEXT," + "deviceModel TEXT," + "enabled INTEGER," + "databaseRequestDate TEXT," + "logRequestDate TEXT," + "friendlyId TEXT," + "updatedAt INTEGER, " + "dataVersion TEXT," + "deleted INTEGER, " + "PRIMARY KEY(friendlyId))");

            // No rows are copied from UserDevice_backup, so the recreated table starts empty and
            // only gains the new databaseRequestDate and logRequestDate columns.
            database.execSQL("DROP TABLE UserDevice_backup");

            // Unlike the indexes below, this has no IF NOT EXISTS, so running it when Notification
            // already exists throws and undoes everything in this step.
            database.execSQL("CREATE TABLE Notification (" + "[type] INTEGER," + "[imageUrl] TEXT," + "[title] TEXT," + "[smallDescription] TEXT," + "[date] TEXT," + "[unread] INTEGER," + "[webUrl] TEXT," + "[iosUrl] TEXT," + "[androidUrl] TEXT," + "[updatedAt] INTEGER," + "[deleted] INTEGER," + "[friendlyId] TEXT," + "[dataVersion] TEXT," + "PRIMARY KEY(friendlyId))");

            db.execSQL("CREATE INDEX IF NOT EXISTS AlertCard_updatedAt_IDX ON AlertCard (updatedAt)");
            db.execSQL("CREATE INDEX IF NOT EXISTS Preferences_updatedAt_IDX ON Preferences (updatedAt)");
            db.execSQL("CREATE INDEX IF NOT EXISTS UserDevice_updatedAt_IDX ON UserDevice (updatedAt)");
            db.execSQL("CREATE INDEX IF NOT EXISTS Notification_updatedAt_IDX ON Notification (updatedAt)");

            db.execSQL("ALTER TABLE WishListCard RENAME TO WishListCard_backup");

            db.execSQL("CREATE TABLE WishListCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER," +
                       "condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, " +
                       "friendlyId TEXT, FK_WishList_FriendlyId TEXT, PRIMARY KEY(FK_PhysicalCard_Id,FK_GameCard_Id,condition,fK_Language_Id,FK_Printing_Id))");


            // SELECT * copies by position, so WishListCard_backup must have the same 11 columns in
            // the same order. A duplicate of the five-column key makes the insert throw and undoes
            // the whole step.
            database.execSQL("INSERT INTO WishListCard SELECT * FROM WishListCard_backup");

            database.execSQL("DROP TABLE WishListCard_backup");

            database.setTransactionSuccessful();
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v104 Finished");

        } catch (final Exception exception) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v104 Failed", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }
    private void updateForDatabaseV106(final SQLiteDatabase db) {
       SQLiteDatabase database = db;
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v106 Started");

            database.beginTransaction();

            database.execSQL("CREATE TABLE IF NOT EXISTS SOLDCARD ([FK_FOLDER_FRIENDLYID] text," + "[FOLDERNAME] text," + "[FK_PHYSICALCARD_ID] integer NOT " + "NULL,[FK_GAMECARD_ID] integer " + "NOT NULL,[FK_PRINTING_ID] integer" + " NOT NULL,[CONDITION] integer " + "NOT NULL,[FK_LANGUAGE_ID] " + "integer NOT NULL,[ALTERED] integer," + "[QUANTITY] integer NOT NULL,[PRICEBOUGHT] integer NOT NULL,[DATEBOUGHT] integer NOT NULL,[PRICESOLD] integer NOT NULL," + "[DATESOLD] integer NOT NULL," + "[UPDATEDAT] integer,[DELETED] integer,[FRIENDLYID] text," + "[VERSION] text," + "PRIMARY KEY(FRIENDLYID))");

            // SQLite matches column names without regard to case, so updatedAt and friendlyId
            // refer to UPDATEDAT and FRIENDLYID.
            database.execSQL("CREATE INDEX IF NOT EXISTS SoldCard_updatedAt_IDX ON SOLDCARD (updatedAt)");
            database.execSQL("CREATE INDEX IF NOT EXISTS SoldCard_friendlyId_IDX ON SOLDCARD (friendlyId)");

            database.setTransactionSuccessful();

        } catch (final Exception exception) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v106 Failed", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
        } finally {
            database.endTransaction();
        }
    }
    private void updateForDatabaseV107(final SQLiteDatabase db) {
        SQLiteDatabase database = db;
        try {

            LogHelper.getInstance().info("CardRepository", "Upgrade to database v107 Started");

            database.beginTransaction();

            final List<UserDeviceModel> userDeviceModels = new ArrayList<>();

            final String sqlSelect = "select * from UserDevice";

            // All rows are read into memory first, and the updates run afterwards, so the table is
            // not changed while the cursor walks it.
            final Cursor dbCursor = executeRawQuery(database, sqlSelect, null);

            while (dbCursor.moveToNext()) {
                final UserDeviceModel userDeviceModel = new UserDeviceModel();
                userDeviceModel.setFriendlyId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("friendlyId")));
                // String.valueOf turns a null dataVersion into the text "null".
                userDeviceModel.setVersion(String.valueOf(dbCursor.getString(dbCursor.getColumnIndexOrThrow("dataVersion"))));
                userDeviceModel.setUpdatedAt(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("updatedAt")));
                userDeviceModel.setDeleted(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("deleted")) == 1);

                userDeviceModel.setInstallationId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("installationId")));
                userDeviceModel.setFirebaseInstanceId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("firebaseInstanceId")));
                userDeviceModel.setPlatform(PlatformType.fromValue(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("platform"))));
                userDeviceModel.setNextSyncType(SyncTypeEnumServiceEnum.fromValue(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("nextSyncType"))));

                userDeviceModel.setName(dbCursor.getString(dbCursor.getColumnIndexOrThrow("name")));
                userDeviceModel.setDeviceModel(dbCursor.getString(dbCursor.getColumnIndexOrThrow("deviceModel")));
                userDeviceModel.setEnabled(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("enabled")) == 1);

                final String databaseRequestDate = dbCursor.getString(dbCursor.getColumnIndexOrThrow("databaseRequestDate"));
                final String logRequestDateString = dbCursor.getString(dbCursor.getColumnIndexOrThrow("logRequestDate"));

                userDeviceModel.setLastOpenDate(DateHelper.parseDate(dbCursor.getString(dbCursor.getColumnIndexOrThrow("lastOpenDate"))));
                userDeviceModel.setLogRequestDate(logRequestDateString == null ? null : DateHelper.parseDate(logRequestDateString));
                userDeviceModels.add(userDeviceModel);
            }

            for (final UserDeviceModel userDeviceModel: userDeviceModels){
                final String updateSql = "UPDATE UserDevice SET lastOpenDate = ? WHERE friendlyId = ?";
                // getTime() is in milliseconds and the stored value is that times 1000, e.g. 1,500
                // ms becomes "1500000". getUserDevice reads this column back with
                // epochStringToDate. If parseDate yields null for any row, getTime throws and
                // every row's update is undone.
                database.execSQL(updateSql, new String[]{ String.valueOf(userDeviceModel.getLastOpenDate().getTime() * 1000) , userDeviceModel.getFriendlyId()});
            }

            database.setTransactionSuccessful();
        } catch (final Exception exception) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v107 Failed", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
        } finally {
            database.endTransaction();

        }
    }
    private void updateForDatabaseV108(final SQLiteDatabase db) {
        SQLiteDatabase database = db;
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v108 Started");
            database.beginTransaction();

            database.execSQL("ALTER TABLE Deck RENAME TO Deck_backup");

            database.execSQL("CREATE TABLE Deck (Name TEXT," + "FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT," + "Type INTEGER,[order] INTEGER, PRIMARY KEY(friendlyId))");

            // Positional copy: Deck_backup must have the same 8 columns in the same order as the
            // new Deck table, with the old order column last.
            database.execSQL("INSERT INTO Deck SELECT * FROM Deck_backup");

            database.execSQL("DROP TABLE Deck_backup");

            database.execSQL("ALTER TABLE Folder RENAME TO Folder_backup");

            database.execSQL("CREATE TABLE Folder (Name TEXT," + "FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT," + "[order] INTEGER, PRIMARY KEY(friendlyId))");

            // Positional copy as above, with 7 columns for Folder.
            database.execSQL("INSERT INTO Folder SELECT * FROM Folder_backup");

            database.execSQL("DROP TABLE Folder_backup");

            db.execSQL("CREATE INDEX IF NOT EXISTS Deck_updatedAt_IDX ON Deck (updatedAt)");

            db.execSQL("CREATE INDEX IF NOT EXISTS Folder_updatedAt_IDX ON Folder (updatedAt)");

            // getUserDevice reads AppVersion and OSVersion with getColumnIndexOrThrow, so it
            // throws on a database that has not passed this step.
            database.execSQL("ALTER TABLE UserDevice ADD AppVersion TEXT");
            database.execSQL("ALTER TABLE UserDevice ADD OSVersion TEXT");

            database.setTransactionSuccessful();
        } catch (final Exception exception) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v108 Failed", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
        } finally {
            // This is logged in finally, so it also appears after a failure that was rolled back.
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v108 finished");
            database.endTransaction();

        }
    }

    private void updateForDatabaseV109(final SQLiteDatabase db) {
        SQLiteDatabase database = db;
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v109 Started");
            database.beginTransaction();

            // KEY and GROUP are bracketed because they are SQL keywords. KEY is the primary key,
            // so there is one property row per key.
            db.execSQL("CREATE TABLE IF NOT EXISTS USERPROPERTY([KEY] text NOT NULL,[STRINGVALUE] text,[NUMBERVALUE] integer," + "[EXTRA] text,[TYPE] integer" + " NOT NULL,[GROUP] text," + "[UPDATEDAT] integer," + "[DELETED] integer NOT NULL," + "[FRIENDLYID] text NOT NULL," + "[VERSION] text," + "PRIMARY KEY([KEY]))");

            db.execSQL("CREATE INDEX IF NOT EXISTS UserProperty_updatedAt_IDX ON USERPROPERTY ([UPDATEDAT])");

            database.setTransactionSuccessful();

        } catch (final Exception exception) {

            LogHelper.getInstance().error("CardRepository", "Upgrade to database v109 Failed", exception);
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
        } finally {

            database.endTransaction();
        }
    }

    /**
     * A null db falls back to the writable database. Exceptions are reported and then rethrown.
     */
    private void newWishList(SQLiteDatabase db, final WishListModel newWishListModel, boolean isDownload) {
        try {
            if (db == null) {
                db = getWritableDatabase();
            }

            final ContentValues values = new ContentValues();

            values.put("Name", newWishListModel.getName());
            values.put("FK_CoverCard_Id", newWishListModel.getFK_CoverCard_Id());
            values.put("friendlyId", newWishListModel.getFriendlyId());
            values.put("deleted", 0);
            values.put("[order]", newWishListModel.getOrder());

            // Downloaded rows keep the server version and have no local change time. Local rows
            // have no version yet and are stamped with the current time in milliseconds, which is
            // how the two are told apart.
            if (isDownload) {
                values.put("dataVersion", newWishListModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            // replace is INSERT OR REPLACE, so a row that clashes on a unique key is overwritten
            // rather than rejected.
            db.replace("WishList", null, values);
        } catch (final Exception exception) {
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
            throw exception;
        }
    }

    public void newFolder(SQLiteDatabase db, final FolderModel newFolderModel, final boolean isDownload) {

        try {
            if (db == null) {
                db = getWritableDatabase();
            }

            final ContentValues values = new ContentValues();

            values.put("Name", newFolderModel.getName());
            values.put("FK_CoverCard_Id", Long.valueOf(newFolderModel.getFK_CoverCard_Id()));
            // A missing friendlyId gets a fresh random UUID. Since friendlyId is Folder's primary
            // key, passing an existing one makes replace overwrite that folder.
            values.put("friendlyId", newFolderModel.getFriendlyId() == null ? UUID.randomUUID().toString() : newFolderModel.getFriendlyId());
            values.put("deleted", 0);
            values.put("[order]", newFolderModel.getOrder());

            if (isDownload) {
                values.put("dataVersion", newFolderModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }
            db.replace("Folder", null, values);
        } catch (final Exception exception) {
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
            throw exception;
        }
    }



    /**
     * Returns an empty model when no row matches. When the key is duplicated, the last row read
     * wins. On any error the stored installation preference is cleared, and whatever fields were
     * already set are returned.
     */
    public UserDeviceModel getUserDevice(final String userDeviceFriendlyId) {
        Cursor dbCursor = null;
        final UserDeviceModel userDeviceModel = new UserDeviceModel();
        try {
            final String sqlSelect = "select * from UserDevice where friendlyId= ?";

            dbCursor = executeRawQuery(sqlSelect, new String[]{userDeviceFriendlyId});

            while (dbCursor.moveToNext()) {
                userDeviceModel.setFriendlyId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("friendlyId")));
                userDeviceModel.setVersion(String.valueOf(dbCursor.getString(dbCursor.getColumnIndexOrThrow("dataVersion"))));
                userDeviceModel.setUpdatedAt(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("updatedAt")));
                userDeviceModel.setDeleted(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("deleted")) == 1);

                userDeviceModel.setInstallationId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("installationId")));
                userDeviceModel.setFirebaseInstanceId(dbCursor.getString(dbCursor.getColumnIndexOrThrow("firebaseInstanceId")));
                userDeviceModel.setPlatform(PlatformType.fromValue(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("platform"))));
                userDeviceModel.setNextSyncType(SyncTypeEnumServiceEnum.fromValue(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("nextSyncType"))));

                userDeviceModel.setName(dbCursor.getString(dbCursor.getColumnIndexOrThrow("name")));
                userDeviceModel.setDeviceModel(dbCursor.getString(dbCursor.getColumnIndexOrThrow("deviceModel")));
                userDeviceModel.setEnabled(dbCursor.getInt(dbCursor.getColumnIndexOrThrow("enabled")) == 1);
                userDeviceModel.setAppVersion(dbCursor.getString(dbCursor.getColumnIndexOrThrow("AppVersion")));
                userDeviceModel.setOSVersion(dbCursor.getString(dbCursor.getColumnIndexOrThrow("OSVersion")));

                final String databaseRequestDate = dbCursor.getString(dbCursor.getColumnIndexOrThrow("databaseRequestDate"));
                final String logRequestDate = dbCursor.getString(dbCursor.getColumnIndexOrThrow("logRequestDate"));

                // lastOpenDate holds the epoch string written by the v107 step, while the two
                // request dates stay null when the columns are null.
                userDeviceModel.setLastOpenDate(DateHelper.epochStringToDate(dbCursor.getString(dbCursor.getColumnIndexOrThrow("lastOpenDate"))));
                userDeviceModel.setDatabaseRequestDate(databaseRequestDate == null ? null : DateHelper.epochStringToDate(databaseRequestDate));
                userDeviceModel.setLogRequestDate(logRequestDate == null ? null : DateHelper.epochStringToDate(logRequestDate));
            }

        } catch (final Exception exception) {
            FirebaseCrashlyticsHelper.nonFatalException(exception);
            exception.printStackTrace();
            ManagerPreferencesHelper.getInstance().setUserDeviceInstallation(null);
        } finally {
            if (dbCursor != null && !dbCursor.isClosed()) {
                dbCursor.close();
            }
        }
        return userDeviceModel;
    }

}
