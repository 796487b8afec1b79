package com.cytevo.server;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Base64;

/** Each group of the local server's endpoints: what is sent, then read back. */
public class LocalServerTest {

    private static Path dir;
    private static String base;

    @BeforeClass
    public static void start() throws Exception {
        dir = Files.createTempDirectory("server-test");
        System.setProperty("server.dir", dir.toString());
        base = "http://127.0.0.1:" + LocalServer.start(0);
    }

    @AfterClass
    public static void stop() {
        LocalServer.stop();
    }

    @Test
    public void filesCarryAnETagAndAreNotSentAgainWhenCurrent() throws Exception {
        JsonObject cards = json(call("GET", "/files/dbversion.json", null)).getAsJsonObject("cards");
        HttpURLConnection first = call("GET", cards.get("url").getAsString().substring(base.length()), null);
        byte[] file = bytes(first);
        assertEquals(cards.get("etag").getAsString(), first.getHeaderField("ETag"));
        assertEquals("SQLite format 3", new String(file, 0, 15, UTF_8));
        assertEquals(304, call("GET", "/files/sync_data_latest", null, "If-None-Match", first.getHeaderField("ETag")).getResponseCode());
        assertEquals(200, call("GET", "/files/sync_data_latest", null, "If-None-Match", "\"old\"").getResponseCode());
        assertEquals(404, call("GET", "/files/nothing", null).getResponseCode());
    }

    @Test
    public void signInAuthorizesExchangesTheCodeAndRefreshes() throws Exception {
        JsonObject tokens = signIn();
        JsonObject access = claims(tokens.get("access_token").getAsString());
        assertEquals("free", access.get("subscriptionType").getAsString());
        assertTrue(access.get("showAds").getAsBoolean());
        assertEquals("localuser", claims(tokens.get("id_token").getAsString()).get("username").getAsString());
        JsonObject refreshed = refresh(tokens);
        assertEquals(200, call("GET", "/api/v1/balance", null, "Authorization", "Bearer " + refreshed.get("access_token").getAsString()).getResponseCode());
        assertEquals(401, call("GET", "/api/v1/balance", null).getResponseCode());
        assertEquals(401, call("GET", "/api/v1/balance", null, "Authorization", "Bearer " + tokens.get("refresh_token").getAsString()).getResponseCode());
        assertEquals(400, call("POST", "/token", "grant_type=authorization_code&client_id=app&redirect_uri=app:/cb&code=unknown", "Content-Type", FORM).getResponseCode());
    }

    @Test
    public void syncStoresPushesWithVersionsAndPagesThemAfterTheCursor() throws Exception {
        String token = token();
        JsonArray pushed = data(call("POST", "/api/v1/sync?userDeviceFId=A", "[" + folder("Create", "f1", "Binder") + "]", "Authorization", token));
        assertEquals("Success", pushed.get(0).getAsJsonObject().get("syncStatus").getAsString());
        String version = pushed.get(0).getAsJsonObject().getAsJsonObject("entity").get("version").getAsString();

        JsonObject all = json(call("GET", "/api/v1/sync?since=&userDeviceFId=B", null, "Authorization", token));
        JsonObject entity = find(all.getAsJsonArray("data"), "f1").getAsJsonObject("entity");
        assertEquals("Binder", entity.get("Name").getAsString());
        assertEquals(version, entity.get("version").getAsString());
        String cursor = all.get("lastSync").getAsString();

        call("POST", "/api/v1/sync?userDeviceFId=B", "[" + folder("Update", "f1", "Renamed") + "]", "Authorization", token).getResponseCode();
        JsonObject forA = json(call("GET", "/api/v1/sync?since=" + cursor + "&userDeviceFId=A", null, "Authorization", token));
        assertEquals("Renamed", find(forA.getAsJsonArray("data"), "f1").getAsJsonObject("entity").get("Name").getAsString());
        JsonObject forB = json(call("GET", "/api/v1/sync?since=" + cursor + "&userDeviceFId=B", null, "Authorization", token));
        assertEquals(0, forB.getAsJsonArray("data").size());

        call("POST", "/api/v1/sync?userDeviceFId=A", "[{\"action\":\"Delete\",\"entityName\":\"Folder\",\"friendlyIdToDelete\":\"f1\"}]", "Authorization", token).getResponseCode();
        JsonObject deleted = json(call("GET", "/api/v1/sync?since=" + forA.get("lastSync").getAsString() + "&userDeviceFId=B", null, "Authorization", token));
        assertEquals("Delete", find(deleted.getAsJsonArray("data"), "f1").get("action").getAsString());
        JsonObject none = json(call("GET", "/api/v1/sync?since=" + deleted.get("lastSync").getAsString(), null, "Authorization", token));
        assertFalse(none.has("data"));
        assertEquals(deleted.get("lastSync"), none.get("lastSync"));
        assertEquals("Error", data(call("POST", "/api/v1/sync", "[{\"action\":\"Create\",\"entityName\":\"Folder\"}]", "Authorization", token))
                .get(0).getAsJsonObject().get("syncStatus").getAsString());
    }

