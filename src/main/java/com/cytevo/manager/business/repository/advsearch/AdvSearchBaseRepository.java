/*
 * Supplies option lists and counts for an advanced card search by querying the card database
 * through the shared CardRepository. Only the rarity, expansion and total-count methods run
 * queries here, and the other list methods return null. Each query method reports any exception as
 * non-fatal, returns what it had gathered so far or a default, and closes its cursor in a finally
 * block.
 */
package com.cytevo.manager.business.repository.advsearch;

import android.content.Context;
import android.database.Cursor;

import com.cytevo.manager.api.model.ExpansionModel;
import com.cytevo.manager.api.model.LayoutInfoModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AdvSearchBaseRepository {

    private final Context context;

    public AdvSearchBaseRepository(Context context) {
        this.context = context;
    }

    /**
     * Protected so subclasses can run their own queries on the same database without holding a
     * repository themselves.
     */
    protected Cursor executeRawQuery(String sql, String[] args) {
        return CardRepository.getInstance(context).executeRawQuery(sql, args);
    }

    /**
     * Returns null rather than an empty list, so callers must check for null.
     */
    public List<String> getArtists() {
        return null;
    }

    public List<String> getRarityList() {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            String sql = "select NAME from RARITY order by NAME";

            cursor = executeRawQuery(sql, null);

            // A null cursor would throw here; the exception is caught, and the method returns an
            // empty list.
            while (cursor.moveToNext()) {
                result.add(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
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

    public List<ExpansionModel> getExpansions() {
        List<ExpansionModel> result = new ArrayList<>();
        Cursor cursor = null;

        try {
            // Newest expansions come first because rows are sorted by RELEASEDATE descending.
            String sql = "select RELEASEDATE,ID,NAME,CODE,BLOCK from EXPANSION ORDER BY RELEASEDATE DESC";

            cursor = executeRawQuery(sql, null);

            while (cursor.moveToNext()) {
                ExpansionModel expansion = new ExpansionModel();

                expansion.setId(cursor.getLong(cursor.getColumnIndexOrThrow("ID")));
                expansion.setName(cursor.getString(cursor.getColumnIndexOrThrow("NAME")));
                expansion.setCode(cursor.getString(cursor.getColumnIndexOrThrow("CODE")));
                expansion.setBlock(cursor.getString(cursor.getColumnIndexOrThrow("BLOCK")));
                // The stored number is passed to Date(long), which treats it as milliseconds since
                // the epoch.
                expansion.setReleaseDate(new Date(cursor.getLong(cursor.getColumnIndexOrThrow("RELEASEDATE"))));

                result.add(expansion);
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

    public List<String> getCardTypes(String abilityType) {
        return null;
    }

    public List<String> getFormatsList() {
        return null;
    }

    public List<LayoutInfoModel> getCards(String filter, int limitInf, int limitSup) {
        return null;
    }

    public List<String> getCardSuperTypes(String abilityType) {
        return null;
    }

    public List<String> getCardSubTypes(String abilityType) {
        return null;
    }

    public List<String> getAttackList(String filter) {
        return null;
    }

    public List<String> getAbilityList(String filter) {
        return null;
    }

    /**
     * The caller supplies the whole SQL. It must contain exactly one placeholder, which is bound
     * to the card language preference, and must select a column named TOTALCARDS. The result stays
     * -1 when there is no row or the query fails, so -1 is distinct from a real count of 0.
     */
    public int getTotalCards(String sql) {
        int result = -1;

        Cursor cursor = null;

        try {
            cursor = executeRawQuery(sql, new String[] { ManagerPreferencesHelper.getInstance().getCardLanguage() });

            // Only the first row is read, so the SQL is expected to yield a single aggregate row.
            if (cursor != null && cursor.moveToNext()) {
                result = cursor.getInt(cursor.getColumnIndexOrThrow("TOTALCARDS"));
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
