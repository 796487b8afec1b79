/*
 * Turns a typed advanced card search into a readable description and two SQL statements: a paged
 * card select and a matching count. process runs the steps in a fixed order. getQueryObj splits
 * the text into QueryObj tokens and checks parentheses and quotes. setSyntaxObj splits each term
 * into tag, comparison and value, and validateSyntaxObj turns each term into a SQL fragment or
 * drops it with an error. cleanQueryObject then repairs the operators and parentheses, and
 * getAdvancedSearchQuery joins the fragments. Outcomes go back through the OnAdvResult callback;
 * the shared instance holds no per-search state.
 */
package com.cytevo.manager.business.advsearch.helper;

import android.text.TextUtils;
import android.util.Pair;

import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.business.model.QueryObj;
import com.cytevo.manager.business.model.QueryObj.Syntax;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Every method works on the token list passed in and mutates it in place, so results depend only
 * on the input string.
 */
public class AdvSearchHelper {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AdvSearchHelper INSTANCE = null;

    /**
     * Allowed numeric comparisons for hp and retreat. listContainsValue skips the "Select" entry,
     * so only the six operators can match.
     */
    public static final String[] COLOR_COMP_LIST = new String[]{"Select","=", ">", "<", ">=", "<=", "!="};

    /**
     * Colour letters accepted by the colour keyword; each matches the color field of one ColorEnum
     * entry. A colour value is valid only if removing all of these letters leaves nothing.
     */
    public static final String[] COLOR_LIST = new String[]{"l", "r", "w", "p", "d", "f", "c", "m", "g", "y", "n"};

    /**
     * Format names for the formats keyword, matched ignoring case ("Select" never matches). The
     * name also becomes a column: "Gym Leader" gives GYMLEADERSTATUSKEY.
     */
    public static final String[] FORMAT_LIST = new String[]{"Select","Standard", "Expanded", "Gym Leader"};

    /**
     * Lazily creates the single instance; the class keeps no per-search fields, so the same
     * instance serves every search.
     */
    public static AdvSearchHelper getInstance() {
        if (INSTANCE == null)
            INSTANCE = new AdvSearchHelper();

        return INSTANCE;
    }

    /**
     * Private so instances come only from getInstance.
     */
    private AdvSearchHelper() {

    }

    /**
     * Reports through resultQuery: hasError with messages when tokenizing or validation fails,
     * otherwise onResult with the description and both queries. Any exception along the way is
     * logged as non-fatal and reported as a single error message.
     */
    public void process(String jsonString, OnAdvResult resultQuery) {
        try {

            // first holds tokenizing errors (unbalanced parentheses, open quote); second holds the
            // tokens, which later steps edit in place.
            final Pair<List<String>, List<QueryObj>> errorList = getQueryObj(jsonString);

            if (!errorList.first.isEmpty()) {
                resultQuery.hasError(errorList.first);
                return;
            }

            // Must run before validation, which reads the Syntax attached to each term token.
            setSyntaxObj(errorList.second);

            final List<String> validateErrors = validateSyntaxObj(errorList.second);

            if (!validateErrors.isEmpty()) {
                resultQuery.hasError(validateErrors);
                return;
            }

            // Runs after validation because removing invalid terms can leave operators or
            // parentheses dangling, which this pass drops or repairs.
            cleanQueryObject(errorList.second);

            Pair<String, String> queryString = getAdvancedSearchQuery(errorList.second);

            // The description starts with an unformatted %d, left for the receiver to fill with
            // the card count.
            resultQuery.onResult(getUserString(errorList.second), queryString.first, queryString.second);

        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
            resultQuery.hasError(new ArrayList<>(Collections.singleton("Unexpected error found:\n" + ex.getLocalizedMessage())));
        }
    }

    /**
     * Appends each token's user string after a fixed prefix. For [name "pika", and, hp > 60] it
     * gives "%d card(s) where the name includes "pika" and the HP > "60"".
     */
    private String getUserString(List<QueryObj> queryObjs) {
        final StringBuilder strBuilder = new StringBuilder();

        strBuilder.append("%d card(s) where");

        for (QueryObj queryObj : queryObjs) {
            strBuilder.append(" ").append(queryObj.getUserString());
        }

        return strBuilder.toString();
    }

