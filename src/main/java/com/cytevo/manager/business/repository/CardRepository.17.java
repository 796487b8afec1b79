package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.model.CardLanguageModel;
import com.cytevo.manager.api.model.LayoutContentModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.model.DeckCardPairIdModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only card lookups over the bundled SQLite database. Every query method reports any
 * exception as non-fatal and returns what it has gathered so far, so callers get a partial or
 * empty list, or 0, instead of an exception.
 */
public class CardRepository extends SQLiteOpenHelper {

    public List<LayoutInfoModel> getLayoutInfoByCardName(String cardName, String languageCode, int skipCount) {
        List<LayoutInfoModel> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            List<String> params = new ArrayList<>();
            params.add(languageCode);
            // The pattern argument is added only for a non-empty name. The SQL below adds its LIKE
            // clause under the same test, and the two must stay in step or every later placeholder
            // gets the wrong value.
            if (StringHelper.isNotNullOrEmpty(cardName)) {
                params.add("%" + cardName + "%");
            }
            // The offset goes last because the LIMIT placeholder is the last one in every query
            // below.
            params.add(String.valueOf(skipCount));
            if (FlavorUtilsKt.isPokemon()) {
                // the query binds the language twice: once for the layout info, once for the filters
                params.add(0, languageCode);
                // Placeholder order here is layout language, filter language, optional name
                // pattern, then offset.
                String sql = "SELECT l.ID as LAYOUTID, li.id AS layoutInfoId, lim.TOPLEFT AS CARDNAME, e.NAME as expNAME, e.CODE as expCODE, l.NUMBERSTR, " +
                        "l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "lim.* " +
                        " FROM LAYOUTINFO_MULA AS lim " +
                        "    INNER JOIN LAYOUTINFO AS li ON lim.FK_LAYOUTINFO_ID = li.ID AND lim.LANGUAGE = ? " +
                        "    INNER JOIN LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                        "     INNER JOIN EXPANSION as e on e.ID = l.FK_EXPANSION_ID " +
                        " WHERE l.FK_PHYSICALCARD_ID IN " +
                        "    ( " +
                        "    SELECT f.FK_PHYSICALCARD_ID  \t" +
                        "      FROM POKEMONFILTERS AS f " +
                        "        INNER JOIN POKEMONFILTERS_MULA AS fm ON f.id = fm.FK_POKEMONFILTERS_ID AND fm.LANGUAGE = ? " +
                        "        INNER JOIN EXPANSION as e on f.FK_EXPANSION_ID = e.ID " +
                        "         INNER JOIN RARITY as r on r.ID = f.FK_RARITY_ID "
                        + (StringHelper.isNullOrEmpty(cardName) ? "" : " WHERE fm.CARDNAME LIKE ? ") +
                        "     ) " +
                        "ORDER BY lim.TOPLEFT ASC LIMIT ?,50";
                // LIMIT offset,count pages the results 50 rows at a time. For example, a skipCount
                // of 100 returns sorted rows 101 to 150.
                cursor = this.executeRawQuery(sql, params.toArray(new String[0]));

                while (cursor.moveToNext()) {
                    LayoutInfoModel layoutInfoModel = new LayoutInfoModel();
                    // CARDNAME is the alias for lim.TOPLEFT. The list is sorted on it, but the
                    // name filter applies to fm.CARDNAME in the subquery.
                    String cardNameTmp = cursor.getString(cursor.getColumnIndexOrThrow("CARDNAME"));

                    layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                    layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                    layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                    layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                    layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                    layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                    // The concatenation turns a null CARDNAME into the text "null" rather than
                    // leaving it null.
                    layoutInfoModel.setTopLeft("" + cardNameTmp);
                    // The join condition makes li.id equal to lim.FK_LAYOUTINFO_ID, the column the
                    // other branches read for the id.
                    layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("layoutInfoId")));
                    layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                    layoutInfoModel.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("expNAME")));
                    layoutInfoModel.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("expCODE")));
                    layoutInfoModel.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                    layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                    list.add(layoutInfoModel);
                }
            } else {
                if (FlavorUtilsKt.isFaB()) {
                    // Grouping by layout info keeps one row per layout info even when several
                    // LAYOUT rows join to it. SQLite then takes l.ID and the blur hashes from one
                    // of those rows, and which one is unspecified.
                    cursor = this.executeRawQuery(
                            "select l.ID as LAYOUTID, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD" +
                                    ", lim.* from LAYOUTINFO_MULA as lim inner join LAYOUTINFO as li " +
                                    "on lim.FK_LAYOUTINFO_ID = li.ID and lim.LANGUAGE=? " +
                                    "inner join LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                                    (StringHelper.isNullOrEmpty(cardName)
                                            ? ""
                                            : " WHERE TOPLEFT LIKE ?") +
                                    "group by lim.FK_LAYOUTINFO_ID ORDER BY lim.TOPLEFT ASC LIMIT ?,50",
                            params.toArray(new String[0])
                    );

                    while (cursor.moveToNext()) {
                        LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                        layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                        layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                        layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                        layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                        layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                        layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                        layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                        // FK_LAYOUTINFO_ID is not aliased; it comes in through lim.*.
                        layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                        layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                        layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                        layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                        list.add(layoutInfoModel);
                    }
                } else {
                    // Grouping by TOPLEFT keeps one row per card name per language. The ids and
                    // hashes come from an unspecified row in each group.
                    cursor = this.executeRawQuery(
                            "select l.ID as LAYOUTID, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD" +
                                    ", lim.* from LAYOUTINFO_MULA as lim " +
                                    "inner join LAYOUTINFO as li on lim.FK_LAYOUTINFO_ID = li.ID and lim.LANGUAGE=? " +
                                    "inner join LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID " +
                                    (StringHelper.isNullOrEmpty(cardName)
                                            ? ""
                                            : " WHERE lim.TOPLEFT LIKE ? ") +
                                    "group by lim.TOPLEFT ORDER BY lim.TOPLEFT LIMIT ?,50",
                            params.toArray(new String[0])
                    );

                    while (cursor.moveToNext()) {
                        LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                        layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                        layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                        layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                        layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                        layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                        layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                        layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                        layoutInfoModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                        layoutInfoModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                        layoutInfoModel.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                        layoutInfoModel.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                        list.add(layoutInfoModel);
                    }
                }
            }
        } catch (Exception e) {
            // Rows added before the failure stay in the returned list.
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // This runs on both the success and failure paths, so the cursor is released even when
            // a query or column lookup throws.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public List<LayoutInfoModel> getLayoutInfoByLayoutId(long layoutId) {
        // The layout is resolved to its layout info first. All languages of that layout info are
        // then returned, one model per LAYOUTINFO_MULA row.
        int layoutInfoId = getLayoutInfoIdFromLayoutId(layoutId);
        List<LayoutInfoModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = this.executeRawQuery(" SELECT " +
                    " lim.LANGUAGE as LANGUAGE, " +
                    " lim.TOPLEFT as TOPLEFT, " +
                    " lim.TOPRIGHT as TOPRIGHT, " +
                    " lim.MIDDLELEFT as MIDDLELEFT, " +
                    " lim.MIDDLERIGHT as MIDDLERIGHT, " +
                    " lim.MIDDLE as MIDDLE, " +
                    " lim.BOTTOMLEFT as BOTTOMLEFT, " +
                    " lim.BOTTOMRIGHT as BOTTOMRIGHT, " +
                    " lim.FK_LAYOUTINFO_ID as LAYOUTINFO_ID " +
                    " FROM LAYOUTINFO_MULA as lim " +
                    " WHERE lim.FK_LAYOUTINFO_ID = ?", new String[]{String.valueOf(layoutInfoId)});
            while (cursor.moveToNext()) {
                LayoutInfoModel layoutInfoModel = new LayoutInfoModel();

                layoutInfoModel.setLanguageCode(cursor.getString(cursor.getColumnIndexOrThrow("LANGUAGE")));

                layoutInfoModel.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                layoutInfoModel.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                layoutInfoModel.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                layoutInfoModel.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                layoutInfoModel.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                layoutInfoModel.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                layoutInfoModel.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));

                // The id is read as an int, matching the int layoutInfoId the rows were selected
                // by.
                layoutInfoModel.setId(cursor.getInt(cursor.getColumnIndexOrThrow("LAYOUTINFO_ID")));
                list.add(layoutInfoModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    private List<Long> getLayoutContentBridgeIds(long layoutId) {
        List<Long> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // ORDER is a reserved word, so the column is bracket-quoted. The returned ids follow
            // that column's order.
            cursor = this.executeRawQuery(
                    "select FK_LAYOUTCONTENT_ID from LAYOUTLAYOUTCONTENTBRIDGE where fk_layout_id=? order by [order]",
                    new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext()) {
                list.add(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTCONTENT_ID")));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public DeckCardPairIdModel getLayoutIdAndGameCardIdFromLayoutInfoId(long layoutInfoId) {
        DeckCardPairIdModel deckCardPairIdModel = new DeckCardPairIdModel();
        Cursor cursor = null;
        try {
            // Without an ORDER BY, the one LAYOUT row LIMIT 1 keeps is unspecified when several
            // share the layout info.
            cursor = this.executeRawQuery(
                    "select ID,FK_GAMECARD_ID from LAYOUT where fk_layoutinfo_id=?  LIMIT 1",
                    new String[]{String.valueOf(layoutInfoId)});
            // The loop runs at most once. If no row matches, the model keeps its default ids.
            while (cursor.moveToNext()) {
                deckCardPairIdModel.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                deckCardPairIdModel.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return deckCardPairIdModel;
    }

    public long getLayoutIdFromLayoutInfoId(long layoutInfoId) {
        long layoutId = 0;
        Cursor cursor = null;
        try {
            // The subquery maps a child layout info to its parent and leaves a layout info with no
            // parent as itself. The layout looked up is always the one attached to that root.
            cursor = this.executeRawQuery(
                    "select id from LAYOUT as l where l.fk_layoutinfo_id = " +
                            "(select case when FK_LAYOUTINFO_ID_PARENT is null then id else FK_LAYOUTINFO_ID_PARENT end from LAYOUTINFO where id =?)",
                    new String[]{String.valueOf(layoutInfoId)});
            // No match leaves 0. With several matching layouts the last row read wins.
            while (cursor.moveToNext()) {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return layoutId;
    }

    public long getLayoutIdFromPhysicalcardId(long physicalcardId) {
        long layoutId = 0;
        Cursor cursor = null;
        try {
            cursor = this.executeRawQuery(
                    "select id from LAYOUT where FK_PHYSICALCARD_ID =?",
                    new String[]{String.valueOf(physicalcardId)});
            // No match leaves 0. With several layouts for the physical card the last row read
            // wins.
            while (cursor.moveToNext()) {
                layoutId = cursor.getLong(cursor.getColumnIndexOrThrow("ID"));
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return layoutId;
    }

    public List<LayoutContentModel> getLayoutContent(long layoutId) {
        List<LayoutContentModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // The LEFT JOINs keep every bridge entry even when its content or cell type row is
            // missing. Those fields then come back null, and the entry still holds its place in
            // the bridge order.
            cursor = this.executeRawQuery(
                    "SELECT LAYOUTCELLTYPE.TYPE,LAYOUTCONTENT.TITLE, LAYOUTCONTENT.VALUE, LAYOUTCONTENT.LINK " +
                            "FROM LAYOUTLAYOUTCONTENTBRIDGE " +
                            "LEFT JOIN LAYOUTCONTENT ON LAYOUTLAYOUTCONTENTBRIDGE.FK_LAYOUTCONTENT_ID = LAYOUTCONTENT.ID " +
                            "LEFT JOIN LAYOUTCELLTYPE ON LAYOUTCONTENT.FK_LAYOUTCELLTYPE_ID=LAYOUTCELLTYPE.ID " +
                            "WHERE LAYOUTLAYOUTCONTENTBRIDGE.FK_LAYOUT_ID = ? " +
                            "ORDER BY LAYOUTLAYOUTCONTENTBRIDGE.[ORDER]",
                    new String[]{String.valueOf(layoutId)});
            while (cursor.moveToNext()) {
                LayoutContentModel layoutContentModel = new LayoutContentModel();

                layoutContentModel.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("TITLE")));
                layoutContentModel.setValue(cursor.getString(cursor.getColumnIndexOrThrow("VALUE")));
                // The cell type name is used as the title key, separate from the free-text TITLE.
                layoutContentModel.setTitleKey(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
                layoutContentModel.setLink(cursor.getString(cursor.getColumnIndexOrThrow("LINK")));
                list.add(layoutContentModel);
            }

        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

    public List<CardLanguageModel> getLanguages() {

        List<CardLanguageModel> list = new ArrayList<>();
        Cursor cursor = null;

        try {
            // There are no placeholders, so no arguments are passed.
            cursor = this.executeRawQuery("SELECT * FROM CARDLANGUAGE ORDER BY NAME", null);
            while (cursor.moveToNext()) {
                CardLanguageModel cardLanguageModel = new CardLanguageModel();
                cardLanguageModel.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                cardLanguageModel.setCode(cursor.getString(cursor.getColumnIndexOrThrow("CODE")));
                cardLanguageModel.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                list.add(cardLanguageModel);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return list;
    }

}
