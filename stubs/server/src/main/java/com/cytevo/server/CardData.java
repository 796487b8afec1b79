/*
 * Local stand-in server for the tests and the start command: its card data (files, images, price
 * histories, export rows).
 * Start: mvn -q -f stubs/server/pom.xml compile exec:java [-Dserver.port=8765] [-Dserver.dir=DIR]
 */
package com.cytevo.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.sqlite.SQLiteDataSource;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Builds the card file (sync_data_latest), the price file (pricesDb) and the scanner file from the
 * SQL beside this class, with a manifest (dbversion.json), and draws the placeholder images, price
 * histories and export rows from the same data.
 */
final class CardData {
    /** Scanner file: int count, int K, then per card int layoutId and K floats (see features). */
    static final int GRID = 8, K = GRID * GRID * 3;
    private static final List<String> PROVIDERS = List.of("tcgplayer", "mkm", "cardkingdom", "mtgmint");

    record Card(int layout, int physical, String name, String set, String number) { }

    private final List<Card> list = new ArrayList<>();
    /** Physical card id to PRICE0..6, DAILY-, WEEKLY- and MONTHLYCHANGEPRICE0..6 (null allowed). */
    private final Map<Integer, Long[]> prices = new HashMap<>();
    /** LABELKEY of a normal PRICEFIELD to its PRICEINDEX. */
    private final Map<String, Integer> priceIndex = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    CardData(Path dir) throws IOException {
        Files.createDirectories(dir);
        try (Connection c = build(dir.resolve("sync_data_latest"), "cards.sql")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT l.ID, l.FK_PHYSICALCARD_ID, m.TOPLEFT, e.NAME, l.NUMBERSTR FROM LAYOUT l"
                    + " JOIN LAYOUTINFO_MULA m ON m.FK_LAYOUTINFO_ID = l.FK_LAYOUTINFO_ID AND m.LANGUAGE = 'en'"
                    + " JOIN EXPANSION e ON e.ID = l.FK_EXPANSION_ID ORDER BY l.ID");
            while (rs.next()) {
                list.add(new Card(rs.getInt(1), rs.getInt(2), rs.getString(3), rs.getString(4), rs.getString(5)));
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        try (Connection c = build(dir.resolve("pricesDb"), "prices.sql")) {
            ResultSet rs = c.createStatement().executeQuery("SELECT * FROM CARDPRICE");
            while (rs.next()) {
                Long[] row = new Long[28];
                for (int i = 0; i < 28; i++) {
                    String column = (i < 7 ? "" : i < 14 ? "DAILYCHANGE" : i < 21 ? "WEEKLYCHANGE" : "MONTHLYCHANGE") + "PRICE" + i % 7;
                    row[i] = rs.getObject(column) == null ? null : rs.getLong(column);
                }
                prices.put(rs.getInt("FK_PHYSICALCARD_ID"), row);
            }
            rs = c.createStatement().executeQuery("SELECT LABELKEY, PRICEINDEX FROM PRICEFIELD WHERE TYPEKEY = 'normal'");
            while (rs.next()) {
                priceIndex.putIfAbsent(rs.getString(1), rs.getInt(2));
            }
        } catch (SQLException e) {
            throw new IOException(e);
        }
        ByteArrayOutputStream scanner = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(scanner);
        out.writeInt(list.size());
        out.writeInt(K);
        for (Card card : list) {
            out.writeInt(card.layout);
            for (float f : features(draw(card.layout, card.name, card.set + " " + card.number, 240, 336))) {
                out.writeFloat(f);
            }
        }
        Files.write(dir.resolve("scanner"), scanner.toByteArray());
        JsonObject manifest = new JsonObject();
        long sets = list.stream().map(Card::set).distinct().count();
        for (String[] f : new String[][]{{"cards", "sync_data_latest", list.size() + " cards in " + sets + " sets"},
                {"prices", "pricesDb", prices.size() + " card prices"}, {"scanner", "scanner", list.size() + " card images"}}) {
            byte[] bytes = Files.readAllBytes(dir.resolve(f[1]));
            files.put(f[1], bytes);
            JsonObject entry = new JsonObject();
            entry.addProperty("fileName", f[1]);
            entry.addProperty("url", LocalServer.base + "/files/" + f[1]);
            entry.addProperty("etag", LocalServer.etag(bytes));
            entry.addProperty("size", bytes.length);
            entry.addProperty("sizeMb", String.format(Locale.ROOT, "%.2f", bytes.length / 1048576.0));
            entry.addProperty("date", LocalDate.now(ZoneOffset.UTC).toString());
            entry.addProperty("description", f[2]);
            manifest.add(f[0], entry);
        }
        files.put("dbversion.json", LocalServer.GSON.toJson(manifest).getBytes(UTF_8));
        files.put("rewards.json", LocalServer.resource("rewards.json").getBytes(UTF_8));
    }

    /** Writes a new SQLite file from the SQL text resource and returns a connection to it. */
    private static Connection build(Path file, String sql) throws IOException {
        Files.deleteIfExists(file);
        SQLiteDataSource source = new SQLiteDataSource();
        source.setUrl("jdbc:sqlite:" + file);
        try {
            Connection c = source.getConnection();
            c.createStatement().executeUpdate(LocalServer.resource(sql));
            return c;
        } catch (SQLException e) {
            throw new IOException(e);
        }
    }

    byte[] file(String name) {
        return files.get(name);
    }

    Card card(String key, long id) {
        for (Card c : list) {
            if (key.equals("layoutid") ? c.layout == id : c.physical == id) {
                return c;
            }
        }
        return null;
    }

    /**
     * A plain PNG: for kind small, normal, large or art_crop the card with that layout id (null when
     * there is none); for any other kind (avatar, ad, reward) a labelled tile.
     */
    byte[] image(String kind, String id) throws IOException {
        int size = List.of("small", "normal", "large", "art_crop").indexOf(kind);
        Card c = id.matches("\\d{1,9}") ? card("layoutid", Long.parseLong(id)) : null;
        if (size >= 0 && c == null || !id.matches("\\d{1,9}")) {
            return null;
        }
        int w = new int[]{120, 240, 480, 240, 96}[size < 0 ? 4 : size], h = new int[]{168, 336, 672, 176, 96}[size < 0 ? 4 : size];
        BufferedImage image = draw(Integer.parseInt(id), size >= 0 ? c.name : kind + " " + id, size >= 0 ? c.set + " " + c.number : "", w, h);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    /** A card-like tile: a colour from seed, an art box placed by seed and the two labels. */
    static BufferedImage draw(int seed, String title, String subtitle, int w, int h) {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = seed * 0.618034f % 1;
        g.setColor(Color.getHSBColor(hue, 0.55f, 0.95f));
        g.fillRect(0, 0, w, h);
        g.setColor(Color.getHSBColor((hue + 0.5f) % 1, 0.7f, 0.45f));
        g.fillRect(w / 10, h * (2 + seed % 4) / 12, w * 8 / 10, h * 2 / 5);
        g.setColor(Color.BLACK);
        g.drawString(title, w / 10, h / 8);
        g.drawString(subtitle, w / 10, h * 2 / 3);
        g.dispose();
        return image;
    }

    /**
     * The scanner features of an image: the mean R, G, B (0..1) of each cell of an 8x8 grid, row by
     * row, less the vector's mean and divided by its length, so a dot product is a correlation.
     */
    static float[] features(BufferedImage image) {
        float[] v = new float[K];
        int w = image.getWidth(), h = image.getHeight();
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int rgb = image.getRGB(x, y), cell = ((y * GRID / h) * GRID + x * GRID / w) * 3;
                v[cell] += (rgb >> 16 & 255) / 255f;
                v[cell + 1] += (rgb >> 8 & 255) / 255f;
                v[cell + 2] += (rgb & 255) / 255f;
            }
        }
        double mean = 0, norm = 0;
        for (float f : v) {
            mean += f / K;
        }
        for (float f : v) {
            norm += (f - mean) * (f - mean);
        }
        for (int i = 0; i < K; i++) {
            v[i] = (float) ((v[i] - mean) / Math.sqrt(norm));
        }
        return v;
    }

