/*
 * Local stand-in server for the tests and the start command: its OpenID issuer (one local account,
 * free-tier tokens).
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java [-Dserver.port=8765] [-Dserver.dir=DIR]
 */
package com.cytevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Discovery, authorize (signs the one local account in at once and redirects with a code), token
 * (authorization_code with PKCE S256, refresh_token; client_secret_basic or _post) and
 * registration. Tokens are HMAC-signed JWTs: the access token carries the stored user claims and
 * then the free tier (subscriptionType free, showAds true, alertSlots 2, no charts, no movers).
 */
final class Issuer {
    static final String USER = "localuser";
    private static final long LIFETIME = 3600;
    private static final byte[] KEY = "manager-local-server".getBytes(UTF_8);
    private final Map<String, Map<String, String>> codes = new ConcurrentHashMap<>();

    boolean handle(LocalServer.Req r) throws IOException {
        String b = LocalServer.base;
        switch (r.method + " " + r.path) {
            case "GET /.well-known/openid-configuration" -> {
                JsonObject d = new JsonObject();
                d.addProperty("issuer", b);
                for (String e : new String[]{"authorization:/authorize", "token:/token", "registration:/register"}) {
                    d.addProperty(e.split(":")[0] + "_endpoint", b + e.split(":")[1]);
                }
                d.addProperty("jwks_uri", b + "/jwks");
                d.add("response_types_supported", array("code"));
                d.add("subject_types_supported", array("public"));
                d.add("id_token_signing_alg_values_supported", array("HS256"));
                d.add("grant_types_supported", array("authorization_code refresh_token"));
                d.add("code_challenge_methods_supported", array("S256"));
                d.add("token_endpoint_auth_methods_supported", array("client_secret_basic client_secret_post none"));
                LocalServer.json(r.ex, 200, d);
            }
            case "GET /authorize" -> {
                String redirect = r.q("redirect_uri"), state = r.q("state");
                // Any client_id and redirect_uri pass here, because /register keeps no record of
                // the clients it issues. An OpenID provider instead refuses an unknown client or a
                // redirect_uri that was not registered for it.
                if (redirect == null || r.q("client_id") == null || !"code".equals(r.q("response_type"))) {
                    LocalServer.json(r.ex, 400, LocalServer.error("needs response_type=code, client_id and redirect_uri"));
                    return true;
                }
                String code = UUID.randomUUID().toString();
                Map<String, String> grant = new HashMap<>(r.query);
                grant.put("time", String.valueOf(System.currentTimeMillis()));
                codes.put(code, grant);
                redirect(r, redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code + (state == null ? "" : "&state=" + URLEncoder.encode(state, UTF_8).replace("+", "%20")));
            }
            case "POST /register" -> {
                JsonObject client = r.json().getAsJsonObject();
                client.addProperty("client_id", UUID.randomUUID().toString());
                client.addProperty("client_id_issued_at", System.currentTimeMillis() / 1000);
                client.addProperty("client_secret", UUID.randomUUID().toString());
                client.addProperty("client_secret_expires_at", 0);
                LocalServer.json(r.ex, 201, client);
            }
            case "POST /token" -> token(r);
            default -> {
                return false;
            }
        }
        return true;
    }

    private static void redirect(LocalServer.Req r, String location) throws IOException {
        r.ex.getResponseHeaders().set("Location", location);
        LocalServer.send(r.ex, 302, null, null);
    }

