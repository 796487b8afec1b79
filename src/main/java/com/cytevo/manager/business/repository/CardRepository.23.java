package com.cytevo.manager.business.repository;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cytevo.appbase.api.SyncValidation;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.enumeration.UserPropertyTypeEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.api.model.UserPropertyModel;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;

public class CardRepository extends SQLiteOpenHelper {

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
                contentValues.put("deleted", 1);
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
                userPropertyModel.setNumberValue(cursor.getLong(cursor.getColumnIndexOrThrow("NUMBERVALUE")));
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
