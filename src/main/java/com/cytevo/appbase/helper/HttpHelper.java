package com.cytevo.appbase.helper;

import com.cytevo.appbase.entity.NameValuePair;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Blocking HTTP calls over OkHttp. The body is read whole, so the response needs no closing.
 * When the system property {@value #SERVER_PROPERTY} names a base URL (e.g. http://127.0.0.1:8080),
 * every request to a host under ".example" goes to that server instead, path and query kept.
 */
public class HttpHelper {

    public static final String SERVER_PROPERTY = "cytevo.server";
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static HttpHelper instance;

    private OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Status code, ETag header and body of a reply.
     */
    public static class HttpResponse {
        public int code;
        public String etag;
        public InputStream stream;
    }

    public static synchronized HttpHelper getInstance() {
        if (instance == null) {
            instance = new HttpHelper();
        }
        return instance;
    }

    public void setOkHttpClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    /**
     * The URL to call for one named in the code: redirected to the configured local server, if any.
     */
    public static String resolveUrl(String url) {
        String server = System.getProperty(SERVER_PROPERTY);
        HttpUrl parsed = HttpUrl.parse(url);
        HttpUrl target = server == null || server.isEmpty() ? null : HttpUrl.parse(server);
        if (parsed == null || target == null || !parsed.host().endsWith(".example")) {
            return url;
        }
        return parsed.newBuilder().scheme(target.scheme()).host(target.host()).port(target.port()).build().toString();
    }

    public HttpResponse get(String url, NameValuePair... headers) throws IOException {
        return execute(request(url, headers).get());
    }

    public HttpResponse post(String url, String body, NameValuePair... headers) throws IOException {
        return execute(request(url, headers).post(RequestBody.create(body == null ? "" : body, JSON)));
    }

    public HttpResponse delete(String url, NameValuePair... headers) throws IOException {
        return execute(request(url, headers).delete());
    }

    private Request.Builder request(String url, NameValuePair[] headers) {
        Request.Builder builder = new Request.Builder().url(resolveUrl(url));
        if (headers != null) {
            for (NameValuePair header : headers) {
                builder.header(header.getName(), header.getValue());
            }
        }
        return builder;
    }

    private HttpResponse execute(Request.Builder builder) throws IOException {
        try (Response response = okHttpClient.newCall(builder.build()).execute()) {
            HttpResponse result = new HttpResponse();
            result.code = response.code();
            result.etag = response.header("ETag");
            ResponseBody body = response.body();
            result.stream = new ByteArrayInputStream(body == null ? new byte[0] : body.bytes());
            return result;
        }
    }
}
