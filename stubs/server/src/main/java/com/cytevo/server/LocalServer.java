/*
 * Local stand-in server for the tests and the start command: the app's backend (files, sync, exports,
 * rewards, account), its OpenID issuer and its ad server, on 127.0.0.1 only.
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java [-Dserver.port=8765] [-Dserver.dir=DIR]
 */
package com.cytevo.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.concurrent.Executors;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Starts the server and routes each request by method and path. Settings: the port (first argument
 * or server.port, default 8765; 0 takes a free one) and the data folder (server.dir).
 */
public final class LocalServer {
    static final Gson GSON = new Gson();
    static String base;
    static Path dir;
    static CardData cards;
    static Store store;
    static Issuer issuer;
    private static HttpServer server;

    public static void main(String[] args) throws Exception {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8765));
        System.out.println("Local server on http://127.0.0.1:" + port + ", data in " + dir);
    }

    /** Starts the server on 127.0.0.1 if it is not running and returns its port. */
    public static synchronized int start(int port) throws IOException {
        if (server == null) {
            System.setProperty("java.awt.headless", "true");
            dir = Paths.get(System.getProperty("server.dir", System.getProperty("java.io.tmpdir") + "/manager-server"));
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            base = "http://127.0.0.1:" + server.getAddress().getPort();
            cards = new CardData(dir.resolve("files"));
            store = new Store(dir);
            issuer = new Issuer();
            server.createContext("/", LocalServer::handle);
            server.setExecutor(Executors.newCachedThreadPool());
            server.start();
        }
        return server.getAddress().getPort();
    }

    private static void handle(HttpExchange ex) {
        try {
            route(new Req(ex));
        } catch (Exception e) {
            try {
                // A runtime exception comes from a request the handlers cannot read (bad JSON, numbers).
                send(ex, e instanceof RuntimeException ? 400 : 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } catch (IOException ignored) {
                ex.close();
            }
        }
    }

    private static void route(Req r) throws Exception {
        String[] s = r.path.substring(1).split("/");
        boolean get = r.method.equals("GET") || r.method.equals("HEAD");
        if (get && s.length == 2 && s[0].equals("files")) {
            tagged(r, s[1].endsWith(".json") ? "application/json" : "application/octet-stream", cards.file(s[1]));
        } else if (get && s.length == 3 && s[0].equals("images")) {
            tagged(r, "image/png", cards.image(s[1], s[2].replaceFirst("\\.\\w+$", "")));
        } else if (get && s.length == 3 && s[0].equals("prices")) {
            byte[] h = cards.history(s[1], s[2]);
            send(r.ex, h == null ? 404 : 200, "application/json", h);
        } else if (get && s.length == 2 && s[0].equals("exports")) {
            tagged(r, "text/csv", store.exportFile(s[1]));
        } else if (s[0].equals("blob") && s.length > 2) {
            store.blob(r, r.path.substring(6));
        } else if (get && s.length == 4 && r.path.startsWith("/api/v1/adgroups/") && !s[3].startsWith("_")) {
            JsonElement group = JsonParser.parseString(resource("ads.json")).getAsJsonObject().get(s[3]);
            json(r.ex, group == null ? 404 : 200, group == null ? error("no ad group " + s[3]) : data(group));
        } else if (issuer.handle(r)) {
            return;
        } else if (s[0].equals("api")) {
            String user = issuer.user(r.header("Authorization"));
            if (user == null) {
                json(r.ex, 401, error("a valid bearer token is needed"));
            } else {
                store.api(r, user);
            }
        } else {
            send(r.ex, 404, "text/plain", ("no route " + r.method + " " + r.path).getBytes(UTF_8));
        }
    }

    /** A class-path file beside this class, with {base} replaced by the server's address. */
    static String resource(String name) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream(name)) {
            return new String(in.readAllBytes(), UTF_8).replace("{base}", base);
        }
    }

    static JsonObject data(Object o) {
        JsonObject j = new JsonObject();
        j.add("data", o instanceof JsonElement ? (JsonElement) o : GSON.toJsonTree(o));
        return j;
    }

    static JsonObject error(String message) {
        JsonObject j = new JsonObject();
        j.addProperty("error", message);
        return j;
    }

    static void json(HttpExchange ex, int code, JsonElement body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) {
            ex.getResponseHeaders().set("Content-Type", type);
        }
        boolean none = body == null || code == 304 || ex.getRequestMethod().equals("HEAD");
        if (ex.getRequestMethod().equals("HEAD") && body != null) {
            ex.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
        }
        ex.sendResponseHeaders(code, none ? -1 : body.length);
        if (!none) {
            ex.getResponseBody().write(body);
        }
        ex.close();
    }

    /** Sends body with its ETag, 304 when If-None-Match names that tag, 404 when body is null. */
    static void tagged(Req r, String type, byte[] body) throws IOException {
        if (body == null) {
            send(r.ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String tag = etag(body), seen = r.header("If-None-Match");
        r.ex.getResponseHeaders().set("ETag", tag);
        boolean same = false;
        for (String t : seen == null ? new String[0] : seen.split(",")) {
            t = t.trim().replaceFirst("^W/", "");
            same |= t.equals(tag) || t.equals(tag.replace("\"", "")) || t.equals("*");
        }
        send(r.ex, same ? 304 : 200, type, body);
    }

    static String etag(byte[] body) {
        return "\"" + hex(digest("SHA-256", body)).substring(0, 20) + "\"";
    }

    static byte[] digest(String algorithm, byte[] bytes) {
        try {
            return MessageDigest.getInstance(algorithm).digest(bytes);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String hex(byte[] bytes) {
        return HexFormat.of().formatHex(bytes);
    }

    /** One request: method, path (a leading "*.example" host segment dropped), query and body. */
    static final class Req {
        final HttpExchange ex;
        final String method, path;
        final Map<String, String> query;

        Req(HttpExchange ex) {
            this.ex = ex;
            method = ex.getRequestMethod();
            path = ex.getRequestURI().getPath().replaceFirst("^/[^/]+\\.example(?=/)", "");
            query = form(ex.getRequestURI().getRawQuery());
        }

        String q(String key) {
            return query.get(key);
        }

        String header(String key) {
            return ex.getRequestHeaders().getFirst(key);
        }

        byte[] body() throws IOException {
            return ex.getRequestBody().readAllBytes();
        }

        JsonElement json() throws IOException {
            return JsonParser.parseString(new String(body(), UTF_8));
        }

        static Map<String, String> form(String encoded) {
            Map<String, String> map = new HashMap<>();
            for (String kv : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
                int i = kv.indexOf('=');
                map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
            return map;
        }
    }
}
