/*
 * Stores key/value user properties in the USERPROPERTY table through the executeSQL,
 * executeRawQuery and closeCursor helpers inherited from BaseCommonRepository. Both writes use
 * INSERT OR REPLACE, and subqueries read the row that already has the same KEY, so a rewrite
 * carries over its friendly id and version instead of dropping them. Reads map the first matching
 * row into a UserPropertyModel. Every method catches its own exceptions and reports them as
 * non-fatal, so a failed write is silent and a failed read returns null.
 */
package com.cytevo.manager.business.repository;

import android.content.Context;
import android.database.Cursor;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.enumeration.UserPropertyTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserPropertyModel;
import com.cytevo.manager.business.repository.base.BaseCommonRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;

import java.util.UUID;

public class UserPropertyRepository extends BaseCommonRepository {

    /**
     * Shared instance, created on the first getInstance call; later calls return it and ignore the
     * context they pass.
     */
    private static UserPropertyRepository INSTANCE;

    public static UserPropertyRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserPropertyRepository(context);
        }
        return INSTANCE;
    }

    /**
     * Public, so callers can also build instances separate from the shared one.
     */
    public UserPropertyRepository(Context context) {
        super(context);
    }

    /**
     * Binds nine arguments in placeholder order, with the key used three times: as the row key,
     * for the FRIENDLYID lookup and for the VERSION lookup. UPDATEDAT becomes the current Unix
     * time in seconds and DELETED is reset to 0 on every save. For a new key FRIENDLYID gets a
     * fresh random UUID and VERSION is NULL, while saving the same key again keeps the first UUID
     * and copies the stored version. A null number value is bound as SQL NULL, and getType() must
     * not be null.
     */
    public void newUserProperty(UserPropertyModel userProperty) {
        try {
            executeSQL(" INSERT OR REPLACE INTO USERPROPERTY " +
                            " ([KEY], [STRINGVALUE], [NUMBERVALUE], [EXTRA], [TYPE], [GROUP], [UPDATEDAT], [DELETED], [FRIENDLYID], [VERSION]) " +
                            " VALUES(?, ?, ?, ?, ?, ?," +
                            "  strftime('%s','now'), " +
                            " 0," +
                            "  COALESCE( (SELECT FRIENDLYID FROM USERPROPERTY WHERE KEY = ?), ?), " +
                            "  (SELECT VERSION FROM USERPROPERTY WHERE KEY = ?)) ",
                    new String[]{
                            userProperty.getKey(),
                            userProperty.getStringValue(),
                            userProperty.getNumberValue() != null ? String.valueOf(userProperty.getNumberValue()) : null,
                            userProperty.getExtra(),
                            String.valueOf(userProperty.getType().getIntValue()),
                            userProperty.getGroup(),
                            userProperty.getKey(),
                            UUID.randomUUID().toString(),
                            userProperty.getKey()
                    });
        } catch (Exception ex) {
            // The exception is swallowed after reporting, so the caller gets no signal that the
            // write failed.
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            LogHelper.getInstance().debug("BaseCommonRepository", ex.getLocalizedMessage());
        }
    }

    /**
     * Returns null when no row matches, when the cursor is null, or when reading fails. The query
     * does not filter on DELETED, so a row is returned whatever that flag holds.
     */
    public UserPropertyModel getUserPropertyByKey(String key) {
        UserPropertyModel result = null;
        Cursor cursor = null;

        try {
            cursor = executeRawQuery(
                    "SELECT * FROM USERPROPERTY WHERE [KEY] = ?",
                    new String[]{key}
            );

            if (cursor != null && cursor.moveToFirst()) {
                result = new UserPropertyModel();
                result.setKey(cursor.getString(cursor.getColumnIndexOrThrow("KEY")));
                // TYPE is stored as the enum's int value by the writers, so it is mapped back here
                // with fromValue.
                result.setType(UserPropertyTypeEnumServiceEnum.fromValue(cursor.getInt(cursor.getColumnIndexOrThrow("TYPE"))));
                result.setStringValue(cursor.getString(cursor.getColumnIndexOrThrow("STRINGVALUE")));
                // getLong cannot return null, so a NULL NUMBERVALUE is checked with isNull first
                // and comes back as null here.
                int numberValueIndex = cursor.getColumnIndexOrThrow("NUMBERVALUE");
                result.setNumberValue(cursor.isNull(numberValueIndex) ? null : cursor.getLong(numberValueIndex));
                result.setExtra(cursor.getString(cursor.getColumnIndexOrThrow("EXTRA")));
                result.setGroup(cursor.getString(cursor.getColumnIndexOrThrow("GROUP")));
                // UPDATEDAT, DELETED and VERSION are left unread.
                result.setFriendlyId(cursor.getString(cursor.getColumnIndexOrThrow("FRIENDLYID")));

            }
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            LogHelper.getInstance().debug("BaseCommonRepository", ex.getLocalizedMessage());
        } finally {
            // Runs on success and on failure alike, so the cursor is released even when a column
            // lookup throws.
            closeCursor(cursor);
        }

        return result;
    }

    // Increments the scan counter, keeping the stored type, friendly id and version
    public void addCardScanned() {
        try {
            // NUMBERVALUE becomes the stored count plus one, with a missing row counting as 0.
            // With no ScansCount row it becomes 1 and TYPE becomes Stat, and with a stored 4 it
            // becomes 5 and the stored TYPE is kept. STRINGVALUE, EXTRA and GROUP are written as
            // null on every call, and the seven arguments follow placeholder order.
            executeSQL(" INSERT OR REPLACE INTO USERPROPERTY " +
                            " ([KEY], [STRINGVALUE], [NUMBERVALUE], [EXTRA], [TYPE], [GROUP], [UPDATEDAT], [DELETED], [FRIENDLYID], [VERSION]) " +
                            " VALUES(?, null, " +
                            "     coalesce(( " +
                            "         SELECT [NUMBERVALUE] FROM USERPROPERTY " +
                            "         WHERE [KEY] = ? ), 0) + 1, " +
                            " null, " +
                            " COALESCE( (SELECT TYPE FROM USERPROPERTY WHERE KEY = ?), ?), " +
                            " null, " +
                            " strftime('%s','now'), " +
                            " 0, " +
                            " COALESCE( (SELECT FRIENDLYID FROM USERPROPERTY WHERE KEY = ?), ?), " +
                            " (SELECT VERSION FROM USERPROPERTY WHERE KEY = ?)) ",
                    new String[]{
                            "ScansCount",
                            "ScansCount",
                            "ScansCount",
                            String.valueOf(UserPropertyTypeEnumServiceEnum.Stat.getIntValue()),
                            "ScansCount",
                            UUID.randomUUID().toString(),
                            "ScansCount"
                    });
        } catch (Exception ex) {
            FirebaseCrashlyticsHelper.nonFatalException(ex);
            LogHelper.getInstance().debug("BaseCommonRepository", ex.getLocalizedMessage());
        }
    }
}
