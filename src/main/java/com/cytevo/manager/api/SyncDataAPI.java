/*
 * Reads and uploads sync data through the sync endpoint, each call authorised with a bearer token.
 * The constructor sets the instance base URL from the flavor, but both methods here build their
 * URLs from the urlConnectionBase argument instead. Each method turns its optional arguments into
 * a query string and sends the request through httpHelper. It stores the raw body and, when the
 * body is valid JSON, replaces the result with a wrapper built from a JSON object and a parser. It
 * then sets the HTTP code, and a finally block closes the stream.
 */
package com.cytevo.manager.api;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.generated.SyncDataAPIGenerated;
import com.cytevo.manager.api.model.SyncDataModel;
import com.cytevo.manager.api.wrapper.SyncEntityWrapper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncDataAPI extends SyncDataAPIGenerated {
    public SyncDataAPI(String flavor) {
        String source = flavor;
        if (flavor.equals("pokemon")) {
            source = "poketcg";
        }
        setApiBaseUrl("https://api-" + source + ".tcgsync.example/");
    }

    /**
     * Sync Get API
     *
     * @param urlConnectionBase - string, base url of the api
     * @param bearerToken       - string, bearer token
     * @param filterByFId       - string, user device id (optional)
     * @param since             - string, (optional)
     * @param sessionId         - string, (optional)
     * @param includeNull       - Boolean, (optional)
     * @throws IOException  on error
     * @throws JSONException on invalid json
     */
    public APIResponseWrapper syncGetSyncDatas(String urlConnectionBase, String bearerToken, String filterByFId, String since, String sessionId, Boolean includeNull) throws IOException, JSONException {
        APIResponseWrapper serviceResult = new APIResponseWrapper();

        // An otherwise empty Uri.Builder renders only its encoded query, such as
        // "?since=5&includeNull=true", or an empty string when no parameter was added, so it can
        // be appended directly after the path.
        Uri.Builder uriBuilder = new Uri.Builder();
        // Null arguments are left out of the query entirely rather than sent as empty values.
        if (since != null) {
            uriBuilder.appendQueryParameter("since", since);
        }
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId);
        }
        if (includeNull != null) {
            uriBuilder.appendQueryParameter("includeNull", includeNull.toString());
        }
        // Unlike since and sessionId, which are sent even when empty, filterByFId is also dropped
        // when it is an empty string.
        if(StringHelper.isNotNullOrEmpty(filterByFId)) {
            uriBuilder.appendQueryParameter("userDeviceFId", filterByFId);
        }

        String path = "api/v1/sync";
        // The path has no leading slash, so urlConnectionBase must end with one. For example,
        // since "5" alone gives urlConnectionBase + "api/v1/sync?since=5".
        String urlStr = urlConnectionBase + path + uriBuilder;

        List<NameValuePair> headers = new ArrayList<>();
        headers.add(new NameValuePair("Authorization", "Bearer " + bearerToken));
        NameValuePair[] nameValuePairs = headers.toArray(new NameValuePair[headers.size()]);
        HttpHelper.HttpResponse httpResponse = this.httpHelper.get(urlStr, nameValuePairs);
        InputStream inputStream = httpResponse.stream;
        try {
            String strResult = StreamHelper.inputStreamToString(inputStream, "UTF-8");
            // The raw body is stored on the initial wrapper, and that wrapper is the one returned
            // when the body is empty or not valid JSON.
            serviceResult.setServerResultJson(strResult);
            if (!StringHelper.isNullOrEmpty(strResult) && JsonHelper.isJSONValid(strResult)) {
                // The parser turns JSON objects into SyncDataModel and JSON arrays into
                // SyncEntityWrapper results whenever the wrapper asks it to.
                serviceResult = new APIResponseWrapper(new JSONObject(strResult), new APIResponseParser() {

                    @Override
                    public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
                        return new SyncDataModel(jsonObject);
                    }

                    @Override
                    public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
                        return SyncEntityWrapper.fromJsonArray(jsonArray);
                    }
                });
            }

            // The code is set after the possible replacement, so it lands on whichever wrapper is
            // returned.
            serviceResult.setHttpCode(httpResponse.code);
        } finally {
            // The stream may be null. It is closed once reading and parsing end, whether or not they succeed.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return serviceResult;
    }

    /**
     * Sync Post API
     *
     * @param urlConnectionBase - string, base url of the api
     * @param bearerToken       - string, bearer token
     * @param body              - string, request body
     * @param sessionId         - string, (optional)
     * @param includeNull       - Boolean, (optional)
     * @param cleanSync         - boolean, clean sync or not
     * @param filterByFId       - string, user device id (optional)
     * @throws IOException  on error
     * @throws JSONException on invalid json
     */
    public APIResponseWrapper syncPostSyncDatas(String urlConnectionBase, String bearerToken, String body, String sessionId, Boolean includeNull, boolean cleanSync, String filterByFId) throws IOException, JSONException {
        APIResponseWrapper serviceResult = new APIResponseWrapper();

        // The query is built the same way as in syncGetSyncDatas, with cleanSync added and since
        // dropped.
        Uri.Builder uriBuilder = new Uri.Builder();
        if (sessionId != null) {
            uriBuilder.appendQueryParameter("sessionId", sessionId);
        }
        if (includeNull != null) {
            uriBuilder.appendQueryParameter("includeNull", includeNull.toString());
        }
        // Only a true cleanSync is sent, as "cleanSync=true"; false adds nothing to the query.
        if (cleanSync) {
            uriBuilder.appendQueryParameter("cleanSync", Boolean.toString(true));
        }
        if(StringHelper.isNotNullOrEmpty(filterByFId)) {
            uriBuilder.appendQueryParameter("userDeviceFId", filterByFId);
        }

        String path = "api/v1/sync";
        // For example, sessionId "s1" with cleanSync true and no other options gives
        // urlConnectionBase + "api/v1/sync?sessionId=s1&cleanSync=true".
        String urlStr = urlConnectionBase + path + uriBuilder;

        List<NameValuePair> headers = new ArrayList<>();
        headers.add(new NameValuePair("Authorization", "Bearer " + bearerToken));
        NameValuePair[] nameValuePairs = headers.toArray(new NameValuePair[headers.size()]);
        // The request body is posted exactly as the caller supplied it; nothing here builds or
        // checks it.
        HttpHelper.HttpResponse httpResponse = this.httpHelper.post(urlStr, body, nameValuePairs);
        InputStream inputStream = httpResponse.stream;
        try {
            String strResult = StreamHelper.inputStreamToString(inputStream, "UTF-8");
            serviceResult.setServerResultJson(strResult);
            if (!StringHelper.isNullOrEmpty(strResult) && JsonHelper.isJSONValid(strResult)) {
                // Here fromJsonObject returns null, so JSON objects yield no model, and only JSON
                // arrays are turned into entities through SyncEntityWrapper.
                serviceResult = new APIResponseWrapper(new JSONObject(strResult), new APIResponseParser() {

                    @Override
                    public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
                        return null;
                    }

                    @Override
                    public Object fromJsonArray(JSONArray jsonArray) throws JSONException {
                        return SyncEntityWrapper.fromJsonArray(jsonArray);
                    }
                });
            }

            // As in the GET method, the code is set after the wrapper may have been replaced, so
            // the returned wrapper carries it.
            serviceResult.setHttpCode(httpResponse.code);
        } finally {
            // The stream may be null; it is closed whether or not reading and parsing succeed.
            if (inputStream != null) {
                inputStream.close();
            }
        }
        return serviceResult;
    }
}
