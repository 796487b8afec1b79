/*
 * Deletes the caller's account with an authenticated DELETE to the users path under the base URL
 * in apiUrl. It returns only the HTTP code and ETag in the wrapper.
 */
package com.cytevo.manager.api.generated;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.NRApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public abstract class UserAPIGenerated  extends NRApiBase {


	protected static final String API_BASE_URL = "https://api-auth.appmaker.example/" ;
	protected static final String API_BASE_URL_QA ="https://api-auth-qa.appmaker.example/" ;

	public static final String OPERATION_DELETE_MY_ACCOUNT = "api/v1/users";

	private String apiUrl = API_BASE_URL;

	@Override
	protected String getApiBaseUrl() {
		return apiUrl;
	}

	@Override
	protected void setApiBaseUrl(String apiUrl) {
		this.apiUrl = apiUrl;
	}

	public APIResponseWrapper deleteMyAccount(String authorization, Boolean includeNull)
			throws IOException, JSONException {
		APIResponseWrapper responseWrapper = new APIResponseWrapper();
		Uri.Builder builder = new Uri.Builder();
		// includeNull is the only query parameter. When it is null the builder prints nothing and
		// the URL is just base plus path.
		if(includeNull != null)				builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
		String apiUrl = getApiBaseUrl() + OPERATION_DELETE_MY_ACCOUNT + builder;
		List<NameValuePair> headers = new ArrayList<NameValuePair>();
		headers.add(new NameValuePair("Authorization", "Bearer " + authorization));
		HttpHelper.HttpResponse response = httpHelper.delete(apiUrl, headers.toArray(new NameValuePair[headers.size()]));
		InputStream responseStream = response.stream;
		// No body is read, so the outcome is visible only through the HTTP code and ETag set here.
		responseWrapper.setHttpCode(response.code);
		responseWrapper.setEtag(response.etag);
		return responseWrapper;
	}


}
