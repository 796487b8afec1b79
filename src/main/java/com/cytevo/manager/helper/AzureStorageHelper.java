/*
 * Uploads a user's SQLite database file as a blob to Azure Blob Storage. The endpoint, SAS token
 * and container name are read from Firebase Remote Config on every call. The blob path groups
 * files by username and embeds the device installation value and a timestamp, so repeated uploads
 * get distinct names. Failures are logged and reported, and the caller gets false instead of an
 * exception. Uploads are attempted only on API 26 and above.
 */
package com.cytevo.manager.helper;

import android.content.Context;
import android.os.Build;

import com.azure.storage.blob.BlobClient;
import com.azure.storage.blob.BlobClientBuilder;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.File;
import java.util.Date;

public class AzureStorageHelper {
    private static AzureStorageHelper INSTANCE;

    private static final String TAG = "AzureStorageHelper";

    private static final String FIREBASE_DATABASE_UPLOAD_ENDPOINT = "database_upload_endpoint";
    private static final String FIREBASE_DATABASE_UPLOAD_SAS_TOKEN = "database_upload_sas_token";
    private static final String FIREBASE_DATABASE_UPLOAD_CONTAINER_NAME = "database_upload_container_name";

    /**
     * Creates the single instance lazily on first call.
     */
    public static AzureStorageHelper getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AzureStorageHelper();
        }
        return INSTANCE;
    }

    public boolean uploadDatabaseBackup(Context context) {
        String username = ManagerPreferencesHelper.getInstance().getProfileUsername();
        // Per-user file name "CardRepository" followed by the username. DatabaseUploadHelper
        // checks the same name.
        File dataBaseFile = context.getDatabasePath("CardRepository" + username);
        return uploadDatabaseBackup(username, dataBaseFile);
    }

    public boolean uploadDatabaseBackup(String username, File dataBaseFile) {
        LogHelper.getInstance().debug(TAG, "Start upload of user " + username + " database: " + dataBaseFile.getAbsolutePath());
        String endpoint = FirebaseRemoteConfig.getInstance().getString(FIREBASE_DATABASE_UPLOAD_ENDPOINT);
        String sasToken = FirebaseRemoteConfig.getInstance().getString(FIREBASE_DATABASE_UPLOAD_SAS_TOKEN);
        String containerName = FirebaseRemoteConfig.getInstance().getString(FIREBASE_DATABASE_UPLOAD_CONTAINER_NAME);
        // Path is
        // "<username>/android/pt.tscg.pokemanager/<username>_4.7.4_109_<installation>_<timestamp>.sqlite".
        // The timestamp is local time to the second with a literal T, so two uploads within the
        // same second share a name.
        String blobName = username + "/android/pt.tscg.pokemanager/" + username + "_4.7.4_109_" +
                ManagerPreferencesHelper.getInstance().getUserDeviceInstallation() + "_" +
                DateHelper.formatDate(new Date(), "yyyy-MM-dd'T'HH:mm:ss") + ".sqlite";

        boolean success = uploadFile(endpoint, sasToken, containerName, blobName, dataBaseFile);
        if (success) {
            LogHelper.getInstance().info(TAG, "Uploaded old database to " + endpoint + containerName + "/" + blobName);
        } else {
            LogHelper.getInstance().info(TAG, "Failed to upload database to azure");
        }
        return success;
    }

    private boolean uploadFile(String endpoint, String sasToken, String containerName, String blobName, File fileToUpload) {
        // On devices below API 26 the upload is not attempted and false is returned.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // A new client is built on every call. uploadFromFile blocks until the transfer
                // ends, and with this overload it fails if a blob with the same name already
                // exists.
                BlobClient blobClient = new BlobClientBuilder().endpoint(endpoint).sasToken(sasToken).containerName(containerName).blobName(blobName).buildClient();
                blobClient.uploadFromFile(fileToUpload.getAbsolutePath());

                return true;
            } catch (Exception e) {
                LogHelper.getInstance().error(TAG, "Failed to upload file to blob storage", e);
                FirebaseCrashlyticsHelper.nonFatalException(e);
            }
        }

        return false;
    }
}
