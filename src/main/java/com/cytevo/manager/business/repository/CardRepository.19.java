package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.Pair;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.api.model.AlertCardModel;
import com.cytevo.manager.api.model.RarityModel;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.business.model.MoverModel;
import com.cytevo.manager.business.model.MtgFilterTypeModel;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.RarityComparator;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.exceptions.DatabaseIntegrityException;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CardRepository extends SQLiteOpenHelper {
    private Context context;

    /**
     * Runs a query on the given database, or on the readable one when db is null. Returns null if
     * the query throws, so a caller's moveToNext() then throws inside the caller's own try block.
     */
    public Cursor executeRawQuery(SQLiteDatabase db, String query, String[] args) {
        Cursor cursor = null;
        try {
            if (db == null) {
                db = getReadableDatabase();
            }
            cursor = db.rawQuery(query, args);
        } catch (Exception ex) {
            LogHelper.getInstance().error("CardRepository", "executeRawQuery failed with args " + getArgsLogString(args) + " and query " + query, ex);
            // Only a missing-table error with a context available triggers the integrity report.
            // Any other failure is just logged, and the method returns null.
            if (ex.getMessage() != null && ex.getMessage().contains("no such table:") && context != null) {
                // Probe both databases to report which one is missing its tables
                boolean isCardException = false;
                boolean isPriceException = false;
                if (db == null) {
                    db = getReadableDatabase();
                }
                // Each probe has its own try so that a failure on the card table still lets the
                // price table be checked. The cursor is closed at once because only whether the
                // query succeeds matters.
                try {
                    Cursor c = db.rawQuery("SELECT COUNT(*) FROM DBVERSION", null);
                    c.close();
                } catch (Exception e) {
                    LogHelper.getInstance().error("CardRepository", "Card database missing tables. corrupted database", e);
                    isCardException = true;

                }

                try {
                    Cursor c2 = db.rawQuery("SELECT COUNT(*) FROM PRICEFIELD", null);
                    c2.close();
                } catch (Exception e) {
                    LogHelper.getInstance().error("CardRepository", "Price database missing tables. corrupted database", e);
                    isPriceException = true;
                }

                File cardDb = new File(FileDownloadHelper.getCardDatabaseFilePath(context));
                File priceDb = new File(FileDownloadHelper.getPriceDbFilePath(context));
                File cytevoDb = new File(FileDownloadHelper.getCytevoFilePath(context));

                List<Pair<String, String>> list = new ArrayList<Pair<String, String>>();
                list.add(new Pair<>("args", getArgsLogString(args)));
                list.add(new Pair<>("query", query));
                list.add(new Pair<>("card_db", (isCardException ? "query failed" : "query success")));
                list.add(new Pair<>("price_db", (isPriceException ? "query failed" : "query success")));
                // File.length() returns 0 for a missing file, so an absent database shows up in
                // the report as a zero size rather than an error.
                list.add(new Pair<>("card_db_size", Formatter.formatShortFileSize(context, cardDb.length())));
                list.add(new Pair<>("price_db_size", Formatter.formatShortFileSize(context, priceDb.length())));
                list.add(new Pair<>("cytevo_db_size", Formatter.formatShortFileSize(context, cytevoDb.length())));

                FirebaseCrashlyticsHelper.nonFatalException(new DatabaseIntegrityException(ex.getMessage()), list);
            }
        }

        return cursor;
    }

    /**
     * Keeps null and empty argument arrays distinguishable in the logs.
     */
    private String getArgsLogString(String[] args) {
        if (args == null) {
            return "- args is null -";
        }
        if (args.length == 0) {
            return "- args is empty -";
        }
        return TextUtils.join(", ", args);
    }

    /**
     * Builds the price-movers list for the card language set in preferences. It never returns
     * null; on error the list is empty or partial.
     */
    private List<MoverModel> getMovers(String col, int moverFilter, String updateFilter, boolean isFoil) {
        LogHelper.getInstance().debug("CardRepository", "getMovers::start");
        List<MoverModel> cards = new ArrayList<>();
        Cursor cur = null;
        try {
            String folderFilter = getFilterName();
            String folderjoin = "";
            String foliHides = "";
            // Column names are built from the arguments. For example, col "week" with moverFilter
            // 1 reads WEEKCHANGEPRICE1 and PRICE1, so both columns must exist in CARDPRICE.
            String colbis = col.toUpperCase() + "CHANGEPRICE" + moverFilter;
            String colPrice = "PRICE" + moverFilter;
            if (isFoil) {
                folderjoin = " inner join FolderCard ON LAYOUT.FK_PhysicalCard_Id=FolderCard.FK_PhysicalCard_Id ";
                // Foil-price index 0 keeps printing 1, and any other index keeps printing 2. This
                // only applies when isFoil adds the FolderCard join.
                foliHides = ManagerPreferencesHelper.getInstance().getMoversFoilPriceIndex() == 0 ? " AND FolderCard.FK_Printing_Id=1 " : " AND FolderCard.FK_Printing_Id=2 ";
            }
            String filterJoin = "";
            if (!StringHelper.isNullOrEmpty(folderFilter)) {
                // folderFilter is used as a table name and joined on the physical card id,
                // limiting movers to cards present in that table.
                filterJoin = " inner join " + folderFilter + " on " + folderFilter + ".FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID ";
            }

            LogHelper.getInstance().debug("CardRepository", "getMovers::executeRawQuery::" + col + "::start");
            // DISTINCT matters when the FolderCard join is added: one physical card can sit in
            // several folder rows, which would otherwise list the same layout more than once.
            String topMoversQuery = "select distinct layout.id as layoutId, layout.numberstr as numberstr, " +
                    "EXPANSION.NAME as expansionName," +
                    "EXPANSION.CODE as expansionCode, " +
                    "RARITY.CODE as rarityCode," +
                    "TOPLEFT," +
                    colbis + " as changePrice," +
                    colPrice + " as price," +
                    colbis + "*100.0/(" + colPrice +
                    "+ (-1*" + colbis + ")) as percentage, " +
                    " layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD " +
                    " from LAYOUTINFO_MULA " +
                    " inner join layout on layout.FK_LAYOUTINFO_ID=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    " inner join CARDPRICE ON CARDPRICE.FK_PHYSICALCARD_ID=layout.FK_PHYSICALCARD_ID " +
                    " inner join expansion on layout.FK_EXPANSION_ID=expansion.ID " +
                    filterJoin +
                    " inner join RARITY on RARITY.ID=layout.FK_RARITY_ID " +
                    " inner join LAYOUTINFO on layout.FK_LAYOUTINFO_ID = LAYOUTINFO.ID "
                    + folderjoin
                    + " where LANGUAGE=? " +
                    "and layout.FK_LAYOUT_ID_PARENT is null " +
                    "and layoutinfo.FK_LAYOUTINFO_ID_PARENT is null "
                    + foliHides
                    + updateFilter;
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(topMoversQuery, args);
            LogHelper.getInstance().debug("CardRepository", "getMovers::executeRawQuery::" + col + "::start");
            while (cur.moveToNext()) {
                MoverModel mover = new MoverModel();
                mover.setCardName(cur.getString(cur.getColumnIndexOrThrow("TOPLEFT")));
                mover.setLayoutId(cur.getLong(cur.getColumnIndexOrThrow("layoutId")));
                mover.setExpansionCode(cur.getString(cur.getColumnIndexOrThrow("expansionCode")));
                mover.setExpansionName(cur.getString(cur.getColumnIndexOrThrow("expansionName")));
                mover.setRarityCode(cur.getString(cur.getColumnIndexOrThrow("rarityCode")));
                // Stored prices are in hundredths, so 1250 becomes 12.5. The percentage is already
                // a ratio and is not scaled.
                mover.setChangePrice((float) cur.getFloat(cur.getColumnIndexOrThrow("changePrice")) / 100);
                mover.setCurrentPrice((float) cur.getFloat(cur.getColumnIndexOrThrow("price")) / 100);
                mover.setPercentage(cur.getFloat(cur.getColumnIndexOrThrow("percentage")));
                mover.setNumberStr(cur.getString(cur.getColumnIndexOrThrow("numberstr")));
                mover.setBlurHash(cur.getString(cur.getColumnIndexOrThrow("BLURHASH")));
                mover.setBlurHashFullCard(cur.getString(cur.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                cards.add(mover);
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::Exception::" + ex.getMessage());
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
            LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::finally");
        }
        LogHelper.getInstance().debug("CardRepository", "getMovers::" + col + "::populate::" + cards.size());
        return cards;
    }

    public List<RarityModel> getRarities() {
        List<RarityModel> rarities = new ArrayList<>();
        Cursor cur = null;
        try {
            String rarQuery = "select * from RARITY";
            cur = executeRawQuery(rarQuery, null);

            while (cur.moveToNext()) {
                RarityModel rarity = new RarityModel();
                rarity.setId(cur.getLong(cur.getColumnIndexOrThrow("ID")));
                rarity.setCode(cur.getString(cur.getColumnIndexOrThrow("CODE")));
                rarity.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));
                rarities.add(rarity);
            }

            // Only the MTG flavour is re-sorted. Other flavours keep the row order the query
            // returns.
            if (FlavorUtilsKt.isMTG()) {

                for (RarityModel isSorted : rarities) {
                    // Locale.ROOT keeps the lowercase match independent of the device language.
                    // Names outside the four known rarities get order "5" and sort last. A null
                    // name throws, and the list is then returned unsorted.
                    switch (isSorted.getName().toLowerCase(Locale.ROOT)) {
                        case "common":
                            isSorted.setOrder("1");
                            break;
                        case "uncommon":
                            isSorted.setOrder("2");
                            break;
                        case "rare":
                            isSorted.setOrder("3");
                            break;
                        case "mythic":
                            isSorted.setOrder("4");
                            break;
                        default:
                            isSorted.setOrder("5");
                            break;
                    }
                }

                Collections.sort(rarities, new RarityComparator());
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return rarities;
    }

    public List<String> getMonsterTypes() {
        List<String> monsterTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            // Only names are returned, sorted by NAME and filtered to the current card language.
            // An empty list means no rows or a failed query.
            String monsterTypesQuery = "select NAME from YUGIOHFILTERSMONSTERTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterTypesQuery, args);
            while (cur.moveToNext()) {
                monsterTypes.add(cur.getString(cur.getColumnIndexOrThrow("NAME")));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterTypes;
    }

    public List<String> getMonsterSubTypes() {
        List<String> monsterSubTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterSubTypesQuery = "select NAME from YUGIOHFILTERSMONSTERSUBTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterSubTypesQuery, args);
            while (cur.moveToNext()) {
                monsterSubTypes.add(cur.getString(cur.getColumnIndexOrThrow("NAME")));
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterSubTypes;
    }

    public List<MtgFilterTypeModel> getYugiohMonsterTypes() {
        List<MtgFilterTypeModel> monsterTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterTypesQuery = "select * from YUGIOHFILTERSMONSTERTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterTypesQuery, args);
            while (cur.moveToNext()) {

                MtgFilterTypeModel monsterModel = new MtgFilterTypeModel();

                // The id comes from the FK column, not the row's own id, so it matches the type
                // referenced elsewhere.
                monsterModel.setId(cur.getLong(cur.getColumnIndexOrThrow("FK_YUGIOHFILTERSMONSTERTYPE_ID")));
                monsterModel.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));

                monsterTypes.add(monsterModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterTypes;
    }

    public List<MtgFilterTypeModel> getYugiohMonsterSubTypes() {
        List<MtgFilterTypeModel> monsterSubTypes = new ArrayList<>();
        Cursor cur = null;

        try {
            String monsterSubTypesQuery = "select * from YUGIOHFILTERSMONSTERSUBTYPE_MULA WHERE LANGUAGE=? order by NAME";
            String[] args = new String[]{ManagerPreferencesHelper.getInstance().getCardLanguage()};
            cur = executeRawQuery(monsterSubTypesQuery, args);
            while (cur.moveToNext()) {
                MtgFilterTypeModel monsterSubTypeModel = new MtgFilterTypeModel();

                monsterSubTypeModel.setId(cur.getLong(cur.getColumnIndexOrThrow("FK_YUGIOHFILTERSMONSTERSUBTYPE_ID")));
                monsterSubTypeModel.setName(cur.getString(cur.getColumnIndexOrThrow("NAME")));

                monsterSubTypes.add(monsterSubTypeModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return monsterSubTypes;
    }

    private AlertCardModel getAlertCard(String friendlyId) {
        AlertCardModel alertCard = new AlertCardModel();
        Cursor cur = null;

        try {
            String alertCardQuery = "select * from AlertCard where FriendlyId= ?";
            cur = executeRawQuery(alertCardQuery, new String[]{friendlyId});

            // If several rows match, the last one wins. With no match the returned model is new
            // and empty, never null.
            while (cur.moveToNext()) {
                alertCard.setFriendlyId(cur.getString(cur.getColumnIndexOrThrow("FriendlyId")));
                alertCard.setVersion(String.valueOf(cur.getString(cur.getColumnIndexOrThrow("dataVersion"))));
                alertCard.setUpdatedAt(cur.getInt(cur.getColumnIndexOrThrow("updatedAt")));
                alertCard.setActiveStatus(ActiveStatusEnumServiceEnum.fromValue(cur.getInt(cur.getColumnIndexOrThrow("ActiveStatus"))));
                alertCard.setFK_PhysicalCard_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_PhysicalCard_Id")));
                alertCard.setFK_CardPrinting_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_Printing_Id")));
                alertCard.setStartDate(cur.getInt(cur.getColumnIndexOrThrow("StartDate")));
                alertCard.setNotifiedDate(cur.getInt(cur.getColumnIndexOrThrow("NotifiedDate")));
                alertCard.setHigherThreshold(cur.getInt(cur.getColumnIndexOrThrow("HigherThreshold")));
                alertCard.setLowerThreshold(cur.getInt(cur.getColumnIndexOrThrow("LowerThreshold")));
                // Only the value 1 counts as deleted; any other value is false.
                alertCard.setDeleted(cur.getInt(cur.getColumnIndexOrThrow("deleted")) == 1);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return alertCard;
    }

    /**
     * Always returns a model. The alert card is attached only when a row is found, and then it
     * carries only the physical card id.
     */
    public AlertCardLayoutModel getAlertCardLayout(long layoutId) {
        AlertCardLayoutModel card = new AlertCardLayoutModel();
        AlertCardModel alertCardModel = new AlertCardModel();
        Cursor cur = null;

        try {
            String allCardsByLayoutInfoIdQuery = "select layout.id as LAYOUT_ID, layout.FK_LAYOUTINFO_ID, layout.FK_PHYSICALCARD_ID, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                    "TOPLEFT, expansion.name as expansionName, expansion.code as expansionCode, PHYSICALCARD.PRINTINGLABEL1 as PRINTINGLABEL1, PHYSICALCARD.PRINTINGLABEL2 as PRINTINGLABEL2 " +
                    "from layout " +
                    "inner join LAYOUTINFO on layout.FK_LAYOUTINFO_ID=LAYOUTINFO.id " +
                    "inner join LAYOUTINFO_MULA on LAYOUTINFO.id=LAYOUTINFO_MULA.FK_LAYOUTINFO_ID " +
                    "inner join EXPANSION on EXPANSION.id=layout.FK_EXPANSION_ID " +
                    "inner join PHYSICALCARD ON layout.FK_PHYSICALCARD_ID=PHYSICALCARD.ID " +
                    "where layout.id=? and language=?";
            // The card name depends on the preferred language, so a layout with no LAYOUTINFO_MULA
            // row in that language yields an empty model.
            cur = executeRawQuery(allCardsByLayoutInfoIdQuery, new String[]{String.valueOf(layoutId), ManagerPreferencesHelper.getInstance().getCardLanguage()});

            while (cur.moveToNext()) {
                card.setLayoutId(cur.getInt(cur.getColumnIndexOrThrow("LAYOUT_ID")));
                card.setCardName(cur.getString(cur.getColumnIndexOrThrow("TOPLEFT")));
                card.setLayoutInfoId(cur.getLong(cur.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                card.setExpansionName(cur.getString(cur.getColumnIndexOrThrow("expansionName")));
                card.setExpansionCode(cur.getString(cur.getColumnIndexOrThrow("expansionCode")));
                alertCardModel.setFK_PhysicalCard_Id(cur.getLong(cur.getColumnIndexOrThrow("FK_PHYSICALCARD_ID")));
                card.setPrintingLabel1(cur.getString(cur.getColumnIndexOrThrow("PRINTINGLABEL1")));
                card.setPrintingLabel2(cur.getString(cur.getColumnIndexOrThrow("PRINTINGLABEL2")));
                card.setBlurHash(cur.getString(cur.getColumnIndexOrThrow("BLURHASH")));
                card.setBlurHashFullCard(cur.getString(cur.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                card.setAlertCard(alertCardModel);
            }

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cur != null && !cur.isClosed()) {
                cur.close();
            }
        }

        return card;

    }
}
