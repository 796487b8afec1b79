/*
 * One end-to-end Robolectric test of the rewards tab against the local server: signed out, joining
 * asks for a login; once signed in, the test accepts the terms, reads the balance, the rewards
 * catalogue and the history on their tabs, then leaves through the profile's permissions.
 * Membership is checked in ManagerPreferencesHelper after the join and after the leave. find
 * returns a visible fragment of a class, and id turns a view name into a resource id for views
 * inside dialogs and rows.
 */
package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.AppHost;
import com.google.android.material.tabs.TabLayout;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.fragment.dialog.LoginWarningDialogFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The rewards programme from the Rewards tab, signed in against the local issuer. */
@RunWith(RobolectricTestRunner.class)
public class DRHomeHolderFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    @Test
    public void joinSeeBalanceCatalogueHistoryThenLeave() throws Exception {
        MainActivity main = AppHost.startMain();
        AppHost.view(main, "navigation_dragon_raiders_fragment").performClick();
        AppHost.idle(300);
        // the landing page's two carousels page through their texts
        assertEquals(3, AppHost.<RecyclerView>view(main, "recycler_view_carousel1").getAdapter().getItemCount());
        assertEquals(3, AppHost.<RecyclerView>view(main, "recycler_view_carousel2").getAdapter().getItemCount());
        // Signed out, "join now" warns and offers the login
        AppHost.view(main, "btn_join_now").performClick();
        AppHost.idle(300);
        DialogFragment warning = find(main, LoginWarningDialogFragment.class);
        // The dialog's login button is looked up by resource name inside the dialog's own view.
        warning.requireView().findViewById(id(main, "btn_login")).performClick();
        AppHost.idle(300);
        AppHost.signIn(main);
        // Signing in must grant both the API and vault scopes that the join needs.
        assertTrue(ManagerPreferencesHelper.getInstance().hasApiAndVaultScopes());

        AppHost.view(main, "navigation_dragon_raiders_fragment").performClick();
        AppHost.idle(300);
        // If the landing page is not the visible fragment, back pops the login screen left above
        // it.
        if (find(main, DRLandingPageFragment.class) == null) {
            // the login left the landing page on the stack
            main.onBackPressed();
            AppHost.idle(300);
        }
        AppHost.view(main, "btn_join_now").performClick();
        AppHost.idle(300);
        View save = AppHost.view(main, "dr_terms_btn_save_continue");
        RecyclerView terms = AppHost.view(main, "recycler_view_terms_conditions");
        // Two terms rows; save stays disabled until every box is checked.
        assertEquals(2, terms.getChildCount());
        assertFalse(save.isEnabled());
        for (int i = 0; i < terms.getChildCount(); i++) {
            View box = terms.getChildAt(i).findViewById(id(main, "dr_terms_checkbox"));
            // Only unchecked boxes are clicked, because a click on a checked box would clear it.
            if (!((android.widget.CompoundButton) box).isChecked()) box.performClick();
        }
        assertTrue(save.isEnabled());
        save.performClick();
        // Joining goes through the server, so the wait for the home screen allows up to 20 s.
        AppHost.waitFor(() -> find(main, DRHomeHolderFragment.class) != null, 20000);
        assertTrue(ManagerPreferencesHelper.getInstance().isADragonRider());

        // The balance (450 available, 120 pending in the server's ledger)
        AppHost.waitFor(() -> "450".contentEquals(AppHost.<TextView>view(main, "dr_available_dust").getText()), 10000);
        assertEquals("120", AppHost.<TextView>view(main, "dr_pending_dust").getText().toString());
        // The catalogue, the history, each on its tab
        TabLayout tabs = AppHost.view(main, "dr_home_tab_layout");
        tabs.getTabAt(1).select();
        // The catalogue on tab 1 holds two rewards; the idle lets its rows lay out before the
        // first is clicked.
        AppHost.waitFor(() -> AppHost.<RecyclerView>view(main, "recycler_view_dr_rewards").getAdapter().getItemCount() == 2, 10000);
        AppHost.idle(300);
        AppHost.<RecyclerView>view(main, "recycler_view_dr_rewards").getChildAt(0).performClick();
        // Clicking a reward starts an activity whose URI query is exactly utm_source=app.
        assertEquals("utm_source=app", AppHost.nextStarted(main).getData().getQuery());
        tabs.getTabAt(2).select();
        // The history on tab 2 lists four entries.
        AppHost.waitFor(() -> AppHost.<RecyclerView>view(main, "recycler_view_dr_history").getAdapter().getItemCount() == 4, 10000);

        // Profile, permissions, membership off, leave
        AppHost.view(main, "dr_user_image").performClick();
        AppHost.idle(300);
        AppHost.view(main, "btn_profile_permissions").performClick();
        AppHost.idle(300);
        AppHost.view(main, "switch_permissions_dragon_riders").performClick();
        // The leave screen shows the same 450 as unspent before the final confirmation.
        AppHost.waitFor(() -> "450".contentEquals(AppHost.<TextView>view(main, "dr_leave_dust_unspent").getText()), 10000);
        AppHost.view(main, "btn_continue_dr_leave").performClick();
        AppHost.waitFor(() -> !ManagerPreferencesHelper.getInstance().isADragonRider(), 20000);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T find(MainActivity main, Class<T> type) {
        // Searches only the activity manager's own fragments, not child fragments, and returns the
        // first visible match or null; isInstance guards the cast.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return (T) f;
        }
        return null;
    }

    static int id(MainActivity main, String name) {
        // getIdentifier gives 0 when no id has that name in the app's package.
        return main.getResources().getIdentifier(name, "id", main.getPackageName());
    }
}
