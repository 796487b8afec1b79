package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.manager.business.model.DashboardDeckLayoutModel;
import com.cytevo.manager.business.model.DashboardFolderLayoutModel;
import com.cytevo.manager.business.model.FolderLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Repository over the app's SQLite database. The dashboard queries here return one summary row per
 * folder.
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Builds one summary per non-deleted folder, in folder display order. Each summary holds
     * value, rarity, card type, mana value and colour cost totals weighted by Quantity. Any error
     * is reported as non-fatal and the list built so far is returned, so callers never see an
     * exception but may get a shorter list.
     */
    private List<DashboardFolderLayoutModel> getDashboardFoldersMtg() {
        String filterTableName = getFilterName();
        List<DashboardFolderLayoutModel> dashboardFolderLayoutModels = new ArrayList<>();
        Cursor folderCursor = null;

        StringBuilder marketFx = new StringBuilder();
        StringBuilder marketFoilFx = new StringBuilder();

        // The price column is chosen by a user preference, so an index of 3 reads PRICE3. Foil
        // printings use their own index.
        marketFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        marketFoilFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

        try {
            // The left joins plus "FolderCard.deleted is null" keep folders that have no cards;
            // such a folder comes back as one row with NULL sums. Printing 2 is priced from the
            // foil column, while 1, any other id and NULL use the normal column. Each type count
            // adds FK_MTGTYPE1 and FK_MTGTYPE2, so a card with two types counts under both and the
            // type totals can exceed cardQuantity. CMC0 takes everything below 1 and CMC7Plus
            // everything from 7 up. LAYOUT.BLURHASH and FK_CoverCard_Id are not aggregated, so
            // SQLite takes them from one row of each group.
            folderCursor = executeRawQuery("select " +
                    "SUM(CASE WHEN FolderCard.FK_Printing_Id == 1 THEN " + marketFx.toString() + " WHEN FolderCard.FK_Printing_Id == 2 THEN " + marketFoilFx.toString() + " ELSE " + marketFx.toString() + " END * Quantity) as marketPrice, " +
                    "SUM(PriceBought * Quantity) as investedPrice, " +
                    "SUM(Quantity) as cardQuantity," +
                    "FK_CoverCard_Id," +
                    "Folder.Name as Name," +
                    "Folder.friendlyId," +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    //Stats
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =2 THEN Quantity ELSE 0 END) as mythic," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =4 THEN Quantity ELSE 0 END) as uncommon," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =3 THEN Quantity ELSE 0 END) as rare," +
                    "SUM(CASE WHEN LAYOUT.FK_RARITY_ID =1 THEN Quantity ELSE 0 END) as common," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =5 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =5 THEN Quantity ELSE 0 END)" +
                    " as sorcery," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =1 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =1 THEN Quantity ELSE 0 END)" +
                    " as enchantment," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =4 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =4 THEN Quantity ELSE 0 END)" +
                    " as instant," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =2 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2 =2 THEN Quantity ELSE 0 END)" +
                    " as creature," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =6 THEN Quantity ELSE 0 END)+ " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =6 THEN Quantity ELSE 0 END)" +
                    " as land," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =3 THEN Quantity ELSE 0 END)+" +
                    "SUM(CASE WHEN FK_MTGTYPE2=3 THEN Quantity ELSE 0 END)" +
                    " as artifact," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =8 THEN Quantity ELSE 0 END) + " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =8 THEN Quantity ELSE 0 END)" +
                    " as planeswalker," +
                    "SUM(CASE WHEN FK_MTGTYPE1 =7 THEN Quantity ELSE 0 END)+ " +
                    "SUM(CASE WHEN FK_MTGTYPE2 =7 THEN Quantity ELSE 0 END)" +
                    " as tribal," +
                    "SUM (CASE WHEN CMC < 1 THEN Quantity ELSE 0 END) AS CMC0," +
                    "SUM(CASE WHEN CMC = 1 THEN Quantity ELSE 0 END) AS CMC1," +
                    "SUM(CASE WHEN CMC = 2 THEN Quantity ELSE 0 END) AS CMC2," +
                    "SUM(CASE WHEN CMC = 3 THEN Quantity ELSE 0 END) AS CMC3," +
                    "SUM(CASE WHEN CMC = 4 THEN Quantity ELSE 0 END) AS CMC4," +
                    "SUM(CASE WHEN CMC = 5 THEN Quantity ELSE 0 END) AS CMC5," +
                    "SUM(CASE WHEN CMC = 6 THEN Quantity ELSE 0 END) AS CMC6," +
                    "SUM(CASE WHEN CMC >= 7 THEN Quantity ELSE 0 END) AS CMC7Plus," +
                    "SUM(GREEN_MANACOSTCOUNT*Quantity) AS GREENCOST," +
                    "SUM(RED_MANACOSTCOUNT*Quantity) AS REDCOST," +
                    "SUM(BLUE_MANACOSTCOUNT*Quantity) AS BLUECOST," +
                    "SUM(WHITE_MANACOSTCOUNT*Quantity) AS WHITECOST," +
                    "SUM(BLACK_MANACOSTCOUNT*Quantity) AS BLACKCOST" +
                    " from Folder left join FolderCard" +
                    " on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId" +
                    " left join LAYOUT on LAYOUT.FK_PhysicalCard_Id = FolderCard.FK_PhysicalCard_Id" +
                    " and LAYOUT.FK_GAMECARD_ID = FolderCard.FK_GameCard_Id" +
                    " left join CARDPRICE on FolderCard.FK_PhysicalCard_ID =CARDPRICE.FK_PhysicalCard_ID" +
                    " left join " + filterTableName + " on " + filterTableName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterTableName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID" +
                    " where Folder.deleted=0" +
                    " and (FolderCard.deleted = 0 or FolderCard.deleted is null)" +
                    " group by Folder.friendlyId" +
                    " order by Folder.[order], Folder.[rowid]", null);
            // Android cursors read NULL as 0 from getInt and getFloat and as null from getString,
            // so an empty folder yields zero counts and values.
            while (folderCursor.moveToNext()) {
                DashboardFolderLayoutModel dashboardFolderLayoutModel = new DashboardFolderLayoutModel();
                FolderLayoutModel folderLayout = new FolderLayoutModel();
                folderLayout.setName(folderCursor.getString(folderCursor.getColumnIndexOrThrow("Name")));
                folderLayout.setLayoutId(folderCursor.getLong(folderCursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folderLayout.setFolderFriendlyId(folderCursor.getString(folderCursor.getColumnIndexOrThrow("friendlyId")));
                folderLayout.setCardQuantity(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("cardQuantity")));
                // Prices are stored in hundredths, so 1250 becomes 12.5.
                folderLayout.setInvestedValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("investedPrice")) / 100f);
                folderLayout.setCurrentValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("marketPrice")) / 100f);
                // Gain as a percentage of the invested value: invested 10 and current 12.5 give
                // 25.0. Floating division never throws here. Invested 0 gives Infinity, or NaN
                // when current is also 0, as for an empty folder.
                folderLayout.setWinValue((folderLayout.getCurrentValue() - folderLayout.getInvestedValue()) / folderLayout.getInvestedValue() * 100.0);
                folderLayout.setBlurHash(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASH")));
                folderLayout.setBlurHashFullCard(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                dashboardFolderLayoutModel.setFolderLayout(folderLayout);
                dashboardFolderLayoutModel.setCmc0(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC0")));
                dashboardFolderLayoutModel.setCmc1(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC1")));
                dashboardFolderLayoutModel.setCmc2(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC2")));
                dashboardFolderLayoutModel.setCmc3(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC3")));
                dashboardFolderLayoutModel.setCmc4(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC4")));
                dashboardFolderLayoutModel.setCmc5(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC5")));
                dashboardFolderLayoutModel.setCmc6(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC6")));
                dashboardFolderLayoutModel.setCmc7plus(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("CMC7Plus")));
                dashboardFolderLayoutModel.setLandCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("land")));
                dashboardFolderLayoutModel.setCommonCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("common")));
                dashboardFolderLayoutModel.setUncommonCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("uncommon")));
                dashboardFolderLayoutModel.setRareCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("rare")));
                dashboardFolderLayoutModel.setMythicCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("mythic")));
                dashboardFolderLayoutModel.setCreatureCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("creature")));
                dashboardFolderLayoutModel.setPlanesWalkerCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("planeswalker")));
                dashboardFolderLayoutModel.setInstantCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("instant")));
                dashboardFolderLayoutModel.setSorceryCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("sorcery")));
                dashboardFolderLayoutModel.setArtifactCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("artifact")));
                dashboardFolderLayoutModel.setEnchantmentCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("enchantment")));
                dashboardFolderLayoutModel.setLandCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("land")));
                dashboardFolderLayoutModel.setTribalCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("tribal")));

                //manaCost
                dashboardFolderLayoutModel.setBlackCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("BLACKCOST")));
                dashboardFolderLayoutModel.setBlueCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("BLUECOST")));
                dashboardFolderLayoutModel.setWhiteCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("WHITECOST")));
                dashboardFolderLayoutModel.setRedCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("REDCOST")));
                dashboardFolderLayoutModel.setGreenCostCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("GREENCOST")));

                dashboardFolderLayoutModels.add(dashboardFolderLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // Runs on both success and failure so the cursor is released either way.
            if (folderCursor != null && !folderCursor.isClosed()) {
                folderCursor.close();
            }
        }
        return dashboardFolderLayoutModels;
    }

    /**
     * Same shape as the MTG query but with only three type counts, mapped onto the MTG fields:
     * Monster to creature, Spell to sorcery, Trap to enchantment. The rarity, mana value and
     * colour cost counts are not set here. CARDTYPE is read from YUGIOHFILTERS by name, not
     * through filterTableName.
     */
    private List<DashboardFolderLayoutModel> getDashboardFoldersYugioh() {
        String filterTableName = getFilterName();
        List<DashboardFolderLayoutModel> dashboardFolderLayoutModels = new ArrayList<>();
        Cursor folderCursor = null;

        StringBuilder marketFx = new StringBuilder();
        StringBuilder marketFoilFx = new StringBuilder();

        marketFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        marketFoilFx.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

        try {
            // Same join and deletion rules as the MTG query, so empty folders still appear with
            // zero sums.
            folderCursor = executeRawQuery("select " +
                    "SUM(CASE WHEN FolderCard.FK_Printing_Id == 1 THEN " + marketFx.toString() + " WHEN FolderCard.FK_Printing_Id == 2 THEN " + marketFoilFx.toString() + " ELSE " + marketFx.toString() + " END * Quantity) as marketPrice, " +
                    "SUM(PriceBought * Quantity) as investedPrice, " +
                    "SUM(Quantity) as cardQuantity, " +
                    "FK_CoverCard_Id," +
                    "Folder.Name as Name, " +
                    "Folder.friendlyId, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD, " +
                    //Stats
                    " SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Monster' THEN Quantity ELSE 0 END) as creature," +
                    " SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Spell' THEN Quantity ELSE 0 END) as sorcery," +
                    " SUM(CASE WHEN YUGIOHFILTERS.CARDTYPE ='Trap' THEN Quantity ELSE 0 END) as enchantment" +
                    " from Folder left join FolderCard" +
                    " on Folder.friendlyId=FolderCard.FK_Folder_FriendlyId" +
                    " left join LAYOUT" +
                    " on LAYOUT.FK_PhysicalCard_Id = FolderCard.FK_PhysicalCard_Id " +
                    "and LAYOUT.FK_GAMECARD_ID = FolderCard.FK_GameCard_Id" +
                    " left join CARDPRICE on FolderCard.FK_PhysicalCard_ID =CARDPRICE.FK_PhysicalCard_ID" +
                    " left join " + filterTableName + " on " + filterTableName + ".FK_PHYSICALCARD_ID = LAYOUT.FK_PHYSICALCARD_ID and " + filterTableName + ".FK_GAMECARD_ID = LAYOUT.FK_GAMECARD_ID " +
                    "where Folder.deleted=0 " +
                    "and (FolderCard.deleted = 0 or FolderCard.deleted is null) " +
                    " group by Folder.friendlyId " +
                    " order by Folder.[order], Folder.[rowid]", null);
            while (folderCursor.moveToNext()) {
                DashboardFolderLayoutModel dashboardFolderLayoutModel = new DashboardFolderLayoutModel();
                FolderLayoutModel folderLayout = new FolderLayoutModel();
                folderLayout.setName(folderCursor.getString(folderCursor.getColumnIndexOrThrow("Name")));
                folderLayout.setLayoutId(folderCursor.getLong(folderCursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                folderLayout.setFolderFriendlyId(folderCursor.getString(folderCursor.getColumnIndexOrThrow("friendlyId")));
                folderLayout.setCardQuantity(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("cardQuantity")));
                folderLayout.setInvestedValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("investedPrice")) / 100f);
                folderLayout.setCurrentValue(folderCursor.getFloat(folderCursor.getColumnIndexOrThrow("marketPrice")) / 100f);
                // Same percentage rule as for MTG, including Infinity or NaN when nothing was
                // invested.
                folderLayout.setWinValue((folderLayout.getCurrentValue() - folderLayout.getInvestedValue()) / folderLayout.getInvestedValue() * 100.0);
                folderLayout.setBlurHash(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASH")));
                folderLayout.setBlurHashFullCard(folderCursor.getString(folderCursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                dashboardFolderLayoutModel.setFolderLayout(folderLayout);

                //Card type counts
                dashboardFolderLayoutModel.setCreatureCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("creature")));
                dashboardFolderLayoutModel.setSorceryCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("sorcery")));
                dashboardFolderLayoutModel.setEnchantmentCount(folderCursor.getInt(folderCursor.getColumnIndexOrThrow("enchantment")));
                dashboardFolderLayoutModels.add(dashboardFolderLayoutModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (folderCursor != null && !folderCursor.isClosed()) {
                folderCursor.close();
            }
        }
        return dashboardFolderLayoutModels;
    }

    /**
     * Chooses the query by build flavor; every non-MTG flavor gets the Yugioh version.
     */
    public List<DashboardDeckLayoutModel> getDashboardDecks() {
        return FlavorUtilsKt.isMTG() ? getDashboardDecksMtg() : getDashboardDecksYugioh();
    }
}
