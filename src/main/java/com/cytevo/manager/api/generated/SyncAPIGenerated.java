package com.cytevo.manager.api.generated;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.NRApiBase;

import java.io.IOException;

import org.json.JSONException;

/**
 * Upload of one sync session: posts the entities of the session and returns the server's answer.
 */
public abstract class SyncAPIGenerated  extends NRApiBase {


	protected static final String API_BASE_URL = "https://api-mtg.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-mtg-qa.appmaker.example/" ;

	public static final String OPERATION_SYNC_DATA = "api/v1/sync/{sessionId}";

	private String apiUrl = API_BASE_URL;

	@Override
	protected String getApiBaseUrl() {
		return apiUrl;
	}

	@Override
	protected void setApiBaseUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	/**
	 * Posts datas, a JSON array of sync entities, for the session. The token goes without the
	 * "Bearer " prefix.
	 */
	public abstract APIResponseWrapper syncData(String bearerToken, String datas, String uploadSessionId, Boolean includeNull)
			throws IOException, JSONException;


}
