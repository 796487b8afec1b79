/*
 * Serves the advanced search from the local card database through executeRawQuery. The list
 * getters run fixed queries over the filter tables, and getValues collects their first column.
 * getCards maps the rows of a query the caller builds into LayoutInfoModel objects. Each query
 * closes its cursor. On failure it reports the exception and returns the rows read so far, so
 * callers get a short or empty list rather than an exception.
 */
package com.cytevo.manager.business.advsearch.repository;

import android.content.Context;
import android.database.Cursor;

import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.advsearch.helper.AdvSearchHelper;
import com.cytevo.manager.business.repository.advsearch.AdvSearchBaseRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Advanced search over this flavour's filter tables (POKEMONFILTERS and POKEMONFILTERS_MULA): the
 * value lists the search sheets offer and the paged results of a query built by AdvSearchHelper.
 */
public class AdvSearchRepository extends AdvSearchBaseRepository {
    /**
     * Created on the first getInstance call and kept from then on; later calls ignore their
     * context.
     */
    private static AdvSearchRepository INSTANCE;

    private AdvSearchRepository(Context context) {
        // Only the application context is kept, so the shared instance does not hold on to the
        // caller's activity or service.
        super(context.getApplicationContext());
    }

    public static synchronized AdvSearchRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new AdvSearchRepository(context);
        }
        return INSTANCE;
    }

    @Override
    public List<String> getArtists() {
        // This reads POKEMONFILTERS, not the per-language table, so artists are not filtered by
        // card language.
        return getValues("select distinct ARTISTNAME from POKEMONFILTERS order by 1", null);
    }

    /**
     * Every value a "type" search matches: the super types and sub types in the language.
     */
    @Override
    public List<String> getCardTypes(String language) {
        // UNION merges the two columns and drops duplicates, and order by 1 sorts the combined
        // list; each select has its own placeholder, so language is passed twice.
        return getValues("select SUPERTYPE from POKEMONFILTERS_MULA where LANGUAGE = ?"
                + " union select SUBTYPE from POKEMONFILTERS_MULA where LANGUAGE = ? order by 1", new String[]{language, language});
    }

    @Override
    public List<String> getCardSuperTypes(String language) {
        return getValues("select distinct SUPERTYPE from POKEMONFILTERS_MULA where LANGUAGE = ? order by 1", new String[]{language});
    }

    @Override
    public List<String> getCardSubTypes(String language) {
        return getValues("select distinct SUBTYPE from POKEMONFILTERS_MULA where LANGUAGE = ? order by 1", new String[]{language});
    }

    @Override
    public List<String> getAttackList(String language) {
        StringBuilder sql = new StringBuilder();
        // Builds four selects joined by union, one per attack slot, from ATTACK1NAME to
        // ATTACK4NAME; the query therefore has four placeholders and takes language four times.
        for (int i = 1; i <= 4; i++) {
            sql.append(i > 1 ? " union " : "").append("select ATTACK").append(i).append("NAME from POKEMONFILTERS_MULA where LANGUAGE = ?");
        }
        return getValues(sql + " order by 1", new String[]{language, language, language, language});
    }

    @Override
    public List<String> getAbilityList(String language) {
        // Same union pattern for the two ability slots; a name found in both slots appears once.
        return getValues("select ABILITY1NAME from POKEMONFILTERS_MULA where LANGUAGE = ?"
                + " union select ABILITY2NAME from POKEMONFILTERS_MULA where LANGUAGE = ? order by 1", new String[]{language, language});
    }

    /**
     * The formats the search can check legality in (AdvSearchHelper.FORMAT_LIST without its
     * "Select" placeholder).
     */
    @Override
    public List<String> getFormatsList() {
        // subList starts at index 1 and is copied into a new ArrayList, so callers can change the
        // list without touching the array; FORMAT_LIST needs at least one entry or subList throws.
        return new ArrayList<>(Arrays.asList(AdvSearchHelper.FORMAT_LIST).subList(1, AdvSearchHelper.FORMAT_LIST.length));
    }

    /**
     * Runs the result query of AdvSearchHelper (card language twice, then limit and offset) and
     * returns up to count cards from offset.
     */
    @Override
    public List<LayoutInfoModel> getCards(String sql, int offset, int count) {
        List<LayoutInfoModel> result = new ArrayList<>();
        String language = ManagerPreferencesHelper.getInstance().getCardLanguage();
        Cursor cursor = null;
        try {
            // The argument order fixes what the query's placeholders must be: language, language,
            // limit, offset.
            cursor = executeRawQuery(sql, new String[]{language, language, String.valueOf(count), String.valueOf(offset)});
            while (cursor.moveToNext()) {
                LayoutInfoModel card = new LayoutInfoModel();
                // getColumnIndexOrThrow throws if an alias such as e_NAME is missing from the
                // query; the catch then ends the page with the cards already read.
                card.setId(cursor.getLong(cursor.getColumnIndexOrThrow("FK_LAYOUTINFO_ID")));
                card.setLayoutId(cursor.getLong(cursor.getColumnIndexOrThrow("LAYOUTID")));
                card.setLanguageCode(cursor.getString(cursor.getColumnIndexOrThrow("LANGUAGE")));
                card.setTopLeft(cursor.getString(cursor.getColumnIndexOrThrow("TOPLEFT")));
                card.setTopRight(cursor.getString(cursor.getColumnIndexOrThrow("TOPRIGHT")));
                card.setMiddleLeft(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLELEFT")));
                card.setMiddleRight(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLERIGHT")));
                card.setMiddle(cursor.getString(cursor.getColumnIndexOrThrow("MIDDLE")));
                card.setBottomLeft(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMLEFT")));
                card.setBottomRight(cursor.getString(cursor.getColumnIndexOrThrow("BOTTOMRIGHT")));
                card.setExpansionName(cursor.getString(cursor.getColumnIndexOrThrow("e_NAME")));
                card.setExpansionCode(cursor.getString(cursor.getColumnIndexOrThrow("e_CODE")));
                card.setNumberStr(cursor.getString(cursor.getColumnIndexOrThrow("NUMBERSTR")));
                card.setBlurHash(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASH")));
                card.setBlurHashFullCard(cursor.getString(cursor.getColumnIndexOrThrow("BLURHASHFULLCARD")));
                result.add(card);
            }
        } catch (Exception ex) {
            // Reported as non-fatal and swallowed, so the caller never sees the exception, only a
            // shorter list.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            // Runs on both success and failure; the null check covers a query that threw before
            // returning a cursor.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * The first column of every row, without empty values; the rows read so far on failure.
     */
    private List<String> getValues(String sql, String[] args) {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = executeRawQuery(sql, args);
            while (cursor.moveToNext()) {
                String value = cursor.getString(0);
                // Skips null, empty and whitespace-only values: rows "Fire", null, " ", "Water"
                // give [Fire, Water].
                if (value != null && !value.trim().isEmpty()) {
                    result.add(value);
                }
            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            ex.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return result;
    }
}
