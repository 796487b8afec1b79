/*
 * Pulls server changes into the local card store by asking for everything changed since the stored
 * last-sync date, applying each page and moving that date forward. doWork reads the tokens and
 * session id from the input Data and either aborts on an auth-failure flag or starts getSyncData,
 * which calls itself once per further page. Every level of that recursion shares numberOfCalls and
 * numberofRetries on the instance. After each page, the server's sync-validation summary is
 * compared with the local one; a mismatch reports a non-fatal error and may upload a database
 * backup.
 */
package com.cytevo.manager.business.work;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.PreferencesHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.event.OnSyncProgressUpdateEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.SyncDataRepository;
import com.cytevo.manager.helper.AzureStorageHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FirebaseUtils;
import com.cytevo.manager.utils.exceptions.ApiException;
import com.cytevo.manager.utils.exceptions.SyncAPIException;
import com.cytevo.manager.utils.exceptions.SyncValidationException;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Sync2WayGetDataWorker2 extends Worker {
    public static final String TAG = "Sync2WayGetDataWorker";
    /**
     * Cap on repeat attempts when the local store fails to apply a page, counted across the whole
     * recursion.
     */
    private static final int MAX_RETRIES_PER_CALL = 5;
    /**
     * Counts getSyncData entries in one run; reset in doWork so the remote-config limit applies
     * per run.
     */
    private int numberOfCalls = 0;
    /**
     * Only set at construction, not reset in doWork, so it keeps counting failed applies across
     * every level of the recursion.
     */
    private int numberofRetries = 0;

    public Sync2WayGetDataWorker2(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        this.numberOfCalls = 0;

        // The caller passes an auth failure in as a flag, so the worker ends the sync without
        // touching the network.
        boolean hasAuthException = getInputData().getBoolean("SYNC_AUTH_EXCEPTION", false);
        String accessToken = getInputData().getString("SYNC_ACCESS_TOKEN");
        String tokenId = getInputData().getString("SYNC_ID_TOKEN");
        String sessionId = getInputData().getString("SYNC_SESSION_ID");

        if (hasAuthException) {
            // Clearing the sticky in-progress event and posting the finished event lets listeners
            // leave their syncing state, the same as onStopped does.
            BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
            BusHelper.getInstance().post(new OnSyncFinishedEvent(null));
            return Result.failure();
        } else {

            return getSyncData(accessToken, tokenId, sessionId);
        }
    }

    private Result getSyncData(String accessToken, String tokenId, String sessionId) {
        LogHelper.getInstance().debug(TAG, "Started getSyncData");
        this.numberOfCalls++;

        // Limit comes from remote config; the call that reaches it returns before any request, so
        // a limit of 3 allows two fetches.
        long maxRetries = FirebaseUtils.Companion.getGetRetrysSuccessMAX();

        LogHelper.getInstance().debug(TAG, "getSyncData try number " + this.numberOfCalls + " / " + maxRetries);

        // Only an exact match stops here; with a limit of 0 or below, the first call already has
        // numberOfCalls 1 and never matches.
        if (this.numberOfCalls == maxRetries) {
            return Result.success();
        }

        try {

            String lastSyncDatePreference = ManagerPreferencesHelper.getInstance().getLastSyncDate();
            String userDeviceInstallationId = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();


            // The stored last-sync date tells the server which changes the device already has.
            APIResponseWrapper apiResult = SyncDataRepository.getInstance().syncGetSyncData(accessToken, userDeviceInstallationId, lastSyncDatePreference, sessionId);

            // A non-200 response is only reported; the data and validation branches below still
            // run on whatever the wrapper holds.
            if (!(apiResult.getHttpCode() == 200)) {
                List<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(Pair.create("resultJson", apiResult.getServerResultJson() != null ? apiResult.getServerResultJson() : "resultJson is null"));
                pairs.add(Pair.create("httpCode", String.valueOf(apiResult.getHttpCode())));
                LogHelper.getInstance().error(TAG, "Failed get Data :: http code " + apiResult.getHttpCode(), new ApiException("Failed get Data http code::" + apiResult.getHttpCode()));
                FirebaseCrashlyticsHelper.nonFatalException(new ApiException("API failed :: getData"), pairs);
            }

            if (apiResult.getData() != null) {

                // The payload is a Pair: first is the list of changed entities, second is a list
                // of validation results from the server.
                Pair response = (Pair) apiResult.getData();

                List validationResults = (List) response.second;

                // Validation results are reported as one non-fatal error holding their JSON, but
                // the page is still applied.
                if (!validationResults.isEmpty()) {
                    SyncAPIException exception = new SyncAPIException(new Gson().toJson(response.second));

                    FirebaseCrashlyticsHelper.nonFatalException(exception);
                }


                List data = (List) response.first;

                LogHelper.getInstance().debug(TAG, "Get Data count: " + data.size());

                // The false flag marks this as downloaded data, as opposed to the true flag the
                // send worker passes for its post replies.
                boolean isSuccessful = CardRepository.getInstance(getApplicationContext()).getDataToSync(data, false);

                // The date only moves forward after a successful apply, so a failed page is asked
                // for again with the same date.
                if (isSuccessful) {
                    ManagerPreferencesHelper.getInstance().setLastSyncDate(apiResult.getLastSync());
                    BusHelper.getInstance().postSticky(new OnSyncProgressUpdateEvent(null));

                    // Keep fetching pages until the server has nothing more to return
                    getSyncData(accessToken, tokenId, sessionId);
                } else {
                    // A failed apply retries the same request up to four more times; after that
                    // this level stops recursing.
                    this.numberofRetries++;
                    if (this.numberofRetries < MAX_RETRIES_PER_CALL) {
                        getSyncData(accessToken, tokenId, sessionId);
                    }
                }
            } else {
                // An empty page with a new server date still advances the stored date; an empty
                // date ends the recursion here.
                if (!StringHelper.isNullOrEmpty(apiResult.getLastSync())) {
                    LogHelper.getInstance().debug(TAG, "Empty Data. Last Sync Sent: " + lastSyncDatePreference + " LastSyncReceived: " + apiResult.getLastSync());

                    ManagerPreferencesHelper.getInstance().setLastSyncDate(apiResult.getLastSync());
                    // If the server returns the same date that was sent, another request would
                    // repeat this one, so the recursion stops.
                    if (!lastSyncDatePreference.equalsIgnoreCase(apiResult.getLastSync())){
                        getSyncData(accessToken, tokenId, sessionId);
                    } else {
                        LogHelper.getInstance().debug(TAG, "Equal Last Sync. Stop condition reached");
                    }
                }
            }


            // This block runs after the nested calls return, so each level checks its own
            // response's validation once the deeper pages are done.
            if (apiResult.getSyncValidation() != null) {
                String serverSyncValidation = new Gson().toJson(apiResult.getSyncValidation());
                String mobileSyncValidation = new Gson().toJson(CardRepository.getInstance(getApplicationContext()).getMobileSyncValidation());

                // Both summaries are compared as Gson JSON text, ignoring case.
                if (!serverSyncValidation.equalsIgnoreCase(mobileSyncValidation)) {
                    Date lastDateUpload = ManagerPreferencesHelper.getInstance().getLastUploadDateSyncValidation();

                    long numberOfDaysSyncValidation = FirebaseUtils.Companion.getNumberOfDaysSyncValidation();
                    // Upload is allowed when the stored time is 0 or the last upload plus the
                    // configured days is past; with 7 days and a last upload 10 days ago, the
                    // limit fell 3 days ago, so it uploads.
                    boolean canUpload = (lastDateUpload.getTime() == 0) || (DateHelper.getDatePlusDays(lastDateUpload, (int) numberOfDaysSyncValidation).getTime() < new Date().getTime());

                    if (canUpload) {
                        if (AzureStorageHelper.getInstance().uploadDatabaseBackup(getApplicationContext())) {
                            // Both dates are recorded only when the upload reports success, so a
                            // failed upload is tried again on the next mismatch.
                            ManagerPreferencesHelper.getInstance().setLastUploadDateSyncValidation(new Date());
                            PreferencesHelper.setPreferences(getApplicationContext(), "database_last_upload_date", new Date());
                        }
                    }

                    List<Pair<String, String>> pairs = new ArrayList<>();
                    pairs.add(Pair.create("server", serverSyncValidation));
                    pairs.add(Pair.create("mobile", mobileSyncValidation));

                    FirebaseCrashlyticsHelper.nonFatalException(new SyncValidationException("Sync validation is different."), pairs);
                    LogHelper.getInstance().debug(TAG, "Sync validation is different.");
                    LogHelper.getInstance().debug(TAG, "Server :: " + serverSyncValidation);
                    LogHelper.getInstance().debug(TAG, "Mobile :: " + mobileSyncValidation);
                } else {
                    LogHelper.getInstance().debug(TAG, "Sync validation is the same.");
                }
            }

        } catch (Exception ex) {
            LogHelper.getInstance().error(TAG, "Failed Get Data", ex);
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        } finally {
            LogHelper.getInstance().debug(TAG, "Finished getSyncData");
        }



        // Every level returns success here, whatever its request or nested calls did, since errors
        // are only logged and reported.
        return Result.success();
    }

    @Override
    public void onStopped() {
        BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
        BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

        LogHelper.getInstance().error(TAG, "Stopped getSyncData", null);

        super.onStopped();
    }

}
