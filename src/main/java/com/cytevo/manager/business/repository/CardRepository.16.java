package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.model.RarityModel;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.model.AdvSearchObject;
import com.cytevo.manager.business.model.AdvSearchQueryBuilder;
import com.cytevo.manager.business.model.DetailListCardLayoutModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.MtgFilterCardModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.google.android.gms.common.util.CollectionUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads folder, wishlist and Yugioh filter data from SQLite. Every public read catches any
 * exception, reports it as non-fatal and returns what it has collected so far, so callers get an
 * empty or partial result instead of an error.
 */
public class CardRepository extends SQLiteOpenHelper {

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
        AdvSearchQueryBuilder advSearchQueryBuilder = new AdvSearchQueryBuilder(sqlBuilder.toString(), params);
        return advSearchQueryBuilder;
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

}
