/*
 * Builds styled icon text and lookup values for card symbols from one shared IconHelper. The
 * instance holds tables that map short keys to glyph strings, colours and font sizes, tables that
 * map set codes to set-symbol glyphs, and fixed drawable ids for language flags and card
 * conditions. setup() must run before any lookup, because the constructor leaves every map empty
 * and only the five private load methods fill them. getTextWithIcons picks one of two span
 * builders through FlavorUtilsKt.isPokemon(), and the general builder then picks its font and
 * table through FlavorUtilsKt.isFaB(). Both builders scan for {key} tokens, swap each for glyph
 * text with colour and typeface spans, and rebuild the matcher after every swap, while
 * getManaIcons colours tokens only and getExpansionIcon pairs a set glyph with rarity colours.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.CustomTypefaceSpan;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.business.model.ExpansionIconModel;
import com.cytevo.manager.business.model.ManaIconModel;
import com.cytevo.manager.utils.FlavorUtilsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds every icon table behind one lazily created instance; the maps are final references filled
 * in place by setup(), so every caller of getInstance() sees the same entries once setup() has
 * run.
 */
public class IconHelper {
    /**
     * Created by getInstance() on its first call and kept for the rest of the process; nothing in
     * this class clears or replaces it.
     */
    private static IconHelper instance;
    /**
     * Public field filled once in the constructor with five parsed colour ints, where index 0 to 4
     * hold the white, blue, black, red and green constants below in that order; no method in this
     * class reads it.
     */
    public int[] MTG_COLORS;
    /**
     * General key-to-icon table; plain keys such as "R", two-colour keys such as "W/U" and keys
     * with "disabled" appended all share one namespace, and both getTextWithIconsAll and
     * getManaIcons read it.
     */
    private final Map<String, ManaIconModel> manaIcons;
    /**
     * Set code to one-character glyph string, read only by getExpansionIcon when isPokemon() is
     * false, with the "pmtg1" entry as the fallback for codes it lacks.
     */
    private final Map<String, String> expansionIcons;
    /**
     * Set code to glyph string for the isPokemon() branch of getExpansionIcon; its reserved
     * "defaultIcon" key supplies the fallback for unknown codes.
     */
    private final Map<String, String> expansionPokemonSetIcons;
    /**
     * Symbol table for the isPokemon() flavor, where each symbol is stored bare, with "enabled"
     * appended and with "disabled" appended, so one letter can be drawn in its own colour or in a
     * shared grey.
     */
    private final Map<String, ManaIconModel> pokemonIcons;
    /**
     * Symbol table for the isFaB() flavor; getTextWithIconsAll copies it into a local map when
     * that flavor is active, and getManaIconFromKey reads it directly.
     */
    private final Map<String, ManaIconModel> fabIcons;
    /**
     * Drawable ids indexed by position; getConditionIcons hands out this very array, so positions
     * 0 to 6 are the indices callers rely on.
     */
    private final int[] conditionIcons;
    /**
     * These hex strings are parsed with Color.parseColor only when an icon is drawn, and that call
     * throws IllegalArgumentException for a string it cannot read, which none of the catch blocks
     * below handle, so keep every value in #RRGGBB or #AARRGGBB form.
     */
    private final String gray = "#bfb5b3";
    private final String white = "#fffccc";
    private final String blue = "#9cd9fa";
    private final String black = "#8f807d";
    private final String red = "#f5967d";
    private final String green = "#8ccc9e";

    /**
     * Muted variants used only by the five single-colour "X/P" entries in loadManaIcons, where
     * each fills glyph 1 of a three-character text.
     */
    private final String pWhite = "#e6dea3";
    private final String pBlue = "#7dadc4";
    private final String pBlack = "#877875";
    private final String pRed = "#d46b54";
    private final String pGreen = "#70a180";

    /**
     * Palette for the isFaB() table: resource, attack, defence, intelect and hp fill glyph 1 of
     * cost and stat icons, background fills glyph 1 of the "P" entries, and colorless is used by
     * the symbol table of the isPokemon() flavor.
     */
    private final String attack = "#F9E853";
    private final String defence = "#9C9EA0";
    private final String hp = "#9ABC4C";
    private final String intelect = "#9FD0F1";
    private final String resource = "#C51B21";
    private final String background = "#414042";
    private final String colorless = "#E5D6D0";

