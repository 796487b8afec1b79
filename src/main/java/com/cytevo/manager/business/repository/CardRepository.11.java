package com.cytevo.manager.business.repository;

import android.database.Cursor;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Pair;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.DeckCardTypeEnumServiceEnum;
import com.cytevo.manager.api.model.DeckCardModel;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.utils.exceptions.DeckException;
import com.google.gson.Gson;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads deck summaries and single decks or deck cards from the local SQLite database, with one
 * summary query per game because each game stores different card attributes.
 */
public class CardRepository extends SQLiteOpenHelper {

    /**
     * Builds one summary per non-deleted deck: mainboard (Type 0) and sideboard (Type 1) counts,
     * plus a colour string for each board.
     */
    private List<DeckLayoutModel> getDecksMtg() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String dynamicTableName = getFilterName();

            // Each colour column yields its symbol when at least one copy of a card with a nonzero
            // flag sits in that board, else '' (never NULL), so the later appends never add the
            // text "null". A card whose flag is NULL or 0 adds no symbol but still counts in the
            // quantity sums.
            String query = "select case when SUM(CASE WHEN BLUE_MANACOSTCOUNT    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{U}' else '' end AS mainboard_mana_U, " +
                    "case when SUM(CASE WHEN RED_MANACOSTCOUNT     and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{R}' else '' end AS mainboard_mana_R, " +
                    "case when SUM(CASE WHEN GREEN_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{G}' else '' end AS mainboard_mana_G, " +
                    "case when SUM(CASE WHEN BLACK_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{B}' else '' end AS mainboard_mana_B, " +
                    "case when SUM(CASE WHEN WHITE_MANACOSTCOUNT   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{W}' else '' end AS mainboard_mana_W, " +

                    "case when SUM(CASE WHEN BLUE_MANACOSTCOUNT    and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{U}' else '' end AS sideboard_mana_U, " +
                    "case when SUM(CASE WHEN RED_MANACOSTCOUNT     and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{R}' else '' end AS sideboard_mana_R, " +
                    "case when SUM(CASE WHEN GREEN_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{G}' else '' end AS sideboard_mana_G, " +
                    "case when SUM(CASE WHEN BLACK_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{B}' else '' end AS sideboard_mana_B, " +
                    "case when SUM(CASE WHEN WHITE_MANACOSTCOUNT   and DeckCard.Type = 1 THEN Quantity ELSE 0 END) > 0 then '{W}' else '' end AS sideboard_mana_W, " +

                    "SUM(CASE WHEN CMC and DeckCard.Type = 0 THEN Quantity ELSE 0 END) AS mainboard_CMC, " + // used to add the {C} pseudo mana cost to colorless decks

                    "SUM(CASE WHEN CMC and DeckCard.Type = 1 THEN Quantity ELSE 0 END) AS sideboard_CMC, " + // used to add the {C} pseudo mana cost to colorless sideboards

