package com.cytevo.manager.business.repository;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.business.model.FolderCardLayoutModel;
import com.cytevo.manager.business.model.PriceFieldModel;
import com.cytevo.manager.business.model.PriceModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Database helper with read queries for folder cards, layouts, names and prices. Every method
 * catches its own exceptions, reports them as non-fatal and returns a default value, so callers
 * never see a query error.
 */
public class CardRepository extends SQLiteOpenHelper {

    public List<FolderCardLayoutModel> getFolderCardsLayoutGroup(final String folderId, final String orderBy) {
        List<FolderCardLayoutModel> itemCards = new ArrayList<>();
        Cursor c = null;
        try
        {
            int displayPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayPriceIndex();
            int displayFoilPriceIndex = ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex();

            StringBuilder query = new StringBuilder();
            query.append(" select  ");
            query.append(" \tFolderCard.friendlyId as cardFriendlyId, ");
            query.append(" \tSUM(cardprice.PRICE0) as PRICE0, ");
            query.append(" \tSUM(cardprice.PRICE1) as PRICE1, ");
            query.append(" \tSUM(cardprice.PRICE2) as PRICE2, ");
            query.append(" \tSUM(cardprice.PRICE3) as PRICE3, ");
            query.append(" \tSUM(cardprice.PRICE4) as PRICE4, ");
            query.append(" \tSUM(cardprice.PRICE5) as PRICE5, ");
            query.append(" \tSUM(cardprice.PRICE6) as PRICE6, ");
            query.append(" \texpansion.name as expansion_name, ");
            query.append(" \texpansion.code as expansion_code, ");
            query.append(" \trarity.code as rarity_code, ");
            query.append(" \tFolderCard.friendlyId, ");
            query.append(" \tlayout.FK_GAMECARD_ID as FK_GAMECARD_ID, ");
            query.append(" \tlayout.FK_LAYOUTINFO_ID, ");
            query.append(" \tcondition, ");
            query.append(" \tFolderCard.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ");
            query.append(" \tlayout.FK_EXPANSION_ID, ");
            query.append(" \tlayout.FK_RARITY_ID, ");
            query.append(" \tTOPLEFT, ");
            query.append(" \tTOPRIGHT, ");
            query.append(" \tMIDDLELEFT, ");
            query.append(" \tMIDDLERIGHT, ");
            query.append(" \tlayout.NUMBERSTR, ");
            query.append(" \tFolderCard.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ");
            query.append(" \tSUM(FolderCard.quantity) as quantity, ");
            query.append(" \tSUM(FolderCard.tradeQuantity) as tradeQuantity,  ");
            query.append(" \tSUM(FolderCard.priceBought) as priceBought, ");
            query.append(" \tFolderCard.dateBought as dateBought, ");
            query.append(" \tFolderCard.FK_Printing_Id,  ");
            query.append(" \tlayout.id,  ");
            query.append(" \tlayout.BLURHASH as BLURHASH,  ");
            query.append(" \tlayout.BLURHASHFULLCARD as BLURHASHFULLCARD,  ");
            query.append(" \tfolder.Name as folderName,  ");
            query.append(" \tfolder.friendlyId as folderFriendlyId,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ");

            // orderBy is appended verbatim after ORDER BY, so it must be a valid SQL expression.
            // When it names CURRENTVALUE, WINVALUE or WINPERCENTAGE, the matching derived column
            // is added here so the ORDER BY can refer to its alias. The checks run in this order,
            // so a string containing more than one name gets only the first.
            if (orderBy.contains("CURRENTVALUE")) {
                query.append(", (CASE ");
                // Printing 1 reads the normal display price column and every other printing reads
                // the foil one. For example, with indexes 2 and 5 the CASE yields CARDPRICE.PRICE2
                // or CARDPRICE.PRICE5. An index outside 0 to 6 names a missing column, so the
                // query fails and the method returns an empty list.
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                query.append("  END) as " + "CURRENTVALUE");
            }
            else if (orderBy.contains("WINVALUE")) {
                query.append(", (CASE ");
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                query.append("  END) - FolderCard.PRICEBOUGHT as " + "WINVALUE");
            }
            else if (orderBy.contains("WINPERCENTAGE")) {
                query.append(", (((CASE ");
                query.append("    WHEN FolderCard.FK_PRINTING_ID == 1 THEN " + "CARDPRICE.PRICE" + displayPriceIndex);
                query.append("    ELSE " + "CARDPRICE.PRICE" + displayFoilPriceIndex);
                // The multiplication by 1.0 forces real division in SQLite. Without it, integer
                // operands would truncate. For example, current 150 and bought 100 give (50 * 1.0
                // / 100) * 100 = 50. A priceBought of 0 makes SQLite return NULL for the row.
                query.append("  END) - FolderCard.PRICEBOUGHT)*1.0 / FolderCard.PRICEBOUGHT) * 100 as " + "WINPERCENTAGE");
            }

            query.append(" from FolderCard  ");
            query.append(" \tleft join layout on FolderCard.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id  ");
            query.append(" \tleft join layoutinfo on layoutinfo.id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join expansion on layout.FK_EXPANSION_ID=expansion.ID ");
            query.append(" \tleft join rarity on layout.FK_rarity_ID=rarity.ID  ");
            query.append(" \tleft join folder on FK_Folder_FriendlyId = folder.friendlyId  ");
            query.append(" \tleft join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID  ");
            query.append(" \tleft join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  ");
            query.append(" where  ");
            // An empty or null folderId drops the folder filter, so cards from all folders are
            // read. The placeholder is added only together with its argument further down.
            if (!StringHelper.isNullOrEmpty(folderId)) {
                query.append(" \tFK_Folder_FriendlyId=? and  ");
            }
            // Placeholder order is folder (optional), language, then deleted. whereArgs must be
            // filled in exactly this order.
            query.append(" \tlanguage =? and  ");
            query.append(" \tFolderCard.deleted=? and  ");
            query.append(" \tlayout.FK_LAYOUT_ID_PARENT is null and  ");
            query.append(" \tlayoutinfo.FK_LAYOUTINFO_ID_PARENT is null  ");
            query.append(" ORDER BY " + orderBy);

            String sql = query.toString();

            StringBuilder priceColumn = new StringBuilder();
            StringBuilder priceFoilColumn = new StringBuilder();

            // These names must match the PRICE0 to PRICE6 columns selected above so the row mapper
            // can find the display price and the foil price. For example, index 3 gives "PRICE3".
            priceColumn.append("PRICE").append(displayPriceIndex);
            priceFoilColumn.append("PRICE").append(displayFoilPriceIndex);

            ArrayList<String> whereArgs = new ArrayList<>();
            if (!StringHelper.isNullOrEmpty(folderId)) {
                whereArgs.add(folderId);
            }
            whereArgs.add(ManagerPreferencesHelper.getInstance().getCardLanguage());
            // deleted = 0 keeps only cards that are not marked deleted.
            whereArgs.add(String.valueOf(0));

            // executeRawQuery is called before the loop, so any SQL error skips the loop entirely.
            c = this.executeRawQuery(sql, whereArgs.toArray(new String[0]));
            while (c.moveToNext()) {
                itemCards.add(folderCardBaseQueryResult(c, priceColumn.toString(), priceFoilColumn.toString()));
            }

        }
        catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // The cursor is closed on both the normal and the error path.
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return itemCards;
    }

