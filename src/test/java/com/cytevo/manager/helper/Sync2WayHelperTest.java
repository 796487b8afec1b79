package com.cytevo.manager.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.business.action.DeleteFolderAction;
import com.cytevo.manager.business.action.GetFolderExportAction;
import com.cytevo.manager.business.action.NewFolderAction;
import com.cytevo.manager.business.event.OnFolderExportEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.fragment.ListsUi;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * Two-way sync through the local server (after sign-in, from the Lists tab's button, between
 * two devices), the server's commands (resync, clean sync, database backup) and the exports.
 */
@RunWith(RobolectricTestRunner.class)
public class Sync2WayHelperTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /** The sync that follows sign-in leaves the Lists tab's button ready; the button sends what was made since. */
    @Test
    public void listsButtonSyncsAfterTheSyncOfSignIn() throws Exception {
        ListsUi ui = ListsUi.open(null);
        signedInAndSynced(ui.main);
        View button = ui.tap("navigation_lists_fragment").find("btn_get_more");
        assertTrue(button.isEnabled());
        newFolder("Binder from the button", "folder-b");
        ui.tap("btn_get_more");
        AppHost.waitFor(() -> !syncing() && button.isEnabled(), 30000);
        assertTrue(serverData(ui.main).contains("Binder from the button"));
        assertTrue(ui.find("lastsyncDate").isShown());
    }

    /** A folder reaches a second device through the server, and its delete comes back; folder exports. */
    @Test
    public void aFolderAndItsDeleteTravelFromOneDeviceToAnotherAndBack() throws Exception {
        MainActivity main = AppHost.startMain();
        signedInAndSynced(main);
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        newFolder("Binder from device 1", "folder-d1");
        sync(main);
        assertTrue(serverData(main).contains("Binder from device 1"));
        // A folder's and all folders' exports are the server's files of what was synced
        assertTrue(folderExport("folder-d1").startsWith("Name,Set,Number"));
        assertTrue(folderExport(null).startsWith("Name,Set,Number"));

        // the second device: its own database and installation, no cursor yet
        String device1 = prefs.getUserDeviceInstallation(), cursor1 = prefs.getLastSyncDate();
        CardRepository.setDatabaseUser("device2");
        prefs.setUserDeviceInstallation("device-2");
        prefs.setLastSyncDate(null);
        assertFalse(hasFolder(main, "Binder from device 1"));
        sync(main);
        assertTrue(hasFolder(main, "Binder from device 1"));
        BusHelper.getInstance().post(new DeleteFolderAction("folder-d1"));
        AppHost.waitFor(() -> !hasFolder(main, "Binder from device 1"), 10000);
        sync(main);
        assertTrue(serverData(main).contains("\"friendlyIdToDelete\":\"folder-d1\""));

        // back on the first device
        CardRepository.setDatabaseUser("localuser");
        prefs.setUserDeviceInstallation(device1);
        prefs.setLastSyncDate(cursor1);
        assertTrue(hasFolder(main, "Binder from device 1"));
        sync(main);
        assertFalse(hasFolder(main, "Binder from device 1"));
    }

    /** The server sets the device's next sync type or asks for its database; the next sync carries it out. */
    @Test
    public void serverCommandsResyncCleanSyncAndABackup() throws Exception {
        MainActivity main = AppHost.startMain();
        signedInAndSynced(main);
        newFolder("Kept", "folder-kept");
        sync(main);
        // a row that looks synced but the server never got: a resync drops it with the database
        newFolder("Local only", "folder-local");
        CardRepository.getInstance(main).getWritableDatabase().execSQL("UPDATE Folder SET dataVersion = '1', updatedAt = NULL WHERE friendlyId = 'folder-local'");
        command(main, "nextSyncType", "ReSync");
        sync(main);
        AppHost.waitFor(() -> !hasFolder(main, "Local only") && hasFolder(main, "Kept") && !syncing(), 30000);
        AppHost.waitFor(() -> "Sync".equals(device(main).get("nextSyncType").getAsString()) && !syncing(), 30000);

        long kept = version(main);
        command(main, "nextSyncType", "CleanSync");
        sync(main);
        AppHost.waitFor(() -> version(main) > kept && !syncing(), 30000);
        assertFalse(ManagerPreferencesHelper.getInstance().isCleanSync());

        // The backup asked for is uploaded; the blob read back holds the device's folders
        List<Path> before = blobs();
        command(main, "databaseRequestDate", "2026-01-01T00:00:00.000+00:00");
        sync(main);
        AppHost.waitFor(() -> blobs().size() > before.size() && !syncing(), 30000);
        Path added = blobs().stream().filter(b -> !before.contains(b)).findFirst().get();
        SQLiteDatabase backup = SQLiteDatabase.openDatabase(added.toString(), null, SQLiteDatabase.OPEN_READONLY);
        assertTrue(backup.rawQuery("SELECT 1 FROM Folder WHERE Name = 'Kept'", null).moveToFirst());
        backup.close();
        sync(main);
        AppHost.waitFor(() -> !syncing() && (device(main).get("databaseRequestDate") == null || device(main).get("databaseRequestDate").isJsonNull()), 30000);
    }

    /** The account's Preferences row, made by the server, carries the marketplace and price field both ways. */
    @Test
    public void theMarketplaceChoiceTravelsInThePreferencesRow() throws Exception {
        MainActivity main = AppHost.startMain();
        signedInAndSynced(main);
        for (String id : new String[]{"navigation_more_fragment", "btn_menu_marketplace", "market_cardmarket"}) {
            AppHost.view(main, id).performClick();
            AppHost.idle(300);
        }
        ((ViewGroup) AppHost.view(main, "price_fields")).getChildAt(1).performClick();
        sync(main);
        JsonObject row = record(main, DatabaseUtils.stringForQuery(CardRepository.getInstance(main).getReadableDatabase(), "SELECT FriendlyId FROM Preferences", null));
        assertEquals(1, row.get("fK_PricesProvider_Id").getAsInt());
        assertEquals(9, row.get("fK_PriceField_Id").getAsInt());

        // another device chooses TCGplayer's mid price
        row.addProperty("fK_PricesProvider_Id", 2);
        row.addProperty("fK_PriceField_Id", 2);
        write(main, "Preferences", row);
        sync(main);
        assertEquals("tcgplayer", ManagerPreferencesHelper.getInstance().getMarketplaceLabel());
        assertEquals(1, ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
    }

    /** Each export from its screen hands the server's file of the synced list to the share sheet. */
    @Test
    public void eachExportSharesTheServersFileOfItsList() throws Exception {
        ListsUi ui = ListsUi.open(null);
        signedInAndSynced(ui.main);
        ui.tap("navigation_lists_fragment").tap("Wish list").addBySearch("Pikachu", 2).back();
        ui.tap("Inventory").create("Binder").addBySearch("Pikachu", 3).tap("ib_trade_list").tap("ib_plus").tap("ib_plus")
                .tap("btn_save").back().back().tap("btn_get_more");
        AppHost.waitFor(() -> !syncing(), 30000);
        assertTrue(shared(ui.tap("Trade list").menu("export")).contains("\nPikachu,"));
        assertTrue(shared(ui.back().tap("Wish list").menu("export")).contains("\nPikachu,"));
        assertTrue(shared(ui.back().tap("Inventory").tap("ib_export_folder")).contains("\nPikachu,"));
        ui.back().tap("Decks").create("Deck1").addBySearch("Pikachu", 1).back().tap("ib_export_deck");
        assertTrue(shared(ui).contains("\nPikachu,"));
    }

    /** The file that the share sheet was handed. */
    private static String shared(ListsUi ui) throws Exception {
        Intent chooser = AppHost.nextStarted(ui.main);
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = AppHost.nextStarted(ui.main);
        Uri file = chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
        String csv = new String(ui.main.getContentResolver().openInputStream(file).readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(csv, csv.startsWith("Name,Set,Number"));
        return csv;
    }

    private static void signedInAndSynced(MainActivity main) throws Exception {
        AppHost.signIn(main);
        AppHost.waitFor(() -> ManagerPreferencesHelper.getInstance().getLastSyncDate() != null && !syncing(), 30000);
    }

    private static void newFolder(String name, String friendlyId) {
        FolderModel folder = new FolderModel();
        folder.setName(name);
        folder.setFriendlyId(friendlyId);
        BusHelper.getInstance().post(new NewFolderAction(folder));
        AppHost.waitFor(() -> hasFolder(RuntimeEnvironment.getApplication(), name), 10000);
    }

    /** Gets a folder export's file as InventoryFragment does (null: all folders). */
    private static String folderExport(String friendlyId) throws Exception {
        ExportReceiver receiver = new ExportReceiver();
        String[] file = receiver.file;
        BusHelper.getInstance().register(receiver);
        BusHelper.getInstance().post(new GetFolderExportAction(friendlyId, "Binder"));
        AppHost.waitFor(() -> file[0] != null, 10000);
        BusHelper.getInstance().unregister(receiver);
        return new String(Files.readAllBytes(new File(file[0]).toPath()), StandardCharsets.UTF_8);
    }

    public static class ExportReceiver {
        final String[] file = new String[1];

        public void onEventMainThread(OnFolderExportEvent event) {
            file[0] = String.valueOf(event.getExportText());
        }
    }

    static boolean syncing() {
        return de.greenrobot.event.EventBus.getDefault().getStickyEvent(com.cytevo.manager.business.event.OnSyncInProgressEvent.class) != null;
    }

    /** Starts a sync as the lists screen's button and MainActivity.onStart do, and waits until it has finished. */
    static void sync(MainActivity main) {
        AppHost.waitFor(() -> !syncing(), 30000);
        assertTrue(Sync2WayHelper.startSync2Way(main));
        AppHost.idle(300);
        AppHost.waitFor(() -> !syncing(), 30000);
    }

    static boolean hasFolder(Context context, String name) {
        return CardRepository.getInstance(context).getFolders("").stream().anyMatch(f -> name.equals(f.getName()));
    }

    /** The server's version of the folder Kept. */
    private static long version(Context context) {
        return Long.parseLong(record(context, "folder-kept").get("version").getAsString());
    }

    /** The server's record of this device. */
    private static JsonObject device(Context context) {
        return record(context, ManagerPreferencesHelper.getInstance().getUserDeviceInstallation());
    }

    private static JsonObject record(Context context, String friendlyId) {
        try {
            JsonObject found = null;
            for (JsonElement e : JsonParser.parseString(serverData(context)).getAsJsonObject().getAsJsonArray("data")) {
                JsonObject entity = e.getAsJsonObject().getAsJsonObject("entity");
                if (entity != null && friendlyId.equals(entity.get("friendlyId").getAsString())) found = entity;
            }
            return found;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The backend's side of a command: it changes the device's record on the server, as another writer. */
    private static void command(Context context, String field, String value) throws Exception {
        JsonObject entity = device(context);
        entity.addProperty(field, value);
        write(context, "UserDevice", entity);
    }

    /** Another writer changes an entity on the server. */
    private static void write(Context context, String entityName, JsonObject entity) throws Exception {
        JsonObject item = new JsonObject();
        item.addProperty("action", "Update");
        item.addProperty("entityName", entityName);
        item.add("entity", entity);
        HttpURLConnection c = connection(context, "?userDeviceFId=backend");
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(("[" + item + "]").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /** The database backups the server's blob sink holds. */
    private static List<Path> blobs() {
        try (Stream<Path> files = Files.walk(server.dir.toPath().resolve("blobs"))) {
            return files.filter(f -> f.toString().endsWith(".sqlite")).collect(Collectors.toList());
        } catch (Exception e) {
            return List.of();
        }
    }

    private static HttpURLConnection connection(Context context, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url + "/api/v1/sync" + query).openConnection();
        c.setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(context).getCurrent().getAccessToken());
        return c;
    }

    /** Everything the server holds for the signed-in user. */
    static String serverData(Context context) throws Exception {
        return new String(connection(context, "").getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
