/*
 * Runs Callables one at a time on its own single-thread executor and posts each result to the main
 * thread. When the callable throws, the callback receives null instead. A counter guarded by the
 * instance lock tracks submitted but unfinished tasks and backs isRunning. Each newInstance call
 * creates a separate executor thread.
 */
package com.cytevo.manager.helper;

import android.os.Handler;
import android.os.Looper;

import com.cytevo.appbase.helper.LogHelper;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class AsyncTaskRunner {
    private static final String TAG = "AsyncTaskRunner";

    public interface Callback<R> {
        void onComplete(R result);
    }

    private final Executor executor;
    private final Handler handler;
    private boolean isRunning;
    /**
     * Counts tasks submitted but not yet finished; isRunning is true exactly while this is above
     * zero.
     */
    private int pendingTasks;

    private AsyncTaskRunner() {
        executor = Executors.newSingleThreadExecutor();
        handler = new Handler(Looper.getMainLooper());
        isRunning = false;
    }

    public static AsyncTaskRunner newInstance() {
        return new AsyncTaskRunner();
    }

    /**
     * The counter is raised before the task is queued, so isRunning already reports true when this
     * method returns.
     */
    public <R> void executeAsync(Callable<R> callable, Callback<R> callback) {
        synchronized (this) {
            pendingTasks++;
            isRunning = true;
        }
        executor.execute(() -> {
            try {
                final R result = callable.call();
                if (callback != null) {
                    handler.post(() -> callback.onComplete(result));
                }
            } catch (Exception e) {
                LogHelper.getInstance().debug(TAG, e.getMessage());
                e.printStackTrace();
                // Failure is signalled only by a null result, so a callable that legitimately
                // returns null looks the same to the callback.
                if (callback != null) {
                    handler.post(() -> callback.onComplete(null));
                }
            } finally {
                synchronized (AsyncTaskRunner.this) {
                    // Runs in finally so the count drops even when the callable throws. The
                    // callback itself runs later on the main thread, so isRunning can turn false
                    // before the callback has run.
                    isRunning = --pendingTasks > 0;
                }
            }
        });
    }

    public synchronized boolean isRunning() {
        return isRunning;
    }
}
