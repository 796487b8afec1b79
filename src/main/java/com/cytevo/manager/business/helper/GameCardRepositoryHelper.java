/*
 * Builds SQL fragments for card list queries and turns the resulting cursor rows into group header
 * labels. getSortFilterParam adds select columns that read the aliases f, fm and fm_en. Those
 * aliases exist only when the joins from getSortFilterLeftJoin are in the same query, and that
 * join relies on an alias fc from the enclosing query. getGameGroupSymbol then picks a label for
 * the selected grouping. Its energy and HP labels read, by name, the columns these fragments add.
 */
package com.cytevo.manager.business.helper;

import android.database.Cursor;

import com.cytevo.manager.business.enums.GroupEnum;
import com.cytevo.manager.helper.GameCardRepositoryHelperBase;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

public class GameCardRepositoryHelper extends GameCardRepositoryHelperBase {

    public static String getSortFilterParam() {
        // The fragment starts with a comma so it can be appended after an existing select list.
        // Both name columns prefer the card-language row fm and fall back to the English row fm_en
        // when fm has no name. For example, a card with no localized entry gets the first letter
        // of its English name as CARDNAME_LETTER.
        return ", case " +
                "when fm.CARDNAME is null " +
                "then substr(fm_en.CARDNAME, 1, 1) " +
                "else substr(fm.CARDNAME, 1, 1) " +
                "end as CARDNAME_LETTER " +
                ", case " +
                "when fm.CARDNAME is null " +
                "then fm_en.CARDNAME " +
                "else fm.CARDNAME " +
                "end as lim_CARDNAME " +
                ", f.LIGHTNING_TYPE" +
                ", f.FIRE_TYPE" +
                ", f.WATER_TYPE" +
                ", f.PSYCHIC_TYPE" +
                ", f.DARKNESS_TYPE" +
                ", f.FIGHTING_TYPE" +
                ", f.COLORLESS_TYPE" +
                ", f.METAL_TYPE" +
                ", f.GRASS_TYPE" +
                ", f.FAIRY_TYPE" +
                ", f.DRAGON_TYPE" +
                ", f.HP as HP ";
    }

    public static String getSortFilterLeftJoin() {
        // Left joins keep cards that have no filter row or no name row; for those cards the joined
        // columns come back null. The language is read from preferences on every call, so a
        // changed card language takes effect in the next query built. It is inserted as a quoted
        // literal, while English is fixed as the fallback row.
        return    " left join POKEMONFILTERS f "
                + "         on f.FK_PHYSICALCARD_ID = fc.FK_PHYSICALCARD_ID"
                + " and f.FK_GAMECARD_ID = fc.FK_GAMECARD_ID "
                + " left join POKEMONFILTERS_MULA fm "
                + "   on fm.FK_POKEMONFILTERS_ID = f.ID"
                + " and fm.LANGUAGE = '" + ManagerPreferencesHelper.getInstance().getCardLanguage() + "' "
                + " left join POKEMONFILTERS_MULA fm_en"
                + " on fm_en.FK_POKEMONFILTERS_ID = f.ID"
                + " and fm_en.LANGUAGE = 'en' ";
    }

    /**
     * Maps the chosen grouping to a label for the current cursor row. NAME, SETS and TYPE use
     * helpers inherited from the base class. NONE yields an empty string and any other group
     * yields NOT DEFINED. A null label from any branch is also replaced by NOT DEFINED.
     */
    public static String getGameGroupSymbol(Cursor cursor, GroupEnum groupSelected) {
        String symbol;
        if (groupSelected == GroupEnum.NONE) {
            symbol = "";
        } else if (groupSelected == GroupEnum.NAME) {
            symbol = getGameName(cursor);
        } else if (groupSelected == GroupEnum.SETS) {
            symbol = getGameSets(cursor);
        } else if (groupSelected == GroupEnum.TYPE) {
            symbol = getGameType(cursor);
        } else if (groupSelected == GroupEnum.ENERGY_TYPE) {
            symbol = getGameEnergyType(cursor);
        } else if (groupSelected == GroupEnum.HP) {
            symbol = getGameHP(cursor);
        } else {
            symbol = ("NOT DEFINED");
        }
        return symbol != null ? symbol : "NOT DEFINED";
    }

    private static String getGameEnergyType(Cursor cursor) {
        // Each flag is read by column name, so the query must include the columns from
        // getSortFilterParam; otherwise getColumnIndexOrThrow throws IllegalArgumentException.
        int Lightning = cursor.getInt(cursor.getColumnIndexOrThrow("LIGHTNING_TYPE"));
        int Fire      = cursor.getInt(cursor.getColumnIndexOrThrow("FIRE_TYPE"));
        int Water     = cursor.getInt(cursor.getColumnIndexOrThrow("WATER_TYPE"));
        int Psychic   = cursor.getInt(cursor.getColumnIndexOrThrow("PSYCHIC_TYPE"));
        int Darkness  = cursor.getInt(cursor.getColumnIndexOrThrow("DARKNESS_TYPE"));
        int Fighting  = cursor.getInt(cursor.getColumnIndexOrThrow("FIGHTING_TYPE"));
        int Colorless = cursor.getInt(cursor.getColumnIndexOrThrow("COLORLESS_TYPE"));
        int Metal     = cursor.getInt(cursor.getColumnIndexOrThrow("METAL_TYPE"));
        int Grass     = cursor.getInt(cursor.getColumnIndexOrThrow("GRASS_TYPE"));
        int Fairy     = cursor.getInt(cursor.getColumnIndexOrThrow("FAIRY_TYPE"));
        int Dragon    = cursor.getInt(cursor.getColumnIndexOrThrow("DRAGON_TYPE"));

        // Sum of all energy flags: none gives {@}, more than one gives {M}
        int count = Lightning + Fire + Water + Psychic + Darkness + Fighting
                + Colorless + Metal + Grass + Fairy + Dragon;
        String sql;
        if (count == 0) {
            sql = "{@}";
        } else if (count > 1) {
            sql = "{M}";
        } else if (Lightning == 1) {
            sql = "{Li}";
        } else if (Fire == 1) {
            sql = "{Fi}";
        } else if (Water == 1) {
            sql = "{Wa}";
        } else if (Psychic == 1) {
            sql = "{Ps}";
        } else if (Darkness == 1) {
            sql = "{Da}";
        } else if (Fighting == 1) {
            sql = "{Fg}";
        } else if (Colorless == 1) {
            sql = "{Co}";
        } else if (Metal == 1) {
            sql = "{Me}";
        } else if (Grass == 1) {
            sql = "{Gr}";
        } else if (Fairy == 1) {
            sql = "{Fa}";
        } else if (Dragon == 1) {
            sql = "{Dr}";
        } else {
            // Reached only when the sum is 1 yet no single flag equals 1.
            sql = "";
        }

        return sql;
    }

    private static String getGameHP(Cursor cursor) {

        // HP is read as text. A null, such as from a card with no filter row, becomes 0, so the
        // label is "0 HP", while "120" gives "120 HP".
        String HP = cursor.getString(cursor.getColumnIndexOrThrow("HP"));
        if (HP == null) {
            HP = "0";
        }
        return (HP + " HP");
    }

}