    /**
     * Reads one layoutinfo's cards without aggregation and without a language filter. Each
     * FolderCard row maps to one model.
     */
    public List<FolderCardLayoutModel> getFolderCardsLayoutGroupLayoutInfo(String folderId, long layoutInfoId) {
        List<FolderCardLayoutModel> itemCards = new ArrayList<>();
        Cursor c = null;
        try
        {
            StringBuilder query = new StringBuilder();
            query.append(" select ");
            query.append(" \tFolderCard.friendlyId as cardFriendlyId, ");
            query.append(" \tcardprice.PRICE0, ");
            query.append(" \tcardprice.PRICE1, ");
            query.append(" \tcardprice.PRICE2, ");
            query.append(" \tcardprice.PRICE3, ");
            query.append(" \tcardprice.PRICE4, ");
            query.append(" \tcardprice.PRICE5, ");
            query.append(" \tcardprice.PRICE6, ");
            query.append(" \texpansion.name as expansion_name, ");
            query.append(" \texpansion.code as expansion_code, ");
            query.append(" \trarity.code as rarity_code, ");
            query.append(" \tFolderCard.friendlyId, ");
            query.append(" \tlayout.FK_LAYOUTINFO_ID, ");
            query.append(" \tcondition, ");
            query.append(" \tFolderCard.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, ");
            query.append(" \tlayout.FK_GAMECARD_ID as FK_GAMECARD_ID, ");
            query.append(" \tlayout.FK_EXPANSION_ID, ");
            query.append(" \tlayout.FK_RARITY_ID, ");
            query.append(" \tTOPLEFT, ");
            query.append(" \tTOPRIGHT, ");
            query.append(" \tMIDDLELEFT, ");
            query.append(" \tMIDDLERIGHT, ");
            query.append(" \tFolderCard.FK_LANGUAGE_ID as FK_LANGUAGE_ID, ");
            query.append(" \tFolderCard.quantity as quantity, ");
            query.append(" \tFolderCard.tradeQuantity as tradeQuantity,  ");
            query.append(" \tFolderCard.priceBought as priceBought, ");
            query.append(" \tFolderCard.dateBought as dateBought, ");
            query.append(" \tFolderCard.FK_Printing_Id,  ");
            query.append(" \tlayout.id,  ");
            query.append(" \tlayout.BLURHASH as BLURHASH,  ");
            query.append(" \tlayout.BLURHASHFULLCARD as BLURHASHFULLCARD,  ");
            query.append(" \tfolder.Name as folderName,  ");
            query.append(" \tfolder.friendlyId as folderFriendlyId,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1,  ");
            query.append(" \tPHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2  ");
            query.append(" from FolderCard  ");
            query.append(" \tleft join layout on FolderCard.FK_PhysicalCard_Id=layout.FK_PhysicalCard_Id  ");
            query.append(" \tleft join layoutinfo on layoutinfo.id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id  ");
            query.append(" \tleft join expansion on layout.FK_EXPANSION_ID=expansion.ID  ");
            query.append(" \tleft join rarity on layout.FK_rarity_ID=rarity.ID  ");
            query.append(" \tleft join folder on FK_Folder_FriendlyId = folder.friendlyId  ");
            query.append(" \tleft join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID  ");
            query.append(" \tleft join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID  ");
            query.append(" where  ");
            // Placeholder order is folder (optional), deleted, then layoutInfoId. It must match
            // whereArgs below.
            if (!StringHelper.isNullOrEmpty(folderId)) {
                query.append(" \tFK_Folder_FriendlyId=? and  ");
            }
            query.append(" \tFolderCard.deleted=? and  ");
            query.append(" \tlayoutinfo.id=? and ");
            query.append(" \tlayout.FK_LAYOUT_ID_PARENT is null and  ");
            query.append(" \tlayoutinfo.FK_LAYOUTINFO_ID_PARENT is null ");

            String sql = query.toString();

            StringBuilder priceColumn = new StringBuilder();
            StringBuilder priceFoilColumn = new StringBuilder();

            priceColumn.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
            priceFoilColumn.append("PRICE").append(ManagerPreferencesHelper.getInstance().getDisplayFoilPriceIndex());

            ArrayList<String> whereArgs = new ArrayList<>();
            if (!StringHelper.isNullOrEmpty(folderId)) {
                whereArgs.add(folderId);
            }
            whereArgs.add(String.valueOf(0));
            whereArgs.add(String.valueOf(layoutInfoId));

            c = this.executeRawQuery(sql, whereArgs.toArray(new String[0]));
            while (c.moveToNext()) {
                itemCards.add(folderCardBaseQueryResult(c, priceColumn.toString(), priceFoilColumn.toString()));
            }

        }
        catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return itemCards;
    }

