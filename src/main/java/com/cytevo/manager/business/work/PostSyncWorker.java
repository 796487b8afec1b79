/*
 * Background work that finishes a sync run. It resolves this device's record from the installation
 * id stored in preferences and uploads the local database. The upload is forced when the record
 * carries a database request date; otherwise it is left to the upload helper. After a successful
 * upload the request date is cleared. When the record's next sync type is anything other than
 * Sync, a new two-way sync is started two seconds later on the main thread. Whatever happens,
 * sticky sync events are cleared and a finished event is posted, and the worker reports success.
 */
package com.cytevo.manager.business.work;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.event.OnSyncProgressUpdateEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.DatabaseUploadHelper;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.Sync2WayHelper;

public class PostSyncWorker extends Worker {

    public static final String TAG = "PostSyncWorker";

    public PostSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogHelper.getInstance().debug(TAG, "Started post sync");

        try {
            CardRepository repository = CardRepository.getInstance(getApplicationContext());
            String userDeviceInstallation = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();
            // Set only when a device record exists whose next sync type is not Sync.
            boolean reSync = false;

            if(StringHelper.isNotNullOrEmpty(userDeviceInstallation)){
                String friendlyId = repository.getFriendlyIdFromInstallationId(userDeviceInstallation);
                if(StringHelper.isNotNullOrEmpty(friendlyId)){
                    boolean uploaded = false;
                    UserDeviceModel userDeviceModel = repository.getUserDevice(friendlyId);
                    if(userDeviceModel != null){
                        if(userDeviceModel.getDatabaseRequestDate() != null){
                            // A request date means a database was asked for, so the upload is
                            // forced.
                            this.uploadDatabase(friendlyId, true);
                            uploaded = true;
                        } else
                            LogHelper.getInstance().debug(TAG, "Database Request Date is null");

                        // A null next sync type makes equals throw. The catch below handles it,
                        // and no resync is scheduled.
                        if(!userDeviceModel.getNextSyncType().equals(SyncTypeEnumServiceEnum.Sync))
                            reSync = true;
                    }

                    // Without a record or a request date, a non-forced upload is still tried.
                    if(!uploaded){
                        this.uploadDatabase(friendlyId, false);
                    }
                } else
                    LogHelper.getInstance().debug(TAG, "FriendlyIdFromInstallationId is null");
            } else
                LogHelper.getInstance().debug(TAG, "UserDeviceInstallation is null");

            if(reSync) {
                LogHelper.getInstance().debug(TAG, "resync...");
                // The delayed call is posted to the main looper rather than run here, so it fires
                // after doWork has already returned: 2000 ms, i.e. two seconds later.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.postDelayed(() -> Sync2WayHelper.startSync2Way(getApplicationContext()), 2000);
            }


        } catch (Exception e) {
            // Any failure is logged and reported as non-fatal. The result stays success, so
            // WorkManager does not retry this work.
            LogHelper.getInstance().error(TAG, "Failed post sync", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            // Runs after success or failure. Removing the sticky in-progress and progress events
            // means new bus subscribers do not see a sync still running.
            BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
            BusHelper.getInstance().removeSticky(OnSyncProgressUpdateEvent.class);
            BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

            LogHelper.getInstance().debug(TAG, "Finished post sync");
        }

        LogHelper.getInstance().debug("PostSyncWorker", "------------ SYNC END ------------");
        return Result.success();
    }

    /**
     * The friendlyId is used only to clear the request date after a successful upload. If the
     * upload fails the date stays set, so the next run forces the upload again.
     */
    private void uploadDatabase(String friendlyId, boolean isForced){
        LogHelper.getInstance().debug(TAG, "Start upload...");
        boolean uploadSuccess = DatabaseUploadHelper.getInstance().uploadIfNeeded(getApplicationContext(), isForced);
        LogHelper.getInstance().debug(TAG, "UploadSuccess is " + uploadSuccess);
        if(uploadSuccess){
            boolean resetSuccess = CardRepository.getInstance(getApplicationContext()).resetDatabaseRequestDate(friendlyId);
            LogHelper.getInstance().debug(TAG, "ResetSuccess is " + resetSuccess);
        }
        LogHelper.getInstance().debug(TAG, "Finish upload...");
    }

    /**
     * When WorkManager stops the worker early, subscribers still receive a finished event. Only
     * the in-progress sticky event is removed here.
     */
    @Override
    public void onStopped() {
        BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
        BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

        LogHelper.getInstance().error(TAG, "Stopped postSyncWorker", null);
        super.onStopped();
    }

}