                    "SUM(CASE WHEN DeckCard.Type = 0 THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "FK_CoverCard_Id, Name, LAYOUT.BLURHASH as BLURHASH, LAYOUT.BLURHASHFULLCARD as BLURHASHFULLCARD," +
                    " DECK.friendlyId as deck_friendlyId, " +
                    " DECK.[order] as DECK_ORDER " +
                    " FROM DECK " +
                    " LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null)" +
                    " LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                    " LEFT OUTER JOIN " + dynamicTableName + " ON (LAYOUT.FK_PHYSICALCARD_ID = " + dynamicTableName + ".FK_PHYSICALCARD_ID " +
                    " AND LAYOUT.FK_GAMECARD_ID = " + dynamicTableName + ".FK_GAMECARD_ID)" +
                    " where DECK.deleted=0 " +
                    " group by deck_friendlyId " +
                    " order by DECK_ORDER, DECK.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("deck_friendlyId")));
                int cardQuantity = cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity"));
                currentDeck.setCardQuantity(cardQuantity);
                int sideboardQuantity = cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity"));
                currentDeck.setSideboardQuantity(sideboardQuantity);

                String mana_W = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_W"));
                String mana_U = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_U"));
                String mana_B = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_B"));
                String mana_R = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_R"));
                String mana_G = cursor.getString(cursor.getColumnIndexOrThrow("mainboard_mana_G"));

                StringBuilder builder = new StringBuilder();

                // Symbol order comes from these appends, not from the SELECT column order: a
                // mainboard with blue and red cards gives "{U}{R}", one with white and green gives
                // "{W}{G}".
                builder.append(mana_W);
                builder.append(mana_U);
                builder.append(mana_B);
                builder.append(mana_R);
                builder.append(mana_G);

                String manaCost = builder.toString();
                // Colourless fallback applies only when no colour symbol was found and the
                // mainboard holds cards. mainboard_CMC counts copies with a nonzero CMC rather
                // than adding up CMC values: 4 copies of a colourless card with CMC 3 give 4 and
                // so "{C}", while a board of CMC 0 cards alone keeps "".
                if (StringHelper.isNullOrEmpty(manaCost)) {
                    if (cardQuantity > 0) {
                        int cmc = cursor.getInt(cursor.getColumnIndexOrThrow("mainboard_CMC"));
                        if (cmc != 0) {
                            // if color is empty string but cmc is not 0 then it is a colorless card
                            manaCost = "{C}";
                        }
                    }
                }
                currentDeck.setManaCost(manaCost);

                mana_W = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_W"));
                mana_U = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_U"));
                mana_B = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_B"));
                mana_R = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_R"));
                mana_G = cursor.getString(cursor.getColumnIndexOrThrow("sideboard_mana_G"));

                builder = new StringBuilder();

                builder.append(mana_W);
                builder.append(mana_U);
                builder.append(mana_B);
                builder.append(mana_R);
                builder.append(mana_G);

                manaCost = builder.toString();
                // Same fallback as the mainboard, read from the sideboard (Type 1) columns only.
                if (StringHelper.isNullOrEmpty(manaCost)) {
                    if (sideboardQuantity > 0) {
                        int cmc = cursor.getInt(cursor.getColumnIndexOrThrow("sideboard_CMC"));
                        if (cmc != 0) {
                            // if color is empty string but cmc is not 0 then it is a colorless card
                            manaCost = "{C}";
                        }
                    }
                }
                currentDeck.setSideboardManaCost(manaCost);

                currentDeck.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                currentDeck.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));

                // When the column is NULL, setOrder is not called, so the model keeps its own
                // default order.
                if (!cursor.isNull(cursor.getColumnIndexOrThrow("DECK_ORDER"))) {
                    currentDeck.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("DECK_ORDER")));
                }

                // Rows grouped under a null or empty friendlyId are not returned; they are
                // reported with the partly built model as JSON, and the loop goes on with the next
                // deck.
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            // The cursor is closed on every path, including after an exception or an empty result.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return decks;
    }

    /**
     * Yu-Gi-Oh summaries carry no colour string; Type 2 rows are counted separately as the extra
     * deck.
     */
    private List<DeckLayoutModel> getDecksYugioh() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String query = "select  " +
                    "SUM(CASE WHEN DeckCard.Type = 0 THEN Quantity ELSE 0 END) as cardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 1 THEN Quantity ELSE 0 END) as sideboardQuantity, " +
                    "SUM(CASE WHEN DeckCard.Type = 2 THEN Quantity ELSE 0 END) as extraDeckQuantity, " +
                    "FK_CoverCard_Id, Name, Deck.friendlyId " +
                    "FROM DECK " +
                    "LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                    "LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                    "where Deck.deleted=0 " +
                    "group by Deck.friendlyId " +
                    "order by deck.[order], deck.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                currentDeck.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));
                currentDeck.setSideboardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("sideboardQuantity")));
                currentDeck.setExtraDeckQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("extraDeckQuantity")));
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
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

        return decks;
    }

    /**
     * Pokémon summaries build one symbol string from the energy types of Type 0 cards and keep a
     * single total quantity.
     */
    private List<DeckLayoutModel> getDecksPokemon() {
        List<DeckLayoutModel> decks = new ArrayList<>();

        Cursor cursor = null;
        try {
            String dynamicTableName = getFilterName();
            String query =
                    "select " +
                            " case when SUM(CASE WHEN LIGHTNING_TYPE   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Li}' else '' end AS lightning, " +
                            " case when SUM(CASE WHEN FIRE_TYPE        and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fi}' else '' end AS fire, " +
                            " case when SUM(CASE WHEN WATER_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Wa}' else '' end AS water, " +
                            " case when SUM(CASE WHEN PSYCHIC_TYPE     and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{PS}' else '' end AS psychic, " +
                            " case when SUM(CASE WHEN DARKNESS_TYPE    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Da}' else '' end AS darkness, " +
                            " case when SUM(CASE WHEN FIGHTING_TYPE    and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fg}' else '' end AS fight, " +
                            " case when SUM(CASE WHEN COLORLESS_TYPE   and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Co}' else '' end AS colorless, " +
                            " case when SUM(CASE WHEN METAL_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Me}' else '' end AS metal, " +
                            " case when SUM(CASE WHEN GRASS_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Gr}' else '' end AS grass, " +
                            " case when SUM(CASE WHEN FAIRY_TYPE       and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Fa}' else '' end AS fairy, " +
                            " case when SUM(CASE WHEN DRAGON_TYPE      and DeckCard.Type = 0 THEN Quantity ELSE 0 END) > 0 then '{Dr}' else '' end AS dragon, " +

                            "SUM(Quantity) as cardQuantity, " +
                            "FK_CoverCard_Id, Name, Deck.friendlyId " +
                            "FROM DECK " +
                            "LEFT OUTER JOIN DECKCARD ON DECK.friendlyId = DECKCARD.FK_Deck_FriendlyId and (DeckCard.deleted = 0 or DeckCard.deleted is null) " +
                            "LEFT OUTER JOIN LAYOUT ON DECKCARD.FK_LAYOUT_ID = LAYOUT.ID " +
                            "LEFT OUTER JOIN " + dynamicTableName + " ON (LAYOUT.FK_PHYSICALCARD_ID = " + dynamicTableName + ".FK_PHYSICALCARD_ID " +
                            "AND LAYOUT.FK_GAMECARD_ID = " + dynamicTableName + ".FK_GAMECARD_ID) " +
                            "where Deck.deleted=0 " +
                            "group by Deck.friendlyId " +
                            "order by deck.[order], deck.[rowid]";
            cursor = executeRawQuery(query, null);
            while (cursor.moveToNext()) {
                DeckLayoutModel currentDeck = new DeckLayoutModel();
                currentDeck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                currentDeck.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                currentDeck.setFolderFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                currentDeck.setCardQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("cardQuantity")));

                String lightning = cursor.getString(cursor.getColumnIndexOrThrow("lightning"));
                String fire = cursor.getString(cursor.getColumnIndexOrThrow("fire"));
                String water = cursor.getString(cursor.getColumnIndexOrThrow("water"));
                String psychic = cursor.getString(cursor.getColumnIndexOrThrow("psychic"));
                String darkness = cursor.getString(cursor.getColumnIndexOrThrow("darkness"));
                String fight = cursor.getString(cursor.getColumnIndexOrThrow("fight"));
                String colorless = cursor.getString(cursor.getColumnIndexOrThrow("colorless"));
                String metal = cursor.getString(cursor.getColumnIndexOrThrow("metal"));
                String grass = cursor.getString(cursor.getColumnIndexOrThrow("grass"));
                String fairy = cursor.getString(cursor.getColumnIndexOrThrow("fairy"));
                String dragon = cursor.getString(cursor.getColumnIndexOrThrow("dragon"));

                StringBuilder builder = new StringBuilder();

                // Symbols are appended in this fixed order whatever the deck holds. A deck with
                // only fire and grass cards gives "{Fi}{Gr}". Nothing is substituted when the
                // result is empty.
                builder.append(lightning);
                builder.append(fire);
                builder.append(water);
                builder.append(psychic);
                builder.append(darkness);
                builder.append(fight);
                builder.append(colorless);
                builder.append(metal);
                builder.append(grass);
                builder.append(fairy);
                builder.append(dragon);

                String manaCost = builder.toString();
                currentDeck.setManaCost(manaCost);
                if (StringHelper.isNullOrEmpty(currentDeck.getFolderFriendlyId())) {
                    List<Pair<String, String>> attachments = new ArrayList<>();
                    attachments.add(Pair.create("deck", new Gson().toJson(currentDeck)));
                    FirebaseCrashlyticsHelper.nonFatalException(new DeckException("deck friendlyId is null or empty"), attachments);
                } else {
                    decks.add(currentDeck);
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

        return decks;
    }

    /**
     * Never returns null: with no matching row the caller gets a DeckModel holding only its
     * defaults, and errors are reported and give the same result. Deleted decks are read too, with
     * the deleted flag set.
     */
    private DeckModel getDeck(String folderFriendlyId) {
        DeckModel deck = new DeckModel();

        Cursor cursor = null;
        try {
            String query = "select * from Deck where friendlyId= ?";
            cursor = executeRawQuery(query, new String[]{ folderFriendlyId });
            // If several rows share the friendlyId, each one overwrites the model, so the last row
            // wins.
            while (cursor.moveToNext()) {
                deck.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
                deck.setFK_CoverCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_CoverCard_Id")));
                deck.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                // String.valueOf turns a NULL dataVersion into the text "null" rather than null.
                deck.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                deck.setOrder(cursor.getLong(cursor.getColumnIndexOrThrow("order")));
                deck.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                deck.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return deck;
    }

    /**
     * Returns null when no row matches or the query fails. Soft-deleted rows also match, so
     * callers must check isDeleted on the result.
     */
    private DeckCardModel getDeckCardFromGameCardId(long gameCardId, String deckFolderFriendlyId, int type) {
        DeckCardModel result = null;
        Cursor cursor = null;
        try {
            String query = "select * from DeckCard where FK_GameCard_Id=? and FK_Deck_FriendlyId= ? and type=?";
            // All three values are bound as strings. gameCardId and type are converted with
            // String.valueOf before binding.
            cursor = executeRawQuery(query, new String[]{String.valueOf(gameCardId), deckFolderFriendlyId, String.valueOf(type)});
            // If more than one row matches, the last row read is the one returned.
            while (cursor.moveToNext()) {
                result = new DeckCardModel();
                result.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                result.setVersion(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion")));
                result.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                result.setFK_GameCard_Id(cursor.getInt(cursor.getColumnIndexOrThrow("FK_GameCard_Id")));
                result.setFK_Layout_Id(cursor.getLong(cursor.getColumnIndexOrThrow("FK_Layout_Id")));
                result.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("friendlyId")));
                result.setFK_Deck_FriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FK_Deck_FriendlyId")));
                result.setQuantity(cursor.getInt(cursor.getColumnIndexOrThrow("Quantity")));
                result.setType(DeckCardTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("Type"))));
                // This second setVersion is the one that remains: a NULL dataVersion ends as the
                // text "null".
                result.setVersion(String.valueOf(cursor.getString(cursor.getColumnIndexOrThrow("dataVersion"))));
                result.setDeleted((cursor.getInt(cursor.getColumnIndexOrThrow("deleted"))) == 1);
                result.setUpdatedAt(cursor.getInt(cursor.getColumnIndexOrThrow("updatedAt")));
            }
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return result;
    }
}
