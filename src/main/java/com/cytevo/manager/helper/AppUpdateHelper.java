/*
 * Decides between a forced and an optional Play in-app update by comparing a minimum version from
 * Firebase Remote Config with the installed version name, then asks the Play update manager to
 * start that flow. The constructor registers an install-state listener. When a flexible download
 * finishes, the listener shows an indefinite snackbar whose action installs the update. An
 * application-wide lifecycle callback unregisters both the listener and itself once the activity
 * this helper was built with is destroyed. checkVersionWithFirebase stores the snackbar anchor id,
 * so it should run before a download can complete.
 */
package com.cytevo.manager.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.IntentSender;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.R;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

public class AppUpdateHelper {
    private static final String TAG = "AppUpdateHelper";
    /**
     * Remote Config key whose string value is the lowest version allowed to skip the forced
     * update.
     */
    private static final String MIN_APP_VERSION = "min_app_version";
    /**
     * Request code passed to startUpdateFlowForResult, so the host activity can recognise the
     * update flow's result.
     */
    private static final int MY_REQUEST_CODE = 2399;

    private final AppUpdateManager appUpdateManager;
    private final Activity activity;

    /**
     * View id used as the snackbar anchor. It is written only by checkVersionWithFirebase and is 0
     * until then.
     */
    private int anchorView;

    /**
     * Handles only two statuses: DOWNLOADED, which shows the restart prompt, and INSTALLED, which
     * is only logged. Every other status is ignored.
     */
    private final InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            LogHelper.getInstance().info("Downloaded", "App Downloaded");
            updateComplete();
        } else if (state.installStatus() == InstallStatus.INSTALLED) {
            LogHelper.getInstance().info("Installed", "App Installed");
        }
    };

    /**
     * The context must be an Activity, or the cast throws ClassCastException. The listener is
     * registered here so that downloads started by any later checkForUpdates call are heard.
     */
    public AppUpdateHelper(Context context) {
        activity = (Activity) context;
        appUpdateManager = AppUpdateManagerFactory.create(context);
        appUpdateManager.registerListener(listener);
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                // Lifecycle callbacks fire for every activity in the application, so this identity
                // check limits cleanup to the activity this helper was built with. Removing this
                // callback also stops the application from keeping a reference to that activity.
                if (a == activity) {
                    appUpdateManager.unregisterListener(listener);
                    activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                }
            }
        });
    }

    public void checkVersionWithFirebase(Context context, int anchorView) {
        this.anchorView = anchorView;
        int versioncompare = versionCompare(
                FirebaseRemoteConfig.getInstance().getString(MIN_APP_VERSION),
                getAppVersion(context)
        );
        // A positive result means the remote minimum is above the installed version. For example,
        // "2.1" against "2.0.5" gives 1 and forces IMMEDIATE. Equal or higher installed versions
        // get FLEXIBLE.
        if (versioncompare > 0) {
            checkForUpdates(AppUpdateType.IMMEDIATE);
        } else {
            checkForUpdates(AppUpdateType.FLEXIBLE);
        }
    }

    @SuppressWarnings("SameParameterValue")
    private int versionCompare(String firebase_str, String device_str) {
        int length_firebase = firebase_str.length();
        int length_device = device_str.length();
        int firebaseVersionChar, deviceVersionChar;
        int ver1 = 0, ver2 = 0;

        //Check Version Numbers
        for (int i = 0, j = 0; (i < length_firebase || j < length_device); i++, j++) {

            //Retrieve numeric value of firebase_str
            while (i < length_firebase && (firebase_str.charAt(i) != '.')) {
                firebaseVersionChar = firebase_str.charAt(i) - '0';
                ver1 = (ver1 * 10) + firebaseVersionChar;
                i++;
            }

            //Retrieve numeric value of device_str
            while (j < length_device && (device_str.charAt(j) != '.')) {
                deviceVersionChar = device_str.charAt(j) - '0';
                ver2 = (ver2 * 10) + deviceVersionChar;
                j++;
            }

            //if firebase_str is greater than device_str
            if (ver1 > ver2)
                return 1;

                //if firebase_str is smaller than device_str
            else if (ver2 > ver1)
                return -1;

                //If both are equal, set both back to 0
            else ver1 = ver2 = 0;
        }

        // if none of the above return 0
        return 0;
    }

    /**
     * Returns versionName with ASCII letters and hyphens removed, so versionCompare sees only
     * digits and dots. For example, "4.7.4-beta" becomes "4.7.4". If the package is not found, it
     * returns an empty string.
     */
    private String getAppVersion(Context context) {
        String result;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            result = info.versionName;
            //removing letters and "-" characters in version to compare
            result = result
                    .replaceAll("[a-zA-Z]|-", "");
        } catch (PackageManager.NameNotFoundException exception) {
            result = "";
            Log.e(TAG, exception.getMessage());
        }
        return result;
    }

    /**
     * Works asynchronously. A flow starts only when an update is available and the requested type
     * is allowed; otherwise nothing happens. Only the success result of the info lookup is
     * handled.
     */
    public void checkForUpdates(int updateMode) {
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(updateMode)) {
                try {
                    appUpdateManager.startUpdateFlowForResult(appUpdateInfo, updateMode, activity, MY_REQUEST_CODE);
                } catch (IntentSender.SendIntentException e) {
                    FirebaseCrashlyticsHelper.nonFatalException(e);
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The snackbar is attached inside R.id.fragment_container and stays until acted on. Its action
     * calls completeUpdate, which installs the downloaded update and restarts the app. Any
     * exception here, such as the container view being absent, is reported to Crashlytics and does
     * not escape into the install listener.
     */
    private void updateComplete() {
        try {
            Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.fragment_container), activity.getText(R.string.in_app_update_message), Snackbar.LENGTH_INDEFINITE);
            snackbar.setAnchorView(anchorView);
            snackbar.setAction(activity.getText(R.string.restart_caps), view -> {
                appUpdateManager.completeUpdate();
                // The listener stays registered until the user taps restart or the activity is destroyed.
                appUpdateManager.unregisterListener(listener);
            });
            snackbar.show();
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

}
