package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.business.repository.helper.QueryHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class CardRepository extends SQLiteOpenHelper {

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
                contentValues.put("deleted", 1);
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
                    // The price is stored in cents and the cast truncates, so 2.5 becomes 250 and
                    // 1.999 becomes 199.
                    int addedPriceBought = folderCard.getPriceBought() == null ? 0 : (int) (folderCard.getPriceBought() * 100);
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
                                        String.valueOf(tradeQuantityToMove), String.valueOf(addedPriceBought), String.valueOf(addedDateBought), String.valueOf(addedAltered), String.valueOf(System.currentTimeMillis()), String.valueOf(0), destinationFolderFriendlyId,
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
}