    /**
     * Builds the WHERE body with one token per line: terms contribute their SQL fragment, while
     * operator and parenthesis tokens, which have no Syntax, are copied verbatim. It returns the
     * paged select first and the count second.
     */
    private Pair<String, String> getAdvancedSearchQuery(List<QueryObj> queryObjs) {
        final StringBuilder strBuilder = new StringBuilder();

        for (QueryObj queryObj : queryObjs) {
            if (queryObj.getSyntax() != null) {
                final String tag = queryObj.getSyntax().getTag().toLowerCase(Locale.ROOT);
                // Negated terms are wrapped in not (...), except type terms, whose fragment
                // already holds "not like" and "and" from validateSyntaxObj.
                if (queryObj.getSyntax().isNegate() && !tag.equals("type") && !tag.equals("t")) {
                    strBuilder.append("not (").append(queryObj.getSyntax().getQueryStr()).append(")\n");
                } else {
                    strBuilder.append(queryObj.getSyntax().getQueryStr()).append("\n");
                }
            } else {
                strBuilder.append(queryObj.getStr()).append("\n");
            }
        }

        // With no tokens left, for example an empty search or one whose terms were all rejected,
        // the always-true condition keeps the WHERE clause valid and matches every card.
        if (strBuilder.toString().isEmpty()) {
            strBuilder.append(" 1 = 1");
        }

        // The select has four placeholders in order: language for LAYOUTINFO_MULA, language for
        // POKEMONFILTERS_MULA, limit, offset. The count query has only the language placeholder
        // and counts distinct physical cards under the same condition.
        return Pair.create(" select lim.*," +
                "         e.NAME as e_NAME, e.CODE as e_CODE," +
                "         l.NUMBERSTR as NUMBERSTR, l.ID as LAYOUTID, l.BLURHASH as BLURHASH, l.BLURHASHFULLCARD as BLURHASHFULLCARD" +
                "      from LAYOUTINFO_MULA as lim" +
                "      inner join LAYOUTINFO as li on lim.FK_LAYOUTINFO_ID = li.ID and lim.LANGUAGE = ?" +
                "      inner join LAYOUT as l on l.FK_LAYOUTINFO_ID = li.ID" +
                "      inner join EXPANSION as e on e.ID = l.FK_EXPANSION_ID" +
                "  where l.FK_PHYSICALCARD_ID in" +
                "      (" +
                "      select f.FK_PHYSICALCARD_ID from POKEMONFILTERS as f" +
                "          inner join POKEMONFILTERS_MULA as fm on f.id = fm.FK_POKEMONFILTERS_ID and fm.LANGUAGE = ?" +
                "          inner join EXPANSION as e on f.FK_EXPANSION_ID = e.ID" +
                "          inner join RARITY as r on r.ID = f.FK_RARITY_ID" +
                "          where ( " + strBuilder + " )" +
                "      )" +
                "  order by lim.TOPLEFT ASC" +
                "  limit ? OFFSET ? ",

                " select count(DISTINCT f.FK_PHYSICALCARD_ID) as TOTALCARDS from POKEMONFILTERS as f" +
                        "      inner join POKEMONFILTERS_MULA as fm on f.id = fm.FK_POKEMONFILTERS_ID and fm.LANGUAGE = ?" +
                        "      inner join EXPANSION as e on f.FK_EXPANSION_ID = e.ID" +
                        "      inner join RARITY as r on r.ID = f.FK_RARITY_ID" +
                        "      where ( " + strBuilder + " ) ");
    }

