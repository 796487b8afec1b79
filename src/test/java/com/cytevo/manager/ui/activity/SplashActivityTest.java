/*
 * Exercises SplashActivity's file downloads and the checks MainActivity runs afterwards, all in
 * Robolectric. Most tests start the app through AppHost.startMain or a local startMain with a
 * chosen launch intent. Pushes go straight to ManagerMessagingService.onMessageReceived, and
 * tapping a notification sends its stored PendingIntent. Downloads are detected by file length:
 * truncate() empties a file, and a length above zero shows it was fetched again.
 */
package com.cytevo.manager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.ManagerMessagingService;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.fragment.AlertListFragment;
import com.cytevo.manager.ui.fragment.CardDetailHolderFragment;
import com.cytevo.manager.ui.fragment.ScanFragment;
import com.cytevo.manager.ui.fragment.dialog.MobileNetworkWarningDialogFragment;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.List;

/**
 * The start, the file check while running and the camera permission, against
 * the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    @Test
    public void startDownloadsTheThreeFilesAndOpensMain() {
        MainActivity main = AppHost.startMain();

        // A normal start must fetch the sync database, the prices database and the app file before
        // MainActivity's navigation shows.
        assertTrue(new File(FileDownloadHelper.getDatabaseFilePath(main, "sync_data_latest")).length() > 0);
        assertTrue(new File(FileDownloadHelper.getDatabaseFilePath(main, "pricesDb")).length() > 0);
        assertTrue(new File(FileDownloadHelper.getCytevoFilePath(main)).length() > 0);
        assertTrue(AppHost.view(main, "navigation").isShown());
        // The how-to-scan pages sit in a pager, not in a dialog of their own.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void onMobileDataTheStartAsksFirstAndNotNowLeavesARetryPanel() {
        // Robolectric's network is cellular.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AppHost.waitFor(() -> warning(splash) != null, 10000);
        assertFalse(new File(FileDownloadHelper.getCytevoFilePath(splash)).exists());

        // Choosing "not now" shows the retry panel, and retry brings the warning back; only the
        // download choice goes on to MainActivity.
        click(warning(splash), R.id.BT_mobile_not_now);
        AppHost.waitFor(() -> visible(splash, R.id.RL_retry), 5000);
        click(splash, R.id.BT_retry);
        AppHost.waitFor(() -> warning(splash) != null, 10000);
        click(warning(splash), R.id.BT_mobile_download);

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(splash).getComponent().getClassName());
        assertTrue(new File(FileDownloadHelper.getCytevoFilePath(splash)).length() > 0);
    }

    @Test
    public void serverUnreachableShowsFilesMissingAndRetryDownloads() {
        AppHost.wifiAndCamera();
        // The server property points at a local address where the test expects the files-missing
        // panel. The finally block restores the shared server's URL even if the wait fails, so the
        // retry and later tests reach the server.
        System.setProperty("cytevo.server", "http://127.0.0.1:9");
        SplashActivity splash;
        try {
            splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            AppHost.waitFor(() -> visible(splash, R.id.RL_filesmissing), 10000);
        } finally {
            System.setProperty("cytevo.server", server.url);
        }
        assertFalse(ManagerPreferencesHelper.getInstance().areFilesDownloaded());

        // Retry against the restored server must download the files and open MainActivity,
        // although files-downloaded was false.
        click(splash, R.id.BT_retryFile);

        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(splash).getComponent().getClassName());
        assertTrue(new File(FileDownloadHelper.getDatabaseFilePath(splash, "sync_data_latest")).length() > 0);
    }

    @Test
    public void pushedUpdateDownloadsTheCardsFileAndRestarts() throws Exception {
        MainActivity main = AppHost.startMain();
        File cards = new File(FileDownloadHelper.getCardDatabaseFilePath(main));
        // The cards file is emptied so that a length above zero afterwards proves the pushed
        // update fetched it again.
        truncate(cards);
        push("cardsSizeMb", "1", "cardsFilename", cards.getName(), "databaseFilesEtag", "newer", "scannerSizeMb", "304", "DATABASE_UPDATE", "true");
        push("alert", "alert");
        // each push has its own notification, the update's keeping its extras
        assertEquals(2, shadowOf(main.getSystemService(NotificationManager.class)).size());
        // The update notification is found by its cardsFilename extra, and the intent it starts is
        // used to launch the splash.
        Intent update = tap(main, "cardsFilename");

        Activity splash = Robolectric.buildActivity(SplashActivity.class, update).setup().get();

        Intent rebirth = AppHost.nextStarted(splash);
        assertEquals(SplashActivity.class.getName(), rebirth.getComponent().getClassName());
        // After the update, the splash restarts itself with CLEAR_TASK, the cards file is filled
        // and the download-update flag is cleared.
        assertTrue((rebirth.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(cards.length() > 0);
        assertFalse(ManagerPreferencesHelper.getInstance().isDownloadUpdate());
    }

    @Test
    public void mainChecksForNewerFilesOnResumeAtMostEveryTwoHours() throws Exception {
        AppHost.startMain();
        File prices = new File(FileDownloadHelper.getPriceDbFilePath(RuntimeEnvironment.getApplication()));
        ActivityController<MainActivity> next = Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.idle(1000);
        truncate(prices);
        ManagerPreferencesHelper.getInstance().setPricesFileEtag("older");

        // Pausing and resuming the same activity soon after must not fetch the prices file, even
        // with an older etag stored.
        next.pause().resume();
        AppHost.idle(1000);
        assertEquals(0, prices.length());

        // A newly created MainActivity does fetch it, within 10 s.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.waitFor(() -> prices.length() > 0, 10000);
    }

    @Test
    public void pushOpensTheAlertListAndDeepLinkTheCardDetail() throws Exception {
        MainActivity pushed = AppHost.startMain();
        push("alert", "alert");
        assertTrue(shown(startMain(tap(pushed, "alert"))) instanceof AlertListFragment);

        // A card link in an ACTION_VIEW intent must reach MainActivity as a cardDetail extra and
        // open the card detail.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://cardmanager.example/card/pc-10"));
        MainActivity main = startMain(link);
        assertEquals("pc-10", main.getIntent().getStringExtra("cardDetail"));
        assertTrue(shown(main) instanceof CardDetailHolderFragment);
    }

    @Test
    public void scanTabAsksForTheCameraAndOpensScanOnTheAnswer() {
        MainActivity main = AppHost.startMain();
        // With the camera denied, the scan tab asks for permission and does not show ScanFragment
        // yet.
        shadowOf(main.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(300);
        assertEquals(Manifest.permission.CAMERA, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(shown(main) instanceof ScanFragment);

        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The grant is delivered using the request code of the last permission request, so
        // MainActivity matches it to the scan tab.
        int code = shadowOf(main).getLastRequestedPermission().requestCode;
        main.onRequestPermissionsResult(code, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        AppHost.idle(300);
        assertTrue(shown(main) instanceof ScanFragment);
    }

    /** Starts the app from SplashActivity launched with the given intent, as AppHost.startMain. */
    private static MainActivity startMain(Intent launch) {
        // Wi-Fi and camera are set first, so the splash goes straight to downloads without the
        // mobile-data warning.
        AppHost.wifiAndCamera();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppHost.nextStarted(splash)).setup().get();
        AppHost.idle(300);
        return main;
    }

    /** The push host hands the messaging service a message (key, value, ...). */
    private static void push(String... data) {
        Bundle message = new Bundle();
        // Arguments are read as key, value pairs, so an odd count throws
        // ArrayIndexOutOfBoundsException at data[i + 1].
        for (int i = 0; i < data.length; i += 2) message.putString(data[i], data[i + 1]);
        Robolectric.buildService(ManagerMessagingService.class).create().get().onMessageReceived(new RemoteMessage(message));
    }

    /** The user taps the notification of the push that holds the key; the activity it starts. */
    private static Intent tap(Activity activity, String key) throws Exception {
        List<Notification> posted = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
        // The first notification whose saved intent holds the key is chosen; if none does, get()
        // throws NoSuchElementException.
        posted.stream().filter(n -> shadowOf(n.contentIntent).getSavedIntent().hasExtra(key)).findFirst().get().contentIntent.send();
        return AppHost.nextStarted(activity);
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static MobileNetworkWarningDialogFragment warning(SplashActivity splash) {
        Fragment fragment = splash.getSupportFragmentManager().findFragmentByTag("");
        // A result appears only once the dialog's view exists, so callers that wait on it can also
        // click inside it.
        return fragment instanceof MobileNetworkWarningDialogFragment && fragment.getView() != null
                ? (MobileNetworkWarningDialogFragment) fragment : null;
    }

    private static boolean visible(Activity activity, int id) {
        View view = activity.findViewById(id);
        // Returns false when the view is not in the layout yet, so it can be polled safely.
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    private static void click(Fragment fragment, int id) {
        // requireView throws if the fragment has no view, so this is only called on a dialog
        // returned by warning().
        fragment.requireView().findViewById(id).performClick();
    }

    private static void truncate(File file) throws Exception {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength(0) empties the file in place but keeps it, so only a new download can make
            // its length positive again.
            out.setLength(0);
        }
    }
}
