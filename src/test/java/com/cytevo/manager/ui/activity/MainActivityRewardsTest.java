package com.cytevo.manager.ui.activity;

import static org.junit.Assert.assertNotNull;

import androidx.fragment.app.Fragment;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.ui.fragment.DRHomeHolderFragment;
import com.cytevo.manager.ui.fragment.DRHomeHolderFragmentTest;
import com.cytevo.manager.ui.fragment.DRLandingPageFragment;
import com.cytevo.manager.ui.fragment.LoginFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Rewards tab's scope rule: a member with the api and vault scopes gets the rewards home, one without them the login, anyone else the landing page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityRewardsTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    @Test
    public void rewardsTabFollowsMembershipAndScopes() throws Exception {
        MainActivity main = AppHost.startMain();
        tapRewards(main, "20260101", "True", true);
        assertNotNull(DRHomeHolderFragmentTest.find(main, DRLandingPageFragment.class));
        AppHost.signIn(main);

        tapRewards(main, "20260101", "True", true);
        assertNotNull(DRHomeHolderFragmentTest.find(main, DRHomeHolderFragment.class));
        tapRewards(main, "20260101", "True", false);
        assertNotNull(DRHomeHolderFragmentTest.find(main, LoginFragment.class));
        tapRewards(main, "20260101", "false", true);
        assertNotNull(DRHomeHolderFragmentTest.find(main, DRLandingPageFragment.class));
    }

    /** Taps the tab with these claims in place (the app's own token refreshes may rewrite them later). */
    private static void tapRewards(MainActivity main, String joinDate, String markOptIn, boolean scopes) {
        AppHost.view(main, "navigation_more_fragment").performClick();
        AppHost.idle(300);
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        prefs.setClaimDrJoinDate(joinDate);
        prefs.setClaimMarkOptIn(markOptIn);
        prefs.setHasApiAndVaultScopes(scopes);
        AppHost.view(main, "navigation_dragon_raiders_fragment").performClick();
        AppHost.idle(300);
    }
}
