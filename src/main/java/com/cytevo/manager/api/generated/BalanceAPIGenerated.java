/*
 * Fetches the caller's balance with a bearer token and wraps the reply. getMyBalance appends the
 * operation path to the base URL held in apiUrl and sends a GET through the inherited httpHelper.
 * It reads the body as UTF-8, and when the body is non-empty valid JSON it attaches a parser that
 * turns it into BalanceModel objects. The HTTP code and ETag are copied onto the wrapper whether
 * or not a body was parsed.
 */
package com.cytevo.manager.api.generated;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.ApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.model.BalanceModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class BalanceAPIGenerated  extends ApiBase {


	protected static final String API_BASE_URL = "https://api-vault.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-vault-qa.appmaker.example/" ;

	public static final String OPERATION_GET_MY_BALANCE = "api/v1/balance";

	/**
	 * Starts at the production base and is read again by every request, so a setApiBaseUrl call
	 * takes effect on the next call. The value must end with '/' because the operation paths have
	 * no leading slash.
	 */
	private String apiUrl = API_BASE_URL;

	@Override
	protected String getApiBaseUrl() {
		return apiUrl;
	}

	@Override
	protected void setApiBaseUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public APIResponseWrapper getMyBalance(String authorization)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		String apiUrl = getApiBaseUrl() + OPERATION_GET_MY_BALANCE;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		// An empty body, or one that fails the JSON check, keeps the bare wrapper created above,
		// so the caller sees only the status and ETag.
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						return new BalanceModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return BalanceModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


}
