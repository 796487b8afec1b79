/*
 * Fetches one ad group from the ad server. getAdGroup fills the id into the path template and
 * sends a GET to the current base URL. When the body is valid JSON, it wraps the body with a
 * parser that builds an AdGroupModel from an object reply. The HTTP code and etag are copied into
 * the wrapper on every path that returns.
 */
package com.cytevo.manager.api;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.ApiBase;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.manager.api.model.AdGroupModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ad server: one ad group, with its banner and full-screen ads. No sign-in is needed.
 */
public class AdAPI extends ApiBase {

    public static final String OPERATION_GET_AD_GROUP = "api/v1/adgroups/{adGroupId}";

    /**
     * The default base URL; setApiBaseUrl replaces it, and every later request uses the new value.
     */
    private String apiUrl = "https://api-ads.appmaker.example/";

    @Override
    protected String getApiBaseUrl() {
        return apiUrl;
    }

    @Override
    protected void setApiBaseUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * GET of the group; the data of the reply is the AdGroupModel.
     */
    public APIResponseWrapper<AdGroupModel> getAdGroup(String adGroupId) throws IOException, JSONException {
        APIResponseWrapper<AdGroupModel> responseWrapper = new APIResponseWrapper<>();
        // The id replaces the placeholder as plain text, so "42" gives base +
        // "api/v1/adgroups/42". A null id makes String.replace throw NullPointerException before
        // any request is sent.
        HttpHelper.HttpResponse response = httpHelper.get(getApiBaseUrl() + OPERATION_GET_AD_GROUP.replace("{adGroupId}", adGroupId));
        String responseData = StreamHelper.inputStreamToString(response.stream, "UTF-8");
        if (JsonHelper.isJSONValid(responseData)) {
            responseWrapper = new APIResponseWrapper<>(new JSONObject(responseData), new APIResponseParser() {
                public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
                    return new AdGroupModel(jsonObject);
                }

                // A top-level JSON array reply gives no data, because only an object reply is
                // turned into a model.
                public Object fromJsonArray(JSONArray jsonArray) {
                    return null;
                }
            });
        }
        // When the body is not JSON, an empty wrapper still gets the code and etag here, so
        // callers must check the HTTP code rather than expect data.
        responseWrapper.setHttpCode(response.code);
        responseWrapper.setEtag(response.etag);
        return responseWrapper;
    }
}
