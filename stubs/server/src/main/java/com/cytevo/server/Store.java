/*
 * Local stand-in server for the tests and the start command: what it keeps per user (sync, claims,
 * rewards, purchases, blobs).
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java [-Dserver.port=8765] [-Dserver.dir=DIR]
 */
package com.cytevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * The per-user data, saved in state.json of the data folder: synced entities with versions and a
 * global change counter (the lastSync cursor), claims and purchases. Also the rewards balance and
 * transactions (from transactions.json, the ledger of every user, which nothing writes to), the
 * export files and the blob-upload sink.
 */
final class Store {
    private static final int PAGE = 200;

    /** One synced entity, or the tombstone of a deleted one. */
    static final class Rec {
        String name, friendlyId, device;
        JsonObject entity;
        boolean deleted;
        long seq;
    }

    static final class User {
        Map<String, String> claims = new TreeMap<>();
        Map<String, Rec> entities = new HashMap<>();
        JsonArray purchases = new JsonArray();
    }

    static final class State {
        long seq;
        Map<String, User> users = new TreeMap<>();
    }

    private final Path dir;
    private State state = new State();

    Store(Path dir) throws IOException {
        this.dir = dir;
        Path file = dir.resolve("state.json");
        if (Files.exists(file)) {
            state = LocalServer.GSON.fromJson(Files.readString(file), State.class);
        }
    }

    synchronized Map<String, String> claims(String name) {
        return new TreeMap<>(state.users.computeIfAbsent(name, n -> new User()).claims);
    }

    /** The /api/v1/... calls of a signed-in user. */
    synchronized void api(LocalServer.Req r, String name) throws IOException {
        User u = state.users.computeIfAbsent(name, n -> new User());
        JsonArray ledger = JsonParser.parseString(LocalServer.resource("transactions.json")).getAsJsonObject().getAsJsonArray("data");
        String call = r.method + " " + r.path.substring("/api/v1/".length());
        JsonElement out;
        if (call.equals("GET sync")) {
            // an account gets on its first pull its one wish list, for the wish-list cards to go into, and its Preferences
            // row: the default marketplace (tcgplayer, provider 2) and its default price field (market, id 3)
            JsonObject list = new JsonObject(), preferences = new JsonObject();
            list.addProperty("name", "defaultWishList");
            preferences.addProperty("fK_PricesProvider_Id", 2);
            preferences.addProperty("fK_PriceField_Id", 3);
            preferences.addProperty("tradeListAccess", "Private");
            preferences.addProperty("emailReportFrequency", "Never");
            preferences.addProperty("nextSyncType", "Sync");
            for (JsonObject entity : new JsonObject[]{list, preferences}) {
                String entityName = entity == list ? "WishList" : "Preferences";
                if (u.entities.keySet().stream().noneMatch(k -> k.startsWith(entityName.toLowerCase(Locale.ROOT) + "/"))) {
                    JsonObject create = new JsonObject();
                    entity.addProperty("friendlyId", UUID.randomUUID().toString());
                    create.addProperty("action", "Create");
                    create.addProperty("entityName", entityName);
                    create.add("entity", entity);
                    JsonArray items = new JsonArray();
                    items.add(create);
                    push(u, items, null);
                }
            }
            out = pull(u, r.q("since"), r.q("userDeviceFId"));
        } else if (call.equals("POST sync")) {
            out = LocalServer.data(push(u, r.json().getAsJsonArray(), r.q("userDeviceFId")));
        } else if (call.matches("GET ((decks|folders)/[^/]+/|folders/|tradelist/|wishlist/)export")) {
            out = export(u, call.substring(4).split("/"), r.q("price"));
        } else if (call.equals("GET balance")) {
            long balance = 0, pending = 0;
            for (JsonElement t : ledger) {
                JsonObject tx = t.getAsJsonObject();
                long gold = tx.getAsJsonObject("product").get("goldAwarded").getAsLong() * (tx.get("type").getAsInt() == 2 ? -1 : 1);
                if (tx.get("simpleStatus").getAsInt() == 1) {
                    balance += gold;
                } else if (tx.get("simpleStatus").getAsInt() == 2) {
                    pending += gold;
                }
            }
            JsonObject b = new JsonObject();
            b.addProperty("balance", balance);
            b.addProperty("pendingBalance", pending);
            out = LocalServer.data(b);
        } else if (call.equals("GET transactions")) {
            List<JsonElement> list = new ArrayList<>(ledger.asList());
            Comparator<JsonElement> byDate = Comparator.comparing(t -> t.getAsJsonObject().get("date").getAsString());
            list.sort("dateAsc".equals(r.q("orderBy")) ? byDate : byDate.reversed());
            if (r.q("pageSize") != null) {
                int size = Integer.parseInt(r.q("pageSize")), from = (Integer.parseInt(r.q("pageNumber") == null ? "1" : r.q("pageNumber")) - 1) * size;
                list = list.subList(Math.min(from, list.size()), Math.min(from + size, list.size()));
            }
            out = LocalServer.data(LocalServer.GSON.toJsonTree(list));
        } else if (call.equals("POST users/claims")) {
            for (JsonElement c : r.json().getAsJsonArray()) {
                JsonObject claim = c.getAsJsonObject();
                String type = claim.get("type").getAsString();
                if ("true".equals(r.q("delete"))) {
                    u.claims.remove(type);
                } else {
                    u.claims.put(type, claim.has("value") && !claim.get("value").isJsonNull() ? claim.get("value").getAsString() : "");
                }
            }
            out = LocalServer.data(u.claims);
        } else if (call.equals("DELETE users")) {
            state.users.remove(name);
            out = LocalServer.data(true);
        } else if (call.equals("POST users/purchases")) {
            JsonObject purchase = r.json().getAsJsonObject();
            purchase.addProperty("receivedAt", ZonedDateTime.now(ZoneOffset.UTC).toString());
            u.purchases.add(purchase);
            out = LocalServer.data(purchase);
        } else {
            LocalServer.json(r.ex, 404, LocalServer.error("no route " + call));
            return;
        }
        save();
        LocalServer.json(r.ex, out == null ? 404 : 200, out == null ? LocalServer.error("not found") : out);
    }

