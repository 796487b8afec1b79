package com.cytevo.manager.business.repository;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.ConditionEnumServiceEnum;
import com.cytevo.manager.api.model.SoldCardModel;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.helper.GameCardRepositoryHelper;
import com.cytevo.manager.business.model.SoldCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads and writes sold cards in the SOLDCARD table. Prices are handled as integers, every row
 * write goes through replace, and errors are reported to Crashlytics.
 */
public class CardRepository extends SQLiteOpenHelper {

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
            queryParams.add(String.valueOf(0));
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
                cv.put("deleted", 1);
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
}