    private void token(LocalServer.Req r) throws IOException {
        Map<String, String> form = LocalServer.Req.form(new String(r.body(), UTF_8));
        // The client id comes from the form or from the user part of a Basic header. The secret
        // after the colon, or client_secret in the form, is never compared with the one /register
        // handed out. Under OAuth 2.0, the token endpoint authenticates a confidential client by
        // that secret.
        String client = form.get("client_id"), basic = r.header("Authorization");
        if (basic != null && basic.startsWith("Basic ")) {
            String pair = new String(Base64.getDecoder().decode(basic.substring(6).trim()), UTF_8);
            client = LocalServer.Req.form("id=" + pair.split(":")[0]).get("id");
        }
        String grantType = String.valueOf(form.get("grant_type")), error = null, scope = null, nonce = null;
        if (grantType.equals("authorization_code")) {
            Map<String, String> grant = codes.remove(String.valueOf(form.get("code")));
            String verifier = String.valueOf(form.get("code_verifier")), challenge = grant == null ? null : grant.get("code_challenge");
            if (grant == null || System.currentTimeMillis() - Long.parseLong(grant.get("time")) > 600_000
                    || !grant.get("redirect_uri").equals(form.get("redirect_uri")) || !grant.get("client_id").equals(client)) {
                error = "invalid_grant";
            } else if (challenge != null && !challenge.equals(Base64.getUrlEncoder().withoutPadding().encodeToString(LocalServer.digest("SHA-256", verifier.getBytes(UTF_8))))) {
                error = "invalid_grant";
            } else {
                scope = grant.getOrDefault("scope", "openid");
                nonce = grant.get("nonce");
            }
        } else if (grantType.equals("refresh_token")) {
            JsonObject refresh = verify(form.get("refresh_token"));
            if (refresh == null || !"refresh".equals(Store.string(refresh, "token_use")) || client != null && !client.equals(Store.string(refresh, "aud"))) {
                error = "invalid_grant";
            } else {
                client = Store.string(refresh, "aud");
                scope = Store.string(refresh, "scope");
            }
        } else {
            error = "unsupported_grant_type";
        }
        if (error != null) {
            JsonObject e = new JsonObject();
            e.addProperty("error", error);
            LocalServer.json(r.ex, 400, e);
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject id = claims(client, now, "id"), access = new JsonObject(), refresh = claims(client, now, "refresh");
        id.addProperty("azp", client);
        id.addProperty("nonce", nonce);
        id.addProperty("username", USER);
        id.addProperty("userhash", LocalServer.hex(LocalServer.digest("SHA-256", USER.getBytes(UTF_8))).substring(0, 16));
        id.addProperty("displayName", "Local User");
        id.addProperty("avatar", LocalServer.base + "/images/avatar/1.png");
        id.addProperty("mtgSubscriptionType", "free");
        LocalServer.store.claims(USER).forEach(access::addProperty);
        claims(client, now, "access").entrySet().forEach(e -> access.add(e.getKey(), e.getValue()));
        access.addProperty("username", USER);
        access.add("scope", array(scope));
        access.addProperty("subscriptionType", "free");
        access.addProperty("showAds", true);
        access.addProperty("alertSlots", 2);
        access.addProperty("priceHistoryCharts", false);
        access.addProperty("unlockMovers", false);
        access.addProperty("usedPremiumTrial", false);
        refresh.addProperty("scope", scope);
        refresh.remove("exp");
        JsonObject t = new JsonObject();
        t.addProperty("access_token", sign(access));
        t.addProperty("token_type", "Bearer");
        t.addProperty("expires_in", LIFETIME);
        t.addProperty("refresh_token", sign(refresh));
        t.addProperty("id_token", sign(id));
        t.addProperty("scope", scope);
        LocalServer.json(r.ex, 200, t);
    }

    private static JsonObject claims(String client, long now, String use) {
        JsonObject c = new JsonObject();
        c.addProperty("iss", LocalServer.base);
        c.addProperty("sub", USER);
        c.addProperty("aud", client);
        c.addProperty("iat", now);
        c.addProperty("exp", now + LIFETIME);
        c.addProperty("token_use", use);
        return c;
    }

    private static JsonArray array(String spaced) {
        JsonArray a = new JsonArray();
        for (String s : spaced.trim().split("\\s+")) {
            a.add(s);
        }
        return a;
    }

    /** The user named by a valid, unexpired access token in an "Authorization: Bearer" header, else null. */
    String user(String authorization) {
        JsonObject c = authorization != null && authorization.startsWith("Bearer ") ? verify(authorization.substring(7).trim()) : null;
        return c != null && "access".equals(Store.string(c, "token_use")) && c.get("exp").getAsLong() > System.currentTimeMillis() / 1000
                ? Store.string(c, "username") : null;
    }

    private static String sign(JsonObject claims) {
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String body = b64.encodeToString("{\"alg\":\"HS256\",\"typ\":\"JWT\"}".getBytes(UTF_8)) + "."
                + b64.encodeToString(LocalServer.GSON.toJson(claims).getBytes(UTF_8));
        return body + "." + b64.encodeToString(hmac(body));
    }

    private static JsonObject verify(String jwt) {
        String[] s = jwt == null ? new String[0] : jwt.split("\\.");
        try {
            return s.length == 3 && MessageDigest.isEqual(hmac(s[0] + "." + s[1]), Base64.getUrlDecoder().decode(s[2]))
                    ? JsonParser.parseString(new String(Base64.getUrlDecoder().decode(s[1]), UTF_8)).getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static byte[] hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(KEY, "HmacSHA256"));
            return mac.doFinal(text.getBytes(UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
