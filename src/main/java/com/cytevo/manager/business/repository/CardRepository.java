package com.cytevo.manager.business.repository;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cytevo.appbase.api.SyncValidation;
import com.cytevo.appbase.enumeration.ActiveStatus;
import com.cytevo.appbase.enumeration.PlatformType;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.AccessEnumServiceEnum;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.EmailReportFrequencyEnumServiceEnum;
import com.cytevo.manager.api.enumeration.NotificationTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.UserPropertyTypeEnumServiceEnum;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.api.model.NotificationModel;
import com.cytevo.manager.api.model.PreferencesModel;
import com.cytevo.manager.api.model.RarityModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.api.model.UserPropertyModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.api.model.WishListModel;
import com.cytevo.manager.api.wrapper.SyncEntityWrapper;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.helper.GameCardRepositoryHelper;
import com.cytevo.manager.business.model.ActiveAlert;
import com.cytevo.manager.business.model.AdvSearchObject;
import com.cytevo.manager.business.model.AdvSearchQueryBuilder;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.DeckCardPairIdModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;
import com.cytevo.manager.business.model.EntityModel;
import com.cytevo.manager.business.model.ExpansionIconModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.model.HeaderModel;
import com.cytevo.manager.business.model.ListsCountsModel;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.business.model.MtgFilterCardModel;
import com.cytevo.manager.business.model.MtgFilterTypeModel;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.model.PriceModel;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.business.model.SqlQueryModel;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.business.repository.helper.QueryHelper;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.FileHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.RarityComparator;
import com.cytevo.manager.helper.Sync2WayHelper;
import com.cytevo.manager.ui.activity.SplashActivity;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.exceptions.DatabaseIntegrityException;
import com.cytevo.manager.utils.exceptions.DeckException;
import com.cytevo.manager.utils.exceptions.GetIdsException;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.cytevo.manager.utils.exceptions.SyncActionException;
import com.google.android.gms.common.util.CollectionUtils;
import com.google.gson.Gson;
import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Open helper for one shared instance at a time: a per-user database with the cards and price
 * files attached. Setters record the wanted names, and getInstance remounts when they differ from
 * the mounted ones.
 */
public class CardRepository extends SQLiteOpenHelper {

    private static final String TAG = "CardRepository";

    private Context context;

    private static CardRepository instance;
    private static boolean mounting;
    public static final String DATABASE_NAME = "CardRepository";
    public static final String EMTPY_DATABASE_NAME = "EmptyDB";
    public static final String EMTPY_PRICEDATABASE_NAME = "EmptyPriceDB";

    /**
     * Each current/desired pair is compared ignoring case. A mismatch in any pair makes the next
     * getInstance close and reopen everything.
     */
    private static String currentMountedUsernameDb = EMTPY_DATABASE_NAME;
    private static String desiredMountedUsernameDb = EMTPY_DATABASE_NAME;

    private static String currentMountedPriceFileDB = EMTPY_PRICEDATABASE_NAME;
    private static String desiredMountedPriceFileDB = EMTPY_PRICEDATABASE_NAME;


    private static String currentMountedCardsFilename = "";
    private static String desiredMountedCardsFilename = "";

    private boolean databaseError = false;



    public boolean isDatabaseError() {
        return databaseError;
    }

    public void setDatabaseError(boolean databaseError) {
        this.databaseError = databaseError;
    }

    /**
     * Only records the wanted user; nothing is remounted until the next getInstance. Null maps to
     * EmptyDB, giving the file name "CardRepositoryEmptyDB".
     */
    public static void setDatabaseUser(String username) {

        LogHelper.getInstance().debug(TAG, "setDatabaseUser " + username);

        desiredMountedUsernameDb = username == null ? EMTPY_DATABASE_NAME : username;

    }

    /**
     * Null becomes "", the same value as the initial mounted name, so clearing it before any mount
     * does not force a remount.
     */
    public static void checkCardFileupdate(String newCardsFile) {
        LogHelper.getInstance().debug(TAG, "setCardDatabase " + newCardsFile);
        desiredMountedCardsFilename = newCardsFile == null ? "" : newCardsFile;
    }

    public static void setPriceDatabase(String priceDbname) {
        LogHelper.getInstance().debug(TAG, "setPrice " + priceDbname);

        desiredMountedPriceFileDB = priceDbname == null ? EMTPY_PRICEDATABASE_NAME : priceDbname;
    }

    /**
     * True only when an instance exists and all three current names equal the desired ones,
     * ignoring case. For example, "Bob" and "bob" count as already mounted.
     */
    public static boolean areAllCorrectDbsMounted(){
        return (instance != null && currentMountedUsernameDb.equalsIgnoreCase(desiredMountedUsernameDb)
                && currentMountedPriceFileDB.equalsIgnoreCase(desiredMountedPriceFileDB)
                && currentMountedCardsFilename.equalsIgnoreCase(desiredMountedCardsFilename));
    }

    /**
     * Polls every 10 ms while another caller mounts. An interrupt is logged and the loop keeps
     * waiting, so this returns only once mounting is false.
     */
    public static void waitForDbMountingToFinish(){
        while (mounting) {
            try {
                LogHelper.getInstance().debug(TAG, "waiting for mounting to finish");
                Thread.sleep(10);
            } catch (InterruptedException e) {
                LogHelper.getInstance().error(TAG, "mounting wait thread interrupted", e);
            }
        }
    }


    public static CardRepository getInstance(Context ctx) {

        if(!areAllCorrectDbsMounted()) {

            waitForDbMountingToFinish();

            // This is checked again after waiting, because the thread that was mounting may
            // already have mounted the wanted set. That avoids mounting the same set twice.
            if (!areAllCorrectDbsMounted()) {
                try {

                    // Sync is cancelled before the old connection is closed. It is restarted only
                    // when the new one has been set up without an exception.
                    Sync2WayHelper.cancelSyncIfRunning(ctx.getApplicationContext());

                    mounting = true;

                    if (instance != null) {
                        instance.UnmountDatabase();
                    }
                    // These current names must be set before SetupCardRepository, because the
                    // constructor attaches the files named by the current fields, not the desired
                    // ones. The username is marked current only after setup returns.
                    if (!currentMountedPriceFileDB.equalsIgnoreCase(desiredMountedPriceFileDB)) {
                        currentMountedPriceFileDB = desiredMountedPriceFileDB;
                    }
                    if (!currentMountedCardsFilename.equalsIgnoreCase(desiredMountedCardsFilename)) {
                        currentMountedCardsFilename = desiredMountedCardsFilename;
                    }
                    SetupCardRepository(ctx, desiredMountedUsernameDb);
                    currentMountedUsernameDb = desiredMountedUsernameDb;

                    mounting = false;

                    Sync2WayHelper.restartSyncIfCancelled(ctx);
                } catch(Exception Ex){

                    LogHelper.getInstance().error(TAG, "Database Mount error", Ex);
                    FirebaseCrashlyticsHelper.nonFatalException(Ex);
                }
                finally {
                    // This clears the flag on every path, so threads in waitForDbMountingToFinish
                    // stop waiting after a failed mount too.
                    mounting = false;
                }
            }
        }else if (instance == null){

            waitForDbMountingToFinish();

            if (instance == null) {
                mounting = true;
                SetupCardRepository(ctx, desiredMountedUsernameDb);
                mounting = false;
            }
        }

        return instance;
    }

    /**
     * Replaces the shared instance with a new one without closing the previous one. getInstance
     * unmounts first.
     */
    public static void SetupCardRepository(Context ctx, String username)
    {

        instance = new CardRepository(ctx, username == null ? EMTPY_DATABASE_NAME : username);
        LogHelper.getInstance().info(TAG, "Mounted database with name: " + (username == null ? EMTPY_DATABASE_NAME : username));

    }

    /**
     * Reads the current cards and price names when attaching, so they must be set before this
     * runs.
     */
    private CardRepository(Context ctx, String username){

        super(ctx, DATABASE_NAME + username, null, DATABASE_VERSION);

        this.context = ctx.getApplicationContext();

        LogHelper.getInstance().info(TAG, "Constructor");


        try {
            SQLiteDatabase db = this.getReadableDatabase();

            LogHelper.getInstance().info(TAG, "CARDS FILE NAME to mount: " + currentMountedCardsFilename);

            String pathCardsDbFile = FileDownloadHelper.getDatabaseFilePath(ctx, currentMountedCardsFilename);

            // The cards file is attached under the alias LocalDb and the price file under
            // PricesDb, so queries on this connection can use both aliases. Opening the readable
            // database first runs onCreate or onUpgrade on the per-user file.
            db.execSQL("ATTACH DATABASE '"+pathCardsDbFile+"' AS LocalDb");

            LogHelper.getInstance().info(TAG, "CARDS FILE NAME mounted: " + pathCardsDbFile);

            LogHelper.getInstance().info(TAG, "PRICE FILE NAME to mount: " + currentMountedPriceFileDB);

            String pathPricesDbFile = FileDownloadHelper.getDatabaseFilePath(ctx, currentMountedPriceFileDB);

            db.execSQL("ATTACH DATABASE '"+pathPricesDbFile+"' AS PricesDb");

            LogHelper.getInstance().info(TAG, "PRICE FILE NAME mounted: " + pathPricesDbFile);

        } catch (SQLiteDatabaseCorruptException ex){
            LogHelper.getInstance().error(TAG, "Could not mount dbs. sqlite corrupted: ", ex);
            reDownloadDbs(false);

            FirebaseCrashlyticsHelper.nonFatalException(ex);
        }


        LogHelper.getInstance().info(TAG, "All dbs mounted");
    }


    public static boolean isMounted()
    {
        if (instance == null)
            return false;

        return true;
    }

    /**
     * Closes the connection and clears the shared instance. It does nothing when no instance is
     * mounted.
     */
    public void UnmountDatabase()
    {
        if (isMounted())
        {
            close();
            instance = null;
            LogHelper.getInstance().info(TAG, "UnmountDatabase");
        }
    }

    /**
     * Resets the current username to EmptyDB, so the next getInstance remounts unless EmptyDB is
     * also the desired user.
     */
    public boolean deleteDatabase(){

        UnmountDatabase();

        String usernameDb = currentMountedUsernameDb != null ? currentMountedUsernameDb : ManagerPreferencesHelper.getInstance().getProfileUsername();

        currentMountedUsernameDb = EMTPY_DATABASE_NAME;

        // The file name is DATABASE_NAME followed by the username, matching the name the
        // constructor passes to the helper.
        return context.deleteDatabase(DATABASE_NAME + usernameDb);
    }





    /**
     * Clears the stored etags and file names along with the files, so the next download cannot
     * treat the old files as current. The Cytevo file and its etag are cleared only when
     * deleteCytevoFile is true.
     */
    public void reDownloadDbs(boolean deleteCytevoFile){

        LogHelper.getInstance().debug(TAG, "reDownloadDbs Started");

        try {

            PreferencesHelper.removePreferences(context, "database_last_upload_date");
            ManagerPreferencesHelper.getInstance().setCardsDatabaseFileEtag("");

            boolean tempCardFileDeleted = FileHelper.deleteCardsFile(FileDownloadHelper.getTempCardDatabaseFilePath(context.getApplicationContext()));
            ManagerPreferencesHelper.getInstance().setTempCardsFilename("");

            LogHelper.getInstance().debug(TAG, "reDownloadDbs tempCardFileDeleted: " + tempCardFileDeleted);

            boolean databaseFileDeleted = FileHelper.deleteCardsFile(FileDownloadHelper.getCardDatabaseFilePath(context.getApplicationContext()));
            ManagerPreferencesHelper.getInstance().setCardsFilename("");

            LogHelper.getInstance().debug(TAG, "reDownloadDbs databaseFileDeleted: " + databaseFileDeleted);

            if(deleteCytevoFile){
                boolean cytevoFileDeleted = FileHelper.deleteCardsFile(FileDownloadHelper.getCytevoFilePath(context.getApplicationContext()));
                ManagerPreferencesHelper.getInstance().setCytevoFileEtag("");

                LogHelper.getInstance().debug(TAG, "reDownloadDbs cytevoFileDeleted: " + cytevoFileDeleted);
            }


            boolean pricesFileDeleted = FileHelper.deleteCardsFile(FileDownloadHelper.getPriceDbFilePath(context.getApplicationContext()));
            ManagerPreferencesHelper.getInstance().setPricesFileEtag("");

            LogHelper.getInstance().debug(TAG, "reDownloadDbs pricesFileDeleted: " + pricesFileDeleted);

            ManagerPreferencesHelper.getInstance().setFilesDownloaded(false);
            ManagerPreferencesHelper.getInstance().setLastSyncDate(null);

            // Relaunch the app through the splash screen shortly after the files are wiped
            Intent mStartActivity = new Intent(context, SplashActivity.class);
            int mPendingIntentId = 123456;
            PendingIntent mPendingIntent = PendingIntent.getActivity(context, mPendingIntentId,    mStartActivity,
                    PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_MUTABLE);
            AlarmManager mgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            // Relaunches through SplashActivity 300 ms from now. RTC does not wake the device, so
            // a sleeping device fires it on its next wake. FLAG_CANCEL_CURRENT replaces an alarm
            // intent still pending under the same request code.
            mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 300, mPendingIntent);

        } catch (NullPointerException e) {

            LogHelper.getInstance().error(TAG, "reDownloadDbs", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }

        PreferencesHelper.commitPreferences(context.getApplicationContext());

        LogHelper.getInstance().debug(TAG, "reDownloadDbs finish");

    }

    /**
     * Raising this number needs a matching step in onUpgrade, or existing files keep their old
     * schema.
     */
    public static final int DATABASE_VERSION = 109;

    @Override
    public void onCreate(SQLiteDatabase db) {

        createTables(db);

        createIndex(db);
    }


    /**
     * Each step runs when the old version is below its number, in ascending order, so the steps
     * add up. For example, from 100 the steps for 102, 104, 106, 107, 108 and 109 run in turn; at
     * 109 none run.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        if (oldVersion < 71) {
            updateForDatabaseV71(db);
        }

        if (oldVersion < 97) {
            updateForDatabaseV97(db);
        }

        if (oldVersion < 102) {
            updateForDatabaseV102(db);
        }

        if (oldVersion < 104) {
            updateForDatabaseV104(db);
        }

        if (oldVersion < 106) {
            updateForDatabaseV106(db);
        }

        if (oldVersion < 107) {
            updateForDatabaseV107(db);
        }

        if (oldVersion < 108) {
            updateForDatabaseV108(db);
        }

        if (oldVersion < 109) {
            updateForDatabaseV109(db);
        }
    }



    /**
     * IF NOT EXISTS lets this run again on a database that already has the indexes. Errors are
     * rethrown after reporting, so onCreate fails instead of leaving a half-built schema.
     */
    private void createIndex(SQLiteDatabase db) {

        try {


            String SQL_FOLDERCARD_IDX_FK_GAMECARD_ID = "CREATE INDEX IF NOT EXISTS FolderCard_FK_GameCard_Id_IDX ON FolderCard (FK_GameCard_Id)";
            db.execSQL(SQL_FOLDERCARD_IDX_FK_GAMECARD_ID);

            String SQL_FOLDERCARD_IDX_FRIENDLYID = "CREATE INDEX IF NOT EXISTS FolderCard_friendlyId_IDX ON FolderCard (friendlyId)";
            db.execSQL(SQL_FOLDERCARD_IDX_FRIENDLYID);

            String SQL_DECKCARD_IDX_FRIENDLYID = "CREATE INDEX IF NOT EXISTS DeckCard_friendlyId_IDX ON DeckCard (friendlyId)";
            db.execSQL(SQL_DECKCARD_IDX_FRIENDLYID);

            String SQL_WISHLISTCARD_IDX_FRIENDLYID = "CREATE INDEX IF NOT EXISTS WishListCard_friendlyId_IDX ON WishListCard (friendlyId)";
            db.execSQL(SQL_WISHLISTCARD_IDX_FRIENDLYID);

            String SQL_DECK_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS Deck_updatedAt_IDX ON Deck (updatedAt)";
            db.execSQL(SQL_DECK_IDX_UPADTEDAT);

            String SQL_DECKCARD_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS DeckCard_updatedAt_IDX ON DeckCard (updatedAt)";
            db.execSQL(SQL_DECKCARD_IDX_UPADTEDAT);

            String SQL_FOLDER_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS Folder_updatedAt_IDX ON Folder (updatedAt)";
            db.execSQL(SQL_FOLDER_IDX_UPADTEDAT);

            String SQL_FOLDERCARD_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS FolderCard_updatedAt_IDX ON FolderCard (updatedAt)";
            db.execSQL(SQL_FOLDERCARD_IDX_UPADTEDAT);

            String SQL_WISHLIST_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS WishList_updatedAt_IDX ON WishList (updatedAt)";
            db.execSQL(SQL_WISHLIST_IDX_UPADTEDAT);

            String SQL_WISHLISTCARD_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS WishListCard_updatedAt_IDX ON WishListCard (updatedAt)";
            db.execSQL(SQL_WISHLISTCARD_IDX_UPADTEDAT);

            String SQL_ALERTCARD_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS AlertCard_updatedAt_IDX ON AlertCard (updatedAt)";
            db.execSQL(SQL_ALERTCARD_IDX_UPADTEDAT);

            String SQL_PREFERENCES_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS Preferences_updatedAt_IDX ON Preferences (updatedAt)";
            db.execSQL(SQL_PREFERENCES_IDX_UPADTEDAT);

            String SQL_USERDEVICE_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS UserDevice_updatedAt_IDX ON UserDevice (updatedAt)";
            db.execSQL(SQL_USERDEVICE_IDX_UPADTEDAT);

            String SQL_NOTIFICATION_IDX_UPADTEDAT = "CREATE INDEX IF NOT EXISTS Notification_updatedAt_IDX ON Notification (updatedAt)";
            db.execSQL(SQL_NOTIFICATION_IDX_UPADTEDAT);

            String SQL_SOLDCARD_IDX_UPDATEDAT = "CREATE INDEX IF NOT EXISTS SoldCard_updatedAt_IDX ON SOLDCARD (updatedAt)";
            db.execSQL(SQL_SOLDCARD_IDX_UPDATEDAT);

            String SQL_SOLDCARD_IDX_FRIENDLYID = "CREATE INDEX IF NOT EXISTS SoldCard_friendlyId_IDX ON SOLDCARD (friendlyId)";
            db.execSQL(SQL_SOLDCARD_IDX_FRIENDLYID);

            String SQL_USERPROPERTY_IDX_UPDATEDAT = "CREATE INDEX IF NOT EXISTS UserProperty_updatedAt_IDX ON USERPROPERTY ([UPDATEDAT])";
            db.execSQL(SQL_USERPROPERTY_IDX_UPDATEDAT);


        } catch (Exception e){
            LogHelper.getInstance().error(TAG, "createIndex", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            throw e;
        }
    }


    /**
     * Plain CREATE TABLE fails if a table already exists, so this is only for a new file through
     * onCreate. [order] is bracketed because ORDER is an SQL keyword.
     */
    private void createTables(SQLiteDatabase db){

        try{

            String SQL_CREATE_DECK = "CREATE TABLE Deck (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,[order] INTEGER, PRIMARY KEY(friendlyId))";


            db.execSQL(SQL_CREATE_DECK);

            String SQL_CREATE_DECK_CARD = "CREATE TABLE DeckCard (FK_GameCard_Id INTEGER, FK_Layout_Id INTEGER,Type INTEGER,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Deck_FriendlyId TEXT, PRIMARY KEY(FK_GameCard_Id,Type,FK_Deck_FriendlyId))";

            db.execSQL(SQL_CREATE_DECK_CARD);


            String SQL_CREATE_FOLDER = "CREATE TABLE Folder (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,[order] INTEGER, PRIMARY KEY(friendlyId))";


            db.execSQL(SQL_CREATE_FOLDER);

            // The primary key spans card, condition, language, price, folder, printing and
            // purchase date. A row is one such combination, and the same card bought at another
            // price is a separate row.
            String SQL_CREATE_FOLDER_CARD = "CREATE TABLE FolderCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER,condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,tradeQuantity INTEGER,priceBought INTEGER,dateBought INTEGER,altered INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Folder_FriendlyId TEXT,[order] INTEGER, PRIMARY KEY(FK_PhysicalCard_Id,condition,fK_Language_Id,priceBought,FK_Folder_FriendlyId,FK_Printing_Id,dateBought))";

            db.execSQL(SQL_CREATE_FOLDER_CARD);


            String SQL_CREATE_WISHLIST = "CREATE TABLE WishList (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER, PRIMARY KEY(friendlyId))";

            db.execSQL(SQL_CREATE_WISHLIST);

            String SQL_CREATE_WISHLIST_CARD = "CREATE TABLE WishListCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER,condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, FK_WishList_FriendlyId TEXT, PRIMARY KEY(FK_PhysicalCard_Id,FK_GameCard_Id,condition,fK_Language_Id,FK_Printing_Id))";

            db.execSQL(SQL_CREATE_WISHLIST_CARD);

            String SQL_CREATE_ALERTCARD = "CREATE TABLE AlertCard (FK_PhysicalCard_Id INTEGER,FK_Printing_Id INTEGER,StartDate INTEGER,LowerThreshold INTEGER,HigherThreshold INTEGER,NotifiedDate INTEGER, ActiveStatus INTEGER,CreateDate INTEGER,FriendlyId TEXT,updatedAt INTEGER, dataVersion TEXT,deleted INTEGER, PRIMARY KEY(FriendlyId))";

            db.execSQL(SQL_CREATE_ALERTCARD);


            String SQL_CREATE_PREFERENCES = "CREATE TABLE Preferences (alertsNotificationBitMask INTEGER,articlesNotificationBitMask INTEGER,cardDBChangesNotificationBitMask INTEGER,spoilersNotificationBitMask INTEGER,traderProNotificationBitMask INTEGER,storeSellReportNotificationBitMask INTEGER,fK_PricesProvider_Id INTEGER,fK_PriceField_Id INTEGER,fK_BuyListProvider_Id INTEGER,fK_StoreIntegrationProvider_Id INTEGER,appLanguage TEXT,cardLanguage TEXT, tradeListAccess INTEGER,emailReportFrequency INTEGER,nextSyncType INTEGER,FriendlyId TEXT,updatedAt INTEGER, dataVersion TEXT,deleted INTEGER,PRIMARY KEY(FriendlyId))";

            db.execSQL(SQL_CREATE_PREFERENCES);



            String SQL_CREATE_USERDEVICE = "CREATE TABLE UserDevice (installationId TEXT,firebaseInstanceId TEXT,platform INTEGER,lastOpenDate TEXT,nextSyncType INTEGER,name TEXT,deviceModel TEXT,enabled INTEGER,databaseRequestDate TEXT,logRequestDate TEXT,friendlyId TEXT,updatedAt INTEGER, dataVersion TEXT,deleted INTEGER, AppVersion TEXT, OSVersion TEXT, PRIMARY KEY(friendlyId))";

            db.execSQL(SQL_CREATE_USERDEVICE);


            String SQL_CREATE_NOTIFICATION_TABLE = "CREATE TABLE Notification ([type] INTEGER,[imageUrl] TEXT,[title] TEXT,[smallDescription] TEXT,[date] TEXT,[unread] INTEGER,[webUrl] TEXT,[iosUrl] TEXT,[androidUrl] TEXT,[updatedAt] INTEGER,[deleted] INTEGER,[friendlyId] TEXT,[dataVersion] TEXT,PRIMARY KEY(friendlyId))";

            db.execSQL(SQL_CREATE_NOTIFICATION_TABLE);



            String SQL_CREATE_SOLD_CARD_TABLE = "CREATE TABLE SOLDCARD ([FK_FOLDER_FRIENDLYID] text,[FOLDERNAME] text,[FK_PHYSICALCARD_ID] integer NOT NULL,[FK_GAMECARD_ID] integer NOT NULL,[FK_PRINTING_ID] integer NOT NULL,[CONDITION] integer NOT NULL,[FK_LANGUAGE_ID] integer NOT NULL,[ALTERED] integer,[QUANTITY] integer NOT NULL,[PRICEBOUGHT] integer NOT NULL,[DATEBOUGHT] integer NOT NULL,[PRICESOLD] integer NOT NULL,[DATESOLD] integer NOT NULL,[UPDATEDAT] integer,[DELETED] integer,[FRIENDLYID] text,[VERSION] text,PRIMARY KEY(FRIENDLYID))";

            db.execSQL(SQL_CREATE_SOLD_CARD_TABLE);



            String SQL_CREATE_USERPROPERTY_TABLE = "CREATE TABLE USERPROPERTY([KEY] text NOT NULL,[STRINGVALUE] text,[NUMBERVALUE] integer,[EXTRA] text,[TYPE] integer NOT NULL,[GROUP] text,[UPDATEDAT] integer,[DELETED] integer NOT NULL,[FRIENDLYID] text NOT NULL,[VERSION] text,PRIMARY KEY([KEY]))";

            db.execSQL(SQL_CREATE_USERPROPERTY_TABLE);




        } catch (Exception e){
            LogHelper.getInstance().error(TAG, "createTables", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            throw e;
        }
    }

    /**
     * All statements run in one transaction. If any statement throws, the transaction is not
     * marked successful, none of them are kept, and the method still returns normally.
     */
    public void updateDatabase(List<String> statements) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String statement : statements) {
                db.execSQL(statement);
            }
            db.setTransactionSuccessful();
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            LogHelper.getInstance().error(TAG, "updateDatabase database failed", e);
        } finally {
            db.endTransaction();
        }
    }



    private static final int DELETED = 1;
    private static final int NOT_DELETED = 0;



    /**
     * SQLite helper for the card database. The methods below are one-way schema upgrades that each run
     * inside a single transaction.
     */

    /**
     * Rebuilds Folder, FolderCard, Deck, DeckCard, WishList and WishListCard with the new column
     * sets and primary keys. Only non-deleted rows are kept, and duplicate card rows are merged.
     */
    private void updateForDatabaseV71(SQLiteDatabase db) {
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v71 Started");
            // Every drop and create below runs in this transaction. Any exception skips
            // setTransactionSuccessful, so endTransaction rolls the whole upgrade back and the old
            // tables stay intact. The exception is logged and reported but not rethrown.
            db.beginTransaction();
            // GET ALL NO DELETED FOLDERS
            HashSet<FolderModel> allFolders = new HashSet<>();
            String QUERY = "select * from Folder where deleted =0";
            Cursor c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                FolderModel item = new FolderModel();
                item.setName(c.getString(c.getColumnIndexOrThrow("Name")));
                item.setFK_CoverCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_CoverCard_Id")));
                // Every migrated folder gets the same fixed updatedAt value that the v97 upgrade
                // also writes.
                item.setUpdatedAt(678073875);
                item.setDeleted(false);
                item.setVersion(null);
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                allFolders.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE FOLDERS
            db.execSQL("DROP TABLE Folder");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE Folder (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER)");
            // INSERT ALL THE FOLDERS AGAIN
            for (FolderModel folder : allFolders) {
                // Values are positional and must match the column order of the CREATE TABLE above,
                // with dataVersion and orderRow left null.
                db.execSQL("INSERT INTO Folder VALUES(?,?,?,?,?,?,?)",
                        new String[]{folder.getName(),
                                String.valueOf(folder.getFK_CoverCard_Id()),
                                String.valueOf(folder.getUpdatedAt()),
                                String.valueOf(NOT_DELETED),
                                null,
                                folder.getFriendlyId(),
                                null});
            }
            // GET ALL NO DELETED FOLDER CARDS
            List<FolderCardModel> allFolderCards = new ArrayList<>();
            // The inner join runs against the Folder table already rebuilt above, which holds only
            // non-deleted folders. Cards of deleted or missing folders are therefore dropped, so
            // this step must stay after the folder rebuild.
            QUERY = "select FolderCard.* from FolderCard inner join Folder on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId where FolderCard.deleted=0";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                FolderCardModel item = new FolderCardModel();
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Folder_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                item.setFK_PhysicalCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                item.setFK_GameCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFK_Printing_Id(c.getInt(c.getColumnIndexOrThrow("FK_Printing_Id")));
                item.setFK_Language_Id(c.getInt(c.getColumnIndexOrThrow("fK_Language_Id")));
                item.setTradeQuantity(c.getInt(c.getColumnIndexOrThrow("tradeQuantity")));
                item.setPriceBought(c.getInt(c.getColumnIndexOrThrow("priceBought")));
                // valueOf throws on a null or unknown condition name, which aborts and rolls back
                // the whole upgrade.
                item.setCondition(ConditionEnumServiceEnum.valueOf(c.getString(c.getColumnIndexOrThrow("condition"))));
                allFolderCards.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE FOLDER_CARDS
            db.execSQL("DROP TABLE FolderCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE FolderCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER," +
                    "condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,tradeQuantity INTEGER,priceBought INTEGER,dateBought INTEGER,altered INTEGER," +
                    "updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Folder_FriendlyId TEXT,[order] INTEGER, PRIMARY KEY(FK_PhysicalCard_Id,condition,fK_Language_Id,priceBought,FK_Folder_FriendlyId,FK_Printing_Id,dateBought))");
            // INSERT ALL THE FOLDER CARDS AGAIN, MERGING DUPLICATES
            for (FolderCardModel folderCard : allFolderCards) {
                // Rows that agree on physical card, condition, language, price, folder and
                // printing are merged into one. Each subquery reads the row an earlier loop pass
                // may already have written under that key, and INSERT OR REPLACE then overwrites
                // it. Quantity and tradeQuantity are summed, and the friendlyId of the first row
                // inserted is kept. For example, two source rows with Quantity 2 and 3 leave one
                // row with Quantity 5. Every migrated row gets dateBought 20190725, written as a
                // literal in the SQL and also bound in each subquery, so the two must stay equal
                // or merging stops. The 32 bound values must follow the placeholder order exactly.
                db.execSQL("INSERT OR REPLACE INTO FolderCard (FK_PhysicalCard_Id, FK_GameCard_Id, FK_Printing_Id, condition, fK_Language_Id, tradeQuantity, priceBought, updatedAt,dateBought, deleted, FK_Folder_FriendlyId, friendlyId, Quantity)VALUES(?" +
                                ",?" +
                                ",?" +
                                ",?" +
                                ",?" +
                                ", coalesce(( SELECT tradeQuantity FROM FolderCard WHERE FK_PhysicalCard_Id = ?  AND condition = ? AND fK_Language_Id = ? AND priceBought = ? AND FK_Folder_FriendlyId = ? AND FK_Printing_Id=? AND deleted = 0 AND dateBought=?),0)" +
                                "+?" +
                                ",?" +
                                "," + System.currentTimeMillis() + ",20190725" + ",?" +
                                ",?,coalesce((" +
                                "SELECT friendlyId FROM FolderCard WHERE FK_PhysicalCard_Id = ? " +
                                " AND condition = ? " +
                                "AND fK_Language_Id = ?" +
                                " AND priceBought = ? " +
                                "AND FK_Folder_FriendlyId = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0 " +
                                "AND dateBought=?),?),coalesce((" +
                                "SELECT Quantity FROM FolderCard WHERE " +
                                "FK_PhysicalCard_Id = ? AND " +
                                "condition = ? AND " +
                                "fK_Language_Id = ? AND " +
                                "priceBought = ? AND " +
                                "FK_Folder_FriendlyId = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0 " +
                                "AND dateBought=?),0)+?)",
                        new String[]{String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getFK_GameCard_Id()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getTradeQuantity()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(NOT_DELETED),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getFriendlyId()),
                                String.valueOf(folderCard.getFK_PhysicalCard_Id()),
                                String.valueOf(folderCard.getCondition()),
                                String.valueOf(folderCard.getFK_Language_Id()),
                                String.valueOf(folderCard.getPriceBought()),
                                String.valueOf(folderCard.getFK_Folder_FriendlyId()),
                                String.valueOf(folderCard.getFK_Printing_Id()),
                                String.valueOf(20190725),
                                String.valueOf(folderCard.getQuantity())});
            }
            ////DECK
            HashSet<DeckModel> allDecks = new HashSet<>();
            // GET ALL NO DELETED DECKS
            QUERY = "select * from Deck where deleted=0";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                DeckModel item = new DeckModel();
                item.setName(c.getString(c.getColumnIndexOrThrow("Name")));
                item.setFK_CoverCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_CoverCard_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setUpdatedAt(678073875);
                item.setDeleted(false);
                item.setVersion(null);
                allDecks.add(item);
            }
            c.close();
            // DROP ONLY IF WE GET THE DECKS
            db.execSQL("DROP TABLE Deck");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE Deck (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER)");
            // INSERT ALL THE DECKS AGAIN
            for (DeckModel deck : allDecks) {
                // Values are positional in the new column order, and every migrated deck gets Type
                // 0.
                db.execSQL("INSERT INTO Deck VALUES(?,?,?,?,?,?,?,?)",
                        new String[]{deck.getName(),
                                String.valueOf(deck.getFK_CoverCard_Id()),
                                String.valueOf(deck.getUpdatedAt()),
                                String.valueOf(NOT_DELETED),
                                null,
                                deck.getFriendlyId(),
                                String.valueOf(0),
                                null});
            }
            // GET ALL THE NO DELETED DECK CARDS
            List<DeckCardModel> allDeckCards = new ArrayList<>();
            // The join is against the rebuilt Deck table, so cards of deleted or missing decks are
            // not carried over.
            QUERY = "select DeckCard.* from DeckCard inner join Deck on Deck.friendlyId =DeckCard.FK_Deck_FriendlyId where DeckCard.deleted=0;";
            c = executeRawQuery(db, QUERY, null);
            while (c.moveToNext()) {
                DeckCardModel item = new DeckCardModel();
                item.setFK_GameCard_Id(c.getInt(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFK_Layout_Id(c.getLong(c.getColumnIndexOrThrow("FK_Layout_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Deck_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                item.setType(DeckCardTypeEnumServiceEnum.fromValue(c.getInt(c.getColumnIndexOrThrow("Type"))));
                item.setUpdatedAt((int) System.currentTimeMillis());
                item.setDeleted(false);
                item.setVersion(null);
                allDeckCards.add(item);
            }
            c.close();

            // DROP ONLY IF WE GET THE DECK_CARDS
            db.execSQL("DROP TABLE DeckCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE DeckCard (FK_GameCard_Id INTEGER, FK_Layout_Id INTEGER,Type INTEGER,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,FK_Deck_FriendlyId TEXT, PRIMARY KEY(FK_GameCard_Id,Type,FK_Deck_FriendlyId))");
            // INSERT ALL THE DECKS CARDS AGAIN
            for (DeckCardModel deckCard : allDeckCards) {
                // Rows are merged on game card, Type and deck, which is the new primary key.
                // Quantity is summed and the first friendlyId is kept, while FK_Layout_Id and
                // updatedAt come from the last row merged. The 15 bound values follow the
                // placeholder order.
                db.execSQL("INSERT OR REPLACE INTO DeckCard (FK_GameCard_Id,FK_Layout_Id, Type, Quantity, updatedAt, deleted, dataVersion, friendlyId, FK_Deck_FriendlyId) VALUES(?,?,?,coalesce((SELECT Quantity FROM DeckCard WHERE FK_GameCard_Id = ? AND Type = ? AND FK_Deck_FriendlyId = ? AND deleted = 0),0) + ?,?,?,?, coalesce((SELECT friendlyId FROM DeckCard WHERE FK_GameCard_Id = ? AND Type = ? AND FK_Deck_FriendlyId = ? AND deleted = 0),?),?)",
                        new String[]{
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getFK_Layout_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_Deck_FriendlyId()),
                                String.valueOf(deckCard.getQuantity()),
                                String.valueOf(deckCard.getUpdatedAt()),
                                String.valueOf(NOT_DELETED),
                                null,
                                String.valueOf(deckCard.getFK_GameCard_Id()),
                                String.valueOf(deckCard.getType().getIntValue()),
                                String.valueOf(deckCard.getFK_Deck_FriendlyId()),
                                deckCard.getFriendlyId(),
                                deckCard.getFK_Deck_FriendlyId()
                        });
            }
            ////WISH LIST
            List<WishListCardModel> allCards = new ArrayList<>();
            QUERY = "select * from WishListCard where WishListCard.deleted=? ";
            c = executeRawQuery(db, QUERY, new String[]{String.valueOf(NOT_DELETED)});
            while (c.moveToNext()) {
                WishListCardModel item = new WishListCardModel();
                item.setFK_PhysicalCard_Id(c.getLong(c.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                item.setFK_GameCard_Id(c.getLong(c.getColumnIndexOrThrow("FK_GameCard_Id")));
                item.setFriendlyId(c.getString(c.getColumnIndexOrThrow("friendlyId")));
                item.setFK_Printing_Id(c.getLong(c.getColumnIndexOrThrow("FK_Printing_Id")));
                item.setFK_Language_Id(c.getLong(c.getColumnIndexOrThrow("fK_Language_Id")));
                item.setFK_WishList_FriendlyId(c.getString(c.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                String condition = c.getString(c.getColumnIndexOrThrow("condition"));
                // As with folder cards, a null or unknown condition aborts the whole upgrade.
                item.setCondition(ConditionEnumServiceEnum.valueOf(condition));
                item.setDeleted(false);
                item.setQuantity(c.getInt(c.getColumnIndexOrThrow("Quantity")));
                allCards.add(item);
            }
            c.close();

            // DROP ONLY IF WE GET THE CARDS
            db.execSQL("DROP TABLE WishList");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE WishList (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER)");
            ContentValues contentValues = new ContentValues();
            // This random id becomes the friendlyId of the only wish list and the
            // FK_WishList_FriendlyId of every migrated wish list card.
            String defaultId = UUID.randomUUID().toString();
            contentValues.put("Name", "defaultWishList");
            contentValues.put("FK_CoverCard_Id", 0);
            contentValues.put("friendlyId", defaultId);
            contentValues.put("deleted", NOT_DELETED);
            contentValues.put("updatedAt", System.currentTimeMillis());
            db.replace("WishList", null, contentValues);

            // DROP ONLY IF WE GET THE CARDS
            db.execSQL("DROP TABLE WishListCard");
            // CREATE THE NEW EMPTY TABLE
            db.execSQL("CREATE TABLE WishListCard (FK_PhysicalCard_Id INTEGER, FK_GameCard_Id INTEGER, FK_Printing_Id INTEGER,condition TEXT, fK_Language_Id INTEGER ,Quantity INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, FK_WishList_FriendlyId TEXT, PRIMARY KEY(FK_PhysicalCard_Id,condition,fK_Language_Id,FK_Printing_Id))");
            // INSERT ALL THE CARDS AGAIN
            for (WishListCardModel wishListCard : allCards) {
                // Every card is moved into the single default wish list created above. Rows are
                // merged on physical card, game card, condition, language and printing, summing
                // Quantity and keeping the first friendlyId. The 19 bound values follow the
                // placeholder order, and the subqueries list FK_GameCard_Id second, unlike the
                // column list.
                db.execSQL("INSERT OR REPLACE INTO WishListCard (FK_WishList_FriendlyId,FK_PhysicalCard_Id, FK_GameCard_Id, FK_Printing_Id, condition, fK_Language_Id, updatedAt, deleted, friendlyId, Quantity) VALUES(?,?,?,?,?,?," +
                                System.currentTimeMillis() +
                                ",?, coalesce((SELECT friendlyId FROM WishListCard WHERE " +
                                "FK_PhysicalCard_Id = ? AND "+
                                "FK_GameCard_Id = ? AND "+
                                " condition = ? AND " +
                                "fK_Language_Id = ? AND " +
                                "FK_Printing_Id=? AND " +
                                "deleted = 0),?),coalesce(" +
                                "(SELECT Quantity FROM WishListCard " +
                                "WHERE FK_PhysicalCard_Id = ? " +
                                "AND FK_GameCard_Id = ? " +
                                "AND condition = ? " +
                                "AND fK_Language_Id = ? " +
                                "AND FK_Printing_Id=? " +
                                "AND deleted = 0),0) + ?)",
                        new String[]{defaultId,
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(NOT_DELETED),
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getFriendlyId()),
                                String.valueOf(wishListCard.getFK_PhysicalCard_Id()),
                                String.valueOf(wishListCard.getFK_GameCard_Id()),
                                String.valueOf(wishListCard.getCondition()),
                                String.valueOf(wishListCard.getFK_Language_Id()),
                                String.valueOf(wishListCard.getFK_Printing_Id()),
                                String.valueOf(wishListCard.getQuantity())});
            }
            // Dropping a table also drops its indexes, so indexes are created again only after
            // every table has been rebuilt.
            createIndex(db);
            db.setTransactionSuccessful();
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v71 Finished");
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v71 Failed", e);
            e.printStackTrace();
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Adds PRIMARY KEY(friendlyId) to Deck, Folder and WishList by copying them through temporary
     * tables, because SQLite cannot add a key to an existing table. Card rows that are deleted or
     * have no id or parent id are then purged, and the sync fields on every row are reset.
     */
    private void updateForDatabaseV97(SQLiteDatabase db) {
        try {
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v97 Started");
            // A failure anywhere rolls back every step, because the catch only logs and reports
            // the error.
            db.beginTransaction();
            // The backup columns must match the live tables in count and order, since the copies
            // below use SELECT *.
            db.execSQL("CREATE TEMPORARY TABLE Deck_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER)");
            db.execSQL("CREATE TEMPORARY TABLE Folder_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER)");
            db.execSQL("CREATE TEMPORARY TABLE WishList_backup (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER)");
            db.execSQL("INSERT INTO Deck_backup SELECT * FROM Deck WHERE deleted=0");
            db.execSQL("INSERT INTO Folder_backup SELECT * FROM Folder WHERE deleted=0");
            db.execSQL("INSERT INTO WishList_backup SELECT * FROM WishList WHERE deleted=0");
            db.execSQL("DROP TABLE Deck");
            db.execSQL("DROP TABLE Folder");
            db.execSQL("DROP TABLE WishList");
            db.execSQL("CREATE TABLE Deck (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,Type INTEGER,orderRow INTEGER, PRIMARY KEY(friendlyId))");
            db.execSQL("CREATE TABLE Folder (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT,orderRow INTEGER, PRIMARY KEY(friendlyId))");
            db.execSQL("CREATE TABLE WishList (Name TEXT,FK_CoverCard_Id INTEGER,updatedAt INTEGER,deleted INTEGER, dataVersion TEXT, friendlyId TEXT, [order] INTEGER, PRIMARY KEY(friendlyId))");
            // Two non-deleted rows sharing a friendlyId would violate the new key here and roll
            // back the upgrade.
            db.execSQL("INSERT INTO Deck SELECT * FROM Deck_backup");
            db.execSQL("INSERT INTO Folder SELECT * FROM Folder_backup");
            db.execSQL("INSERT INTO WishList SELECT * FROM WishList_backup");
            db.execSQL("DROP TABLE Deck_backup");
            db.execSQL("DROP TABLE Folder_backup");
            db.execSQL("DROP TABLE WishList_backup");
            // Deleted card rows are purged outright rather than kept as soft-deleted.
            db.execSQL("DELETE FROM DeckCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM FolderCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM WishListCard where friendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM DeckCard where FK_Deck_FriendlyId IS NULL OR deleted <> 0");
            db.execSQL("DELETE FROM FolderCard where FK_Folder_FriendlyId IS NULL  OR deleted <> 0");
            db.execSQL("DELETE FROM WishListCard where FK_WishList_FriendlyId IS NULL  OR deleted <> 0");
            // Every row gets the same fixed updatedAt value and a null dataVersion.
            db.execSQL("UPDATE Deck SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE Folder SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE WishList SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE DeckCard SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE FolderCard SET updatedAt = 678073875, dataVersion =null");
            db.execSQL("UPDATE WishListCard SET updatedAt = 678073875, dataVersion =null");
            createIndex(db);
            db.setTransactionSuccessful();
            LogHelper.getInstance().info("CardRepository", "Upgrade to database v97 Finished");
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "Upgrade to database v97 Failed", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }


    /**
     * SQLiteOpenHelper subclass holding the step-by-step schema upgrades and the row reads and writes
     * for folders, wish lists and user devices.
     */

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
            values.put("deleted", NOT_DELETED);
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
            values.put("deleted", NOT_DELETED);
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


    /*
    This business Class has all database interactions
     */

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
            resultValues.put("deleted", NOT_DELETED);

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
            resultValues.put("deleted", NOT_DELETED);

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
            resultValues.put("lastOpenDate", DateHelper.dateToEpoch(userDevice.getLastOpenDate()));
            resultValues.put("deleted", NOT_DELETED);

            resultValues.put("friendlyId", (userDevice.getFriendlyId() == null) ? UUID.randomUUID().toString() : userDevice.getFriendlyId());

            resultValues.put("nextSyncType", userDevice.getNextSyncType().getIntValue());
            resultValues.put("name", userDevice.getName());
            resultValues.put("deviceModel", userDevice.getDeviceModel());
            resultValues.put("enabled", userDevice.getEnabled());
            resultValues.put("AppVersion", userDevice.getAppVersion());
            resultValues.put("OSVersion",userDevice.getOSVersion());
            resultValues.put("databaseRequestDate", (userDevice.getDatabaseRequestDate() == null) ? null : DateHelper.dateToEpoch(userDevice.getDatabaseRequestDate()));
            resultValues.put("logRequestDate", (userDevice.getLogRequestDate() == null) ? null : DateHelper.dateToEpoch(userDevice.getLogRequestDate()));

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
            resultValues.put("deleted",NOT_DELETED);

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
            resultValues.put("deleted",NOT_DELETED);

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
            resultValues.put("deleted", NOT_DELETED);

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


    /**
     * Write side of the card, alert, wish list, deck and folder tables. Each writer reports failures
     * to Crashlytics and rethrows, except createOrUpdateWishListCardV2 and addOrReplaceDeckCard.
     */

    /* FOLDER CARD */

    private void newFolderCard(SQLiteDatabase db, FolderCardModel folderCardModel, boolean fromWebService) {
        try {
            // A null db makes the method open its own writable handle; callers inside a
            // transaction pass theirs so the write joins it.
            if (db == null) { db = getWritableDatabase(); }

            // Only server rows that already have an id are cleared first; local rows without one
            // get a new UUID below.
            if (fromWebService && folderCardModel.getFriendlyId() != null) {
                deleteFolderCard(db, folderCardModel.getFriendlyId());
            }

            ContentValues values = new ContentValues();
            values.put("FK_PhysicalCard_Id", folderCardModel.getFK_PhysicalCard_Id());
            values.put("FK_GameCard_Id", folderCardModel.getFK_GameCard_Id());
            values.put("FK_Printing_Id", folderCardModel.getFK_Printing_Id());
            // getCondition() must be non-null; the enum name is stored as text.
            values.put("condition", folderCardModel.getCondition().name());
            values.put("fK_Language_Id", folderCardModel.getFK_Language_Id());
            values.put("Quantity", folderCardModel.getQuantity());
            values.put("tradeQuantity", folderCardModel.getTradeQuantity());
            values.put("priceBought", folderCardModel.getPriceBought());
            values.put("dateBought", folderCardModel.getDateBought());
            // A null altered flag is stored as 0.
            values.put("altered", (folderCardModel.getAltered() != null && folderCardModel.getAltered()) ? 1 : 0);
            // An existing id is kept so repeated writes of the same card hit the same row.
            values.put("friendlyId", folderCardModel.getFriendlyId() == null ? UUID.randomUUID().toString() : folderCardModel.getFriendlyId());
            values.put("FK_Folder_FriendlyId", folderCardModel.getFK_Folder_FriendlyId());
            values.put("deleted", NOT_DELETED);

            // Server rows keep the server's dataVersion and leave updatedAt null. Local writes
            // clear dataVersion and stamp updatedAt in milliseconds. Keep this split in every
            // writer below.
            if (fromWebService) {
                values.put("dataVersion", folderCardModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            // replace is SQLite INSERT OR REPLACE: a row conflicting on a unique constraint is
            // removed and this full row inserted, so unlisted columns take their defaults.
            db.replace("FolderCard", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Every item runs inside one transaction on the helper's shared writable database, so the
     * per-item writes join it. If any item throws, setTransactionSuccessful is skipped, all items
     * roll back and the exception is rethrown. The method therefore never returns false.
     */
    public boolean addFolderCardList(List<FolderCardModel> folderCardModelList) {
        SQLiteDatabase database = getWritableDatabase();

        try {
            database.beginTransaction();

            for (FolderCardModel folderCardModel : folderCardModelList) {
                addFolderCardOrUpdateQuantity(folderCardModel);
            }

            database.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        } finally {
            database.endTransaction();
        }
    }

    public boolean addFolderCardOrUpdateQuantity(FolderCardModel folderCardModel) {
        try {
            LogHelper.getInstance().debug("CardRepository", "addFolderCardOrUpdateQuantity started.");

            SQLiteDatabase database = getWritableDatabase();

            // soft-delete the previous folder card before inserting it again
            String previousFriendlyId = folderCardModel.getFriendlyId();

            if (previousFriendlyId != null) {
                database.execSQL(
                        "UPDATE FolderCard SET deleted = ?, updatedAt = strftime('%s','now') WHERE friendlyId = ?",
                        new String[]{"1", previousFriendlyId });

                LogHelper.getInstance().debug("CardRepository", "addFolderCardOrUpdateQuantity deleted previous foldercard first.");
            }

            String fkPhysicalCardId = String.valueOf(folderCardModel.getFK_PhysicalCard_Id());
            String fkGameCardId = String.valueOf(folderCardModel.getFK_GameCard_Id());
            String fkPrintingId = String.valueOf(folderCardModel.getFK_Printing_Id());
            String condition = folderCardModel.getCondition().name();
            String fkLanguageId = String.valueOf(folderCardModel.getFK_Language_Id());
            String tradeQuantity = String.valueOf(folderCardModel.getTradeQuantity());
            String priceBought = String.valueOf(folderCardModel.getPriceBought());
            String dateBought = String.valueOf(folderCardModel.getDateBought());
            String fkFolderFriendlyId = folderCardModel.getFK_Folder_FriendlyId();
            String quantity = String.valueOf(folderCardModel.getQuantity());
            // A fresh id is always generated, even when the model carries one; the old row is
            // soft-deleted above and the card comes back under this new id.
            String friendlyId = UUID.randomUUID().toString();
            // Stored as "1" or "0"; null counts as "0".
            String altered = String.valueOf((folderCardModel.getAltered() != null && folderCardModel.getAltered()) ? 1 : 0);
            String version = folderCardModel.getVersion();

            LogHelper.getInstance().debug("CardRepository", "addFolderCardOrUpdateQuantity. " +
                    "fkPhysicalCardId: " + fkPhysicalCardId +
                    ". condition: " + condition +
                    ". friendlyId: " + friendlyId +
                    ". dataVersion: " + version);

            // The array is bound by position to the placeholders of
            // NEW_OR_UPDATE_FOLDER_CARD_QUERY, so the key columns repeat once per group.
            // Reordering, adding or dropping one entry shifts every later binding. The version
            // slot gets the current time only when the model has no version; otherwise it binds
            // SQL NULL, as execSQL passes a null entry through as NULL.
            database.execSQL(QueryHelper.NEW_OR_UPDATE_FOLDER_CARD_QUERY, new String[]{
                    fkPhysicalCardId, fkGameCardId, fkPrintingId, condition, fkLanguageId,
                    fkPhysicalCardId, dateBought, fkPrintingId, condition, fkLanguageId, priceBought,
                    fkFolderFriendlyId,
                    tradeQuantity, priceBought, dateBought, altered,
                    (version == null ? String.valueOf(System.currentTimeMillis()) : null), String.valueOf(NOT_DELETED), fkFolderFriendlyId,
                    fkPhysicalCardId, dateBought, fkPrintingId, condition, fkLanguageId, priceBought, fkFolderFriendlyId, friendlyId,
                    fkPhysicalCardId, dateBought, fkPrintingId, condition, fkLanguageId, priceBought, fkFolderFriendlyId, quantity,
                    fkPhysicalCardId, dateBought, fkPrintingId, condition, fkLanguageId, priceBought, fkFolderFriendlyId, version
            });

            LogHelper.getInstance().debug("CardRepository", "addFolderCardOrUpdateQuantity finished");
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Only Quantity and updatedAt change; an id matching no row updates nothing.
     */
    public void updateFolderCardQuantity(String friendlyId, int quantity) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Quantity", quantity);
            valuesToUpdate.put("updatedAt", System.currentTimeMillis());

            database.update("FolderCard", valuesToUpdate, "friendlyId=?", new String[]{friendlyId});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /* ALERT CARD */

    public void newAlertCard(AlertCardModel alertCardModel, boolean fromWebService) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("FK_PhysicalCard_Id", alertCardModel.getFK_PhysicalCard_Id());
            values.put("FK_Printing_Id", alertCardModel.getFK_CardPrinting_Id());
            values.put("StartDate", alertCardModel.getStartDate());
            values.put("LowerThreshold", alertCardModel.getLowerThreshold());
            values.put("HigherThreshold", alertCardModel.getHigherThreshold());
            values.put("NotifiedDate", alertCardModel.getNotifiedDate());
            values.put("ActiveStatus", alertCardModel.getActiveStatus().getValue());
            values.put("deleted", NOT_DELETED);
            // This overload always generates a new FriendlyId and ignores the model's; the private
            // overload below keeps it.
            values.put("FriendlyId", UUID.randomUUID().toString());

            if (fromWebService) {
                values.put("dataVersion", alertCardModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            database.replace("AlertCard", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    private void newAlertCard(SQLiteDatabase db, AlertCardModel alertCardModel, boolean fromWebService) {
        try {
            if (db == null) { db = getWritableDatabase(); }

            ContentValues values = new ContentValues();
            values.put("FK_PhysicalCard_Id", alertCardModel.getFK_PhysicalCard_Id());
            values.put("FK_Printing_Id", alertCardModel.getFK_CardPrinting_Id());
            values.put("StartDate", alertCardModel.getStartDate());
            values.put("LowerThreshold", alertCardModel.getLowerThreshold());
            values.put("HigherThreshold", alertCardModel.getHigherThreshold());
            values.put("NotifiedDate", alertCardModel.getNotifiedDate());
            values.put("ActiveStatus", alertCardModel.getActiveStatus().getIntValue());
            values.put("deleted", NOT_DELETED);
            values.put("FriendlyId", alertCardModel.getFriendlyId() == null ? UUID.randomUUID().toString() : alertCardModel.getFriendlyId());

            if (fromWebService) {
                values.put("dataVersion", alertCardModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            db.replace("AlertCard", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    public void updateAlertCard(AlertCardModel alertCardModel, boolean fromWebService, boolean syncOperation) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues values = new ContentValues();
            values.put("FK_PhysicalCard_Id", alertCardModel.getFK_PhysicalCard_Id());
            values.put("FK_Printing_Id", alertCardModel.getFK_CardPrinting_Id());
            values.put("StartDate", alertCardModel.getStartDate());
            values.put("LowerThreshold", alertCardModel.getLowerThreshold());
            values.put("HigherThreshold", alertCardModel.getHigherThreshold());
            values.put("NotifiedDate", alertCardModel.getNotifiedDate());
            values.put("ActiveStatus", alertCardModel.getActiveStatus().getIntValue());
            values.put("deleted", NOT_DELETED);
            values.put("FriendlyId", alertCardModel.getFriendlyId() == null ? UUID.randomUUID().toString() : alertCardModel.getFriendlyId());

            // Local updates leave dataVersion out of the values. Because replace inserts a whole
            // new row, the column takes its default rather than the prior value.
            if (fromWebService) {
                values.put("dataVersion", alertCardModel.getVersion());

                // A sync write from the server is still stamped with the current time.
                if (syncOperation) {
                    values.put("updatedAt", System.currentTimeMillis());
                } else {
                    values.putNull("updatedAt");
                }
            } else {
                values.put("updatedAt", System.currentTimeMillis());
            }

            alertCardModel.getFriendlyId();
            database.replace("AlertCard", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /* WISH LIST */

    public String createOrUpdateWishListCardV2(WishListCardModel wishListCardModel) {
        SQLiteDatabase database = getWritableDatabase();
        String newFriendlyId = null;

        try {
            try {
                database.beginTransaction();

                long fkPhysicalCardId = wishListCardModel.getFK_PhysicalCard_Id();
                String fkFolderFriendlyId = getWishListCreatedFriendlyId();

                // "0" and null both count as no wish list id; the first entry of the unfiltered
                // layout list is then used, or "" when the list is empty.
                if (fkFolderFriendlyId == null || fkFolderFriendlyId.equals("0")) {
                    // fall back to the first wish list, if any
                    List<WishListCardLayoutModel> wishListCardLayoutModelList = getWishListCardsLayout("");
                    if (wishListCardLayoutModelList.size() > 0) {
                        WishListCardLayoutModel wishListCardLayoutModel = wishListCardLayoutModelList.get(0);
                        fkFolderFriendlyId = wishListCardLayoutModel.getWishListCardFriendlyId();
                    } else {
                        fkFolderFriendlyId = "";
                    }
                }

                // An empty id reaching this check leaves the method without writing and returns
                // null.
                boolean fkFolderFriendlyIdIsReal = fkFolderFriendlyId != null && !fkFolderFriendlyId.equals("0") && !fkFolderFriendlyId.equals("");

                if (fkFolderFriendlyIdIsReal) {
                    if (fkPhysicalCardId == 0) {
                        FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("WishList fkPhysicalCardId is fucked: " + new Gson().toJson(wishListCardModel)));
                        LogHelper.getInstance().debug("CardRepository", "WishList fkPhysicalCardId is fucked: " + new Gson().toJson(wishListCardModel));
                    } else {
                        long fkGameCardId = wishListCardModel.getFK_GameCard_Id();
                        Long fkPrintingId = wishListCardModel.getFK_Printing_Id();
                        ConditionEnumServiceEnum condition = wishListCardModel.getCondition();
                        Long fkLanguageId = wishListCardModel.getFK_Language_Id();
                        int quantity = wishListCardModel.getQuantity();

                        String previousFriendlyId = wishListCardModel.getFriendlyId();
                        String dataVersion = wishListCardModel.getVersion();
                        newFriendlyId = UUID.randomUUID().toString();

                        // This soft delete shares the transaction with the insert below, so it
                        // only sticks if the insert succeeds.
                        if (previousFriendlyId != null) {
                            database.execSQL(
                                    "update WishListCard set deleted = 1, updatedAt = strftime('%s','now') where friendlyId = ?",
                                    new String[]{previousFriendlyId});
                        }

                        // Bound by position to NEW_OR_UPDATE_WISH_LIST_CARD_QUERY in five groups,
                        // ending with the data version. String.valueOf turns a null Long or
                        // condition into the text "null", not SQL NULL.
                        String[] args = new String[]{
                                String.valueOf(fkPhysicalCardId), String.valueOf(fkGameCardId), String.valueOf(fkPrintingId), String.valueOf(condition), String.valueOf(fkLanguageId), fkFolderFriendlyId,

                                String.valueOf(fkPhysicalCardId), String.valueOf(fkPrintingId), String.valueOf(condition), String.valueOf(fkLanguageId), fkFolderFriendlyId,

                                newFriendlyId, String.valueOf(fkPhysicalCardId), String.valueOf(fkPrintingId), String.valueOf(condition), String.valueOf(fkLanguageId), fkFolderFriendlyId,

                                String.valueOf(quantity), String.valueOf(fkPhysicalCardId), String.valueOf(fkPrintingId), String.valueOf(condition), String.valueOf(fkLanguageId), fkFolderFriendlyId,

                                dataVersion
                        };

                        database.execSQL(QueryHelper.NEW_OR_UPDATE_WISH_LIST_CARD_QUERY, args);

                        database.setTransactionSuccessful();
                    }
                } else {
                    FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("WishList friendlyid is fucked: " + new Gson().toJson(wishListCardModel)));
                    LogHelper.getInstance().debug("CardRepository", "WishList friendlyid is fucked: " + new Gson().toJson(wishListCardModel));
                }
            } catch (Exception ex) {
                FirebaseCrashlyticsHelper.nonFatalException(ex);
                ex.printStackTrace();
            }
        } finally {
            database.endTransaction();
        }

        return newFriendlyId;
    }

    /**
     * A matching card that was soft-deleted is revived under its old id and version. A live match
     * has its quantity added to, e.g. 2 stored plus 3 requested gives 5. Without a match a new row
     * is written. These steps do not share a transaction.
     */
    public void addWishListCardOrUpdateQuantity(WishListCardModel wishListCardModel, boolean newOrUpdate) {
        WishListCardModel existingWishListCardCopy = checkIfWishListCardExistsInFolder(wishListCardModel);

        if (existingWishListCardCopy != null) {
            // update or replace if it have been previously deleted
            if (existingWishListCardCopy.getDeleted()) {
                wishListCardModel.setFriendlyId(existingWishListCardCopy.getFriendlyId());
                wishListCardModel.setVersion(existingWishListCardCopy.getVersion());
                updateWishListCard(wishListCardModel, true, true);
            } else {
                int totalQuantity = existingWishListCardCopy.getQuantity() + wishListCardModel.getQuantity();
                updateWishListCardQuantity(existingWishListCardCopy.getFriendlyId(), totalQuantity);
            }
        } else {
            newWishListCard(null, wishListCardModel, newOrUpdate);
        }
    }

    public void updateWishListCardQuantity(String friendlyId, int quantity) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Quantity", quantity);
            valuesToUpdate.put("updatedAt", System.currentTimeMillis());

            database.update("WishListCard", valuesToUpdate, "friendlyId=?", new String[]{friendlyId});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * The trade list has no own table; it is the tradeQuantity column of FolderCard.
     */
    private void updateTradeListQuantity(String friendlyId, int quantity) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("tradeQuantity", quantity);
            contentValues.put("updatedAt", System.currentTimeMillis());

            database.update("FolderCard", contentValues, "friendlyId=?", new String[] { friendlyId });
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /* DECK */

    public void newDeck(SQLiteDatabase db, DeckModel deckModel, boolean fromWebService) {
        try {
            // A null db makes the method use the helper's writable database.
            if (db == null) { db = getWritableDatabase(); }

            ContentValues values = new ContentValues();
            values.put("Name", deckModel.getName());
            values.put("FK_CoverCard_Id", deckModel.getFK_CoverCard_Id());
            values.put("friendlyId", deckModel.getFriendlyId() == null ? UUID.randomUUID().toString() : deckModel.getFriendlyId());
            values.put("deleted", NOT_DELETED);
            // ORDER is an SQL keyword, so the column name must stay bracketed.
            values.put("[order]", deckModel.getOrder());

            if (fromWebService) {
                values.put("dataVersion", deckModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            db.replace("Deck", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /* DECK CARD */

    public void newDeckCard(SQLiteDatabase db, DeckCardModel deckCardModel, boolean fromWebService) {
        try {
            if (db == null) { db = getWritableDatabase(); }

            if (fromWebService && deckCardModel.getFriendlyId() != null) {
                deleteDeckCard(db, deckCardModel.getFriendlyId());
            }

            ContentValues values = new ContentValues();
            values.put("FK_GameCard_Id", deckCardModel.getFK_GameCard_Id());
            values.put("FK_Layout_Id", deckCardModel.getFK_Layout_Id());
            values.put("Quantity", deckCardModel.getQuantity());
            values.put("Type", deckCardModel.getType().getIntValue());
            values.put("friendlyId", deckCardModel.getFriendlyId() == null ? UUID.randomUUID().toString() : deckCardModel.getFriendlyId());
            values.put("FK_Deck_FriendlyId", deckCardModel.getFK_Deck_FriendlyId());
            values.put("deleted", NOT_DELETED);

            if (fromWebService) {
                values.put("dataVersion", deckCardModel.getVersion());
                values.putNull("updatedAt");
            } else {
                values.putNull("dataVersion");
                values.put("updatedAt", System.currentTimeMillis());
            }

            db.replace("DeckCard", null, values);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Matches on game card id, deck and type, so the same card as a different type becomes a
     * separate row. A deleted match is revived with its id and version; a live match gets
     * quantities summed.
     */
    public void addDeckCardOrUpdateQuantity(DeckCardModel deckCardModel) {
        DeckCardModel existingDeckCardCopy = getDeckCardFromGameCardId(deckCardModel.getFK_GameCard_Id(), deckCardModel.getFK_Deck_FriendlyId(), deckCardModel.getType().getIntValue());

        if (existingDeckCardCopy != null) {
            if (existingDeckCardCopy.getDeleted()) {
                deckCardModel.setFriendlyId(existingDeckCardCopy.getFriendlyId());
                deckCardModel.setVersion(existingDeckCardCopy.getVersion());
                replaceDeckCard(deckCardModel, true, true);
            } else {
                int totalQuantity = existingDeckCardCopy.getQuantity() + deckCardModel.getQuantity();
                updateDeckCardQuantity(existingDeckCardCopy.getFriendlyId(), totalQuantity);
            }
        } else {
            newDeckCard(null, deckCardModel, false);
        }
    }

    /**
     * Unlike the other writers, this reports failure by returning false rather than rethrowing.
     * The model's friendlyId is kept when present.
     */
    public boolean addOrReplaceDeckCard(DeckCardModel deckCardModel) {
        SQLiteDatabase database = getWritableDatabase();

        try {
            database.beginTransaction();

            long fkGameCardId = deckCardModel.getFK_GameCard_Id();
            long fkLayoutId = deckCardModel.getFK_Layout_Id();
            int type = deckCardModel.getType().getIntValue();
            String fkDeckFriendlyId = deckCardModel.getFK_Deck_FriendlyId();
            String newFriendlyId = deckCardModel.getFriendlyId() == null ? UUID.randomUUID().toString() : deckCardModel.getFriendlyId();
            int quantity = deckCardModel.getQuantity();

            // Bound by position to NEW_OR_UPDATE_DECK_CARD_QUERY; the first group stamps the
            // current time and deleted = 0.
            String[] args = new String[]{
                    String.valueOf(fkGameCardId), String.valueOf(fkLayoutId), String.valueOf(System.currentTimeMillis()), String.valueOf(NOT_DELETED), String.valueOf(type), fkDeckFriendlyId,
                    String.valueOf(fkGameCardId), String.valueOf(type), fkDeckFriendlyId, newFriendlyId,
                    String.valueOf(fkGameCardId), String.valueOf(type), fkDeckFriendlyId,
                    String.valueOf(quantity), String.valueOf(fkGameCardId), String.valueOf(type), fkDeckFriendlyId
            };

            database.execSQL(QueryHelper.NEW_OR_UPDATE_DECK_CARD_QUERY, args);

            database.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            return false;
        } finally {
            database.endTransaction();
        }
    }

    public void updateDeckCardQuantity(String friendlyId, int quantity) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues valuesToUpdate = new ContentValues();
            valuesToUpdate.put("Quantity", quantity);
            valuesToUpdate.put("updatedAt", System.currentTimeMillis());

            database.update("DeckCard", valuesToUpdate, "friendlyId=?", new String[]{friendlyId});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /* FOLDER */

    public void updateFolderWithLayoutModel(FolderLayoutModel folderLayoutModel) {
        try {
            SQLiteDatabase database = getWritableDatabase();

            ContentValues contentValues = new ContentValues();
            contentValues.put("Name", folderLayoutModel.getName());
            contentValues.put("FK_CoverCard_Id", folderLayoutModel.getLayoutId());
            contentValues.put("updatedAt", System.currentTimeMillis());
            // The bracketed name quotes the ORDER keyword.
            contentValues.put("[order]", folderLayoutModel.getOrder());

            // String.valueOf keeps the where argument a string whatever the id's type.
            database.update("Folder", contentValues, "friendlyId=?", new String[]{String.valueOf(folderLayoutModel.getFolderFriendlyId())});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Local store for folders, decks, wish lists and their cards. Each write method records the
     * failure as a non-fatal crash report and then rethrows. The exceptions are
     * updateFolderCardTradeQuantity and the two batch methods that return a boolean, which report
     * failure through their return value instead.
     */

	// region Update

	public void updateFolder(FolderModel folder, boolean fromNetwork) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("friendlyId", folder.getFriendlyId());
			values.put("Name", folder.getName());
			// Every upsert writes deleted = 0, so saving a row that was marked for deletion makes
			// it live again.
			values.put("deleted", NOT_DELETED);
			values.put("FK_CoverCard_Id", folder.getFK_CoverCard_Id());

			// Network writes store the server's dataVersion and clear updatedAt. Local writes
			// stamp updatedAt with the current time and leave dataVersion out.
			if (fromNetwork) {
				values.put("dataVersion", folder.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			// replace() is INSERT OR REPLACE, so the old row is deleted and a new one inserted.
			// Any column not put here takes the table default rather than keeping its previous
			// value.
			db.replace("Folder", null, values);
		} catch (Exception exception) {
			LogHelper.getInstance().error("CardRepository", "updateFolder", exception);
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	public void updateFolderCoverCard(long coverCardId, String folderFriendlyId) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("FK_CoverCard_Id", coverCardId);
			values.put("updatedAt", System.currentTimeMillis());

			// This is an update, not an upsert. If no Folder row has this friendlyId, nothing
			// changes and no error is raised.
			db.update("Folder", values, "friendlyId=?", new String[]{folderFriendlyId});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void updateFolderCard(FolderCardModel folderCard, boolean fromNetwork, boolean onlySaveIfNotDeleted) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", folderCard.getFriendlyId());
			values.put("FK_PhysicalCard_Id", folderCard.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", folderCard.getFK_GameCard_Id());
			values.put("FK_Printing_Id", folderCard.getFK_Printing_Id());
			values.put("condition", folderCard.getCondition().name());
			values.put("fK_Language_Id", folderCard.getFK_Language_Id());
			values.put("Quantity", folderCard.getQuantity());
			values.put("tradeQuantity", folderCard.getTradeQuantity());
			values.put("priceBought", folderCard.getPriceBought());
			values.put("dateBought", folderCard.getDateBought());
			values.put("deleted", NOT_DELETED);
			// When the model has no folder id, the column is left out: the update below keeps the
			// stored folder, and a new row takes the column's default.
			if (folderCard.getFK_Folder_FriendlyId() != null) {
				values.put("FK_Folder_FriendlyId", folderCard.getFK_Folder_FriendlyId());
			}
			if (fromNetwork) {
				values.put("dataVersion", folderCard.getVersion());
				// Even data that came from the network gets a fresh updatedAt when
				// onlySaveIfNotDeleted is set. Otherwise updatedAt is cleared, as in the other
				// network writes.
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			// the row of this friendlyId changes in place: a key that another row holds raises the
			// constraint, and the merge below runs
			if (db.update("FolderCard", values, "friendlyId=?", new String[]{folderCard.getFriendlyId()}) == 0)
				db.replace("FolderCard", null, values);
		} catch (SQLiteConstraintException sqlConstraintEx) {
			// This merge path is the only place a constraint failure is handled. If no matching
			// card is found in the folder, nothing is written and the exception is not rethrown.
			// For example, 3 stored plus 2 incoming gives Quantity 5, and the same adding is done
			// for tradeQuantity.
			FolderCardModel folderCardInDb = checkIfFolderCardExistsInFolder(folderCard);
			if (folderCardInDb != null) {
				// Merge the quantities into the card already in the folder and drop the duplicate
				updateFolderCardQuantity(folderCardInDb.getFriendlyId(), folderCardInDb.getQuantity() + folderCard.getQuantity());
				updateTradeListQuantity(folderCardInDb.getFriendlyId(), folderCardInDb.getTradeQuantity() + folderCard.getTradeQuantity());
				// The incoming card's id is passed through the usual mark-for-deletion rules, not
				// deleted directly.
				markFolderCardToBeDeleted(folderCard.getFriendlyId());
			}
		}catch (Exception exception){
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	private void updateWishList(WishListModel model, boolean fromNetwork) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("Name", model.getName());
			values.put("friendlyId", model.getFriendlyId());
			values.put("deleted", NOT_DELETED);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("WishList", null, values);
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean updateWishListCard(WishListCardModel model, boolean fromNetwork,
			boolean onlySaveIfNotDeleted) {

		// This method always returns true when it returns at all. Any failure is rethrown instead.
		boolean saved = true;

		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_PhysicalCard_Id", model.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Printing_Id", model.getFK_Printing_Id());
			values.put("condition", model.getCondition().name());
			values.put("fK_Language_Id", model.getFK_Language_Id());
			values.put("Quantity", model.getQuantity());
			values.put("deleted", NOT_DELETED);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("WishListCard", null, values);
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

		return saved;
	}

	public boolean updateWishListCard(WishListCardModel model) {
		boolean saved = true;
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_PhysicalCard_Id", model.getFK_PhysicalCard_Id());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Printing_Id", model.getFK_Printing_Id());
			values.put("condition", model.getCondition().name());
			values.put("fK_Language_Id", model.getFK_Language_Id());
			values.put("Quantity", model.getQuantity());
			values.put("deleted", NOT_DELETED);
			values.put("updatedAt", System.currentTimeMillis());
			values.put("dataVersion", model.getVersion());

			// Unlike the overload above, this only updates an existing row and never inserts one.
			// It sets dataVersion and updatedAt together.
			db.update("WishListCard", values, "friendlyId=?", new String[]{String.valueOf(model.getFriendlyId())});

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

		return saved;
	}

	public boolean updateFolderCardsTradeQuantity(List<String> listFolderCardFriendlyId, int newTradeQuantity) {
		final SQLiteDatabase db = this.getWritableDatabase();
		boolean saved = false;
		try {
			// getWritableDatabase() hands back the same cached database, so each per-card update
			// joins this transaction.
			db.beginTransaction();
			for (final String friendlyId : listFolderCardFriendlyId) {
				saved = updateFolderCardTradeQuantity(friendlyId, newTradeQuantity);
			}
			saved = true;
			db.setTransactionSuccessful();
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}

		return saved;
	}

	public boolean updateFolderCardTradeQuantity(String folderCardFriendlyId, int newTradeQuantity) {
		boolean saved = true;
		try {
			final SQLiteDatabase db = this.getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("tradeQuantity", newTradeQuantity);
			values.put("updatedAt", System.currentTimeMillis());

			// Errors here are caught and turned into a false return. They are not rethrown.
			db.update("FolderCard", values, "friendlyId=?", new String[]{folderCardFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			saved = false;
		}

		return saved;
	}

	public void updateDeckWithLayoutModel(DeckLayoutModel deckLayoutModel) {
		try {
			SQLiteDatabase db = getWritableDatabase();
			final ContentValues values = new ContentValues();
			values.put("Name", deckLayoutModel.getName());
			values.put("FK_CoverCard_Id", deckLayoutModel.getLayoutId());
			values.put("updatedAt", System.currentTimeMillis());
			// The column name is bracketed because "order" is an SQL keyword.
			values.put("[order]", deckLayoutModel.getOrder());
			// The Deck row is matched on the model's folder friendly id. Only Name, cover, order
			// and updatedAt change; deleted and dataVersion are left as they are.
			db.update("Deck", values, "friendlyId=?", new String[]{String.valueOf(deckLayoutModel.getFolderFriendlyId())});
		}
		catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void updateDeck(DeckModel deck, boolean fromNetwork) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("Name", deck.getName());
			values.put("FK_CoverCard_Id", deck.getFK_CoverCard_Id());
			values.put("deleted", NOT_DELETED);
			values.put("friendlyId", deck.getFriendlyId());

			if (fromNetwork) {
				values.put("dataVersion", deck.getVersion());
				values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("Deck", null, values);
		} catch (Exception exception) {
			LogHelper.getInstance().error("CardRepository", "updateDeck", exception);
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			throw exception;
		}
	}

	public void updateDeckCoverCard(long coverCardId, String deckFriendlyId) {
		try {
			final SQLiteDatabase db = this.getWritableDatabase();
			final ContentValues values = new ContentValues();

			values.put("FK_CoverCard_Id", coverCardId);
			values.put("updatedAt", System.currentTimeMillis());

			db.update("Deck", values, "friendlyId=?", new String[]{deckFriendlyId});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	/**
	 * Update only, so a DeckCard that is not yet stored is not inserted. replaceDeckCard is the
	 * method that inserts.
	 */
	public void updateDeckCard(DeckCardModel model) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Layout_Id", model.getFK_Layout_Id());
			values.put("Quantity", model.getQuantity());
			values.put("Type", model.getType().getIntValue());
			values.put("FK_Deck_FriendlyId", model.getFK_Deck_FriendlyId());
			values.put("deleted", NOT_DELETED);
			values.put("updatedAt", System.currentTimeMillis());

			db.update("DeckCard", values, "friendlyId=?", new String[]{model.getFriendlyId()});
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

	}

	public void replaceDeckCard(DeckCardModel model, boolean fromNetwork,
			boolean onlySaveIfNotDeleted) {

		try {
			SQLiteDatabase db = getWritableDatabase();

			final ContentValues values = new ContentValues();
			values.put("friendlyId", model.getFriendlyId());
			values.put("FK_GameCard_Id", model.getFK_GameCard_Id());
			values.put("FK_Layout_Id", model.getFK_Layout_Id());
			values.put("Quantity", model.getQuantity());
			values.put("Type", model.getType().getIntValue());
			values.put("FK_Deck_FriendlyId", model.getFK_Deck_FriendlyId());
			values.put("deleted", NOT_DELETED);

			if (fromNetwork) {
				values.put("dataVersion", model.getVersion());
				if (onlySaveIfNotDeleted)
					values.put("updatedAt", System.currentTimeMillis());
				else
					values.putNull("updatedAt");
			} else {
				values.put("updatedAt", System.currentTimeMillis());
			}

			db.replace("DeckCard", null, values);
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	// endregion Update

	// region Delete

	public void markWishListCardsToBeDeleted(List<String> wishListCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// Every card is marked inside one transaction. The first failure skips
			// setTransactionSuccessful, so endTransaction rolls back the whole batch, and the
			// exception is then rethrown.
			db.beginTransaction();
			for (String friendlyId : wishListCardsToDelete) {
				markWishListCardToBeDeleted(friendlyId);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	public void markWishListCardToBeDeleted(String wishListCardFriendlyId) {
		try {
			SQLiteDatabase db = getWritableDatabase();

			final WishListCardModel wishListCardModel = getWishListCard(wishListCardFriendlyId);
			// A row with no server version, either null or the literal string "null", has never
			// been synced, so it is removed outright. A synced row is only flagged deleted = 1
			// with a fresh updatedAt.
			if (wishListCardModel.getVersion() == null || wishListCardModel.getVersion().equals("null")) {
				deleteWishListCard(db, wishListCardFriendlyId);
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", DELETED);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("WishListCard", values, "friendlyId=?",
						new String[]{wishListCardFriendlyId});
			}
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean markFolderToBeDeleted(String folderFriendlyId) {
		try {
			final FolderModel folderModel = getFolder(folderFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();

			// Folders follow the same rule as cards. An unsynced folder is hard-deleted together
			// with its cards, while a synced one is flagged along with every FolderCard that
			// points to it.
			if (folderModel.getVersion() == null || folderModel.getVersion().equals("null")) {
				deleteFolder(db, folderFriendlyId);
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", DELETED);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("Folder", values, "friendlyId=?",
						new String[]{folderFriendlyId});
				// The same values object is reused, so the folder's cards get the same deleted
				// flag and timestamp as the folder itself.
				db.update("FolderCard", values, "FK_Folder_FriendlyId=?", new String[]{folderFriendlyId});
			}

			return true;

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void markAlertCardToBeDeleted(String alertCardFriendlyId) {
		try {
			final AlertCardModel model = getAlertCard(alertCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			if (model.getVersion() == null || model.getVersion().equals("null")) {
				deleteAlertCard(db, model.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", DELETED);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("AlertCard", values, "FriendlyId=?",
						new String[]{alertCardFriendlyId});
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public boolean markDeckCardsToBeDeleted(List<String> deckCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		boolean success = false;
		try {
			// If a card fails, markDeckCardToBeDeleted rethrows. The transaction then rolls back
			// and this method returns false instead of propagating the error.
			db.beginTransaction();
			for (String friendlyId : deckCardsToDelete) {
				success = markDeckCardToBeDeleted(friendlyId);
			}
			success = true;
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
		return success;
	}

	public boolean markDeckCardToBeDeleted(String deckCardFriendlyId) {
		boolean successfull = false;
		try {
			SQLiteDatabase db = getWritableDatabase();

			final DeckCardModel deckCardModelInDb = getDeckCard(deckCardFriendlyId);

			if (deckCardModelInDb.getVersion() == null || deckCardModelInDb.getVersion()
					.equals("null")) {
				deleteDeckCard(db, deckCardModelInDb.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", DELETED);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("DeckCard", values, "friendlyId=?",
						new String[]{deckCardFriendlyId});
				successfull = true;
			}
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
		return successfull;
	}

	public void markFolderCardsToBeDeleted(List<String> deckCardsToDelete) {
		SQLiteDatabase db = getWritableDatabase();
		try {
			// As with wish-list cards, one failure rolls back the whole batch and is rethrown.
			db.beginTransaction();
			for (String friendlyId : deckCardsToDelete) {
				markFolderCardToBeDeleted(friendlyId);
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		} finally {
			db.endTransaction();
		}
	}

	public void markFolderCardToBeDeleted(String folderCardFriendlyId) {
		try {
			final FolderCardModel folderCardModelInDb = getFolderCard(folderCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			if (folderCardModelInDb.getVersion() == null || folderCardModelInDb.getVersion()
					.equals("null")) {
				deleteFolderCard(db, folderCardModelInDb.getFriendlyId());
			} else {
				final ContentValues values = new ContentValues();
				values.put("deleted", DELETED);
				values.put("updatedAt", System.currentTimeMillis());

				db.update("FolderCard", values, "friendlyId=?",
						new String[]{folderCardFriendlyId});
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	public void markFolderCardToBeDeletedMassScan(String folderCardFriendlyId) {
		try {
			final FolderCardModel folderCardModelInDb = getFolderCard(folderCardFriendlyId);
			final SQLiteDatabase db = this.getWritableDatabase();
			// A mass scan removes one copy at a time, for example Quantity 3 becomes 2. Only a
			// card with Quantity exactly 1 goes through the delete-or-flag rule.
			if (folderCardModelInDb.getQuantity() != 1) {
				updateFolderCardQuantity(folderCardFriendlyId, folderCardModelInDb.getQuantity() - 1);
				return;
			} else {
				if (folderCardModelInDb.getVersion() == null || folderCardModelInDb.getVersion()
						.equals("null")) {
					deleteFolderCard(db, folderCardModelInDb.getFriendlyId());
				} else {
					final ContentValues values = new ContentValues();
					values.put("deleted", DELETED);
					values.put("updatedAt", System.currentTimeMillis());

					db.update("FolderCard", values, "friendlyId=?",
							new String[]{folderCardFriendlyId});
				}
			}

		} catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteDeckCard(SQLiteDatabase db, String deckCardFriendlyId) {
		try{
			// Callers may pass null. The helper then opens the writable database itself, which is
			// the same cached instance.
			if (db == null) db = this.getWritableDatabase();
			db.delete("DeckCard", "friendlyId =?",
					new String[]{deckCardFriendlyId});
		}catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private boolean deleteFolderCard(SQLiteDatabase db, String friendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("FolderCard", "friendlyId =?", new String[]{friendlyId});
			return true;
		}catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteAlertCard(SQLiteDatabase db, String friendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("AlertCard", "FriendlyId =?",
					new String[]{friendlyId});
		}catch (Exception e) {
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteFolder(SQLiteDatabase db, String folderFriendlyId) {
		try {
			if (db == null) db = this.getWritableDatabase();
			// The folder row and its cards are deleted as two separate statements, so only a
			// surrounding transaction would make them atomic.
			db.delete("Folder", "friendlyId=?", new String[]{folderFriendlyId});
			db.delete("FolderCard", "FK_Folder_FriendlyId =?", new String[]{folderFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteWishList(SQLiteDatabase db, String wishListFriendlyId) {
		try {
			if (db == null) db = this.getWritableDatabase();
			db.delete("WishList", "friendlyId=?", new String[]{wishListFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}

	}

	private void deleteUserDevice(SQLiteDatabase db, String userDeviceFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("UserDevice", "friendlyId=?",
					new String[]{userDeviceFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deletePreferences(SQLiteDatabase db, String preferencesFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("Preferences", "friendlyId=?",
					new String[]{preferencesFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	private void deleteNotification(SQLiteDatabase db, String notificationFriendlyId) {
		try{
			if (db == null) db = this.getWritableDatabase();
			db.delete("Notification", "friendlyId=?",
					new String[]{notificationFriendlyId});
		} catch (Exception e){
			FirebaseCrashlyticsHelper.nonFatalException(e);
			e.printStackTrace();
			throw e;
		}
	}

	// endregion Delete



    /**
     * A null db opens the writable database. Errors are logged and then rethrown to the caller.
     */
    private void deleteWishListCard(@Nullable SQLiteDatabase db, String wishListCardId) {
        try {
            if(db == null) db = getWritableDatabase();

            db.delete("WishListCard", "friendlyId=?", new String[] { wishListCardId });
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * The deck row is removed first, then its cards. A null db opens the writable database.
     */
    private void deleteDeck(@Nullable SQLiteDatabase db, String deckId) {
        try {
            if(db == null) db = getWritableDatabase();

            db.delete("Deck", "friendlyId=?", new String[] { deckId });
            db.delete("DeckCard", "FK_Deck_FriendlyId=?", new String[] { deckId });
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    public boolean markDeckToBeDeleted(String deckFriendlyId) {
        try {
            SQLiteDatabase db = getWritableDatabase();

            DeckModel deckModel = getDeck(deckFriendlyId);

            if(deckModel.equals("null") || deckModel.getVersion() == null) {
                // Deck has no version: delete it outright
                this.deleteDeck(db, deckFriendlyId);
            } else {
                // A deck that has a version is only flagged as deleted, and its DeckCard rows get
                // the same flag and timestamp.
                ContentValues contentValues = new ContentValues();
                contentValues.put("deleted", DELETED);
                contentValues.put("updatedAt", System.currentTimeMillis());
                db.update("Deck", contentValues, "friendlyId=?", new String[] { deckFriendlyId });
                db.update("DeckCard", contentValues,"FK_Deck_FriendlyId=?", new String[] { deckFriendlyId });
            }

            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    public  boolean moveMultipleFolderCards(@NonNull List<FolderCardLayoutModel> folderCards, @NonNull String destinationFolderFriendlyId)
    {
        // An empty list returns false. Each card is moved with its full quantity and trade
        // quantity in its own transaction. Stopping at the first failure keeps the moves already
        // committed.
        boolean operationSuccessful = false;
        for (FolderCardLayoutModel f : folderCards) {
            operationSuccessful = this.moveFolderCard(f.getQuantity(), f.getTradeQuantity(), f, destinationFolderFriendlyId);
            if(!operationSuccessful) {
                break;
            }
        }

        return operationSuccessful;
    }
    /**
     * Moves quantityToMove copies from the origin folder card into the destination folder inside
     * one transaction. Returns true both when rows were written and when the input made it skip
     * all writes. It returns false only when an exception was caught, and in that case nothing is
     * committed.
     */
    public boolean moveFolderCard(int quantityToMove, int tradeQuantityToMove, @NonNull FolderCardLayoutModel folderCard, @NonNull String destinationFolderFriendlyId ) {
        @NonNull
        SQLiteDatabase db = getWritableDatabase();

        try {
            db.beginTransaction();

            // An empty destination id or "0" writes nothing, yet the empty transaction is still
            // committed and true is returned.
            if(StringHelper.isNotNullOrEmpty(destinationFolderFriendlyId) && !destinationFolderFriendlyId.equals("0")) {
                Integer originQuantity = folderCard.getQuantity();
                Integer originTradeQuantity = folderCard.getTradeQuantity();
                Long physicalCardId = folderCard.getPhysicalCardId();

                // If the quantity, the trade quantity or the physical card id is null, the call
                // likewise writes nothing and reports success.
                if(originQuantity != null && originTradeQuantity != null && physicalCardId != null) {
                    String originFolderCardFriendlyId = folderCard.getFolderCardFriendlyId();
                    long gameCardId = folderCard.getGameCardId() == null ? 0 : folderCard.getGameCardId();
                    // A null printing falls back to 1, which getFolders prices with the normal
                    // market price column rather than the foil one.
                    long printingId = folderCard.getPrintingId() == null ? 1 : folderCard.getPrintingId();
                    ConditionEnumAppEnum condition = folderCard.getCondition() == null ? ConditionEnumAppEnum.NearMint : folderCard.getCondition();
                    long addedLanguageId = folderCard.getLanguageId() == null ? 0 : folderCard.getLanguageId();
                    // The price is stored in cents, rounded, so 2.5 becomes 250 and 19.99 becomes
                    // 1999.
                    int addedPriceBought = folderCard.getPriceBought() == null ? 0 : Math.round(folderCard.getPriceBought() * 100);
                    int addedDateBought = folderCard.getDateBought() == null ? 0 : folderCard.getDateBought();
                    int addedAltered = folderCard.getAltered() == null ? 0 : folderCard.getAltered() ? 1 : 0;
                    boolean folderOperationSuccess = false;

                    // A fresh random id is handed to the query for the destination row.
                    String folderCardDestinationguid = UUID.randomUUID().toString();

                    if (quantityToMove == originQuantity) {
                        // Marking the origin folder card as deleted
                        db.execSQL("UPDATE FolderCard SET deleted = 1, updatedAt = strftime('%s','now') WHERE friendlyId = ?",  new String[] { originFolderCardFriendlyId });
                        folderOperationSuccess = true;
                    } else if (quantityToMove < originQuantity) {
                        // Decrementing the folder card
                        int newOriginQuantity = originQuantity - quantityToMove;
                        // The trade quantity is reduced by tradeQuantityToMove independently of
                        // the main quantity.
                        int newOriginTradeQuantity = originTradeQuantity - tradeQuantityToMove;
                        db.execSQL("UPDATE FolderCard SET Quantity = ?, tradequantity = ?, updatedAt = ? WHERE friendlyId = ?",  new String[] { String.valueOf(newOriginQuantity), String.valueOf(newOriginTradeQuantity), String.valueOf(System.currentTimeMillis()), originFolderCardFriendlyId });
                        folderOperationSuccess = true;
                    }

                    // A quantityToMove larger than the origin quantity matches neither branch
                    // above, so nothing is written and true is still returned.
                    if (folderOperationSuccess) {
                        // The values below are bound by position, so their order and count must
                        // match the placeholders in NEW_OR_UPDATE_FOLDER_CARD_QUERY exactly.
                        db.execSQL(QueryHelper.NEW_OR_UPDATE_FOLDER_CARD_QUERY,
                                new String[] {
                                        String.valueOf(physicalCardId), String.valueOf(gameCardId), String.valueOf(printingId), String.valueOf(condition), String.valueOf(addedLanguageId),
                                        String.valueOf(physicalCardId), String.valueOf(addedDateBought), String.valueOf(printingId), String.valueOf(condition), String.valueOf(addedLanguageId), String.valueOf(addedPriceBought), destinationFolderFriendlyId,
                                        String.valueOf(tradeQuantityToMove), String.valueOf(addedPriceBought), String.valueOf(addedDateBought), String.valueOf(addedAltered), String.valueOf(System.currentTimeMillis()), String.valueOf(NOT_DELETED), destinationFolderFriendlyId,
                                        String.valueOf(physicalCardId), String.valueOf(addedDateBought), String.valueOf(printingId), String.valueOf(condition), String.valueOf(addedLanguageId), String.valueOf(addedPriceBought), destinationFolderFriendlyId, folderCardDestinationguid,
                                        String.valueOf(physicalCardId), String.valueOf(addedDateBought), String.valueOf(printingId), String.valueOf(condition), String.valueOf(addedLanguageId), String.valueOf(addedPriceBought), destinationFolderFriendlyId, String.valueOf(quantityToMove),
                                        String.valueOf(physicalCardId), String.valueOf(addedDateBought), String.valueOf(printingId), String.valueOf(condition), String.valueOf(addedLanguageId), String.valueOf(addedPriceBought), destinationFolderFriendlyId, null
                                }
                            );
                    }
                }
            }

            db.setTransactionSuccessful();
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            db.endTransaction();
        }

        return false;
    }

    public List<FolderLayoutModel> getFolders(@Nullable String query) {
        List<FolderLayoutModel> folders = new ArrayList<FolderLayoutModel>();

        StringBuilder marketPriceColumnName = new StringBuilder();
        StringBuilder foilMarketPriceColumnName = new StringBuilder();
        // The preferred price index selects the column, so index 3 reads PRICE3. Folders use the
        // foil column for printing 2 and the normal column otherwise.
        marketPriceColumnName.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        foilMarketPriceColumnName.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

        List<String> args = null;
        boolean filterSet = StringHelper.isNotNullOrEmpty(query);
        if(filterSet) {
            args = new ArrayList<String>();
            // The filter is wrapped in % so that Name is matched as a substring anywhere.
            args.add("%" + query + "%");
        }

        Cursor cursor = null;
        try {
            // The left joins keep folders with no live cards, and their sums come back as NULL.
            String result =
                    " select " +
                            "SUM(CASE "+
                            "WHEN FolderCard.FK_Printing_Id == 1 THEN "+
                                    marketPriceColumnName.toString() +" "+
                            "WHEN FolderCard.FK_Printing_Id == 2 THEN "+
                                    foilMarketPriceColumnName.toString() +" "+
                            "ELSE "+marketPriceColumnName.toString()+" "+
                            "END * Quantity) as marketPrice, "+
                    "SUM(PriceBought * Quantity) as investedPrice, "+
                    "SUM(Quantity) as cardQuantity, "+
                    "FK_CoverCard_Id, Name, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD, "+
                    "Folder.friendlyId, " +
                    " Folder.[order] as FOLDER_ORDER "+
                    " from Folder "+
                    " left join FolderCard on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId and (FolderCard.deleted = 0 or FolderCard.deleted is null) "+ // Preserve Folder per card quantity
                    " left join CARDPRICE on FolderCard.FK_PhysicalCard_ID =CARDPRICE.FK_PhysicalCard_ID "+
                    " left join Layout as l on Folder.FK_CoverCard_Id = l.ID "+
                    " where  Folder.deleted = 0 "+
                    (filterSet ? " AND Name like ? " : "")+
                    " group by Folder.friendlyId "+
                    " order by folder.[order], folder.[rowid]";
            // Without a filter no arguments are bound, matching the missing placeholder.
            cursor = executeRawQuery(result, args == null ? null : args.toArray(new String[0]));

            while (cursor.moveToNext()) {
                FolderLayoutModel folderLayoutModel = new FolderLayoutModel();
                folderLayoutModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                folderLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folderLayoutModel.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folderLayoutModel.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                // Stored prices are in cents. A sum of 1250 becomes 12.5.
                folderLayoutModel.setInvestedValue(cursor.getFloat(cursor.getColumnIndexOrThrow("investedPrice"))/100f);
                folderLayoutModel.setCurrentValue(cursor.getFloat(cursor.getColumnIndexOrThrow("marketPrice"))/100f);
                // win value: (marketPrice - invested) / invested * 100
                folderLayoutModel.setWinValue((folderLayoutModel.getCurrentValue()-folderLayoutModel.getInvestedValue())/folderLayoutModel.getInvestedValue()*100.0);
                folderLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                folderLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                // A NULL order leaves the model's default order untouched.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("FOLDER_ORDER"))) {
                    folderLayoutModel.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("FOLDER_ORDER")));
                }
                folders.add(folderLayoutModel);
            }
        } catch (Exception ex) {
            // On error, the folders read before the failure are still returned.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folders;
    }

    /**
     * Loads every folder and scans for the id. Returns null when no folder matches or when an
     * error occurs.
     */
    public FolderLayoutModel getFolderLayoutModel(@NonNull String folderFriendlyId) {
        FolderLayoutModel folderModel = null;
        try {
            List<FolderLayoutModel> folders  = getFolders(null);
            if(folders != null) {
                Iterator<FolderLayoutModel> iterator = folders.iterator();
                while (iterator.hasNext()) {
                    FolderLayoutModel folder = iterator.next();
                    if (folder.getFolderFriendlyId().equals(folderFriendlyId)) {
                        folderModel = folder;
                        break;
                    }
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        }

        return folderModel;
    }

    public List<DashboardFolderLayoutModel> getDashboardFolders() {
        // The build flavor decides which dashboard query runs.
        if(FlavorUtilsKt.isMTG()) return this.getDashboardFoldersMtg();
        return this.getDashboardFoldersYugioh();
    }

    /**
     * Repository over the app's SQLite database. The dashboard queries here return one summary row per
     * folder.
     */

    /**
     * Builds one summary per non-deleted folder, in folder display order. Each summary holds
     * value, rarity, card type, mana value and colour cost totals weighted by Quantity. Any error
     * is reported as non-fatal and the list built so far is returned, so callers never see an
     * exception but may get a shorter list.
     */
    private List<DashboardFolderLayoutModel> getDashboardFoldersMtg() {
        String filterTableName = getFilterName();
        List<DashboardFolderLayoutModel> dashboardFolderLayoutModels = new ArrayList<>();
        Cursor folderCursor = null;

        StringBuilder marketFx = new StringBuilder();
        StringBuilder marketFoilFx = new StringBuilder();

        // The price column is chosen by a user preference, so an index of 3 reads PRICE3. Foil
        // printings use their own index.
        marketFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        marketFoilFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

        try {
            // The left joins plus "FolderCard.deleted is null" keep folders that have no cards;
            // such a folder comes back as one row with NULL sums. Printing 2 is priced from the
            // foil column, while 1, any other id and NULL use the normal column. Each type count
            // adds FK_MTGTYPE1 and FK_MTGTYPE2, so a card with two types counts under both and the
            // type totals can exceed cardQuantity. CMC0 takes everything below 1 and CMC7Plus
            // everything from 7 up. LAYOUT.BLURHASH and FK_CoverCard_Id are not aggregated, so
            // SQLite takes them from one row of each group.
            folderCursor = executeRawQuery("select " +
                    "SUM(CASE WHEN FolderCard.FK_Printing_Id == 1 THEN " + marketFx.toString() + " WHEN FolderCard.FK_Printing_Id == 2 THEN " + marketFoilFx.toString() + " ELSE " + marketFx.toString() + " END * Quantity) as marketPrice, " +
                    "SUM(PriceBought * Quantity) as investedPrice, " +
                    "SUM(Quantity) as cardQuantity," +
                    "FK_CoverCard_Id," +
                    "Folder.Name as Name," +
                    "Folder.friendlyId," +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    //Stats
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =2 THEN Quantity ELSE 0 END) as mythic," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =4 THEN Quantity ELSE 0 END) as uncommon," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =3 THEN Quantity ELSE 0 END) as rare," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =1 THEN Quantity ELSE 0 END) as common," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =5 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =5 THEN Quantity ELSE 0 END)" +
                    " as sorcery," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =1 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =1 THEN Quantity ELSE 0 END)" +
                    " as enchantment," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =4 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =4 THEN Quantity ELSE 0 END)" +
                    " as instant," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =2 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =2 THEN Quantity ELSE 0 END)" +
                    " as creature," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =6 THEN Quantity ELSE 0 END)+ " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =6 THEN Quantity ELSE 0 END)" +
                    " as land," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =3 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2=3 THEN Quantity ELSE 0 END)" +
                    " as artifact," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =8 THEN Quantity ELSE 0 END) + " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =8 THEN Quantity ELSE 0 END)" +
                    " as planeswalker," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =7 THEN Quantity ELSE 0 END)+ " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =7 THEN Quantity ELSE 0 END)" +
                    " as tribal," +
                    "SUM (CASE WHEN CMC < 1 THEN Quantity ELSE 0 END) AS CMC0," +
                    "SUM(CASE WHEN CMC = 1 THEN Quantity ELSE 0 END) AS CMC1," +
                    "SUM(CASE WHEN CMC = 2 THEN Quantity ELSE 0 END) AS CMC2," +
                    "SUM(CASE WHEN CMC = 3 THEN Quantity ELSE 0 END) AS CMC3," +
                    "SUM(CASE WHEN CMC = 4 THEN Quantity ELSE 0 END) AS CMC4," +
                    "SUM(CASE WHEN CMC = 5 THEN Quantity ELSE 0 END) AS CMC5," +
                    "SUM(CASE WHEN CMC = 6 THEN Quantity ELSE 0 END) AS CMC6," +
                    "SUM(CASE WHEN CMC >= 7 THEN Quantity ELSE 0 END) AS CMC7Plus," +
                    "SUM(GREEN_MANACOSTCOUNT*Quantity) AS GREENCOST," +
                    "SUM(RED_MANACOSTCOUNT*Quantity) AS REDCOST," +
                    "SUM(BLUE_MANACOSTCOUNT*Quantity) AS BLUECOST," +
                    "SUM(WHITE_MANACOSTCOUNT*Quantity) AS WHITECOST," +
                    "SUM(BLACK_MANACOSTCOUNT*Quantity) AS BLACKCOST" +
                    " from Folder left join FolderCard" +
                    " on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId" +
                    " left join LAYOUT on LAYOUT.FK_PhysicalCard_Id = FolderCard.FK_PhysicalCard_Id" +
                    " and LAYOUT.FK_GAMECARD_ID = FolderCard.FK_GameCard_Id" +
                    " left join CARDPRICE on FolderCard.FK_PhysicalCard_ID =CARDPRICE.FK_PhysicalCard_ID" +
                    " left join " + filterTableName + " on " + filterTableName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterTableName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID" +
                    " where Folder.deleted=0" +
                    " and (FolderCard.deleted = 0 or FolderCard.deleted is null)" +
                    " group by Folder.friendlyId" +
                    " order by Folder.[order], Folder.[rowid]", null);
            // Android cursors read NULL as 0 from getInt and getFloat and as null from getString,
            // so an empty folder yields zero counts and values.
            while (folderCursor.moveToNext()) {
                DashboardFolderLayoutModel dashboardFolderLayoutModel = new DashboardFolderLayoutModel();
                FolderLayoutModel folderLayout = new FolderLayoutModel();
                folderLayout.setName(folderCursor.getString(folderCursor.getColumnIndexOrThrow("Name")));
                folderLayout.setLayoutId(folderCursor.getLong(folderCursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folderLayout.setFolderFriendlyId(folderCursor.getString(folderCursor.getColumnIndexOrThrow("friendlyId")));
                folderLayout.setCardQuantity(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("cardQuantity")));
                // Prices are stored in hundredths, so 1250 becomes 12.5.
                folderLayout.setInvestedValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("investedPrice")) / 100f);
                folderLayout.setCurrentValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("marketPrice")) / 100f);
                // Gain as a percentage of the invested value: invested 10 and current 12.5 give
                // 25.0. Floating division never throws here. Invested 0 gives Infinity, or NaN
                // when current is also 0, as for an empty folder.
                folderLayout.setWinValue((folderLayout.getCurrentValue() - folderLayout.getInvestedValue()) / folderLayout.getInvestedValue() * 100.0);
                folderLayout.setBlurHash(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASH")));
                folderLayout.setBlurHashFullCard(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                dashboardFolderLayoutModel.setFolderLayout(folderLayout);
                dashboardFolderLayoutModel.setCmc0(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC0")));
                dashboardFolderLayoutModel.setCmc1(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC1")));
                dashboardFolderLayoutModel.setCmc2(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC2")));
                dashboardFolderLayoutModel.setCmc3(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC3")));
                dashboardFolderLayoutModel.setCmc4(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC4")));
                dashboardFolderLayoutModel.setCmc5(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC5")));
                dashboardFolderLayoutModel.setCmc6(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC6")));
                dashboardFolderLayoutModel.setCmc7plus(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC7Plus")));
                dashboardFolderLayoutModel.setLandCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("land")));
                dashboardFolderLayoutModel.setCommonCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("common")));
                dashboardFolderLayoutModel.setUncommonCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("uncommon")));
                dashboardFolderLayoutModel.setRareCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("rare")));
                dashboardFolderLayoutModel.setMythicCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("mythic")));
                dashboardFolderLayoutModel.setCreatureCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("creature")));
                dashboardFolderLayoutModel.setPlanesWalkerCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("planeswalker")));
                dashboardFolderLayoutModel.setInstantCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("instant")));
                dashboardFolderLayoutModel.setSorceryCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("sorcery")));
                dashboardFolderLayoutModel.setArtifactCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("artifact")));
                dashboardFolderLayoutModel.setEnchantmentCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("enchantment")));
                dashboardFolderLayoutModel.setLandCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("land")));
                dashboardFolderLayoutModel.setTribalCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("tribal")));

                //manaCost
                dashboardFolderLayoutModel.setBlackCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("BLACKCOST")));
                dashboardFolderLayoutModel.setBlueCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("BLUECOST")));
                dashboardFolderLayoutModel.setWhiteCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("WHITECOST")));
                dashboardFolderLayoutModel.setRedCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("REDCOST")));
                dashboardFolderLayoutModel.setGreenCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("GREENCOST")));

                dashboardFolderLayoutModels.add(dashboardFolderLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // Runs on both success and failure so the cursor is released either way.
            if (folderCursor != null && !folderCursor.isClosed()) {
                folderCursor.close();
            }
        }
        return dashboardFolderLayoutModels;
    }

    /**
     * Same shape as the MTG query but with only three type counts, mapped onto the MTG fields:
     * Monster to creature, Spell to sorcery, Trap to enchantment. The rarity, mana value and
     * colour cost counts are not set here. The card type is the SUPERTYPE of the English
     * POKEMONFILTERS_MULA row.
     */
    private List<DashboardFolderLayoutModel> getDashboardFoldersYugioh() {
        String filterTableName = getFilterName();
        List<DashboardFolderLayoutModel> dashboardFolderLayoutModels = new ArrayList<>();
        Cursor folderCursor = null;

        StringBuilder marketFx = new StringBuilder();
        StringBuilder marketFoilFx = new StringBuilder();

        marketFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        marketFoilFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

        try {
            // Same join and deletion rules as the MTG query, so empty folders still appear with
            // zero sums.
            folderCursor = executeRawQuery("select " +
                    "SUM(CASE WHEN FolderCard.FK_Printing_Id == 1 THEN " + marketFx.toString() + " WHEN FolderCard.FK_Printing_Id == 2 THEN " + marketFoilFx.toString() + " ELSE " + marketFx.toString() + " END * Quantity) as marketPrice, " +
                    "SUM(PriceBought * Quantity) as investedPrice, " +
                    "SUM(Quantity) as cardQuantity, " +
                    "FK_CoverCard_Id," +
                    "Folder.Name as Name, " +
                    "Folder.friendlyId, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    //Stats
                    " SUM(CASE WHEN fm.SUPERTYPE ='Monster' THEN Quantity ELSE 0 END) as creature," +
                    " SUM(CASE WHEN fm.SUPERTYPE ='Spell' THEN Quantity ELSE 0 END) as sorcery," +
                    " SUM(CASE WHEN fm.SUPERTYPE ='Trap' THEN Quantity ELSE 0 END) as enchantment" +
                    " from Folder left join FolderCard" +
                    " on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId" +
                    " left join LAYOUT" +
                    " on LAYOUT.FK_PhysicalCard_Id = FolderCard.FK_PhysicalCard_Id " +
                    "and LAYOUT.FK_GAMECARD_ID = FolderCard.FK_GameCard_Id" +
                    " left join CARDPRICE on FolderCard.FK_PhysicalCard_ID =CARDPRICE.FK_PhysicalCard_ID" +
                    " left join " + filterTableName + " on " + filterTableName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterTableName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID " +
                    " left join POKEMONFILTERS_MULA as fm on fm.FK_POKEMONFILTERS_ID = " + filterTableName + ".ID and fm.LANGUAGE = ? " +
                    "where Folder.deleted=0 " +
                    "and (FolderCard.deleted = 0 or FolderCard.deleted is null) " +
                    " group by Folder.friendlyId " +
                    " order by Folder.[order], Folder.[rowid]", new String[]{"en"});
            while (folderCursor.moveToNext()) {
                DashboardFolderLayoutModel dashboardFolderLayoutModel = new DashboardFolderLayoutModel();
                FolderLayoutModel folderLayout = new FolderLayoutModel();
                folderLayout.setName(folderCursor.getString(folderCursor.getColumnIndexOrThrow("Name")));
                folderLayout.setLayoutId(folderCursor.getLong(folderCursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folderLayout.setFolderFriendlyId(folderCursor.getString(folderCursor.getColumnIndexOrThrow("friendlyId")));
                folderLayout.setCardQuantity(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("cardQuantity")));
                folderLayout.setInvestedValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("investedPrice")) / 100f);
                folderLayout.setCurrentValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("marketPrice")) / 100f);
                // Same percentage rule as for MTG, including Infinity or NaN when nothing was
                // invested.
                folderLayout.setWinValue((folderLayout.getCurrentValue() - folderLayout.getInvestedValue()) / folderLayout.getInvestedValue() * 100.0);
                folderLayout.setBlurHash(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASH")));
                folderLayout.setBlurHashFullCard(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                dashboardFolderLayoutModel.setFolderLayout(folderLayout);

                //Card type counts
                dashboardFolderLayoutModel.setCreatureCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("creature")));
                dashboardFolderLayoutModel.setSorceryCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("sorcery")));
                dashboardFolderLayoutModel.setEnchantmentCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("enchantment")));
                dashboardFolderLayoutModels.add(dashboardFolderLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (folderCursor != null && !folderCursor.isClosed()) {
                folderCursor.close();
            }
        }
        return dashboardFolderLayoutModels;
    }

    /**
     * Chooses the query by build flavor; every non-MTG flavor gets the Yugioh version.
     */
    public List<DashboardDeckLayoutModel> getDashboardDecks() {
        return FlavorUtilsKt.isMTG() ? getDashboardDecksMtg() : getDashboardDecksYugioh();
    }


    /**
     * Builds one dashboard entry per non-deleted deck. It totals the deck by section, rarity, card
     * type, mana value and colour. DeckCard.Type 0 is the main deck and 1 is the sideboard. Every
     * breakdown counts only Type 0 rows, so sideboard cards appear only in sideboardQuantity.
     */
    private List<DashboardDeckLayoutModel> getDashboardDecksMtg() {
        String filterName = getFilterName();
        List<DashboardDeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The left joins keep a deck with no cards as a single row with null card columns.
            // Each CASE then falls through to ELSE 0, so its sums come out as 0 rather than null.
            // The "deleted is null" test keeps that row. A deck whose card rows are all deleted
            // has every row filtered out, so it does not appear at all. Decks with equal [order]
            // values are returned in rowid order.
            cursor = executeRawQuery("select " +
                    " SUM(CASE WHEN DeckCard.Type = 0 THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "FK_CoverCard_Id," +
                    "Deck.Name as Name, " +
                    "Deck.friendlyId, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID = 2 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as mythic, " +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID = 4 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as uncommon, " +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID = 3 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as rare, " +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID = 1 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as common, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 5         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 5 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as sorcery, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 1         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 1 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as enchantment, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 4         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 4 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as instant, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 2         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 2 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as creature, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 6         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 6 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as land, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 3         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 3 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as artifact, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 8         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 8 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as planeswalker, " +
                    "SUM(CASE WHEN FK_MTGTYPE1 = 7         AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) + SUM(CASE WHEN FK_MTGTYPE2 = 7 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as tribal, " +
                    "SUM(CASE WHEN CMC < 1                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC0, " +
                    "SUM(CASE WHEN CMC = 1                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC1, " +
                    "SUM(CASE WHEN CMC = 2                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC2, " +
                    "SUM(CASE WHEN CMC = 3                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC3, " +
                    "SUM(CASE WHEN CMC = 4                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC4, " +
                    "SUM(CASE WHEN CMC = 5                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC5, " +
                    "SUM(CASE WHEN CMC = 6                 AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC6, " +
                    "SUM(CASE WHEN CMC >= 7                AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS CMC7Plus, " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN GREEN_MANACOSTCOUNT * Quantity  ELSE 0 END) as GREENCOST, " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN RED_MANACOSTCOUNT   * Quantity  ELSE 0 END) as REDCOST, " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN BLUE_MANACOSTCOUNT  * Quantity  ELSE 0 END) as BLUECOST, " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN WHITE_MANACOSTCOUNT * Quantity  ELSE 0 END) as WHITECOST, " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN BLACK_MANACOSTCOUNT * Quantity  ELSE 0 END) as BLACKCOST " +
                    "from Deck " +
                    " left join DeckCard on Deck.friendlyId=DeckCard.FK_Deck_FriendlyId " +
                    " left join LAYOUT on LAYOUT.ID=DeckCard.FK_LAYOUT_ID " +
                    " left join " + filterName + " on " + filterName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID " +
                    " where Deck.deleted=0 and " +
                    " (DeckCard.deleted = 0 or DeckCard.deleted is null) " + " group by Deck.friendlyId " +
                    " order by deck.[order], deck.[rowid]", null);

            while (cursor.moveToNext()) {
                DashboardDeckLayoutModel deckLayoutModel = new DashboardDeckLayoutModel();
                DeckLayoutModel layoutModel = new DeckLayoutModel();

                layoutModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                layoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                layoutModel.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                layoutModel.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                layoutModel.setSideboardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity")));
                layoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                deckLayoutModel.setDeckLayout(layoutModel);


                // Only the lowest bucket (below 1) and the highest (7 or more) are ranges; CMC1 to
                // CMC6 match exact values. A value such as 2.5 therefore lands in none of the
                // eight buckets.
                deckLayoutModel.setCmc0(cursor.getInt(cursor.getColumnIndexOrThrow("CMC0")));
                deckLayoutModel.setCmc1(cursor.getInt(cursor.getColumnIndexOrThrow("CMC1")));
                deckLayoutModel.setCmc2(cursor.getInt(cursor.getColumnIndexOrThrow("CMC2")));
                deckLayoutModel.setCmc3(cursor.getInt(cursor.getColumnIndexOrThrow("CMC3")));
                deckLayoutModel.setCmc4(cursor.getInt(cursor.getColumnIndexOrThrow("CMC4")));
                deckLayoutModel.setCmc5(cursor.getInt(cursor.getColumnIndexOrThrow("CMC5")));
                deckLayoutModel.setCmc6(cursor.getInt(cursor.getColumnIndexOrThrow("CMC6")));
                deckLayoutModel.setCmc7plus(cursor.getInt(cursor.getColumnIndexOrThrow("CMC7Plus")));
                deckLayoutModel.setCommonCount(cursor.getInt(cursor.getColumnIndexOrThrow("common")));
                deckLayoutModel.setUncommonCount(cursor.getInt(cursor.getColumnIndexOrThrow("uncommon")));
                deckLayoutModel.setRareCount(cursor.getInt(cursor.getColumnIndexOrThrow("rare")));
                deckLayoutModel.setMythicCount(cursor.getInt(cursor.getColumnIndexOrThrow("mythic")));
                // Type totals add matches on FK_MTGTYPE1 and FK_MTGTYPE2, so a card with two types
                // is counted in both. For example, 4 copies of an artifact creature add 4 to
                // creature and 4 to artifact, which lets the type totals exceed cardQuantity.
                deckLayoutModel.setCreatureCount(cursor.getInt(cursor.getColumnIndexOrThrow("creature")));
                deckLayoutModel.setPlanesWalkerCount(cursor.getInt(cursor.getColumnIndexOrThrow("planeswalker")));
                deckLayoutModel.setInstantCount(cursor.getInt(cursor.getColumnIndexOrThrow("instant")));
                deckLayoutModel.setSorceryCount(cursor.getInt(cursor.getColumnIndexOrThrow("sorcery")));
                deckLayoutModel.setArtifactCount(cursor.getInt(cursor.getColumnIndexOrThrow("artifact")));
                deckLayoutModel.setEnchantmentCount(cursor.getInt(cursor.getColumnIndexOrThrow("enchantment")));
                deckLayoutModel.setLandCount(cursor.getInt(cursor.getColumnIndexOrThrow("land")));
                deckLayoutModel.setTribalCount(cursor.getInt(cursor.getColumnIndexOrThrow("tribal")));

                // Each colour total multiplies the card's symbol count by its quantity. For
                // example, 3 copies of a card with 2 green symbols add 6 to GREENCOST.
                deckLayoutModel.setBlackCostCount(cursor.getInt(cursor.getColumnIndexOrThrow("BLACKCOST")));
                deckLayoutModel.setBlueCostCount(cursor.getInt(cursor.getColumnIndexOrThrow("BLUECOST")));
                deckLayoutModel.setWhiteCostCount(cursor.getInt(cursor.getColumnIndexOrThrow("WHITECOST")));
                deckLayoutModel.setRedCostCount(cursor.getInt(cursor.getColumnIndexOrThrow("REDCOST")));
                deckLayoutModel.setGreenCostCount(cursor.getInt(cursor.getColumnIndexOrThrow("GREENCOST")));

                decks.add(deckLayoutModel);
            }

        } catch (Exception ex) {
            // The decks read before a failure are still returned, so an error partway through
            // yields a partial list rather than an empty one.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after a caught exception and when the
            // query itself failed and left it null.
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return  decks;

    }

    /**
     * In this query DeckCard.Type 0 is the main deck, 2 the extra deck and 1 the side deck.
     * cardQuantity counts both 0 and 2, so it equals the sum of the six breakdowns only when every
     * card has one of the three listed types.
     */
    private List<DashboardDeckLayoutModel> getDashboardDecksYugioh() {
        String filterName = getFilterName();
        List<DashboardDeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            // The card type is the SUPERTYPE of the English POKEMONFILTERS_MULA row. Card types
            // must match 'Monster', 'Spell' or 'Trap' exactly. A card with any other type still
            // counts toward cardQuantity but falls into none of the six breakdowns.
            cursor = executeRawQuery("select " +
                    " SUM(CASE WHEN DeckCard.Type in (0,2) THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "FK_CoverCard_Id," +
                    "Deck.Name as Name, " +
                    "Deck.friendlyId, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    " SUM(CASE WHEN fm.SUPERTYPE ='Monster'   AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_monster, " +
                    "SUM(CASE WHEN fm.SUPERTYPE ='Spell'     AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_spell, " +
                    "SUM(CASE WHEN fm.SUPERTYPE ='Trap'      AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_trap, " +
                    "SUM(CASE WHEN fm.SUPERTYPE ='Monster'   AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_monster, " +
                    "SUM(CASE WHEN fm.SUPERTYPE ='Spell'     AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_spell, " +
                    "SUM(CASE WHEN fm.SUPERTYPE ='Trap'      AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_trap " +
                    "from Deck " +
                    "left join DeckCard on Deck.friendlyId=DeckCard.FK_Deck_FriendlyId " +
                    "left join LAYOUT on LAYOUT.ID = DeckCard.FK_LAYOUT_ID " +
                    "left join " + filterName + " on " + filterName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID " +
                    "left join POKEMONFILTERS_MULA as fm on fm.FK_POKEMONFILTERS_ID = " + filterName + ".ID and fm.LANGUAGE = ? " +
                    "where Deck.deleted=0 and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                    " group by Deck.friendlyId " +
                    " order by Deck.[order], Deck.[rowid]", new String[]{"en"});

            while (cursor.moveToNext()) {
                DashboardDeckLayoutModel deckLayoutModel = new DashboardDeckLayoutModel();
                DeckLayoutModel layoutModel = new DeckLayoutModel();

                layoutModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                layoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                layoutModel.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                layoutModel.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                layoutModel.setSideboardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity")));
                layoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                deckLayoutModel.setDeckLayout(layoutModel);

                // Yu-Gi-Oh card type counts are stored in the generic CMC buckets
                deckLayoutModel.setCmc0(cursor.getInt(cursor.getColumnIndexOrThrow("maindeck_monster")));
                deckLayoutModel.setCmc1(cursor.getInt(cursor.getColumnIndexOrThrow("maindeck_spell")));
                deckLayoutModel.setCmc2(cursor.getInt(cursor.getColumnIndexOrThrow("maindeck_trap")));
                deckLayoutModel.setCmc3(cursor.getInt(cursor.getColumnIndexOrThrow("extradeck_monster")));
                deckLayoutModel.setCmc4(cursor.getInt(cursor.getColumnIndexOrThrow("extradeck_spell")));
                deckLayoutModel.setCmc5(cursor.getInt(cursor.getColumnIndexOrThrow("extradeck_trap")));

                decks.add(deckLayoutModel);
            }

        } catch (Exception ex) {
            // As in the Magic query, decks read before a failure are kept and returned.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return decks;

    }

    /**
     * Returns {regular, foil} market prices for the card. Both are 0 when there is no CARDPRICE
     * row or the query fails. If several rows match, the last one read wins.
     */
    public float[] getBothCardMarketPrices(long physicalCardId){
        String params = String.valueOf(physicalCardId);
        Cursor cursor = null;
        float[] prices = new float[2];

        try {
            int pricesIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int foilPricesIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            // The column is chosen by appending the preferred index to PRICE, so index 2 reads
            // PRICE2. An index with no matching column makes the query throw, and both prices stay
            // 0. Only the int indexes are spliced into the SQL; the card id is bound as a
            // parameter.
            cursor = executeRawQuery("select PRICE" + foilPricesIndex + " as foilMarketPrice, PRICE" + pricesIndex + " as marketPrice from CARDPRICE where FK_PhysicalCard_ID =?", new String[]{params});
            while(cursor.moveToNext()){
                // Prices are stored in hundredths, so a stored 1250 becomes 12.5.
                float marketPrice = cursor.getFloat(cursor.getColumnIndexOrThrow("marketPrice")) / 100.0F;
                float foilMarketPrice = cursor.getFloat(cursor.getColumnIndexOrThrow("foilMarketPrice")) / 100.0F;

                prices[0] = marketPrice;
                prices[1] = foilMarketPrice;
            }

        } catch (Exception ex){
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return prices;
    }

    /**
     * Reads one price column, chosen by isFoil from the same preference indexes. Returns 0 when no
     * row matches or the query fails, and the last matching row wins.
     */
    public float getCardMarketPrice(long physicalCardId, boolean isFoil) {
        String params = String.valueOf(physicalCardId);
        Cursor cursor = null;
        float marketPrice = 0.0F;
        try {
            int pricesIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int foilPricesIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            cursor = executeRawQuery("select PRICE" + (isFoil ? foilPricesIndex : pricesIndex) + " as marketPrice from CARDPRICE where FK_PhysicalCard_ID =?", new String[]{params});
            while(cursor.moveToNext()){
                marketPrice = cursor.getFloat(cursor.getColumnIndexOrThrow("marketPrice")) / 100.0F;
            }

        } catch (Exception ex){
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return marketPrice;

    }

    /**
     * Returns the friendlyId of the last WishList row read. With no rows, or on failure, the
     * initial value is returned unchanged.
     */
    private String getWishListCreatedFriendlyId(){
        String friendlyId = "";
        Cursor cursor = null;
        try {
            cursor = executeRawQuery("select friendlyId from WishList", null);

            while (cursor.moveToNext()){
                friendlyId = cursor.getString(cursor.getColumnIndexOrThrow("friendlyId"));
            }


        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return friendlyId;
    }

    /**
     * Always returns a model, never null. When no row matches or the read fails, the model keeps
     * its constructor defaults. If several rows match, the last one overwrites the earlier ones.
     */
    private WishListModel getWishList(String friendlyId) {
        WishListModel wishListModel = new WishListModel();
        Cursor cursor = null;
        try {
            cursor = executeRawQuery("select * from WishList where friendlyId=?", new String[]{ friendlyId });

            while (cursor.moveToNext()){
                wishListModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                // Only a stored 1 means deleted; 0 or any other value reads as not deleted.
                wishListModel.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                wishListModel.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));

                // String.valueOf turns a null dataVersion into the text "null" rather than passing
                // null on.
                wishListModel.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                wishListModel.setFK_CoverCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                wishListModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
            }

        } catch (Exception ex) {
                FirebaseCrashlyticsHelper.nonFatalException(ex);
                ex.printStackTrace();
        } finally {
            if(cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return wishListModel;
    }


    /**
     * Card lookups over the local SQLite database. Every reader reports a failure to Crashlytics as
     * non-fatal instead of throwing, and closes its cursor in finally. Callers therefore learn of a
     * failure only from the value returned.
     */

    /**
     * Loads the wish list card with the given friendlyId.
     */
    public WishListCardModel getWishListCard(final String friendlyId) {
        final WishListCardModel wishListCard = new WishListCardModel();
        Cursor cursor = null;

        try {
            cursor = executeRawQuery("select * from WishListCard where friendlyId=?", new String[]{friendlyId});
            // When several rows share the friendlyId, each pass overwrites the same object, so the
            // last row read wins.
            while (cursor.moveToNext()) {
                wishListCard.setFK_PhysicalCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                wishListCard.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                wishListCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCard.setFK_Printing_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                wishListCard.setFK_Language_Id(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                wishListCard.setFK_WishList_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                // valueOf accepts only the exact name of a ConditionEnumServiceEnum constant. Any
                // other stored text, or NULL, throws, and the catch below then returns the fields
                // read so far.
                wishListCard.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                wishListCard.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                wishListCard.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                // String.valueOf turns a NULL dataVersion into the text "null", not a Java null,
                // so callers never see a missing version as null.
                wishListCard.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                wishListCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // This never returns null. A miss yields an empty model and a failed read a partly filled
        // one, so callers cannot detect either by a null check.
        return wishListCard;
    }

    /**
     * Reads one Folder row the same way. It returns an empty model, never null, on a miss.
     */
    private FolderModel getFolder(final String friendlyId) {
        final FolderModel folder = new FolderModel();
        Cursor cursor = null;

        try {
            cursor = executeRawQuery("select * from Folder where friendlyId=?", new String[]{friendlyId});
            while (cursor.moveToNext()) {
                folder.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                folder.setFK_CoverCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folder.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folder.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("order")));
                folder.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folder.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                folder.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folder;
    }

    /**
     * Loads one folder card together with the name of its folder.
     */
    public FolderCardModel getFolderCard(final String friendlyId) {
        final FolderCardModel folderCard = new FolderCardModel();
        Cursor cursor = null;

        try {
            // The join adds only folder.name, under an alias, so fc.friendlyId and the other card
            // columns keep unambiguous names. A card whose folder row is missing still loads, with
            // folderName NULL.
            cursor = executeRawQuery("select fc.*, folder.name as folderName from FolderCard as fc left join folder on fc.FK_Folder_FriendlyId = folder.friendlyId  where fc.friendlyId = ? ", new String[]{friendlyId});
            while (cursor.moveToNext()) {
                folderCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folderCard.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                folderCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCard.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCard.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCard.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCard.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCard.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCard.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCard.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));
                folderCard.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCard.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folderCard.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                folderCard.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
                folderCard.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("folderName")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folderCard;
    }

    /**
     * Looks up the non-deleted folder card whose seven identifying fields all match the arguments.
     */
    public FolderCardModel getFolderCardByUniqueConstraint(long physicalCardId, ConditionEnumAppEnum condition, long languageId, int priceBought, String folderFriendlyId, long printingId, int dateBought) {
        Cursor cursor = null;
        FolderCardModel folderCardModel = null;
        try {
            // The order here must match the seven placeholders in the query. The condition is
            // bound through its toString, so that text has to equal what the condition column
            // stores.
            String[] params = new String[]{
                    String.valueOf(physicalCardId),
                    String.valueOf(condition),
                    String.valueOf(languageId),
                    String.valueOf(priceBought),
                    folderFriendlyId,
                    String.valueOf(printingId),
                    String.valueOf(dateBought)
            };

            // Deleted rows are skipped here. The two checkIf lookups below match deleted rows too.
            cursor = executeRawQuery("select * from FolderCard where FK_PhysicalCard_Id= ? AND condition=? AND fK_Language_Id=? AND priceBought=? AND FK_Folder_FriendlyId=? AND FK_Printing_Id =? AND dateBought=? " +
                    "AND deleted = 0", params);
            // Only the first matching row is read. folderName is not selected, so it stays unset.
            if (cursor.moveToFirst()) {
                folderCardModel = new FolderCardModel();
                folderCardModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));

                folderCardModel.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Folder_FriendlyId")));
                folderCardModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCardModel.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCardModel.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCardModel.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCardModel.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCardModel.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCardModel.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCardModel.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));
                folderCardModel.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCardModel.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                folderCardModel.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                folderCardModel.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        // Null when no live row matches or the query fails.
        return folderCardModel;
    }

    /**
     * Finds a wish list card with the same physical card, printing, language and condition as the
     * given card. Returns null when none matches.
     */
    private WishListCardModel checkIfWishListCardExistsInFolder(WishListCardModel cardInCollection) {
        WishListCardModel wishListCard = null;
        Cursor cursor = null;

        try {
            // Only the physical card is narrowed in SQL, so this searches every wish list, deleted
            // rows included. The other fields are compared below.
            cursor = executeRawQuery("select * from WishListCard where FK_PhysicalCard_Id=?", new String[]{String.valueOf(cardInCollection.getFK_PhysicalCard_Id())});
            while (cursor.moveToNext()) {
                WishListCardModel wishListCardBase = new WishListCardModel();
                // If reading this row fails, the card read so far is returned
                wishListCard = wishListCardBase;
                wishListCardBase.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCardBase.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                wishListCardBase.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);
                wishListCardBase.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                wishListCardBase.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                wishListCardBase.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                wishListCardBase.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                wishListCardBase.setFK_Printing_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                wishListCardBase.setFK_Language_Id(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                wishListCardBase.setFK_WishList_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_WishList_FriendlyId")));
                wishListCardBase.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                // Printing and language are compared with equals, so a null on the passed card
                // throws and ends the scan through the catch.
                if (cardInCollection.getFK_PhysicalCard_Id() == wishListCardBase.getFK_PhysicalCard_Id()
                        && cardInCollection.getFK_Printing_Id().equals(wishListCardBase.getFK_Printing_Id())
                        && cardInCollection.getFK_Language_Id().equals(wishListCardBase.getFK_Language_Id())
                        && wishListCardBase.getCondition().equals(cardInCollection.getCondition())) {
                    // First match wins
                    break;
                }
                // Cleared so that a row that did not match is never returned when the loop runs
                // out.
                wishListCard = null;
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return wishListCard;
    }

    /**
     * Finds a card in the same folder whose physical card, game card, printing, language, price,
     * condition and purchase date all equal the given card's. Returns null when none matches.
     */
    private FolderCardModel checkIfFolderCardExistsInFolder(FolderCardModel cardInCollection) {
        FolderCardModel folderCard = null;
        Cursor cursor = null;

        try {
            // The folder and physical card are narrowed in SQL. Deleted rows are not filtered out.
            cursor = executeRawQuery("select * from FolderCard where FK_PhysicalCard_Id=? and FK_Folder_FriendlyId= ?", new String[]{String.valueOf(cardInCollection.getFK_PhysicalCard_Id()), cardInCollection.getFK_Folder_FriendlyId()});
            while (cursor.moveToNext()) {
                FolderCardModel folderCardB = new FolderCardModel();
                // If reading this row fails, the card read so far is returned
                folderCard = folderCardB;
                folderCardB.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                folderCardB.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                folderCardB.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted")) == 1);

                folderCardB.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                folderCardB.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                folderCardB.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                folderCardB.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                folderCardB.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                folderCardB.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                folderCardB.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("priceBought")));
                folderCardB.setCondition(ConditionEnumServiceEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                folderCardB.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));

                // Quantity, trade quantity and the deleted flag play no part in the match, so rows
                // that differ only there count as the same card.
                if (cardInCollection.getFK_PhysicalCard_Id() == folderCardB.getFK_PhysicalCard_Id()
                        && cardInCollection.getFK_GameCard_Id() == folderCardB.getFK_GameCard_Id()
                        && cardInCollection.getFK_Printing_Id() == folderCardB.getFK_Printing_Id()
                        && cardInCollection.getFK_Language_Id() == folderCardB.getFK_Language_Id()
                        && cardInCollection.getPriceBought() == folderCardB.getPriceBought()
                        && folderCardB.getCondition().equals(cardInCollection.getCondition())
                        && folderCardB.getDateBought() == cardInCollection.getDateBought()) {
                    // First match wins
                    break;
                }
                // Cleared so that finishing the loop without a match yields null.
                folderCard = null;
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return folderCard;
    }

    /**
     * Picks the deck reader for the current build flavor.
     */
    public List<DeckLayoutModel> getDecks() {
        if (FlavorUtilsKt.isMTG()) {
            return getDecksMtg();
        } else if (FlavorUtilsKt.isYugioh()) {
            return getDecksYugioh();
        } else if (FlavorUtilsKt.isPokemon()) {
            return getDecksPokemon();
        } else {
            // Any flavor other than the three named ones falls back to getDecksYugioh.
            return getDecksYugioh();
        }
    }


    /**
     * Reads deck summaries and single decks or deck cards from the local SQLite database, with one
     * summary query per game because each game stores different card attributes.
     */

    /**
     * Builds one summary per non-deleted deck: mainboard (Type 0) and sideboard (Type 1) counts,
     * plus a colour string for each board.
     */
    private List<DeckLayoutModel> getDecksMtg() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String dynamicTableName = getFilterName();

            // Each colour column yields its symbol when at least one copy of a card with a nonzero
            // flag sits in that board, else '' (never NULL), so the later appends never add the
            // text "null". A card whose flag is NULL or 0 adds no symbol but still counts in the
            // quantity sums.
            String query = "select case when SUM(CASE WHEN BLUE_MANACOSTCOUNT    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{U}' else '' end AS mainboard_mana_U, " +
                    "case when SUM(CASE WHEN RED_MANACOSTCOUNT     and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{R}' else '' end AS mainboard_mana_R, " +
                    "case when SUM(CASE WHEN GREEN_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{G}' else '' end AS mainboard_mana_G, " +
                    "case when SUM(CASE WHEN BLACK_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{B}' else '' end AS mainboard_mana_B, " +
                    "case when SUM(CASE WHEN WHITE_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{W}' else '' end AS mainboard_mana_W, " +

                    "case when SUM(CASE WHEN BLUE_MANACOSTCOUNT    and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{U}' else '' end AS sideboard_mana_U, " +
                    "case when SUM(CASE WHEN RED_MANACOSTCOUNT     and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{R}' else '' end AS sideboard_mana_R, " +
                    "case when SUM(CASE WHEN GREEN_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{G}' else '' end AS sideboard_mana_G, " +
                    "case when SUM(CASE WHEN BLACK_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{B}' else '' end AS sideboard_mana_B, " +
                    "case when SUM(CASE WHEN WHITE_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{W}' else '' end AS sideboard_mana_W, " +

                    "SUM(CASE WHEN CMC and DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS mainboard_CMC, " + // used to add the {C} pseudo mana cost to colorless decks

                    "SUM(CASE WHEN CMC and DeckCard.Type = 1 THEN Quantity ELSE 0 END) AS sideboard_CMC, " + // used to add the {C} pseudo mana cost to colorless sideboards

                    "SUM(CASE WHEN DeckCard.Type = 0 THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "FK_CoverCard_Id, Name, LAYOUT.BLURHASH as BLURHASH, LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                    " DECK.friendlyId as deck_friendlyId, " +
                    " DECK.[order] as DECK_ORDER " +
                    " FROM DECK " +
                    " LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null)" +
                    " LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                    " LEFT OUTER JOIN " + dynamicTableName + " ON (LAYOUT.FK_PHYSICALCARD_ID = " + dynamicTableName + ".FK_PHYSICALCARD_ID " +
                    " AND LAYOUT.FK_GAMECARD_ID = " + dynamicTableName + ".FK_GAMECARD_ID)" +
                    " where DECK.deleted=0 " +
                    " group by deck_friendlyId " +
                    " order by DECK_ORDER, DECK.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("deck_friendlyId")));
                int cardQuantity = cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity"));
                currentDeck.setCardQuantity(cardQuantity);
                int sideboardQuantity = cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity"));
                currentDeck.setSideboardQuantity(sideboardQuantity);

                String mana_W = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_W"));
                String mana_U = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_U"));
                String mana_B = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_B"));
                String mana_R = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_R"));
                String mana_G = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_G"));

                StringBuilder builder = new StringBuilder();

                // Symbol order comes from these appends, not from the SELECT column order: a
                // mainboard with blue and red cards gives "{U}{R}", one with white and green gives
                // "{W}{G}".
                builder.append(mana_W);
                builder.append(mana_U);
                builder.append(mana_B);
                builder.append(mana_R);
                builder.append(mana_G);

                String manaCost = builder.toString();
                // Colourless fallback applies only when no colour symbol was found and the
                // mainboard holds cards. mainboard_CMC counts copies with a nonzero CMC rather
                // than adding up CMC values: 4 copies of a colourless card with CMC 3 give 4 and
                // so "{C}", while a board of CMC 0 cards alone keeps "".
                if (StringHelper.isNullOrEmpty(manaCost)) {
                    if (cardQuantity > 0) {
                        int cmc = cursor.getInt(cursor.getColumnIndexOrThrow("mainboard_CMC"));
                        if (cmc != 0) {
                            // if color is empty string but cmc is not 0 then it is a colorless card
                            manaCost = "{C}";
                        }
                    }
                }
                currentDeck.setManaCost(manaCost);

                mana_W = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_W"));
                mana_U = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_U"));
                mana_B = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_B"));
                mana_R = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_R"));
                mana_G = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_G"));

                builder = new StringBuilder();

                builder.append(mana_W);
                builder.append(mana_U);
                builder.append(mana_B);
                builder.append(mana_R);
                builder.append(mana_G);

                manaCost = builder.toString();
                // Same fallback as the mainboard, read from the sideboard (Type 1) columns only.
                if (StringHelper.isNullOrEmpty(manaCost)) {
                    if (sideboardQuantity > 0) {
                        int cmc = cursor.getInt(cursor.getColumnIndexOrThrow("sideboard_CMC"));
                        if (cmc != 0) {
                            // if color is empty string but cmc is not 0 then it is a colorless card
                            manaCost = "{C}";
                        }
                    }
                }
                currentDeck.setSideboardManaCost(manaCost);

                currentDeck.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                currentDeck.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                // When the column is NULL, setOrder is not called, so the model keeps its own
                // default order.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("DECK_ORDER"))) {
                    currentDeck.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("DECK_ORDER")));
                }

                // Rows grouped under a null or empty friendlyId are not returned; they are
                // reported with the partly built model as JSON, and the loop goes on with the next
                // deck.
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception or an empty result.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return decks;
    }

    /**
     * Yu-Gi-Oh summaries carry no colour string; Type 2 rows are counted separately as the extra
     * deck.
     */
    private List<DeckLayoutModel> getDecksYugioh() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String query = "select  " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extraDeckQuantity, " +
                    "FK_CoverCard_Id, Name, Deck.friendlyId " +
                    "FROM DECK " +
                    "LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                    "LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                    "where Deck.deleted=0 " +
                    "group by Deck.friendlyId " +
                    "order by deck.[order], deck.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                currentDeck.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                currentDeck.setSideboardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity")));
                currentDeck.setExtraDeckQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("extraDeckQuantity")));
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return decks;
    }

    /**
     * Pokémon summaries build one symbol string from the energy types of Type 0 cards and keep a
     * single total quantity.
     */
    private List<DeckLayoutModel> getDecksPokemon() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String dynamicTableName = getFilterName();
            String query =
                    "select " +
                            " case when SUM(CASE WHEN LIGHTNING_TYPE   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Li}' else '' end AS lightning, " +
                            " case when SUM(CASE WHEN FIRE_TYPE        and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fi}' else '' end AS fire, " +
                            " case when SUM(CASE WHEN WATER_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Wa}' else '' end AS water, " +
                            " case when SUM(CASE WHEN PSYCHIC_TYPE     and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{PS}' else '' end AS psychic, " +
                            " case when SUM(CASE WHEN DARKNESS_TYPE    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Da}' else '' end AS darkness, " +
                            " case when SUM(CASE WHEN FIGHTING_TYPE    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fg}' else '' end AS fight, " +
                            " case when SUM(CASE WHEN COLORLESS_TYPE   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Co}' else '' end AS colorless, " +
                            " case when SUM(CASE WHEN METAL_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Me}' else '' end AS metal, " +
                            " case when SUM(CASE WHEN GRASS_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Gr}' else '' end AS grass, " +
                            " case when SUM(CASE WHEN FAIRY_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fa}' else '' end AS fairy, " +
                            " case when SUM(CASE WHEN DRAGON_TYPE      and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Dr}' else '' end AS dragon, " +

                            "SUM(Quantity) as cardQuantity, " +
                            "FK_CoverCard_Id, Name, Deck.friendlyId, Deck.[order] as DECK_ORDER " +
                            "FROM DECK " +
                            "LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                            "LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                            "LEFT OUTER JOIN " + dynamicTableName + " ON (LAYOUT.FK_PHYSICALCARD_ID = " + dynamicTableName + ".FK_PHYSICALCARD_ID " +
                            "AND LAYOUT.FK_GAMECARD_ID = " + dynamicTableName + ".FK_GAMECARD_ID) " +
                            "where Deck.deleted=0 " +
                            "group by Deck.friendlyId " +
                            "order by deck.[order], deck.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                currentDeck.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("DECK_ORDER"))) {
                    currentDeck.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("DECK_ORDER")));
                }

                String lightning = cursor.getString(cursor.getColumnIndexOrThrow("lightning"));
                String fire = cursor.getString(cursor.getColumnIndexOrThrow("fire"));
                String water = cursor.getString(cursor.getColumnIndexOrThrow("water"));
                String psychic = cursor.getString(cursor.getColumnIndexOrThrow("psychic"));
                String darkness = cursor.getString(cursor.getColumnIndexOrThrow("darkness"));
                String fight = cursor.getString(cursor.getColumnIndexOrThrow("fight"));
                String colorless = cursor.getString(cursor.getColumnIndexOrThrow("colorless"));
                String metal = cursor.getString(cursor.getColumnIndexOrThrow("metal"));
                String grass = cursor.getString(cursor.getColumnIndexOrThrow("grass"));
                String fairy = cursor.getString(cursor.getColumnIndexOrThrow("fairy"));
                String dragon = cursor.getString(cursor.getColumnIndexOrThrow("dragon"));

                StringBuilder builder = new StringBuilder();

                // Symbols are appended in this fixed order whatever the deck holds. A deck with
                // only fire and grass cards gives "{Fi}{Gr}". Nothing is substituted when the
                // result is empty.
                builder.append(lightning);
                builder.append(fire);
                builder.append(water);
                builder.append(psychic);
                builder.append(darkness);
                builder.append(fight);
                builder.append(colorless);
                builder.append(metal);
                builder.append(grass);
                builder.append(fairy);
                builder.append(dragon);

                String manaCost = builder.toString();
                currentDeck.setManaCost(manaCost);
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return decks;
    }

    /**
     * Never returns null: with no matching row the caller gets a DeckModel holding only its
     * defaults, and errors are reported and give the same result. Deleted decks are read too, with
     * the deleted flag set.
     */
    private DeckModel getDeck(String folderFriendlyId) {
        DeckModel deck = new DeckModel();

        Cursor cursor = null;
        try {
            String query = "select * from Deck where friendlyId= ?";
            cursor = executeRawQuery(query, new String[]{ folderFriendlyId });
            // If several rows share the friendlyId, each one overwrites the model, so the last row
            // wins.
            while (cursor.moveToNext()) {
                deck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                deck.setFK_CoverCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                deck.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                // String.valueOf turns a NULL dataVersion into the text "null" rather than null.
                deck.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                deck.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("order")));
                deck.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                deck.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return deck;
    }

    /**
     * Returns null when no row matches or the query fails. Soft-deleted rows also match, so
     * callers must check isDeleted on the result.
     */
    private DeckCardModel getDeckCardFromGameCardId(long gameCardId, String deckFolderFriendlyId, int type) {
        DeckCardModel result = null;
        Cursor cursor = null;
        try {
            String query = "select * from DeckCard where FK_GameCard_Id=? and FK_Deck_FriendlyId= ? and type=?";
            // All three values are bound as strings. gameCardId and type are converted with
            // String.valueOf before binding.
            cursor = executeRawQuery(query, new String[]{String.valueOf(gameCardId), deckFolderFriendlyId, String.valueOf(type)});
            // If more than one row matches, the last row read is the one returned.
            while (cursor.moveToNext()) {
                result = new DeckCardModel();
                result.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                result.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                result.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                result.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                result.setFK_Layout_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                result.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                result.setFK_Deck_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                result.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                result.setType(DeckCardTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("Type"))));
                // This second setVersion is the one that remains: a NULL dataVersion ends as the
                // text "null".
                result.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                result.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                result.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }

    /**
     * Read-only lookups over the card and deck tables. Each method reports any exception to
     * Crashlytics as non-fatal and swallows it, so callers get defaults or a partly filled result
     * instead of an error.
     */

    /**
     * Returns an empty DeckCardModel, not null, when no row matches or the read fails.
     */
    private DeckCardModel getDeckCard(String friendlyId) {
        DeckCardModel toRet = new DeckCardModel();
        String sql = "select * from DeckCard where friendlyId= ?";
        Cursor cursor = null;
        try {
            cursor = executeRawQuery(sql, new String[]{friendlyId});
            // If several rows share the friendlyId, each overwrites the model and the last row
            // wins.
            while (cursor.moveToNext()) {
                toRet.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                toRet.setFK_Layout_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                toRet.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                toRet.setFK_Deck_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                toRet.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                toRet.setType(DeckCardTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("Type"))));
                // String.valueOf turns a NULL dataVersion into the text "null", not a null
                // reference.
                toRet.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                // Only a stored 1 counts as deleted. Any other value reads as not deleted.
                toRet.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))==1);
                toRet.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }


    /**
     * Lists the non-deleted cards of one deck and type, using English layout text and sorted by
     * card type order. A null filter or type throws inside the try, so the result is an empty
     * list.
     */
    public List<DeckCardLayoutModel> getDeckCardsLayout(String filter, String deckFrId, DeckCardTypeEnumServiceEnum type) {
        List<String> types = new ArrayList<>();
        List<DeckCardLayoutModel> toRet = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query;
            ArrayList<String> selectionArgs = new ArrayList<>();
            // The order of these values must match the placeholders: deck, language, deleted,
            // type, then the optional LIKE pattern.
            selectionArgs.add(deckFrId);
            selectionArgs.add("en");

            // "0" limits the results to rows that are not marked deleted.
            selectionArgs.add(String.valueOf(NOT_DELETED));
            selectionArgs.add(String.valueOf(type.getIntValue()));

            if (filter.isEmpty()) {
                query = "select GAMECARDTYPE.TYPE,layout.ID,layout.FK_LAYOUTINFO_ID," +
                        "DeckCard.friendlyId, " +
                        "DeckCard.FK_GAMECARD_ID as FK_GAMECARD_ID," +
                        "layout.FK_RARITY_ID,layout.FK_EXPANSION_ID," +
                        "layoutinfo_mula.TOPLEFT," +
                        "layoutinfo_mula.TOPRIGHT," +
                        "layoutinfo_mula.MIDDLELEFT," +
                        "layoutinfo_mula.MIDDLERIGHT," +
                        "layout.BLURHASH as BLURHASH," +
                        "layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "DeckCard.Quantity as Quantity " +
                        "from DeckCard " +
                        "left join layout on DeckCard.FK_LAYOUT_ID=layout.ID " +
                        "left join LAYOUTINFO on DeckCard.FK_GameCard_Id=LAYOUTINFO.FK_GAMECARD_ID " +
                        "left join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id " +
                        "left join GAMECARDTYPE on LayoutInfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID " +
                        "where FK_Deck_FriendlyId=? and language =? and deleted=? and DeckCard.type=? " +
                        "order by GAMECARDTYPE.[ORDER]";
            } else {
                // The wrapping % signs make this a substring match on TOPLEFT. Any % or _ typed in
                // the filter also acts as a wildcard. This value is added last because its
                // placeholder is the last one in the query.
                selectionArgs.add("%" + filter + "%");
                query = "select GAMECARDTYPE.TYPE,layout.ID,layout.FK_LAYOUTINFO_ID," +
                        "DeckCard.friendlyId, " +
                        "DeckCard.FK_GAMECARD_ID as FK_GAMECARD_ID," +
                        "layout.FK_RARITY_ID,layout.FK_EXPANSION_ID," +
                        "layoutinfo_mula.TOPLEFT," +
                        "layoutinfo_mula.TOPRIGHT," +
                        "layoutinfo_mula.MIDDLELEFT," +
                        "layoutinfo_mula.MIDDLERIGHT," +
                        "layout.BLURHASH as BLURHASH," +
                        "layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "DeckCard.Quantity as Quantity " +
                        "from DeckCard " +
                        "left join layout on DeckCard.FK_LAYOUT_ID=layout.ID " +
                        "left join LAYOUTINFO on DeckCard.FK_GameCard_Id=LAYOUTINFO.FK_GAMECARD_ID " +
                        "left join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id " +
                        "left join GAMECARDTYPE on LayoutInfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID " +
                        "where FK_Deck_FriendlyId=? and language =? and deleted=? and DeckCard.type=? " +
                        "and TOPLEFT LIKE ? order by GAMECARDTYPE.[ORDER]";
            }
            // If a read fails partway through the rows, the list keeps the rows already added.
            cursor = executeRawQuery(query, selectionArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                DeckCardLayoutModel deckCardLayoutModel = new DeckCardLayoutModel();
                deckCardLayoutModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                deckCardLayoutModel.setManaCost(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                deckCardLayoutModel.setExtendedType(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                deckCardLayoutModel.setLayoutInfoId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                deckCardLayoutModel.setExpansionId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
                deckCardLayoutModel.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
                deckCardLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                deckCardLayoutModel.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                deckCardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                deckCardLayoutModel.setCreaturePower(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                // The left join leaves TYPE NULL when no GAMECARDTYPE matches, and such cards are
                // grouped as "Other".
                if (cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) == null) {
                    deckCardLayoutModel.setType("Other");
                } else {
                    deckCardLayoutModel.setType(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
                }
                deckCardLayoutModel.setDeckCardFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                // This uses the requested type instead of reading it from the row, because the
                // WHERE clause already limits DeckCard.type to it.
                deckCardLayoutModel.setDeckCardType(DeckCardTypeEnumAppEnum.fromValue(type.getValue()));
                deckCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                deckCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                toRet.add(deckCardLayoutModel);
                types.add(deckCardLayoutModel.getType());
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return toRet;
    }

    /**
     * Builds the header for one layout in the card language, falling back to English. For the FaB
     * flavor it also attaches resource values for same-named cards.
     */
    public HeaderModel getHeaderLayout(final long layoutId) {
        HeaderModel toRet = new HeaderModel();
        List<Pair<Long, Integer>> fabColors = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (FlavorUtilsKt.isFaB()) {
                // The subquery finds the GAMECARDNAME of this layout. The outer query then returns
                // one row per game card with that name, pairing a layout ID with its RESOURCE. In
                // SQLite, which layout ID is paired within a group is not fixed.
                String queryFilter = "select ff.RESOURCE, l.ID, ff.GAMECARDNAME from FABFILTERS ff left outer join PHYSICALCARD pc on pc.ID = ff.FK_PHYSICALCARD_ID left outer join LAYOUT l on l.FK_PHYSICALCARD_ID = pc.ID where ff.GAMECARDNAME = ( select ff.GAMECARDNAME from LAYOUT l left outer join PHYSICALCARD pc on pc.ID = l.FK_PHYSICALCARD_ID left outer join FABFILTERS ff on ff.FK_PHYSICALCARD_ID = pc.ID where l.ID = ? ) GROUP BY ff.FK_GAMECARD_ID";
                String[] selectionArgs = new String[]{String.valueOf(layoutId)};

                // This query has its own try, so a failure here leaves fabColors empty or partial
                // and still builds the header.
                try {
                    cursor = executeRawQuery(queryFilter, selectionArgs);
                    while (cursor.moveToNext()) {
                        fabColors.add(Pair.create(cursor.getLong(cursor.getColumnIndexOrThrow("ID")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("RESOURCE"))));
                    }
                } catch (Exception e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            String query = "select BOTTOMRIGHT,BOTTOMLEFT,MIDDLELEFT,TOPLEFT,TOPRIGHT,LAYOUTINFO_MULA.language as LANG, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD from LAYOUTINFO_MULA inner join layout on layout.fk_layoutInfo_id=LAYOUTINFO_MULA.fk_layoutInfo_id where layout.id=? and language =?";
            cursor = executeRawQuery(query, new String[]{String.valueOf(layoutId), ManagerPreferencesHelper.getInstance().getCardLanguage()});
            // After the loop, this holds the LANG of the last row. It stays "" when nothing
            // matched, which forces the English fallback below.
            String it = "";
            while (cursor.moveToNext()) {
                toRet.setLayoutId((int) layoutId);
                toRet.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                toRet.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                toRet.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                toRet.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));
                toRet.setFabColorList(fabColors);
                toRet.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                toRet.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                // Reading BOTTOMLEFT is guarded on its own, so a failure clears only that field.
                try {
                    toRet.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                } catch (Exception exc) {
                    toRet.setBottomLeft(null);
                }
                try {
                    it = cursor.getString(cursor.getColumnIndexOrThrow("LANG"));
                } catch (Exception exc) {
                    it = "";
                }
            }
            // No row in the card language: fall back to the English layout
            if (!it.equalsIgnoreCase(ManagerPreferencesHelper.getInstance().getCardLanguage())) {
                // This query does not select BOTTOMLEFT, so that field keeps whatever the first
                // query set, or stays unset.
                String query2 = "select BOTTOMRIGHT,MIDDLELEFT,TOPLEFT,TOPRIGHT, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD from LAYOUTINFO_MULA inner join layout on layout.fk_layoutInfo_id=LAYOUTINFO_MULA.fk_layoutInfo_id where layout.id=? and language =?";
                // Close this cursor before reassigning it, because the finally block closes only
                // the last one.
                cursor.close();
                cursor = executeRawQuery(query2, new String[]{String.valueOf(layoutId), "en"});
                while (cursor.moveToNext()) {
                    toRet.setLayoutId((int) layoutId);
                    toRet.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                    toRet.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                    toRet.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                    toRet.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));
                    toRet.setFabColorList(fabColors);
                    toRet.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    toRet.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }

    /**
     * Despite the parameter name, the id is matched against LAYOUT.FK_LAYOUTINFO_ID. The result is
     * empty when nothing matches.
     */
    public List<LayoutModel> getLayoutListFromGameCardId(final long gameCardId) {
        List<LayoutModel> toRet = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select ID, BLURHASH, BLURHASHFULLCARD from LAYOUT WHERE FK_LAYOUTINFO_ID=?";
            cursor = executeRawQuery(query, new String[]{String.valueOf(gameCardId)});
            while (cursor.moveToNext()) {
                LayoutModel layout = new LayoutModel();
                layout.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                layout.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layout.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                toRet.add(layout);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return toRet;
    }

    /**
     * Returns null when no layout matches or the query fails. If the card has several layouts,
     * only the first row returned is used.
     */
    public Long getlayoutIdFromCardFriendlyId(String friendlyId) {
        Long toRet = null;
        Cursor cursor = null;
        try {
            String query = "SELECT layout.ID FROM LAYOUT as layout INNER JOIN PHYSICALCARD as pcard on layout.FK_PHYSICALCARD_ID=pcard.ID " +
                    "WHERE pcard.FRIENDLYID=?";
            cursor = executeRawQuery(query, new String[]{friendlyId});
            if (cursor.moveToNext()) {
                toRet = cursor.getLong(0);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }


    /**
     * Reads folder and trade-list cards joined with their layout, expansion, rarity, price and folder
     * rows. Results come back flattened in group order for the list screens.
     */
    // region Folder / Trade List Card

    public List<FolderCardLayoutModel> getFolderCardsLayout(String folderFriendlyId, String cardName, String cardFriendlyId){

        // Returns folder cards, grouped and sorted by the folder preferences. A null or empty
        // argument drops that filter, so an empty folderFriendlyId reads cards from every folder.
        // Any failure is logged and gives an empty list.
        Cursor cursor = null;

        List<FolderCardLayoutModel> cards = new ArrayList<>();

        try{

            int priceConfig = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int priceFoilConfig = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            StringBuilder priceColumn = new StringBuilder();
            // The preference index picks one of the PRICE0..PRICE6 columns; index 2 gives
            // "PRICE2". An index outside 0..6 names a missing column, so the query fails and the
            // method returns an empty list.
            priceColumn.append("PRICE")
                    .append(priceConfig);

            StringBuilder priceFoilColumn = new StringBuilder();
            priceFoilColumn.append("PRICE")
                    .append(priceFoilConfig);

            SortEnum sort = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderSortBy());
            GroupEnum groupBy = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getFolderGroupBy());
            String order = ManagerPreferencesHelper.getInstance().getOrderType();

            String currentValueColumn = "CURRENTVALUE";
            String winValueColumn = "WINVALUE";
            String winPercentageColumn = "WINPERCENTAGE";

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder
                    .append(" select ")
                    .append(" 	GAMECARDTYPE.TYPE as TYPE, ")
                    .append(" 	cardprice.PRICE0, ")
                    .append(" 	cardprice.PRICE1, ")
                    .append(" 	cardprice.PRICE2, ")
                    .append(" 	cardprice.PRICE3, ")
                    .append(" 	cardprice.PRICE4, ")
                    .append(" 	cardprice.PRICE5, ")
                    .append(" 	cardprice.PRICE6, ")
                    .append(" 	expansion.name as expansion_name, ")
                    .append(" 	expansion.code as expansion_code, ")
                    .append(" 	expansion.RELEASEDATE as expansion_RELEASEDATE, ")
                    .append(" 	rarity.code as rarity_code, ")
                    .append(" 	condition, ")
                    .append(" 	layout.FK_LAYOUTINFO_ID, ")
                    .append(" 	layout.FK_GAMECARD_ID as FK_GAMECARD_ID, ")
                    .append(" 	layout.FK_EXPANSION_ID, ")
                    .append(" 	layout.FK_RARITY_ID, ")
                    .append(" 	layout.NUMBERSTR, ")
                    .append(" 	layout.NUMBER as CARD_NUMBER, ")
                    .append(" 	layout.id,  ")
                    .append(" 	layout.BLURHASH as BLURHASH,  ")
                    .append(" 	layout.BLURHASHFULLCARD as BLURHASHFULLCARD,  ")
                    .append(" 	fc.friendlyId as cardFriendlyId, ")
                    .append(" 	fc.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ")
                    .append(" 	fc.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ")
                    .append(" 	fc.quantity as quantity, ")
                    .append(" 	fc.tradeQuantity as tradeQuantity, ")
                    .append(" 	fc.priceBought as priceBought, ")
                    .append(" 	fc.dateBought as dateBought, ")
                    .append(" 	fc.FK_Printing_Id, ")
                    .append(" 	folder.Name as folderName,  ")
                    .append(" 	folder.friendlyId as folderFriendlyId,  ")
                    .append(" 	PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ")
                    .append(" 	PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ");

            // Printing id 1 takes the regular price and every other printing takes the foil price.
            // The same CASE is repeated in all three derived columns, so a change must be made in
            // each.
            queryBuilder
                    .append(", (CASE ")
                    .append("    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.").append(priceColumn)
                    .append("    ELSE CARDPRICE.").append(priceFoilColumn)
                    .append("  END) as ").append(currentValueColumn)
                    .append(", ")
                    .append(" (CASE ")
                    .append("    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.").append(priceColumn)
                    .append("    ELSE CARDPRICE.").append(priceFoilColumn)
                    .append("  END) - fc.PRICEBOUGHT as ")
                    .append(winValueColumn)
                    .append(", ")
                    .append(" (((CASE ")
                    .append("    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.").append(priceColumn)
                    .append("    ELSE CARDPRICE.").append(priceFoilColumn)
                    .append("  END) - fc.PRICEBOUGHT)*1.0 / fc.PRICEBOUGHT) * 100 as ").append(winPercentageColumn)
                    .append(GameCardRepositoryHelper.getSortFilterParam());

            queryBuilder
                    .append(" from FolderCard as fc")
                    .append(" 	left join layout             on fc.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id and layout.FK_GAMECARD_ID = fc.FK_GAMECARD_ID")
                    .append(" 	left join layoutinfo         on layoutinfo.id = layout.fk_layoutinfo_id ")
                    .append(" 	left join expansion          on layout.FK_EXPANSION_ID=expansion.ID ")
                    .append(" 	left join rarity             on layout.FK_rarity_ID=rarity.ID ")
                    .append(" 	left join folder             on FK_Folder_FriendlyId = folder.friendlyId  ")
                    .append(" 	left join CARDPRICE          ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID ")
                    .append(" 	left join PHYSICALCARD       ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID ")
                    .append(" 	left join GAMECARDTYPE       on layoutinfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID  ")
                    .append(GameCardRepositoryHelper.getSortFilterLeftJoin())
                    .append(" where ");

            ArrayList<String> args = new ArrayList<>();

            // The folder clause ends in "and" so the always-present deleted clause completes it.
            // The args must be added in the same order as their placeholders: folder, deleted,
            // name, card id.
            if (StringHelper.isNotNullOrEmpty(folderFriendlyId)) {
                args.add(folderFriendlyId);
                queryBuilder.append(" FK_Folder_FriendlyId = ? and ");
            }

            queryBuilder.append(" fc.deleted = ? ");

            args.add(String.valueOf(NOT_DELETED));

            if (StringHelper.isNotNullOrEmpty(cardName)) {
                // The name is wrapped for a substring match. Any % or _ typed by the user still
                // acts as a LIKE wildcard.
                args.add("%" + cardName + "%");
                queryBuilder.append(" and lim_CARDNAME LIKE ? ");
            }

            if (StringHelper.isNotNullOrEmpty(cardFriendlyId)) {
                args.add(cardFriendlyId);
                // This matches fc.friendlyId through its select alias.
                queryBuilder.append(" and cardFriendlyId = ? ");
            }

            // The three parts are joined with no separator, so each must bring its own spacing and
            // commas.
            queryBuilder.append(" ORDER BY ")
                    .append(groupBy.getGroupOrderAux())
                    .append(sort.getDbName())
                    .append(order);

            String[] argsArray = args.toArray(new String[0]);

            String query = queryBuilder.toString();

            cursor = executeRawQuery(query, argsArray);

            LinkedHashMap<String, List<FolderCardLayoutModel>> viewCards = new LinkedHashMap<>();

            List<String> specificGroupOrder = groupBy.getSpecificListOrder();

            // Seeding the LinkedHashMap fixes the output order of these groups. A group that gets
            // no rows stays an empty list and adds nothing. Groups not in this list follow in
            // order of first appearance.
            if (!specificGroupOrder.isEmpty()) {
                for (String group : specificGroupOrder) {
                    viewCards.put(group, new ArrayList<>());
                }
            }

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // The same column names used in the CASE are passed on, so the model reads the
                    // price the query chose.
                    FolderCardLayoutModel card = folderCardBaseQueryResult(cursor, priceColumn.toString(), priceFoilColumn.toString());

                    String gameGroupSymbol = GameCardRepositoryHelper.getGameGroupSymbol(cursor, groupBy);

                    card.setGroupSymbol(gameGroupSymbol);

                    if (!viewCards.containsKey(gameGroupSymbol)) {
                        List<FolderCardLayoutModel> list = new ArrayList<>();
                        list.add(card);

                        viewCards.put(gameGroupSymbol, list);
                    } else {
                        List<FolderCardLayoutModel> list = viewCards.get(gameGroupSymbol);

                        // Such rows go to the front of their group instead of the end. The first
                        // row of a group is added without this check.
                        if (GameCardRepositoryHelper.isSpecialCombination(cursor, groupBy, sort)) {
                            list.add(0, card);
                        } else {
                            list.add(card);
                        }

                        viewCards.replace(gameGroupSymbol, list);
                    }
                }

                // cards is only filled after every row is read, so an exception midway returns an
                // empty list, not a partial one.
                for (String group : viewCards.keySet()) {
                    List<FolderCardLayoutModel> list = viewCards.get(group);

                    cards.addAll(list);
                }
            } else {
                // A null cursor is reported with the full query text and gives an empty list.
                FirebaseCrashlyticsHelper.nonFatalException(new NotRealException("something went wrong :: " + queryBuilder));
            }

        }catch (Exception e){
            FirebaseCrashlyticsHelper.nonFatalException(e);

            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return cards;
    }

    /**
     * Returns every non-deleted card with a trade quantity above zero, from all folders, grouped
     * and sorted by the trade-list preferences. cardName must not be null; a null name throws at
     * isEmpty, is logged, and gives an empty list. An empty name drops the name filter.
     */
    public List<FolderCardLayoutModel> getTradeListCardsLayout(String cardName){

        List<FolderCardLayoutModel> cards = new ArrayList<>();

        Cursor cursor = null;

        try{

            int priceConfig = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int priceFoilConfig = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            SortEnum sort = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListSortBy());
            GroupEnum groupBy = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getTradeListGroupBy());
            String order = ManagerPreferencesHelper.getInstance().getOrderType();

            String currentValueColumn = "CURRENTVALUE";
            String winValueColumn = "WINVALUE";
            String winPercentageColumn = "WINPERCENTAGE";

            // This is the same select as the folder query, built by concatenation with the price
            // indexes inlined. Column or join changes must be made in both.
            String query = " select " +
                    " 	GAMECARDTYPE.TYPE as TYPE, " +
                    " 	cardprice.PRICE0, " +
                    " 	cardprice.PRICE1, " +
                    " 	cardprice.PRICE2, " +
                    " 	cardprice.PRICE3, " +
                    " 	cardprice.PRICE4, " +
                    " 	cardprice.PRICE5, " +
                    " 	cardprice.PRICE6, " +
                    " 	expansion.name as expansion_name, " +
                    " 	expansion.code as expansion_code, " +
                    " 	expansion.RELEASEDATE as expansion_RELEASEDATE, " +
                    " 	rarity.code as rarity_code, " +
                    " 	condition, " +
                    " 	layout.id, " +
                    " 	layout.BLURHASH as BLURHASH,  " +
                    " 	layout.BLURHASHFULLCARD as BLURHASHFULLCARD,  " +
                    " 	layout.FK_GAMECARD_ID as FK_GAMECARD_ID, " +
                    " 	layout.FK_LAYOUTINFO_ID, " +
                    " 	layout.FK_EXPANSION_ID, " +
                    " 	layout.FK_RARITY_ID, " +
                    " 	layout.NUMBER as CARD_NUMBER, " +
                    " 	layout.NUMBERSTR, " +
                    " 	fc.friendlyId as cardFriendlyId, " +
                    " 	fc.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, " +
                    " 	fc.friendlyId, " +
                    " 	fc.FK_LANGUAGE_ID as FK_LANGUAGE_ID, " +
                    " 	fc.quantity as quantity, " +
                    " 	fc.tradeQuantity as tradeQuantity, " +
                    " 	fc.priceBought as priceBought, " +
                    " 	fc.dateBought as dateBought, " +
                    " 	fc.FK_Printing_Id, " +
                    " 	PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  " +
                    " 	PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2,  " +
                    " 	folder.Name as folderName, " +
                    " 	folder.friendlyId as folderFriendlyId " +
                    ", (CASE " +
                    "    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.PRICE" + priceConfig +
                    "    ELSE CARDPRICE.PRICE" + priceFoilConfig +
                    "  END) as " + currentValueColumn +
                    ",  (CASE " +
                    "    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.PRICE" + priceConfig +
                    "    ELSE CARDPRICE.PRICE" + priceFoilConfig +
                    "  END) - fc.PRICEBOUGHT as " + winValueColumn +
                    ",  (((CASE " +
                    "    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.PRICE" + priceConfig +
                    "    ELSE CARDPRICE.PRICE" + priceFoilConfig +
                    "  END) - fc.PRICEBOUGHT)*1.0 / fc.PRICEBOUGHT) * 100 as " + winPercentageColumn +
                    GameCardRepositoryHelper.getSortFilterParam() +
                            " from FolderCard fc" +
                    " 	left join layout            on fc.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id and layout.FK_GAMECARD_ID = fc.FK_GAMECARD_ID " +
                    " 	left join layoutinfo        on layoutinfo.id = layout.fk_layoutinfo_id " +
                    " 	left join expansion         on layout.FK_EXPANSION_ID=expansion.ID " +
                    " 	left join rarity            on layout.FK_rarity_ID=rarity.ID " +
                    " 	left join folder            on FK_Folder_FriendlyId = folder.friendlyId " +
                    " 	left join CARDPRICE         ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID " +
                    " 	left join PHYSICALCARD      ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  " +
                    " 	left join GAMECARDTYPE      on layoutinfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID  " +
                    GameCardRepositoryHelper.getSortFilterLeftJoin() +
                    " where " +
                    " 	tradeQuantity>0 and " +
                    " 	fc.deleted=? ";

            StringBuilder priceColumn = new StringBuilder();
            priceColumn.append("PRICE").append(priceConfig);

            StringBuilder priceFoilColumn = new StringBuilder();
            priceFoilColumn.append("PRICE").append(priceFoilConfig);

            ArrayList<String> args = new ArrayList<>();

            // This is the value for fc.deleted=?, which must stay the first argument because that
            // placeholder comes before the name filter.
            args.add(String.valueOf(NOT_DELETED));

            if (!cardName.isEmpty()) {
                args.add("%" + cardName + "%");
                query = query + " and lim_CARDNAME LIKE ? ";
            }

            // The query text before this ends in a space, so "ORDER BY" needs no leading one.
            query = query + "ORDER BY " + groupBy.getGroupOrderAux() + sort.getDbName() + order;

            String[] argsArray = args.toArray(new String[0]);

            cursor = executeRawQuery(query, argsArray);

            LinkedHashMap<String, List<FolderCardLayoutModel>> viewCards = new LinkedHashMap<>();

            List<String> specificGroupOrder = groupBy.getSpecificListOrder();

            if (!specificGroupOrder.isEmpty()) {
                for (String group : specificGroupOrder) {
                    viewCards.put(group, new ArrayList<>());
                }
            }

            // The folders are loaded once and matched per row by friendly id. A card whose folder
            // is not in this list gets no folder model.
            List<FolderLayoutModel> folders = getFolders(null);

            // A null cursor is not checked here; the resulting exception is caught below and gives
            // an empty list.
            while (cursor.moveToNext()) {
                FolderCardLayoutModel card = folderCardBaseQueryResult(cursor, priceColumn.toString(), priceFoilColumn.toString());

                // attach the folder the card belongs to
                if (folders != null) {
                    for (FolderLayoutModel folder : folders) {
                        if (folder.getFolderFriendlyId().equals(card.getFolderFriendlyId())) {
                            card.setFolderLayoutModel(folder);
                            break;
                        }
                    }
                }

                String gameGroupSymbol = GameCardRepositoryHelper.getGameGroupSymbol(cursor, groupBy);

                card.setGroupSymbol(gameGroupSymbol);

                if (!viewCards.containsKey(gameGroupSymbol)) {
                    List<FolderCardLayoutModel> folderCardList = new ArrayList<>();
                    folderCardList.add(card);

                    viewCards.put(gameGroupSymbol, folderCardList);
                } else {
                    List<FolderCardLayoutModel> list = viewCards.get(gameGroupSymbol);

                    // As in the folder query, special rows are put at the front of an existing
                    // group.
                    if (GameCardRepositoryHelper.isSpecialCombination(cursor, groupBy, sort)) {
                        list.add(0, card);
                    } else {
                        list.add(card);
                    }

                    viewCards.replace(gameGroupSymbol, list);
                }
            }

            for (String group : viewCards.keySet()) {
                List<FolderCardLayoutModel> list = viewCards.get(group);

                cards.addAll(list);
            }

        }catch (Exception e){
            FirebaseCrashlyticsHelper.nonFatalException(e);

            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return cards;
    }

    // endregion


    /**
     * This repository reads card rows through SQLiteOpenHelper and maps each cursor row into a layout
     * model for display.
     */

    /**
     * The two price arguments are passed to getColumnIndexOrThrow, so each must name a column
     * present in the cursor.
     */
    private FolderCardLayoutModel folderCardBaseQueryResult(Cursor cursor, String priceColumnIndex, String foilPriceColumnIndex) {
        FolderCardLayoutModel cardLayoutModel = new FolderCardLayoutModel();
        String rawName = cursor.getString(cursor.getColumnIndexOrThrow("lim_CARDNAME"));
        long layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
        // When lim_CARDNAME is null or empty, the name is looked up by layout id in English.
        cardLayoutModel.setName(StringHelper.isNullOrEmpty(rawName) ? getCardNameFromLayoutId(layoutId, "en") : rawName);
        cardLayoutModel.setLayoutId(layoutId);
        cardLayoutModel.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
        cardLayoutModel.setLayoutInfoId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
        cardLayoutModel.setPhysicalCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
        cardLayoutModel.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
        cardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("quantity")));
        cardLayoutModel.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
        cardLayoutModel.setFolderCardFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("cardFriendlyId")));
        cardLayoutModel.setLanguageId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
        // The purchase price is stored in hundredths, so 199 becomes 1.99. This value is also the
        // base of both win values below.
        float priceBought = cursor.getFloat(cursor.getColumnIndexOrThrow("priceBought"))/100;
        cardLayoutModel.setPriceBought(priceBought);
        cardLayoutModel.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("dateBought")));
        // valueOf accepts only exact constant names of ConditionEnumAppEnum. Any other stored text
        // throws.
        cardLayoutModel.setCondition(ConditionEnumAppEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
        cardLayoutModel.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("folderName")));
        cardLayoutModel.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("folderFriendlyId")));

        // For the MTG and Pokemon flavours the icon is resolved through IconHelper. Other flavours
        // keep only the raw expansion and rarity codes.
        if(FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
            cardLayoutModel.setExpansionIcon(IconHelper.getInstance().getExpansionIcon(
                    cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")),
                    cursor.getString(cursor.getColumnIndexOrThrow("rarity_code"))
            ));
        } else {
            ExpansionIconModel expansionIcon = new ExpansionIconModel();
            expansionIcon.setIconCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
            expansionIcon.setRarityCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
            cardLayoutModel.setExpansionIcon(expansionIcon);
        }
        cardLayoutModel.setPrintingId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
        float valueBought;
        // The printing id picks the price column: 2 reads the foil column and every other id reads
        // the regular one. Stored prices are in hundredths, so 250 becomes 2.50.
        valueBought = cursor.getFloat(cursor.getColumnIndexOrThrow(cardLayoutModel.getPrintingId() == 2 ? foilPriceColumnIndex : priceColumnIndex))/100;
        cardLayoutModel.setWinValue(valueBought-priceBought);
        // This re-reads the same price column and gives the gain as a percentage of the purchase
        // price. For example, bought at 2.00 and now worth 3.00 gives (3.00 - 2.00) / 2.00 * 100 =
        // 50.
        valueBought = (cursor.getFloat(cursor.getColumnIndexOrThrow(cardLayoutModel.getPrintingId() == 2 ? foilPriceColumnIndex : priceColumnIndex))/100 - priceBought) / priceBought * 100.0f;
        cardLayoutModel.setWinPercentage(valueBought);
        cardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
        cardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

        // The same price block is built in getWishListCardsLayout, so column changes must be made
        // in both places.
        PriceModel price = new PriceModel();
        price.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
        price.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
        price.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("expansion_name")));
        price.setExpansionId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
        price.setPriceZero(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE0"))/100);
        price.setPriceOne(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE1"))/100);
        price.setPriceTwo(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE2"))/100);
        price.setPriceThree(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE3"))/100);
        price.setPriceFour(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE4"))/100);
        price.setPriceFive(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE5"))/100);
        price.setPriceSix(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE6"))/100);
        price.setPrintingLabel1(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL1")));
        price.setPrintingLabel2(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL2")));
        price.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
        price.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
        cardLayoutModel.setPrices(price);
        return cardLayoutModel;
    }

    /**
     * This returns the wish-list cards that are not deleted, optionally filtered by name. They are
     * ordered and grouped according to the stored wish-list sort, group and order preferences.
     */
    public List<WishListCardLayoutModel> getWishListCardsLayout(String filter) {
        List<WishListCardLayoutModel> cardList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int displayPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int displayFoilPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();
            SortEnum sortCriteria = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getWishListSortBy());
            GroupEnum groupCriteria = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getWishListGroupBy());
            String propertyOrder = ManagerPreferencesHelper.getInstance().getOrderType();
            StringBuilder builder = new StringBuilder();
            builder.append(" select ")
                    .append("  GAMECARDTYPE.TYPE as TYPE, ")
                    .append("  cardprice.PRICE0, ")
                    .append("  cardprice.PRICE1, ")
                    .append("  cardprice.PRICE2, ")
                    .append("  cardprice.PRICE3, ")
                    .append("  cardprice.PRICE4, ")
                    .append("  cardprice.PRICE5, ")
                    .append("  cardprice.PRICE6, ")
                    .append("  expansion.id as expansion_id, ")
                    .append("  expansion.name as expansion_name, ")
                    .append("  expansion.code as expansion_code, ")
                    .append("  expansion.RELEASEDATE as expansion_RELEASEDATE, ")
                    .append("  rarity.code as rarity_code, ")
                    .append("  condition, ")
                    .append("  layout.id, ")
                    .append("  layout.BLURHASH as BLURHASH, ")
                    .append("  layout.BLURHASHFULLCARD as BLURHASHFULLCARD, ")
                    .append("  layout.FK_LAYOUTINFO_ID, ")
                    .append("  layout.FK_EXPANSION_ID, ")
                    .append("  layout.FK_RARITY_ID, ")
                    .append("  layout.NUMBERSTR, ")
                    .append("  layout.NUMBER as CARD_NUMBER, ")
                    .append("  fc.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ")
                    .append("  fc.friendlyId, ")
                    .append("  fc.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ")
                    .append("  fc.quantity as quantity, ")
                    .append("  fc.FK_Printing_Id, ")
                    .append("  fc.FK_GameCard_Id as FK_GAMECARD_ID, ")
                    .append("  PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ")
                    .append("  PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ")
                    .append(", (CASE ")
                    .append("    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.PRICE").append(displayPriceIndex)
                    .append("    ELSE CARDPRICE.PRICE").append(displayFoilPriceIndex)
                    .append("  END) as ").append("CURRENTVALUE")
                    .append(GameCardRepositoryHelper.getSortFilterParam())
                    .append(" from WishListCard fc ")
                    .append("  left join layout         on fc.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id and layout.FK_GAMECARD_ID = fc.FK_GAMECARD_ID")
                    .append("  left join layoutinfo     on layout.fk_layoutinfo_id=layoutinfo.Id ")
                    .append("  left join expansion      on layout.FK_EXPANSION_ID=expansion.ID ")
                    .append("  left join rarity         on layout.FK_rarity_ID=rarity.ID ")
                    .append("  left join CARDPRICE      ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID ")
                    .append("  left join PHYSICALCARD   ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  ")
                    .append("  left join GAMECARDTYPE   on layoutinfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID  ")
                    .append(GameCardRepositoryHelper.getSortFilterLeftJoin())
                    .append(" where ")
                    .append("  deleted=? ");

            // The query text is still extended below, so the name filter must be appended before
            // ORDER BY.
            String myQuery = builder.toString();
            List<String> args = new ArrayList<>();
            // The deleted flag is bound as the string "0", so only rows with deleted = 0 match.
            args.add(String.valueOf(NOT_DELETED));
            // An empty filter adds no LIKE clause and returns every undeleted card.
            if (!filter.isEmpty()) {
                // The filter is bound with % on both sides for a substring match. Any % or _
                // characters inside it still act as wildcards.
                args.add("%" + filter + "%");
                myQuery += " and lim_CARDNAME LIKE ? ";
            }
            // The group ordering goes ahead of the sort column so that rows of one group arrive
            // together. These parts are concatenated rather than bound, so they come only from the
            // enums and preferences.
            myQuery += "ORDER BY " + groupCriteria.getGroupOrderAux() + sortCriteria.getDbName() + propertyOrder;
            cursor = executeRawQuery(myQuery, args.toArray(new String[0]));
            Map<String, List<WishListCardLayoutModel>> cardListMap = new LinkedHashMap<>();
            // Seeding the LinkedHashMap with the grouping's own symbol order fixes the order of
            // the groups, whatever order the rows arrive in. A seeded symbol with no rows stays
            // empty and adds nothing to the result.
            List<String> symbolListOrder = groupCriteria.getSpecificListOrder();
            if (!symbolListOrder.isEmpty()) {
                for (String symbol : symbolListOrder) {
                    cardListMap.put(symbol, new ArrayList<>());
                }
            }
            while (cursor.moveToNext()) {
                WishListCardLayoutModel cardLayoutModel = new WishListCardLayoutModel();
                String rawName = cursor.getString(cursor.getColumnIndexOrThrow("lim_CARDNAME"));
                long layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
                cardLayoutModel.setName(StringHelper.isNullOrEmpty(rawName) ? getCardNameFromLayoutId(layoutId, "en") : rawName);
                cardLayoutModel.setLayoutId(layoutId);
                cardLayoutModel.setLayoutInfoId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                cardLayoutModel.setPhysicalCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                cardLayoutModel.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
                cardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("quantity")));
                cardLayoutModel.setWishListCardFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                cardLayoutModel.setLanguageId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
                cardLayoutModel.setCondition(ConditionEnumAppEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                // The printing id is read here but stored after the icon is set. It also decided
                // which price column CURRENTVALUE used in the query.
                long printingId = cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id"));
                cardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                cardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                if(FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    cardLayoutModel.setExpansionIcon(IconHelper.getInstance().getExpansionIcon(
                            cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")),
                            cursor.getString(cursor.getColumnIndexOrThrow("rarity_code"))
                    ));
                } else {
                    ExpansionIconModel expansionIcon = new ExpansionIconModel();
                    expansionIcon.setIconCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
                    expansionIcon.setRarityCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
                    cardLayoutModel.setExpansionIcon(expansionIcon);
                }
                cardLayoutModel.setPrintingId(printingId);
                PriceModel price = new PriceModel();
                price.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                price.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
                price.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("expansion_name")));
                price.setExpansionId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
                price.setPriceZero(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE0"))/100);
                price.setPriceOne(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE1"))/100);
                price.setPriceTwo(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE2"))/100);
                price.setPriceThree(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE3"))/100);
                price.setPriceFour(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE4"))/100);
                price.setPriceFive(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE5"))/100);
                price.setPriceSix(cursor.getFloat(cursor.getColumnIndexOrThrow("PRICE6"))/100);
                price.setPrintingLabel1(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL1")));
                price.setPrintingLabel2(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL2")));
                price.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                price.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                cardLayoutModel.setPrices(price);
                // The symbol decides the group a card joins and is also kept on the model for
                // display.
                String symbol = GameCardRepositoryHelper.getGameGroupSymbol(cursor, groupCriteria);
                cardLayoutModel.setGroupSymbol(symbol);
                // The first card of a group that was not seeded starts a new list. Map insertion
                // order then puts that group after all groups seen so far.
                if (!cardListMap.containsKey(symbol)) {
                    List<WishListCardLayoutModel> gameCards = new ArrayList<>();
                    gameCards.add(cardLayoutModel);
                    cardListMap.put(symbol, gameCards);
                } else {
                    List<WishListCardLayoutModel> gameCards = cardListMap.get(symbol);
                    // In the special combination a row goes to the front of an existing group, so
                    // within that group those rows come out in the reverse of the query order.
                    if (GameCardRepositoryHelper.isSpecialCombination(cursor, groupCriteria, sortCriteria)) {
                        gameCards.add(0, cardLayoutModel);
                    } else {
                        gameCards.add(cardLayoutModel);
                    }
                    cardListMap.replace(symbol, gameCards);
                }
            }
            // Groups are flattened in map order, with seeded groups first, into a single list.
            for (String symbol : cardListMap.keySet()) {
                cardList.addAll(cardListMap.get(symbol));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // The cursor is closed on both the success path and the failure path. It stays null if
            // the query itself failed.
            if (cursor != null && !cursor.isClosed())
                cursor.close();
        }
        return cardList;
    }

    /**
     * Database helper with read queries for folder cards, layouts, names and prices. Every method
     * catches its own exceptions, reports them as non-fatal and returns a default value, so callers
     * never see a query error.
     */

    public List<FolderCardLayoutModel> getFolderCardsLayoutGroup(final String folderId, final String orderBy) {
        List<FolderCardLayoutModel> itemCards = new ArrayList<>();
        Cursor c = null;
        try
        {
            int displayPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int displayFoilPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            StringBuilder query = new StringBuilder();
            query.append(" select  ");
            query.append(" \tFolderCard.friendlyId as cardFriendlyId, ");
            query.append(" \tSUM(cardprice.PRICE0) as PRICE0, ");
            query.append(" \tSUM(cardprice.PRICE1) as PRICE1, ");
            query.append(" \tSUM(cardprice.PRICE2) as PRICE2, ");
            query.append(" \tSUM(cardprice.PRICE3) as PRICE3, ");
            query.append(" \tSUM(cardprice.PRICE4) as PRICE4, ");
            query.append(" \tSUM(cardprice.PRICE5) as PRICE5, ");
            query.append(" \tSUM(cardprice.PRICE6) as PRICE6, ");
            query.append(" \texpansion.name as expansion_name, ");
            query.append(" \texpansion.code as expansion_code, ");
            query.append(" \trarity.code as rarity_code, ");
            query.append(" \tFolderCard.friendlyId, ");
            query.append(" \tlayout.FK_GAMECARD_ID as FK_GAMECARD_ID, ");
            query.append(" \tlayout.FK_LAYOUTINFO_ID, ");
            query.append(" \tcondition, ");
            query.append(" \tFolderCard.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ");
            query.append(" \tlayout.FK_EXPANSION_ID, ");
            query.append(" \tlayout.FK_RARITY_ID, ");
            query.append(" \tTOPLEFT as lim_CARDNAME, ");
            query.append(" \tTOPRIGHT, ");
            query.append(" \tMIDDLELEFT, ");
            query.append(" \tMIDDLERIGHT, ");
            query.append(" \tlayout.NUMBERSTR, ");
            query.append(" \tFolderCard.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ");
            query.append(" \tSUM(FolderCard.quantity) as quantity, ");
            query.append(" \tSUM(FolderCard.tradeQuantity) as tradeQuantity,  ");
            query.append(" \tSUM(FolderCard.priceBought) as priceBought, ");
            query.append(" \tFolderCard.dateBought as dateBought, ");
            query.append(" \tFolderCard.FK_Printing_Id,  ");
            query.append(" \tlayout.id,  ");
            query.append(" \tlayout.BLURHASH as BLURHASH,  ");
            query.append(" \tlayout.BLURHASHFULLCARD as BLURHASHFULLCARD,  ");
            query.append(" \tfolder.Name as folderName,  ");
            query.append(" \tfolder.friendlyId as folderFriendlyId,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ");

            // orderBy is appended verbatim after ORDER BY, so it must be a valid SQL expression.
            // When it names CURRENTVALUE, WINVALUE or WINPERCENTAGE, the matching derived column
            // is added here so the ORDER BY can refer to its alias. The checks run in this order,
            // so a string containing more than one name gets only the first.
            if (orderBy.contains("CURRENTVALUE")) {
                query.append(", (CASE ");
                // Printing 1 reads the normal display price column and every other printing reads
                // the foil one. For example, with indexes 2 and 5 the CASE yields CARDPRICE.PRICE2
                // or CARDPRICE.PRICE5. An index outside 0 to 6 names a missing column, so the
                // query fails and the method returns an empty list.
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                query.append("  END) as " + "CURRENTVALUE");
            }
            else if (orderBy.contains("WINVALUE")) {
                query.append(", (CASE ");
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                query.append("  END) - FolderCard.PRICEBOUGHT as " + "WINVALUE");
            }
            else if (orderBy.contains("WINPERCENTAGE")) {
                query.append(", (((CASE ");
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                // The multiplication by 1.0 forces real division in SQLite. Without it, integer
                // operands would truncate. For example, current 150 and bought 100 give (50 * 1.0
                // / 100) * 100 = 50. A priceBought of 0 makes SQLite return NULL for the row.
                query.append("  END) - FolderCard.PRICEBOUGHT)*1.0 / FolderCard.PRICEBOUGHT) * 100 as " + "WINPERCENTAGE");
            }

            query.append(" from FolderCard  ");
            query.append(" \tleft join layout on FolderCard.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id  ");
            query.append(" \tleft join layoutinfo on layoutinfo.id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join expansion on layout.FK_EXPANSION_ID=expansion.ID ");
            query.append(" \tleft join rarity on layout.FK_rarity_ID=rarity.ID  ");
            query.append(" \tleft join folder on FK_Folder_FriendlyId = folder.friendlyId  ");
            query.append(" \tleft join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID  ");
            query.append(" \tleft join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  ");
            query.append(" where  ");
            // An empty or null folderId drops the folder filter, so cards from all folders are
            // read. The placeholder is added only together with its argument further down.
            if (!StringHelper.isNullOrEmpty(folderId)) {
                query.append(" \tFK_Folder_FriendlyId=? and  ");
            }
            // Placeholder order is folder (optional), language, then deleted. whereArgs must be
            // filled in exactly this order.
            query.append(" \tlanguage =? and  ");
            query.append(" \tFolderCard.deleted=? and  ");
            query.append(" \tlayout.FK_LAYOUT_ID_PARENT is null and  ");
            query.append(" \tlayoutinfo.FK_LAYOUTINFO_ID_PARENT is null  ");
            query.append(" ORDER BY " + orderBy);

            String sql = query.toString();

            StringBuilder priceColumn = new StringBuilder();
            StringBuilder priceFoilColumn = new StringBuilder();

            // These names must match the PRICE0 to PRICE6 columns selected above so the row mapper
            // can find the display price and the foil price. For example, index 3 gives "PRICE3".
            priceColumn.append("PRICE").append(displayPriceIndex);
            priceFoilColumn.append("PRICE").append(displayFoilPriceIndex);

            ArrayList<String> whereArgs = new ArrayList<>();
            if (!StringHelper.isNullOrEmpty(folderId)) {
                whereArgs.add(folderId);
            }
            whereArgs.add(ManagerPreferencesHelper.getInstance().getCardLanguage());
            // deleted = 0 keeps only cards that are not marked deleted.
            whereArgs.add(String.valueOf(NOT_DELETED));

            // executeRawQuery is called before the loop, so any SQL error skips the loop entirely.
            c = this.executeRawQuery(sql, whereArgs.toArray(new String[0]));
            while (c.moveToNext()) {
                itemCards.add(folderCardBaseQueryResult(c, priceColumn.toString(), priceFoilColumn.toString()));
            }

        }
        catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the error path.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return itemCards;
    }

    /**
     * Reads one layoutinfo's cards without aggregation and without a language filter. Each
     * FolderCard row maps to one model.
     */
    public List<FolderCardLayoutModel> getFolderCardsLayoutGroupLayoutInfo(String folderId, long layoutInfoId) {
        List<FolderCardLayoutModel> itemCards = new ArrayList<>();
        Cursor c = null;
        try
        {
            StringBuilder query = new StringBuilder();
            query.append(" select ");
            query.append(" \tFolderCard.friendlyId as cardFriendlyId, ");
            query.append(" \tcardprice.PRICE0, ");
            query.append(" \tcardprice.PRICE1, ");
            query.append(" \tcardprice.PRICE2, ");
            query.append(" \tcardprice.PRICE3, ");
            query.append(" \tcardprice.PRICE4, ");
            query.append(" \tcardprice.PRICE5, ");
            query.append(" \tcardprice.PRICE6, ");
            query.append(" \texpansion.name as expansion_name, ");
            query.append(" \texpansion.code as expansion_code, ");
            query.append(" \trarity.code as rarity_code, ");
            query.append(" \tFolderCard.friendlyId, ");
            query.append(" \tlayout.FK_LAYOUTINFO_ID, ");
            query.append(" \tcondition, ");
            query.append(" \tFolderCard.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ");
            query.append(" \tlayout.FK_GAMECARD_ID as FK_GAMECARD_ID, ");
            query.append(" \tlayout.FK_EXPANSION_ID, ");
            query.append(" \tlayout.FK_RARITY_ID, ");
            query.append(" \tTOPLEFT as lim_CARDNAME, ");
            query.append(" \tlayout.NUMBERSTR, ");
            query.append(" \tTOPRIGHT, ");
            query.append(" \tMIDDLELEFT, ");
            query.append(" \tMIDDLERIGHT, ");
            query.append(" \tFolderCard.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ");
            query.append(" \tFolderCard.quantity as quantity, ");
            query.append(" \tFolderCard.tradeQuantity as tradeQuantity,  ");
            query.append(" \tFolderCard.priceBought as priceBought, ");
            query.append(" \tFolderCard.dateBought as dateBought, ");
            query.append(" \tFolderCard.FK_Printing_Id,  ");
            query.append(" \tlayout.id,  ");
            query.append(" \tlayout.BLURHASH as BLURHASH,  ");
            query.append(" \tlayout.BLURHASHFULLCARD as BLURHASHFULLCARD,  ");
            query.append(" \tfolder.Name as folderName,  ");
            query.append(" \tfolder.friendlyId as folderFriendlyId,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ");
            query.append(" from FolderCard  ");
            query.append(" \tleft join layout on FolderCard.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id  ");
            query.append(" \tleft join layoutinfo on layoutinfo.id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join expansion on layout.FK_EXPANSION_ID=expansion.ID  ");
            query.append(" \tleft join rarity on layout.FK_rarity_ID=rarity.ID  ");
            query.append(" \tleft join folder on FK_Folder_FriendlyId = folder.friendlyId  ");
            query.append(" \tleft join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID  ");
            query.append(" \tleft join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  ");
            query.append(" where  ");
            // Placeholder order is folder (optional), deleted, then layoutInfoId. It must match
            // whereArgs below.
            if (!StringHelper.isNullOrEmpty(folderId)) {
                query.append(" \tFK_Folder_FriendlyId=? and  ");
            }
            query.append(" \tFolderCard.deleted=? and  ");
            query.append(" \tlayoutinfo.id=? and ");
            query.append(" \tlayout.FK_LAYOUT_ID_PARENT is null and  ");
            query.append(" \tlayoutinfo.FK_LAYOUTINFO_ID_PARENT is null ");

            String sql = query.toString();

            StringBuilder priceColumn = new StringBuilder();
            StringBuilder priceFoilColumn = new StringBuilder();

            priceColumn.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
            priceFoilColumn.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

            ArrayList<String> whereArgs = new ArrayList<>();
            if (!StringHelper.isNullOrEmpty(folderId)) {
                whereArgs.add(folderId);
            }
            whereArgs.add(String.valueOf(NOT_DELETED));
            whereArgs.add(String.valueOf(layoutInfoId));

            c = this.executeRawQuery(sql, whereArgs.toArray(new String[0]));
            while (c.moveToNext()) {
                itemCards.add(folderCardBaseQueryResult(c, priceColumn.toString(), priceFoilColumn.toString()));
            }

        }
        catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return itemCards;
    }

    /**
     * Returns 0 when the layout is missing or the query fails. If several rows came back, the last
     * one would win.
     */
    public int getLayoutInfoIdFromLayoutId(long layoutId) {
        Cursor c = null;
        int layoutInfoId = 0;
        try {
            String sql = "select fk_layoutinfo_id from LAYOUT where id=?";

            c = this.executeRawQuery(sql, new String[]{String.valueOf(layoutId)});

            while (c.moveToNext()) {
                layoutInfoId = c.getInt(c.getColumnIndexOrThrow("FK_LAYOUTINFO_ID"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return layoutInfoId;
    }

    public String getCardNameFromLayoutId(long layoutId) {
        return getCardNameFromLayoutId(layoutId, ManagerPreferencesHelper.getInstance().getCardLanguage());
    }

    /**
     * The name is the TOPLEFT text for the given language. An unknown layout turns into
     * layoutInfoId 0 and normally matches no row, so the result is "". The last matching row wins.
     */
    public String getCardNameFromLayoutId(long layoutId, String language) {
        Cursor c = null;
        String name = "";
        try {
            String sql = "select TOPLEFT from LAYOUTINFO_MULA where FK_LAYOUTINFO_ID=? and LANGUAGE=?";

            c = this.executeRawQuery(sql, new String[]{String.valueOf((long) this.getLayoutInfoIdFromLayoutId(layoutId)), language});

            while (c.moveToNext()) {
                name = c.getString(c.getColumnIndexOrThrow("TOPLEFT"));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return name;
    }

    /**
     * Lists every printing that shares this layout's layoutinfo, newest expansion first. The inner
     * joins drop layouts that have no expansion, rarity or physical card row. The left join keeps
     * printings that have no price row.
     */
    public List<PriceModel> getCardExpansionsPrices(long layoutId) {
        List<PriceModel> cardPrices = new ArrayList<>();

        Cursor c = null;
        try {
            String sql = " select " +
                    " layout.ID as LAYOUTID, " +
                    " cardprice.PRICE0, " +
                    " cardprice.PRICE1, " +
                    " cardprice.PRICE2, " +
                    " cardprice.PRICE3, " +
                    " cardprice.PRICE4, " +
                    " cardprice.PRICE5, " +
                    " cardprice.PRICE6, " +
                    " expansion.name as NAME, " +
                    " expansion.id as expansionId, " +
                    " expansion.RELEASEDATE as expansionReleaseDate, " +
                    " expansion.code as expansion_code, " +
                    " layout.FK_PHYSICALCARD_ID, " +
                    " EXTERNALURL, " +
                    " rarity.code as rarity_code, " +
                    " rarity.name as rarity_name, " +
                    " PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, " +
                    " PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2, " +
                    " layout.NUMBERSTR, " +
                    " layout.BLURHASH as BLURHASH, " +
                    " layout.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    " from layout " +
                    " inner join expansion ON layout.fk_expansion_id=expansion.id " +
                    " inner join rarity on layout.FK_rarity_ID=rarity.ID " +
                    " left join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID " +
                    " inner join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    " where layout.FK_LAYOUTINFO_ID=? " +
                    " order by expansionReleaseDate DESC";

            c = this.executeRawQuery(sql, new String[]{String.valueOf((long) getLayoutInfoIdFromLayoutId(layoutId))});

            // The name depends only on layoutId, so it is looked up once and shared by all rows.
            // This is a separate query that opens its own cursor while c is still open.
            String cardName = getCardNameFromLayoutId(layoutId);

            while (c.moveToNext()) {
                PriceModel info = new PriceModel();
                info.setExternalUrl(c.getString(c.getColumnIndexOrThrow("EXTERNALURL")));
                info.setPhysicalCardId(c.getInt(c.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                // MTG and Pokemon get the expansion icon and the plain rarity name. Other flavors
                // show the rarity as "name (code)", for example "Rare (R)".
                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    info.setRarity(c.getString(c.getColumnIndexOrThrow("rarity_name")));
                    info.setExpansionCode(c.getString(c.getColumnIndexOrThrow("expansion_code")));
                    info.setExpansionIcon(IconHelper.getInstance().getExpansionIcon(c.getString(c.getColumnIndexOrThrow("expansion_code")), c.getString(c.getColumnIndexOrThrow("rarity_code"))));
                }
                else {
                    info.setExpansionCode(c.getString(c.getColumnIndexOrThrow("expansion_code")));
                    info.setRarity(c.getString(c.getColumnIndexOrThrow("rarity_name")) + " (" + c.getString(c.getColumnIndexOrThrow("rarity_code")) + ")");
                }
                info.setExpansionName(c.getString(c.getColumnIndexOrThrow("NAME")));
                // Stored prices are in hundredths, so 1234 becomes 12.34.
                info.setPriceZero(c.getFloat(c.getColumnIndexOrThrow("PRICE0"))/100);
                info.setPriceOne(c.getFloat(c.getColumnIndexOrThrow("PRICE1"))/100);
                info.setPriceTwo(c.getFloat(c.getColumnIndexOrThrow("PRICE2"))/100);
                info.setPriceThree(c.getFloat(c.getColumnIndexOrThrow("PRICE3"))/100);
                info.setPriceFour(c.getFloat(c.getColumnIndexOrThrow("PRICE4"))/100);
                info.setPriceFive(c.getFloat(c.getColumnIndexOrThrow("PRICE5"))/100);
                info.setPriceSix(c.getFloat(c.getColumnIndexOrThrow("PRICE6"))/100);
                info.setNumberStr(c.getString(c.getColumnIndexOrThrow("NUMBERSTR")));
                info.setLayoutId(c.getLong(c.getColumnIndexOrThrow("LAYOUTID")));
                info.setPrintingLabel1(c.getString(c.getColumnIndexOrThrow("PRINTINGLABEL1")));
                info.setPrintingLabel2(c.getString(c.getColumnIndexOrThrow("PRINTINGLABEL2")));
                info.setBlurHash(c.getString(c.getColumnIndexOrThrow("BLURHASH")));
                info.setBlurHashFullCard(c.getString(c.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                info.setCardName(cardName);

                cardPrices.add(info);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return cardPrices;
    }

    /**
     * Only price fields of type 'normal' or '(un)limited' are offered for display.
     */
    public List<PriceFieldModel> getPriceFieldsToDisplay() {
        ArrayList<PriceFieldModel> models = new ArrayList<>();

        String sql = "select * from PRICEFIELD where TYPEKEY ='normal' OR TYPEKEY='(un)limited'";

        Cursor c = null;
        try {
            c = this.executeRawQuery(sql, null);
            // The null check lets a missing cursor yield an empty list instead of throwing.
            if (c != null) {
                while (c.moveToNext()) {
                    PriceFieldModel model = new PriceFieldModel();
                    model.setProviderId(c.getInt(c.getColumnIndexOrThrow("FK_PROVIDER_ID")));
                    model.setPriceIndex(c.getInt(c.getColumnIndexOrThrow("PRICEINDEX")));
                    model.setTypeKey(c.getString(c.getColumnIndexOrThrow("TYPEKEY")));
                    model.setNameKey(c.getString(c.getColumnIndexOrThrow("NAMEKEY")));
                    model.setLabelKey(c.getString(c.getColumnIndexOrThrow("LABELKEY")));

                    models.add(model);
                }
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // closeCursor releases the cursor on both paths.
            closeCursor(c);
        }
        return models;
    }

    /**
     * Reads folder, wishlist and Yugioh filter data from SQLite. Every public read catches any
     * exception, reports it as non-fatal and returns what it has collected so far, so callers get an
     * empty or partial result instead of an error.
     */

    /**
     * Returns every non-deleted folder copy of the game card behind layoutId, across all its
     * printings, main faces only, in folder rowid order. If layoutId is unknown, the subquery
     * yields NULL and the list is empty.
     */
    public List<DetailListCardLayoutModel> getFolderCardDetailList(long layoutId) {
        List<DetailListCardLayoutModel> detailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // All folder copies of the same game card, main faces only
            cursor = executeRawQuery(" select  f.Name as folderName, f.friendlyId as folderFriendlyId, fc.Quantity,fc.condition,fc.fK_Language_Id,fc.FK_Printing_Id, fc.FK_PhysicalCard_Id,fc.tradeQuantity as tradeQuantity,fc.friendlyId as folderCardFriendlyId,  l.FK_RARITY_ID as rarityId,l.id as layoutId, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD,  cl.CODE as language_code,  e.code as expansion_code  from FolderCard as fc  left outer join LAYOUT as l on fc.FK_PhysicalCard_Id = l.FK_PhysicalCard_Id  left outer join LAYOUTINFO as li on l.FK_LAYOUTINFO_ID = li.id  left outer join CARDLANGUAGE  as cl on cl.id = fc.fK_Language_Id  left outer join EXPANSION as e on e.id = l.FK_EXPANSION_ID  left outer join Folder as f on f.friendlyId = fc.FK_Folder_FriendlyId  where fc.FK_GameCard_Id = (select FK_GameCard_Id from LAYOUT where id = "
                    + layoutId
                    + ")  and li.FK_LAYOUTINFO_ID_PARENT is null  and fc.deleted = 0  order by f.[rowid]", null);
            while (cursor.moveToNext()) {
                DetailListCardLayoutModel detailListCardLayoutModel = new DetailListCardLayoutModel();
                detailListCardLayoutModel.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("folderName")));
                // valueOf throws when the stored condition is null or is not a constant name. The
                // catch below then ends the loop, and only the rows already read are returned.
                detailListCardLayoutModel.setCondition(ConditionEnumAppEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                detailListCardLayoutModel.setLanguageId(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                // This is the layout of the copy's own printing, so it can differ from the
                // layoutId argument.
                detailListCardLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutId")));
                detailListCardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                detailListCardLayoutModel.setTradeQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("tradeQuantity")));
                detailListCardLayoutModel.setPrintingId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                detailListCardLayoutModel.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("rarityId")));
                detailListCardLayoutModel.setPhysicalCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                detailListCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                detailListCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                String folderFriendlyId = cursor.getString(cursor.getColumnIndexOrThrow("folderFriendlyId"));
                detailListCardLayoutModel.setFolderLayoutModel(getFolderLayoutModel(folderFriendlyId));
                // Passing folderCardFriendlyId narrows the lookup to this single copy, and only
                // the first match is kept. This runs extra queries for every row.
                List<FolderCardLayoutModel> folderCardsLayout = getFolderCardsLayout(folderFriendlyId, null,
                        cursor.getString(cursor.getColumnIndexOrThrow("folderCardFriendlyId")));
                // When nothing matches, folderCardLayoutModel is left unset for this entry.
                if (folderCardsLayout != null && !folderCardsLayout.isEmpty()) {
                    detailListCardLayoutModel.setFolderCardLayoutModel(folderCardsLayout.get(0));
                }
                detailList.add(detailListCardLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // Closing in finally releases the cursor even after a mapping exception.
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return detailList;
    }

    /**
     * Same selection as the folder list but over WishListCard, with no folder data, ordered by
     * wishlist rowid.
     */
    public List<DetailListCardLayoutModel> getWishListCardsDetailList(long layoutId) {
        List<DetailListCardLayoutModel> detailList = new ArrayList<>();
        Cursor cursor = null;
        try {
            // All wishlist copies of the same game card, main faces only
            cursor = executeRawQuery("select wlc.Quantity,wlc.condition, wlc.fK_Language_Id, wlc.FK_Printing_Id,wlc.FK_PhysicalCard_Id, l.FK_RARITY_ID as rarityId, l.id as layoutId, cl.CODE as language_code,e.code as expansion_code, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD from WishListCard as wlc left outer join LAYOUT as l on wlc.FK_PhysicalCard_Id = l.FK_PhysicalCard_Id left outer join LAYOUTINFO as li on l.FK_LAYOUTINFO_ID = li.id left outer join CARDLANGUAGE  as cl on cl.id = wlc.fK_Language_Id left outer join EXPANSION as e on e.id = l.FK_EXPANSION_ID where wlc.FK_GameCard_Id = (select FK_GameCard_Id from LAYOUT where id = "
                    + layoutId + ") and li.FK_LAYOUTINFO_ID_PARENT is null and wlc.deleted = 0 order by wlc.[rowid]", null);
            while (cursor.moveToNext()) {
                DetailListCardLayoutModel detailListCardLayoutModel = new DetailListCardLayoutModel();
                detailListCardLayoutModel.setCondition(ConditionEnumAppEnum.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("condition"))));
                detailListCardLayoutModel.setLanguageId(cursor.getLong(cursor.getColumnIndexOrThrow("fK_Language_Id")));
                detailListCardLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutId")));
                detailListCardLayoutModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                detailListCardLayoutModel.setPrintingId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                detailListCardLayoutModel.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("rarityId")));
                detailListCardLayoutModel.setPhysicalCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                detailListCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                detailListCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                detailList.add(detailListCardLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return detailList;
    }

    /**
     * Builds the advanced search SQL and its positional parameters. Each clause appends its "?"
     * placeholders and the matching values together, so paramsList stays in placeholder order.
     * Moving a clause without its params shifts every later binding. With onlyCount it counts
     * distinct physical cards. The list query has no DISTINCT, so a card matching several
     * YUGIOHFILTERS_MULA rows comes back once per match.
     */
    private AdvSearchQueryBuilder yugiohAdvancedSearchFilterCardsQueryBuilder(AdvSearchObject advSearchObject, boolean onlyCount) {
        List<String> paramsList = new ArrayList<>();
        StringBuilder sqlBuilder = new StringBuilder();
        String sqlFilterQuery;
        sqlBuilder.append(onlyCount?"select COUNT(distinct(YUGIOHFILTERS.FK_PHYSICALCARD_ID)) as totalCount ":"select LAYOUT.ID as layoutId," +
                "YUGIOHFILTERS.FK_PHYSICALCARD_ID,GAMECARDNAME,YUGIOHFILTERS.CARDTAG,YUGIOHFILTERS.ICON, YUGIOHFILTERS.NUMBER,YUGIOHFILTERS.ATTRIBUTE ");
        sqlBuilder.append("from YUGIOHFILTERS left join YUGIOHFILTERS_MULA ON YUGIOHFILTERS.ID=YUGIOHFILTERS_MULA.FK_YUGIOHFILTERS_ID " +
                "left join LAYOUT ON LAYOUT.FK_PHYSICALCARD_ID=YUGIOHFILTERS.FK_PHYSICALCARD_ID " +
                "WHERE LANGUAGE=? ");
        // This must stay the first parameter because "LANGUAGE=?" is the first placeholder.
        paramsList.add(ManagerPreferencesHelper.getInstance().getCardLanguage());
        int rawOrder = 0;
        // Opens the group on the first rarity and closes it on the last one. With three rarities
        // this gives "AND (FK_rarity_id=? OR FK_rarity_id=? OR FK_rarity_id=?) ". An empty list
        // adds nothing.
        for(int i =0 ;i<advSearchObject.getRarity().size();i++){
            paramsList.add(String.valueOf(((RarityModel) advSearchObject.getRarity().get(i)).getId()));
            if(i == 0){
                sqlBuilder.append("AND (");
            }
            rawOrder++;
            sqlFilterQuery = rawOrder >= advSearchObject.getRarity().size() ?"YUGIOHFILTERS.FK_rarity_id=?) ":"YUGIOHFILTERS.FK_rarity_id=? OR ";
            sqlBuilder.append(sqlFilterQuery);
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getContainingName())) {
            sqlFilterQuery = "AND GAMECARDNAME LIKE ? ";
            sqlBuilder.append(sqlFilterQuery);
            // The input is wrapped in % for a substring LIKE match. Any % or _ typed by the user
            // also act as wildcards.
            paramsList.add("%" + advSearchObject.getContainingName() + "%");
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getContainingText())) {
            sqlFilterQuery = "AND TEXT LIKE ? ";
            sqlBuilder.append(sqlFilterQuery);
            paramsList.add("%" + advSearchObject.getContainingText() + "%");
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getPendulum())) {
            // The comparison operator is spliced into the SQL with its spaces removed, so ">= "
            // gives "AND PENDULUMSCALE>=? ". Only the number is bound as a parameter. LEVEL, ATK
            // and DEF follow the same pattern.
            sqlFilterQuery = "AND PENDULUMSCALE" + advSearchObject.getPendulum().replaceAll(" ", "") + "? ";
            sqlBuilder.append(sqlFilterQuery);
            paramsList.add(advSearchObject.getPendulumNumber());
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getLevel())) {
            sqlFilterQuery = "AND LEVEL" + advSearchObject.getLevel().replaceAll(" ", "") + "? ";
            sqlBuilder.append(sqlFilterQuery);
            paramsList.add(advSearchObject.getLevelNumber());
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getAtk())) {
            sqlFilterQuery = "AND ATK" + advSearchObject.getAtk().replaceAll(" ", "") + "? ";
            sqlBuilder.append(sqlFilterQuery);
            paramsList.add(advSearchObject.getAtkNumber());
        }

        if (!StringHelper.isNullOrEmpty(advSearchObject.getDef())) {
            sqlFilterQuery = "AND DEF" + advSearchObject.getDef().replaceAll(" ", "") + "? ";
            sqlBuilder.append(sqlFilterQuery);
            paramsList.add(advSearchObject.getDefNumber());
        }

        if (advSearchObject.getLegalityModelList() != null && !advSearchObject.getLegalityModelList().isEmpty()) {
            for (Map.Entry<String, String> entry : advSearchObject.getLegalityModelList().entrySet()) {
                // The map key prefixes the column name, so a key K gives "KSTATUSKEY=?". Each
                // entry is a separate AND.
                sqlFilterQuery = "AND " + entry.getKey() + "STATUSKEY=? ";
                sqlBuilder.append(sqlFilterQuery);
                paramsList.add(entry.getValue());
            }
        }

        // Each selected type gets its own AND group, so a card must carry every selected type in
        // one of its three slots. The key is bound three times, once per placeholder. Map values
        // are never read.
        if (advSearchObject.getTypeModelList() != null && !advSearchObject.getTypeModelList().isEmpty()) {
            for (Map.Entry<Long, String> entry : advSearchObject.getTypeModelList().entrySet()) {
                sqlFilterQuery = "AND (FK_MONSTERTYPE1=? OR FK_MONSTERTYPE2=? OR FK_MONSTERTYPE3=?) ";
                sqlBuilder.append(sqlFilterQuery);
                paramsList.add(entry.getKey().toString());
                paramsList.add(entry.getKey().toString());
                paramsList.add(entry.getKey().toString());
            }
        }

        // Works the same way as the types but with two slots, so the key is bound twice.
        if (advSearchObject.getSubTypeModelList() != null && !advSearchObject.getSubTypeModelList().isEmpty()) {
            for (Map.Entry<Long, String> entry : advSearchObject.getSubTypeModelList().entrySet()) {
                sqlFilterQuery = "AND (FK_MONSTERSUBTYPE1=? OR FK_MONSTERSUBTYPE2=?) ";
                sqlBuilder.append(sqlFilterQuery);
                paramsList.add(entry.getKey().toString());
                paramsList.add(entry.getKey().toString());
            }
        }


        if (!CollectionUtils.isEmpty(advSearchObject.getCardType())) {
            sqlBuilder.append("AND (");
            for (String cardType : advSearchObject.getCardType()) {
                sqlBuilder.append("YUGIOHFILTERS.CARDTYPE=? OR ");
                paramsList.add(cardType);
            }
            // Replaces the trailing "OR " (3 characters) with ") ". The isEmpty check guarantees
            // at least one "OR " is there. With two types this gives "AND
            // (YUGIOHFILTERS.CARDTYPE=? OR YUGIOHFILTERS.CARDTYPE=?) ". The sets, attribute and
            // icon groups below use the same trim.
            sqlBuilder.replace(sqlBuilder.length() - 3, sqlBuilder.length(), ") ");
        }

        if (advSearchObject.getSetsList() != null && !advSearchObject.getSetsList().isEmpty()) {
            sqlBuilder.append("AND (");
            // Only the expansion ids (the map keys) are bound.
            for (Map.Entry<Long,String> entry: advSearchObject.getSetsList().entrySet()) {
                 sqlBuilder.append("YUGIOHFILTERS.FK_EXPANSION_ID=? OR ");
                 paramsList.add(entry.getKey().toString());
            }
            sqlBuilder.replace(sqlBuilder.length() - 3, sqlBuilder.length(), ") ");
        }

        if (!CollectionUtils.isEmpty(advSearchObject.getAttribute())) {
            sqlBuilder.append("AND (");
            for (String attribute : advSearchObject.getAttribute()) {
                sqlBuilder.append("YUGIOHFILTERS.ATTRIBUTE=? OR ");
                // Attribute values are upper-cased before binding.
                paramsList.add(attribute.toUpperCase());
            }
            sqlBuilder.replace(sqlBuilder.length() - 3, sqlBuilder.length(), ") ");
        }

        if (!CollectionUtils.isEmpty(advSearchObject.getIcon())) {
            sqlBuilder.append("AND (");
            for (String icon : advSearchObject.getIcon()) {
                sqlBuilder.append("YUGIOHFILTERS.ICON=? OR ");
                paramsList.add(icon);
            }
            sqlBuilder.replace(sqlBuilder.length() - 3, sqlBuilder.length(), ") ");
        }


        String[] params = paramsList.toArray(new String[0]);
        return new AdvSearchQueryBuilder(sqlBuilder.toString(), params);
    }

    /**
     * Returns the number of distinct physical cards matching the filters, or 0 if building or
     * running the query fails. COUNT yields a single row, so the loop reads exactly one value.
     */
    public int getAdvancedSearchResultsNumber(AdvSearchObject advSearchObject) {
        int totalResults = 0;
        Cursor cursor = null;
        // Starts as an empty builder so the print after the try still has an object when building
        // the query throws.
        AdvSearchQueryBuilder advSearchQueryBuilder = new AdvSearchQueryBuilder();
        try {
            advSearchQueryBuilder = yugiohAdvancedSearchFilterCardsQueryBuilder(advSearchObject, true);
            cursor = executeRawQuery(advSearchQueryBuilder.getQuery(), advSearchQueryBuilder.getParams());
            while (cursor.moveToNext()) {
                totalResults= cursor.getInt(cursor.getColumnIndexOrThrow("totalCount"));
            }
        } catch (Exception e ) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        System.out.println(advSearchQueryBuilder.getQuery());
        return totalResults;
    }

    /**
     * Maps Yugioh search rows onto MtgFilterCardModel. CARDTAG is stored as the expansion.
     */
    public List<MtgFilterCardModel> getAdvancedSearchFilterCards(AdvSearchObject advSearchObject) {
        List<MtgFilterCardModel> mtgFilterCards = new ArrayList<>();
        Cursor cursor = null;
        try {
            AdvSearchQueryBuilder advSearchQueryBuilder = yugiohAdvancedSearchFilterCardsQueryBuilder(advSearchObject, false);
            cursor = executeRawQuery(advSearchQueryBuilder.getQuery(), advSearchQueryBuilder.getParams());
            while (cursor.moveToNext()) {
                MtgFilterCardModel mtgFilterCardModel = new MtgFilterCardModel();
                // LAYOUT is left-joined, so a card without a layout row has a NULL layoutId here.
                mtgFilterCardModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutId")));
                mtgFilterCardModel.setPhysicalcardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                mtgFilterCardModel.setCardName(cursor.getString(cursor.getColumnIndexOrThrow("GAMECARDNAME")));
                mtgFilterCardModel.setExpansion(cursor.getString(cursor.getColumnIndexOrThrow("CARDTAG")));
                mtgFilterCardModel.setNumber(cursor.getInt(cursor.getColumnIndexOrThrow("NUMBER")));
                // The manaCost field carries ATTRIBUTE, falling back to ICON when ATTRIBUTE is
                // null or empty.
                mtgFilterCardModel.setManaCost(StringHelper.isNullOrEmpty(cursor.getString(cursor.getColumnIndexOrThrow("ATTRIBUTE"))) ? cursor.getString(cursor.getColumnIndexOrThrow("ICON")) : cursor.getString(cursor.getColumnIndexOrThrow("ATTRIBUTE")));
                mtgFilterCards.add(mtgFilterCardModel);
            }
        } catch (Exception e ) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && (!cursor.isClosed())) {
                cursor.close();
            }
        }
        return mtgFilterCards;
    }


    /**
     * Read-only card lookups over the bundled SQLite database. Every query method reports any
     * exception as non-fatal and returns what it has gathered so far, so callers get a partial or
     * empty list, or 0, instead of an exception.
     */

    public List<LayoutInfoModel> getLayoutInfoByCardName(String cardName, String languageCode, int skipCount) {
        List<LayoutInfoModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            List<String> params = new ArrayList<>();
            params.add(languageCode);
            // The pattern argument is added only for a non-empty name. The SQL below adds its LIKE
            // clause under the same test, and the two must stay in step or every later placeholder
            // gets the wrong value.
            if (StringHelper.isNotNullOrEmpty(cardName)) {
                params.add("%" + cardName + "%");
            }
            // The offset goes last because the LIMIT placeholder is the last one in every query
            // below.
            params.add(String.valueOf(skipCount));
            if (FlavorUtilsKt.isPokemon()) {
                // the query binds the language twice: once for the layout info, once for the filters
                params.add(0, languageCode);
                // Placeholder order here is layout language, filter language, optional name
                // pattern, then offset.
                String sql = "SELECT l.ID as LAYOUTID, li.id AS layoutInfoId, lim.TOPLEFT AS CARDNAME, e.NAME as expNAME, e.CODE as expCODE, l.NUMBERSTR, " +
                        "l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "lim.* " +
                        " FROM LAYOUTINFO_MULA AS lim " +
                        "    INNER JOIN LAYOUTINFO AS li ON lim.FK_LAYOUTINFO_ID = li.ID AND lim.LANGUAGE = ? " +
                        "    INNER JOIN LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                        "     INNER JOIN EXPANSION as e on e.ID = l.FK_EXPANSION_ID " +
                        " WHERE l.FK_PHYSICALCARD_ID IN " +
                        "    ( " +
                        "    SELECT f.FK_PHYSICALCARD_ID  \t" +
                        "      FROM POKEMONFILTERS AS f " +
                        "        INNER JOIN POKEMONFILTERS_MULA AS fm ON f.id = fm.FK_POKEMONFILTERS_ID AND fm.LANGUAGE = ? " +
                        "        INNER JOIN EXPANSION as e on f.FK_EXPANSION_ID = e.ID " +
                        "         INNER JOIN RARITY as r on r.ID = f.FK_RARITY_ID "
                        + (StringHelper.isNullOrEmpty(cardName) ? "" : " WHERE fm.CARDNAME LIKE ? ") +
                        "     ) " +
                        "ORDER BY lim.TOPLEFT ASC LIMIT ?,50";
                // LIMIT offset,count pages the results 50 rows at a time. For example, a skipCount
                // of 100 returns sorted rows 101 to 150.
                cursor = this.executeRawQuery(sql, params.toArray(new String[0]));

                while (cursor.moveToNext()) {
                    LayoutInfoModel layoutInfoModel = new LayoutInfoModel();
                    // CARDNAME is the alias for lim.TOPLEFT. The list is sorted on it, but the
                    // name filter applies to fm.CARDNAME in the subquery.
                    String cardNameTmp = cursor.getString(cursor.getColumnIndexOrThrow("CARDNAME"));

                    layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                    layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                    layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                    layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                    layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                    layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                    // The concatenation turns a null CARDNAME into the text "null" rather than
                    // leaving it null.
                    layoutInfoModel.setTopLeft("" + cardNameTmp);
                    // The join condition makes li.id equal to lim.FK_LAYOUTINFO_ID, the column the
                    // other branches read for the id.
                    layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutInfoId")));
                    layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                    layoutInfoModel.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("expNAME")));
                    layoutInfoModel.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("expCODE")));
                    layoutInfoModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                    layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                    list.add(layoutInfoModel);
                }
            } else {
                if (FlavorUtilsKt.isFaB()) {
                    // Grouping by layout info keeps one row per layout info even when several
                    // LAYOUT rows join to it. SQLite then takes l.ID and the blur hashes from one
                    // of those rows, and which one is unspecified.
                    cursor = this.executeRawQuery(
                            "select l.ID as LAYOUTID, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD" +
                                    ", lim.* from LAYOUTINFO_MULA as lim inner join LAYOUTINFO as li " +
                                    "on lim.FK_LAYOUTINFO_ID = li.ID and lim.LANGUAGE=? " +
                                    "inner join LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                                    (StringHelper.isNullOrEmpty(cardName)
                                            ? ""
                                            : " WHERE TOPLEFT LIKE ?") +
                                    "group by lim.FK_LAYOUTINFO_ID ORDER BY lim.TOPLEFT ASC LIMIT ?,50",
                            params.toArray(new String[0])
                    );

                    while (cursor.moveToNext()) {
                        LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                        layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                        layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                        layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                        layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                        layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                        layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                        layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                        // FK_LAYOUTINFO_ID is not aliased; it comes in through lim.*.
                        layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                        layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                        layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                        layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                        list.add(layoutInfoModel);
                    }
                } else {
                    // Grouping by TOPLEFT keeps one row per card name per language. The ids and
                    // hashes come from an unspecified row in each group.
                    cursor = this.executeRawQuery(
                            "select l.ID as LAYOUTID, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD" +
                                    ", lim.* from LAYOUTINFO_MULA as lim " +
                                    "inner join LAYOUTINFO as li on lim.FK_LAYOUTINFO_ID = li.ID and lim.LANGUAGE=? " +
                                    "inner join LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                                    (StringHelper.isNullOrEmpty(cardName)
                                            ? ""
                                            : " WHERE lim.TOPLEFT LIKE ? ") +
                                    "group by lim.TOPLEFT ORDER BY lim.TOPLEFT LIMIT ?,50",
                            params.toArray(new String[0])
                    );

                    while (cursor.moveToNext()) {
                        LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                        layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                        layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                        layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                        layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                        layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                        layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                        layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                        layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                        layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                        layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                        layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                        list.add(layoutInfoModel);
                    }
                }
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the returned list.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // This runs on both the success and failure paths, so the cursor is released even when
            // a query or column lookup throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public List<LayoutInfoModel> getLayoutInfoByLayoutId(long layoutId) {
        // The layout is resolved to its layout info first. All languages of that layout info are
        // then returned, one model per LAYOUTINFO_MULA row.
        int layoutInfoId = getLayoutInfoIdFromLayoutId(layoutId);
        List<LayoutInfoModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = this.executeRawQuery(" SELECT " +
                    " lim.LANGUAGE as LANGUAGE, " +
                    " lim.TOPLEFT as TOPLEFT, " +
                    " lim.TOPRIGHT as TOPRIGHT, " +
                    " lim.MIDDLELEFT as MIDDLELEFT, " +
                    " lim.MIDDLERIGHT as MIDDLERIGHT, " +
                    " lim.MIDDLE as MIDDLE, " +
                    " lim.BOTTOMLEFT as BOTTOMLEFT, " +
                    " lim.BOTTOMRIGHT as BOTTOMRIGHT, " +
                    " lim.FK_LAYOUTINFO_ID as LAYOUTINFO_ID " +
                    " FROM LAYOUTINFO_MULA as lim " +
                    " WHERE lim.FK_LAYOUTINFO_ID = ?", new String[]{String.valueOf(layoutInfoId)});
            while (cursor.moveToNext()) {
                LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                layoutInfoModel.setLanguageCode(cursor.getString(cursor.getColumnIndexOrThrow("LANGUAGE")));

                layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                // The id is read as an int, matching the int layoutInfoId the rows were selected
                // by.
                layoutInfoModel.setId(cursor.getInt(cursor.getColumnIndexOrThrow("LAYOUTINFO_ID")));
                list.add(layoutInfoModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    private List<Long> getLayoutContentBridgeIds(long layoutId) {
        List<Long> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // ORDER is a reserved word, so the column is bracket-quoted. The returned ids follow
            // that column's order.
            cursor = this.executeRawQuery(
                    "select FK_LAYOUTCONTENT_ID from LAYOUTLAYOUTCONTENTBRIDGE where fk_layout_id=? order by [order]",
                    new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTCONTENT_ID")));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public DeckCardPairIdModel getLayoutIdAndGameCardIdFromLayoutInfoId(long layoutInfoId) {
        DeckCardPairIdModel deckCardPairIdModel = new DeckCardPairIdModel();
        Cursor cursor = null;
        try {
            // Without an ORDER BY, the one LAYOUT row LIMIT 1 keeps is unspecified when several
            // share the layout info.
            cursor = this.executeRawQuery(
                    "select ID,FK_GAMECARD_ID from LAYOUT where fk_layoutinfo_id=?  LIMIT 1",
                    new String[]{String.valueOf(layoutInfoId)});
            // The loop runs at most once. If no row matches, the model keeps its default ids.
            while (cursor.moveToNext()) {
                deckCardPairIdModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                deckCardPairIdModel.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return deckCardPairIdModel;
    }

    public long getLayoutIdFromLayoutInfoId(long layoutInfoId) {
        long layoutId = 0;
        Cursor cursor = null;
        try {
            // The subquery maps a child layout info to its parent and leaves a layout info with no
            // parent as itself. The layout looked up is always the one attached to that root.
            cursor = this.executeRawQuery(
                    "select id from LAYOUT as l where l.fk_layoutinfo_id = " +
                            "(select case when FK_LAYOUTINFO_ID_PARENT is null then id else FK_LAYOUTINFO_ID_PARENT end from LAYOUTINFO where id =?)",
                    new String[]{String.valueOf(layoutInfoId)});
            // No match leaves 0. With several matching layouts the last row read wins.
            while (cursor.moveToNext()) {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return layoutId;
    }

    public long getLayoutIdFromPhysicalcardId(long physicalcardId) {
        long layoutId = 0;
        Cursor cursor = null;
        try {
            cursor = this.executeRawQuery(
                    "select id from LAYOUT where FK_PHYSICALCARD_ID =?",
                    new String[]{String.valueOf(physicalcardId)});
            // No match leaves 0. With several layouts for the physical card the last row read
            // wins.
            while (cursor.moveToNext()) {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return layoutId;
    }

    public List<LayoutContentModel> getLayoutContent(long layoutId) {
        List<LayoutContentModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The LEFT JOINs keep every bridge entry even when its content or cell type row is
            // missing. Those fields then come back null, and the entry still holds its place in
            // the bridge order.
            cursor = this.executeRawQuery(
                    "SELECT LAYOUTCELLTYPE.TYPE,LAYOUTCONTENT.TITLE, LAYOUTCONTENT.VALUE, LAYOUTCONTENT.LINK " +
                            "FROM LAYOUTLAYOUTCONTENTBRIDGE " +
                            "LEFT JOIN LAYOUTCONTENT ON LAYOUTLAYOUTCONTENTBRIDGE.FK_LAYOUTCONTENT_ID = LAYOUTCONTENT.ID " +
                            "LEFT JOIN LAYOUTCELLTYPE ON LAYOUTCONTENT.FK_LAYOUTCELLTYPE_ID=LAYOUTCELLTYPE.ID " +
                            "WHERE LAYOUTLAYOUTCONTENTBRIDGE.FK_LAYOUT_ID = ? " +
                            "ORDER BY LAYOUTLAYOUTCONTENTBRIDGE.[ORDER]",
                    new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext()) {
                LayoutContentModel layoutContentModel = new LayoutContentModel();

                layoutContentModel.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                layoutContentModel.setValue(cursor.getString(cursor.getColumnIndexOrThrow("VALUE")));
                // The cell type name is used as the title key, separate from the free-text TITLE.
                layoutContentModel.setTitleKey(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
                layoutContentModel.setLink(cursor.getString(cursor.getColumnIndexOrThrow("LINK")));
                list.add(layoutContentModel);
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public List<CardLanguageModel> getLanguages() {

        List<CardLanguageModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // There are no placeholders, so no arguments are passed.
            cursor = this.executeRawQuery("SELECT * FROM CARDLANGUAGE ORDER BY NAME", null);
            while (cursor.moveToNext()) {
                CardLanguageModel cardLanguageModel = new CardLanguageModel();
                cardLanguageModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                cardLanguageModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("CODE")));
                cardLanguageModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                list.add(cardLanguageModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }



    /**
     * No matching layout, or no PHYSICALCARD row for it (inner join), returns a model with default
     * field values. If several rows match, the last one wins.
     */
    public LayoutModel getLayoutFromLayoutID(final long layoutId)
    {
        LayoutModel layoutModel = new LayoutModel();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select LAYOUT.ID as ID, LAYOUT.FK_LAYOUTINFO_ID as FK_LAYOUTINFO_ID, " +
                    "LAYOUT.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, " +
                    "LAYOUT.FK_GAMECARD_ID as FK_GAMECARD_ID, " +
                    "LAYOUT.FK_EXPANSION_ID as FK_EXPANSION_ID, " +
                    "LAYOUT.FK_RARITY_ID as FK_RARITY_ID, " +
                    "PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, " +
                    "PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    "from " +
                    "LAYOUT " +
                    "inner join PHYSICALCARD ON LAYOUT.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    "where " +
                    "LAYOUT.ID=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                layoutModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                layoutModel.setFK_LayoutInfo_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                layoutModel.setFK_PhysicalCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                layoutModel.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                layoutModel.setFK_Expansion_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
                layoutModel.setFK_Rarity_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
                layoutModel.setPrintingLabel1(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL1")));
                layoutModel.setPrintingLabel2(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL2")));
                layoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
            }
        }
        catch (Exception e)
        {
            // Errors are reported and swallowed, so callers get whatever fields were filled before
            // the failure.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return layoutModel;
    }

    public long getGameCardIdFromLayoutID(final long layoutId)
    {
        // 0 is returned when no layout matches or the query fails.
        long gameCardID = 0;
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select FK_GAMECARD_ID from LAYOUT where id=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                gameCardID = cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID"));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return gameCardID;
    }

    public List<ExpansionModel> getAllExpansions()
    {
        return new ArrayList<>();
    }

    public List<ExpansionModel> getAllExpansionNamesForCard(final long layoutInfoId)
    {
        List<ExpansionModel> expansions = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            // Newest expansion first. RARITY is a left join, so rarity_code can be null when the
            // layout has no rarity row.
            cursor = executeRawQuery("select " +
                    "distinct expansion.RELEASEDATE as expansion_RELEASEDATE," +
                    "expansion.name,expansion.id," +
                    "NUMBERSTR," +
                    "EXPANSION.CODE as expansion_code," +
                    "RARITY.CODE as rarity_code," +
                    "layout.FK_RARITY_ID as rarity_id from layout " +
                    "inner join expansion " +
                    "ON " +
                    "layout.fk_expansion_id=expansion.id " +
                    "left join RARITY ON layout.FK_RARITY_ID=RARITY.ID " +
                    "where layout.FK_LAYOUTINFO_ID=? " +
                    "ORDER BY expansion.RELEASEDATE DESC", new String[]{String.valueOf(layoutInfoId)});
            while (cursor.moveToNext())
            {
                ExpansionModel expansionModel = new ExpansionModel();
                expansionModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                expansionModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
                expansionModel.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
                expansionModel.setBlockCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_id")));
                expansionModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                expansionModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                // RELEASEDATE is read as a long and passed to Date as milliseconds since the
                // epoch.
                expansionModel.setReleaseDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("expansion_RELEASEDATE"))));
                expansions.add(expansionModel);
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return expansions;
    }

    /**
     * The id is matched against layout.ID, not expansion.id. No match returns a model with default
     * fields, and the id is never set.
     */
    public ExpansionModel getExpansionFromId(final long layoutId)
    {
        ExpansionModel expansionModel = new ExpansionModel();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery(" select " +
                    " expansion.RELEASEDATE as expansion_RELEASEDATE, " +
                    "expansion.name, " +
                    "expansion.code, " +
                    "RARITY.code as RARITY_CODE, " +
                    " LAYOUT.NUMBERSTR as NUMBERSTR " +
                    " from expansion " +
                    " left join layout on expansion.id=fk_expansion_id " +
                    " left join RARITY on rarity.id=fk_rarity_id " +
                    " where layout.ID=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                expansionModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                expansionModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("CODE")));
                expansionModel.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("RARITY_CODE")));
                expansionModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                expansionModel.setReleaseDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("expansion_RELEASEDATE"))));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return expansionModel;
    }

    public long getLayoutIdFromChangeExpansion(final long layoutInfoId, final long expansionID, final String numberStr, final int rarityId)
    {
        // 0 means no layout matches all four keys. If several match, the last row's id is
        // returned.
        long layoutId = 0;
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select ID from layout where FK_LAYOUTINFO_ID=? and fk_expansion_id=? and NUMBERSTR=? and FK_RARITY_ID=?", new String[]{String.valueOf(layoutInfoId), String.valueOf(expansionID), numberStr, String.valueOf(rarityId)});
            while (cursor.moveToNext())
            {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return layoutId;
    }

    /**
     * Builds a plain-text decklist: the deck name and a blank line once, then one "quantity name
     * (CODE) number" line per row. An empty or failed query returns "", with no header.
     */
    public String getDeckToExport(final String deckFriendlyId)
    {
        StringBuilder exportResult = new StringBuilder();
        Cursor cursor = null;
        try
        {
            // Rows are grouped by finalString, so two DeckCard rows with the same name, code and
            // number give one line. Only one row's Quantity is shown, not their sum. Example:
            // Quantity 4, TOPLEFT "X", code "abc", NUMBERSTR "12" gives "4 X (ABC) 12".
            cursor = executeRawQuery("select Deck.Name as deckName,DeckCard.Quantity as totalCards,TOPLEFT || \' (\'|| upper(CODE) ||\') \' || NUMBERSTR as finalString from LAYOUTINFO_MULA " +
                    "inner join LAYOUT on LAYOUT.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    "inner join EXPANSION on LAYOUT.FK_EXPANSION_ID= EXPANSION.ID " +
                    "inner join DeckCard on DeckCard.FK_LAYOUT_ID=LAYOUT.ID " +
                    "inner join Deck on DeckCard.FK_DECK_FRIENDLYID=Deck.friendlyId " +
                    "where DeckCard.FK_DECK_FRIENDLYID=? and DeckCard.deleted=0 and " +
                    "language=? group by " +
                    "finalString", new String[]{deckFriendlyId, ManagerPreferencesHelper.getInstance().getCardLanguage()});
            while (cursor.moveToNext())
            {
                if (cursor.isFirst())
                {
                    exportResult.append(cursor.getString(cursor.getColumnIndexOrThrow("deckName"))).append("\n\n");
                }
                exportResult
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("totalCards"))).append(" ")
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("finalString"))).append("\n");
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return exportResult.toString();
    }

    public List<DeckCardLayoutModel> drawDeckCards(final String deckFriendlyId)
    {
        // One entry per physical copy: a row with Quantity 3 adds three entries, and a Quantity of
        // 0 or less adds none.
        List<DeckCardLayoutModel> removeList = new ArrayList<>();
        List<DeckCardLayoutModel> cardToDraw = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select FK_Layout_Id, Quantity, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD  from DeckCard as dc " +
                    " left join LAYOUT as l on l.ID = dc.FK_Layout_Id " +
                    " WHERE FK_Deck_FriendlyId=? AND TYPE=? AND deleted =?", new String[]{deckFriendlyId, String.valueOf(DeckCardTypeEnumServiceEnum.Main.getIntValue()), String.valueOf(NOT_DELETED)});
            while (cursor.moveToNext())
            {
                int quantity = cursor.getInt(cursor.getColumnIndexOrThrow("Quantity"));
                for (int i = 0; i < quantity; i++)
                {
                    DeckCardLayoutModel deckCardLayoutModel = new DeckCardLayoutModel();
                    deckCardLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                    deckCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    deckCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                    removeList.add(deckCardLayoutModel);
                }
            }
            // Draw up to seven random cards without replacement
            int totalLoop = Math.min(removeList.size(), 7);
            for (int i = 0; i < totalLoop; i++)
            {
                int randomIndex = new Random().nextInt(removeList.size());
                cardToDraw.add(removeList.get(randomIndex));
                removeList.remove(randomIndex);
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        // Returns all copies in random order when the main deck has seven or fewer, and an empty
        // list when it has none or the query fails.
        return cardToDraw;
    }

    public String getFolderToExport(final String folderFriendlyId)
    {
        StringBuilder exportResult = new StringBuilder();
        Cursor cursor = null;
        try
        {
            // Languages are loaded before the row loop because getLanguageNameById is called once
            // per row.
            LanguageHelper.getInstance().loadLanguages(context);
            StringBuilder rawQuery = new StringBuilder();
            rawQuery.append(" select  ")
                    .append(" \tFolder.Name as folderName, ")
                    .append(" \tpriceBought, ")
                    .append(" \tFK_Printing_Id, ")
                    .append(" \tcondition, ")
                    .append(" \tfK_Language_Id, ")
                    .append(" \tdateBought, ")
                    .append(" \tQuantity || \', \'|| TOPLEFT || \', \'|| upper(CODE) ||\', \' || condition as finalString  ")
                    .append(" from LAYOUTINFO_MULA ")
                    .append(" \tinner join LAYOUT on LAYOUT.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID ")
                    .append("     inner join EXPANSION on LAYOUT.FK_EXPANSION_ID= EXPANSION.ID ")
                    .append("     inner join Folder on FolderCard.FK_FOLDER_FRIENDLYID=Folder.friendlyId ")
                    .append("     inner join FolderCard on FolderCard.FK_PHYSICALCARD_ID=LAYOUT.FK_PHYSICALCARD_ID ")
                    .append(" where  ");
            // The folder filter is optional. Leaving it out removes its placeholder, so the bind
            // array below must shrink to match the placeholder order.
            if (!StringHelper.isNullOrEmpty(folderFriendlyId))
            {
                rawQuery.append(" \tFolderCard.FK_FOLDER_FRIENDLYID=? and  ");
            }
            rawQuery.append(" \tFolderCard.deleted=0 and  ")
                    .append(" \tlanguage=? ")
                    .append(" group by finalString ");

            // Bind values are positional: folder id first, then card language. Without a folder
            // id, only the language is passed.
            if (!StringHelper.isNullOrEmpty(folderFriendlyId))
                cursor = executeRawQuery(rawQuery.toString(), new String[]{folderFriendlyId, ManagerPreferencesHelper.getInstance().getCardLanguage()});
            else
                cursor = executeRawQuery(rawQuery.toString(), new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()});
            while (cursor.moveToNext())
            {
                if (cursor.isFirst())
                {
                    exportResult.append(cursor.getString(cursor.getColumnIndexOrThrow("folderName"))).append("\n\n");
                }
                // dateBought is stored as a yyyyMMdd integer
                int dateBought = cursor.getInt(cursor.getColumnIndexOrThrow("dateBought"));
                // The substrings need at least eight digits. A shorter value throws, which ends
                // the loop and returns only the lines built so far.
                String bought = String.valueOf(dateBought);
                // Price is stored in hundredths, so 1250 prints as 12.5. A printing id of 1 prints
                // "Normal" and any other value prints "Foil". The date prints as year-month-day
                // with month and day zero-padded.
                exportResult
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("finalString"))).append(", ")
                        .append(cursor.getFloat(cursor.getColumnIndexOrThrow("priceBought")) / 100F).append(", ")
                        .append(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")) == 1 ? "Normal" : "Foil").append(", ")
                        .append(LanguageHelper.getInstance().getLanguageNameById(context, cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")))).append(", ")
                        .append(String.format("%d-%02d-%02d", Integer.parseInt(bought.substring(0, 4)), Integer.parseInt(bought.substring(4, 6)), Integer.parseInt(bought.substring(6, 8))))
                        .append("\n");
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return exportResult.toString();
    }

    /**
     * Each fragment starts with "and", so it only works appended after an existing condition. An
     * unknown format returns "" and adds no legality filter. A null format throws
     * NullPointerException from the string switch.
     */
    private String getMoversQueryBuilder(final String formatDefaultValue)
    {
        String query = "";
        switch (formatDefaultValue)
        {
            case "MODERN":
                query = query + "and MTGFILTERS.MODERNSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
            case "STANDARD":
                query = query + "and MTGFILTERS.STANDARDSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
            case "LEGACY":
                query = query + "and MTGFILTERS.LEGACYSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
        }
        return query;
    }

    public List<MoverModel> getMoversLosers(final String formatDefaultValue, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue, final boolean reprint, final int changePriceValue, final float percentageValue, final boolean hasOwned)
    {
        String query = getMoversQueryBuilder(formatDefaultValue);
        // Thresholds are negated so losers are rows that dropped by more than the given amounts.
        // For example, changePriceValue 5 and percentageValue 10.0 give "changePrice <-5" and
        // "percentage <-10.0".
        query += "and changePrice <" + -changePriceValue + " ";
        query += "AND percentage <" + -percentageValue + " ";
        query += "ORDER BY " + priceTypeDefaultValue + " ASC ";
        query += "LIMIT 50 ";
        return getMovers(languageDefaultValue, priceValue, query, reprint);
    }

    public List<MoverModel> getMoversWinners(final String formatDefaultValue, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue, final boolean reprint, final int changePriceValue, final float percentageValue, final boolean hasOwned)
    {
        String query = getMoversQueryBuilder(formatDefaultValue);
        // Winners must rise by more than both thresholds. Both comparisons are strict, so a change
        // equal to the threshold is excluded.
        query += "and changePrice >" + changePriceValue + " ";
        query += "AND percentage >" + percentageValue + " ";
        query += " ORDER BY " + priceTypeDefaultValue + " DESC ";
        query += "LIMIT 50 ";
        return getMovers(languageDefaultValue, priceValue, query, reprint);
    }

    public List<MoverModel> getTopMoversWinners(final int limit, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue)
    {
        // No format or threshold filter here; only ordering and the caller's limit are added.
        String query = "  ORDER BY " + priceTypeDefaultValue + " DESC LIMIT " + limit;
        return getMovers(languageDefaultValue, priceValue, query, false);
    }

    public List<MoverModel> getTopMoversLosers(final int limit, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue)
    {
        String query = "  ORDER BY " + priceTypeDefaultValue + " ASC LIMIT " + limit;
        return getMovers(languageDefaultValue, priceValue, query, false);
    }

    public boolean executeSQL(final String sql, final String[] params)
    {
        boolean result = true;
        // Opening the database is outside the try, so a failure to open propagates to the caller
        // instead of returning false.
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.execSQL(sql, params);
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public Cursor executeRawQuery(final String sql, final String[] params)
    {
        return executeRawQuery(null, sql, params);
    }

    /**
     * All updates run in one transaction. If any update fails, none of them are kept, and the
     * method returns false.
     */
    public boolean executeMassUpdate(List<SqlQueryModel> massUpdateQueries)
    {
        boolean result = true;
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.beginTransaction();
            for (SqlQueryModel massUpdateQuery : massUpdateQueries)
            {
                // The value from getColumnName is passed as the table name. With a null where
                // clause, each update applies to every row of that table.
                db.update(massUpdateQuery.getColumnName(), massUpdateQuery.getContentValues(),
                        null, null);
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            result = false;
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            // endTransaction must always run, or the database stays locked in an open transaction.
            // Without setTransactionSuccessful it rolls back.
            db.endTransaction();
        }
        return result;
    }

    /**
     * Accepts null or already-closed cursors. Returns true only when this call closed the cursor.
     */
    public boolean closeCursor(Cursor cursor)
    {
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
            return true;
        }
        else
        {
            return false;
        }
    }



    /**
     * Runs a query on the given database, or on the readable one when db is null. Returns null if
     * the query throws, so a caller's moveToNext() then throws inside the caller's own try block.
     */
    public Cursor executeRawQuery(SQLiteDatabase db, String query, String[] args) {
        Cursor cursor = null;
        try {
            if (db == null) {
                db = getReadableDatabase();
            }
            cursor = db.rawQuery(query, args);
        } catch (Exception ex) {
            LogHelper.getInstance().error("CardRepository", "executeRawQuery failed with args " + getArgsLogString(args) + " and query " + query, ex);
            // Only a missing-table error with a context available triggers the integrity report.
            // Any other failure is just logged, and the method returns null.
            if (ex.getMessage() != null && ex.getMessage().contains("no such table:") && context != null) {
                // Probe both databases to report which one is missing its tables
                boolean isCardException = false;
                boolean isPriceException = false;
                if (db == null) {
                    db = getReadableDatabase();
                }
                // Each probe has its own try so that a failure on the card table still lets the
                // price table be checked. The cursor is closed at once because only whether the
                // query succeeds matters.
                try {
                    Cursor c = db.rawQuery("SELECT COUNT(*) FROM DBVERSION", null);
                    c.close();
                } catch (Exception e) {
                    LogHelper.getInstance().error("CardRepository", "Card database missing tables. corrupted database", e);
                    isCardException = true;

                }

                try {
                    Cursor c2 = db.rawQuery("SELECT COUNT(*) FROM PRICEFIELD", null);
                    c2.close();
                } catch (Exception e) {
                    LogHelper.getInstance().error("CardRepository", "Price database missing tables. corrupted database", e);
                    isPriceException = true;
                }

                File cardDb = new File(FileDownloadHelper.getCardDatabaseFilePath(context));
                File priceDb = new File(FileDownloadHelper.getPriceDbFilePath(context));
                File cytevoDb = new File(FileDownloadHelper.getCytevoFilePath(context));

                List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
                list.add(new Pair<>("args", getArgsLogString(args)));
                list.add(new Pair<>("query", query));
                list.add(new Pair<>("card_db", (isCardException ? "query failed" : "query success")));
                list.add(new Pair<>("price_db", (isPriceException ? "query failed" : "query success")));
                // File.length() returns 0 for a missing file, so an absent database shows up in
                // the report as a zero size rather than an error.
                list.add(new Pair<>("card_db_size", Formatter.formatShortFileSize(context, cardDb.length())));
                list.add(new Pair<>("price_db_size", Formatter.formatShortFileSize(context, priceDb.length())));
                list.add(new Pair<>("cytevo_db_size", Formatter.formatShortFileSize(context, cytevoDb.length())));

                FirebaseCrashlyticsHelper.nonFatalException(new DatabaseIntegrityException(ex.getMessage()), list);
            }
        }

        return cursor;
    }

    /**
     * Keeps null and empty argument arrays distinguishable in the logs.
     */
    private String getArgsLogString(String[] args) {
        if (args == null) {
            return "- args is null -";
        }
        if (args.length == 0) {
            return "- args is empty -";
        }
        return TextUtils.join(", ", args);
    }

    /**
     * Builds the price-movers list for the card language set in preferences. It never returns
     * null; on error the list is empty or partial.
     */
    private List<MoverModel> getMovers(String col, int moverFilter, String updateFilter, boolean isFoil) {
        LogHelper.getInstance().debug("CardRepository", "getMovers::start");
        List<MoverModel> cards = new ArrayList<>();
        Cursor cur = null;
        try {
            String folderFilter = getFilterName();
            String folderjoin = "";
            String foilPrintingFilter = "";
            // Column names are built from the arguments. For example, col "week" with moverFilter
            // 1 reads WEEKCHANGEPRICE1 and PRICE1, so both columns must exist in CARDPRICE.
            String changePriceColumn = col.toUpperCase() + "CHANGEPRICE" + moverFilter;
            String colPrice = "PRICE" + moverFilter;
            if (isFoil) {
                folderjoin = " inner join FolderCard ON LAYOUT.FK_PhysicalCard_Id=FolderCard.FK_PhysicalCard_Id ";
                // Foil-price index 0 keeps printing 1, and any other index keeps printing 2. This
                // only applies when isFoil adds the FolderCard join.
                foilPrintingFilter = ManagerPreferencesHelper.getInstance().getMoversFoilPriceIndex() == 0 ? " AND FolderCard.FK_Printing_Id=1 " : " AND FolderCard.FK_Printing_Id=2 ";
            }
            String filterJoin = "";
            if (!StringHelper.isNullOrEmpty(folderFilter)) {
                // folderFilter is used as a table name and joined on the physical card id,
                // limiting movers to cards present in that table.
                filterJoin = " inner join " + folderFilter + " on " + folderFilter + ".FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID ";
            }

            LogHelper.getInstance().debug("CardRepository", "getMovers::executeRawQuery::" + col + "::start");
            // DISTINCT matters when the FolderCard join is added: one physical card can sit in
            // several folder rows, which would otherwise list the same layout more than once.
            String topMoversQuery = "select distinct layout.id as layoutId, layout.numberstr as numberstr, " +
                    "EXPANSION.NAME as expansionName," +
                    "EXPANSION.CODE as expansionCode, " +
                    "RARITY.CODE as rarityCode," +
                    "TOPLEFT," +
                    changePriceColumn + " as changePrice," +
                    colPrice + " as price," +
                    changePriceColumn + "*100.0/(" + colPrice +
                    "+ (-1*" + changePriceColumn + ")) as percentage, " +
                    " layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    " from LAYOUTINFO_MULA " +
                    " inner join layout on layout.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    " inner join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID " +
                    " inner join expansion on layout.FK_EXPANSION_ID=expansion.ID " +
                    filterJoin +
                    " inner join RARITY on RARITY.ID=layout.FK_RARITY_ID " +
                    " inner join LAYOUTINFO on layout.FK_LAYOUTINFO_ID = LAYOUTINFO.ID "
                    + folderjoin
                    + " where LANGUAGE=? " +
                    "and layout.FK_LAYOUT_ID_PARENT is null " +
                    "and layoutinfo.FK_LAYOUTINFO_ID_PARENT is null "
                    + foilPrintingFilter
                    + updateFilter;
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(topMoversQuery, args);
            LogHelper.getInstance().debug("CardRepository", "getMovers::executeRawQuery::" + col + "::start");
            while (cur.moveToNext()) {
                MoverModel mover = new MoverModel();
                mover.setCardName(cur.getString(cur.getColumnIndexOrThrow("TOPLEFT")));
                mover.setLayoutId(cur.getLong(cur.getColumnIndexOrThrow("layoutId")));
                mover.setExpansionCode(cur.getString(cur.getColumnIndexOrThrow("expansionCode")));
                mover.setExpansionName(cur.getString(cur.getColumnIndexOrThrow("expansionName")));
                mover.setRarityCode(cur.getString(cur.getColumnIndexOrThrow("rarityCode")));
                // Stored prices are in hundredths, so 1250 becomes 12.5. The percentage is already
                // a ratio and is not scaled.
                mover.setChangePrice(cur.getFloat(cur.getColumnIndexOrThrow("changePrice")) / 100);
                mover.setCurrentPrice(cur.getFloat(cur.getColumnIndexOrThrow("price")) / 100);
                mover.setPercentage(cur.getFloat(cur.getColumnIndexOrThrow("percentage")));
                mover.setNumberStr(cur.getString(cur.getColumnIndexOrThrow("numberstr")));
                mover.setBlurHash(cur.getString(cur.getColumnIndexOrThrow("BLURHASH")));
                mover.setBlurHashFullCard(cur.getString(cur.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                cards.add(mover);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::Exception::" + ex.getMessage());
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
            LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::finally");
        }
        LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::populate::" + cards.size());
        return cards;
    }

    public List<RarityModel> getRarities() {
        List<RarityModel> rarities = new ArrayList<>();
        Cursor cur = null;
        try {
            String rarQuery = "select * from RARITY";
            cur = executeRawQuery(rarQuery, null);

            while (cur.moveToNext()) {
                RarityModel rarity = new RarityModel();
                rarity.setId(cur.getLong(cur.getColumnIndexOrThrow("ID")));
                rarity.setCode(cur.getString(cur.getColumnIndexOrThrow("CODE")));
                rarity.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));
                rarities.add(rarity);
            }

            // Only the MTG flavour is re-sorted. Other flavours keep the row order the query
            // returns.
            if (FlavorUtilsKt.isMTG()) {

                for (RarityModel isSorted : rarities) {
                    // Locale.ROOT keeps the lowercase match independent of the device language.
                    // Names outside the four known rarities get order "5" and sort last. A null
                    // name throws, and the list is then returned unsorted.
                    switch (isSorted.getName().toLowerCase(Locale.ROOT)) {
                        case "common":
                            isSorted.setOrder("1");
                            break;
                        case "uncommon":
                            isSorted.setOrder("2");
                            break;
                        case "rare":
                            isSorted.setOrder("3");
                            break;
                        case "mythic":
                            isSorted.setOrder("4");
                            break;
                        default:
                            isSorted.setOrder("5");
                            break;
                    }
                }

                Collections.sort(rarities, new RarityComparator());
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return rarities;
    }

    public List<String> getMonsterTypes() {
        List<String> monsterTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            // Only names are returned, sorted by NAME and filtered to the current card language.
            // An empty list means no rows or a failed query.
            String monsterTypesQuery = "select NAME from YUGIOHFILTERSMONSTERTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterTypesQuery, args);
            while (cur.moveToNext()) {
                monsterTypes.add(cur.getString(cur.getColumnIndexOrThrow("NAME")));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterTypes;
    }

    public List<String> getMonsterSubTypes() {
        List<String> monsterSubTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterSubTypesQuery = "select NAME from YUGIOHFILTERSMONSTERSUBTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterSubTypesQuery, args);
            while (cur.moveToNext()) {
                monsterSubTypes.add(cur.getString(cur.getColumnIndexOrThrow("NAME")));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterSubTypes;
    }

    public List<MtgFilterTypeModel> getYugiohMonsterTypes() {
        List<MtgFilterTypeModel> monsterTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterTypesQuery = "select * from YUGIOHFILTERSMONSTERTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterTypesQuery, args);
            while (cur.moveToNext()) {

                MtgFilterTypeModel monsterModel = new MtgFilterTypeModel();

                // The id comes from the FK column, not the row's own id, so it matches the type
                // referenced elsewhere.
                monsterModel.setId(cur.getLong(cur.getColumnIndexOrThrow("FK_YUGIOHFILTERSMONSTERTYPE_ID")));
                monsterModel.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));

                monsterTypes.add(monsterModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterTypes;
    }

    public List<MtgFilterTypeModel> getYugiohMonsterSubTypes() {
        List<MtgFilterTypeModel> monsterSubTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterSubTypesQuery = "select * from YUGIOHFILTERSMONSTERSUBTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterSubTypesQuery, args);
            while (cur.moveToNext()) {
                MtgFilterTypeModel monsterSubTypeModel = new MtgFilterTypeModel();

                monsterSubTypeModel.setId(cur.getLong(cur.getColumnIndexOrThrow("FK_YUGIOHFILTERSMONSTERSUBTYPE_ID")));
                monsterSubTypeModel.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));

                monsterSubTypes.add(monsterSubTypeModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterSubTypes;
    }

    private AlertCardModel getAlertCard(String friendlyId) {
        AlertCardModel alertCard = new AlertCardModel();
        Cursor cur = null;

        try {
            String alertCardQuery = "select * from AlertCard where FriendlyId= ?";
            cur = executeRawQuery(alertCardQuery, new String[]{friendlyId});

            // If several rows match, the last one wins. With no match the returned model is new
            // and empty, never null.
            while (cur.moveToNext()) {
                alertCard.setFriendlyId(cur.getString(cur.getColumnIndexOrThrow("FriendlyId")));
                alertCard.setVersion(String.valueOf(cur.getString(cur.getColumnIndexOrThrow("dataVersion"))));
                alertCard.setUpdatedAt(cur.getInt(cur.getColumnIndexOrThrow("updatedAt")));
                alertCard.setActiveStatus(ActiveStatusEnumServiceEnum.fromValue(cur.getInt(cur.getColumnIndexOrThrow("ActiveStatus"))));
                alertCard.setFK_PhysicalCard_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                alertCard.setFK_CardPrinting_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_Printing_Id")));
                alertCard.setStartDate(cur.getInt(cur.getColumnIndexOrThrow("StartDate")));
                alertCard.setNotifiedDate(cur.getInt(cur.getColumnIndexOrThrow("NotifiedDate")));
                alertCard.setHigherThreshold(cur.getInt(cur.getColumnIndexOrThrow("HigherThreshold")));
                alertCard.setLowerThreshold(cur.getInt(cur.getColumnIndexOrThrow("LowerThreshold")));
                // Only the value 1 counts as deleted; any other value is false.
                alertCard.setDeleted(cur.getInt(cur.getColumnIndexOrThrow("deleted")) == 1);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return alertCard;
    }

    /**
     * Always returns a model. The alert card is attached only when a row is found, and then it
     * carries only the physical card id.
     */
    public AlertCardLayoutModel getAlertCardLayout(long layoutId) {
        AlertCardLayoutModel card = new AlertCardLayoutModel();
        AlertCardModel alertCardModel = new AlertCardModel();
        Cursor cur = null;

        try {
            String allCardsByLayoutInfoIdQuery = "select layout.id as LAYOUT_ID, layout.FK_LAYOUTINFO_ID, layout.FK_PHYSICALCARD_ID, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                    "TOPLEFT, expansion.name as expansionName, expansion.code as expansionCode, PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2 " +
                    "from layout " +
                    "inner join LAYOUTINFO on layout.FK_LAYOUTINFO_ID=LAYOUTINFO.id " +
                    "inner join LAYOUTINFO_MULA on LAYOUTINFO.id=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    "inner join EXPANSION on EXPANSION.id=layout.FK_EXPANSION_ID " +
                    "inner join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    "where layout.id=? and language=?";
            // The card name depends on the preferred language, so a layout with no LAYOUTINFO_MULA
            // row in that language yields an empty model.
            cur = executeRawQuery(allCardsByLayoutInfoIdQuery, new String[]{String.valueOf(layoutId), ManagerPreferencesHelper.getInstance().getCardLanguage()});

            while (cur.moveToNext()) {
                card.setLayoutId(cur.getInt(cur.getColumnIndexOrThrow("LAYOUT_ID")));
                card.setCardName(cur.getString(cur.getColumnIndexOrThrow("TOPLEFT")));
                card.setLayoutInfoId(cur.getLong(cur.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                card.setExpansionName(cur.getString(cur.getColumnIndexOrThrow("expansionName")));
                card.setExpansionCode(cur.getString(cur.getColumnIndexOrThrow("expansionCode")));
                alertCardModel.setFK_PhysicalCard_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                card.setPrintingLabel1(cur.getString(cur.getColumnIndexOrThrow("PRINTINGLABEL1")));
                card.setPrintingLabel2(cur.getString(cur.getColumnIndexOrThrow("PRINTINGLABEL2")));
                card.setBlurHash(cur.getString(cur.getColumnIndexOrThrow("BLURHASH")));
                card.setBlurHashFullCard(cur.getString(cur.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                card.setAlertCard(alertCardModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return card;

    }

    /**
     * Repository over the local SQLite store. Every query method follows the same rule: it reports any
     * exception to Crashlytics, always closes its cursor in finally, and returns whatever it had built
     * so far or its default value, so callers never see an exception.
     */


    public List<AlertCardLayoutModel> getAlertCardsList(String orderBy) {
        Cursor cursor = null;
        List<AlertCardLayoutModel> cards = new ArrayList<>();
        try {
            StringBuilder priceNormalValue = new StringBuilder();
            StringBuilder priceFoilValue = new StringBuilder();
            // Column names cannot be bound as "?" parameters, so the price column is chosen by
            // concatenation. A display index of 3 selects column PRICE3, aliased to priceNormal.
            priceNormalValue.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
            priceFoilValue.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());
            String priceNormal = " \t" + priceNormalValue + " as priceNormal, ";
            String priceFoil = " \t" + priceFoilValue + " as priceFoil, ";

            // orderBy is pasted in as raw SQL text. It must be a valid ORDER BY expression over
            // the selected columns. A null or empty value makes the statement fail, and the catch
            // then returns an empty list.
            orderBy = " ORDER BY " + orderBy;
            String query = " select  " +
                    priceNormal +
                    priceFoil +
                    " \tLAYOUTINFO.id as layoutInfoId, " +
                    " \tAlertCard.FriendlyId,  " +
                    " \tAlertCard.FK_Printing_Id, " +
                    " \tAlertCard.LowerThreshold, " +
                    " \tAlertCard.HigherThreshold, " +
                    " \tAlertCard.NotifiedDate, " +
                    " \tAlertCard.ActiveStatus, " +
                    " \tAlertCard.dataVersion as version, " +
                    " \tlayout.id as LAYOUT_ID, " +
                    " \tlayout.FK_PHYSICALCARD_ID, " +
                    " \tlayout.BLURHASH as BLURHASH, " +
                    " \tlayout.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    " \tTOPLEFT, " +
                    " \texpansion.name as expansionName, " +
                    " \texpansion.code as expansionCode  " +
                    " from AlertCard  " +
                    " \tleft join LAYOUT on layout.FK_PHYSICALCARD_ID=AlertCard.FK_PhysicalCard_Id  " +
                    " \tleft join LAYOUTINFO on layout.FK_LAYOUTINFO_ID=LAYOUTINFO.id and layoutinfo.fk_layoutinfo_Id_Parent is null  " +
                    " \tleft join LAYOUTINFO_MULA on LAYOUTINFO.id=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID  " +
                    " \tleft join EXPANSION on EXPANSION.id=FK_EXPANSION_ID  " +
                    " \tleft join CARDPRICE on AlertCard.FK_PhysicalCard_Id =CARDPRICE.FK_PhysicalCard_ID  " +
                    " where  " +
                    " \tlanguage =? and  " +
                    " \tdeleted=? " + orderBy;

            // The two parameters bind in order: the card language from preferences, then deleted =
            // 0.
            cursor = executeRawQuery(query,
                    new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage(), String.valueOf(NOT_DELETED)});
            while (cursor.moveToNext()) {
                AlertCardLayoutModel card = new AlertCardLayoutModel();
                AlertCardModel alertCard = new AlertCardModel();
                card.setCardName(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                card.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("expansionName")));
                card.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("expansionCode")));
                // Prices are stored in hundredths. A stored 1250 becomes 12.5f.
                card.setPriceFoil(cursor.getFloat(cursor.getColumnIndexOrThrow("priceFoil")) / 100f);
                card.setPriceNormal(cursor.getFloat(cursor.getColumnIndexOrThrow("priceNormal")) / 100f);
                card.setLayoutInfoId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutInfoId")));

                alertCard.setLowerThreshold(cursor.getInt(cursor.getColumnIndexOrThrow("LowerThreshold")));
                // ActiveStatus is stored as an int and mapped back through fromValue.
                alertCard.setActiveStatus(ActiveStatusEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("ActiveStatus"))));
                alertCard.setHigherThreshold(cursor.getInt(cursor.getColumnIndexOrThrow("HigherThreshold")));
                alertCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FriendlyId")));
                alertCard.setFK_CardPrinting_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Printing_Id")));
                alertCard.setFK_PhysicalCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                alertCard.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("version")));
                card.setLayoutId(cursor.getInt(cursor.getColumnIndexOrThrow("LAYOUT_ID")));
                card.setAlertCard(alertCard);
                card.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                card.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                cards.add(card);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // Closing in finally releases the cursor on both the normal path and the error path.
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return cards;
    }

    //active alerts lower and higher threshold
    public ActiveAlert getActiveAlertsCount() {
        Cursor cursor = null;
        ActiveAlert alertsCount = new ActiveAlert();
        try {
            // The active status value comes from ActiveStatus.Active and is bound as text,
            // together with deleted = 0.
            cursor = executeRawQuery("SELECT LowerThreshold,HigherThreshold FROM AlertCard where ActiveStatus=? and deleted=?", new String[]{String.valueOf(ActiveStatus.Active.getIntValue()), String.valueOf(NOT_DELETED)});
            int lowerThreshold = 0;
            int higherThreshold = 0;
            while (cursor.moveToNext()) {
                // A row is counted once for each non-zero threshold it has. For rows (5,0) and
                // (3,8), the lower count is 2 and the higher count is 1.
                if (cursor.getInt(cursor.getColumnIndexOrThrow("LowerThreshold")) != 0) {
                    lowerThreshold++;
                }
                if (cursor.getInt(cursor.getColumnIndexOrThrow("HigherThreshold")) != 0) {
                    higherThreshold++;
                }
            }

            // These setters run only if the loop finishes. On failure, alertsCount is returned
            // without them being called.
            alertsCount.setHigherThresholdCount(higherThreshold);
            alertsCount.setLowerThresholdCount(lowerThreshold);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return alertsCount;
    }

    public int getDbVersion() {
        Cursor cursor = null;
        int version = 0;
        try {
            // If several rows exist, the last one read wins. With no rows or a failed query, the
            // method returns 0.
            cursor = executeRawQuery("SELECT DBVERSION FROM DBVERSION", null);
            while (cursor.moveToNext()) {
                version = cursor.getInt(cursor.getColumnIndexOrThrow("DBVERSION"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return version;
    }

    /**
     * Despite the name, this only reads. It takes the provider id from the first PRICEFIELD row
     * and falls back to 1 when the table is empty or the query fails.
     */
    public int setCurrentPricesDbMarket() {
        Cursor cursor = null;
        int providerId = 1;
        try {
            cursor = executeRawQuery("SELECT FK_PROVIDER_ID FROM PRICEFIELD LIMIT 1", null);
            while (cursor.moveToNext()) {
                providerId = cursor.getInt(cursor.getColumnIndexOrThrow("FK_PROVIDER_ID"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return providerId;
    }

    public ListsCountsModel getListsCounts() {
        Cursor cursor = null;
        ListsCountsModel listsCountsModel = new ListsCountsModel();
        try {
            // Each subquery is a scalar aggregate. SUM over zero matching rows yields NULL, so
            // COALESCE turns it into 0. Folder, wishlist, trade and sold counts are sums of
            // quantities, not row counts. The alert count filters on the literal ActiveStatus = 0.
            String query = "select COALESCE((select SUM(Quantity) FROM FolderCard WHERE deleted = 0),0) as FolderCardsCount," +
                    "COALESCE((select Count(*) FROM Deck WHERE deleted = 0),0) as DecksCount," +
                    "COALESCE((select SUM(Quantity) FROM WishListCard WHERE deleted = 0),0) as WishlistCardsCount," +
                    "COALESCE((select SUM(TradeQuantity) FROM FolderCard WHERE deleted = 0),0) as TradelistCardsCount," +
                    "COALESCE((select SUM(QUANTITY) FROM SOLDCARD WHERE [DELETED] = 0),0) as SoldCardsCount," +
                    "COALESCE((select Count(*) FROM AlertCard WHERE deleted = 0 AND ActiveStatus = 0),0) as AlertCardsCount";
            cursor = executeRawQuery(query, null);
            // The outer select has no FROM clause, so it always returns exactly one row. The model
            // keeps its defaults only when the query fails.
            while (cursor.moveToNext()) {
                listsCountsModel.setFolderCardsCount(cursor.getInt(cursor.getColumnIndexOrThrow("FolderCardsCount")));
                listsCountsModel.setDecksCount(cursor.getInt(cursor.getColumnIndexOrThrow("DecksCount")));
                listsCountsModel.setWishlistCardsCount(cursor.getInt(cursor.getColumnIndexOrThrow("WishlistCardsCount")));
                listsCountsModel.setTradelistCardsCount(cursor.getInt(cursor.getColumnIndexOrThrow("TradelistCardsCount")));
                listsCountsModel.setAlertCardsCount(cursor.getInt(cursor.getColumnIndexOrThrow("AlertCardsCount")));
                listsCountsModel.setSoldCardsCount(cursor.getInt(cursor.getColumnIndexOrThrow("SoldCardsCount")));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return listsCountsModel;
    }

    /**
     * Counts every non-deleted alert whatever its ActiveStatus, unlike the active-only counts
     * above.
     */
    public int getUsedAlertSlots() {
        Cursor cursor = null;
        int total = 0;
        try {
            String query = "select Count(*) as total from AlertCard where deleted =0";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                total = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return total;
    }

    /**
     * return min/max order of the non-deleted folders
     *
     * @return Pair<min, max>
     */
    public Pair<Long, Long> getMinMaxFolderOrder() {
        Cursor cursor = null;
        Long min = null;
        Long max = null;
        try {
            // [order] is bracket-quoted because ORDER is an SQL keyword. An aggregate with no
            // GROUP BY always returns one row, so min and max stay null only when the query fails.
            // With no non-deleted folders both columns are NULL, and the value read then depends
            // on Cursor.getLong.
            String query = "select Max([order]) as max, Min([order]) as min from Folder where deleted =0";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                max = cursor.getLong(cursor.getColumnIndexOrThrow("max"));
                min = cursor.getLong(cursor.getColumnIndexOrThrow("min"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return Pair.create(min, max);
    }

    /**
     * return min/max order of the non-deleted decks
     *
     * @return Pair<min, max>
     */
    public Pair<Long, Long> getMinMaxDeckOrder() {
        Cursor cursor = null;
        Long min = null;
        Long max = null;
        try {
            // Same rules as the folder query. min and max are null only on failure.
            String query = "select Max([order]) as max, Min([order]) as min from Deck where deleted =0";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                max = cursor.getLong(cursor.getColumnIndexOrThrow("max"));
                min = cursor.getLong(cursor.getColumnIndexOrThrow("min"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return Pair.create(min, max);
    }


    /**
     * Collects up to limit rows of entities to sync, in three groups. The first group is
     * non-deleted rows with no version yet. The second is non-deleted rows with a version and a
     * non-null updatedAt. The third is rows with deleted = 1. The WHERE clauses make the groups
     * disjoint, so a row appears at most once. Rows with deleted values other than 0 and 1 never
     * appear. SOLDCARD and USERPROPERTY use a VERSION column instead of dataVersion, so a column
     * rename must be mirrored here. LIMIT applies to the whole UNION ALL, not to each branch. In
     * SQLite, a negative limit means no upper bound.
     */
    private List<EntityModel> getIdsToSync(int limit) {
        Cursor cursor = null;
        List<EntityModel> list = new ArrayList<>();
        try {
            String query = "" +
                    "select 'Folder'              as entity, friendlyId as id, updatedAt from Folder         where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'Deck'            as entity, friendlyId as id, updatedAt from Deck           where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'UserDevice'      as entity, friendlyId as id, updatedAt from UserDevice     where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'Preferences'     as entity, friendlyId as id, updatedAt from Preferences    where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'WishList'        as entity, friendlyId as id, updatedAt from WishList       where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'AlertCard'       as entity, friendlyId as id, updatedAt from AlertCard      where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'Notification'    as entity, friendlyId as id, updatedAt from Notification   where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'DeckCard'        as entity, friendlyId as id, updatedAt from DeckCard       where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'FolderCard'      as entity, friendlyId as id, updatedAt from FolderCard     where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'WishListCard'    as entity, friendlyId as id, updatedAt from WishListCard   where deleted = 0 and dataVersion IS NULL "
                    + "UNION ALL " +
                    "select 'SoldCard'        as entity, FRIENDLYID as id, updatedAt from SOLDCARD       where DELETED = 0 and VERSION     IS NULL "
                    + "UNION ALL " +
                    "select 'UserProperty'    as entity, FRIENDLYID as id, updatedAt from USERPROPERTY   where DELETED = 0 and VERSION     IS NULL "
                    + "UNION ALL " +
                    "select 'Folder'          as entity, friendlyId as id, updatedAt from Folder         where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'Deck'            as entity, friendlyId as id, updatedAt from Deck           where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'UserDevice'      as entity, friendlyId as id, updatedAt from UserDevice     where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'Preferences'     as entity, friendlyId as id, updatedAt from Preferences    where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'WishList'        as entity, friendlyId as id, updatedAt from WishList       where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'AlertCard'       as entity, friendlyId as id, updatedAt from AlertCard      where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'Notification'    as entity, friendlyId as id, updatedAt from Notification   where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'DeckCard'        as entity, friendlyId as id, updatedAt from DeckCard       where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'FolderCard'      as entity, friendlyId as id, updatedAt from FolderCard     where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'WishListCard'    as entity, friendlyId as id, updatedAt from WishListCard   where updatedAt NOT NULL and deleted = 0 and dataVersion IS NOT NULL "
                    + "UNION ALL " +
                    "select 'SoldCard'        as entity, FRIENDLYID as id, updatedAt from SOLDCARD       where UPDATEDAT NOT NULL and DELETED = 0 and VERSION     IS NOT NULL "
                    + "UNION ALL " +
                    "select 'UserProperty'    as entity, FRIENDLYID as id, updatedAt from USERPROPERTY   where UPDATEDAT NOT NULL and DELETED = 0 and VERSION     IS NOT NULL "
                    + "UNION ALL " +
                    "select 'DeckCard'        as entity, friendlyId as id, updatedAt from DeckCard       where deleted = 1 "
                    + "UNION ALL " +
                    "select 'FolderCard'      as entity, friendlyId as id, updatedAt from FolderCard     where deleted = 1 "
                    + "UNION ALL " +
                    "select 'WishListCard'    as entity, friendlyId as id, updatedAt from WishListCard   where deleted = 1 "
                    + "UNION ALL " +
                    "select 'SoldCard'        as entity, FRIENDLYID as id, updatedAt from SOLDCARD       where DELETED = 1 "
                    + "UNION ALL " +
                    "select 'Folder'          as entity, friendlyId as id, updatedAt from Folder         where deleted = 1 "
                    + "UNION ALL " +
                    "select 'Deck'            as entity, friendlyId as id, updatedAt from Deck           where deleted = 1 "
                    + "UNION ALL " +
                    "select 'UserDevice'      as entity, friendlyId as id, updatedAt from UserDevice     where deleted = 1 "
                    + "UNION ALL " +
                    "select 'Preferences'     as entity, friendlyId as id, updatedAt from Preferences    where deleted = 1 "
                    + "UNION ALL " +
                    "select 'WishList'        as entity, friendlyId as id, updatedAt from WishList       where deleted = 1 "
                    + "UNION ALL " +
                    "select 'AlertCard'       as entity, friendlyId as id, updatedAt from AlertCard      where deleted = 1 "
                    + "UNION ALL " +
                    "select 'Notification'    as entity, friendlyId as id, updatedAt from Notification   where deleted = 1 "
                    + "UNION ALL " +
                    "select 'UserProperty'    as entity, friendlyId as id, updatedAt from USERPROPERTY   where deleted = 1 "
                    + "LIMIT " + limit;
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                String entity = cursor.getString(cursor.getColumnIndexOrThrow("entity"));
                String id = cursor.getString(cursor.getColumnIndexOrThrow("id"));
                // The literal text "null" is rejected as well as a real null. Such rows are never
                // added to the list; they are only logged and reported.
                if (entity != null && !entity.equals("null") && id != null && !id.equals("null")) {
                    list.add(new EntityModel(entity, id));
                } else {
                    // Crashlytics parameters are name/value Pairs. A missing value is sent as the
                    // text "null" so the key is always present.
                    List params = new ArrayList<>();
                    params.add(Pair.create("entity", entity != null ? entity : "null"));
                    params.add(Pair.create("id", id != null ? id : "null"));
                    // entity_info is attached only when an entity name exists, because the lookup
                    // is keyed by that name.
                    if (entity != null && !entity.equals("null")) {
                        params.add(Pair.create("entity_info", getInstance(context).getAllFromEntity(entity)));
                    }
                    LogHelper.getInstance().error("CardRepository", "entity :: " + (entity != null ? entity : "null"), new GetIdsException("entity :: " + (entity == null ? "null" : entity)));
                    LogHelper.getInstance().error("CardRepository", "id :: " + (id != null ? id : "null"), new GetIdsException("id :: " + (id == null ? "null" : id)));
                    FirebaseCrashlyticsHelper.nonFatalException(new GetIdsException("entity or id is null"), params);
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) cursor.close();
        }
        return list;
    }



    private String getFilterName() {
        String filterName = "";
        // The switch key is a fixed literal, so only the "pokemon" branch is reached and this
        // always returns "POKEMONFILTERS"; the other branches matter only if the key becomes
        // variable.
        switch ("pokemon".toLowerCase(Locale.ROOT)) {
            case "mtg":
                filterName = "MTGFILTERS";
                break;
            case "yugioh":
                filterName = "YUGIOHFILTERS";
                break;
            case "pokemon":
                filterName = "POKEMONFILTERS";
                break;
            case "fab":
                filterName = "FABFILTERS";
                break;
        }
        return filterName;
    }

    /**
     * Serialises every row of the given table whose friendlyId is null into a JSON array string,
     * one object per row, with each column stored under its column name as a string value.
     */
    private String getAllFromEntity(String entityName) {
        Cursor c = null;
        JSONArray jsonArray = new JSONArray();
        try {
            String query = "select * from " + entityName + " where friendlyId is null";
            c = executeRawQuery(query, null);
            while (c.moveToNext()) {
                JSONObject jObjectFilter = new JSONObject();
                int totalColumn = c.getColumnCount();
                // rowIndex walks the columns of the current row, not the rows.
                for (int rowIndex = 0; rowIndex < totalColumn; rowIndex++) {
                    if (c.getColumnName(rowIndex) != null) {
                        // A failure on one column is logged and skipped so the rest of the row is
                        // still kept.
                        try {
                            jObjectFilter.put(c.getColumnName(rowIndex), c.getString(rowIndex));
                        } catch (Exception e) {
                            LogHelper.getInstance().debug("CardRepository", e.getMessage());
                            FirebaseCrashlyticsHelper.nonFatalException(e);
                        }
                    }
                }
                jsonArray.put(jObjectFilter);
            }
        } catch (Exception e) {
            LogHelper.getInstance().debug("CardRepository", e.getMessage());
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            closeCursor(c);
        }
        return jsonArray.toString();
    }

    /**
     * Builds the outgoing sync batch for up to take pending entities, keeping the order given by
     * getIdsToSync and resolving each entity to Create, Delete or Update.
     */
    public List<SyncEntityWrapper> sendDataToSync(int take) throws Exception {
        List<SyncEntityWrapper> syncWrapperListToSend = new ArrayList<>();
        List<EntityModel> result = getIdsToSync(take);
        for (EntityModel entityModel : result) {
            Boolean deleted = null;
            String version = null;
            JSONObject json = null;
            String entityName = entityModel.getEntityName();
            // An entity name not matched here leaves deleted null, so the unboxing of deleted
            // below throws NullPointerException and the whole call fails rather than skipping that
            // entity.
            switch (entityModel.getEntityName().toLowerCase(Locale.ROOT)) {
                case "alertcard":
                    AlertCardModel alertCard = getAlertCard(entityModel.getEntityId());
                    version = alertCard.getVersion();
                    deleted = alertCard.getDeleted();
                    json = alertCard.toJson();
                    break;
                case "deckcard":
                    DeckCardModel deckcard = getDeckCard(entityModel.getEntityId());
                    version = deckcard.getVersion();
                    deleted = deckcard.getDeleted();
                    json = deckcard.toJson();
                    break;
                case "deck":
                    DeckModel deck = getDeck(entityModel.getEntityId());
                    version = deck.getVersion();
                    deleted = deck.getDeleted();
                    json = deck.toJson();
                    break;
                case "foldercard":
                    FolderCardModel foldercard = getFolderCard(entityModel.getEntityId());
                    version = foldercard.getVersion();
                    deleted = foldercard.getDeleted();
                    json = foldercard.toJson();
                    break;
                case "folder":
                    FolderModel folder = getFolder(entityModel.getEntityId());
                    version = folder.getVersion();
                    deleted = folder.getDeleted();
                    json = folder.toJson();
                    break;
                case "wishlistcard":
                    WishListCardModel wishlistcard = getWishListCard(entityModel.getEntityId());
                    version = wishlistcard.getVersion();
                    deleted = wishlistcard.getDeleted();
                    json = wishlistcard.toJson();
                    break;
                case "wishlist":
                    WishListModel wishlist = getWishList(entityModel.getEntityId());
                    version = wishlist.getVersion();
                    deleted = wishlist.getDeleted();
                    json = wishlist.toJson();
                    break;
                case "userdevice":
                    UserDeviceModel userdevice = getUserDevice(entityModel.getEntityId());
                    version = userdevice.getVersion();
                    deleted = userdevice.getDeleted();
                    json = userdevice.toJson();
                    break;
                case "preferences":
                    PreferencesModel preferences = getPreferences(entityModel.getEntityId());
                    version = preferences.getVersion();
                    deleted = preferences.getDeleted();
                    json = preferences.toJson();
                    break;
                case "notification":
                    NotificationModel notification = getNotification(entityModel.getEntityId());
                    version = notification.getVersion();
                    deleted = notification.getDeleted();
                    json = notification.toJson();
                    break;
                case "soldcard":
                    SoldCardModel soldCard = getSoldCard(entityModel.getEntityId());
                    version = soldCard.getVersion();
                    deleted = soldCard.getDeleted();
                    json = soldCard.toJson();
                    break;
                case "userproperty":
                    UserPropertyModel userProperty = getUserProperty(entityModel.getEntityId());
                    version = userProperty.getVersion();
                    deleted = userProperty.getDeleted();
                    json = userProperty.toJson();
                    break;
                default:
                    break;
            }
            // A version of null or the literal text "null" marks a row that has never been synced.
            // Deleted takes precedence: a never-synced row that is marked deleted is still sent as
            // Delete, not Create.
            if ((version == null || version.equals("null")) && !deleted) {
                // Add an item to the list
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Create", entityName));
            } else if (deleted) {
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Delete", entityName));
            } else {
                syncWrapperListToSend.add(new SyncEntityWrapper(json
                        , "Update", entityName));
            }
        }

        return syncWrapperListToSend;
    }

    /**
     * Applies a server batch to the local tables inside one transaction, so either every entity is
     * written or none is. Returns false on a null list or on any failure; exceptions inside the
     * loop are logged, not rethrown.
     */
    public boolean getDataToSync(List<SyncEntityWrapper> syncEntityWrappers, boolean full) throws Exception {
        boolean result = false;
        // Obtained outside the try, so a failure to open the database propagates to the caller
        // instead of returning false.
        SQLiteDatabase db = this.getWritableDatabase();
        PreferencesModel preferencesModel = null;
        boolean hasPreferences = false;
        try {
            db.beginTransaction();
            // Returning from inside the try still runs the finally block, so the transaction begun
            // above is always ended.
            if (syncEntityWrappers != null) {
                for (SyncEntityWrapper syncEntityWrapper : syncEntityWrappers) {
                    // An unknown action is reported and skipped without failing the batch, while
                    // an unknown entity name under a known action is skipped silently.
                    switch (syncEntityWrapper.getAction()) {
                        case "Create":
                        case "Update":
                            switch (syncEntityWrapper.getEntityName().toLowerCase(Locale.ROOT)) {
                                case "preferences":
                                    // If the batch holds several preferences entities, the last
                                    // one is kept for the post-commit update below.
                                    newPreferences(db, (PreferencesModel) syncEntityWrapper.getEntity(), true);
                                    hasPreferences = true;
                                    // A cast failure here or in any other branch is caught below
                                    // and rolls back the whole batch.
                                    preferencesModel = (PreferencesModel) syncEntityWrapper.getEntity();
                                    break;
                                case "deckcard":
                                    newDeckCard(db, (DeckCardModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "userdevice":
                                    newUserDevice(db, (UserDeviceModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "folder":
                                    newFolder(db, (FolderModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "wishlist":
                                    newWishList(db, (WishListModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "deck":
                                    newDeck(db, (DeckModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "wishlistcard":
                                    newWishListCard(db, (WishListCardModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "notification":
                                    newNotification(db, (NotificationModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "foldercard":
                                    newFolderCard(db, (FolderCardModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "alertcard":
                                    newAlertCard(db, (AlertCardModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "soldcard":
                                    newSoldCard(db, (SoldCardModel) syncEntityWrapper.getEntity(), true);
                                    break;
                                case "userproperty":
                                    newUserProperty(db, (UserPropertyModel) syncEntityWrapper.getEntity(), true);
                                    break;
                            }
                            break;
                        case "Delete":
                            // Deletes are matched by friendlyId only, so the rest of the incoming
                            // entity is ignored.
                            switch (syncEntityWrapper.getEntityName().toLowerCase(Locale.ROOT)) {
                                case "wishlist":
                                    deleteWishList(db, ((WishListModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "foldercard":
                                    deleteFolderCard(db, ((FolderCardModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "wishlistcard":
                                    deleteWishListCard(db, ((WishListCardModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "alertcard":
                                    deleteAlertCard(db, ((AlertCardModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "userdevice":
                                    deleteUserDevice(db, ((UserDeviceModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "preferences":
                                    deletePreferences(db, ((PreferencesModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "notification":
                                    deleteNotification(db, ((NotificationModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "deckcard":
                                    deleteDeckCard(db, ((DeckCardModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "deck":
                                    deleteDeck(db, ((DeckModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "folder":
                                    deleteFolder(db, ((FolderModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "soldcard":
                                    deleteSoldCard(db, ((SoldCardModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                                case "userproperty":
                                    deleteUserProperty(db, ((UserPropertyModel) syncEntityWrapper.getEntity()).getFriendlyId());
                                    break;
                            }
                            break;
                        default:
                            FirebaseCrashlyticsHelper.nonFatalException(new SyncActionException(syncEntityWrapper.toJson().toString()));
                            break;
                    }
                }
            } else {
                return false;
            }
            // Reached only when every entity was processed without an exception; endTransaction
            // then commits, otherwise it rolls back.
            db.setTransactionSuccessful();
            result = true;
        } catch (Exception e) {
            LogHelper.getInstance().error("CardRepository", "getDataToSync. Failed Get Data", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            db.endTransaction();
        }

        // In-memory app preferences are updated only after a successful commit, so they never
        // reflect data that was rolled back.
        if (result){
            if (hasPreferences && preferencesModel != null){
                ManagerPreferencesHelper.getInstance().updateAppPreferences(preferencesModel);
            }
        }

        return result;
    }

    /**
     * Reads and writes sold cards in the SOLDCARD table. Prices are handled as integers, every row
     * write goes through replace, and errors are reported to Crashlytics.
     */

    /**
     * Lists sold cards not flagged as deleted, optionally filtered by name, ordered and grouped by
     * the saved preferences, then flattened group by group.
     */
    public List<SoldCardLayoutModel> getSoldList(String filter) {
        List<SoldCardLayoutModel> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            int priceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int foilPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();
            SortEnum sortBy = SortEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getSoldListSortBy());
            GroupEnum groupBy = GroupEnum.Companion.fromInt(ManagerPreferencesHelper.getInstance().getSoldListGroupBy());
            String orderType = ManagerPreferencesHelper.getInstance().getOrderType();
            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("select");
            // The CAST forces real division; without it SQLite divides integers and any gain
            // smaller than the buy price becomes 0. The result is the gain in hundredths of a
            // percent: bought 200, sold 300 gives 100 / 200 * 10000 = 5000, i.e. 50.00%. A
            // PRICEBOUGHT of 0 makes SQLite return NULL here instead of failing.
            queryBuilder.append("   ( CAST( (fc.PRICESOLD - fc.PRICEBOUGHT) as FLOAT) / fc.PRICEBOUGHT) * 10000 as " + "WINPERCENTAGE,");
            queryBuilder.append("   (fc.PRICESOLD - fc.PRICEBOUGHT) as " + "WINVALUE,");
            // For bought 200, sold 300, quantity 3: PRICEEARNTOTAL 300, PRICESOLDTOTAL 900,
            // PRICEBOUGHTTOTAL 600.
            queryBuilder.append("   ((fc.PRICESOLD - fc.PRICEBOUGHT) * fc.QUANTITY) as PRICEEARNTOTAL,");
            queryBuilder.append("   (fc.PRICESOLD  * fc.QUANTITY) as PRICESOLDTOTAL,");
            queryBuilder.append("   (fc.PRICEBOUGHT * fc.QUANTITY) as PRICEBOUGHTTOTAL,");
            queryBuilder.append("   l.ID as " + "LAYOUTID, l.NUMBER as CARD_NUMBER, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD, ");
            queryBuilder.append("   e.CODE as expansion_code, e.NAME as expansion_name, e.RELEASEDATE as expansion_RELEASEDATE,");
            queryBuilder.append("   r.code as rarity_code,");
            queryBuilder.append("   cl.CODE as LANGUAGUE_CODE,");
            queryBuilder.append("   fc.*,");
            queryBuilder.append("   ct.TYPE as TYPE, ct.`ORDER` as TYPE_ORDER");
            queryBuilder.append(", (CASE ");
            // The price column name is built from the display index, e.g. priceIndex 2 reads
            // CARDPRICE.PRICE2. Printing 1 takes the regular display price; every other printing
            // takes the foil one.
            queryBuilder.append("    WHEN fc.FK_PRINTING_ID == 1 THEN CARDPRICE.PRICE");
            queryBuilder.append(priceIndex);
            queryBuilder.append("    ELSE CARDPRICE.PRICE");
            queryBuilder.append(foilPriceIndex);
            queryBuilder.append("  END) as ");
            queryBuilder.append("CURRENTVALUE");
            queryBuilder.append(GameCardRepositoryHelper.getSortFilterParam());
            queryBuilder.append("   from SOLDCARD fc");
            // Left joins keep a sold card listed even when it has no layout, expansion, language
            // or price row.
            queryBuilder.append("   left join LAYOUT l          on l.FK_PHYSICALCARD_ID = fc.FK_PHYSICALCARD_ID and l.FK_GAMECARD_ID = fc.FK_GAMECARD_ID");
            queryBuilder.append("   left join LAYOUTINFO li     on li.ID    = l.FK_LAYOUTINFO_ID");
            queryBuilder.append("   left join EXPANSION e       on e.ID     = l.FK_EXPANSION_ID");
            queryBuilder.append(" \tleft join rarity r          on l.FK_rarity_ID = r.ID ");
            queryBuilder.append("   left join CARDLANGUAGE cl   on cl.ID    = fc.FK_LANGUAGE_ID");
            queryBuilder.append("   left join GAMECARDTYPE ct   on ct.ID    = li.FK_GAMECARDTYPE_ID");
            queryBuilder.append(" \tleft join CARDPRICE         on fc.FK_PhysicalCard_Id = CARDPRICE.FK_PhysicalCard_ID");
            queryBuilder.append(GameCardRepositoryHelper.getSortFilterLeftJoin());
            queryBuilder.append(" where ");
            queryBuilder.append(" fc.DELETED = ? ");
            String query = queryBuilder.toString();
            ArrayList<String> queryParams = new ArrayList<>();
            // Placeholders are bound in order: the DELETED flag first, then the optional name
            // pattern.
            queryParams.add(String.valueOf(NOT_DELETED));
            if (!filter.isEmpty()) {
                // The filter matches anywhere in the name, so "bolt" becomes %bolt%; any % or _ in
                // the filter acts as a LIKE wildcard. A null filter throws here and the method
                // returns an empty list.
                queryParams.add("%" + filter + "%");
                query += " and lim_CARDNAME LIKE ? ";
            }
            // The three parts are joined with no separator, so each must carry its own commas and
            // spaces. The text before this always ends in a space.
            query += "ORDER BY " + groupBy.getGroupOrderAux() + sortBy.getDbName() + orderType;
            cursor = executeRawQuery(query, queryParams.toArray(new String[0]));

            LinkedHashMap<String, List<SoldCardLayoutModel>> soldCardsGrouped = new LinkedHashMap<>();
            // Preset keys fix the order of known groups up front; groups first seen in the rows
            // follow in the order they appear. Preset groups that get no rows stay empty and add
            // nothing to the result.
            List<String> defaultOrder = groupBy.getSpecificListOrder();
            if (!defaultOrder.isEmpty()) {
                for (String key : defaultOrder) {
                    soldCardsGrouped.put(key, new ArrayList<>());
                }
            }
            while (cursor.moveToNext()) {
                String cardName = cursor.getString(cursor.getColumnIndexOrThrow("lim_CARDNAME"));
                int layoutId = cursor.getInt(cursor.getColumnIndexOrThrow("LAYOUTID"));
                // An empty name falls back to the English name looked up by layout id.
                if (StringHelper.isNullOrEmpty(cardName))
                    cardName = getCardNameFromLayoutId(layoutId, "en");
                SoldCardLayoutModel soldCard = new SoldCardLayoutModel();
                soldCard.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_FOLDER_FRIENDLYID")));
                soldCard.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("FOLDERNAME")));
                soldCard.setPhysicalCardId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                soldCard.setPrintingId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PRINTING_ID")));
                soldCard.setCondition(ConditionEnumAppEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("CONDITION"))));
                soldCard.setLanguageId(cursor.getInt(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
                soldCard.setAltered(cursor.getInt(cursor.getColumnIndexOrThrow("ALTERED")) == 1);
                soldCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("QUANTITY")));
                soldCard.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHT")));
                soldCard.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("DATEBOUGHT")));
                soldCard.setPriceSold(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLD")));
                soldCard.setDateSold(cursor.getInt(cursor.getColumnIndexOrThrow("DATESOLD")));
                soldCard.setName(cardName);
                soldCard.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                soldCard.setSetCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
                soldCard.setSetName(cursor.getString(cursor.getColumnIndexOrThrow("expansion_name")));
                soldCard.setCardLanguageCode(cursor.getString(cursor.getColumnIndexOrThrow("LANGUAGUE_CODE")));
                soldCard.setLayoutId(layoutId);
                soldCard.setEarnPercentage(cursor.getInt(cursor.getColumnIndexOrThrow("WINPERCENTAGE")));
                soldCard.setPriceEarn(cursor.getInt(cursor.getColumnIndexOrThrow("WINVALUE")));
                soldCard.setPriceEarnTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEEARNTOTAL")));
                soldCard.setPriceSoldTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLDTOTAL")));
                soldCard.setPriceBoughtTotal(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHTTOTAL")));
                soldCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));
                soldCard.setCardNumber(cursor.getInt(cursor.getColumnIndexOrThrow("CARD_NUMBER")));
                soldCard.setRarityCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
                soldCard.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                soldCard.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                String groupSymbol = GameCardRepositoryHelper.getGameGroupSymbol(cursor, groupBy);
                soldCard.setGroupSymbol(groupSymbol);

                if (!soldCardsGrouped.containsKey(groupSymbol)) {
                    List<SoldCardLayoutModel> listGrouped = new ArrayList<>();
                    listGrouped.add(soldCard);
                    soldCardsGrouped.put(groupSymbol, listGrouped);
                } else {
                    List<SoldCardLayoutModel> list = soldCardsGrouped.get(groupSymbol);
                    // Only a card joining a group that already exists can be moved to its front; a
                    // card that opens a group not in the preset list is never checked.
                    if (GameCardRepositoryHelper.isSpecialCombination(cursor, groupBy, sortBy)) {
                        list.add(0, soldCard);
                    } else {
                        list.add(soldCard);
                    }
                    soldCardsGrouped.replace(groupSymbol, list);
                }
            }

            for (String key : soldCardsGrouped.keySet()) {
                result.addAll(soldCardsGrouped.get(key));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    public boolean newSoldCard(SQLiteDatabase db, SoldCardModel soldCard, boolean replaceExisting) {
        try {
            // A null db opens the writable database; passing one lets this write join the caller's
            // open transaction.
            if (db == null)
                db = this.getWritableDatabase();
            // With replaceExisting the old row with this FRIENDLYID is deleted first; a null
            // FRIENDLYID skips this step.
            if (replaceExisting && soldCard.getFriendlyId() != null) {
                deleteSoldCard(db, soldCard.getFriendlyId());
            }
            ContentValues cv = new ContentValues();
            cv.put("FK_FOLDER_FRIENDLYID", soldCard.getFK_Folder_FriendlyId());
            cv.put("FK_PHYSICALCARD_ID", Long.valueOf(soldCard.getFK_PhysicalCard_Id()));
            cv.put("FK_GAMECARD_ID", Long.valueOf(soldCard.getFK_GameCard_Id()));
            cv.put("FK_PRINTING_ID", Long.valueOf(soldCard.getFK_Printing_Id()));
            cv.put("CONDITION", soldCard.getCondition().getIntValue());
            cv.put("FK_LANGUAGE_ID", Long.valueOf(soldCard.getFK_Language_Id()));
            cv.put("ALTERED", soldCard.getAltered() ? 1 : 0);
            cv.put("PRICEBOUGHT", soldCard.getPriceBought());
            cv.put("DATEBOUGHT", soldCard.getDateBought());
            cv.put("QUANTITY", soldCard.getQuantity());
            cv.put("PRICESOLD", soldCard.getPriceSold());
            cv.put("DATESOLD", soldCard.getDateSold());
            cv.put("DELETED", soldCard.getDeleted() ? 1 : 0);
            cv.put("FRIENDLYID", soldCard.getFriendlyId());
            cv.put("FOLDERNAME", soldCard.getFolderName());
            // A given version with UPDATEDAT null stores the row as it came. A new local row gets
            // no version, which markSoldCardToBeDeleted treats as removable outright, and is
            // stamped with the current time.
            if (replaceExisting) {
                cv.put("VERSION", soldCard.getVersion());
                cv.putNull("UPDATEDAT");
            } else {
                cv.putNull("VERSION");
                cv.put("UPDATEDAT", System.currentTimeMillis());
            }
            db.replace("SOLDCARD", null, cv);
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            // Failures are logged and rethrown, so true is the only value ever returned.
            throw ex;
        }
    }

    private SoldCardModel getSoldCard(String friendlyId) {
        SoldCardModel soldCard = new SoldCardModel();
        Cursor cursor = null;
        try {
            cursor = executeRawQuery("select * from SOLDCARD where friendlyId=?", new String[]{friendlyId});
            // If several rows share the id the last one wins; with none, or on an error, the
            // freshly built model is returned unchanged.
            while (cursor.moveToNext()) {
                soldCard.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_FOLDER_FRIENDLYID")));
                soldCard.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("FOLDERNAME")));
                soldCard.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                soldCard.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                soldCard.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PRINTING_ID")));
                soldCard.setCondition(ConditionEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("CONDITION"))));
                soldCard.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
                soldCard.setAltered(cursor.getInt(cursor.getColumnIndexOrThrow("ALTERED")) == 1);
                soldCard.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("QUANTITY")));
                soldCard.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHT")));
                soldCard.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("DATEBOUGHT")));
                soldCard.setPriceSold(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLD")));
                soldCard.setDateSold(cursor.getInt(cursor.getColumnIndexOrThrow("DATESOLD")));
                soldCard.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));
                soldCard.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("UPDATEDAT")));
                soldCard.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("DELETED")) == 1);
                soldCard.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("VERSION")));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return soldCard;
    }

    public boolean markSoldCardsToBeDeleted(List<String> friendlyIds) {
        SQLiteDatabase db = this.getWritableDatabase();
        try {
            // getWritableDatabase hands back the helper's cached connection, so every per-id call
            // below runs inside this transaction. A failure on any id rolls back all of them and
            // is rethrown; an empty list commits nothing and still returns true.
            db.beginTransaction();
            for (String id : friendlyIds) {
                markSoldCardToBeDeleted(id);
            }
            db.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        } finally {
            db.endTransaction();
        }
        return true;
    }

    public boolean markSoldCardToBeDeleted(String friendlyId) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            SoldCardModel toDeleted = getSoldCard(friendlyId);
            // Cards without a version were never synced and are removed outright; others are flagged as deleted
            if (toDeleted.getVersion() == null || toDeleted.getVersion().equals("null")) {
                deleteSoldCard(db, friendlyId);
            } else {
                ContentValues cv = new ContentValues();
                cv.put("deleted", DELETED);
                cv.put("updatedAt", System.currentTimeMillis());
                db.update("SOLDCARD", cv, "FRIENDLYID=?", new String[]{friendlyId});
            }
            return true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    private void deleteSoldCard(SQLiteDatabase db, String friendlyId) {
        try {
            if (db == null)
                db = this.getWritableDatabase();
            db.delete("SOLDCARD", "FRIENDLYID=?", new String[]{friendlyId});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }

    public boolean addSoldCardOrUpdateQuantity(SoldCardModel soldCard, boolean replaceExisting) {
        boolean newEntryInserted = false;
        SoldCardModel soldCardToUpdate = checkIfSoldCardExists(soldCard);
        // The stored row's version is kept and the row rewritten with a fresh UPDATEDAT. Returns
        // true only when a new row was inserted.
        if (soldCardToUpdate != null) {
            soldCard.setVersion(soldCardToUpdate.getVersion());
            updateSoldCard(soldCard, true, true);
        } else {
            newSoldCard(null, soldCard, replaceExisting);
            newEntryInserted = true;
        }
        return newEntryInserted;
    }

    private void updateSoldCard(SoldCardModel soldCard, boolean withVersion, boolean markAsUpdated) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put("FK_FOLDER_FRIENDLYID", soldCard.getFK_Folder_FriendlyId());
            cv.put("FK_PHYSICALCARD_ID", Long.valueOf(soldCard.getFK_PhysicalCard_Id()));
            cv.put("FK_GAMECARD_ID", Long.valueOf(soldCard.getFK_GameCard_Id()));
            cv.put("FK_PRINTING_ID", Long.valueOf(soldCard.getFK_Printing_Id()));
            cv.put("CONDITION", soldCard.getCondition().getIntValue());
            cv.put("FK_LANGUAGE_ID", Long.valueOf(soldCard.getFK_Language_Id()));
            cv.put("ALTERED", soldCard.getAltered() ? 1 : 0);
            cv.put("PRICEBOUGHT", soldCard.getPriceBought());
            cv.put("DATEBOUGHT", soldCard.getDateBought());
            cv.put("QUANTITY", soldCard.getQuantity());
            cv.put("PRICESOLD", soldCard.getPriceSold());
            cv.put("DATESOLD", soldCard.getDateSold());
            cv.put("DELETED", soldCard.getDeleted() ? 1 : 0);
            cv.put("FRIENDLYID", soldCard.getFriendlyId());
            cv.put("FOLDERNAME", soldCard.getFolderName());
            // withVersion with markAsUpdated false stores the version with UPDATEDAT null; without
            // withVersion only a fresh UPDATEDAT is written.
            if (withVersion) {
                cv.put("VERSION", soldCard.getVersion());
                if (markAsUpdated) {
                    cv.put("UPDATEDAT", System.currentTimeMillis());
                } else {
                    cv.putNull("UPDATEDAT");
                }
            } else {
                cv.put("UPDATEDAT", System.currentTimeMillis());
            }
            // replace writes a whole row, so any column left out of cv takes its default rather
            // than its stored value; with withVersion false the VERSION is not carried over.
            db.replace("SOLDCARD", null, cv);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            throw ex;
        }
    }


    /**
     * Returns null when no row matches or the query fails.
     */
    private SoldCardModel checkIfSoldCardExists(SoldCardModel soldCard) {
        Cursor cursor = null;
        SoldCardModel soldCardModel = null;

        try {
            cursor = this.executeRawQuery("select * from SOLDCARD" +
                    " where FRIENDLYID=?"
                    , new String[]{String.valueOf(soldCard.getFriendlyId())});

            // The last matching row wins
            while (cursor.moveToNext()) {
                // A fresh model per row, so no field from an earlier row survives.
                soldCardModel = new SoldCardModel();

                soldCardModel.setFK_Folder_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_FOLDER_FRIENDLYID")));
                soldCardModel.setFolderName(cursor.getString(cursor.getColumnIndexOrThrow("FOLDERNAME")));
                soldCardModel.setFK_PhysicalCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                soldCardModel.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                soldCardModel.setFK_Printing_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_PRINTING_ID")));
                soldCardModel.setCondition(ConditionEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("CONDITION"))));
                soldCardModel.setFK_Language_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_LANGUAGE_ID")));
                // Only the stored value 1 counts as true; any other number is false.
                soldCardModel.setAltered(cursor.getInt(cursor.getColumnIndexOrThrow("ALTERED")) == 1);
                soldCardModel.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("QUANTITY")));
                soldCardModel.setPriceBought(cursor.getInt(cursor.getColumnIndexOrThrow("PRICEBOUGHT")));
                soldCardModel.setDateBought(cursor.getInt(cursor.getColumnIndexOrThrow("DATEBOUGHT")));
                soldCardModel.setPriceSold(cursor.getInt(cursor.getColumnIndexOrThrow("PRICESOLD")));
                soldCardModel.setDateSold(cursor.getInt(cursor.getColumnIndexOrThrow("DATESOLD")));
                soldCardModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));
                soldCardModel.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("UPDATEDAT")));
                soldCardModel.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("DELETED")) == 1);
                soldCardModel.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("VERSION")));
            }

        } catch (Exception ex) {
            // Errors are reported as non-fatal and swallowed; the caller only sees the null
            // result.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // Close cursor
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return soldCardModel;
    }

    public void addNewSoldCardFromFolder(SoldCardModel soldCard, FolderCardModel folderCard) {
        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            ContentValues contentValues;

            contentValues = new ContentValues();

            // A zero quantity soft-deletes the folder card and leaves its quantity, trade quantity
            // and updatedAt unchanged.
            if (folderCard.getQuantity() == 0) {
                contentValues.put("deleted", DELETED);
            } else {
                contentValues.put("Quantity", folderCard.getQuantity());
                contentValues.put("tradeQuantity", folderCard.getTradeQuantity());
                contentValues.put("updatedAt", System.currentTimeMillis());
            }

            // The folder update and the sold-card insert are separate writes. If no row matches,
            // nothing changes here and the sold card is still added.
            sqLiteDatabase.update("FolderCard", contentValues,
                    "friendlyId=?", new String[]{folderCard.getFriendlyId()});

            newSoldCard(sqLiteDatabase, soldCard, false);
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        }
    }

    /**
     * When several devices share an installation id, the one opened most recently wins. Returns
     * null if none matches or the query fails.
     */
    public String getFriendlyIdFromInstallationId(String installationId) {
        Cursor cursor = null;
        String id = null;

        try {
            cursor = this.executeRawQuery("select FRIENDLYID as ID from USERDEVICE" +
                            " where INSTALLATIONID = ? order by LASTOPENDATE desc limit 1",
                    new String[]{installationId});

            // Take the first row only
            while (cursor.moveToFirst()) {
                id = cursor.getString(cursor.getColumnIndexOrThrow("ID"));
                // Without this break the loop never ends, because moveToFirst returns true on
                // every pass while a row exists.
                break;
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return id;
    }

    /**
     * Returns false only when the statement throws; a friendlyId matching no row still gives true.
     */
    public boolean resetDatabaseRequestDate(String friendlyId) {
        boolean success = true;

        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();

            sqLiteDatabase.execSQL("update USERDEVICE set " +
                            "   DATABASEREQUESTDATE = NULL," +
                            "        LASTOPENDATE = strftime('%s','now') * 1000," +
                            "        UPDATEDAT = strftime('%s','now') " +
                            "where  FRIENDLYID = ?"
                    , new String[]{friendlyId});

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            success = false;
        }

        return success;
    }

    public boolean resetSyncType(String friendlyId) {
        boolean success = true;

        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();

            sqLiteDatabase.execSQL("update USERDEVICE set " +
                            "   nextSyncType = ?," +
                            "        LASTOPENDATE = strftime('%s','now') * 1000," +
                            "        UPDATEDAT = strftime('%s','now') " +
                            "where  FRIENDLYID = ?"
                    , new String[]{String.valueOf(SyncTypeEnumServiceEnum.Sync.getIntValue()), friendlyId});

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            success = false;
        }

        return success;
    }

    /**
     * Returns one row of totals over rows not marked deleted. Folders, decks, wishlists and alerts
     * count rows; the card tables sum QUANTITY. COALESCE turns the SUM of an empty table into 0
     * instead of NULL. On error the fields keep their defaults.
     */
    public SyncValidation getMobileSyncValidation() {
        SyncValidation syncValidation = new SyncValidation();

        Cursor cursor = null;

        try {
            SQLiteDatabase sqLiteDatabase = getWritableDatabase();
            cursor = this.executeRawQuery(
                    " SELECT " +
                            "     ( SELECT COALESCE( COUNT(1), 0 ) AS Quantity FROM FOLDER f" +
                            "          WHERE f.deleted = 0" +
                            "      ) AS Folders," +
                            "      ( SELECT COALESCE( SUM(fc.QUANTITY), 0 ) AS Quantity FROM FOLDERCARD fc" +
                            "          WHERE fc.deleted = 0" +
                            "      ) AS FolderCards," +
                            "      ( SELECT COALESCE( COUNT(1), 0 ) AS Quantity FROM DECK d" +
                            "          WHERE d.deleted = 0" +
                            "      ) AS Decks," +
                            "      ( SELECT COALESCE( SUM(dc.QUANTITY), 0 ) AS Quantity FROM DECKCARD dc" +
                            "          WHERE dc.deleted = 0" +
                            "      ) AS DeckCards," +
                            "      ( SELECT COALESCE( COUNT(1), 0 ) AS Quantity FROM WISHLIST w" +
                            "          WHERE w.deleted = 0" +
                            "      ) AS Wishlists," +
                            "      ( SELECT COALESCE( SUM(wc.QUANTITY), 0 ) AS Quantity FROM WISHLISTCARD wc" +
                            "          WHERE wc.deleted = 0" +
                            "      ) AS WishlistCards," +
                            "      ( SELECT COALESCE( COUNT(1), 0 ) AS Quantity FROM ALERTCARD a" +
                            "          WHERE a.deleted = 0" +
                            "      ) AS Alerts," +
                            "      ( SELECT COALESCE( SUM(sc.QUANTITY), 0 ) AS Quantity FROM SOLDCARD sc" +
                            "          WHERE sc.deleted = 0" +
                            "      ) AS SoldCards "
                    , null);

            // Loop through result
            while (cursor.moveToNext()) {
                syncValidation.setFolders(cursor.getInt(cursor.getColumnIndexOrThrow("Folders")));
                syncValidation.setFolderCards(cursor.getInt(cursor.getColumnIndexOrThrow("FolderCards")));
                syncValidation.setDecks(cursor.getInt(cursor.getColumnIndexOrThrow("Decks")));
                syncValidation.setDeckCards(cursor.getInt(cursor.getColumnIndexOrThrow("DeckCards")));
                syncValidation.setWishlists(cursor.getInt(cursor.getColumnIndexOrThrow("Wishlists")));
                syncValidation.setWishlistCards(cursor.getInt(cursor.getColumnIndexOrThrow("WishlistCards")));
                syncValidation.setAlerts(cursor.getInt(cursor.getColumnIndexOrThrow("Alerts")));
                syncValidation.setSoldCards(cursor.getInt(cursor.getColumnIndexOrThrow("SoldCards")));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return syncValidation;
    }

    /**
     * Never returns null: with no matching row or on error the empty model comes back. If several
     * rows match, the last one read fills the model.
     */
    private UserPropertyModel getUserProperty(String friendlyId) {
        UserPropertyModel userPropertyModel = new UserPropertyModel();
        Cursor cursor = null;

        try {
            cursor = this.executeRawQuery("select * from USERPROPERTY" +
                    " where friendlyId=?", new String[]{friendlyId});

            // Loop through result
            while (cursor.moveToNext()) {
                userPropertyModel.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));
                userPropertyModel.setType(UserPropertyTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))));
                userPropertyModel.setExtra(cursor.getString(cursor.getColumnIndexOrThrow("EXTRA")));
                userPropertyModel.setGroup(cursor.getString(cursor.getColumnIndexOrThrow("GROUP")));
                userPropertyModel.setKey(cursor.getString(cursor.getColumnIndexOrThrow("KEY")));
                userPropertyModel.setNumberValue(cursor.isNull(cursor.getColumnIndexOrThrow("NUMBERVALUE")) ? null : cursor.getLong(cursor.getColumnIndexOrThrow("NUMBERVALUE")));
                userPropertyModel.setStringValue(cursor.getString(cursor.getColumnIndexOrThrow("STRINGVALUE")));
                userPropertyModel.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("UPDATEDAT")));
                userPropertyModel.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("DELETED")) == 1);
                userPropertyModel.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("VERSION")));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return userPropertyModel;
    }

    /**
     * Returns true or throws; errors are logged and then rethrown, unlike the read methods. A null
     * database opens the writable one.
     */
    public boolean newUserProperty(SQLiteDatabase sqLiteDatabase, UserPropertyModel userPropertyModel, boolean newLocal) {
        boolean success = false;

        try {
            // Open database
            if (sqLiteDatabase == null) {
                sqLiteDatabase = getWritableDatabase();
            }

            // For a new local property, any row with this friendlyId is removed first, so the
            // replace below always inserts a new row.
            if (newLocal && userPropertyModel.getFriendlyId() != null) {
                deleteUserProperty(sqLiteDatabase, userPropertyModel.getFriendlyId());
            }

            // Content values
            ContentValues contentValues = new ContentValues();
            // Brackets quote the column names, which is needed at least for GROUP, an SQL keyword.
            contentValues.put("[FRIENDLYID]", userPropertyModel.getFriendlyId());
            contentValues.put("[TYPE]", userPropertyModel.getType().getIntValue());
            contentValues.put("[EXTRA]", userPropertyModel.getExtra());
            contentValues.put("[GROUP]", userPropertyModel.getGroup());
            contentValues.put("[KEY]", userPropertyModel.getKey());
            contentValues.put("[NUMBERVALUE]", userPropertyModel.getNumberValue());
            contentValues.put("[STRINGVALUE]", userPropertyModel.getStringValue());
            contentValues.put("[UPDATEDAT]", userPropertyModel.getUpdatedAt());
            contentValues.put("[DELETED]", userPropertyModel.getDeleted());
            contentValues.put("[VERSION]", userPropertyModel.getVersion());

            // These assignments override UPDATEDAT and VERSION set above. A new local row gets a
            // null UPDATEDAT and keeps its version. Otherwise the version is cleared and UPDATEDAT
            // is set to the current time in milliseconds.
            if (newLocal) {
                contentValues.put("[VERSION]", userPropertyModel.getVersion());
                contentValues.putNull("[UPDATEDAT]");
            } else {
                contentValues.putNull("[VERSION]");
                contentValues.put("[UPDATEDAT]", System.currentTimeMillis());
            }

            // Update table
            sqLiteDatabase.replace("USERPROPERTY", null, contentValues);

            success = true;
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();

            throw ex;
        }

        return success;
    }

    /**
     * Removes the rows outright rather than marking them deleted. Errors are logged and rethrown.
     */
    private void deleteUserProperty(SQLiteDatabase sqLiteDatabase, String friendlyId) {
        try {
            // Open database
            if (sqLiteDatabase == null) {
                sqLiteDatabase = getWritableDatabase();
            }

            // Update table
            sqLiteDatabase.delete("USERPROPERTY", "FRIENDLYID=?",
                    new String[]{friendlyId});
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();

            throw ex;
        }
    }

    /**
     * Returns null when the layout has no row or the query fails.
     */
    public String getCardImageBlurHash(long layoutId) {
        Cursor cursor = null;
        String blurHash = null;

        try {
            cursor = this.executeRawQuery("select BLURHASHFULLCARD from LAYOUT" +
                            " WHERE ID = ?", new String[]{String.valueOf(layoutId)});

            // moveToFirst keeps returning true while a row exists, so this loop only ends through
            // the break; it acts as an if, and removing the break would loop forever.
            while (cursor.moveToFirst()) {
                blurHash = cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD"));

                break;
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            closeCursor(cursor);
        }

        return blurHash;
    }

    /**
     * Moves quantity copies of a deck card into a new deck card of another type. For example, with
     * 4 copies and quantity 1, the original keeps 3 and a new card with 1 is added. Quantity
     * should not exceed the current count, or the remainder goes negative.
     */
    public void moveToOtherDeckType(DeckCardLayoutModel deckCardLayoutModel,
                                    DeckCardTypeEnumAppEnum deckCardTypeEnum,
                                    String friendlyIdDeck,
                                    int quantity) {

        // Opened outside the try, so a failure to open the database reaches the caller instead of
        // being logged.
        SQLiteDatabase sqLiteDatabase = getWritableDatabase();

        try {
            // Open Transaction
            sqLiteDatabase.beginTransaction();

            // Update current one
            if (quantity == deckCardLayoutModel.getQuantity()) {
                this.markDeckCardToBeDeleted(deckCardLayoutModel.getDeckCardFriendlyId());
            } else {
                this.updateDeckCardQuantity(deckCardLayoutModel.getDeckCardFriendlyId(),
                        deckCardLayoutModel.getQuantity() - quantity);
            }

            // new ones
            DeckCardModel deckCardModel = new DeckCardModel();
            // Converts by integer value, so both enums must use the same numbers for each deck
            // card type.
            deckCardModel.setType(DeckCardTypeEnumServiceEnum.fromValue(deckCardTypeEnum.getIntValue()));
            deckCardModel.setFK_Deck_FriendlyId(friendlyIdDeck);
            deckCardModel.setQuantity(quantity);
            deckCardModel.setFK_Layout_Id(deckCardLayoutModel.getLayoutId());
            deckCardModel.setFK_GameCard_Id(deckCardLayoutModel.getGameCardId());
            this.addOrReplaceDeckCard(deckCardModel);

            // Success
            sqLiteDatabase.setTransactionSuccessful();
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // End Transaction
            sqLiteDatabase.endTransaction();
        }
    }

}
