/*
 * Starts, watches and pauses the two-way sync. startSync2Way checks sign-in and network, posts the
 * in-progress event, then asks AuthStateManager for fresh tokens and, in that callback, enqueues a
 * four-step unique chain. The middle two steps share one input holding the tokens and a random
 * session id. An optional observer is hooked up once the enqueue completes, and it gets the final
 * info of the last step. cancelSyncIfRunning and restartSyncIfCancelled share the static flags, so
 * a sync stopped for a database switch can be started again later in the same process.
 */
package com.cytevo.manager.helper;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.ConnectionHelper;
import com.cytevo.appbase.helper.DateHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.manager.business.event.OnSyncInProgressEvent;
import com.cytevo.manager.business.work.PostSyncWorker;
import com.cytevo.manager.business.work.PreSyncWorker;
import com.cytevo.manager.business.work.Sync2WayGetDataWorker2;
import com.cytevo.manager.business.work.Sync2WaySendDataWorker2;
import com.cytevo.manager.helper.appauth.AuthStateManager;

import java.util.Date;
import java.util.List;
import java.util.UUID;

/**
 * Starts the two-way sync of a signed-in user as one unique WorkManager chain: PreSyncWorker,
 * Sync2WaySendDataWorker2, Sync2WayGetDataWorker2, PostSyncWorker. The send and get workers get
 * fresh tokens and a session id. A running sync is kept, not started twice.
 */
public final class Sync2WayHelper {

    private static final String TAG = "Sync2WayHelper";
    private static final String WORK_NAME = "Sync2Way";

    /** A chain was enqueued in this process (WorkManager is only touched then). */
    private static volatile boolean started;
    /**
     * Set only when a running chain was cancelled; restartSyncIfCancelled reads it and clears it.
     */
    private static volatile boolean cancelled;

    private Sync2WayHelper() {
    }

    /** True when a sync starts (signed in and online); the sticky in-progress event is posted. */
    public static boolean startSync2Way(Context context) {
        return startSync2Way(context, null);
    }

    /** As startSync2Way(context); the observer gets the final state of the chain's last worker. */
    public static boolean startSync2Way(Context context, Observer<WorkInfo> observer) {
        Context app = context.getApplicationContext();
        AuthStateManager stateManager = AuthStateManager.getInstance(app);
        // A signed-out user or no network returns false before any event is posted or any work is
        // enqueued.
        if (!stateManager.getCurrent().isAuthorized() || !ConnectionHelper.isNetworkAvalaible(app)) {
            return false;
        }
        BusHelper.getInstance().postSticky(new OnSyncInProgressEvent(null, true));
        // The chain is built inside the token callback, so it may be enqueued after this method
        // has already returned true. A refresh error still enqueues the chain: the flag
        // SYNC_AUTH_EXCEPTION is true and the tokens may be null, and the workers read that from
        // their input.
        stateManager.performActionWithFreshTokens(app, false, (accessToken, idToken, ex) -> {
            Data input = new Data.Builder()
                    .putBoolean("SYNC_AUTH_EXCEPTION", ex != null)
                    .putString("SYNC_ACCESS_TOKEN", accessToken)
                    .putString("SYNC_ID_TOKEN", idToken)
                    .putString("SYNC_SESSION_ID", UUID.randomUUID().toString())
                    .build();
            WorkManager workManager = WorkManager.getInstance(app);
            // Set before enqueueing, so cancelSyncIfRunning checks WorkManager from now on.
            started = true;
            // With KEEP, an unfinished chain under this name stays and this new chain is dropped;
            // a finished one is replaced.
            Operation operation = workManager
                    .beginUniqueWork(WORK_NAME, ExistingWorkPolicy.KEEP, request(PreSyncWorker.class, Data.EMPTY))
                    .then(request(Sync2WaySendDataWorker2.class, input))
                    .then(request(Sync2WayGetDataWorker2.class, input))
                    .then(request(PostSyncWorker.class, Data.EMPTY))
                    .enqueue();
            if (observer != null) {
                // The listener runs on the main executor because observeForever must be called on
                // the main thread.
                operation.getResult().addListener(() -> observeUntilFinished(workManager, observer), ContextCompat.getMainExecutor(app));
            }
        });
        return true;
    }

    /**
     * Every step waits for a connected network, so a chain started online pauses if the device
     * goes offline.
     */
    private static OneTimeWorkRequest request(Class<? extends ListenableWorker> worker, Data input) {
        return new OneTimeWorkRequest.Builder(worker)
                .setConstraints(new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
                .setInputData(input)
                .build();
    }

    private static void observeUntilFinished(WorkManager workManager, Observer<WorkInfo> observer) {
        LiveData<List<WorkInfo>> live = workManager.getWorkInfosForUniqueWorkLiveData(WORK_NAME);
        live.observeForever(new Observer<List<WorkInfo>>() {
            @Override
            public void onChanged(List<WorkInfo> infos) {
                WorkInfo last = null;
                for (WorkInfo info : infos) {
                    if (!info.getState().isFinished()) {
                        return;
                    }
                    // WorkManager tags each request with its worker's class name, which is how the
                    // last step is found.
                    if (info.getTags().contains(PostSyncWorker.class.getName())) {
                        last = info;
                    }
                }
                // With an empty list, or no PostSyncWorker info, the observer stays registered and
                // waits for the next change.
                if (last != null) {
                    live.removeObserver(this);
                    observer.onChanged(last);
                }
            }
        });
    }

    /** Cancels a running sync (the database is being switched); restartSyncIfCancelled resumes it. */
    public static void cancelSyncIfRunning(Context context) {
        if (!started) {
            return;
        }
        try {
            WorkManager workManager = WorkManager.getInstance(context.getApplicationContext());
            // get() blocks the calling thread until WorkManager answers the query.
            for (WorkInfo info : workManager.getWorkInfosForUniqueWork(WORK_NAME).get()) {
                if (!info.getState().isFinished()) {
                    // Cancels the whole chain, including steps that have not started yet.
                    workManager.cancelUniqueWork(WORK_NAME);
                    cancelled = true;
                    return;
                }
            }
        } catch (Exception e) {
            LogHelper.getInstance().error(TAG, "cancelSyncIfRunning", e);
        }
    }

    public static void restartSyncIfCancelled(Context context) {
        if (cancelled) {
            // The flag is cleared before the restart, so if the restart is refused (signed out or
            // offline) it is not tried again.
            cancelled = false;
            startSync2Way(context);
        }
    }

    /** Stores the time shown as the last sync on the lists screen. */
    public static void ListlastsyncDate(long timeMillis) {
        // The pattern gives month first and 24-hour time without seconds.
        ManagerPreferencesHelper.getInstance().setDateLastSyncList(DateHelper.formatDate(new Date(timeMillis), "MM/dd/yyyy HH:mm"));
    }
}