    @Test
    public void exportsAreMadeFromTheStoredEntities() throws Exception {
        String token = token();
        call("POST", "/api/v1/sync", "[" + folder("Create", "e1", "Trades") + ",{\"action\":\"Create\",\"entityName\":\"FolderCard\",\"entity\":"
                + "{\"FriendlyId\":\"c1\",\"FK_Folder_FriendlyId\":\"e1\",\"LayoutId\":500,\"TradeQuantity\":2}},{\"action\":\"Create\",\"entityName\":\"FolderCard\","
                + "\"entity\":{\"FriendlyId\":\"c2\",\"FK_Folder_FriendlyId\":\"e1\",\"LayoutId\":501,\"TradeQuantity\":0}}]", "Authorization", token).getResponseCode();
        String folder = export("/api/v1/folders/e1/export?price=low", token);
        assertTrue(folder, folder.startsWith("Name,Set,Number,Price,"));
        assertTrue(folder, folder.contains("\nPikachu,Base Set,58,1.00,") && folder.contains("\nCharmander,Base Set,46,"));
        String trades = export("/api/v1/tradelist/export", token);
        assertTrue(trades, trades.contains("Pikachu") && !trades.contains("Charmander"));
        assertEquals(404, call("GET", "/api/v1/folders/unknown/export", null, "Authorization", token).getResponseCode());
    }

    @Test
    public void rewardsBalanceIsTheSumOfTheTransactions() throws Exception {
        String token = token();
        JsonObject balance = json(call("GET", "/api/v1/balance", null, "Authorization", token)).getAsJsonObject("data");
        long completed = 0, pending = 0;
        for (var t : data(call("GET", "/api/v1/transactions", null, "Authorization", token))) {
            JsonObject tx = t.getAsJsonObject();
            long gold = tx.getAsJsonObject("product").get("goldAwarded").getAsLong() * (tx.get("type").getAsInt() == 2 ? -1 : 1);
            if (tx.get("simpleStatus").getAsInt() == 1) completed += gold;
            else pending += gold;
        }
        assertEquals(completed, balance.get("balance").getAsLong());
        assertEquals(pending, balance.get("pendingBalance").getAsLong());
        JsonArray page = data(call("GET", "/api/v1/transactions?orderBy=dateAsc&pageSize=1&pageNumber=2", null, "Authorization", token));
        assertEquals("tx-2", page.get(0).getAsJsonObject().get("friendlyId").getAsString());
    }

    @Test
    public void claimsGoIntoTheNextToken() throws Exception {
        JsonObject tokens = signIn();
        String bearer = "Bearer " + tokens.get("access_token").getAsString(), claim = "[{\"type\":\"startupPoll\",\"value\":\"done\"}]";
        call("POST", "/api/v1/users/claims", claim, "Authorization", bearer).getResponseCode();
        assertEquals("done", claims(refresh(tokens).get("access_token").getAsString()).get("startupPoll").getAsString());
        call("POST", "/api/v1/users/claims?delete=true", claim, "Authorization", bearer).getResponseCode();
        assertFalse(claims(refresh(tokens).get("access_token").getAsString()).has("startupPoll"));
    }

    @Test
    public void accountDeletionDropsTheUsersDataAndPurchasesAreRecorded() throws Exception {
        String token = token();
        call("POST", "/api/v1/users/purchases", "{\"sku\":\"premium_month\",\"purchaseToken\":\"t1\"}", "Authorization", token).getResponseCode();
        assertTrue(Files.readString(dir.resolve("state.json")).contains("\"purchaseToken\":\"t1\""));
        call("POST", "/api/v1/sync", "[" + folder("Create", "d1", "Gone") + "]", "Authorization", token).getResponseCode();
        assertEquals(200, call("DELETE", "/api/v1/users", null, "Authorization", token).getResponseCode());
        // the first pull of the account made anew brings only its default wish list
        JsonArray fresh = json(call("GET", "/api/v1/sync", null, "Authorization", token)).getAsJsonArray("data");
        assertEquals(1, fresh.size());
        assertEquals("defaultWishList", fresh.get(0).getAsJsonObject().getAsJsonObject("entity").get("name").getAsString());
        assertFalse(Files.readString(dir.resolve("state.json")).contains("\"purchaseToken\":\"t1\""));
    }