    /**
     * Repairs the token list in place, walking with an index that steps back after each removal so
     * the same position is checked again. It drops operators at the start, at the end, before ")"
     * or after another operator or "(", and removes empty "()" pairs. It also inserts "and"
     * between adjacent terms or groups. Example: [pika, (, ), or] becomes [pika].
     */
    private void cleanQueryObject(List<QueryObj> queryArray) {
        int i = -1;

        do {
            i++;

            if (i < queryArray.size()) {
                final QueryObj currentObj = queryArray.get(i);

                final int nextPosition = i + 1;

                // The last token has no neighbour to compare, so it is handled here and the loop
                // ends.
                if (nextPosition >= queryArray.size()) {
                    // Reached last item

                    if (currentObj.getStr().equals("or") || currentObj.getStr().equals("and")) {
                        // A trailing operator has no right operand; [a, and] becomes [a].
                        queryArray.remove(i);
                    }

                    break;
                }

                final QueryObj nextObj = queryArray.get(nextPosition);

                switch (currentObj.getStr()) {
                    case "or":
                    case "and":
                        // For consecutive operators the later one is removed, so [a, or, and, b]
                        // becomes [a, or, b].
                        if (nextObj.getStr().equals("or") || nextObj.getStr().equals("and")) {
                            queryArray.remove(nextPosition);
                            // Stepping back makes the next iteration compare the same operator
                            // with its new neighbour.
                            i--;
                        } else if (nextObj.getStr().equals(")")) {
                            // An operator right before ")" has no right operand; it is removed and
                            // the index steps back.
                            queryArray.remove(i);
                            i--;
                        } else if (i == 0) {
                            // A leading operator has no left operand.
                            queryArray.remove(i);
                            i--;
                        }
                        break;
                    case "(":
                        if (nextObj.getStr().equals("or") || nextObj.getStr().equals("and")) {
                            queryArray.remove(nextPosition);
                            i--;
                        } else if (nextObj.getStr().equals(")")) {
                            // An empty pair "(" ")" is removed together; both removals happen at
                            // the same index because the list shifts left.
                            queryArray.remove(i);
                            queryArray.remove(i);
                            // Stepping back two re-examines the token before the removed pair
                            // against whatever now follows it.
                            i--;
                            i--;
                            // If the pair started at index 0, i would reach -2; clamping to -1
                            // makes the next iteration start at 0.
                            if (i < -1) {
                                i = -1;
                            }
                        }
                        break;
                    case ")":
                        // A group followed directly by a term or another group gets an implicit
                        // "and": [(, a, ), b] becomes [(, a, ), and, b].
                        if (!(nextObj.getStr().equals("or") || nextObj.getStr().equals("and"))) {
                            final QueryObj queryObj = new QueryObj();
                            queryObj.setStr("and");
                            queryObj.setUserString("and");
                            queryArray.add(nextPosition, queryObj);
                        }
                        break;
                    default:
                        // A term followed directly by another term or by "(" gets an implicit
                        // "and", so "pika hp>60" becomes [pika, and, hp>60]. Tokens without
                        // Syntax, such as a single space, get nothing.
                        if (!nextObj.getStr().equals(")") && !nextObj.getStr().equals("or") && !nextObj.getStr().equals("and") &&
                                (nextObj.getStr().equals("(") || nextObj.getSyntax() != null)) {
                            final QueryObj queryObj = new QueryObj();
                            queryObj.setStr("and");
                            queryObj.setUserString("and");
                            queryArray.add(nextPosition, queryObj);
                        }
                        break;
                }
            }

        } while (i < queryArray.size());
    }

