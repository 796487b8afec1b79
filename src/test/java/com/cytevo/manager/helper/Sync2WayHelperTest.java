package com.cytevo.manager.helper;

import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.Constants;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.FolderModel;
import com.cytevo.manager.business.action.DeleteFolderAction;
import com.cytevo.manager.business.action.GetFolderExportAction;
import com.cytevo.manager.business.action.NewFolderAction;
import com.cytevo.manager.business.event.OnFolderExportEvent;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.helper.appauth.Configuration;
import com.cytevo.manager.ui.activity.MainActivity;

import net.openid.appauth.AuthorizationRequest;
import net.openid.appauth.AuthorizationResponse;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.ResponseTypeValues;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** I1: two-way sync through the local server, between two data sets of the app (two devices). */
@RunWith(RobolectricTestRunner.class)
public class Sync2WayHelperTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aFolderAndItsDeleteTravelFromOneDeviceToAnotherAndBack() throws Exception {
        MainActivity main = AppHost.startMain();
        connectedAndValidated(main);
        signIn(main);
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        AppHost.waitFor(() -> prefs.getLastSyncDate() != null && !Sync2WayHelperTest.syncing(), 30000);

        FolderModel folder = new FolderModel();
        folder.setName("Binder from device 1");
        folder.setFriendlyId("folder-d1");
        BusHelper.getInstance().post(new NewFolderAction(folder));
        AppHost.waitFor(() -> hasFolder(main, "Binder from device 1"), 10000);
        sync(main);
        assertTrue(serverData(main).contains("Binder from device 1"));
        // I4: the folder's export is the server's file of what was synced, downloaded for the share sheet
        ExportReceiver receiver = new ExportReceiver();
        String[] exported = receiver.file;
        BusHelper.getInstance().register(receiver);
        BusHelper.getInstance().post(new GetFolderExportAction("folder-d1", "Binder"));
        AppHost.waitFor(() -> exported[0] != null, 10000);
        BusHelper.getInstance().unregister(receiver);
        assertTrue(exported[0], new String(Files.readAllBytes(new File(exported[0]).toPath()), StandardCharsets.UTF_8).startsWith("Name,Set,Number"));

        // the second device: its own database and installation, no cursor yet
        String device1 = prefs.getUserDeviceInstallation(), cursor1 = prefs.getLastSyncDate();
        CardRepository.setDatabaseUser("device2");
        prefs.setUserDeviceInstallation("device-2");
        prefs.setLastSyncDate(null);
        assertTrue(!hasFolder(main, "Binder from device 1"));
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
        assertTrue(!hasFolder(main, "Binder from device 1"));
    }

    /** Gets the folder export's file as InventoryFragment does. */
    public static class ExportReceiver {
        final String[] file = new String[1];

        public void onEventMainThread(OnFolderExportEvent event) {
            file[0] = String.valueOf(event.getExportText());
        }
    }

    /** WorkManager's network constraint wants a connected active network, validated on API 26+ (AppHost gives Wi-Fi capabilities only). */
    static void connectedAndValidated(Context context) {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
    }

    /** Plays the browser: the authorization page redirects with a code, which reaches MainActivity as AppAuth hands it on. */
    static void signIn(MainActivity main) throws Exception {
        NavigationHelper.getInstance().navigateToLoginFragment(main);
        AppHost.idle(500);
        Configuration conf = Configuration.getInstance(main);
        AuthorizationRequest request = new AuthorizationRequest.Builder(new AuthorizationServiceConfiguration(conf.getAuthEndpointUri(),
                conf.getTokenEndpointUri(), conf.getRegistrationEndpointUri()), conf.getClientId(), ResponseTypeValues.CODE, conf.getRedirectUri())
                .setScope(conf.getScope()).build();
        HttpURLConnection page = (HttpURLConnection) new URL(request.toUri().toString()).openConnection();
        page.setInstanceFollowRedirects(false);
        Uri redirect = Uri.parse(page.getHeaderField("Location"));
        Intent done = new AuthorizationResponse.Builder(request).fromUri(redirect).build().toIntent()
                .setClass(main, MainActivity.class).putExtra(Constants.APP_AUTH, Constants.APP_AUTH_SUCCESS);
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, done));
        AppHost.waitFor(() -> AppAuthHelper.getInstance().isLoggedIn(), 10000);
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

    /** Everything the server holds for the signed-in user. */
    static String serverData(Context context) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.url + "/api/v1/sync").openConnection();
        c.setRequestProperty("Authorization", "Bearer " + AuthStateManager.getInstance(context).getCurrent().getAccessToken());
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
