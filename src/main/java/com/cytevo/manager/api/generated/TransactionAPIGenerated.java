/*
 * Fetches a page of transactions with a bearer token. getAll turns the optional paging, ordering
 * and includeNull values into a query string, appends it to the base URL in apiUrl plus the
 * transactions path, and sends a GET through httpHelper. A non-empty valid JSON reply is wrapped
 * with a parser that yields TransactionModel objects. The HTTP code and ETag are always set on the
 * returned wrapper.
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
import com.cytevo.manager.api.model.TransactionModel;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TransactionAPIGenerated  extends NRApiBase {


	protected static final String API_BASE_URL = "https://api-vault.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-vault-qa.appmaker.example/" ;

	public static final String OPERATION_GET_ALL = "api/v1/transactions";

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
	 * Each parameter is added only when non-null, in the order pageSize, pageNumber, orderBy,
	 * includeNull. Example: pageSize 20 and pageNumber 2, with the rest null, gives base +
	 * "api/v1/transactions?pageSize=20&pageNumber=2".
	 */
	public APIResponseWrapper getAll(String authorization, Integer pageSize, Integer pageNumber, String orderBy, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
		// The Integer is unboxed for Integer.toString, which is safe only inside this null check.
		if(pageSize != null)				builder.appendQueryParameter("pageSize", Integer.toString(pageSize));
		if(pageNumber != null)				builder.appendQueryParameter("pageNumber", Integer.toString(pageNumber));
		if(orderBy != null)				builder.appendQueryParameter("orderBy", orderBy);
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_GET_ALL + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.get(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		String responseData = StreamHelper.inputStreamToString(responseStream,"UTF-8");
		// A reply that is empty or not valid JSON leaves the bare wrapper, which still gets the
		// status below.
		if (!StringHelper.isNullOrEmpty(responseData)){
			if(JsonHelper.isJSONValid(responseData)){
				responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
					public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
						// A single JSON object becomes one TransactionModel, and a JSON array goes
						// through TransactionModel.fromJsonArray.
						return new TransactionModel(jsonObject);
					}
					public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
						return TransactionModel.fromJsonArray(jsonArray);
					}
				});
			}
		}
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


}
