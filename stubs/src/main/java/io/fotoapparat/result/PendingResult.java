// Stand-in for Fotoapparat (not served here): a result the camera delivers later.
package io.fotoapparat.result;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;

/**
 * A value worked out on a background thread and handed to a listener on the main thread.
 */
public final class PendingResult<T> {

    private final Callable<T> work;

    public PendingResult(Callable<T> work) {
        this.work = work;
    }

    public void whenDone(WhenDoneListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            T result = null;
            try {
                result = work.call();
            } catch (Exception e) {
                // handed on as null
            }
            T done = result;
            main.post(() -> listener.whenDone(done));
        }, "PendingResult");
        thread.setDaemon(true);
        thread.start();
    }

    /** Receives the result, or null when it could not be had. */
    public interface WhenDoneListener<T> {
        void whenDone(T result);
    }
}
