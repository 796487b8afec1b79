package com.cytevo.manager.helper.broadcast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

/**
 * Holds the app-wide state reported by broadcasts: whether the device is online, from whichever
 * receiver is registered at the time.
 */
public class BroadcastLiveRepository {

    private static BroadcastLiveRepository instance;

    private final MediatorLiveData<Boolean> networkChanged = new MediatorLiveData<>();

    public static synchronized BroadcastLiveRepository getInstance() {
        if (instance == null) {
            instance = new BroadcastLiveRepository();
        }
        return instance;
    }

    public void addNetworkChanged(LiveData<Boolean> source) {
        networkChanged.addSource(source, networkChanged::setValue);
    }

    public void removeNetworkChanged(LiveData<Boolean> source) {
        networkChanged.removeSource(source);
    }

    public LiveData<Boolean> getNetworkChanged() {
        return networkChanged;
    }
}
