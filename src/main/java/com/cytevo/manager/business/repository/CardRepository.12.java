package com.cytevo.manager.business.repository;
import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.LayoutModel;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.HeaderModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FlavorUtilsKt;
import java.util.ArrayList;
import java.util.List;

/**
 * Read-only lookups over the card and deck tables. Each method reports any exception to
 * Crashlytics as non-fatal and swallows it, so callers get defaults or a partly filled result
 * instead of an error.
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Returns an empty DeckCardModel, not null, when no row matches or the read fails.
     */
    private DeckCardModel getDeckCard(String friendlyId) {
        DeckCardModel toRet = new DeckCardModel();
        String sql = "select * from DeckCard where friendlyId= ?";
        Cursor cursor = null;
        try {
            cursor = executeRawQuery(sql, new String[]{friendlyId});
            // If several rows share the friendlyId, each overwrites the model and the last row
            // wins.
            while (cursor.moveToNext()) {
                toRet.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                toRet.setFK_Layout_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                toRet.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                toRet.setFK_Deck_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                toRet.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                toRet.setType(DeckCardTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("Type"))));
                // String.valueOf turns a NULL dataVersion into the text "null", not a null
                // reference.
                toRet.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                // Only a stored 1 counts as deleted. Any other value reads as not deleted.
                toRet.setDeleted(cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))==1);
                toRet.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }


    /**
     * Lists the non-deleted cards of one deck and type, using English layout text and sorted by
     * card type order. A null filter or type throws inside the try, so the result is an empty
     * list.
     */
    public List<DeckCardLayoutModel> getDeckCardsLayout(String filter, String deckFrId, DeckCardTypeEnumServiceEnum type) {
        List<String> types = new ArrayList<>();
        List<DeckCardLayoutModel> toRet = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query;
            ArrayList<String> selectionArgs = new ArrayList<>();
            // The order of these values must match the placeholders: deck, language, deleted,
            // type, then the optional LIKE pattern.
            selectionArgs.add(deckFrId);
            selectionArgs.add("en");

            // "0" limits the results to rows that are not marked deleted.
            selectionArgs.add(String.valueOf(0));
            selectionArgs.add(String.valueOf(type.getIntValue()));

            if (filter.isEmpty()) {
                query = "select GAMECARDTYPE.TYPE,layout.ID,layout.FK_LAYOUTINFO_ID," +
                        "DeckCard.friendlyId, " +
                        "DeckCard.FK_GAMECARD_ID as FK_GAMECARD_ID," +
                        "layout.FK_RARITY_ID,layout.FK_EXPANSION_ID," +
                        "layoutinfo_mula.TOPLEFT," +
                        "layoutinfo_mula.TOPRIGHT," +
                        "layoutinfo_mula.MIDDLELEFT," +
                        "layoutinfo_mula.MIDDLERIGHT," +
                        "layout.BLURHASH as BLURHASH," +
                        "layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "DeckCard.Quantity as Quantity " +
                        "from DeckCard " +
                        "left join layout on DeckCard.FK_LAYOUT_ID=layout.ID " +
                        "left join LAYOUTINFO on DeckCard.FK_GameCard_Id=LAYOUTINFO.FK_GAMECARD_ID " +
                        "left join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id " +
                        "left join GAMECARDTYPE on LayoutInfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID " +
                        "where FK_Deck_FriendlyId=? and language =? and deleted=? and DeckCard.type=? " +
                        "order by GAMECARDTYPE.[ORDER]";
            } else {
                // The wrapping % signs make this a substring match on TOPLEFT. Any % or _ typed in
                // the filter also acts as a wildcard. This value is added last because its
                // placeholder is the last one in the query.
                selectionArgs.add("%" + filter + "%");
                query = "select GAMECARDTYPE.TYPE,layout.ID,layout.FK_LAYOUTINFO_ID," +
                        "DeckCard.friendlyId, " +
                        "DeckCard.FK_GAMECARD_ID as FK_GAMECARD_ID," +
                        "layout.FK_RARITY_ID,layout.FK_EXPANSION_ID," +
                        "layoutinfo_mula.TOPLEFT," +
                        "layoutinfo_mula.TOPRIGHT," +
                        "layoutinfo_mula.MIDDLELEFT," +
                        "layoutinfo_mula.MIDDLERIGHT," +
                        "layout.BLURHASH as BLURHASH," +
                        "layout.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                        "DeckCard.Quantity as Quantity " +
                        "from DeckCard " +
                        "left join layout on DeckCard.FK_LAYOUT_ID=layout.ID " +
                        "left join LAYOUTINFO on DeckCard.FK_GameCard_Id=LAYOUTINFO.FK_GAMECARD_ID " +
                        "left join layoutinfo_mula on layoutinfo_mula.fk_layoutinfo_id = layout.fk_layoutinfo_id " +
                        "left join GAMECARDTYPE on LayoutInfo.FK_GAMECARDTYPE_ID=GAMECARDTYPE.ID " +
                        "where FK_Deck_FriendlyId=? and language =? and deleted=? and DeckCard.type=? " +
                        "and TOPLEFT LIKE ? order by GAMECARDTYPE.[ORDER]";
            }
            // If a read fails partway through the rows, the list keeps the rows already added.
            cursor = executeRawQuery(query, selectionArgs.toArray(new String[0]));
            while (cursor.moveToNext()) {
                DeckCardLayoutModel itC = new DeckCardLayoutModel();
                itC.setName(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                itC.setManaCost(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                itC.setExtendedType(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                itC.setLayoutInfoId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                itC.setExpansionId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_EXPANSION_ID")));
                itC.setRarityId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_RARITY_ID")));
                itC.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                itC.setGameCardId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_GAMECARD_ID")));
                itC.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                itC.setCreaturePower(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                // The left join leaves TYPE NULL when no GAMECARDTYPE matches, and such cards are
                // grouped as "Other".
                if (cursor.getString(cursor.getColumnIndexOrThrow("TYPE")) == null) {
                    itC.setType("Other");
                } else {
                    itC.setType(cursor.getString(cursor.getColumnIndexOrThrow("TYPE")));
                }
                itC.setDeckCardFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                // This uses the requested type instead of reading it from the row, because the
                // WHERE clause already limits DeckCard.type to it.
                itC.setDeckCardType(DeckCardTypeEnumAppEnum.fromValue(type.getValue()));
                itC.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                itC.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                toRet.add(itC);
                types.add(itC.getType());
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return toRet;
    }

    /**
     * Builds the header for one layout in the card language, falling back to English. For the FaB
     * flavor it also attaches resource values for same-named cards.
     */
    public HeaderModel getHeaderLayout(final long layoutId) {
        HeaderModel toRet = new HeaderModel();
        List<Pair<Long, Integer>> fabColors = new ArrayList<>();
        Cursor cursor = null;
        try {
            if (FlavorUtilsKt.isFaB()) {
                // The subquery finds the GAMECARDNAME of this layout. The outer query then returns
                // one row per game card with that name, pairing a layout ID with its RESOURCE. In
                // SQLite, which layout ID is paired within a group is not fixed.
                String queryFilter = "select ff.RESOURCE, l.ID, ff.GAMECARDNAME from FABFILTERS ff left outer join PHYSICALCARD pc on pc.ID = ff.FK_PHYSICALCARD_ID left outer join LAYOUT l on l.FK_PHYSICALCARD_ID = pc.ID where ff.GAMECARDNAME = ( select ff.GAMECARDNAME from LAYOUT l left outer join PHYSICALCARD pc on pc.ID = l.FK_PHYSICALCARD_ID left outer join FABFILTERS ff on ff.FK_PHYSICALCARD_ID = pc.ID where l.ID = ? ) GROUP BY ff.FK_GAMECARD_ID";
                String[] selectionArgs = new String[]{String.valueOf(layoutId)};

                // This query has its own try, so a failure here leaves fabColors empty or partial
                // and still builds the header.
                try {
                    cursor = executeRawQuery(queryFilter, selectionArgs);
                    while (cursor.moveToNext()) {
                        fabColors.add(Pair.create(cursor.getLong(cursor.getColumnIndexOrThrow("ID")),
                                cursor.getInt(cursor.getColumnIndexOrThrow("RESOURCE"))));
                    }
                } catch (Exception e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                } finally {
                    if (cursor != null && !cursor.isClosed()) {
                        cursor.close();
                    }
                }
            }
            String query = "select BOTTOMRIGHT,BOTTOMLEFT,MIDDLELEFT,TOPLEFT,TOPRIGHT,LAYOUTINFO_MULA.language as LANG, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD from LAYOUTINFO_MULA inner join layout on layout.fk_layoutInfo_id=LAYOUTINFO_MULA.fk_layoutInfo_id where layout.id=? and language =?";
            cursor = executeRawQuery(query, new String[]{String.valueOf(layoutId), ManagerPreferencesHelper.getInstance().getCardLanguage()});
            // After the loop, this holds the LANG of the last row. It stays "" when nothing
            // matched, which forces the English fallback below.
            String it = "";
            while (cursor.moveToNext()) {
                toRet.setLayoutId((int) layoutId);
                toRet.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                toRet.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                toRet.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                toRet.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));
                toRet.setFabColorList(fabColors);
                toRet.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                toRet.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                // Reading BOTTOMLEFT is guarded on its own, so a failure clears only that field.
                try {
                    toRet.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                } catch (Exception exc) {
                    toRet.setBottomLeft(null);
                }
                try {
                    it = cursor.getString(cursor.getColumnIndexOrThrow("LANG"));
                } catch (Exception exc) {
                    it = "";
                }
            }
            // No row in the card language: fall back to the English layout
            if (!it.equalsIgnoreCase(ManagerPreferencesHelper.getInstance().getCardLanguage())) {
                // This query does not select BOTTOMLEFT, so that field keeps whatever the first
                // query set, or stays unset.
                String query2 = "select BOTTOMRIGHT,MIDDLELEFT,TOPLEFT,TOPRIGHT, layout.BLURHASH as BLURHASH, layout.BLURHASHFULLCARD as BLURHASHFULLCARD from LAYOUTINFO_MULA inner join layout on layout.fk_layoutInfo_id=LAYOUTINFO_MULA.fk_layoutInfo_id where layout.id=? and language =?";
                // Close this cursor before reassigning it, because the finally block closes only
                // the last one.
                cursor.close();
                cursor = executeRawQuery(query2, new String[]{String.valueOf(layoutId), "en"});
                while (cursor.moveToNext()) {
                    toRet.setLayoutId((int) layoutId);
                    toRet.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                    toRet.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                    toRet.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                    toRet.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));
                    toRet.setFabColorList(fabColors);
                    toRet.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                    toRet.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }

    /**
     * Despite the parameter name, the id is matched against LAYOUT.FK_LAYOUTINFO_ID. The result is
     * empty when nothing matches.
     */
    public List<LayoutModel> getLayoutListFromGameCardId(final long gameCardId) {
        List<LayoutModel> toRet = new ArrayList<>();
        Cursor cursor = null;
        try {
            String query = "select ID, BLURHASH, BLURHASHFULLCARD from LAYOUT WHERE FK_LAYOUTINFO_ID=?";
            cursor = executeRawQuery(query, new String[]{String.valueOf(gameCardId)});
            while (cursor.moveToNext()) {
                LayoutModel layout = new LayoutModel();
                layout.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                layout.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                layout.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                toRet.add(layout);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            closeCursor(cursor);
        }
        return toRet;
    }

    /**
     * Returns null when no layout matches or the query fails. If the card has several layouts,
     * only the first row returned is used.
     */
    public Long getlayoutIdFromCardFriendlyId(String friendlyId) {
        Long toRet = null;
        Cursor cursor = null;
        try {
            String query = "SELECT layout.ID FROM LAYOUT as layout INNER JOIN PHYSICALCARD as pcard on layout.FK_PHYSICALCARD_ID=pcard.ID " +
                    "WHERE pcard.FRIENDLYID=?";
            cursor = executeRawQuery(query, new String[]{friendlyId});
            if (cursor.moveToNext()) {
                toRet = cursor.getLong(0);
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return toRet;
    }

}
