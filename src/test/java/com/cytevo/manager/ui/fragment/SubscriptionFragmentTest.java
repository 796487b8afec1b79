package com.cytevo.manager.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.android.billingclient.api.PaidStore;
import com.android.billingclient.api.Purchase;
import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.helper.AdsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The pre-subscription and subscription screens through the billing stand-in (unpaid: the plan
 * stays free; a paid purchase is reported and the tokens refreshed), the update check that finds
 * no Play Store, the open count that the scan screen's review prompt rests on.
 */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionFragmentTest {

    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    @Test
    public void subscribeStaysFreeUnpaidAndAPaidPurchaseRefreshesTheTokens() throws Exception {
        MainActivity main = AppHost.startMain();
        // the offline banner's link opens the pre-subscription screen, its button the subscription
        AdsHelper.getInstance(main).adClick(main, AdsHelper.DEFAULT_AD_LINK);
        AppHost.idle(300);
        AppHost.view(main, "btn_pre_subscription_continue").performClick();
        AppHost.idle(300);
        assertEquals("free", AppHost.<TextView>view(main, "subscription_plan").getText().toString());
        AppHost.view(main, "btn_subscribe").performClick();
        AppHost.waitFor(() -> AppHost.<TextView>view(main, "subscription_status").getText().toString().contains("cancelled"), 5000);
        assertEquals("free", ManagerPreferencesHelper.getInstance().getSubscriptionName());

        main.onBackPressed();
        main.onBackPressed();
        AppHost.idle(300);
        AppHost.signIn(main);
        String token = AuthStateManager.getInstance(main).getCurrent().getAccessToken();
        PaidStore.setPurchase(new Purchase(
                "{\"orderId\":\"GPA.1\",\"packageName\":\"com.cytevo.manager\",\"productId\":\"premium\",\"purchaseToken\":\"t1\"}", "sig"));
        try {
            AppHost.view(main, "navigation_more_fragment").performClick();
            AppHost.idle(300);
            AppHost.view(main, "btn_menu_subscription").performClick();
            AppHost.idle(300);
            AppHost.view(main, "btn_subscribe").performClick();
            AppHost.waitFor(() -> !token.equals(AuthStateManager.getInstance(main).getCurrent().getAccessToken()), 20000);
        } finally {
            PaidStore.setPurchase(null);
        }
        // the server keeps the free tier: the refreshed claims say so
        assertEquals("free", ManagerPreferencesHelper.getInstance().getSubscriptionName());
    }

    @Test
    public void theUpdateCheckLetsTheAppGoOnAndTheStartCountsTheFifthOpenForTheReview() {
        for (int i = 0; i < 4; i++) {
            ManagerPreferencesHelper.getInstance().incrementAppOpenCountForInappReview();
        }
        MainActivity main = AppHost.startMain();
        // The start counts as the fifth open, enough for the scan screen's resume to ask Play for the review card
        // (the review stand-in shows nothing, so the ask itself is not seen here)
        assertEquals(5, ManagerPreferencesHelper.getInstance().getAppOpenCountForInappReview());
        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(300);
        // No Play Store, no update flow; the main screen is in use
        assertTrue(AppHost.view(main, "navigation").isShown());
        assertTrue(!main.isFinishing());
    }
}