    @Test
    public void blobSinkStoresTheUploadedFile() throws Exception {
        String body = "database bytes";
        assertEquals(201, call("PUT", "/blob/backups/user/db.sqlite", body).getResponseCode());
        assertArrayEquals(body.getBytes(UTF_8), bytes(call("GET", "/blob/backups/user/db.sqlite", null)));
        assertEquals(409, call("PUT", "/blob/backups/user/db.sqlite", "other", "If-None-Match", "*").getResponseCode());
        assertEquals(404, call("GET", "/blob/backups/user/none", null).getResponseCode());
    }

    private static final String FORM = "application/x-www-form-urlencoded";

    private static String folder(String action, String id, String name) {
        return "{\"action\":\"" + action + "\",\"entityName\":\"Folder\",\"entity\":{\"FriendlyId\":\"" + id + "\",\"Name\":\"" + name + "\"}}";
    }

    private static JsonObject find(JsonArray items, String friendlyId) {
        for (var e : items) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("entity") ? friendlyId.equals(Store.field(o.getAsJsonObject("entity"), "friendlyid")) : friendlyId.equals(o.get("friendlyIdToDelete").getAsString())) {
                return o;
            }
        }
        throw new AssertionError("no " + friendlyId + " in " + items);
    }

    private static String export(String path, String token) throws IOException {
        String url = json(call("GET", path, null, "Authorization", token)).getAsJsonObject("data").get("exportUrl").getAsString();
        return new String(bytes(call("GET", url.substring(base.length()), null)), UTF_8);
    }

    /** authorize as the browser (no redirects followed), then the code with its PKCE verifier for tokens. */
    private static JsonObject signIn() throws Exception {
        String verifier = "local-verifier-0123456789-0123456789-0123456789";
        String challenge = Base64.getUrlEncoder().withoutPadding().encodeToString(LocalServer.digest("SHA-256", verifier.getBytes(UTF_8)));
        HttpURLConnection authorize = call("GET", "/authorize?response_type=code&client_id=app&redirect_uri=app:/cb&state=s1&scope=openid%20api"
                + "&code_challenge=" + challenge + "&code_challenge_method=S256", null);
        assertEquals(302, authorize.getResponseCode());
        String location = authorize.getHeaderField("Location");
        assertTrue(location, location.startsWith("app:/cb?code=") && location.endsWith("&state=s1"));
        String code = location.replaceAll(".*code=([^&]+).*", "$1"), form = "grant_type=authorization_code&client_id=app&redirect_uri=app:/cb&code=" + code;
        assertEquals(400, call("POST", "/token", form + "&code_verifier=wrong", "Content-Type", FORM).getResponseCode());
        authorize = call("GET", "/authorize?response_type=code&client_id=app&redirect_uri=app:/cb&code_challenge=" + challenge + "&code_challenge_method=S256", null);
        code = authorize.getHeaderField("Location").replaceAll(".*code=([^&]+).*", "$1");
        form = "grant_type=authorization_code&client_id=app&redirect_uri=app:/cb&code=" + code;
        JsonObject tokens = json(call("POST", "/token", form + "&code_verifier=" + verifier, "Content-Type", FORM));
        assertEquals(400, call("POST", "/token", form + "&code_verifier=" + verifier, "Content-Type", FORM).getResponseCode());
        return tokens;
    }

    private static JsonObject refresh(JsonObject tokens) throws IOException {
        return json(call("POST", "/token", "grant_type=refresh_token&refresh_token=" + tokens.get("refresh_token").getAsString(), "Content-Type", FORM));
    }

    private static String token() throws Exception {
        return "Bearer " + signIn().get("access_token").getAsString();
    }

    private static JsonObject claims(String jwt) {
        return JsonParser.parseString(new String(Base64.getUrlDecoder().decode(jwt.split("\\.")[1]), UTF_8)).getAsJsonObject();
    }

    private static HttpURLConnection call(String method, String path, String body, String... headers) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(base + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        for (int i = 0; i < headers.length; i += 2) {
            c.setRequestProperty(headers[i], headers[i + 1]);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes(UTF_8));
        }
        return c;
    }

    private static byte[] bytes(HttpURLConnection c) throws IOException {
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return in.readAllBytes();
        }
    }

    private static JsonObject json(HttpURLConnection c) throws IOException {
        return JsonParser.parseString(new String(bytes(c), UTF_8)).getAsJsonObject();
    }

    private static JsonArray data(HttpURLConnection c) throws IOException {
        return json(c).getAsJsonArray("data");
    }
}
