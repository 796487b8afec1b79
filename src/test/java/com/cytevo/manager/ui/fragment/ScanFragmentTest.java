package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** A7, F1, F4: the first-run scan onboarding, scanning a sample card into its detail, the tips. */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    private static LocalServerProcess server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = LocalServerProcess.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("camera.frames");
    }

    /** The camera sees the server's picture of a sample card (or, for 0, a blank frame). */
    static void cameraSees(long layoutId) throws Exception {
        File frame = File.createTempFile("frame", ".png");
        if (layoutId == 0) {
            android.graphics.Bitmap blank = android.graphics.Bitmap.createBitmap(240, 336, android.graphics.Bitmap.Config.ARGB_8888);
            blank.eraseColor(0xffffffff);
            try (java.io.OutputStream out = new java.io.FileOutputStream(frame)) {
                blank.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            try (InputStream in = new URL(server.url + "/images/normal/" + layoutId + ".jpg").openStream()) {
                Files.copy(in, frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("camera.frames", frame.getPath());
    }

    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Whether a shown view of the activity's window reads the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (!view.isShown()) return false;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void firstRunShowsTheOnboardingThenScansACardIntoItsDetail() throws Exception {
        cameraSees(503);
        MainActivity main = AppHost.startMain();
        assertTrue(current(main) instanceof OnboardingScanFragment);
        assertEquals("pokemon", ManagerPreferencesHelper.getInstance().getReadytoScan());

        // the last tip's button ends the onboarding on the scanner, which finds Snorlax
        ((androidx.viewpager2.widget.ViewPager2) AppHost.view(main, "pager")).setCurrentItem(2, false);
        AppHost.idle(300);
        AppHost.view(main, "btn_got_it").performClick();
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment, 15000);
        AppHost.waitFor(() -> shows(main, "Snorlax"), 5000);
    }

    @Test
    public void theScannerTellsTheSampleCardsApartAndIgnoresABlankFrame() throws Exception {
        cameraSees(0);
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(3000);
        assertTrue(current(main) instanceof ScanFragment);
        assertNull(main.findViewById(com.google.android.material.R.id.snackbar_text));

        // F4: the tips open over the scanner
        ((Toolbar) current(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.tip, 0);
        AppHost.idle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("OnboardingHowToScanFragment") instanceof OnboardingHowToScanFragment);
        ((OnboardingHowToScanFragment) main.getSupportFragmentManager().findFragmentByTag("OnboardingHowToScanFragment")).finish();
        AppHost.idle(300);

        String[][] cards = {{"505", "Gengar"}, {"501", "Charmander"}};
        for (String[] card : cards) {
            cameraSees(Long.parseLong(card[0]));
            AppHost.view(main, "navigation_movers_fragment").performClick();
            AppHost.idle(300);
            AppHost.view(main, "navigation_scan_fragment").performClick();
            AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment && shows(main, card[1]), 15000);
        }
    }
}