    /**
     * Only parses colours and allocates empty containers; no icon, flag aside, is available until
     * setup() has been called.
     */
    public IconHelper() {
        this.MTG_COLORS = new int[]{
                Color.parseColor(white),
                Color.parseColor(blue),
                Color.parseColor(black),
                Color.parseColor(red),
                Color.parseColor(green)
        };

        // All five maps start empty and are filled by setup(); a lookup before then yields null,
        // which getExpansionIcon passes on as a null icon code.
        expansionIcons = new HashMap<>();
        expansionPokemonSetIcons = new HashMap<>();
        pokemonIcons = new HashMap<>();
        manaIcons = new HashMap<>();
        fabIcons = new HashMap<>();
        // Seven entries where positions 4 and 5 both hold ic_played, so those two condition levels
        // show the same picture; the order here is the index callers use.
        conditionIcons = new int[]{
                R.drawable.ic_mint,
                R.drawable.ic_near_mint,
                R.drawable.ic_excellent,
                R.drawable.ic_good,
                R.drawable.ic_played,
                R.drawable.ic_played,
                R.drawable.ic_poor,
        };
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards; the
     * returned instance has empty tables until setup() is called on it.
     */
    public static IconHelper getInstance() {
        if (instance == null) {
            instance = new IconHelper();
        }
        return instance;
    }

    /**
     * Fills all five tables; each load writes to its own map, so their order does not matter, and
     * a second call only overwrites each key with a fresh entry of the same values. Call it once
     * before getTextWithIcons, getManaIcons, getManaIconFromKey or getExpansionIcon.
     */
    public void setup() {
        loadManaIcons();
        loadIcons();
        loadPokemonIcons();
        loadPokemonSetIcons();
        loadFabIcons();
    }

    /**
     * Maps a language code to a flag drawable id. The result starts as ic_flag_en, so null, "en"
     * and any code not listed all get that flag; matching ignores case, so "DE" is lowered to "de"
     * and returns ic_flag_ger.
     */
    public int getLanguageIcon(String languageCode) {
        int languageIconId = R.drawable.ic_flag_en;

        // The null check must come before toLowerCase, which would otherwise throw on a null code.
        if (languageCode != null) {
            switch (languageCode.toLowerCase()) {
                case "de":
                    languageIconId = R.drawable.ic_flag_ger;
                    break;
                case "fr":
                    languageIconId = R.drawable.ic_flag_fr;
                    break;
                case "it":
                    languageIconId = R.drawable.ic_flag_ita;
                    break;
                case "es":
                    languageIconId = R.drawable.ic_flag_es;
                    break;
                case "pt":
                    languageIconId = R.drawable.ic_flag_pt;
                    break;
                case "jp":
                    languageIconId = R.drawable.ic_flag_jap;
                    break;
                case "ko":
                    languageIconId = R.drawable.ic_flag_cor;
                    break;
                case "ru":
                    languageIconId = R.drawable.ic_flag_rus;
                    break;
                // "tw" and "cn" fall through to the same case and so share one flag.
                case "tw":
                case "cn":
                    languageIconId = R.drawable.ic_flag_chi;
                    break;
                default:
                    break;
            }
        }

        return languageIconId;
    }

    /**
     * Returns the internal array itself rather than a copy, so writing into it changes what every
     * later caller sees.
     */
    public int[] getConditionIcons() {
        return conditionIcons;
    }

    /**
     * Fills the isFaB() table. Cost keys "C0" to "CX3" and the letter keys all use five-character
     * texts with black as the second colour; cost keys use size 90, the single-letter stat keys
     * 60, "P1" to "P3" use 90 and "P00" to "P33" use 75.
     */
    private void loadFabIcons() {
        // Each five-character text goes through the two-colour branch of getTextWithIconsAll:
        // glyphs 0, 2 and 4 black, glyph 1 the first colour (resource here) and glyph 3 the second
        // colour (black here).
        fabIcons.put("C0", new ManaIconModel("OOor0", resource, "#000000", 90));
        fabIcons.put("C1", new ManaIconModel("OOor1", resource, "#000000", 90));
        fabIcons.put("C2", new ManaIconModel("OOor2", resource, "#000000", 90));
        fabIcons.put("C3", new ManaIconModel("OOor3", resource, "#000000", 90));
        fabIcons.put("C4", new ManaIconModel("OOor4", resource, "#000000", 90));
        fabIcons.put("C5", new ManaIconModel("OOor5", resource, "#000000", 90));
        fabIcons.put("C6", new ManaIconModel("OOor6", resource, "#000000", 90));
        fabIcons.put("C7", new ManaIconModel("OOor7", resource, "#000000", 90));
        fabIcons.put("C8", new ManaIconModel("OOor8", resource, "#000000", 90));
        fabIcons.put("C9", new ManaIconModel("OOor9", resource, "#000000", 90));
        // "C10" and "CA" store the same text, so both tokens render the same icon.
        fabIcons.put("C10", new ManaIconModel("OOort", resource, "#000000", 90));
        fabIcons.put("CA", new ManaIconModel("OOort", resource, "#000000", 90));
        // Keys are case-sensitive and compared whole, so "CX", "CXX" and "CX1" are three separate
        // entries with different texts.
        fabIcons.put("CX", new ManaIconModel("OOorX", resource, "#000000", 90));
        fabIcons.put("CXX", new ManaIconModel("OOorx", resource, "#000000", 90));
        fabIcons.put("CX1", new ManaIconModel("OOoru", resource, "#000000", 90));
        fabIcons.put("CX2", new ManaIconModel("OOorv", resource, "#000000", 90));
        fabIcons.put("CX3", new ManaIconModel("OOory", resource, "#000000", 90));
        // Upper and lower case "R" are both entered so either spelling in the source text resolves
        // to the same icon.
        fabIcons.put("R", new ManaIconModel("OOooR", resource, "#000000", 60));
        fabIcons.put("r", new ManaIconModel("OOooR", resource, "#000000", 60));
        // Stat icons use their own palette colour as the first colour and the smaller size 60.
        fabIcons.put("A", new ManaIconModel("OOooA", attack, "#000000", 60));
        fabIcons.put("D", new ManaIconModel("OOooD", defence, "#000000", 60));
        fabIcons.put("I", new ManaIconModel("OOooI", intelect, "#000000", 60));
        fabIcons.put("L", new ManaIconModel("OOooL", hp, "#000000", 60));

        // In the "P" family the background colour fills glyph 1 and resource fills glyph 3; "P1"
        // to "P3" and "P11" to "P33" share texts and differ only in size, 90 against 75.
        fabIcons.put("P1", new ManaIconModel("OOPKk", background, resource, 90));
        fabIcons.put("P2", new ManaIconModel("OOPNn", background, resource, 90));
        fabIcons.put("P3", new ManaIconModel("OOPMm", background, resource, 90));
        // This text is nine characters long, so getTextWithIconsAll takes its fallback branch for
        // it: glyphs 0 and 2 black, glyph 1 background, and the typeface span only over the first
        // three characters.
        fabIcons.put("P00", new ManaIconModel("OOP      ", background, "#00ffffff", 75));
        fabIcons.put("P11", new ManaIconModel("OOPKk", background, resource, 75));
        fabIcons.put("P22", new ManaIconModel("OOPNn", background, resource, 75));
        fabIcons.put("P33", new ManaIconModel("OOPMm", background, resource, 75));
    }

    /**
     * Fills the symbol table for the isPokemon() flavor with thirteen symbol keys, each stored
     * three times: with "disabled" appended in the shared grey #3C4043 at size 30, with "enabled"
     * appended in its own colour at size 30, and bare in its own colour through the two-argument
     * constructor, plus a bare-only "+" entry.
     */
    private void loadPokemonIcons() {
        // The key is two concatenated literals with no separator, so the matching token is
        // "{Lidisabled}"; getTextWithIconsPokemon looks up the whole text between the braces.
        pokemonIcons.put("Li" + "disabled", new ManaIconModel("L", "#3C4043", 30));
        pokemonIcons.put("Fi" + "disabled", new ManaIconModel("R", "#3C4043", 30));
        pokemonIcons.put("Wa" + "disabled", new ManaIconModel("W", "#3C4043", 30));
        pokemonIcons.put("Ps" + "disabled", new ManaIconModel("P", "#3C4043", 30));
        pokemonIcons.put("Da" + "disabled", new ManaIconModel("D", "#3C4043", 30));
        pokemonIcons.put("Fg" + "disabled", new ManaIconModel("F", "#3C4043", 30));
        pokemonIcons.put("Co" + "disabled", new ManaIconModel("C", "#3C4043", 30));
        pokemonIcons.put("Me" + "disabled", new ManaIconModel("M", "#3C4043", 30));
        pokemonIcons.put("Gr" + "disabled", new ManaIconModel("G", "#3C4043", 30));
        pokemonIcons.put("Fa" + "disabled", new ManaIconModel("Y", "#3C4043", 30));
        pokemonIcons.put("Dr" + "disabled", new ManaIconModel("N", "#3C4043", 30));
        // "@" and "FREE" store the same one-character text, so both tokens produce the same glyph.
        pokemonIcons.put("@" + "disabled", new ManaIconModel("@", "#3C4043", 30));
        pokemonIcons.put("FREE" + "disabled", new ManaIconModel("@", "#3C4043", 30));

        // The enabled forms repeat the bare forms' colours and add an explicit size of 30, so the
        // two differ only in the size they report.
        pokemonIcons.put("Li" + "enabled", new ManaIconModel("L", "#FFF46B", 30));
        pokemonIcons.put("Fi" + "enabled", new ManaIconModel("R", "#FB5250", 30));
        pokemonIcons.put("Wa" + "enabled", new ManaIconModel("W", "#0053D5", 30));
        pokemonIcons.put("Ps" + "enabled", new ManaIconModel("P", "#970DE9", 30));
        pokemonIcons.put("Da" + "enabled", new ManaIconModel("D", "#364A65", 30));
        pokemonIcons.put("Fg" + "enabled", new ManaIconModel("F", "#FF6A00", 30));
        pokemonIcons.put("Co" + "enabled", new ManaIconModel("C", "#9C9C9C", 30));
        pokemonIcons.put("Me" + "enabled", new ManaIconModel("M", "#74848B", 30));
        pokemonIcons.put("Gr" + "enabled", new ManaIconModel("G", "#03C215", 30));
        pokemonIcons.put("Fa" + "enabled", new ManaIconModel("Y", "#FD54AD", 30));
        pokemonIcons.put("Dr" + "enabled", new ManaIconModel("N", "#C8AC40", 30));
        // The enabled and bare "@" entries take the shared colorless constant instead of an inline
        // hex value.
        pokemonIcons.put("@" + "enabled", new ManaIconModel("@", colorless, 30));
        pokemonIcons.put("FREE" + "enabled", new ManaIconModel("@", colorless, 30));

        // Bare keys use the two-argument constructor; getTextWithIconsPokemon reads whatever size
        // that leaves and replaces -1 with 20 dip.
        pokemonIcons.put("Li", new ManaIconModel("L", "#FFF46B"));
        pokemonIcons.put("Fi", new ManaIconModel("R", "#FB5250"));
        pokemonIcons.put("Wa", new ManaIconModel("W", "#0053D5"));
        pokemonIcons.put("Ps", new ManaIconModel("P", "#970DE9"));
        pokemonIcons.put("Da", new ManaIconModel("D", "#364A65"));
        pokemonIcons.put("Fg", new ManaIconModel("F", "#FF6A00"));
        pokemonIcons.put("Co", new ManaIconModel("C", "#9C9C9C"));
        pokemonIcons.put("Me", new ManaIconModel("M", "#74848B"));
        pokemonIcons.put("Gr", new ManaIconModel("G", "#03C215"));
        pokemonIcons.put("Fa", new ManaIconModel("Y", "#FD54AD"));
        pokemonIcons.put("Dr", new ManaIconModel("N", "#C8AC40"));
        pokemonIcons.put("@", new ManaIconModel("@", colorless));
        pokemonIcons.put("FREE", new ManaIconModel("@", colorless));
        // The only key in this table without "enabled" or "disabled" forms.
        pokemonIcons.put("+", new ManaIconModel("+", colorless));
    }

    /**
     * Fills the general table. Text length picks the colouring branch in getTextWithIconsAll and
     * getManaIcons: one character takes only the first colour, five characters take the first and
     * second colours at glyphs 1 and 3 with black between, and any other length colours glyph 1
     * with black at glyphs 0 and 2.
     */
    private void loadManaIcons() {
        // The "disabled" forms reuse the plain keys' texts in grey #3C4043; for example
        // "Rdisabled" gives "Oor" whose glyph 1 is grey instead of red.
        manaIcons.put("R" + "disabled", new ManaIconModel("Oor", "#3C4043"));
        manaIcons.put("B" + "disabled", new ManaIconModel("Oob", "#3C4043"));
        manaIcons.put("G" + "disabled", new ManaIconModel("Oog", "#3C4043"));
        manaIcons.put("U" + "disabled", new ManaIconModel("Oou", "#3C4043"));
        manaIcons.put("W" + "disabled", new ManaIconModel("Oow", "#3C4043"));
        manaIcons.put("C" + "disabled", new ManaIconModel("OoX", "#3C4043"));
        // Numeric keys "0" to "20" are all three-character texts coloured gray at glyph 1.
        manaIcons.put("0", new ManaIconModel("Oo0", gray));
        manaIcons.put("1", new ManaIconModel("Oo1", gray));
        manaIcons.put("2", new ManaIconModel("Oo2", gray));
        manaIcons.put("3", new ManaIconModel("Oo3", gray));
        manaIcons.put("4", new ManaIconModel("Oo4", gray));
        manaIcons.put("5", new ManaIconModel("Oo5", gray));
        manaIcons.put("6", new ManaIconModel("Oo6", gray));
        manaIcons.put("7", new ManaIconModel("Oo7", gray));
        manaIcons.put("8", new ManaIconModel("Oo8", gray));
        manaIcons.put("9", new ManaIconModel("Oo9", gray));
        manaIcons.put("10", new ManaIconModel("OoA", gray));
        manaIcons.put("11", new ManaIconModel("OoD", gray));
        manaIcons.put("12", new ManaIconModel("OoF", gray));
        manaIcons.put("13", new ManaIconModel("OoH", gray));
        manaIcons.put("14", new ManaIconModel("OoK", gray));
        manaIcons.put("15", new ManaIconModel("OoL", gray));
        manaIcons.put("16", new ManaIconModel("OoM", gray));
        manaIcons.put("17", new ManaIconModel("OoN", gray));
        manaIcons.put("18", new ManaIconModel("OoV", gray));
        manaIcons.put("19", new ManaIconModel("OoY", gray));
        manaIcons.put("20", new ManaIconModel("OoZ", gray));
        manaIcons.put("X", new ManaIconModel("Oox", gray));
        manaIcons.put("Y", new ManaIconModel("Ooy", gray));
        manaIcons.put("Z", new ManaIconModel("Ooz", gray));
        // Java reads "|\\'" as the three characters bar, backslash and apostrophe, so these "h"
        // keys take the three-glyph branch like the plain colour keys.
        manaIcons.put("hw", new ManaIconModel("|\\'", white));
        manaIcons.put("W", new ManaIconModel("Oow", white));
        manaIcons.put("hu", new ManaIconModel("|\\=", blue));
        manaIcons.put("U", new ManaIconModel("Oou", blue));
        // Both "hb" and "B" colour glyph 1 with gray; the black constant is used by the two-colour
        // entries, "TK" and MTG_COLORS.
        manaIcons.put("hb", new ManaIconModel("|\\;", gray));
        manaIcons.put("B", new ManaIconModel("Oob", gray));
        manaIcons.put("hr", new ManaIconModel("|\\:", red));
        manaIcons.put("R", new ManaIconModel("Oor", red));
        manaIcons.put("hg", new ManaIconModel("|\\_", green));
        manaIcons.put("G", new ManaIconModel("Oog", green));
        // "P" and the five "X/P" keys are three-character texts; the colour-specific ones take the
        // muted palette at glyph 1.
        manaIcons.put("P", new ManaIconModel("ccP", gray));
        manaIcons.put("W/P", new ManaIconModel("CcP", pWhite));
        manaIcons.put("U/P", new ManaIconModel("CcP", pBlue));
        manaIcons.put("B/P", new ManaIconModel("CcP", pBlack));
        manaIcons.put("R/P", new ManaIconModel("CcP", pRed));
        manaIcons.put("G/P", new ManaIconModel("CcP", pGreen));
        manaIcons.put("G/U/P", new ManaIconModel("C[\u00c7/\u00e7", green, blue));
        manaIcons.put("G/W/P", new ManaIconModel("C[\u00c7/\u00e7", green, white));
        // Slash and no-slash spellings are entered separately with identical values, since lookup
        // compares the whole token text; "{WU}" and "{W/U}" render the same.
        manaIcons.put("W/U", new ManaIconModel("C[W/d", white, blue));
        manaIcons.put("W/B", new ManaIconModel("C[W/f", white, black));
        manaIcons.put("WU", new ManaIconModel("C[W/d", white, blue));
        manaIcons.put("WB", new ManaIconModel("C[W/f", white, black));
        manaIcons.put("U/B", new ManaIconModel("C[U/f", blue, black));
        manaIcons.put("U/R", new ManaIconModel("C[U/k", blue, red));
        manaIcons.put("UB", new ManaIconModel("C[U/f", blue, black));
        manaIcons.put("UR", new ManaIconModel("C[U/k", blue, red));
        // Reversed pairs copy an existing entry's text and colour order: "B/W" repeats "W/B" and
        // "G/B" repeats "B/G", so glyph 1 still takes the first colour of the stored pair.
        manaIcons.put("B/W", new ManaIconModel("C[W/f", white, black));
        manaIcons.put("B/R", new ManaIconModel("C[B/k", black, red));
        manaIcons.put("B/G", new ManaIconModel("C[B/l", black, green));
        manaIcons.put("BR", new ManaIconModel("C[B/k", black, red));
        manaIcons.put("BG", new ManaIconModel("C[B/l", black, green));
        manaIcons.put("R/G", new ManaIconModel("C[R/l", red, green));
        manaIcons.put("R/W", new ManaIconModel("C[R/a", red, white));
        manaIcons.put("RG", new ManaIconModel("C[R/l", red, green));
        manaIcons.put("RW", new ManaIconModel("C[R/a", red, white));
        manaIcons.put("G/W", new ManaIconModel("C[G/a", green, white));
        manaIcons.put("G/B", new ManaIconModel("C[B/l", black, green));
        manaIcons.put("G/U", new ManaIconModel("C[G/d", green, blue));
        manaIcons.put("GW", new ManaIconModel("C[G/a", green, white));
        manaIcons.put("GU", new ManaIconModel("C[G/d", green, blue));
        // The "2/X" keys pair gray at glyph 1 with the named colour at glyph 3.
        manaIcons.put("2/W", new ManaIconModel("C[@/a", gray, white));
        manaIcons.put("2/U", new ManaIconModel("C[@/d", gray, blue));
        manaIcons.put("2/B", new ManaIconModel("C[@/f", gray, black));
        manaIcons.put("2/R", new ManaIconModel("C[@/k", gray, red));
        manaIcons.put("2/G", new ManaIconModel("C[@/l", gray, green));
        // Keys can be any Unicode text; the one-half and infinity characters are matched exactly
        // like letter keys, and "Infinite" is a spelled-out alias with the same value.
        manaIcons.put("\u00bd", new ManaIconModel("Oo`", gray));
        manaIcons.put("\u221e", new ManaIconModel("Oon", gray));
        manaIcons.put("Infinite", new ManaIconModel("Oon", gray));
        // "100" and "1000000" are whole-token keys, so "{100}" finds this entry and never falls
        // back to "1" or "10".
        manaIcons.put("100", new ManaIconModel("Jjh", gray));
        manaIcons.put("1000000", new ManaIconModel("<,m", gray));
        manaIcons.put("T", new ManaIconModel("Oot", gray));
        // Five characters with white as both colours, so getTextWithIconsAll colours glyphs 1 and
        // 3 white and glyphs 0, 2 and 4 black.
        manaIcons.put("Q", new ManaIconModel("Oooo?", "#ffffff", "#ffffff"));
        // Gray at glyph 1 and white at glyph 3 for this five-character text.
        manaIcons.put("S", new ManaIconModel("OossS", gray, "#ffffff"));
        manaIcons.put("C", new ManaIconModel("OoX", gray));
        // One-character texts take the single-glyph branch: getTextWithIconsAll puts two spaces
        // before them and colours them with the first colour, black here; upper and lower case "E"
        // share the entry.
        manaIcons.put("E", new ManaIconModel("v", "#000000"));
        manaIcons.put("e", new ManaIconModel("v", "#000000"));
        // Multi-letter keys such as "CHAOS" work like one-letter keys because the whole text
        // between the braces is the key.
        manaIcons.put("CHAOS", new ManaIconModel("~", gray));
        manaIcons.put("A", new ManaIconModel("OoI", gray));
        // Six characters, so the fallback branch applies: glyphs 0 and 2 black, glyph 1 gold
        // #FFD700, and in getTextWithIconsAll the typeface span covers only the first three
        // characters.
        manaIcons.put("M", new ManaIconModel("Oo    ", "#FFD700"));


        // The "{L}" key includes the braces, so it is reached only through getManaIconFromKey; the
        // brace pattern in the builders hands over the text between braces, which is "L" and hits
        // the entry above.
        manaIcons.put("L", new ManaIconModel("\u00a1", white));
        manaIcons.put("{L}", new ManaIconModel("\u00a1", white));

        // One-character text drawn in the black constant by either builder.
        manaIcons.put("TK", new ManaIconModel("\u00ba", black));
    }

    /**
     * Fills the set-symbol table with one-character glyph strings. Many codes share a value, as
     * "ktk", "pktk" and "tktk" do; every key is lower case and lookup is exact, so callers must
     * pass codes in lower case or they get the fallback glyph.
     */
    private void loadIcons() {
        expansionIcons.put("10e", "\ue60b");
        expansionIcons.put("2ed", "\ue602");
        expansionIcons.put("3ed", "\ue603");
        expansionIcons.put("4ed", "\ue604");
        expansionIcons.put("5dn", "\ue633");
        expansionIcons.put("5ed", "\ue606");
        expansionIcons.put("6ed", "\ue607");
        expansionIcons.put("7ed", "\ue608");
        expansionIcons.put("8ed", "\ue609");
        expansionIcons.put("9ed", "\ue60a");
        expansionIcons.put("aer", "\ue90f");
        expansionIcons.put("akh", "\ue914");
        expansionIcons.put("ala", "\ue641");
        expansionIcons.put("all", "\ue61a");
        expansionIcons.put("ann", "\ue92d");
        expansionIcons.put("apc", "\ue62a");
        expansionIcons.put("arb", "\ue643");
        expansionIcons.put("arc", "\ue657");
        expansionIcons.put("arn", "\ue613");
        expansionIcons.put("ath", "\ue65f");
        expansionIcons.put("atq", "\ue614");
        expansionIcons.put("avr", "\ue64c");
        expansionIcons.put("bbd", "\ue942");
        expansionIcons.put("bfz", "\ue699");
        expansionIcons.put("bng", "\ue651");
        expansionIcons.put("bok", "\ue635");
        expansionIcons.put("brb", "\ue660");
        expansionIcons.put("btd", "\ue661");
        expansionIcons.put("c13", "\ue65b");
        expansionIcons.put("c14", "\ue65d");
        // Prefixed codes are separate keys holding the base code's value; nothing strips a prefix
        // at lookup time, so each variant must be listed.
        expansionIcons.put("tc14", "\ue65d");
        expansionIcons.put("c15", "\ue900");
        expansionIcons.put("c16", "\ue910");
        expansionIcons.put("c17", "\ue934");
        expansionIcons.put("chk", "\ue634");
        expansionIcons.put("chr", "\ue65e");
        expansionIcons.put("cm1", "\ue65a");
        expansionIcons.put("cma", "\ue916");
        expansionIcons.put("cmd", "\ue658");
        expansionIcons.put("cns", "\ue65c");
        expansionIcons.put("cn2", "\ue904");
        expansionIcons.put("con", "\ue642");
        expansionIcons.put("csp", "\ue61b");
        expansionIcons.put("dd2", "\ue66a");
        expansionIcons.put("ddc", "\ue66b");
        expansionIcons.put("ddd", "\ue66c");
        expansionIcons.put("dde", "\ue66d");
        expansionIcons.put("ddf", "\ue66e");
        expansionIcons.put("ddg", "\ue66f");
        expansionIcons.put("ddh", "\ue670");
        expansionIcons.put("ddi", "\ue671");
        expansionIcons.put("ddj", "\ue672");
        expansionIcons.put("ddk", "\ue673");
        expansionIcons.put("ddl", "\ue674");
        expansionIcons.put("ddm", "\ue675");
        expansionIcons.put("ddn", "\ue676");
        expansionIcons.put("ddo", "\ue677");
        expansionIcons.put("ddp", "\ue698");
        expansionIcons.put("ddq", "\ue908");
        expansionIcons.put("ddr", "\ue90d");
        expansionIcons.put("dds", "\ue921");
        expansionIcons.put("ddt", "\ue933");
        expansionIcons.put("dgm", "\ue64f");
        expansionIcons.put("dis", "\ue639");
        expansionIcons.put("dka", "\ue64b");
        expansionIcons.put("dkm", "\ue662");
        expansionIcons.put("dom", "\ue93f");
        expansionIcons.put("dpa", "\ue689");
        expansionIcons.put("drb", "\ue678");
        expansionIcons.put("dst", "\ue632");
        expansionIcons.put("dtk", "\ue693");
        // Values also repeat across unrelated keys, as "ann" and "e01" show; the map stores plain
        // strings and does not check for repeats.
        expansionIcons.put("e01", "\ue92d");
        expansionIcons.put("e02", "\ue931");
        expansionIcons.put("ema", "\ue903");
        expansionIcons.put("emn", "\ue90b");
        expansionIcons.put("eve", "\ue640");
        expansionIcons.put("evg", "\ue669");
        expansionIcons.put("tevg", "\ue669");
        expansionIcons.put("exo", "\ue621");
        expansionIcons.put("exp", "\ue69a");
        expansionIcons.put("fem", "\ue617");
        expansionIcons.put("frf", "\ue654");
        expansionIcons.put("fut", "\ue63c");
        expansionIcons.put("gpt", "\ue638");
        expansionIcons.put("gtc", "\ue64e");
        expansionIcons.put("h09", "\ue67f");
        expansionIcons.put("h17", "\ue938");
        expansionIcons.put("hml", "\ue618");
        expansionIcons.put("hop", "\ue656");
        expansionIcons.put("hou", "\ue924");
        expansionIcons.put("ice", "\ue619");
        expansionIcons.put("ice2", "\ue925");
        expansionIcons.put("ima", "\ue935");
        expansionIcons.put("inv", "\ue628");
        expansionIcons.put("isd", "\ue64a");
        expansionIcons.put("jou", "\ue652");
        expansionIcons.put("jud", "\ue62d");
        expansionIcons.put("kld", "\ue90e");
        expansionIcons.put("ktk", "\ue653");
        expansionIcons.put("pktk", "\ue653");
        expansionIcons.put("tktk", "\ue653");
        expansionIcons.put("lea", "\ue600");
        expansionIcons.put("leb", "\ue601");
        expansionIcons.put("lgn", "\ue62f");
        expansionIcons.put("lrw", "\ue63d");
        expansionIcons.put("m10", "\ue60c");
        expansionIcons.put("m11", "\ue60d");
        expansionIcons.put("m12", "\ue60e");
        expansionIcons.put("m13", "\ue60f");
        expansionIcons.put("m14", "\ue610");
        expansionIcons.put("m15", "\ue611");
        expansionIcons.put("m19", "\ue941");
        expansionIcons.put("mbs", "\ue648");
        expansionIcons.put("md1", "\ue682");
        expansionIcons.put("me2", "\ue68e");
        expansionIcons.put("me3", "\ue68f");
        expansionIcons.put("me4", "\ue690");
        expansionIcons.put("med", "\ue68d");
        expansionIcons.put("mir", "\ue61c");
        expansionIcons.put("mm2", "\ue695");
        expansionIcons.put("mm3", "\ue912");
        expansionIcons.put("mma", "\ue663");
        expansionIcons.put("mmq", "\ue625");
        expansionIcons.put("mor", "\ue63e");
        expansionIcons.put("mp1", "\ue913");
        expansionIcons.put("mp2", "\ue922");
        expansionIcons.put("mps", "\ue913");
        expansionIcons.put("mrd", "\ue631");
        expansionIcons.put("nem", "\ue626");
        expansionIcons.put("nms", "\ue626");
        expansionIcons.put("nph", "\ue649");
        expansionIcons.put("ody", "\ue62b");
        expansionIcons.put("ogw", "\ue901");
        expansionIcons.put("ons", "\ue62e");
        expansionIcons.put("ori", "\ue697");
        expansionIcons.put("p02", "\ue665");
        expansionIcons.put("pc2", "\ue659");
        expansionIcons.put("pca", "\ue911");
        expansionIcons.put("pcy", "\ue627");
        expansionIcons.put("pd2", "\ue680");
        expansionIcons.put("pd3", "\ue681");
        expansionIcons.put("plc", "\ue63b");
        expansionIcons.put("pls", "\ue629");
        expansionIcons.put("po2", "\ue665");
        expansionIcons.put("por", "\ue664");
        expansionIcons.put("ptk", "\ue666");
        expansionIcons.put("rav", "\ue637");
        expansionIcons.put("rix", "\ue92f");
        expansionIcons.put("xrin", "\ue918");
        expansionIcons.put("roe", "\ue646");
        expansionIcons.put("rtr", "\ue64d");
        expansionIcons.put("s00", "\ue668");
        expansionIcons.put("s99", "\ue667");
        expansionIcons.put("scg", "\ue630");
        expansionIcons.put("shm", "\ue63f");
        expansionIcons.put("soi", "\ue902");
        expansionIcons.put("sok", "\ue636");
        expansionIcons.put("som", "\ue647");
        expansionIcons.put("sth", "\ue620");
        expansionIcons.put("td2", "\ue91c");
        expansionIcons.put("ths", "\ue650");
        expansionIcons.put("tmp", "\ue61f");
        expansionIcons.put("tor", "\ue62c");
        expansionIcons.put("tpr", "\ue694");
        expansionIcons.put("tsp", "\ue63a");
        expansionIcons.put("uds", "\ue624");
        expansionIcons.put("ulg", "\ue623");
        expansionIcons.put("unh", "\ue692");
        expansionIcons.put("usg", "\ue622");
        expansionIcons.put("v09", "\ue679");
        expansionIcons.put("v0x", "\ue920");
        expansionIcons.put("v10", "\ue67a");
        expansionIcons.put("v11", "\ue67b");
        expansionIcons.put("v12", "\ue67c");
        expansionIcons.put("v13", "\ue67d");
        expansionIcons.put("v14", "\ue67e");
        expansionIcons.put("v15", "\ue905");
        expansionIcons.put("v16", "\ue906");
        expansionIcons.put("v17", "\ue939");
        expansionIcons.put("vis", "\ue61d");
        expansionIcons.put("vma", "\ue696");
        expansionIcons.put("w16", "\ue907");
        expansionIcons.put("w17", "\ue923");
        expansionIcons.put("wth", "\ue61e");
        expansionIcons.put("wwk", "\ue645");
        expansionIcons.put("xln", "\ue92e");
        expansionIcons.put("zen", "\ue644");
        expansionIcons.put("bcore", "\ue612");
        expansionIcons.put("papac", "\ue92a");
        expansionIcons.put("parl", "\ue688");
        expansionIcons.put("parl2", "\ue68c");
        expansionIcons.put("past", "\ue68b");
        expansionIcons.put("pbook", "\ue68a");
        expansionIcons.put("pdep", "\ue93a");
        expansionIcons.put("pdrc", "\ue932");
        expansionIcons.put("peuro", "\ue92b");
        expansionIcons.put("pfnm", "\ue937");
        expansionIcons.put("pgru", "\ue683");
        expansionIcons.put("pheart", "\ue936");
        expansionIcons.put("pidw", "\ue92c");
        expansionIcons.put("pleaf", "\ue686");
        expansionIcons.put("pmei", "\ue687");
        expansionIcons.put("pmodo", "\ue91b");
        expansionIcons.put("pmps", "\ue919");
        expansionIcons.put("pmpu", "\ue91a");
        // "pmtg1" is also the fallback that getExpansionIcon reads for unknown codes, so removing
        // this key would make every unknown code return a null icon code.
        expansionIcons.put("pmtg1", "\ue684");
        expansionIcons.put("pmtg2", "\ue685");
        expansionIcons.put("pxbox", "\ue915");
        expansionIcons.put("psalvat05", "\ue909");
        expansionIcons.put("psalvat11", "\ue90a");
        expansionIcons.put("psega", "\ue93b");
        expansionIcons.put("psum", "\ue605");
        expansionIcons.put("ptsa", "\ue93c");
        expansionIcons.put("pz1", "\ue90c");
        expansionIcons.put("pz2", "\ue91f");
        expansionIcons.put("x2ps", "\ue928");
        expansionIcons.put("x4ea", "\ue929");
        expansionIcons.put("xcle", "\ue926");
        expansionIcons.put("xduels", "\ue91d");
        expansionIcons.put("xice", "\ue927");
        expansionIcons.put("xmods", "\ue91e");
        // "pana", "ps18" and "htr17" reuse the "pmtg1" value, so they draw the same glyph an
        // unknown code would.
        expansionIcons.put("pana", "\ue684");
        expansionIcons.put("ana", "\ue943");
        expansionIcons.put("ps18", "\ue684");
        expansionIcons.put("htr17", "\ue684");
        expansionIcons.put("protour", "\ue688");
        expansionIcons.put("oc18", "\ue946");
        expansionIcons.put("tc18", "\ue946");
        expansionIcons.put("c18", "\ue946");
        expansionIcons.put("tmed", "\ue94c");
        expansionIcons.put("prwk", "\ue94b");
        expansionIcons.put("tgrn", "\ue94b");
        expansionIcons.put("pgrn", "\ue94b");
        expansionIcons.put("grn", "\ue94b");
        expansionIcons.put("gnt", "\ue94d");
        expansionIcons.put("tuma", "\ue958");
        expansionIcons.put("puma", "\ue958");
        expansionIcons.put("uma", "\ue958");
        expansionIcons.put("pf19", "\ue687");
        expansionIcons.put("prw2", "\ue959");
        expansionIcons.put("trna", "\ue959");
        expansionIcons.put("prna", "\ue959");
        expansionIcons.put("rna", "\ue959");
        expansionIcons.put("j19", "\ue687");
        expansionIcons.put("twar", "\ue95a");
        expansionIcons.put("pwar", "\ue95a");
        expansionIcons.put("war", "\ue95a");
        expansionIcons.put("ss2", "\ue95c");
        expansionIcons.put("ppp1", "\ue687");
        expansionIcons.put("tm20", "\ue95d");
        expansionIcons.put("pm20", "\ue95d");
        expansionIcons.put("m20", "\ue95d");
        expansionIcons.put("ps19", "\ue685");
        expansionIcons.put("oc19", "\ue95f");
        expansionIcons.put("tc19", "\ue95f");
        expansionIcons.put("c19", "\ue95f");
        expansionIcons.put("grixis", "\ue924");
        expansionIcons.put("p10", "\ue685");
        expansionIcons.put("te01", "\ue92d");
        expansionIcons.put("oe01", "\ue92d");
        expansionIcons.put("pcel", "\ue685");
        expansionIcons.put("oarc", "\ue657");
        expansionIcons.put("ss1", "\ue944");
        expansionIcons.put("p07", "\ue685");
        expansionIcons.put("prix", "\ue92f");
        expansionIcons.put("trix", "\ue92f");
        expansionIcons.put("p15a", "\ue685");
        expansionIcons.put("g17", "\ue687");
        expansionIcons.put("paer", "\ue90f");
        expansionIcons.put("taer", "\ue90f");
        expansionIcons.put("pakh", "\ue914");
        expansionIcons.put("takh", "\ue914");
        expansionIcons.put("pal99", "\ue622");
        expansionIcons.put("pal00", "\ue685");
        expansionIcons.put("pal01", "\ue68c");
        expansionIcons.put("pal02", "\ue688");
        expansionIcons.put("pal03", "\ue688");
        expansionIcons.put("pal04", "\ue688");
        expansionIcons.put("pal05", "\ue688");
        expansionIcons.put("pal06", "\ue688");
        expansionIcons.put("palp", "\ue685");
        expansionIcons.put("pavr", "\ue64c");
        expansionIcons.put("tavr", "\ue64c");
        expansionIcons.put("phel", "\ue64c");
        expansionIcons.put("pbfz", "\ue699");
        expansionIcons.put("tbfz", "\ue699");
        expansionIcons.put("pss1", "\ue699");
        expansionIcons.put("pbbd", "\ue942");
        expansionIcons.put("tbbd", "\ue942");
        expansionIcons.put("pbng", "\ue651");
        expansionIcons.put("tbng", "\ue651");
        expansionIcons.put("thp2", "\ue651");
        expansionIcons.put("tbth", "\ue651");
        expansionIcons.put("pcmp", "\ue685");
        expansionIcons.put("cst", "\ue685");
        expansionIcons.put("ced", "\ue926");
        expansionIcons.put("pm19", "\ue941");
        expansionIcons.put("tm19", "\ue941");
        expansionIcons.put("g18", "\ue941");
        expansionIcons.put("plgm", "\ue685");
        expansionIcons.put("pdka", "\ue64b");
        expansionIcons.put("tdka", "\ue64b");
        expansionIcons.put("pdom", "\ue93f");
        expansionIcons.put("tdom", "\ue93f");
        expansionIcons.put("cp2", "\ue687");
        expansionIcons.put("pfrf", "\ue654");
        expansionIcons.put("tfrf", "\ue654");
        expansionIcons.put("ugin", "\ue654");
        // Codes "f01" to "f10" share one value and "f11" to "f18" another.
        expansionIcons.put("f01", "\ue688");
        expansionIcons.put("f02", "\ue688");
        expansionIcons.put("f03", "\ue688");
        expansionIcons.put("f04", "\ue688");
        expansionIcons.put("f05", "\ue688");
        expansionIcons.put("f06", "\ue688");
        expansionIcons.put("f07", "\ue688");
        expansionIcons.put("f08", "\ue688");
        expansionIcons.put("f09", "\ue688");
        expansionIcons.put("f10", "\ue688");
        expansionIcons.put("f11", "\ue687");
        expansionIcons.put("f12", "\ue687");
        expansionIcons.put("f13", "\ue687");
        expansionIcons.put("f14", "\ue687");
        expansionIcons.put("f15", "\ue687");
        expansionIcons.put("f16", "\ue687");
        expansionIcons.put("f17", "\ue687");
        expansionIcons.put("f18", "\ue687");
        expansionIcons.put("pdgm", "\ue64f");
        expansionIcons.put("tdgm", "\ue64f");
        expansionIcons.put("pdtk", "\ue693");
        expansionIcons.put("tdtk", "\ue693");
        expansionIcons.put("ptkdf", "\ue693");
        expansionIcons.put("dvd", "\ue66b");
        expansionIcons.put("tdvd", "\ue66b");
        expansionIcons.put("gvl", "\ue66c");
        expansionIcons.put("tgvl", "\ue66c");
        expansionIcons.put("jvc", "\ue66a");
        expansionIcons.put("tjvc", "\ue66a");
        expansionIcons.put("dd1", "\ue669");
        expansionIcons.put("tdd1", "\ue669");
        expansionIcons.put("cei", "\ue927");
        expansionIcons.put("fbb", "\ue603");
        expansionIcons.put("sum", "\ue603");
        expansionIcons.put("phpr", "\ue68a");
        expansionIcons.put("4bb", "\ue604");
        expansionIcons.put("tm21", "\ue960");
        expansionIcons.put("pm21", "\ue960");
        expansionIcons.put("m21", "\ue960");
        expansionIcons.put("jmp", "\ue96f");
        expansionIcons.put("zne", "\ue97a");
        expansionIcons.put("cc1", "\ue968");
        expansionIcons.put("sld", "\ue687");
        expansionIcons.put("psld", "\ue687");
        expansionIcons.put("j20", "\ue96a");
        expansionIcons.put("thb", "\ue961");
        expansionIcons.put("pthb", "\ue961");
        expansionIcons.put("vthb", "\ue961");
        expansionIcons.put("tthb", "\ue961");
        expansionIcons.put("und", "\ue96c");
        expansionIcons.put("tund", "\ue96c");
        expansionIcons.put("iko", "\ue962");
        expansionIcons.put("piko", "\ue962");
        expansionIcons.put("tiko", "\ue962");
        expansionIcons.put("slu", "\ue687");
        expansionIcons.put("2xm", "\ue96e");
        expansionIcons.put("t2xm", "\ue96e");
        expansionIcons.put("znr", "\ue963");
        expansionIcons.put("pznr", "\ue963");
        expansionIcons.put("tznr", "\ue963");
        expansionIcons.put("znc", "\ue967");
        expansionIcons.put("tznc", "\ue967");
        expansionIcons.put("cmr", "\ue969");
        expansionIcons.put("tcmr", "\ue969");
        expansionIcons.put("pj21", "\ue984");
        expansionIcons.put("khm", "\ue974");
        expansionIcons.put("pkhm", "\ue974");
        expansionIcons.put("tkhm", "\ue974");
        expansionIcons.put("khc", "\ue974");
        expansionIcons.put("tkhc", "\ue974");
        expansionIcons.put("tsr", "\ue976");
        expansionIcons.put("ttsr", "\ue976");
        expansionIcons.put("c21", "\ue97f");
        expansionIcons.put("tc21", "\ue97f");
        expansionIcons.put("stx", "\ue975");
        expansionIcons.put("pstx", "\ue975");
        expansionIcons.put("tstx", "\ue975");
        expansionIcons.put("sta", "\ue980");
        expansionIcons.put("mh1", "\ue95b");
        expansionIcons.put("tmh1", "\ue95b");
        expansionIcons.put("pmh1", "\ue95b");
        expansionIcons.put("rmh1", "\ue95b");
        expansionIcons.put("mh2", "\ue97b");
        expansionIcons.put("tmh2", "\ue97b");
        expansionIcons.put("pmh2", "\ue97b");
        expansionIcons.put("rmh2", "\ue97b");
        expansionIcons.put("afr", "\ue972");
        expansionIcons.put("pafr", "\ue972");
        expansionIcons.put("tafr", "\ue972");
        expansionIcons.put("afc", "\ue981");
        expansionIcons.put("tafc", "\ue981");
        expansionIcons.put("gn2", "\ue964");
        expansionIcons.put("tgn2", "\ue964");
        expansionIcons.put("ptg", "\ue965");
        expansionIcons.put("eld", "\ue95e");
        expansionIcons.put("teld", "\ue95e");
        expansionIcons.put("veld", "\ue95e");
        expansionIcons.put("peld", "\ue95e");
        expansionIcons.put("gk2", "\ue959");
        expansionIcons.put("tgk2", "\ue959");
        // Underscore-suffixed codes are listed one by one; lookup does not split on "_", so each
        // form must be present to avoid the fallback.
        expansionIcons.put("gk2_azoriu", "\ue959");
        expansionIcons.put("gk2_orzhov", "\ue959");
        expansionIcons.put("gk2_rakdos", "\ue959");
        expansionIcons.put("gk2_gruul", "\ue959");
        expansionIcons.put("gk2_simic", "\ue959");
        expansionIcons.put("gk1", "\ue94b");
        expansionIcons.put("tgk1", "\ue94b");
        expansionIcons.put("gk1_dimir", "\ue94b");
        expansionIcons.put("gk1_izzet", "\ue94b");
        expansionIcons.put("gk1_golgar", "\ue94b");
        expansionIcons.put("gk1_boros", "\ue94b");
        expansionIcons.put("gk1_selesn", "\ue94b");
        expansionIcons.put("ss3", "\ue96d");
        expansionIcons.put("pss3", "\ue96d");
        expansionIcons.put("gs1", "\ue945");
        expansionIcons.put("cm2", "\ue940");
        expansionIcons.put("tcm2", "\ue940");
        expansionIcons.put("ddu", "\ue93e");
        expansionIcons.put("tddu", "\ue93e");
        expansionIcons.put("a25", "\ue93d");
        expansionIcons.put("ta25", "\ue93d");
        expansionIcons.put("ust", "\ue930");
        expansionIcons.put("pust", "\ue930");
        expansionIcons.put("tust", "\ue930");
        expansionIcons.put("fwb", "\ue612");
        expansionIcons.put("leg", "\ue615");
        expansionIcons.put("legi", "\ue615");
        expansionIcons.put("drk", "\ue616");
        expansionIcons.put("drki", "\ue616");
        expansionIcons.put("ren", "\ue917");
        expansionIcons.put("van", "\ue655");
        expansionIcons.put("pvan", "\ue655");
        expansionIcons.put("ugl", "\ue691");
        expansionIcons.put("tugl", "\ue691");
        expansionIcons.put("mid", "\ue978");
        expansionIcons.put("pmid", "\ue978");
        expansionIcons.put("tmid", "\ue978");
        expansionIcons.put("vow", "\ue977");
        expansionIcons.put("pvow", "\ue977");
        expansionIcons.put("tvow", "\ue977");
        expansionIcons.put("mic", "\ue985");
        expansionIcons.put("pmic", "\ue985");
        expansionIcons.put("tmic", "\ue985");
        expansionIcons.put("voc", "\ue986");
        expansionIcons.put("pvoc", "\ue986");
        expansionIcons.put("tvoc", "\ue986");
        expansionIcons.put("cc2", "\ue987");
        expansionIcons.put("pcc2", "\ue987");
        expansionIcons.put("tcc2", "\ue987");
        expansionIcons.put("nec", "\ue98d");
        expansionIcons.put("tnec", "\ue98d");
        expansionIcons.put("neo", "\ue98c");
        expansionIcons.put("pneo", "\ue98c");
        expansionIcons.put("tneo", "\ue98c");
        expansionIcons.put("snc", "\ue98b");
        expansionIcons.put("psnc", "\ue98b");
        expansionIcons.put("tsnc", "\ue98b");
        expansionIcons.put("cbl", "\ue991");
        expansionIcons.put("clb", "\ue991");
        expansionIcons.put("tclb", "\ue991");
        expansionIcons.put("pclb", "\ue991");
        expansionIcons.put("ncc", "\ue98e");
        expansionIcons.put("pncc", "\ue98e");
        expansionIcons.put("tncc", "\ue98e");
        expansionIcons.put("xdnd", "\ue972");
        expansionIcons.put("c20", "\ue966");
        expansionIcons.put("tc20", "\ue966");
        expansionIcons.put("cmc", "\ue969");
        expansionIcons.put("mb1", "\ue971");
        expansionIcons.put("xin3", "\ue977");
        expansionIcons.put("xin4", "\ue978");
        expansionIcons.put("dmu", "\ue993");
        expansionIcons.put("pdmu", "\ue993");
        expansionIcons.put("tdmu", "\ue993");
        expansionIcons.put("dmc", "\ue994");
        expansionIcons.put("pdmc", "\ue994");
        expansionIcons.put("tdmc", "\ue994");
        expansionIcons.put("40k", "\ue998");
        expansionIcons.put("p40k", "\ue998");
        expansionIcons.put("t40k", "\ue998");
        expansionIcons.put("2x2", "\ue99c");
        expansionIcons.put("p2x2", "\ue99c");
        expansionIcons.put("t2x2", "\ue99c");
        expansionIcons.put("unf", "\ue98a");
        expansionIcons.put("tunf", "\ue98a");
        expansionIcons.put("sunf", "\ue98a");
        expansionIcons.put("uplist", "\ue971");
        expansionIcons.put("bro", "\ue99d");
        expansionIcons.put("tbro", "\ue99d");
        expansionIcons.put("brc", "\ue99e");
        expansionIcons.put("tbrc", "\ue99e");
        expansionIcons.put("brr", "\ue99f");
        expansionIcons.put("bot", "\ue9a0");
        expansionIcons.put("tbot", "\ue9a0");
        expansionIcons.put("gn3", "\ue9a1");
        expansionIcons.put("tgn3", "\ue9a1");
        expansionIcons.put("slc", "\ue687");
        expansionIcons.put("30a", "\ue9a2");
        expansionIcons.put("t30a", "\ue9a2");
        expansionIcons.put("j22", "\ue9a3");
        expansionIcons.put("dmr", "\ue9a4");
        expansionIcons.put("tdmr", "\ue9a4");
        expansionIcons.put("one", "\ue9a5");
        expansionIcons.put("tone", "\ue9a5");
        expansionIcons.put("onc", "\ue9a6");
    }

    /**
     * Fills the set-symbol table for the isPokemon() branch. "defaultIcon" is a reserved key that
     * getExpansionIcon reads for unknown codes; it shares its value with "base1", "base1s", "tk11"
     * and "baac", and many codes also have a "p"-suffixed twin with the same value.
     */
    private void loadPokemonSetIcons() {
        expansionPokemonSetIcons.put("defaultIcon", "\ue044");
        expansionPokemonSetIcons.put("base1", "\ue044");
        expansionPokemonSetIcons.put("base1s", "\ue044");
        expansionPokemonSetIcons.put("base2", "\ue001");
        expansionPokemonSetIcons.put("basep", "\ue002");
        expansionPokemonSetIcons.put("wotcp", "\ue002");
        expansionPokemonSetIcons.put("base3", "\ue003");
        expansionPokemonSetIcons.put("base4", "\ue004");
        expansionPokemonSetIcons.put("base5", "\ue005");
        expansionPokemonSetIcons.put("gym1", "\ue006");
        expansionPokemonSetIcons.put("gym2", "\ue007");
        expansionPokemonSetIcons.put("neo1", "\ue008");
        expansionPokemonSetIcons.put("neo2", "\ue009");
        expansionPokemonSetIcons.put("si1", "\ue00a");
        // This map is separate from expansionIcons, so a code present in both, such as "soi" or
        // "exp", resolves according to the active flavor.
        expansionPokemonSetIcons.put("soi", "\ue00a");
        expansionPokemonSetIcons.put("neo3", "\ue00b");
        expansionPokemonSetIcons.put("neo4", "\ue00c");
        expansionPokemonSetIcons.put("base6", "\ue00d");
        expansionPokemonSetIcons.put("legc", "\ue00d");
        expansionPokemonSetIcons.put("ecard1", "\ue00e");
        // Many codes, among them "basep", "best", "np" and "lg1", share a single value.
        expansionPokemonSetIcons.put("best", "\ue002");
        expansionPokemonSetIcons.put("exp", "\ue002");
        expansionPokemonSetIcons.put("ecard2", "\ue00f");
        expansionPokemonSetIcons.put("ecard3", "\ue010");
        expansionPokemonSetIcons.put("ex1", "\ue011");
        expansionPokemonSetIcons.put("ex1p", "\ue011");
        expansionPokemonSetIcons.put("ex2", "\ue012");
        expansionPokemonSetIcons.put("ex2p", "\ue012");
        expansionPokemonSetIcons.put("ex3", "\ue013");
        expansionPokemonSetIcons.put("ex3p", "\ue013");
        expansionPokemonSetIcons.put("np", "\ue002");
        expansionPokemonSetIcons.put("ex4", "\ue014");
        expansionPokemonSetIcons.put("ex4p", "\ue014");
        expansionPokemonSetIcons.put("ex5", "\ue017");
        expansionPokemonSetIcons.put("ex5p", "\ue017");
        expansionPokemonSetIcons.put("tk1", "\ue015");
        expansionPokemonSetIcons.put("ex6", "\ue018");
        expansionPokemonSetIcons.put("ex6p", "\ue018");
        expansionPokemonSetIcons.put("exbs", "");
        expansionPokemonSetIcons.put("pop1", "\ue019");
        expansionPokemonSetIcons.put("ex7", "\ue01a");
        expansionPokemonSetIcons.put("ex7p", "\ue01a");
        expansionPokemonSetIcons.put("ex8", "\ue01b");
        expansionPokemonSetIcons.put("ex8p", "\ue01b");
        expansionPokemonSetIcons.put("ex9", "\ue01c");
        expansionPokemonSetIcons.put("ex9p", "\ue01c");
        expansionPokemonSetIcons.put("ex10", "\ue01e");
        expansionPokemonSetIcons.put("ex10p", "\ue01e");
        expansionPokemonSetIcons.put("pop2", "\ue01d");
        expansionPokemonSetIcons.put("ex11", "\ue01f");
        expansionPokemonSetIcons.put("ex11p", "\ue01f");
        expansionPokemonSetIcons.put("ex12", "\ue020");
        expansionPokemonSetIcons.put("ex12p", "\ue020");
        expansionPokemonSetIcons.put("tk2", "\ue022");
        expansionPokemonSetIcons.put("pop3", "\ue023");
        expansionPokemonSetIcons.put("ex13", "\ue024");
        expansionPokemonSetIcons.put("ex13p", "\ue024");
        expansionPokemonSetIcons.put("ex14", "\ue026");
        expansionPokemonSetIcons.put("ex14p", "\ue026");
        expansionPokemonSetIcons.put("pop4", "\ue025");
        expansionPokemonSetIcons.put("ex15", "\ue028");
        expansionPokemonSetIcons.put("ex15p", "\ue028");
        expansionPokemonSetIcons.put("ex16", "\ue027");
        expansionPokemonSetIcons.put("ex16p", "\ue027");
        expansionPokemonSetIcons.put("pop5", "\ue029");
        expansionPokemonSetIcons.put("dp1", "\ue02a");
        expansionPokemonSetIcons.put("dp1p", "\ue02a");
        expansionPokemonSetIcons.put("dpp", "\ue002");
        expansionPokemonSetIcons.put("dp2", "\ue02b");
        expansionPokemonSetIcons.put("dp2p", "\ue02b");
        expansionPokemonSetIcons.put("tk3", "\ue02c");
        expansionPokemonSetIcons.put("pop6", "\ue02e");
        expansionPokemonSetIcons.put("dp3", "\ue02f");
        expansionPokemonSetIcons.put("dp3p", "\ue02f");
        expansionPokemonSetIcons.put("dp4", "\ue030");
        expansionPokemonSetIcons.put("dp4p", "\ue030");
        expansionPokemonSetIcons.put("pop7", "\ue031");
        expansionPokemonSetIcons.put("dp5", "\ue032");
        expansionPokemonSetIcons.put("dp5p", "\ue032");
        expansionPokemonSetIcons.put("dp6", "\ue033");
        expansionPokemonSetIcons.put("dp6p", "\ue033");
        expansionPokemonSetIcons.put("pop8", "\ue035");
        expansionPokemonSetIcons.put("dp7", "\ue034");
        expansionPokemonSetIcons.put("dp7p", "\ue034");
        expansionPokemonSetIcons.put("vm", "\ue002");
        expansionPokemonSetIcons.put("lg1", "\ue002");
        expansionPokemonSetIcons.put("pl1", "\ue036");
        expansionPokemonSetIcons.put("pl1p", "\ue036");
        expansionPokemonSetIcons.put("pop9", "\ue037");
        expansionPokemonSetIcons.put("pl2", "\ue038");
        expansionPokemonSetIcons.put("pl2p", "\ue038");
        expansionPokemonSetIcons.put("pl3", "\ue039");
        expansionPokemonSetIcons.put("pl3p", "\ue039");
        expansionPokemonSetIcons.put("pl4", "\ue03a");
        expansionPokemonSetIcons.put("pl4p", "\ue03a");
        expansionPokemonSetIcons.put("ru1", "\ue087");
        expansionPokemonSetIcons.put("lg2", "\ue002");
        expansionPokemonSetIcons.put("hgss1", "\ue03b");
        expansionPokemonSetIcons.put("hgssp", "\ue03b");
        expansionPokemonSetIcons.put("hgss1p", "\ue03b");
        expansionPokemonSetIcons.put("hsp", "\ue002");
        expansionPokemonSetIcons.put("tk4", "\ue03c");
        expansionPokemonSetIcons.put("hgss2", "\ue03e");
        expansionPokemonSetIcons.put("hgss2p", "\ue03e");
        expansionPokemonSetIcons.put("hgss3", "\ue03f");
        expansionPokemonSetIcons.put("hgss3p", "\ue03f");
        expansionPokemonSetIcons.put("hgss4", "\ue040");
        expansionPokemonSetIcons.put("hgss4p", "\ue040");
        expansionPokemonSetIcons.put("lg3", "\ue002");
        expansionPokemonSetIcons.put("col1", "\ue041");
        expansionPokemonSetIcons.put("col1p", "\ue041");
        expansionPokemonSetIcons.put("bwp", "\ue002");
        expansionPokemonSetIcons.put("bw1", "\ue042");
        expansionPokemonSetIcons.put("bw1p", "\ue042");
        expansionPokemonSetIcons.put("mcd11", "\ue0aa");
        expansionPokemonSetIcons.put("tk5", "\ue045");
        expansionPokemonSetIcons.put("bw2", "\ue043");
        expansionPokemonSetIcons.put("bw2p", "\ue043");
        expansionPokemonSetIcons.put("bw3", "\ue046");
        expansionPokemonSetIcons.put("bw3p", "\ue046");
        expansionPokemonSetIcons.put("bw4", "\ue047");
        expansionPokemonSetIcons.put("bw4p", "\ue047");
        expansionPokemonSetIcons.put("bw5", "\ue048");
        expansionPokemonSetIcons.put("bw5p", "\ue048");
        expansionPokemonSetIcons.put("mcd12", "\ue0ab");
        expansionPokemonSetIcons.put("bw6", "\ue049");
        expansionPokemonSetIcons.put("bw6p", "\ue049");
        expansionPokemonSetIcons.put("dv1", "\ue04a");
        expansionPokemonSetIcons.put("dv1p", "\ue04a");
        expansionPokemonSetIcons.put("bw7", "\ue04b");
        expansionPokemonSetIcons.put("bw7p", "\ue04b");
        expansionPokemonSetIcons.put("lg4", "\ue002");
        expansionPokemonSetIcons.put("bw8", "\ue04c");
        expansionPokemonSetIcons.put("bw8p", "\ue04c");
        expansionPokemonSetIcons.put("bw9", "\ue04d");
        expansionPokemonSetIcons.put("bw9p", "\ue04d");
        expansionPokemonSetIcons.put("bw10", "\ue04e");
        expansionPokemonSetIcons.put("bw10p", "\ue04e");
        expansionPokemonSetIcons.put("xyp", "\ue002");
        expansionPokemonSetIcons.put("bw11", "\ue04f");
        expansionPokemonSetIcons.put("bw11p", "\ue04f");
        expansionPokemonSetIcons.put("xy0", "\ue050");
        expansionPokemonSetIcons.put("xy0p", "\ue050");
        expansionPokemonSetIcons.put("lg5", "\ue002");
        expansionPokemonSetIcons.put("xy1", "\ue051");
        expansionPokemonSetIcons.put("xy1p", "\ue051");
        expansionPokemonSetIcons.put("tk6", "\ue053");
        expansionPokemonSetIcons.put("xy2", "\ue052");
        expansionPokemonSetIcons.put("xy2p", "\ue052");
        expansionPokemonSetIcons.put("mcd13", "\ue0ac");
        expansionPokemonSetIcons.put("mcd14", "\ue0ad");
        expansionPokemonSetIcons.put("xy3", "\ue055");
        expansionPokemonSetIcons.put("xy3p", "\ue055");
        expansionPokemonSetIcons.put("tk7", "\ue058");
        expansionPokemonSetIcons.put("xy4", "\ue056");
        expansionPokemonSetIcons.put("xy4p", "\ue056");
        expansionPokemonSetIcons.put("lg6", "\ue002");
        expansionPokemonSetIcons.put("xy5", "\ue059");
        expansionPokemonSetIcons.put("xy5p", "\ue059");
        expansionPokemonSetIcons.put("dc1", "\ue05a");
        expansionPokemonSetIcons.put("tk8", "\ue05b");
        expansionPokemonSetIcons.put("xy6", "\ue05c");
        expansionPokemonSetIcons.put("xy6p", "\ue05c");
        expansionPokemonSetIcons.put("xy7", "\ue05d");
        expansionPokemonSetIcons.put("xy7p", "\ue05d");
        expansionPokemonSetIcons.put("mcd15", "\ue0ae");
        expansionPokemonSetIcons.put("xy8", "\ue05e");
        expansionPokemonSetIcons.put("xy8p", "\ue05e");
        expansionPokemonSetIcons.put("lg7", "\ue002");
        expansionPokemonSetIcons.put("xy9", "\ue05f");
        expansionPokemonSetIcons.put("xy9p", "\ue05f");
        expansionPokemonSetIcons.put("g1", "\ue060");
        expansionPokemonSetIcons.put("g1p", "\ue060");
        expansionPokemonSetIcons.put("tk9", "\ue061");
        expansionPokemonSetIcons.put("xy10", "\ue063");
        expansionPokemonSetIcons.put("xy10p", "\ue063");
        expansionPokemonSetIcons.put("xy11", "\ue064");
        expansionPokemonSetIcons.put("xy11p", "\ue064");
        expansionPokemonSetIcons.put("mcd16", "\ue0af");
        expansionPokemonSetIcons.put("xy12", "\ue065");
        expansionPokemonSetIcons.put("xy12p", "\ue065");
        expansionPokemonSetIcons.put("lg8", "\ue002");
        expansionPokemonSetIcons.put("sm1", "\ue066");
        expansionPokemonSetIcons.put("sm1p", "\ue066");
        expansionPokemonSetIcons.put("smp", "\ue002");
        expansionPokemonSetIcons.put("sm1e", "\ue066");
        expansionPokemonSetIcons.put("tk10", "\ue068");
        expansionPokemonSetIcons.put("sm2", "\ue069");
        expansionPokemonSetIcons.put("sm2p", "\ue069");
        expansionPokemonSetIcons.put("mcd17", "\ue0b0");
        expansionPokemonSetIcons.put("sm3", "\ue06a");
        expansionPokemonSetIcons.put("sm3p", "\ue06a");
        expansionPokemonSetIcons.put("sm35", "\ue06b");
        expansionPokemonSetIcons.put("sm35p", "\ue06b");
        expansionPokemonSetIcons.put("sm4", "\ue06c");
        expansionPokemonSetIcons.put("sm4p", "\ue06c");
        expansionPokemonSetIcons.put("lg9", "\ue002");
        expansionPokemonSetIcons.put("sm5", "\ue06d");
        expansionPokemonSetIcons.put("sm5p", "\ue06d");
        expansionPokemonSetIcons.put("sm6", "\ue06e");
        expansionPokemonSetIcons.put("sm6p", "\ue06e");
        expansionPokemonSetIcons.put("mcd18", "\ue0b1");
        expansionPokemonSetIcons.put("fmcd18", "\ue0b1");
        expansionPokemonSetIcons.put("tk11", "\ue044");
        expansionPokemonSetIcons.put("sm7", "\ue06f");
        expansionPokemonSetIcons.put("sm7p", "\ue06f");
        expansionPokemonSetIcons.put("sm75", "\ue070");
        expansionPokemonSetIcons.put("sm75p", "\ue070");
        expansionPokemonSetIcons.put("sm8", "\ue071");
        expansionPokemonSetIcons.put("sm8p", "\ue071");
        expansionPokemonSetIcons.put("sm9", "\ue072");
        expansionPokemonSetIcons.put("sm9p", "\ue072");
        expansionPokemonSetIcons.put("sm9e", "\ue072");
        expansionPokemonSetIcons.put("det1", "\ue073");
        expansionPokemonSetIcons.put("sm10", "\ue074");
        expansionPokemonSetIcons.put("sm10p", "\ue074");
        expansionPokemonSetIcons.put("sm11", "\ue075");
        expansionPokemonSetIcons.put("sm11p", "\ue075");
        expansionPokemonSetIcons.put("sm115", "\ue076");
        expansionPokemonSetIcons.put("sma", "\ue08a");
        expansionPokemonSetIcons.put("mcd19", "\ue0b2");
        expansionPokemonSetIcons.put("fmcd19", "\ue0b2");
        expansionPokemonSetIcons.put("sm12", "\ue077");
        expansionPokemonSetIcons.put("sm12p", "\ue077");
        expansionPokemonSetIcons.put("swshp", "\ue002");
        expansionPokemonSetIcons.put("swsh1", "\ue078");
        expansionPokemonSetIcons.put("swsh1e", "\ue078");
        expansionPokemonSetIcons.put("swsh1p", "\ue078");
        expansionPokemonSetIcons.put("swsh2", "\ue079");
        expansionPokemonSetIcons.put("swsh2p", "\ue079");
        expansionPokemonSetIcons.put("swsh3", "\ue07a");
        expansionPokemonSetIcons.put("swsh3p", "\ue07a");
        expansionPokemonSetIcons.put("futsal20", "\ue086");
        expansionPokemonSetIcons.put("swsh35", "\ue07b");
        expansionPokemonSetIcons.put("swsh4", "\ue07c");
        expansionPokemonSetIcons.put("swsh4p", "\ue07c");
        expansionPokemonSetIcons.put("swsh45", "\ue07d");
        expansionPokemonSetIcons.put("swsh45p", "\ue07d");
        expansionPokemonSetIcons.put("swsh5", "\ue07e");
        expansionPokemonSetIcons.put("swsh5p", "\ue07e");
        expansionPokemonSetIcons.put("swsh6", "\ue07f");
        expansionPokemonSetIcons.put("swsh6p", "\ue07f");
        expansionPokemonSetIcons.put("swsh7", "\ue080");
        expansionPokemonSetIcons.put("swsh7p", "\ue080");
        expansionPokemonSetIcons.put("mcd21", "\ue0b3");
        expansionPokemonSetIcons.put("baac", "\ue044");
        expansionPokemonSetIcons.put("swsh8", "\ue081");
        expansionPokemonSetIcons.put("swsh8p", "\ue081");
        expansionPokemonSetIcons.put("swsh10", "\ue084");
        expansionPokemonSetIcons.put("swsh10p", "\ue084");
        expansionPokemonSetIcons.put("pgo", "\ue083");
        expansionPokemonSetIcons.put("swsh9", "\ue082");
        expansionPokemonSetIcons.put("swsh9e", "\ue082");
        expansionPokemonSetIcons.put("swsh9p", "\ue082");
        expansionPokemonSetIcons.put("cel25", "\ue085");
        // "ec3" and "ecard3" store the same value; put order only matters when a key repeats, so
        // aliases may be added anywhere in this method.
        expansionPokemonSetIcons.put("ec3", "\ue010");
        expansionPokemonSetIcons.put("ec2", "\ue088");
        expansionPokemonSetIcons.put("ec1", "\ue089");
        expansionPokemonSetIcons.put("col", "\ue041");
        expansionPokemonSetIcons.put("colp", "\ue041");
        expansionPokemonSetIcons.put("ru", "\ue087");
        // "lg06" and "lg6" are distinct keys with different values, since lookup compares whole
        // strings.
        expansionPokemonSetIcons.put("lg06", "\ue08b");
        expansionPokemonSetIcons.put("lg07", "\ue08b");
        expansionPokemonSetIcons.put("lg08", "\ue08b");
        expansionPokemonSetIcons.put("lg10", "\ue08b");
        expansionPokemonSetIcons.put("lg11", "\ue08b");
        expansionPokemonSetIcons.put("pw00", "\ue08c");
        expansionPokemonSetIcons.put("pw10", "\ue08c");
        expansionPokemonSetIcons.put("bk08", "\ue08d");
        expansionPokemonSetIcons.put("bk09", "\ue08d");
        expansionPokemonSetIcons.put("mcd22", "\ue08e");
        expansionPokemonSetIcons.put("tot", "\ue08f");
        expansionPokemonSetIcons.put("swsh11", "\ue090");
        expansionPokemonSetIcons.put("swsh11p", "\ue090");
        expansionPokemonSetIcons.put("swsh12", "\ue091");
        expansionPokemonSetIcons.put("crz", "\ue09c");
    }

    /**
     * Builds an ExpansionIconModel from a set code and a rarity letter. The glyph comes from the
     * active flavor's set table with a fixed fallback key, and the colours depend only on rarity;
     * for example getExpansionIcon("KTK", "R") misses the lower-case table, takes the "pmtg1"
     * glyph, and gets fill #A58E4A with a black border.
     */
    public ExpansionIconModel getExpansionIcon(String cardSetCode, String rarity) {
        // A new model is built on every call, so callers can change it without touching any shared
        // state.
        ExpansionIconModel iconModel = new ExpansionIconModel();
        // The flavor check picks the table; the rarity colours below are the same for both
        // flavors.
        if (FlavorUtilsKt.isPokemon()) {
            // Looks the code up twice, once to test for null and once to use; a null code also
            // misses because no null key is stored, so it gets the "defaultIcon" value.
            String icon = expansionPokemonSetIcons.get(cardSetCode) == null ? expansionPokemonSetIcons.get("defaultIcon") : expansionPokemonSetIcons.get(cardSetCode);
            iconModel.setIconCode(icon);
        } else {
            // Unknown or null codes take the "pmtg1" entry rather than a null icon code, as long
            // as setup() has run.
            String icon = expansionIcons.get(cardSetCode) == null ? expansionIcons.get("pmtg1") : expansionIcons.get(cardSetCode);
            iconModel.setIconCode(icon);
        }

        int rarityColor;
        int borderColor;

        // Null becomes "" because a switch on a null String throws NullPointerException; "" then
        // lands in the default case.
        if (rarity == null) rarity = "";

        // Matching is case-sensitive: only "M", "R" and "U" get a black border, and anything else,
        // including "m" or "C", takes the default.
        switch (rarity) {
            case "M":
                rarityColor = Color.parseColor("#BF4427");
                borderColor = Color.BLACK;
                break;
            case "R":
                rarityColor = Color.parseColor("#A58E4A");
                borderColor = Color.BLACK;
                break;
            case "U":
                rarityColor = Color.parseColor("#707883");
                borderColor = Color.BLACK;
                break;
            // The default pairs a near-black fill with a white border, the inverse of the three
            // named rarities.
            default:
                rarityColor = Color.parseColor("#1A1718");
                borderColor = Color.WHITE;
                break;
        }

        iconModel.setRarityColor(rarityColor);
        iconModel.setBorderColor(borderColor);
        return iconModel;
    }

    /**
     * Replaces {key} tokens with one glyph each from R.font.pokemon_tcg_symbols, looking keys up
     * in the symbol table of the isPokemon() flavor only. Each replacement is the glyph plus one
     * space, carrying typeface, colour and size spans, so "{Fi}" (four characters) becomes "R"
     * followed by a space. On NullPointerException or IndexOutOfBoundsException the untouched
     * input string is returned, dropping any replacements already made.
     */
    private CharSequence getTextWithIconsPokemon(Context context, String text) {
        try {
            // Loaded once per call and shared by every span created in the loop.
            final Typeface typeface = ResourcesCompat.getFont(context, R.font.pokemon_tcg_symbols);
            // The builder starts as a copy of the plain text and is edited in place, so positions
            // shift after each replacement.
            SpannableStringBuilder spannable = new SpannableStringBuilder(text);

            // Each {key} token is swapped for its symbol glyph; unknown keys are left as they are
            Pattern pattern = Pattern.compile("\\{(.*?)\\}");
            Matcher m = pattern.matcher(text);
            while (m.find()) {
                // Group 1 is the text between the braces; the reluctant pattern stops at the first
                // closing brace, so "{Fi}{Wa}" yields "Fi" and then "Wa" rather than one long key.
                String key = m.group(1);

                // The exact key is tried first; only a miss triggers the retry with
                // StringHelper.getPascalCaseName.
                if (!pokemonIcons.containsKey(key)) {
                    key = StringHelper.getPascalCaseName(key);

                    // If the converted key also misses, the loop moves past this token without
                    // editing the builder, so the token stays in the output with its braces.
                    if (!pokemonIcons.containsKey(key)) {
                        continue;
                    }
                }

                ManaIconModel icon = pokemonIcons.get(key);
                if (icon != null) {
                    // Every text in this table is one character, which the spans below rely on by
                    // covering index 0 to 1.
                    Spannable iconMana = new SpannableString(icon.getText());
                    SpannableStringBuilder manaIconBuilder = new SpannableStringBuilder("");
                    // Passes -1 and false to CustomTypefaceSpan; the drawn size is set separately
                    // by the AbsoluteSizeSpan below.
                    iconMana.setSpan(new CustomTypefaceSpan("", typeface, -1, false), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The first colour is parsed here at draw time, and a string Color.parseColor
                    // cannot read throws an exception the catch below does not list.
                    iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(icon.getFirstColor())), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // A stored size of -1 becomes 20; the second argument true makes
                    // AbsoluteSizeSpan read the number as dip, so the enabled and disabled entries
                    // draw at 30 dip.
                    iconMana.setSpan(new AbsoluteSizeSpan(icon.getFontSize() == -1 ? 20 : icon.getFontSize(), true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The appended space separates neighbouring icons; the spans end at index 1,
                    // so the space itself stays unstyled.
                    spannable.replace(m.start(), m.end(), manaIconBuilder.append(iconMana).append(" "));
                } else {
                    spannable.replace(m.start(), m.end(), key);
                }
                // The matcher is rebuilt on the edited text because m.start() and m.end() refer to
                // the string it was created from, and the old matcher would point at shifted
                // positions after a replace. Scanning restarts at index 0; tokens skipped by
                // continue are found and skipped again, so the loop ends once every known token
                // has been replaced.
                m = pattern.matcher(spannable.toString());
            }

            return spannable;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            // Returns the raw string rather than the partly built spannable, so a failure drops
            // every icon in the text.
            return text;
        }
    }

    /**
     * Returns the stored model for a raw key from the active flavor's table, checked in the order
     * isPokemon(), then isFaB(), then the general table; braces are not stripped, and an unknown
     * key gives null.
     */
    public ManaIconModel getManaIconFromKey(String key) {
        if (FlavorUtilsKt.isPokemon()) {
            return pokemonIcons.get(key);
        } else if (FlavorUtilsKt.isFaB()) {
            return fabIcons.get(key);
        }

        return manaIcons.get(key);
    }

    /**
     * Entry point for icon text: the isPokemon() flavor takes its own builder, which uses a
     * different table, font and spacing, and every other flavor shares getTextWithIconsAll.
     */
    public CharSequence getTextWithIcons(Context context, String text) {
        if (FlavorUtilsKt.isPokemon()) {
            return getTextWithIconsPokemon(context, text);
        }

        return getTextWithIconsAll(context, text);
    }

    /**
     * Replaces {key} tokens with coloured glyph text from the isFaB() table or the general table.
     * Unlike the builder for the isPokemon() flavor, an unknown key is replaced by its bare text,
     * so "{foo}" becomes "foo"; a known key's text is styled according to its length, as set out
     * in loadManaIcons.
     */
    private CharSequence getTextWithIconsAll(Context context, String text) {
        try {
            SpannableStringBuilder spannable;
            Typeface typeface;

            // A local copy of the chosen table, so the loop reads a single map whatever the
            // flavor.
            Map<String, ManaIconModel> supportIcons = new HashMap<>();

            if (FlavorUtilsKt.isFaB()) {
                // Newlines become <br> before HTML parsing, since Html.fromHtml treats a raw
                // newline as ordinary whitespace and the line breaks would otherwise be lost.
                text = text.replaceAll("\\n", "<br>");
                // The spannable starts from the parsed HTML, so markup in the source becomes spans
                // and the brace tokens are matched against the rendered text, not the tags.
                spannable = new SpannableStringBuilder(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));
                typeface = ResourcesCompat.getFont(context, R.font.fab);
                supportIcons.putAll(fabIcons);
            } else {
                // Text outside the isFaB() flavor is used as is, with no HTML parsing, and drawn
                // with R.font.tiago_symbols.
                typeface = ResourcesCompat.getFont(context, R.font.tiago_symbols);
                spannable = new SpannableStringBuilder(text);
                supportIcons.putAll(manaIcons);
            }

            Spannable iconMana;

            Pattern pattern = Pattern.compile("\\{(.*?)\\}");
            // The first matcher reads the spannable itself; after each replacement it is rebuilt
            // on spannable.toString(), so its positions always match the current content.
            Matcher m = pattern.matcher(spannable);

            while (m.find()) {
                String key = m.group(1);
                // Lookup uses the whole token text, so "{W/U}" and "{WU}" each hit their own entry
                // from loadManaIcons.
                ManaIconModel icon = supportIcons.get(key);
                if (icon != null) {

                    String firstColor;
                    String secondColor;
                    iconMana = new SpannableString(icon.getText());
                    if (iconMana.length() == 1) {
                        // The two spaces put a gap before the glyph; for example "{E}" becomes
                        // three characters, two spaces and then "v" in black.
                        SpannableStringBuilder manaIconBuilder = new SpannableStringBuilder("  ");
                        firstColor = icon.getFirstColor();
                        // A missing first colour falls back to black instead of throwing.
                        int colorCode = firstColor != null ? Color.parseColor(icon.getFirstColor()) : Color.BLACK;
                        iconMana.setSpan(new ForegroundColorSpan(colorCode), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The typeface span gets the stored size and a flag that is true only when
                        // isFaB() is true.
                        iconMana.setSpan(new CustomTypefaceSpan("", typeface, icon.getFontSize(), FlavorUtilsKt.isFaB()), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Only the glyph carries spans; the two leading spaces stay unstyled.
                        spannable.replace(m.start(), m.end(), manaIconBuilder.append(iconMana));
                    } else if (iconMana.length() == 5) {
                        // Five-glyph icons carry two colours
                        iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        firstColor = icon.getFirstColor();
                        // For "{W/U}" the text "C[W/d" gets white #fffccc here at glyph 1 and blue
                        // #9cd9fa at glyph 3 below, with glyphs 0, 2 and 4 black.
                        iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(firstColor)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        secondColor = icon.getSecondColor();
                        iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(secondColor)), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // One typeface span covers all five characters with the stored size, which
                        // is 90 for the cost icons of the isFaB() table.
                        iconMana.setSpan(new CustomTypefaceSpan("", typeface, icon.getFontSize(), FlavorUtilsKt.isFaB()), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Multi-character icons get no leading spaces, unlike the one-character
                        // branch.
                        spannable.replace(m.start(), m.end(), iconMana);
                    } else {
                        // Fallback for every other length, including three-character texts such as
                        // "Oow" and longer ones such as "Oo    ": only glyphs 0 to 2 receive
                        // colour and typeface.
                        iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        firstColor = icon.getFirstColor();
                        iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(firstColor)), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        // Characters past index 2 keep the surrounding text's font, so for "{M}"
                        // the trailing spaces of its six-character text stay unstyled.
                        iconMana.setSpan(new CustomTypefaceSpan("", typeface, icon.getFontSize(), FlavorUtilsKt.isFaB()), 0, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        spannable.replace(m.start(), m.end(), iconMana);
                    }
                } else {
                    // Unknown keys are written back without their braces, so "{foo}" shows as
                    // "foo" and the rescan moves past it.
                    spannable.replace(m.start(), m.end(), key);
                }
                // Rebuilding restarts the search at index 0; no stored icon text contains a brace,
                // so a replaced icon is never matched again.
                m = pattern.matcher(spannable.toString());
            }

            return spannable;
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            // On either caught exception the input string is returned without spans.
            return text;
        }
    }


    /**
     * Turns a string of {key} tokens into just the coloured icon texts, always from the general
     * table whatever the flavor, and joins them with TextUtils.concat. Characters outside the
     * braces are dropped and no typeface span is set, so the font of the view showing the result
     * decides the look; for "{2}{W}" the result is "Oo2" with gray at glyph 1 followed by "Oow"
     * with white at glyph 1.
     */
    public CharSequence getManaIcons(String text) {
        // Kept as a CharSequence so the catch can return the input unchanged.
        CharSequence originalText = text;
        try {
            // Each styled icon is collected here in token order, and only icons are added.
            List<CharSequence> spannables = new ArrayList<>();

            Pattern pattern = Pattern.compile("\\{(.*?)\\}");
            // Unlike the builders, the matcher is never rebuilt, because the input text is only
            // read and never edited.
            Matcher m = pattern.matcher(text);

            Spannable iconMana;
            while (m.find()) {
                String key = m.group(1);

                // An unknown key makes get return null and getText throw NullPointerException,
                // which the catch turns into the unstyled input.
                iconMana = new SpannableString(manaIcons.get(key).getText());

                // Same five-glyph colouring as getTextWithIconsAll: black, first colour, black,
                // second colour, black.
                if (iconMana.length() == 5) {
                    iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(manaIcons.get(key).getFirstColor())), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(manaIcons.get(key).getSecondColor())), 3, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 4, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else if (iconMana.length() == 1) {
                    // One-character texts get only the first colour and no leading spaces, unlike
                    // getTextWithIconsAll; for example "{E}" gives "v" in black.
                    iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(manaIcons.get(key).getFirstColor())), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // Every other length: glyph 0 black and glyph 1 the first colour.
                    iconMana.setSpan(new ForegroundColorSpan(Color.BLACK), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    iconMana.setSpan(new ForegroundColorSpan(Color.parseColor(manaIcons.get(key).getFirstColor())), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Glyph 2 is Color.GRAY when the input text contains "disabled" anywhere and
                    // black otherwise; for "{Rdisabled}{G}" both icons get a gray glyph 2.
                    iconMana.setSpan(new ForegroundColorSpan(
                            text.contains("disabled") ? Color.GRAY : Color.BLACK
                    ), 2, 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                spannables.add(iconMana);
            }

            // TextUtils.concat keeps the spans of each part; with no tokens the list is empty and
            // so is the result.
            return TextUtils.concat(spannables.toArray(new CharSequence[spannables.size()]));
        } catch (NullPointerException e) {
            // Only NullPointerException is caught here; an IndexOutOfBoundsException or a colour
            // string that Color.parseColor cannot read propagates to the caller.
            return originalText;
        }
    }
}
