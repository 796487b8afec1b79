package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.business.enumeration.ConditionEnumAppEnum;
import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;
import com.cytevo.manager.business.helper.GameCardRepositoryHelper;
import com.cytevo.manager.business.model.ExpansionIconModel;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.PriceModel;
import com.cytevo.manager.business.model.WishListCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This repository reads card rows through SQLiteOpenHelper and maps each cursor row into a layout
 * model for display.
 */
public class CardRepository extends SQLiteOpenHelper {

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
            args.add(String.valueOf(0));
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
}