    /** Stores each Create, Update or Delete under a new version and answers one record for each. */
    private JsonArray push(User u, JsonArray items, String device) {
        JsonArray out = new JsonArray();
        for (JsonElement item : items) {
            JsonObject in = item.getAsJsonObject(), o = new JsonObject();
            String action = string(in, "action"), name = string(in, "entityName"), fid = string(in, "friendlyIdToDelete");
            JsonObject entity = in.has("entity") && in.get("entity").isJsonObject() ? in.getAsJsonObject("entity") : null;
            if ((fid == null || fid.isEmpty()) && entity != null) {
                fid = field(entity, "friendlyid");
            }
            o.addProperty("action", action);
            o.addProperty("entityName", name);
            boolean delete = "Delete".equals(action);
            if (name == null || fid == null || fid.isEmpty() || !(delete || "Create".equals(action) || "Update".equals(action)) || (!delete && entity == null)) {
                o.add("entity", entity);
                o.addProperty("syncStatus", "Error");
                o.addProperty("reason", "needs entityName, a friendlyId, action Create, Update or Delete and an entity");
                out.add(o);
                continue;
            }
            Rec rec = new Rec();
            rec.name = name;
            rec.friendlyId = fid;
            rec.device = device;
            rec.seq = ++state.seq;
            rec.deleted = delete;
            if (delete) {
                o.addProperty("friendlyIdToDelete", fid);
            } else {
                entity.addProperty("version", String.valueOf(rec.seq));
                rec.entity = entity;
                o.add("entity", entity);
            }
            u.entities.put(name.toLowerCase(Locale.ROOT) + "/" + fid, rec);
            o.addProperty("syncStatus", "Success");
            out.add(o);
        }
        return out;
    }

