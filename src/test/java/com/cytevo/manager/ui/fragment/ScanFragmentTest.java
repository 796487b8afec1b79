/*
 * Drives the scanner with frames set through AppHost.cameraSees against the shared local server,
 * and checks which fragment is current in the main container and what text it shows. The first two
 * tests start on a fresh app, where the scan onboarding opens first; the others reach the scanner
 * through the bottom navigation or, for mass scan, through ListsUi from a new folder. Scan results
 * arrive in the background, so each is awaited with a timeout rather than read after a fixed idle.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowVibrator;

import java.util.Arrays;

/** The first-run scan onboarding, scanning a sample card into its detail, mass scan and its settings, the tips, the camera refused. */
@RunWith(RobolectricTestRunner.class)
public class ScanFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    /**
     * The fragment now in the main container, the one navigation replaces.
     */
    static Fragment current(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** Whether a shown view of the activity's window reads the text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.getWindow().getDecorView(), text);
    }

    /**
     * Walks the tree depth first; isShown is false when the view or any ancestor is hidden, so
     * hidden text never counts.
     */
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
        // The camera source is set before the app starts, since the onboarding leads straight to
        // the scanner.
        AppHost.cameraSees(server, 503);
        MainActivity main = AppHost.startMain();
        assertTrue(current(main) instanceof OnboardingScanFragment);
        // The first run leaves the ready-to-scan preference set to pokemon.
        assertEquals("pokemon", ManagerPreferencesHelper.getInstance().getReadytoScan());

        // the last tip's button ends the onboarding on the scanner, which finds Snorlax
        ((androidx.viewpager2.widget.ViewPager2) AppHost.view(main, "pager")).setCurrentItem(2, false);
        // Jumps without animation to the third, last page, where btn_got_it ends the onboarding.
        AppHost.idle(300);
        AppHost.view(main, "btn_got_it").performClick();
        // The scanner must open the card's detail on its own, and the detail must then show
        // Snorlax.
        AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment, 15000);
        AppHost.waitFor(() -> shows(main, "Snorlax"), 5000);
    }

    @Test
    public void withTheCameraRefusedTheOnboardingAsksForItAndOpensTheScanner() throws Exception {
        AppHost.cameraSees(server, 503);
        // The property is cleared in finally, so a failed start cannot leave the camera refused
        // for later tests.
        System.setProperty("camera.allowed", "false");
        MainActivity main;
        try {
            main = AppHost.startMain();
        } finally {
            System.clearProperty("camera.allowed");
        }
        ((androidx.viewpager2.widget.ViewPager2) AppHost.view(main, "pager")).setCurrentItem(2, false);
        AppHost.idle(300);
        AppHost.view(main, "btn_got_it").performClick();
        AppHost.idle(300);
        // Got it asks for the camera first; the last request's first permission must be CAMERA.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);

        // The refusal is delivered by hand; after 3 s the scanner must still be open.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        AppHost.idle(3000);
        assertTrue(current(main) instanceof ScanFragment);
    }

    @Test
    public void theScannerTellsTheSampleCardsApartAndIgnoresABlankFrame() throws Exception {
        // Starting with 0 passed to cameraSees, the scanner opens, shows no snackbar and stays on
        // ScanFragment.
        AppHost.cameraSees(server, 0);
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(3000);
        assertTrue(current(main) instanceof ScanFragment);
        assertNull(main.findViewById(com.google.android.material.R.id.snackbar_text));

        // The tips open over the scanner
        ((Toolbar) current(main).getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.tip, 0);
        AppHost.idle(300);
        // The tips open as a fragment under the tag OnboardingHowToScanFragment; finish closes it
        // before scanning.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("OnboardingHowToScanFragment") instanceof OnboardingHowToScanFragment);
        ((OnboardingHowToScanFragment) main.getSupportFragmentManager().findFragmentByTag("OnboardingHowToScanFragment")).finish();
        AppHost.idle(300);

        // Each pair holds the number given to cameraSees and the card name the detail must then
        // show.
        String[][] cards = {{"505", "Gengar"}, {"501", "Charmander"}};
        for (String[] card : cards) {
            AppHost.cameraSees(server, Long.parseLong(card[0]));
            // Leaving for the movers tab and coming back opens the scanner again with the new
            // frames.
            AppHost.view(main, "navigation_movers_fragment").performClick();
            AppHost.idle(300);
            AppHost.view(main, "navigation_scan_fragment").performClick();
            AppHost.waitFor(() -> current(main) instanceof CardDetailHolderFragment && shows(main, card[1]), 15000);
        }
    }

    @Test
    public void massScanAddsTheScannedCardsOfTheChosenSetToTheFolder() throws Exception {
        ListsUi ui = ListsUi.open("Inventory").create("Binder");
        // Bulk scan from the folder; the set is picked before start.
        ui.tap("fab_inventory").tap("Bulk scan").tap("btn_continue").tap("tv_set").tap("Base Set");
        ((Spinner) ui.find("spinner_condition")).setSelection(3);
        ((Spinner) ui.find("spinner_language")).setSelection(1);
        // Condition, language and foil are set before start; every saved row below carries them.
        ui.tap("switch_foil");
        AppHost.cameraSees(server, 500);
        ui.tap("btn_start");
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Pikachu")), 15000);
        ShadowVibrator vibrator = Shadows.shadowOf(ui.main.getSystemService(Vibrator.class));
        // The first card found vibrates for 250 ms while vibration is on.
        assertEquals(250, vibrator.getMilliseconds());

        // No vibration once it is switched off; a card of another set is skipped
        ((Toolbar) ui.find("toolbar")).getMenu().performIdentifierAction(R.id.settings, 0);
        // touch_outside closes the settings sheet; resetting the shadow afterwards zeroes the
        // recorded duration.
        ui.tap("switch_vibration").tap("touch_outside");
        ShadowVibrator.reset();
        AppHost.cameraSees(server, 503);
        // The frames of 503 run for 3 s without adding a row, then 501 adds Charmander after
        // Pikachu.
        AppHost.idle(3000);
        AppHost.cameraSees(server, 501);
        AppHost.waitFor(() -> ui.texts("tv_card_name").equals(Arrays.asList("Pikachu", "Charmander")), 15000);
        assertEquals(0, vibrator.getMilliseconds());

        // leaving with unsaved cards asks first
        ui.back();
        // The confirm text must be on the topmost window, the dialog over the activity.
        assertTrue(shows(ui.roots().get(ui.roots().size() - 1), ui.main.getString(R.string.dialog_confirm_exit_mass_scan)));
        // Cancel keeps the scan, and add_bulk saves it into the folder.
        ui.tap("Cancel").tap("add_bulk");
        AppHost.waitFor(() -> current(ui.main) instanceof MassScanDataInventoryFragment, 5000);
        try (Cursor c = CardRepository.getInstance(ui.main).getReadableDatabase().rawQuery("select FK_PHYSICALCARD_ID, CONDITION,"
                + " FK_LANGUAGE_ID, FK_PRINTING_ID, PRICEBOUGHT, QUANTITY from FolderCard where DELETED = 0 order by 1", null)) {
            StringBuilder rows = new StringBuilder();
            while (c.moveToNext()) rows.append(String.join(" ", c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4), c.getString(5))).append(';');
            // One space-joined row per FolderCard in the select's column order, each ended by a
            // semicolon; both rows share the condition, language and printing set before start,
            // and quantity 1.
            assertEquals("10 Good 2 2 900 1;11 Good 2 2 50 1;", rows.toString());
        }
    }
}
