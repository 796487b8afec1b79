/*
 * Posts one sync upload to a session-specific path with a bearer token and wraps the server's
 * reply. The constructor sets the base URL from the flavor, mapping "pokemon" to "poketcg".
 * syncData reads the whole response body and closes the stream. When the body is valid JSON, it
 * wraps a JSON object with a parser that builds DeckModel from objects and uses SyncEntityWrapper
 * for arrays. It then sets the HTTP code and, when present, the etag on the result.
 */
package com.cytevo.manager.api;

import com.cytevo.appbase.api.APIResponseParser;
import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.api.generated.SyncAPIGenerated;
import com.cytevo.manager.api.model.DeckModel;
import com.cytevo.manager.api.wrapper.SyncEntityWrapper;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SyncAPI extends SyncAPIGenerated {
    public SyncAPI(String flavor) {
        String source = flavor;
        if (flavor.equals("pokemon")) {
            source = "poketcg";
        }
        setApiBaseUrl("https://api-" + source + ".tcgsync.example/");
    }

    @Override
    public APIResponseWrapper syncData(String bearerToken, String datas, String uploadSessionId, Boolean includeNull) throws IOException, JSONException {
        APIResponseWrapper serviceResult = new APIResponseWrapper();
        // includeNull is always sent, empty when not given
        String queryString = "includeNull=" + (includeNull == null ? "" : includeNull.toString());
        // uploadSessionId is substituted as given, with no URL encoding, and a null id makes
        // String.replace throw NullPointerException.
        String path = "api/v1/sync/{sessionId}".replace("{sessionId}", uploadSessionId);
        String urlStr = getApiBaseUrl() + path + "?" + queryString;
        List<NameValuePair> headers = new ArrayList<>();
        headers.add(new NameValuePair("Authorization", "Bearer " + bearerToken));
        NameValuePair[] nameValuePairs = headers.toArray(new NameValuePair[headers.size()]);
        HttpHelper.HttpResponse httpResponse = this.httpHelper.post(urlStr, datas, nameValuePairs);

        String strResult;
        try {
            strResult = StreamHelper.inputStreamToString(httpResponse.stream, "UTF-8");
        } finally {
            // Closing in finally releases the response stream even when reading it throws.
            if (httpResponse.stream != null) httpResponse.stream.close();
        }
        // With an empty or non-JSON body, serviceResult stays the empty wrapper created at the
        // start, and only the code below is set on it.
        if (!StringHelper.isNullOrEmpty(strResult) && JsonHelper.isJSONValid(strResult))
            serviceResult = new APIResponseWrapper(new JSONObject(strResult), new APIResponseParser() {
                @Override
                public Object fromJsonObject(JSONObject jsonObject) throws JSONException {
                    return new DeckModel(jsonObject);
                }

                @Override
                public Object fromJsonArray(JSONArray jsonArray) {
                    return SyncEntityWrapper.fromJsonArray(jsonArray);
                }
            });
        // a conflict answer is reported as "no content"
        serviceResult.setHttpCode(strResult.contains("Conflict") ? HttpURLConnection.HTTP_NO_CONTENT : httpResponse.code);
        // The etag is read from the body's lastSync field when the body is a JSON object
        // containing that key.
        if (!StringHelper.isNullOrEmpty(strResult) && JsonHelper.isJSONValid(strResult)) {
            // The body is tokenized a second time so that an array body can be told apart from an
            // object; an array, or an object without lastSync, leaves the etag unset.
            Object body = new JSONTokener(strResult).nextValue();
            if (body instanceof JSONObject && ((JSONObject) body).has("lastSync"))
                serviceResult.setEtag(((JSONObject) body).get("lastSync").toString());
        }
        return serviceResult;
    }
}