    /**
     * The changes after the cursor since, oldest first, at most PAGE: live entities as Update,
     * deleted ones as Delete. The device's own changes are left out of a page (not when since is
     * empty). With no change there is no data, and lastSync stays (or is the current counter).
     */
    private JsonObject pull(User u, String since, String device) {
        long from = since != null && since.matches("\\d{1,18}") ? Long.parseLong(since) : 0, last = from;
        List<Rec> recs = u.entities.values().stream().filter(x -> x.seq > from).sorted(Comparator.comparingLong(x -> x.seq)).limit(PAGE).toList();
        JsonObject out = new JsonObject();
        JsonArray data = new JsonArray();
        for (Rec x : recs) {
            last = x.seq;
            if (from > 0 && device != null && device.equals(x.device)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("action", x.deleted ? "Delete" : "Update");
            o.addProperty("entityName", x.name);
            if (x.deleted) {
                o.addProperty("friendlyIdToDelete", x.friendlyId);
            } else {
                o.add("entity", x.entity);
            }
            data.add(o);
        }
        if (!recs.isEmpty()) {
            out.add("data", data);
        }
        out.addProperty("lastSync", String.valueOf(recs.isEmpty() && from == 0 ? state.seq : last));
        return out;
    }

    /** Writes a CSV of a deck, a folder, all folders, the trade list or the wish list; null if the deck or folder is unknown. */
    private JsonObject export(User u, String[] parts, String price) throws IOException {
        String kind = parts[0], id = parts.length == 3 ? parts[1] : null, owner = kind.equals("decks") ? "deck" : "folder";
        if (id != null && live(u, owner).stream().noneMatch(e -> id.equals(field(e, "friendlyid")))) {
            return null;
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : live(u, kind.equals("decks") ? "deckcard" : kind.equals("wishlist") ? "wishlistcard" : "foldercard")) {
            String trade = field(e, "tradequantity");
            if ((id == null || id.equals(field(e, owner + "friendlyid")))
                    && (!kind.equals("tradelist") || trade != null && trade.matches("\\d+") && Long.parseLong(trade) > 0)) {
                rows.add(e);
            }
        }
        String file = UUID.randomUUID() + ".csv";
        Files.createDirectories(dir.resolve("exports"));
        Files.writeString(dir.resolve("exports").resolve(file), LocalServer.cards.csv(rows, price));
        JsonObject result = new JsonObject();
        result.addProperty("exportUrl", LocalServer.base + "/exports/" + file);
        return LocalServer.data(result);
    }

    private static List<JsonObject> live(User u, String entityName) {
        return u.entities.values().stream().filter(x -> !x.deleted && x.name.equalsIgnoreCase(entityName))
                .sorted(Comparator.comparingLong(x -> x.seq)).map(x -> x.entity).toList();
    }

    byte[] exportFile(String name) throws IOException {
        Path f = dir.resolve("exports").resolve(name);
        return Files.exists(f) ? Files.readAllBytes(f) : null;
    }

    /** Blob sink: PUT stores (201; 409 when it exists and If-None-Match is *). */
    void blob(LocalServer.Req r, String path) throws IOException {
        Path f = dir.resolve("blobs").resolve(path);
        // Any PUT body is stored as the blob whatever its headers. Put Blob in Azure Blob Storage
        // refuses a request that has no x-ms-blob-type header.
        if (r.method.equals("PUT")) {
            synchronized (this) {
                if (Files.exists(f) && "*".equals(r.header("If-None-Match"))) {
                    r.ex.getResponseHeaders().set("x-ms-error-code", "BlobAlreadyExists");
                    LocalServer.send(r.ex, 409, "application/xml", ("<?xml version=\"1.0\" encoding=\"utf-8\"?><Error><Code>BlobAlreadyExists</Code>"
                            + "<Message>The specified blob already exists.</Message></Error>").getBytes(UTF_8));
                    return;
                }
                byte[] body = r.body();
                Files.createDirectories(f.getParent());
                Files.write(f, body);
                r.ex.getResponseHeaders().set("ETag", LocalServer.etag(body));
                r.ex.getResponseHeaders().set("Last-Modified", DateTimeFormatter.RFC_1123_DATE_TIME.format(ZonedDateTime.now(ZoneOffset.UTC)));
                r.ex.getResponseHeaders().set("Content-MD5", Base64.getEncoder().encodeToString(LocalServer.digest("MD5", body)));
                r.ex.getResponseHeaders().set("x-ms-request-server-encrypted", "false");
                LocalServer.send(r.ex, 201, null, null);
            }
        } else {
            // Only PUT is served here, so a GET, HEAD or DELETE of a stored blob gets 405. Azure
            // Blob Storage returns or deletes the blob for those methods.
            LocalServer.send(r.ex, 405, "text/plain", null);
        }
    }

    private void save() throws IOException {
        Path tmp = dir.resolve("state.json.tmp");
        Files.writeString(tmp, LocalServer.GSON.toJson(state));
        Files.move(tmp, dir.resolve("state.json"), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
    }

    static String string(JsonObject o, String key) {
        return o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : null;
    }

    /** The value of the field named name, ignoring case, underscores and an "fk" prefix (FK_Folder_FriendlyId = folderFriendlyId). */
    static String field(JsonObject o, String name) {
        for (String k : o.keySet()) {
            String n = k.replace("_", "").toLowerCase(Locale.ROOT);
            if (n.equals(name) || n.equals("fk" + name)) {
                return string(o, k);
            }
        }
        return null;
    }
}
