/*
 * Each test starts the main activity on the More tab, follows one of its rows by tapping views by
 * id name, and checks stored preferences, the database, started intents or the fragment shown.
 * Mail and web links are checked only through the intents the app starts, read with
 * AppHost.nextStarted. The reset test drives the restart by hand: it fires the alarm the app
 * scheduled, then builds the splash activity from the intent that alarm started and checks the
 * prices file comes back.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.R;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.helper.FileDownloadHelper;
import com.cytevo.manager.helper.LanguageHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.activity.SplashActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The settings, marketplace, help and link rows of the More tab; profile editing. */
@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    /**
     * As a JUnit class rule it is set up once for all tests of this class.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();
    /**
     * The activity of the current test, started fresh by openMore before each one.
     */
    private MainActivity main;

    @Before
    public void openMore() {
        main = AppHost.startMain();
        tap("navigation_more_fragment");
    }

    /**
     * Clicks the view with that id name, then idles 300 ms so fragment changes and dialogs settle
     * before the next step.
     */
    private void tap(String id) {
        AppHost.view(main, id).performClick();
        AppHost.idle(300);
    }

    /**
     * The current text of the TextView with that id name.
     */
    private String text(String id) {
        return ((TextView) AppHost.view(main, id)).getText().toString();
    }

    @Test
    public void settingsShowFileStatusAndUpdateOnRequest() {
        // the price file on the server is newer than the one here
        ManagerPreferencesHelper.getInstance().setPricesFileEtag("older");
        // The stored ETag and the latest check differ, and with that the settings must offer a
        // download.
        ManagerPreferencesHelper.getInstance().setPriceLatestCheck("newer");
        tap("btn_menu_settings");
        assertEquals(ManagerPreferencesHelper.getInstance().getDatabaseDescription(), text("cards_description"));
        assertFalse(text("card_latestdate").isEmpty());
        assertTrue(AppHost.view(main, "cards_up_to_date").isShown());
        assertTrue(AppHost.view(main, "btn_price_download").isShown());

        // The download runs against the local server; up to 15 seconds are allowed for the
        // up-to-date view.
        tap("btn_price_download");
        AppHost.waitFor(() -> AppHost.view(main, "price_up_to_date").isShown(), 15000);
        assertFalse(AppHost.view(main, "btn_price_download").isShown());
        // A new ETag is stored once the file is replaced.
        assertNotEquals("older", ManagerPreferencesHelper.getInstance().getPricesFileEtag());
    }

    @Test
    public void resetDeletesTheFilesAndComesBackThroughTheSplash() {
        // The prices database file is present after a normal start, as the first check requires.
        File prices = new File(FileDownloadHelper.getDatabaseFilePath(main, "pricesDb"));
        assertTrue(prices.exists());
        tap("btn_menu_settings");
        tap("btn_settings_reset_download");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reset runs after the dialog's positive button; the wait lets it delete the file and
        // clear the downloaded flag.
        AppHost.idle(500);
        assertFalse(prices.exists());
        assertFalse(ManagerPreferencesHelper.getInstance().areFilesDownloaded());

        // the system sends the restart the app scheduled
        ShadowAlarmManager alarms = shadowOf(main.getSystemService(AlarmManager.class));
        // Firing the next scheduled alarm delivers the restart intent, which AppHost.nextStarted
        // then returns.
        alarms.fireAlarm(alarms.peekNextScheduledAlarm());
        Intent restart = AppHost.nextStarted(main);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // The splash is built from that intent and set up through its lifecycle; it must hand over
        // to MainActivity with the prices file downloaded again.
        Activity splash = Robolectric.buildActivity(SplashActivity.class, restart).setup().get();
        assertEquals(MainActivity.class.getName(), AppHost.nextStarted(splash).getComponent().getClassName());
        assertTrue(prices.exists());
    }

    @Test
    public void cardLanguageIsChosenFromTheList() {
        tap("btn_menu_settings");
        tap("btn_settings_card_language");
        ViewGroup languages = AppHost.view(main, "languages");
        // Picks whichever of the first two languages is not checked: with the first checked, other
        // is 1, else 0, so the click always changes the choice.
        int other = ((Checkable) languages.getChildAt(0)).isChecked() ? 1 : 0;
        languages.getChildAt(other).performClick();
        // The stored code must be that of the language at the same index in LanguageHelper's list,
        // so the rows on screen follow that list's order.
        assertEquals(LanguageHelper.getInstance().getLanguages(main).get(other).getCode(), ManagerPreferencesHelper.getInstance().getCardLanguage());
    }

    /**
     * The choice goes into the account's Preferences row (here as a sync left it: tcgplayer, market) for the next sync.
     * Cardmarket's Average is PRICE0, the column the card detail calls Average, and the price field the sort sheet calls avg.
     */
    @Test
    public void marketplaceAndPriceFieldAreStored() {
        SQLiteDatabase db = CardRepository.getInstance(main).getWritableDatabase();
        // Seeds the Preferences row with provider 2, field 2 and no updatedAt; the query below
        // finds it only once the app has set updatedAt.
        db.execSQL("INSERT INTO Preferences (FriendlyId, fK_PricesProvider_Id, fK_PriceField_Id, dataVersion, deleted) VALUES ('prefs', 2, 2, '1', 0)");
        tap("btn_menu_marketplace");
        tap("market_cardmarket");
        // Choosing Cardmarket sets the marketplace label to mkm and shows its three price fields.
        assertEquals("mkm", ManagerPreferencesHelper.getInstance().getMarketplaceLabel());
        ViewGroup fields = AppHost.view(main, "price_fields");
        assertEquals(3, fields.getChildCount());
        // The field is found by its shown text, the market_avg string, and clicked.
        for (int i = 0; i < fields.getChildCount(); i++) {
            if (main.getString(R.string.market_avg).equals(((TextView) fields.getChildAt(i)).getText().toString())) fields.getChildAt(i).performClick();
        }
        // Average is display price index 0.
        assertEquals(0, ManagerPreferencesHelper.getInstance().getDisplayPriceIndex());
        // Joins the row to PRICEFIELD to read the label key of the chosen field; only a row whose
        // updatedAt the app has set matches.
        Cursor row = db.rawQuery("SELECT fK_PricesProvider_Id, LABELKEY FROM Preferences JOIN PRICEFIELD ON ID = fK_PriceField_Id WHERE updatedAt IS NOT NULL", null);
        assertTrue(row.moveToFirst());
        // The provider goes from the seeded 2 to 1.
        assertEquals(1, row.getInt(0));
        assertEquals("avg", row.getString(1));
        main.onBackPressed();
        AppHost.idle(300);
        // Back on the More list, the marketplace description must no longer name TCGplayer.
        assertNotEquals("TCGplayer", text("menu_marketplace_desc"));
    }

    @Test
    public void helpMailsSupportAndOpensTheTermsAndThePrivacyPolicy() {
        tap("btn_menu_help_support");
        tap("btn_help_support_report_problems");
        // Report a problem starts a mail intent whose mailto data carries the subject text.
        Intent mail = AppHost.nextStarted(main);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertTrue(mail.getData().toString().startsWith("mailto:"));
        assertTrue(mail.getData().toString().contains("Reporting App Issue"));
        tap("btn_help_support_terms_conditions");
        // Terms and privacy each start a view of a web address; the privacy one must have the
        // /privacy path.
        assertTrue(AppHost.nextStarted(main).getData().getScheme().startsWith("http"));
        tap("btn_help_support_privacy_policy");
        assertEquals("/privacy", AppHost.nextStarted(main).getData().getPath());
    }

    @Test
    public void linksOtherAppsAndAbout() {
        tap("btn_menu_webshop");
        assertTrue(AppHost.nextStarted(main).getData().getScheme().startsWith("http"));
        tap("btn_menu_other_apps");
        // Other apps points at the Play Store host; About replaces the fragment in the main
        // container.
        assertEquals("play.google.com", AppHost.nextStarted(main).getData().getHost());
        tap("btn_menu_about");
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof AboutFragment);
    }

    /** Profile2Fragment has no caller in the app; it is opened through the navigation helper. */
    @Test
    public void profileEditingPrototype() {
        NavigationHelper.getInstance().navigateToProfile2Fragment(main);
        AppHost.idle(300);
        ((Toolbar) AppHost.view(main, "toolbar")).getMenu().performIdentifierAction(R.id.edit, 0);
        // The edit item of the profile's toolbar menu switches it into editing, where
        // change_dragon opens the avatar list.
        AppHost.idle(300);
        tap("change_dragon");
        RecyclerView avatars = AppHost.view(main, "recycler_view");
        // Avatars load in the background; more than two rows are awaited before looking for a
        // locked one.
        AppHost.waitFor(() -> avatars.getChildCount() > 2, 5000);
        View locked = null;
        // locked ends as the last child whose lock icon is visible.
        for (int i = 0; i < avatars.getChildCount(); i++) {
            if (avatars.getChildAt(i).findViewById(R.id.locked).getVisibility() == View.VISIBLE) locked = avatars.getChildAt(i);
        }
        locked.performClick();
        AppHost.idle(300);
        // Tapping a locked avatar opens the bottom sheet added under that tag.
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("DragonTooStrongBottomSheetDialogFragment"));
    }
}
