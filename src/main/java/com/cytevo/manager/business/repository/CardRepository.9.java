package com.cytevo.manager.business.repository;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.manager.api.model.WishListModel;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import java.util.ArrayList;
import java.util.List;

public class CardRepository extends SQLiteOpenHelper  {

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
            // The Yu-Gi-Oh type columns are read from YUGIOHFILTERS by name, but the join uses
            // filterName. The query only runs when filterName is YUGIOHFILTERS; otherwise it
            // throws, the error is logged and an empty list is returned. Card types must match
            // 'Monster', 'Spell' or 'Trap' exactly. A card with any other type still counts toward
            // cardQuantity but falls into none of the six breakdowns.
            cursor = executeRawQuery("select " +
                    " SUM(CASE WHEN DeckCard.Type in (0,2) THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "FK_CoverCard_Id," +
                    "Deck.Name as Name, " +
                    "Deck.friendlyId, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    " SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Monster'   AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_monster, " +
                    "SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Spell'     AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_spell, " +
                    "SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Trap'      AND DeckCard.Type = 0 THEN Quantity ELSE 0 END) as maindeck_trap, " +
                    "SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Monster'   AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_monster, " +
                    "SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Spell'     AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_spell, " +
                    "SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Trap'      AND DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extradeck_trap " +
                    "from Deck " +
                    "left join DeckCard on Deck.friendlyId=DeckCard.FK_Deck_FriendlyId " +
                    "left join LAYOUT on LAYOUT.ID = DeckCard.FK_LAYOUT_ID " +
                    "left join " + filterName + " on " + filterName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID " +
                    "where Deck.deleted=0 and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                    " group by Deck.friendlyId " +
                    " order by Deck.[order], Deck.[rowid]", null);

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

}
