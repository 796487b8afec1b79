/*
 * Robolectric tests of BusHelper delivery through subscribers whose handlers are named
 * onEventMainThread, onEventAsync or onEvent. Screen records the thread its handler ran on.
 * Manager logs its initialization and a Ping whose handler spins until initialization has
 * finished. Late keeps the last Ping it received. Events are posted from separate threads where
 * the delivering thread matters.
 */
package com.cytevo.appbase.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.ManagerBase;
import com.cytevo.appbase.eventbus.action.InitializeAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** Delivery on the main thread and on async threads, the managers' initialization wait, sticky events. */
@RunWith(RobolectricTestRunner.class)
public class BusHelperTest {

    private final BusHelper bus = new BusHelper();

    public static class Ping extends ActionBase {
    }

    /** A screen: handles on the main thread. */
    public static class Screen {
        /**
         * The handler writes this field and the test reads it, possibly on different threads.
         */
        volatile Thread thread;

        public void onEventMainThread(Ping ping) {
            thread = Thread.currentThread();
        }
    }

    /**
     * A manager as the *Generated ones are: an action waits in its async handler until initialized,
     * which only ends if async handlers run apart from the poster and from each other.
     */
    public static class Manager extends ManagerBase {
        final BusHelper bus;
        final List<String> log = new CopyOnWriteArrayList<>();
        /**
         * Released by the Ping handler; the test waits on it with a timeout instead of sleeping.
         */
        final CountDownLatch done = new CountDownLatch(1);
        volatile boolean initialized;

        Manager(BusHelper bus) {
            this.bus = bus;
        }

        @Override
        public void setContext(Context context) {
        }

        public void onEventAsync(InitializeAction action) throws InterruptedException {
            // Marks initialization as in progress on the bus, then ends it after a delay. The
            // sleep widens the window in which the Ping handler is already waiting.
            bus.onInitializationStarted();
            Thread.sleep(200);
            log.add("initialized");
            bus.OnInitialized();
            initialized = true;
        }

        public void onEventAsync(Ping ping) throws InterruptedException {
            // Polls instead of waiting on the bus, so this handler ends only after the
            // InitializeAction handler has run on another thread.
            while (!initialized) {
                Thread.sleep(10);
            }
            log.add("ping");
            done.countDown();
        }
    }

    /** A late subscriber: handles on the posting thread. */
    public static class Late {
        Ping received;

        public void onEvent(Ping ping) {
            received = ping;
        }
    }

    @Test
    public void mainThreadHandlerRunsOnMainThreadWhenPostedFromAnother() throws Exception {
        Screen screen = new Screen();
        bus.register(screen);
        Thread poster = new Thread(() -> bus.post(new Ping()));
        poster.start();
        poster.join();
        // Nothing has been delivered yet, because the post came from another thread and the main
        // looper has not run.
        assertNull(screen.thread);
        // Runs the queued main-looper work, which delivers the Ping to Screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Looper.getMainLooper().getThread(), screen.thread);
    }

    @Test
    public void actionPostedBeforeInitializeRunsAsyncAfterInitialization() throws Exception {
        Manager manager = new Manager(bus);
        bus.register(manager);
        Thread poster = new Thread(() -> {
            // Ping is posted before InitializeAction, yet the log must show initialization first.
            bus.post(new Ping());
            bus.post(new InitializeAction());
        });
        // A daemon thread, so a poster still blocked after the five-second wait does not keep the
        // test JVM running.
        poster.setDaemon(true);
        poster.start();
        assertTrue(manager.done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of("initialized", "ping"), manager.log);
    }

    @Test
    public void stickyEventReachesLaterSubscribersUntilRemoved() {
        Ping ping = new Ping();
        bus.postSticky(ping);
        Late first = new Late();
        bus.register(first);
        assertEquals(ping, first.received);
        // Once the sticky Ping is removed it is not replayed, so the second subscriber's received
        // field stays null.
        bus.removeSticky(Ping.class);
        Late second = new Late();
        bus.register(second);
        assertNull(second.received);
    }
}
