package com.cytevo.appbase.base;

import com.cytevo.appbase.helper.HttpHelper;

/**
 * Base of the API clients: a base URL the operation paths are appended to, and the shared HttpHelper.
 */
public abstract class ApiBase {

    protected HttpHelper httpHelper = HttpHelper.getInstance();

    protected abstract String getApiBaseUrl();

    protected abstract void setApiBaseUrl(String apiUrl);
}