    /**
     * The price history of a physical card for a marketplace: points 30, 7 and 1 days ago and today,
     * rebuilt from its prices and monthly, weekly and daily changes, in cents.
     */
    byte[] history(String provider, String physicalId) {
        Long[] p = physicalId.matches("\\d{1,9}") ? prices.get(Integer.parseInt(physicalId)) : null;
        if (!PROVIDERS.contains(provider) || p == null) {
            return null;
        }
        JsonObject history = new JsonObject();
        JsonArray columns = new JsonArray(), points = new JsonArray();
        int[][] steps = {{30, 21}, {7, 14}, {1, 7}, {0, -1}};
        for (int[] step : steps) {
            JsonObject point = new JsonObject();
            JsonArray values = new JsonArray();
            for (int i = 0; i < 7; i++) {
                Long change = step[1] < 0 ? Long.valueOf(0) : p[step[1] + i];
                values.add(p[i] == null ? null : p[i] - (change == null ? 0 : change));
            }
            point.addProperty("date", LocalDate.now(ZoneOffset.UTC).minusDays(step[0]) + "T00:00:00");
            point.add("values", values);
            points.add(point);
        }
        for (int i = 0; i < 7; i++) {
            columns.add("price" + i);
        }
        history.add("columns", columns);
        history.add("prices", points);
        JsonArray body = new JsonArray();
        body.add(history);
        return LocalServer.GSON.toJson(body).getBytes(UTF_8);
    }

    /**
     * CSV of the given entities: Name, Set, Number of the card each names (by layout or physical
     * card id), Price (when a normal price label is given, e.g. low), then every entity field.
     */
    String csv(List<JsonObject> rows, String priceLabel) {
        TreeSet<String> keys = new TreeSet<>();
        rows.forEach(r -> keys.addAll(r.keySet()));
        keys.removeAll(List.of("version", "updatedAt", "deleted", "dataVersion"));
        Integer index = priceLabel == null ? null : priceIndex.get(priceLabel);
        StringBuilder sb = new StringBuilder("Name,Set,Number" + (index != null ? ",Price" : ""));
        keys.forEach(k -> sb.append(',').append(cell(k)));
        for (JsonObject r : rows) {
            String layout = Store.field(r, "layoutid"), physical = Store.field(r, "physicalcardid");
            Card c = layout != null && layout.matches("\\d{1,9}") ? card("layoutid", Long.parseLong(layout))
                    : physical != null && physical.matches("\\d{1,9}") ? card("physicalcardid", Long.parseLong(physical)) : null;
            sb.append('\n').append(c == null ? ",," : cell(c.name) + "," + cell(c.set) + "," + cell(c.number));
            if (index != null) {
                Long[] p = c == null ? null : prices.get(c.physical);
                sb.append(',').append(p == null || p[index] == null ? "" : String.format(Locale.ROOT, "%d.%02d", p[index] / 100, p[index] % 100));
            }
            keys.forEach(k -> sb.append(',').append(r.has(k) && !r.get(k).isJsonNull() ? cell(r.get(k).isJsonPrimitive() ? r.get(k).getAsString() : r.get(k).toString()) : ""));
        }
        return sb.append('\n').toString();
    }

    private static String cell(String s) {
        return s.matches("[^,\"\n\r]*") ? s : "\"" + s.replace("\"", "\"\"") + "\"";
    }
}
