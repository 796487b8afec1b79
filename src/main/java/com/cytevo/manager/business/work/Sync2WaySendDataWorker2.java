/*
 * Pushes locally pending entities to the server in batches sized by remote config, applies each
 * server reply to the local store and recurses for the next batch. It stops when nothing is left
 * to send, a request returns a non-200 code, or the call limit is reached. doWork reads tokens and
 * session id from the input Data and either aborts on an auth-failure flag or starts sendSyncData.
 * The clean-sync flag goes out with each request until one gets a 200 reply, then it is cleared so
 * later batches are sent as ordinary uploads.
 */
package com.cytevo.manager.business.work;

import android.content.Context;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.api.wrapper.SyncEntityWrapper;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.event.OnSyncProgressUpdateEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.SyncDataRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.utils.FirebaseUtils;
import com.cytevo.manager.utils.exceptions.ApiException;
import com.cytevo.manager.utils.exceptions.SyncAPIException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class Sync2WaySendDataWorker2 extends Worker {
    public static final String TAG = "Sync2WaySendDataWorker";
    /**
     * Counts sendSyncData entries in one run; reset in doWork and compared with the remote-config
     * limit.
     */
    private int numberOfCalls = 0;

    public Sync2WaySendDataWorker2(Context context, WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        this.numberOfCalls = 0;

        // An auth failure passed in by the caller ends the sync with failure before any data is
        // read or sent.
        boolean hasAuthException = getInputData().getBoolean("SYNC_AUTH_EXCEPTION", false);
        String accessToken = getInputData().getString("SYNC_ACCESS_TOKEN");
        String tokenId = getInputData().getString("SYNC_ID_TOKEN");
        String sessionId = getInputData().getString("SYNC_SESSION_ID");

        if (hasAuthException) {
            BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
            BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

            return Result.failure();
        } else {
            return sendSyncData(accessToken, tokenId, sessionId);
        }
    }

    private Result sendSyncData(String accessToken, String tokenId, String sessionId) {
        LogHelper.getInstance().debug(TAG, "Started sendSyncData");
        this.numberOfCalls++;

        // The call that reaches this limit returns before sending, so a limit of 4 allows three
        // batches.
        long maxRetries = FirebaseUtils.Companion.getPostRetrysSuccessMAX();

        LogHelper.getInstance().debug(TAG, "sendSyncData try number " + this.numberOfCalls + " / " + maxRetries);

        if (this.numberOfCalls == maxRetries) {
            return Result.success();
        }

        try {
            boolean isCleanSync = ManagerPreferencesHelper.getInstance().isCleanSync();
            // The batch size is read from remote config and cast to int before asking the
            // repository for that many pending entities.
            long maxEntitiesToSend = FirebaseRemoteConfig.getInstance().getLong("sync_entitiesToSendMAX");

            List listEntity = CardRepository.getInstance(getApplicationContext()).sendDataToSync((int) maxEntitiesToSend);
            LogHelper.getInstance().info(TAG, "data count to send: " + listEntity.size());

            JSONArray jsonData = SyncEntityWrapper.toJsonArray(listEntity);

            // Nothing left to upload
            if (jsonData.length() == 0) {
                return Result.success();
            }

            String userDeviceInstallationId = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();

            // The clean-sync flag read above goes with this batch, letting the server treat the
            // first upload after a clean sync differently.
            APIResponseWrapper apiResult = SyncDataRepository.getInstance().syncPostSyncData(accessToken, jsonData.toString(), sessionId, isCleanSync, userDeviceInstallationId);
            LogHelper.getInstance().info(TAG, "api response: " + apiResult.getHttpCode() + " data: " + apiResult.getData());

            if (apiResult.getHttpCode() == 200) {

                Pair response = (Pair) apiResult.getData();

                // As in the get worker, second holds validation results that are only reported and
                // do not stop the batch.
                List validationResults = (List) response.second;
                if (!validationResults.isEmpty()) {
                    SyncAPIException exception = new SyncAPIException(new Gson().toJson(response.second));
                    FirebaseCrashlyticsHelper.nonFatalException(exception);
                }

                List data = (List) response.first;

                // Cleared only after a 200 reply, so if the first post fails the next run still
                // sends the batch as clean.
                if (isCleanSync) {
                    ManagerPreferencesHelper.getInstance().setCleanSync(false);
                }

                // The true flag marks this data as the server's reply to a post; its result is
                // only logged and the next batch is sent either way.
                boolean isSuccessful = CardRepository.getInstance(getApplicationContext()).getDataToSync(data, true);
                LogHelper.getInstance().info(TAG, "dataToSyncIsSuccessful :: " + isSuccessful);
                // Send the next batch
                sendSyncData(accessToken, tokenId, sessionId);

                // Posted after the nested call returns, so progress events fire from the last
                // batch back to the first.
                BusHelper.getInstance().postSticky(new OnSyncProgressUpdateEvent(null));

            } else {
                // A non-200 reply is logged and reported with the response body and code, and no
                // further batch is sent.
                List<Pair<String, String>> pairs = new ArrayList<>();
                pairs.add(Pair.create("resultJson", apiResult.getServerResultJson() != null ? apiResult.getServerResultJson() : "resultJson is null"));
                pairs.add(Pair.create("httpCode", String.valueOf(apiResult.getHttpCode())));
                LogHelper.getInstance().error(TAG, "Failed Send Data :: http code " + apiResult.getHttpCode(), new ApiException("Failed Send Data http code::" + apiResult.getHttpCode()));
                FirebaseCrashlyticsHelper.nonFatalException(new ApiException("API failed :: sendData"), pairs);
            }

        } catch (Exception ex) {
            LogHelper.getInstance().error(TAG, "Failed Send Data", ex);
            FirebaseCrashlyticsHelper.nonFatalException(ex);
        } finally {
            LogHelper.getInstance().debug(TAG, "Finished sendSyncData");
        }



        // Returns success even after a failed request or exception, so WorkManager does not retry
        // this work.
        return Result.success();
    }

    @Override
    public void onStopped() {
        BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
        BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

        LogHelper.getInstance().error(TAG, "Stopped sendSyncData", null);

        super.onStopped();
    }
}
