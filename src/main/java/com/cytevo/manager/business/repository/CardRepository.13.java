package com.cytevo.manager.business.repository;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.helper.GameCardRepositoryHelper;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.exceptions.NotRealException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Reads folder and trade-list cards joined with their layout, expansion, rarity, price and folder
 * rows. Results come back flattened in group order for the list screens.
 */
public class CardRepository extends SQLiteOpenHelper {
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

            args.add(String.valueOf(0));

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
            args.add(String.valueOf(0));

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

}
