package com.cytevo.manager.business.repository;

import android.content.ContentValues;
import android.content.Context;

import com.cytevo.manager.business.model.SqlQueryModel;
import com.cytevo.manager.business.repository.base.BaseCommonRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries out the sync types the server sets on this device (UserDevice.nextSyncType): a clean
 * sync sends every local row again as new, a full app sync sends every row and pulls everything.
 */
public class UserDeviceSyncRepository extends BaseCommonRepository {
    /** The synced tables and the name of their version column. */
    private static final String[][] SYNCED_TABLES = {
            {"Folder", "dataVersion"}, {"FolderCard", "dataVersion"}, {"Deck", "dataVersion"},
            {"DeckCard", "dataVersion"}, {"WishList", "dataVersion"}, {"WishListCard", "dataVersion"},
            {"AlertCard", "dataVersion"}, {"Preferences", "dataVersion"}, {"UserDevice", "dataVersion"},
            {"Notification", "dataVersion"}, {"SOLDCARD", "VERSION"}, {"USERPROPERTY", "VERSION"}};

    private static UserDeviceSyncRepository INSTANCE;

    private UserDeviceSyncRepository(Context context) {
        super(context);
    }

    public static synchronized UserDeviceSyncRepository getInstance(Context context) {
        if (INSTANCE == null) {
            INSTANCE = new UserDeviceSyncRepository(context);
        }
        return INSTANCE;
    }

    /**
     * The server starts this user's store afresh: every row loses its version, so the next sync
     * sends it as a Create. Returns false when the update failed (nothing is changed then).
     */
    public boolean cleanSync() {
        return markAllToSync(true);
    }

    /**
     * Every row is sent again and, with the last sync date cleared, every row is pulled again.
     */
    public void fullSyncApp() {
        ManagerPreferencesHelper.getInstance().setLastSyncDate(null);
        markAllToSync(false);
    }

    private boolean markAllToSync(boolean dropVersion) {
        List<SqlQueryModel> updates = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (String[] table : SYNCED_TABLES) {
            ContentValues values = new ContentValues();
            if (dropVersion) {
                values.putNull(table[1]);
            }
            values.put("updatedAt", now);
            updates.add(new SqlQueryModel(table[0], values));
        }
        return executeMassUpdate(updates);
    }
}
