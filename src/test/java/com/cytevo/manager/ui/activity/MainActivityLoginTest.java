/*
 * Drives the sign-in, account and device-registration flows of MainActivity in Robolectric against
 * a LocalServerProcess. Each test starts from the activity that AppHost.startMain returns in
 * start(). Most tests then call AppHost.signIn and reach the profile screens through tap(), which
 * clicks a view looked up by its id name. The assertions check the screens and also the state left
 * in ManagerPreferencesHelper, AppAuthHelper, ClaimsHelper and the card and user-property
 * repositories.
 */
package com.cytevo.manager.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.UserDeviceModel;
import com.cytevo.manager.business.repository.CardRepository;
import com.cytevo.manager.business.repository.UserPropertyRepository;
import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.ClaimsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

/**
 * Sign-in from the More tab against the local issuer (the host plays
 * the browser), the startup poll, the profile with its permissions and password page, log out and
 * account deletion. One server a test: the issuer keeps the account's claims.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLoginTest {

    @Rule
    public final LocalServerProcess server = new LocalServerProcess();
    /**
     * Set afresh by start() before every test, so each test gets its own MainActivity.
     */
    private MainActivity main;

    @Before
    public void start() {
        main = AppHost.startMain();
    }

    /**
     * Each navigation step goes through here, so every click is followed by a 300 ms AppHost.idle
     * before the test asserts anything.
     */
    private void tap(String id) {
        AppHost.view(main, id).performClick();
        AppHost.idle(300);
    }

    @Test
    public void signInThenStartupPoll() throws Exception {
        AppHost.signIn(main);
        // Signing in must start the startup poll next, and the intent is kept so the poll activity
        // can be built with it.
        Intent quiz = AppHost.nextStarted(main);
        assertEquals(LoginQuizActivity.class.getName(), quiz.getComponent().getClassName());
        assertEquals("localuser", ClaimsHelper.getClaim(main).getUserName());
        // The card database is per user, named "CardRepository" plus the user name, so "localuser"
        // gives "CardRepositorylocaluser"; the wait allows up to 10 s.
        AppHost.waitFor(() -> main.getDatabasePath("CardRepositorylocaluser").exists(), 10000);

        // The poll is built from the very intent MainActivity started, so it gets whatever extras
        // MainActivity put in it.
        Activity poll = Robolectric.buildActivity(LoginQuizActivity.class, quiz).setup().get();
        AppHost.idle(300);
        // Next stays disabled until a user type is picked; picking "collector" and pressing next
        // must store StartupPollUserType.
        assertFalse(AppHost.view(poll, "btn_next").isEnabled());
        AppHost.view(poll, "collector").performClick();
        AppHost.view(poll, "btn_next").performClick();
        AppHost.waitFor(() -> UserPropertyRepository.getInstance(main).getUserPropertyByKey("StartupPollUserType") != null, 10000);
        // the six-position slider's end: "Over 8,000"
        View slider = AppHost.view(poll, "slider");
        // A down event at x = slider width, y = 1 lands on the far end, and the next assertion
        // expects that end position to be stored as 99999.
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, slider.getWidth(), 1, 0));
        AppHost.view(poll, "btn_next").performClick();
        AppHost.waitFor(() -> UserPropertyRepository.getInstance(main).getUserPropertyByKey("StartupPollNumberOfCards") != null, 10000);
        assertEquals(99999L, (long) UserPropertyRepository.getInstance(main).getUserPropertyByKey("StartupPollNumberOfCards").getNumberValue());
        AppHost.view(poll, "btn_next").performClick();
        // The third next ends the poll with RESULT_OK.
        assertTrue(poll.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(poll).getResultCode());

        // the result goes back to MainActivity, which opens Scan
        shadowOf(main).receiveResult(quiz, shadowOf(poll).getResultCode(), shadowOf(poll).getResultIntent());
        AppHost.idle(300);
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.cytevo.manager.R.id.fragment_container)
                instanceof com.cytevo.manager.ui.fragment.ScanFragment);
    }

    @Test
    public void moreShowsLoginOrUserByState() throws Exception {
        tap("navigation_more_fragment");
        // Signed out, More shows only the login entry; once signed in, tapping More again shows
        // only the user-info entry.
        assertTrue(AppHost.view(main, "menu_login").isShown());
        assertFalse(AppHost.view(main, "menu_user_info").isShown());
        AppHost.signIn(main);
        tap("navigation_more_fragment");
        assertTrue(AppHost.view(main, "menu_user_info").isShown());
        assertFalse(AppHost.view(main, "menu_login").isShown());
    }

    @Test
    public void deviceIsRegisteredOnResume() {
        // Startup alone, without any sign-in, must leave an installation id in preferences and a
        // friendly device id for it in the repository.
        String installation = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();
        assertNotNull(installation);
        assertNotNull(CardRepository.getInstance(main).getFriendlyIdFromInstallationId(installation));
    }

    /** A later open refreshes this device's row (its last-open date) for the next sync, keeping the server's request dates. */
    @Test
    public void aLaterOpenRefreshesTheDeviceRow() {
        CardRepository repository = CardRepository.getInstance(main);
        String installation = ManagerPreferencesHelper.getInstance().getUserDeviceInstallation();
        String device = repository.getFriendlyIdFromInstallationId(installation);
        UserDeviceModel row = repository.getUserDevice(device);
        Date opened = row.getLastOpenDate(), requested = new Date(1767225600000L);
        // the server asks for the database and the log: a pull stores its row
        row.setDatabaseRequestDate(requested);
        row.setLogRequestDate(requested);
        repository.newUserDevice(null, row, true);
        AppHost.idle(100);

        // A second MainActivity stands for a later open; the test waits until the stored last-open
        // date is after the earlier one.
        Robolectric.buildActivity(MainActivity.class).setup();
        AppHost.waitFor(() -> repository.getUserDevice(device).getLastOpenDate().after(opened), 10000);
        // The later open must keep the same installation id and leave the two request dates as the
        // server set them.
        assertEquals(installation, ManagerPreferencesHelper.getInstance().getUserDeviceInstallation());
        assertEquals(requested, repository.getUserDevice(device).getDatabaseRequestDate());
        assertEquals(requested, repository.getUserDevice(device).getLogRequestDate());
    }

    @Test
    public void profileShowsPlanPermissionsAndPasswordPage() throws Exception {
        AppHost.signIn(main);
        tap("navigation_more_fragment");
        tap("menu_user_info");
        // The local account's plan shows the "free" string.
        assertEquals(main.getString(com.cytevo.manager.R.string.free), ((TextView) AppHost.view(main, "profile_subscription_type")).getText().toString());
        tap("btn_profile_change_password");
        Intent page = AppHost.nextStarted(main);
        // The change-password page is opened by URI, and that URI must carry the redirect back
        // into the app's scheme.
        assertTrue(page.getData().toString().contains("/Account/ChangePassword?redirect_uri=com.cytevo.manager:/changepassword"));

        tap("btn_profile_permissions");
        // Both permission switches start off for this account.
        assertFalse(((CompoundButton) AppHost.view(main, "switch_permissions_dragon_riders")).isChecked());
        assertFalse(((CompoundButton) AppHost.view(main, "switch_permissions_dragon_riders_webshop")).isChecked());
    }

    @Test
    public void logOutResetsTheClaims() throws Exception {
        AppHost.signIn(main);
        tap("navigation_more_fragment");
        tap("menu_user_info");
        assertEquals("Local User", ManagerPreferencesHelper.getInstance().getProfileDisplayName());
        tap("btn_profile_log_out");
        assertFalse(AppAuthHelper.getInstance().isLoggedIn());
        // Logging out clears the display name to "", shows the login entry again and sets the
        // subscription name back to "free".
        assertEquals("", ManagerPreferencesHelper.getInstance().getProfileDisplayName());
        assertTrue(AppHost.view(main, "menu_login").isShown());
        assertEquals("free", ManagerPreferencesHelper.getInstance().getSubscriptionName());
    }

    @Test
    public void deleteAccountNeedsTheConfirmation() throws Exception {
        AppHost.signIn(main);
        tap("navigation_more_fragment");
        tap("menu_user_info");
        tap("btn_profile_delete_account");
        tap("btn_continue");
        // After the first continue, the reason step shows no deletion message, and continue stays
        // disabled until a radio choice is made.
        assertNull(main.findViewById(com.cytevo.manager.R.id.delete_account_message));
        assertFalse(AppHost.view(main, "btn_continue").isEnabled());
        ((ViewGroup) AppHost.view(main, "radio_group")).getChildAt(0).performClick();
        assertTrue(AppHost.view(main, "btn_continue").isEnabled());
        // The second continue sends the deletion; continue is enabled again only when the reply
        // has come, and the test waits up to 15 s for that.
        tap("btn_continue");
        View done = AppHost.view(main, "btn_continue");
        AppHost.waitFor(done::isEnabled, 15000);
        assertEquals(main.getString(com.cytevo.manager.R.string.delete_account_confirm_account_deleted),
                ((TextView) AppHost.view(main, "delete_account_message")).getText().toString());
        // The user stays signed in on the confirmation screen and is signed out only after
        // pressing its button.
        assertTrue(AppAuthHelper.getInstance().isLoggedIn());
        done.performClick();
        AppHost.idle(500);
        assertFalse(AppAuthHelper.getInstance().isLoggedIn());
    }
}
