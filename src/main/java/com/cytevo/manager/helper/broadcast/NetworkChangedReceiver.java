/*
 * Turns each connectivity broadcast into a boolean in its LiveData, which BroadcastLiveRepository
 * can add as a source.
 */
package com.cytevo.manager.helper.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/**
 * Receives the connectivity broadcasts and publishes whether the device is online.
 */
public class NetworkChangedReceiver extends BroadcastReceiver {

    private final MutableLiveData<Boolean> data = new MutableLiveData<>();

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // setValue needs the main thread, which is where onReceive runs unless a handler was given
        // at registration.
        data.setValue(info != null && info.isConnected());
    }

    public LiveData<Boolean> getData() {
        return data;
    }
}
