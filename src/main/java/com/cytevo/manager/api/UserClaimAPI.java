package com.cytevo.manager.api;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.ApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.manager.api.model.UserClaimDTOModel;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The signed-in user's own claims on the sign-in service (startup poll, rewards programme,
 * marketing opt-in); the next access token carries them. Success is told by the HTTP code.
 */
public class UserClaimAPI extends ApiBase {

    public static final String OPERATION_MANAGE_MY_CLAIMS = "api/v1/users/claims";

    private String apiUrl = "https://api-auth.appmaker.example/";

    @Override
    protected String getApiBaseUrl() {
        return apiUrl;
    }

    @Override
    protected void setApiBaseUrl(String apiUrl) {
        this.apiUrl = apiUrl;
    }

    /**
     * POSTs the claims as a JSON array of {type, value}; with delete true the server removes them
     * instead of setting them. delete is left out of the query when null.
     */
    public APIResponseWrapper manageMyClaims(String authorization, List<UserClaimDTOModel> claims, Boolean delete)
            throws IOException, JSONException {
        Uri.Builder builder = new Uri.Builder();
        if (delete != null) builder.appendQueryParameter("delete", Boolean.toString(delete));
        JSONArray body = new JSONArray();
        for (UserClaimDTOModel claim : claims) {
            body.put(claim.toJson());
        }
        HttpHelper.HttpResponse response = httpHelper.post(getApiBaseUrl() + OPERATION_MANAGE_MY_CLAIMS + builder,
                body.toString(), new NameValuePair("Authorization", "Bearer " + authorization));
        APIResponseWrapper responseWrapper = new APIResponseWrapper();
        responseWrapper.setHttpCode(response.code);
        responseWrapper.setEtag(response.etag);
        return responseWrapper;
    }
}
