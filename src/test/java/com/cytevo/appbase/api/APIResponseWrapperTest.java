/*
 * Robolectric tests that serve canned replies from an in-process HttpServer and read them back
 * through HttpHelper, StreamHelper and APIResponseWrapper, as the call helper does. setUp starts
 * the server on a free loopback port and points HttpHelper.SERVER_PROPERTY at it, so the requests
 * built in call reach this server; tearDown undoes both. The tests check which wrapper fields are
 * filled for a JSON object reply, a JSON array reply and a 401 reply.
 */
package com.cytevo.appbase.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.cytevo.appbase.entity.NameValuePair;
import com.cytevo.appbase.helper.HttpHelper;
import com.cytevo.appbase.helper.JsonHelper;
import com.cytevo.appbase.helper.StreamHelper;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * A reply read as the API clients read it, from a local server that the cytevo.server setting
 * points the code's hosts at: the envelope on success, the code alone on an error.
 */
@RunWith(RobolectricTestRunner.class)
public class APIResponseWrapperTest {

    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back from server.getAddress() below.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Echoes the request's Authorization header as data.name, so the success test proves that
        // the header sent by call arrives.
        server.createContext("/ok", exchange -> reply(exchange, 200, "{\"data\":{\"name\":\""
                + exchange.getRequestHeaders().getFirst("Authorization")
                + "\"},\"lastSync\":42,\"syncValidation\":{\"folders\":3}}"));
        server.createContext("/list", exchange -> reply(exchange, 200, "{\"data\":[1,2,3]}"));
        // The 401 body is valid JSON, so a wrapper is still built from it; the test expects it to
        // carry no data and no lastSync.
        server.createContext("/fail", exchange -> reply(exchange, 401, "{\"message\":\"Unauthorized\"}"));
        server.start();
        // Set after start so that the chosen port is known.
        System.setProperty(HttpHelper.SERVER_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        // Cleared so that no later test sends requests to this stopped server.
        System.clearProperty(HttpHelper.SERVER_PROPERTY);
        server.stop(0);
    }

    private static void reply(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        // Every reply carries the same ETag, which the success test reads back with its quotes.
        exchange.getResponseHeaders().add("ETag", "\"e1\"");
        // The length is the byte count of the UTF-8 body, not its character count.
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** As the API clients do: the envelope when the body is JSON, then the code and ETag. */
    private static APIResponseWrapper<Object> call(String path) throws Exception {
        HttpHelper.HttpResponse response = HttpHelper.getInstance().get("https://api-vault.appmaker.example" + path,
                new NameValuePair("Authorization", "Bearer t"));
        String body = StreamHelper.inputStreamToString(response.stream, "UTF-8");
        APIResponseWrapper<Object> wrapper = new APIResponseWrapper<>();
        // A non-JSON body leaves an empty wrapper that only gets the code and ETag.
        if (JsonHelper.isJSONValid(body)) {
            wrapper = new APIResponseWrapper<>(new JSONObject(body), new APIResponseParser() {
                public Object fromJsonObject(JSONObject json) {
                    // Object data becomes its name field, so /ok yields the echoed "Bearer t".
                    return json.optString("name");
                }

                public Object fromJsonArray(JSONArray array) {
                    // Array data becomes its length, so /list gives 3.
                    return array.length();
                }
            });
        }
        wrapper.setHttpCode(response.code);
        wrapper.setEtag(response.etag);
        return wrapper;
    }

    @Test
    public void successReplyGivesDataCursorValidationAndEtag() throws Exception {
        APIResponseWrapper<Object> wrapper = call("/ok");
        assertEquals("Bearer t", wrapper.getData());
        // lastSync arrives as the number 42 and is read back as the string "42".
        assertEquals("42", wrapper.getLastSync());
        assertNotNull(wrapper.getSyncValidation());
        assertEquals(200, wrapper.getHttpCode());
        assertEquals("\"e1\"", wrapper.getEtag());
    }

    @Test
    public void arrayDataGoesThroughTheArrayParser() throws Exception {
        assertEquals(3, call("/list").getData());
    }

    @Test
    public void errorReplyGivesItsCodeAndNoData() throws Exception {
        APIResponseWrapper<Object> wrapper = call("/fail");
        assertEquals(401, wrapper.getHttpCode());
        assertNull(wrapper.getData());
        assertNull(wrapper.getLastSync());
    }
}
