/*
 * Reads and sends sync records for a user device with bearer-authenticated requests to one shared
 * path. syncGetSyncDatas issues a GET with optional device, since, session and includeNull query
 * values, then wraps a valid JSON reply with a parser producing SyncDataModel objects.
 * syncPostSyncDatas serializes a list of SyncDataModel into a JSON array and POSTs it. Both return
 * a wrapper carrying the HTTP code and ETag, and both build their URLs from the base held in
 * apiUrl.
 */
package com.cytevo.manager.api.generated;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.NRApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.model.SyncDataModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class SyncDataAPIGenerated  extends NRApiBase {


	protected static final String API_BASE_URL = "https://api-mtg.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-mtg-qa.appmaker.example/" ;

	/**
	 * Both operations resolve to the same path. They differ only in HTTP method: GET reads sync
	 * data and POST sends it.
	 */
	public static final String OPERATION_SYNC_GET_SYNC_DATAS = "api/v1/sync";

	public static final String OPERATION_SYNC_POST_SYNC_DATAS = "api/v1/sync";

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
	 * Every query parameter is optional and added only when non-null, in the order userDeviceFId,
	 * since, sessionId, includeNull. With all of them null the URL is just base plus path, because
	 * an empty builder prints nothing.
	 */
	public APIResponseWrapper syncGetSyncDatas(String authorization, String userDeviceFId, String since, String sessionId, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
		if(userDeviceFId != null)				builder.appendQueryParameter("userDeviceFId", userDeviceFId);
		if(since != null)				builder.appendQueryParameter("since", since);
		if(sessionId != null)				builder.appendQueryParameter("sessionId", sessionId);
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_SYNC_GET_SYNC_DATAS + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				// The parser maps a JSON object to one SyncDataModel and a JSON array to the
				// result of SyncDataModel.fromJsonArray.
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new SyncDataModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return SyncDataModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


	/**
	 * Takes no since value. The outgoing records travel in the body, while the device, session and
	 * includeNull values stay in the query string.
	 */
	public APIResponseWrapper syncPostSyncDatas(String authorization, String userDeviceFId, List<SyncDataModel> request, String sessionId, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
		if(userDeviceFId != null)				builder.appendQueryParameter("userDeviceFId", userDeviceFId);
		if(sessionId != null)				builder.appendQueryParameter("sessionId", sessionId);
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_SYNC_POST_SYNC_DATAS + builder;
		// The body is the text of the JSONArray that SyncDataModel.toJsonArray returns for the
		// given list.
		String body = SyncDataModel.toJsonArray(request).toString();
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.post(apiUrl, body, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		// The reply body is not read or parsed here, so the wrapper carries only the HTTP code and
		// ETag for the caller to check.
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


}
