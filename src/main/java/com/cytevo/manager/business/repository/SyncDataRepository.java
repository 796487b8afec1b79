package com.cytevo.manager.business.repository;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.manager.api.SyncDataAPI;

import java.io.IOException;

import org.json.JSONException;

/**
 * Front for the sync API used by the two-way sync workers: pull the changes since the last sync,
 * push the local changes.
 */
public class SyncDataRepository {
    /** Base of the sync API for this flavour; it ends with "/", as SyncDataAPI expects. */
    private static final String SYNC_BASE_URL = "https://api-poketcg.tcgsync.example/";
    private static SyncDataRepository instance;

    private final SyncDataAPI syncDataAPI = new SyncDataAPI("pokemon");

    public static synchronized SyncDataRepository getInstance() {
        if (instance == null) {
            instance = new SyncDataRepository();
        }
        return instance;
    }

    public APIResponseWrapper syncGetSyncData(String accessToken, String userDeviceInstallationId, String since, String sessionId) throws IOException, JSONException {
        return syncDataAPI.syncGetSyncDatas(SYNC_BASE_URL, accessToken, userDeviceInstallationId, since, sessionId, false);
    }

    public APIResponseWrapper syncPostSyncData(String accessToken, String body, String sessionId, boolean cleanSync, String userDeviceInstallationId) throws IOException, JSONException {
        return syncDataAPI.syncPostSyncDatas(SYNC_BASE_URL, accessToken, body, sessionId, false, cleanSync, userDeviceInstallationId);
    }
}
