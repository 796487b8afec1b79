package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.model.FolderCardModel;
import com.cytevo.manager.api.model.WishListCardModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.business.repository.helper.QueryHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.utils.exceptions.NotRealException;
import com.google.gson.Gson;
import java.util.List;
import java.util.UUID;

/**
 * Write side of the card, alert, wish list, deck and folder tables. Each writer reports failures
 * to Crashlytics and rethrows, except createOrUpdateWishListCardV2 and addOrReplaceDeckCard.
 */
public class CardRepository extends SQLiteOpenHelper {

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
            values.put("deleted", 0);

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
                    (version == null ? String.valueOf(System.currentTimeMillis()) : null), String.valueOf(0), fkFolderFriendlyId,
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
            values.put("deleted", 0);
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
            values.put("deleted", 0);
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
            values.put("deleted", 0);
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
            values.put("deleted", 0);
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
            values.put("deleted", 0);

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
                    String.valueOf(fkGameCardId), String.valueOf(fkLayoutId), String.valueOf(System.currentTimeMillis()), String.valueOf(0), String.valueOf(type), fkDeckFriendlyId,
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
}
