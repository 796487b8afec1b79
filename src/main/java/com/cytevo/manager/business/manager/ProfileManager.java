/*
 * Handles the profile actions of the app. The device handler looks up this installation's
 * UserDevice row through the installation id saved in ManagerPreferencesHelper, then either
 * refreshes that row or builds a new one and saves its id, so later calls find the same row. The
 * user-info handler replies with a result event without reading any store. The deletion handler
 * replies with one result event whether the server call succeeds or fails. The class is a lazily
 * created singleton.
 */
package com.cytevo.manager.business.manager;

import android.os.Build;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.enumeration.PlatformType;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.enumeration.SyncTypeEnumServiceEnum;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.business.action.DeleteMyAccountAction;
import com.cytevo.manager.business.action.GetNewUserDeviceAction;
import com.cytevo.manager.business.action.GetUserInfoAction;
import com.cytevo.manager.business.manager.generated.ProfileManagerGenerated;
import com.cytevo.manager.business.model.ProfileModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;

import java.util.UUID;

/**
 * Answers the profile actions: registers this device (its UserDevice row, synced to the server),
 * the profile, and the deletion of the account through VaultRepository.
 */
public class ProfileManager extends ProfileManagerGenerated {
    /**
     * Log tag for the deletion error below.
     */
    private static final String TAG = "ProfileManager";
    private static ProfileManager instance;

    /**
     * Creates the single instance on the first call and returns it afterwards; the private
     * constructor leaves this as the only way to get one.
     */
    public static ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }
        return instance;
    }

    private ProfileManager() {
    }

    @Override
    public void HandleInitializeAction() {
    }

    /**
     * Keeps the messaging token it is given and makes sure this installation has its UserDevice
     * row, creating the installation id and the row (as PreSyncWorker does) when either is missing;
     * an existing row gets this open's date and the token, saved for the next sync.
     */
    @Override
    public void HandleGetNewUserDeviceAction(GetNewUserDeviceAction action) {
        // The action's token is stored only when non-empty, so an empty one keeps the token
        // already saved; both branches below read the saved value, not the action's.
        ManagerPreferencesHelper preferences = ManagerPreferencesHelper.getInstance();
        if (StringHelper.isNotNullOrEmpty(action.getFirebaseInstance())) {
            preferences.setUserDeviceFirebaseInstance(action.getFirebaseInstance());
        }
        CardRepository repository = CardRepository.getInstance(context);
        String installationId = preferences.getUserDeviceInstallation();
        // Without a saved installation id there is nothing to look up, so friendlyId stays null
        // and a new row is built.
        String friendlyId = StringHelper.isNotNullOrEmpty(installationId) ? repository.getFriendlyIdFromInstallationId(installationId) : null;
        if (StringHelper.isNotNullOrEmpty(friendlyId)) {
            UserDeviceModel device = repository.getUserDevice(friendlyId);
            device.setLastOpenDate(DateHelper.epochToDate(System.currentTimeMillis()));
            device.setFirebaseInstanceId(preferences.getUserDeviceFirebaseInstance());
            // An existing row is updated in place and the method ends here, leaving the saved
            // installation id unchanged and sending no event.
            repository.updateUserDevice(device, false, false);
            return;
        }
        // A saved id whose row is missing is reused; only a missing id gets a fresh random UUID.
        if (StringHelper.isNullOrEmpty(installationId)) {
            installationId = UUID.randomUUID().toString();
        }
        UserDeviceModel userDevice = new UserDeviceModel();
        userDevice.setLastOpenDate(DateHelper.epochToDate(System.currentTimeMillis()));
        userDevice.setFirebaseInstanceId(preferences.getUserDeviceFirebaseInstance());
        userDevice.setPlatform(PlatformType.Android);
        userDevice.setInstallationId(installationId);
        userDevice.setFriendlyId(installationId);
        userDevice.setDeviceModel(Build.MANUFACTURER + " " + Build.MODEL);
        userDevice.setNextSyncType(SyncTypeEnumServiceEnum.Sync);
        userDevice.setName("");
        userDevice.setEnabled(true);
        userDevice.setDeleted(false);
        userDevice.setAppVersion("4.7.4");
        userDevice.setOSVersion(String.valueOf(Build.VERSION.SDK_INT));
        repository.newUserDevice(null, userDevice, false);
        // The id is saved only after newUserDevice returns; if that call throws, nothing is saved
        // and the next call takes this path again.
        preferences.setUserDeviceInstallation(installationId);
    }

    @Override
    public void HandleGetUserInfoAction(GetUserInfoAction action) {
        // Replies with a newly constructed ProfileModel; no repository or preference is read here.
        sendOnResultGetUserInfoEvent(action, new ProfileModel());
    }

    /**
     * Passes on the server's answer, or the error message when the request failed.
     */
    @Override
    public void HandleDeleteMyAccountAction(DeleteMyAccountAction action) {
        String result;
        try {
            // A failure in reading the token or in the server call lands in the catch, so the
            // event below is still sent.
            String accessToken = AuthStateManager.getInstance(context).getCurrent().getAccessToken();
            APIResponseWrapper wrapper = vaultRepository.deleteMyAccount(accessToken);
            result = wrapper.getServerResultJson();
        } catch (Exception e) {
            logHelper.error(TAG, "deleteMyAccount", e);
            FirebaseCrashlyticsHelper.nonFatalException(e);
            // The exception's message becomes the result, which can be null when the exception
            // carries none.
            result = e.getLocalizedMessage();
        }
        sendOnResultDeleteMyAccountEvent(action, result);
    }
}
