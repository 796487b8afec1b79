package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;
import com.cytevo.appbase.enumeration.ActiveStatus;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.business.model.ActiveAlert;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.business.model.EntityModel;
import com.cytevo.manager.business.model.ListsCountsModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.exceptions.GetIdsException;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository over the local SQLite store. Every query method follows the same rule: it reports any
 * exception to Crashlytics, always closes its cursor in finally, and returns whatever it had built
 * so far or its default value, so callers never see an exception.
 */
public class CardRepository extends SQLiteOpenHelper {

    private Context context;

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
                    new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage(), String.valueOf(0)});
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
            cursor = executeRawQuery("SELECT LowerThreshold,HigherThreshold FROM AlertCard where ActiveStatus=? and deleted=?", new String[]{String.valueOf(ActiveStatus.Active.getIntValue()), String.valueOf(0)});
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

}
