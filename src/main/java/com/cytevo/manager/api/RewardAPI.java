/*
 * Downloads the rewards catalogue from a full URL given by the caller and wraps the JSON reply
 * with a parser that handles both reply shapes. An object reply becomes one ProductModel and an
 * array reply becomes a list. No base URL or authorization header is involved.
 */
package com.cytevo.manager.api;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.manager.api.model.ProductModel;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The rewards catalogue: a static file at a URL from remote config, read without sign-in. Its data
 * is the list of ProductModel.
 */
public class RewardAPI {

    /**
     * This class does not extend ApiBase, so it takes the shared HttpHelper instance itself.
     */
    private final HttpHelper httpHelper = HttpHelper.getInstance();

    /**
     * The url is used exactly as given, with no path added. A non-JSON body leaves the wrapper
     * without data, and only the code and etag are set.
     */
    public APIResponseWrapper getRewards(String url) throws IOException, JSONException {
        APIResponseWrapper responseWrapper = new APIResponseWrapper();
        HttpHelper.HttpResponse response = httpHelper.get(url);
        String responseData = StreamHelper.inputStreamToString(response.stream, "UTF-8");
        if (JsonHelper.isJSONValid(responseData)) {
            responseWrapper = new APIResponseWrapper(new JSONObject(responseData), new APIResponseParser() {
                public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
                    return new ProductModel(jsonObject);
                }

                // An array reply is turned into the list of ProductModel, one per element.
                public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
                    return ProductModel.fromJsonArray(jsonArray);
                }
            });
        }
        responseWrapper.setHttpCode(response.code);
        responseWrapper.setEtag(response.etag);
        return responseWrapper;
    }
}
