package com.cytevo.manager.api;

import android.net.Uri;

import com.cytevo.appbase.api.APIResponseWrapper;
import com.cytevo.appbase.base.ApiBase;
import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.manager.api.model.UserPurchaseModel;

import java.io.IOException;

import org.json.JSONException;

/**
 * Reports a store purchase (a subscription) of the signed-in user to the sign-in service, which
 * then puts the subscription into the user's token claims.
 */
public class UserPurchaseAPI extends ApiBase {

    public static final String OPERATION_CREATE = "api/v1/users/purchases";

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
     * POSTs the purchase as JSON. includeNull is left out of the query when null.
     */
    public APIResponseWrapper create(String authorization, UserPurchaseModel purchase, Boolean includeNull)
            throws IOException, JSONException {
        Uri.Builder builder = new Uri.Builder();
        if (includeNull != null) builder.appendQueryParameter("includeNull", Boolean.toString(includeNull));
        HttpHelper.HttpResponse response = httpHelper.post(getApiBaseUrl() + OPERATION_CREATE + builder,
                purchase.toJson().toString(), new NameValuePair("Authorization", "Bearer " + authorization));
        APIResponseWrapper responseWrapper = new APIResponseWrapper();
        responseWrapper.setHttpCode(response.code);
        responseWrapper.setEtag(response.etag);
        return responseWrapper;
    }
}