    /**
     * Checks each term's tag and comparison, sets its description and its SQL fragment on the
     * Syntax, and removes invalid terms after storing their error text. Operator and parenthesis
     * tokens only get their own text as description. It returns the collected errors, empty when
     * every term is valid.
     */
    private List<String> validateSyntaxObj(List<QueryObj> queryArray) {
        final List<String> errors = new ArrayList<>();

        int i = -1;

        do {
            i++;

            if (i < queryArray.size()) {
                final QueryObj currentObj = queryArray.get(i);

                // Operator, parenthesis and single-space tokens describe themselves and carry no
                // Syntax.
                if (currentObj.getStr().equals(" ") || currentObj.getStr().equals("or") || currentObj.getStr().equals("and") ||
                        currentObj.getStr().equals("(") || currentObj.getStr().equals(")")) {
                    currentObj.setUserString(currentObj.getStr());
                } else {
                    final Syntax syntax = currentObj.getSyntax();

                    if (syntax != null) {
                        // Removes one surrounding pair of quotes from a quoted value: "\"dark
                        // claw\"" becomes dark claw.
                        if (syntax.getValue().startsWith("\"") && syntax.getValue().endsWith("\"")) {
                            syntax.setValue(syntax.getValue().substring(1, syntax.getValue().length()-1));
                        }

                        // Values end up inside double-quoted SQL literals, so escape any quotes left in them
                        syntax.setValue(syntax.getValue().replace("\"", "\"\""));

                        // An empty tag comes from a term starting with a comparison, so "!pika"
                        // gives tag "", comparison "!" and an exact name match.
                        switch (syntax.getTag().toLowerCase(Locale.ROOT)) {
                            case "":
                            case "name":
                                // The exact forms ":!", "=!" and "!" use LIKE without wildcards;
                                // ":" and "=" wrap the value in % for a contains match.
                                if (syntax.getCompare().equals(":!") || syntax.getCompare().equals("=!") || syntax.getCompare().equals("!")) {
                                    syntax.setExact(true);
                                    currentObj.setUserString("the name is exactly \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("fm.CARDNAME Like \"" + syntax.getValue() + "\"");
                                } else if (syntax.getCompare().equals(":") || syntax.getCompare().equals("=")) {
                                    currentObj.setUserString("the name includes \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("fm.CARDNAME Like \"%" + syntax.getValue() + "%\"");
                                } else {
                                    // Every error branch sets the description to the message
                                    // first, because addInvalidQueryAndRemoveFromCurrent stores
                                    // the description as the error.
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            case "rarity":
                            case "rare":
                                // Rarity accepts only ":" (contains) and ":!" (exact); "=" is
                                // reported as an unknown comparison.
                                if (syntax.getCompare().equals(":")) {
                                    currentObj.setUserString("the rarity includes \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("r.NAME like \"%" + syntax.getValue() + "%\" ");
                                } else if (syntax.getCompare().equals(":!")) {
                                    currentObj.setUserString("the rarity is exactly named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("r.NAME like \"" + syntax.getValue() + "\" ");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // Artist uses the same ":" and ":!" split as rarity.
                            case "artist":
                            case "a":
                                if (syntax.getCompare().equals(":")) {
                                    currentObj.setUserString("the artist name includes \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("f.ARTISTNAME like \"%" + syntax.getValue() + "%\" ");
                                } else if (syntax.getCompare().equals(":!")) {
                                    currentObj.setUserString("the artist is exactly named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("f.ARTISTNAME like \"" + syntax.getValue() + "\" ");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            case "e":
                            case "set":
                                // For sets, ":" is rewritten to "=", and the value is compared
                                // exactly with the expansion code, so "e:base" and "set=base" give
                                // the same fragment.
                                if (syntax.getCompare().equals(":")) {
                                    syntax.setCompare("=");
                                }

                                if (syntax.getCompare().equals("=")) {
                                    currentObj.setUserString("the set is \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("e.CODE = \"" + syntax.getValue() + "\"");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }

                                break;
                            case "text":
                            case "o":
                            case "oracle":
                                // Text searches with ":" are always contains matches.
                                if (syntax.getCompare().equals(":")) {
                                    currentObj.setUserString("the text includes \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr("fm.\"TEXT\" like \"%" + syntax.getValue() + "%\"");
                                } else if (syntax.getCompare().equals("=")) {
                                    // With "=", every double quote is removed from the value,
                                    // including the ones doubled above, before the same contains
                                    // match.
                                    final String value = syntax.getValue().replaceAll("\"", "");
                                    currentObj.setUserString("the text includes \"" + value + "\"");
                                    syntax.setQueryStr("fm.\"TEXT\" like \"%" + value + "%\"");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            case "type":
                            case "t":
                                // Type checks both supertype and subtype. Plain: either column
                                // contains the value ("or"); negated: neither does ("not like"
                                // joined by "and"). "-t:trainer" gives (fm.SUPERTYPE not like
                                // "%trainer%" and fm.SUBTYPE not like "%trainer%").
                                if (syntax.getCompare().equals(":")) {
                                    final String not = syntax.isNegate() ? " not " : " ";
                                    currentObj.setUserString("the type" + not + "includes " + syntax.getValue());
                                    final String join = syntax.isNegate() ? " and " : " or ";
                                    syntax.setQueryStr("(fm.SUPERTYPE" + not + "like \"%" + syntax.getValue() + "%\"" + join + "fm.SUBTYPE" + not + "like \"%" + syntax.getValue() + "%\")");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }


                                break;
                            // Ability matches when either ability name slot matches.
                            case "ability":
                            case "abi":
                                if (syntax.getCompare().equals(":")) {
                                    currentObj.setUserString("has ability named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr(" (fm.ABILITY1NAME like \"%" + syntax.getValue() + "%\" or fm.ABILITY2NAME like \"%" + syntax.getValue() + "%\" ) ");
                                } else if (syntax.getCompare().equals(":!")) {
                                    currentObj.setUserString("has ability exactly named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr(" (fm.ABILITY1NAME like \"" + syntax.getValue() + "\" or fm.ABILITY2NAME like \"" + syntax.getValue() + "\" ) ");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // Attack matches when any of the four attack name slots matches.
                            case "attack":
                            case "atk":
                                if (syntax.getCompare().equals(":")) {
                                    currentObj.setUserString("has attack named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr(" (fm.ATTACK1NAME like \"%" + syntax.getValue() + "%\" or fm.ATTACK2NAME like \"%" + syntax.getValue() + "%\" or fm.ATTACK3NAME like \"%" + syntax.getValue() + "%\" or fm.ATTACK4NAME like \"%" + syntax.getValue() + "%\") ");
                                } else if (syntax.getCompare().equals(":!")) {
                                    currentObj.setUserString("has attack exactly named \"" + syntax.getValue() + "\"");
                                    syntax.setQueryStr(" (fm.ATTACK1NAME like \"" + syntax.getValue() + "\" or fm.ATTACK2NAME like \"" + syntax.getValue() + "\" or fm.ATTACK3NAME like \"" + syntax.getValue() + "\" or fm.ATTACK4NAME like \"" + syntax.getValue() + "\") ");
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // Retreat cost: ":" becomes "=", the comparison must be one of the six
                            // operators, and the value must parse as an int. "rc<2" gives
                            // f.RETREATCOST < "2"; "rc:x" fails with Unknown number x.
                            case "rc":
                            case "retreat":
                                if (syntax.getCompare().equals(":")) {
                                    syntax.setCompare("=");
                                }

                                if (listContainsValue(COLOR_COMP_LIST, syntax.getCompare())) {
                                    final int value;

                                    try {
                                        // Only the parsed int is written into the fragment, so the
                                        // SQL carries digits and an optional minus sign.
                                        value = Integer.parseInt(syntax.getValue());
                                        currentObj.setUserString("the retreat cost " + syntax.getCompare() + " \"" + value + "\"");
                                        syntax.setQueryStr("f.RETREATCOST " + syntax.getCompare() + " \"" + value + "\"");
                                    } catch (NumberFormatException ignored) {
                                        currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown number " + syntax.getValue());

                                        addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                    }
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // HP follows the same rules as retreat cost: "hp>=120" gives f.HP >=
                            // "120".
                            case "hp":
                            case "h":
                                if (syntax.getCompare().equals(":")) {
                                    syntax.setCompare("=");
                                }

                                if (listContainsValue(COLOR_COMP_LIST, syntax.getCompare())) {
                                    final int value;
                                    try {
                                        value = Integer.parseInt(syntax.getValue());
                                        currentObj.setUserString("the HP " + syntax.getCompare() + " \"" + value + "\"");
                                        syntax.setQueryStr("f.HP " + syntax.getCompare() + " \"" + value + "\"");
                                    } catch (NumberFormatException ignored) {
                                        currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown number " + syntax.getValue());

                                        addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                    }
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            case "c":
                            case "color":
                                // Colour accepts ":" for any of the letters and "=" for all of
                                // them, which getColorsQuery turns into OR or AND.
                                if (syntax.getCompare().equals(":") || syntax.getCompare().equals("=")) {
                                    String valid = syntax.getValue().toLowerCase(Locale.ROOT);

                                    for (String color : COLOR_LIST) {
                                        // Removing every known letter leaves only unknown
                                        // characters: "rw" leaves "", while "rx" leaves "x" and is
                                        // rejected as Unknown color x.
                                        valid = valid.replace(color.toLowerCase(Locale.ROOT), "");
                                    }

                                    // The non-empty check rejects "c:" with nothing after it,
                                    // which would otherwise pass because nothing is left.
                                    if (valid.equals("") && !syntax.getValue().equals("")) {
                                        currentObj.setUserString("the colors contains " + syntax.getValue().toUpperCase(Locale.ROOT));

                                        final Pair<String, String> colorsQuery = getColorsQuery(syntax.getCompare(), syntax.getValue());

                                        if (colorsQuery.first != null) {
                                            errors.add(colorsQuery.first);
                                            break;
                                        } else {
                                            syntax.setQueryStr(colorsQuery.second);
                                        }

                                    } else {
                                        currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown color " + valid);

                                        addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                    }
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // Formats accept only ":" with a name from FORMAT_LIST, ignoring case.
                            // "f:expanded" gives f.EXPANDEDSTATUSKEY = "legal", while the
                            // description keeps the value as typed.
                            case "f":
                            case "formats":
                                if (syntax.getCompare().equals(":")) {
                                    if (listContainsValue(FORMAT_LIST, syntax.getValue())) {
                                        currentObj.setUserString( "the card is legal in " + syntax.getValue());
                                        syntax.setQueryStr("f." + syntax.getValue().toUpperCase(Locale.ROOT).replace(" ", "") + "STATUSKEY = \"legal\"");
                                    } else {
                                        currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown format " + syntax.getValue());

                                        addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                    }
                                } else {
                                    currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown comparison " + syntax.getCompare());

                                    addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                }
                                break;
                            // An unrecognised tag rejects the term: "foo:bar" gives Unknown
                            // keyword foo.
                            default:
                                currentObj.setUserString("Invalid expression \"" + currentObj.getStr() + "\". Unknown keyword " + syntax.getTag());

                                addInvalidQueryAndRemoveFromCurrent(errors, queryArray, i);
                                break;
                        }
                    }
                }
            }

        } while (i < queryArray.size());

        // By now the list holds only operators, parentheses and terms with a query string; invalid
        // terms were removed when found.
        return errors;
    }

    /**
     * Returns (error, query). error is null on success. The query has one clause per colour letter
     * found, each matching either type column by that colour's id. Example: compare ":" with "rw"
     * gives ( ( f.FK_POKEMONTYPE1 = 2 OR f.FK_POKEMONTYPE2 = 2 ) OR ( f.FK_POKEMONTYPE1 = 3 OR
     * f.FK_POKEMONTYPE2 = 3 ) ).
     */
    private Pair<String, String> getColorsQuery(String compare, String colors) {
        final List<ColorEnum> colorEnums = new ArrayList<>();

        for (String color : COLOR_LIST) {
            if (colors.toLowerCase(Locale.ROOT).contains(color.toLowerCase(Locale.ROOT))) {
                // Each letter in COLOR_LIST has a ColorEnum entry with the same color, so the
                // lookup here finds a match.
                colorEnums.add(ColorEnum.getColorEnum(color.toLowerCase(Locale.ROOT)));
            }

            // Removes the letter just checked; whatever remains after the loop contains no known
            // colour letters.
            colors = colors.toLowerCase(Locale.ROOT).replace(color.toLowerCase(Locale.ROOT), "");
        }

        String error = null;

        // Leftover characters mean an unknown colour, and no query is built.
        if (StringHelper.isNotNullOrEmpty(colors)) {
            error = "Invalid expression. Unknown color \"" + colors + "\"";
        }

        final String queryStr;

        if (error == null) {
            final List<String> query = new ArrayList<>();

            for (ColorEnum item : colorEnums) {
                query.add("( f.FK_POKEMONTYPE1 = " + item.id + " OR f.FK_POKEMONTYPE2 = " + item.id + " )");
            }

            // ":" means the card has any of the colours, "=" means it has all of them; any other
            // comparison yields an empty query and an error.
            switch (compare) {
                case ":":
                    queryStr = "( " + TextUtils.join(" OR ", query) + " )";
                    break;
                case "=":
                    queryStr = "( " + TextUtils.join(" AND ", query) + " )";
                    break;
                default:
                    queryStr = "";
                    error = "Invalid expression \"" + compare + "\". Unknown comparison ";
                    break;
            }
        } else {
            queryStr = "";
        }

        return Pair.create(error, queryStr);
    }

    /**
     * Attaches a Syntax to each term token; operators and parentheses are skipped. A term with a
     * separator is split into tag, comparison and value. A term without one becomes a
     * name-contains search with the whole text as value.
     */
    private void setSyntaxObj(List<QueryObj> queryArray) {
        for (QueryObj item : queryArray) {
            if (!item.getStr().equals(" ") && !item.getStr().equals("or") && !item.getStr().equals("and") &&
                    !item.getStr().equals("(") && !item.getStr().equals(")")) {
                if (!item.getSeparator().equals("")) {
                    // The tag is the text before the first separator and the value is everything
                    // after it: "hp>=60" gives tag "hp", compare ">=", value "60". A term starting
                    // with the separator gets an empty tag.
                    String tag = item.getStr().split(item.getSeparator())[0];
                    String value = item.getStr().substring(tag.length() + item.getSeparator().length());

                    final Syntax syntax = new Syntax();
                    syntax.setTag(tag);
                    syntax.setCompare(item.getSeparator());
                    syntax.setValue(value);

                    // A leading minus marks negation and is removed from the tag: "-t:trainer"
                    // gives tag "t" with negate set. A bare "-pika" has no separator and is
                    // searched as the name "-pika".
                    if (tag.startsWith("-")) {
                        syntax.setNegate(true);
                        syntax.setTag(tag.substring(1));
                    }

                    item.setSyntax(syntax);
                } else {
                    final Syntax syntax = new Syntax();
                    syntax.setCompare(":");
                    syntax.setTag("name");
                    syntax.setValue(item.getStr());
                    item.setSyntax(syntax);
                }
            }
        }
    }

    /**
     * Scans the input one character at a time. temp collects the current term, separator holds the
     * first run of comparison characters seen in it, and isQuoted suspends splitting on spaces and
     * parentheses. Each finished term becomes a QueryObj. Parentheses and standalone or/and become
     * their own tokens.
     */
    private Pair<List<String>, List<QueryObj>> getQueryObj(String jsonString) {
        List<QueryObj> queryObjs = new ArrayList<>();
        List<String> errorList = new ArrayList<>();

        boolean isQuoted = false;
        int openParenthesisCount = 0;
        int closeParenthesisCount = 0;

        String temp = "";
        String separator = "";
        int lastSeparatorPosition = -1;

        for (int i = 0; i < jsonString.length(); i++) {
            char letter = jsonString.charAt(i);

            // The current character is added before the checks, so the space and ")" branches cut
            // it back off, and the "(" branch emits it as part of the token.
            temp += letter;

            // "or" / "and" only become operators when followed by a space or a parenthesis
            if (temp.equals("or") || temp.equals("and")) {
                // or/and become operators only when the next character is a space or parenthesis,
                // so "order" stays a term. An "or" at the very end of the input is emitted as a
                // plain term by the final flush.
                if (i + 1 < jsonString.length()) {
                    char nextLetter = jsonString.charAt(i + 1);

                    if (nextLetter == ' ' || nextLetter == ')' || nextLetter == '(') {
                        final QueryObj queryObj2 = new QueryObj();
                        queryObj2.setStr(temp);
                        queryObjs.add(queryObj2);

                        temp = "";
                        lastSeparatorPosition = -1;
                    }
                }
            }

            if (letter == '(') {
                // Inside quotes a parenthesis stays as ordinary text in temp and is not counted.
                if (isQuoted) continue;

                // temp already ends with this "(", so the emitted token holds any text before it
                // plus the parenthesis; after a space or operator it is just "(".
                if (!temp.equals(" ") && !temp.equals("")) {
                    final QueryObj queryObj = new QueryObj();
                    queryObj.setStr(temp);
                    queryObj.setSeparator(separator);
                    queryObjs.add(queryObj);

                    lastSeparatorPosition = -1;
                    separator = "";
                }

                openParenthesisCount++;
                temp = "";
            } else if (letter == ')') {
                if (isQuoted) continue;

                // Drops the ")" just added so the preceding term is emitted without it; "pika)"
                // emits "pika" and then ")".
                final String temp2 = temp.substring(0, temp.length() - 1);

                if (!temp2.equals(" ") && !temp2.equals("")) {

                    final QueryObj queryObj = new QueryObj();
                    queryObj.setStr(temp2);
                    queryObj.setSeparator(separator);
                    queryObjs.add(queryObj);

                    lastSeparatorPosition = -1;
                    separator = "";
                }

                final QueryObj queryObj2 = new QueryObj();
                queryObj2.setStr(String.valueOf(letter));
                queryObjs.add(queryObj2);

                temp = "";
                closeParenthesisCount++;
            } else if (letter == '"') {
                // Only the closing quote emits a token, and temp then still contains both quotes:
                // name:"dark claw" becomes one term, with the quotes removed later in
                // validateSyntaxObj.
                isQuoted = !isQuoted;

                if (!isQuoted) {
                    final QueryObj queryObj = new QueryObj();
                    queryObj.setStr(temp);
                    queryObj.setSeparator(separator);
                    queryObjs.add(queryObj);

                    temp = "";
                    separator = "";
                    lastSeparatorPosition = -1;
                }
            } else if (letter == ' ') {
                // Inside quotes spaces are kept, so a quoted phrase stays one term.
                if (!isQuoted) {
                    // temp equal to a single space means consecutive spaces, which emit nothing.
                    if (!temp.equals(" ") && !temp.equals("")) {
                        final String temp2 = temp.substring(0, temp.length() - 1);

                        final QueryObj queryObj2 = new QueryObj();
                        queryObj2.setStr(temp2);
                        queryObj2.setSeparator(separator);
                        queryObjs.add(queryObj2);

                        separator = "";
                        lastSeparatorPosition = -1;
                    }

                    temp = "";
                }
            } else if (letter == '!' || letter == '>' || letter == '<' || letter == '=' || letter == ':') {
                if (!isQuoted) {
                    // Only the first unbroken run of comparison characters becomes the separator:
                    // "hp>=60" gives ">=", while the second ":" in "a:b:c" is ignored.
                    if (lastSeparatorPosition == -1 || lastSeparatorPosition == i - 1) {
                        separator += letter;
                        lastSeparatorPosition = i;
                    }
                }
            }
        }

        // Emits whatever term is still pending when the input ends.
        if (!temp.equals(" ") && !temp.equals("")) {
            final QueryObj queryObj = new QueryObj();
            queryObj.setStr(temp);
            queryObj.setSeparator(separator);
            queryObjs.add(queryObj);
        }

        // Only the total numbers of "(" and ")" outside quotes are compared.
        if (openParenthesisCount != closeParenthesisCount) {
            errorList.add("Your search contains unclosed parenthesis");
        }

        // Both errors can be reported for one search; any error makes process stop before parsing
        // the terms.
        if (isQuoted) {
            errorList.add("Your search contains unclosed quotation");
        }

        return Pair.create(errorList, queryObjs);
    }

    /**
     * Stores the description the caller already replaced with the error text, then removes the
     * token, so the caller must set the description first.
     */
    private void addInvalidQueryAndRemoveFromCurrent(List<String> errors, List<QueryObj> queryArray, int i) {
        errors.add(queryArray.get(i).getUserString());
        queryArray.remove(i);
    }

    /**
     * Matches ignoring case and never matches the "Select" entry, so "f:select" is rejected as an
     * unknown format.
     */
    private boolean listContainsValue(String[] arr, String item) {
        boolean found = false;

        for (String i : arr) {
            if (!i.equals("Select") && i.equalsIgnoreCase(item)) {
                found = true;
                break;
            }
        }

        return found;
    }

    /**
     * Maps each colour letter to the numeric id compared with FK_POKEMONTYPE1 and FK_POKEMONTYPE2
     * in the colour query; the letters are the same as in COLOR_LIST.
     */
    private enum ColorEnum {
        LIGHTNING(1, "l"),
        FIRE(2, "r"),
        WATER(3, "w"),
        PSYCHIC(4, "p"),
        DARKNESS(5, "d"),
        FIGHTING(6, "f"),
        COLORLESS(7, "c"),
        METAL(8, "m"),
        GRASS(9, "g"),
        FAIRY(10, "y"),
        DRAGON(11, "n");

        public final String color;
        public final int id;

        ColorEnum(int id, String color) {
            this.color = color;
            this.id = id;
        }

        /**
         * Matches ignoring case and returns null when no entry has that letter.
         */
        public static ColorEnum getColorEnum(String r) {
            for (ColorEnum colorEnum : ColorEnum.values()) {
                if (colorEnum.color.toLowerCase(Locale.ROOT).equals(r.toLowerCase(Locale.ROOT)))
                    return colorEnum;
            }
            return null;
        }
    }

    /**
     * Callback for one search: process calls hasError with messages when the search is rejected or
     * fails, and onResult when it succeeds.
     */
    public interface OnAdvResult {
        /**
         * userString starts with an unformatted %d; resultQuery is the paged select and sizeQuery
         * the count query, with placeholder order as built in getAdvancedSearchQuery.
         */
        void onResult(String userString, String resultQuery, String sizeQuery);

        void hasError(List<String> msg);
    }
}
