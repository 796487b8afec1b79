package com.cytevo.appbase.helper;

import de.greenrobot.event.EventBus;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's event bus over EventBus 2: subscribers declare onEvent, onEventMainThread,
 * onEventBackgroundThread or onEventAsync methods. Registering also delivers the sticky events
 * a subscriber handles.
 */
public class BusHelper {

    private static final String TAG = "BusHelper";
    private static BusHelper instance;

    private final EventBus eventBus;
    private final AtomicInteger initializing = new AtomicInteger();

    public static synchronized BusHelper getInstance() {
        if (instance == null) {
            instance = new BusHelper(EventBus.getDefault());
        }
        return instance;
    }

    /**
     * A bus of its own, apart from the shared one.
     */
    public BusHelper() {
        this(new EventBus());
    }

    private BusHelper(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    /** Registers once: a subscriber already registered stays as it is. */
    public void register(Object subscriber) {
        if (!eventBus.isRegistered(subscriber)) {
            eventBus.registerSticky(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    public boolean isRegistered(Object subscriber) {
        return eventBus.isRegistered(subscriber);
    }

    public void post(Object event) {
        eventBus.post(event);
    }

    public void postSticky(Object event) {
        eventBus.postSticky(event);
    }

    public void removeSticky(Class<?> eventType) {
        eventBus.removeStickyEvent(eventType);
    }

    /**
     * A manager starts its initialization; paired with OnInitialized.
     */
    public void onInitializationStarted() {
        LogHelper.getInstance().debug(TAG, "initializing managers: " + initializing.incrementAndGet());
    }

    public void OnInitialized() {
        LogHelper.getInstance().debug(TAG, "initializing managers: " + initializing.decrementAndGet());
    }
}
