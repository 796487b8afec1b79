/*
 * Background work that prepares a sync run from this device's record. If the stored installation
 * id maps to a record, it acts on the record's next sync type. FullSync clears the last sync date;
 * ReSync also deletes the local database; CleanSync runs a clean sync and saves its outcome;
 * FullSyncApp runs a full app sync; Sync changes nothing. Except for Sync, the record's sync type
 * is then reset, and that includes a missing record. If no record is found, a new device record is
 * built and stored, reusing the stored installation id or generating a UUID. Errors are logged and
 * reported, and the worker always reports success.
 */
package com.cytevo.manager.business.work;

import android.content.Context;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.cytevo.appbase.enumeration.PlatformType;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.business.event.OnSyncFinishedEvent;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.UserDeviceSyncRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import java.util.UUID;

public class PreSyncWorker extends Worker {

    public static final String TAG = "PreRequisitesWorker";

    public PreSyncWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        LogHelper.getInstance().debug(TAG, "------------ SYNC START ------------");
        LogHelper.getInstance().debug(TAG, "Started prerequisites worker");

        try{
            CardRepository repository = CardRepository.getInstance(getApplicationContext());
            String userDeviceInstallation = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();
            // Stays null when no installation id is stored, which leads to the branch that creates
            // a device record.
            String friendlyId = null;
            if(StringHelper.isNotNullOrEmpty(userDeviceInstallation)){
                friendlyId = repository.getFriendlyIdFromInstallationId(userDeviceInstallation);
            } else {
                LogHelper.getInstance().debug(TAG, "userDeviceInstallation is null");
            }
            if(StringHelper.isNotNullOrEmpty(friendlyId)){
                // Starts as true, so the type is also reset when no record is returned or the
                // switch falls to default.
                boolean resetSyncType = true;
                UserDeviceModel userDeviceModel = repository.getUserDevice(friendlyId);
                if(userDeviceModel != null){
                    // A null next sync type throws here, before the switch. The catch below
                    // handles it and the reset is skipped.
                    LogHelper.getInstance().debug(TAG, "Sync type :: " + userDeviceModel.getNextSyncType().name());
                    switch (userDeviceModel.getNextSyncType()){
                        case FullSync:
                            // Only the last sync date is cleared; local data is kept.
                            ManagerPreferencesHelper.getInstance().setLastSyncDate(null);
                            break;
                        case ReSync:
                            // The preference is cleared first and then the local database is
                            // deleted. If deletion throws, the date is already cleared and the
                            // type is not reset.
                            ManagerPreferencesHelper.getInstance().setLastSyncDate(null);
                            CardRepository.getInstance(getApplicationContext()).deleteDatabase();
                            break;
                        case CleanSync:
                            boolean cleanSyncSuccess = UserDeviceSyncRepository.getInstance(getApplicationContext()).cleanSync();
                            // The boolean result of the clean sync is stored in preferences
                            // whether it succeeded or not.
                            ManagerPreferencesHelper.getInstance().setCleanSync(cleanSyncSuccess);
                            break;
                        case FullSyncApp:
                            UserDeviceSyncRepository.getInstance(getApplicationContext()).fullSyncApp();
                            break;
                        case Sync:
                            // Sync is the normal case, so the type is left as it is.
                            resetSyncType = false;
                            break;
                        default:
                            break;
                    }
                }

                if(resetSyncType){
                    // The result is only logged; a false return does not stop the worker.
                    boolean syncTypeReseted = repository.resetSyncType(friendlyId);
                    LogHelper.getInstance().debug(TAG, "sync type reseted :: " + syncTypeReseted);
                }
            } else {
                LogHelper.getInstance().debug(TAG, "friendlyIdFromInstallationId is null, creating a new userDevice...");
                // Read again because this branch is also reached when an id is stored but no
                // record maps to it. In that case the existing id is reused instead of replaced.
                String userDeviceInstallationId = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();
                if (!StringHelper.isNotNullOrEmpty(userDeviceInstallationId)) {
                    userDeviceInstallationId = UUID.randomUUID().toString();
                    LogHelper.getInstance().debug(TAG, "no installationId, creating a new...");
                } else {
                    LogHelper.getInstance().debug(TAG, "installationId already exists, using existing...");
                }

                UserDeviceModel userDeviceModel = new UserDeviceModel();
                userDeviceModel.setLastOpenDate(DateHelper.epochToDate(System.currentTimeMillis()));

                String oldToken = ManagerPreferencesHelper.getInstance().getUserDeviceFirebaseInstance();
                userDeviceModel.setFirebaseInstanceId(oldToken);
                userDeviceModel.setPlatform(PlatformType.Android);
                userDeviceModel.setInstallationId(userDeviceInstallationId);
                // The friendly id and the installation id get the same value.
                userDeviceModel.setFriendlyId(userDeviceInstallationId);
                userDeviceModel.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
                // Starting with Sync means the next pre-sync run finds nothing to act on and does
                // not reset the type.
                userDeviceModel.setNextSyncType(SyncTypeEnumServiceEnum.Sync);
                userDeviceModel.setName("");
                userDeviceModel.setEnabled(true);
                userDeviceModel.setLogRequestDate(null);
                userDeviceModel.setDatabaseRequestDate(null);
                userDeviceModel.setDeleted(false);
                userDeviceModel.setAppVersion("4.7.4");
                // Stored as the API level number in text, e.g. 33 becomes "33".
                userDeviceModel.setOSVersion(String.valueOf(Build.VERSION.SDK_INT));

                // The record is written before the id is saved. If this call throws, the id is not
                // stored, and a run with no stored id generates a fresh UUID.
                CardRepository.getInstance(getApplicationContext()).newUserDevice(null, userDeviceModel, false);
                ManagerPreferencesHelper.getInstance().setUserDeviceInstallation(userDeviceInstallationId);
            }
        } catch (Exception e) {
            LogHelper.getInstance().error(TAG, "Failed prerequisites worker", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
        } finally {
            LogHelper.getInstance().debug(TAG, "Finished prerequisites worker");
        }

        // Returned even after a caught failure, so WorkManager does not retry this work.
        return Result.success();
    }

    @Override
    public void onStopped() {
        BusHelper.getInstance().removeSticky(OnSyncInProgressEvent.class);
        BusHelper.getInstance().post(new OnSyncFinishedEvent(null));

        LogHelper.getInstance().error(TAG, "Stopped preSyncWorker", null);
        super.onStopped();
    }

}
