/*
 * Decides when to back up the local card databases and calls AzureStorageHelper to upload them.
 * Once per install, it uploads a legacy unsuffixed database if one exists. A preference flag then
 * stops retries, set after a successful upload or when no legacy file exists. Next, it uploads the
 * per-user database when the upload is forced, has never been done, or the last one is older than
 * the interval from FirebaseUtils, and records the date on success. The async wrapper runs all of
 * this on a background thread, but only when a network is available.
 */
package com.cytevo.manager.helper;

import android.content.Context;

import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.utils.FirebaseUtils;

import java.io.File;
import java.util.Date;

public class DatabaseUploadHelper {
    private static DatabaseUploadHelper INSTANCE;

    private static final String OLD_DATABASE_UPLOADED = "old_database_uploaded";
    public static final String DATABASE_LAST_UPLOAD_DATE = "database_last_upload_date";

    public static DatabaseUploadHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DatabaseUploadHelper();
        }
        return INSTANCE;
    }

    /**
     * When no network is available nothing runs and the callback is never called, so callers
     * cannot rely on it firing.
     */
    public void uploadIfNeededAsync(Context context, boolean forceUpload, AsyncTaskRunner.Callback<Boolean> callback) {
        if (ConnectionHelper.isNetworkAvalaible(context)) {
            AsyncTaskRunner.newInstance().executeAsync(() -> uploadIfNeeded(context, forceUpload), callback);
        }}

    /**
     * Returns true only if the per-user upload ran and succeeded. The legacy upload does not
     * affect the result.
     */
    public boolean uploadIfNeeded(Context context, boolean forceUpload) {
        boolean uploadPerformed = false;

        String username = ManagerPreferencesHelper.getInstance().getProfileUsername();
        if (StringHelper.isNotNullOrEmpty(username)) {
            // A failed legacy upload leaves this flag false, so the next call tries again.
            boolean uploadedOldDatabase = PreferencesHelper.getPreferences(context.getApplicationContext(), OLD_DATABASE_UPLOADED, false);

            if (!uploadedOldDatabase) {
                File oldDatabase = context.getDatabasePath("CardRepository");
                if (oldDatabase.exists()) {
                    uploadedOldDatabase = AzureStorageHelper.getInstance().uploadDatabaseBackup(username, oldDatabase);
                    if (uploadedOldDatabase) {
                        // Recording the upload date here means the per-user database below is
                        // normally skipped in the same run unless the upload is forced.
                        PreferencesHelper.setPreferences(context, DATABASE_LAST_UPLOAD_DATE, new Date());
                        PreferencesHelper.setPreferences(context, OLD_DATABASE_UPLOADED, true);
                    }
                } else {
                    PreferencesHelper.setPreferences(context, OLD_DATABASE_UPLOADED, true);
                }
            }

            File dataBaseFile = context.getDatabasePath("CardRepository" + username);
            if (dataBaseFile.exists()) {
                Date lastDatabaseUploadDate = PreferencesHelper.getPreferences(context.getApplicationContext(), DATABASE_LAST_UPLOAD_DATE, (Date) null);

                long numberOfDaysBetweenUploads = FirebaseUtils.Companion.getNumberOfDaysBetweenUploads();
                // An epoch date counts as never uploaded. Otherwise the upload runs once lastDate
                // plus the interval lies in the past. For example, with a 7-day interval after an
                // upload on day D, any call later than D+7 to the millisecond uploads.
                boolean shouldUpload = forceUpload || lastDatabaseUploadDate.getTime() == 0 || DateHelper.getDatePlusDays(lastDatabaseUploadDate, (int) numberOfDaysBetweenUploads).getTime() < new Date().getTime();

                if (shouldUpload) {
                    uploadPerformed = AzureStorageHelper.getInstance().uploadDatabaseBackup(username, dataBaseFile);
                    if (uploadPerformed) {
                        // Set last upload date
                        PreferencesHelper.setPreferences(context, DATABASE_LAST_UPLOAD_DATE, new Date());
                    }
                }
            }
        }

        return uploadPerformed;
    }
}
