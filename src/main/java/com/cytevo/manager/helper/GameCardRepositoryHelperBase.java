package com.cytevo.manager.helper;

import android.database.Cursor;

import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.business.enums.SortEnum;

/**
 * Reads grouping values from a card cursor. getColumnIndexOrThrow throws IllegalArgumentException
 * when the cursor lacks the named column.
 */
public class GameCardRepositoryHelperBase {
    /**
     * Get the expansion name of a card
     *
     * @param cursor A database Cursor containing the CardModel information
     * @return String gameSets The value of the expansion name column
     */

    protected static String getGameSets(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("expansion_name"));
    }

    /**
     * Get the CardModel name letter
     *
     * @param cursor A database Cursor containing the CardModel information
     * @return String gameName The value of the CardModel name letter
     */

    protected static String getGameName(Cursor cursor) {
        String gameName = cursor.getString(cursor.getColumnIndexOrThrow("CARDNAME_LETTER"));
        // A null letter becomes "" so the regex checks below never run on null.
        gameName = gameName != null ? gameName : "";
        // "#" for numbers and single special characters
        if (gameName.matches("\\d+(?:\\.\\d+)?") || gameName.matches("[!@#$%&*()_+=|<>?'\"{}\\[\\]~-]")) {
            // E.g. "7", "12" and "3.5" all become "#", as do "!" or "~". "A", "" and a pair of
            // special characters such as "!!" are returned unchanged.
            gameName = "#";
        }
        return gameName;
    }

    /**
     * Get CardModel type of a card
     *
     * @param cursor A database Cursor containing the CardModel information
     * @return String gameType The value of the CardModel type
     */

    protected static String getGameType(Cursor cursor) {
        return cursor.getString(cursor.getColumnIndexOrThrow("TYPE"));
    }

    /**
     * See if the cursor entry for a given card is a special combination for the grouping and sorting
     *
     * @param cursor    A database Cursor containing the CardModel information
     * @param groupBy   The grouping
     * @param sortField The sorting
     * @return always false in the base implementation
     */

    public static boolean isSpecialCombination(Cursor cursor, GroupEnum groupBy, SortEnum sortField) {
        return false;
    }


}
