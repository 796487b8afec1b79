package com.cytevo.manager.business.repository;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabaseCorruptException;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.FileHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.Sync2WayHelper;
import com.cytevo.manager.ui.activity.SplashActivity;
import java.util.List;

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


}