    /**
     * Returns 0 when the layout is missing or the query fails. If several rows came back, the last
     * one would win.
     */
    public int getLayoutInfoIdFromLayoutId(long layoutId) {
        Cursor c = null;
        int layoutInfoId = 0;
        try {
            String sql = "select fk_layoutinfo_id from LAYOUT where id=?";

            c = this.executeRawQuery(sql, new String[]{String.valueOf(layoutId)});

            while (c.moveToNext()) {
                layoutInfoId = c.getInt(c.getColumnIndexOrThrow("FK_LAYOUTINFO_ID"));
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return layoutInfoId;
    }

    public String getCardNameFromLayoutId(long layoutId) {
        return getCardNameFromLayoutId(layoutId, ManagerPreferencesHelper.getInstance().getCardLanguage());
    }

    /**
     * The name is the TOPLEFT text for the given language. An unknown layout turns into
     * layoutInfoId 0 and normally matches no row, so the result is "". The last matching row wins.
     */
    public String getCardNameFromLayoutId(long layoutId, String language) {
        Cursor c = null;
        String name = "";
        try {
            String sql = "select TOPLEFT from LAYOUTINFO_MULA where FK_LAYOUTINFO_ID=? and LANGUAGE=?";

            c = this.executeRawQuery(sql, new String[]{String.valueOf((long) this.getLayoutInfoIdFromLayoutId(layoutId)), language});

            while (c.moveToNext()) {
                name = c.getString(c.getColumnIndexOrThrow("TOPLEFT"));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return name;
    }

    /**
     * Lists every printing that shares this layout's layoutinfo, newest expansion first. The inner
     * joins drop layouts that have no expansion, rarity or physical card row. The left join keeps
     * printings that have no price row.
     */
    public List<PriceModel> getCardExpansionsPrices(long layoutId) {
        List<PriceModel> cardPrices = new ArrayList<>();

        Cursor c = null;
        try {
            String sql = " select " +
                    " layout.ID as LAYOUTID, " +
                    " cardprice.PRICE0, " +
                    " cardprice.PRICE1, " +
                    " cardprice.PRICE2, " +
                    " cardprice.PRICE3, " +
                    " cardprice.PRICE4, " +
                    " cardprice.PRICE5, " +
                    " cardprice.PRICE6, " +
                    " expansion.name as NAME, " +
                    " expansion.id as expansionId, " +
                    " expansion.RELEASEDATE as expansionReleaseDate, " +
                    " expansion.code as expansion_code, " +
                    " layout.FK_PHYSICALCARD_ID, " +
                    " EXTERNALURL, " +
                    " rarity.code as rarity_code, " +
                    " rarity.name as rarity_name, " +
                    " PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, " +
                    " PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2, " +
                    " layout.NUMBERSTR, " +
                    " layout.BLURHASH as BLURHASH, " +
                    " layout.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    " from layout " +
                    " inner join expansion ON layout.fk_expansion_id=expansion.id " +
                    " inner join rarity on layout.FK_rarity_ID=rarity.ID " +
                    " left join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID " +
                    " inner join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    " where layout.FK_LAYOUTINFO_ID=? " +
                    " order by expansionReleaseDate DESC";

            c = this.executeRawQuery(sql, new String[]{String.valueOf((long) getLayoutInfoIdFromLayoutId(layoutId))});

            // The name depends only on layoutId, so it is looked up once and shared by all rows.
            // This is a separate query that opens its own cursor while c is still open.
            String cardName = getCardNameFromLayoutId(layoutId);

            while (c.moveToNext()) {
                PriceModel info = new PriceModel();
                info.setExternalUrl(c.getString(c.getColumnIndexOrThrow("EXTERNALURL")));
                info.setPhysicalCardId(c.getInt(c.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                // MTG and Pokemon get the expansion icon and the plain rarity name. Other flavors
                // show the rarity as "name (code)", for example "Rare (R)".
                if (FlavorUtilsKt.isMTG() || FlavorUtilsKt.isPokemon()) {
                    info.setRarity(c.getString(c.getColumnIndexOrThrow("rarity_name")));
                    info.setExpansionCode(c.getString(c.getColumnIndexOrThrow("expansion_code")));
                    info.setExpansionIcon(IconHelper.getInstance().getExpansionIcon(c.getString(c.getColumnIndexOrThrow("expansion_code")), c.getString(c.getColumnIndexOrThrow("rarity_code"))));
                }
                else {
                    info.setExpansionCode(c.getString(c.getColumnIndexOrThrow("expansion_code")));
                    info.setRarity(c.getString(c.getColumnIndexOrThrow("rarity_name")) + " (" + c.getString(c.getColumnIndexOrThrow("rarity_code")) + ")");
                }
                info.setExpansionName(c.getString(c.getColumnIndexOrThrow("NAME")));
                // Stored prices are in hundredths, so 1234 becomes 12.34.
                info.setPriceZero(c.getFloat(c.getColumnIndexOrThrow("PRICE0"))/100);
                info.setPriceOne(c.getFloat(c.getColumnIndexOrThrow("PRICE1"))/100);
                info.setPriceTwo(c.getFloat(c.getColumnIndexOrThrow("PRICE2"))/100);
                info.setPriceThree(c.getFloat(c.getColumnIndexOrThrow("PRICE3"))/100);
                info.setPriceFour(c.getFloat(c.getColumnIndexOrThrow("PRICE4"))/100);
                info.setPriceFive(c.getFloat(c.getColumnIndexOrThrow("PRICE5"))/100);
                info.setPriceSix(c.getFloat(c.getColumnIndexOrThrow("PRICE6"))/100);
                info.setNumberStr(c.getString(c.getColumnIndexOrThrow("NUMBERSTR")));
                info.setLayoutId(c.getLong(c.getColumnIndexOrThrow("LAYOUTID")));
                info.setPrintingLabel1(c.getString(c.getColumnIndexOrThrow("PRINTINGLABEL1")));
                info.setPrintingLabel2(c.getString(c.getColumnIndexOrThrow("PRINTINGLABEL2")));
                info.setBlurHash(c.getString(c.getColumnIndexOrThrow("BLURHASH")));
                info.setBlurHashFullCard(c.getString(c.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                info.setCardName(cardName);

                cardPrices.add(info);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (c != null && !c.isClosed()) {
                c.close();
            }
        }
        return cardPrices;
    }

    /**
     * Only price fields of type 'normal' or '(un)limited' are offered for display.
     */
    public List<PriceFieldModel> getPriceFieldsToDisplay() {
        ArrayList<PriceFieldModel> models = new ArrayList<>();

        String sql = "select * from PRICEFIELD where TYPEKEY ='normal' OR TYPEKEY='(un)limited'";

        Cursor c = null;
        try {
            c = this.executeRawQuery(sql, null);
            // The null check lets a missing cursor yield an empty list instead of throwing.
            if (c != null) {
                while (c.moveToNext()) {
                    PriceFieldModel model = new PriceFieldModel();
                    model.setProviderId(c.getInt(c.getColumnIndexOrThrow("FK_PROVIDER_ID")));
                    model.setPriceIndex(c.getInt(c.getColumnIndexOrThrow("PRICEINDEX")));
                    model.setTypeKey(c.getString(c.getColumnIndexOrThrow("TYPEKEY")));
                    model.setNameKey(c.getString(c.getColumnIndexOrThrow("NAMEKEY")));
                    model.setLabelKey(c.getString(c.getColumnIndexOrThrow("LABELKEY")));

                    models.add(model);
                }
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // closeCursor releases the cursor on both paths.
            closeCursor(c);
        }
        return models;
    }
}
