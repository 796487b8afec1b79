package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.business.model.SqlQueryModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class CardRepository extends SQLiteOpenHelper
{
    private Context context;

    /**
     * No matching layout, or no PHYSICALCARD row for it (inner join), returns a model with default
     * field values. If several rows match, the last one wins.
     */
    public LayoutModel getLayoutFromLayoutID(final long layoutId)
    {
        LayoutModel layoutModel = new LayoutModel();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select LAYOUT.ID as ID, LAYOUT.FK_LAYOUTINFO_ID as FK_LAYOUTINFO_ID, " +
                    "LAYOUT.FK_PHYSICALCARD_ID as FK_PHYSICALCARD_ID, " +
                    "LAYOUT.FK_GAMECARD_ID as FK_GAMECARD_ID, " +
                    "LAYOUT.FK_EXPANSION_ID as FK_EXPANSION_ID, " +
                    "LAYOUT.FK_RARITY_ID as FK_RARITY_ID, " +
                    "PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, " +
                    "PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2, " +
                    "LAYOUT.BLURHASH as BLURHASH, " +
                    "LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    "from " +
                    "LAYOUT " +
                    "inner join PHYSICALCARD ON LAYOUT.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    "where " +
                    "LAYOUT.ID=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                layoutModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                layoutModel.setFK_LayoutInfo_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                layoutModel.setFK_PhysicalCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                layoutModel.setFK_GameCard_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                layoutModel.setFK_Expansion_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
                layoutModel.setFK_Rarity_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
                layoutModel.setPrintingLabel1(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL1")));
                layoutModel.setPrintingLabel2(cursor.getString(cursor.getColumnIndexOrThrow("PRINTINGLABEL2")));
                layoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
            }
        }
        catch (Exception e)
        {
            // Errors are reported and swallowed, so callers get whatever fields were filled before
            // the failure.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return layoutModel;
    }

    public long getGameCardIdFromLayoutID(final long layoutId)
    {
        // 0 is returned when no layout matches or the query fails.
        long gameCardID = 0;
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select FK_GAMECARD_ID from LAYOUT where id=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                gameCardID = cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID"));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return gameCardID;
    }

    public List<ExpansionModel> getAllExpansions()
    {
        List<ExpansionModel> superTypes = new ArrayList<>();
        return superTypes;
    }

    public List<ExpansionModel> getAllExpansionNamesForCard(final long layoutInfoId)
    {
        List<ExpansionModel> expansions = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            // Newest expansion first. RARITY is a left join, so rarity_code can be null when the
            // layout has no rarity row.
            cursor = executeRawQuery("select " +
                    "distinct expansion.RELEASEDATE as expansion_RELEASEDATE," +
                    "expansion.name,expansion.id," +
                    "NUMBERSTR," +
                    "EXPANSION.CODE as expansion_code," +
                    "RARITY.CODE as rarity_code," +
                    "layout.FK_RARITY_ID as rarity_id from layout " +
                    "inner join expansion " +
                    "ON " +
                    "layout.fk_expansion_id=expansion.id " +
                    "left join RARITY ON layout.FK_RARITY_ID=RARITY.ID " +
                    "where layout.FK_LAYOUTINFO_ID=? " +
                    "ORDER BY expansion.RELEASEDATE DESC", new String[]{String.valueOf(layoutInfoId)});
            while (cursor.moveToNext())
            {
                ExpansionModel expansionModel = new ExpansionModel();
                expansionModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                expansionModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("expansion_code")));
                expansionModel.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("rarity_code")));
                expansionModel.setBlockCode(cursor.getString(cursor.getColumnIndexOrThrow("rarity_id")));
                expansionModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                expansionModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                // RELEASEDATE is read as a long and passed to Date as milliseconds since the
                // epoch.
                expansionModel.setReleaseDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("expansion_RELEASEDATE"))));
                expansions.add(expansionModel);
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return expansions;
    }

    /**
     * The id is matched against layout.ID, not expansion.id. No match returns a model with default
     * fields, and the id is never set.
     */
    public ExpansionModel getExpansionFromId(final long layoutId)
    {
        ExpansionModel expansionModel = new ExpansionModel();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery(" select " +
                    " expansion.RELEASEDATE as expansion_RELEASEDATE, " +
                    "expansion.name, " +
                    "expansion.code, " +
                    "RARITY.code as RARITY_CODE, " +
                    " LAYOUT.NUMBERSTR as NUMBERSTR " +
                    " from expansion " +
                    " left join layout on expansion.id=fk_expansion_id " +
                    " left join RARITY on rarity.id=fk_rarity_id " +
                    " where layout.ID=?", new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext())
            {
                expansionModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                expansionModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("CODE")));
                expansionModel.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("RARITY_CODE")));
                expansionModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                expansionModel.setReleaseDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("expansion_RELEASEDATE"))));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return expansionModel;
    }

    public long getLayoutIdFromChangeExpansion(final long layoutInfoId, final long expansionID, final String numberStr, final int rarityId)
    {
        // 0 means no layout matches all four keys. If several match, the last row's id is
        // returned.
        long layoutId = 0;
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select ID from layout where FK_LAYOUTINFO_ID=? and fk_expansion_id=? and NUMBERSTR=? and FK_RARITY_ID=?", new String[]{String.valueOf(layoutInfoId), String.valueOf(expansionID), numberStr, String.valueOf(rarityId)});
            while (cursor.moveToNext())
            {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return layoutId;
    }

    /**
     * Builds a plain-text decklist: the deck name and a blank line once, then one "quantity name
     * (CODE) number" line per row. An empty or failed query returns "", with no header.
     */
    public String getDeckToExport(final String deckFriendlyId)
    {
        StringBuilder exportResult = new StringBuilder();
        Cursor cursor = null;
        try
        {
            // Rows are grouped by finalString, so two DeckCard rows with the same name, code and
            // number give one line. Only one row's Quantity is shown, not their sum. Example:
            // Quantity 4, TOPLEFT "X", code "abc", NUMBERSTR "12" gives "4 X (ABC) 12".
            cursor = executeRawQuery("select Deck.Name as deckName,DeckCard.Quantity as totalCards,TOPLEFT || \' (\'|| upper(CODE) ||\') \' || NUMBERSTR as finalString from LAYOUTINFO_MULA " +
                    "inner join LAYOUT on LAYOUT.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    "inner join EXPANSION on LAYOUT.FK_EXPANSION_ID= EXPANSION.ID " +
                    "inner join DeckCard on DeckCard.FK_LAYOUT_ID=LAYOUT.ID " +
                    "inner join Deck on DeckCard.FK_DECK_FRIENDLYID=Deck.friendlyId " +
                    "where DeckCard.FK_DECK_FRIENDLYID=? and DeckCard.deleted=0 and " +
                    "language=? group by " +
                    "finalString", new String[]{deckFriendlyId, ManagerPreferencesHelper.getInstance().getCardLanguage()});
            while (cursor.moveToNext())
            {
                if (cursor.isFirst())
                {
                    exportResult.append(cursor.getString(cursor.getColumnIndexOrThrow("deckName"))).append("\n\n");
                }
                exportResult
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("totalCards"))).append(" ")
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("finalString"))).append("\n");
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return exportResult.toString();
    }

    public List<DeckCardLayoutModel> drawDeckCards(final String deckFriendlyId)
    {
        // One entry per physical copy: a row with Quantity 3 adds three entries, and a Quantity of
        // 0 or less adds none.
        List<DeckCardLayoutModel> removeList = new ArrayList<>();
        List<DeckCardLayoutModel> cardToDraw = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            cursor = executeRawQuery("select FK_Layout_Id, Quantity, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD  from DeckCard as dc " +
                    " left join LAYOUT as l on l.ID = dc.FK_Layout_Id " +
                    " WHERE FK_Deck_FriendlyId=? AND TYPE=? AND deleted =?", new String[]{deckFriendlyId, String.valueOf(DeckCardTypeEnumServiceEnum.Main.getIntValue()), String.valueOf(0)});
            while (cursor.moveToNext())
            {
                int quantity = cursor.getInt(cursor.getColumnIndexOrThrow("Quantity"));
                for (int i = 0; i < quantity; i++)
                {
                    DeckCardLayoutModel deckCardLayoutModel = new DeckCardLayoutModel();
                    deckCardLayoutModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                    deckCardLayoutModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    deckCardLayoutModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                    removeList.add(deckCardLayoutModel);
                }
            }
            // Draw up to seven random cards without replacement
            int totalLoop = Math.min(removeList.size(), 7);
            for (int i = 0; i < totalLoop; i++)
            {
                int randomIndex = new Random().nextInt(removeList.size());
                cardToDraw.add(removeList.get(randomIndex));
                removeList.remove(randomIndex);
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        // Returns all copies in random order when the main deck has seven or fewer, and an empty
        // list when it has none or the query fails.
        return cardToDraw;
    }

    public String getFolderToExport(final String folderFriendlyId)
    {
        StringBuilder exportResult = new StringBuilder();
        Cursor cursor = null;
        try
        {
            // Languages are loaded before the row loop because getLanguageNameById is called once
            // per row.
            LanguageHelper.getInstance().loadLanguages(context);
            StringBuilder rawQuery = new StringBuilder();
            rawQuery.append(" select  ")
                    .append(" \tFolder.Name as folderName, ")
                    .append(" \tpriceBought, ")
                    .append(" \tFK_Printing_Id, ")
                    .append(" \tcondition, ")
                    .append(" \tfK_Language_Id, ")
                    .append(" \tdateBought, ")
                    .append(" \tQuantity || \', \'|| TOPLEFT || \', \'|| upper(CODE) ||\', \' || condition as finalString  ")
                    .append(" from LAYOUTINFO_MULA ")
                    .append(" \tinner join LAYOUT on LAYOUT.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID ")
                    .append("     inner join EXPANSION on LAYOUT.FK_EXPANSION_ID= EXPANSION.ID ")
                    .append("     inner join Folder on FolderCard.FK_FOLDER_FRIENDLYID=Folder.friendlyId ")
                    .append("     inner join FolderCard on FolderCard.FK_PHYSICALCARD_ID=LAYOUT.FK_PHYSICALCARD_ID ")
                    .append(" where  ");
            // The folder filter is optional. Leaving it out removes its placeholder, so the bind
            // array below must shrink to match the placeholder order.
            if (!StringHelper.isNullOrEmpty(folderFriendlyId))
            {
                rawQuery.append(" \tFolderCard.FK_FOLDER_FRIENDLYID=? and  ");
            }
            rawQuery.append(" \tFolderCard.deleted=0 and  ")
                    .append(" \tlanguage=? ")
                    .append(" group by finalString ");

            // Bind values are positional: folder id first, then card language. Without a folder
            // id, only the language is passed.
            if (!StringHelper.isNullOrEmpty(folderFriendlyId))
                cursor = executeRawQuery(rawQuery.toString(), new String[]{folderFriendlyId, ManagerPreferencesHelper.getInstance().getCardLanguage()});
            else
                cursor = executeRawQuery(rawQuery.toString(), new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()});
            while (cursor.moveToNext())
            {
                if (cursor.isFirst())
                {
                    exportResult.append(cursor.getString(cursor.getColumnIndexOrThrow("folderName"))).append("\n\n");
                }
                // dateBought is stored as a yyyyMMdd integer
                int dateBought = cursor.getInt(cursor.getColumnIndexOrThrow("dateBought"));
                // The substrings need at least eight digits. A shorter value throws, which ends
                // the loop and returns only the lines built so far.
                String bought = String.valueOf(dateBought);
                // Price is stored in hundredths, so 1250 prints as 12.5. A printing id of 1 prints
                // "Normal" and any other value prints "Foil". The date prints as year-month-day
                // with month and day zero-padded.
                exportResult
                        .append(cursor.getString(cursor.getColumnIndexOrThrow("finalString"))).append(", ")
                        .append(cursor.getFloat(cursor.getColumnIndexOrThrow("priceBought")) / 100F).append(", ")
                        .append(cursor.getInt(cursor.getColumnIndexOrThrow("FK_Printing_Id")) == 1 ? "Normal" : "Foil").append(", ")
                        .append(LanguageHelper.getInstance().getLanguageNameById(context, cursor.getInt(cursor.getColumnIndexOrThrow("fK_Language_Id")))).append(", ")
                        .append(String.format("%d-%02d-%02d", Integer.parseInt(bought.substring(0, 4)), Integer.parseInt(bought.substring(4, 6)), Integer.parseInt(bought.substring(6, 8))))
                        .append("\n");
            }
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            closeCursor(cursor);
        }
        return exportResult.toString();
    }

    /**
     * Each fragment starts with "and", so it only works appended after an existing condition. An
     * unknown format returns "" and adds no legality filter. A null format throws
     * NullPointerException from the string switch.
     */
    private String getMoversQueryBuilder(final String formatDefaultValue)
    {
        String query = "";
        switch (formatDefaultValue)
        {
            case "MODERN":
                query = query + "and MTGFILTERS.MODERNSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
            case "STANDARD":
                query = query + "and MTGFILTERS.STANDARDSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
            case "LEGACY":
                query = query + "and MTGFILTERS.LEGACYSTATUSKEY='legal' ";
                query = query + " and layout.FK_GAMECARD_ID not in (314,315,316,317,318) ";
                query = query + " and EXPANSION.ID not in (352,353,354,356,357) ";
                break;
        }
        return query;
    }

    public List<MoverModel> getMoversLosers(final String formatDefaultValue, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue, final boolean reprint, final int changePriceValue, final float percentageValue, final boolean hasOwned)
    {
        String query = getMoversQueryBuilder(formatDefaultValue);
        // Thresholds are negated so losers are rows that dropped by more than the given amounts.
        // For example, changePriceValue 5 and percentageValue 10.0 give "changePrice <-5" and
        // "percentage <-10.0".
        query += "and changePrice <" + -changePriceValue + " ";
        query += "AND percentage <" + -percentageValue + " ";
        query += "ORDER BY " + priceTypeDefaultValue + " ASC ";
        query += "LIMIT 50 ";
        return getMovers(languageDefaultValue, priceValue, query, reprint);
    }

    public List<MoverModel> getMoversWinners(final String formatDefaultValue, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue, final boolean reprint, final int changePriceValue, final float percentageValue, final boolean hasOwned)
    {
        String query = getMoversQueryBuilder(formatDefaultValue);
        // Winners must rise by more than both thresholds. Both comparisons are strict, so a change
        // equal to the threshold is excluded.
        query += "and changePrice >" + changePriceValue + " ";
        query += "AND percentage >" + percentageValue + " ";
        query += " ORDER BY " + priceTypeDefaultValue + " DESC ";
        query += "LIMIT 50 ";
        return getMovers(languageDefaultValue, priceValue, query, reprint);
    }

    public List<MoverModel> getTopMoversWinners(final int limit, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue)
    {
        // No format or threshold filter here; only ordering and the caller's limit are added.
        String query = "  ORDER BY " + priceTypeDefaultValue + " DESC LIMIT " + limit;
        return getMovers(languageDefaultValue, priceValue, query, false);
    }

    public List<MoverModel> getTopMoversLosers(final int limit, final String languageDefaultValue, final int priceValue, final String priceTypeDefaultValue)
    {
        String query = "  ORDER BY " + priceTypeDefaultValue + " ASC LIMIT " + limit;
        return getMovers(languageDefaultValue, priceValue, query, false);
    }

    public boolean executeSQL(final String sql, final String[] params)
    {
        boolean result = true;
        // Opening the database is outside the try, so a failure to open propagates to the caller
        // instead of returning false.
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.execSQL(sql, params);
        }
        catch (Exception e)
        {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    public Cursor executeRawQuery(final String sql, final String[] params)
    {
        return executeRawQuery(null, sql, params);
    }

    /**
     * All updates run in one transaction. If any update fails, none of them are kept, and the
     * method returns false.
     */
    public boolean executeMassUpdate(List<SqlQueryModel> massUpdateQueries)
    {
        boolean result = true;
        SQLiteDatabase db = this.getWritableDatabase();
        try
        {
            db.beginTransaction();
            for (SqlQueryModel massUpdateQuery : massUpdateQueries)
            {
                // The value from getColumnName is passed as the table name. With a null where
                // clause, each update applies to every row of that table.
                db.update(massUpdateQuery.getColumnName(), massUpdateQuery.getContentValues(),
                        null, null);
            }
            db.setTransactionSuccessful();
        }
        catch (Exception e)
        {
            result = false;
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        }
        finally
        {
            // endTransaction must always run, or the database stays locked in an open transaction.
            // Without setTransactionSuccessful it rolls back.
            db.endTransaction();
        }
        return result;
    }

    /**
     * Accepts null or already-closed cursors. Returns true only when this call closed the cursor.
     */
    public boolean closeCursor(Cursor cursor)
    {
        if (cursor != null && !cursor.isClosed())
        {
            cursor.close();
            return true;
        }
        else
        {
            return false;
        }
    }

}
