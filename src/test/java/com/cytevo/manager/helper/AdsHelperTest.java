/*
 * Exercises AdsHelper inside a running MainActivity backed by the local server process. It covers
 * banner ads fetched into the "default" ad group, and clicks that open an ad's link. It also
 * covers rotation once an ad has been shown for 30 s, the banner image loading after the activity
 * is recreated, and the counter that gates the full-screen ad. Private AdsHelper fields
 * (currentAdStartTime, INSTANCE) are set by reflection to move time forward or to drop the shared
 * instance.
 */
package com.cytevo.manager.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.test.platform.app.InstrumentationRegistry;

import com.cytevo.manager.AppHost;
import com.cytevo.manager.LocalServerProcess;
import com.cytevo.manager.api.model.AdModel;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.fragment.FullScreenAdFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/** Banner ads from the ad server, the full-screen ad of the free tier, and the rules of AdsHelper. */
@RunWith(RobolectricTestRunner.class)
public class AdsHelperTest {

    /**
     * One server process serves all tests of the class.
     */
    @ClassRule
    public static final LocalServerProcess server = new LocalServerProcess();

    @Test
    public void bannersComeFromTheAdServerAndRotateEveryThirtySeconds() {
        MainActivity main = AppHost.startMain();
        // Opening the scan tab is what shows the banner view checked below.
        AppHost.view(main, "navigation_scan_fragment").performClick();
        AppHost.idle(300);
        ImageView banner = AppHost.view(main, "ad_image");
        assertTrue(banner.isShown());
        AdsHelper ads = AdsHelper.getInstance(main);
        AppHost.waitFor(() -> ads.getAdGroup() != null && "default".equals(ads.getAdGroup().getName()), 10000);
        // weight 1: each ad once
        assertEquals(1, ads.getAdGroup().getAds().size());
        AdModel served = ads.getAdGroup().getAds().get(0);
        ads.setAdImage(banner);
        banner.performClick();
        Intent browser = shadowOf(main.getApplication()).getNextStartedActivity();
        // A click on the served ad starts a browser intent whose data ends in "/shop".
        assertTrue(browser.getDataString().endsWith("/shop"));

        // another ad comes in: the current one stays for 30 s, then the banner rotates
        AdModel other = new AdModel();
        other.setLink("screen://localhost/PreSubscription");
        List<AdModel> list = new ArrayList<>();
        list.add(other);
        ads.getAdGroup().setAds(list);
        ads.setAdImage(banner);
        banner.performClick();
        // Less than 30 s after the current ad started, setAdImage keeps it even though the list
        // changed, so the click still opens the old link.
        assertEquals(served.getLink(), shadowOf(main.getApplication()).getNextStartedActivity().getDataString());
        // Moving the start time back 31 s passes the 30 s limit, so the next setAdImage switches
        // to the new ad.
        ReflectionHelpers.setField(ads, "currentAdStartTime", new Date(System.currentTimeMillis() - 31000));
        ads.setAdImage(banner);
        banner.performClick();
        AppHost.idle(300);
        // The screen link is expected to add PreSubscriptionFragment rather than start a browser.
        assertTrue(fragment(main, "PreSubscriptionFragment") != null);
    }

    /** The banner loads the served image, not the built-in one, after the first activity is gone. */
    @Test
    public void bannerStillLoadsItsImageWhenTheAppIsOpenedAgain() {
        // Clearing the singleton makes getInstance build a new helper, so nothing is carried over
        // from the previous test.
        ReflectionHelpers.setStaticField(AdsHelper.class, "INSTANCE", null);
        MainActivity first = AppHost.startMain();
        AppHost.view(first, "navigation_scan_fragment").performClick();
        AppHost.idle(300);
        AdsHelper ads = AdsHelper.getInstance(first);
        AppHost.waitFor(() -> ads.getAdGroup() != null && "default".equals(ads.getAdGroup().getName()), 10000);
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        // The first activity is paused, stopped and destroyed in lifecycle order, so the helper
        // outlives the activity it was made with.
        host.callActivityOnPause(first);
        host.callActivityOnStop(first);
        host.callActivityOnDestroy(first);
        MainActivity again = AppHost.startMain();
        AppHost.view(again, "navigation_scan_fragment").performClick();
        ImageView banner = AppHost.view(again, "ad_image");
        int builtInWidth = again.getDrawable(AdsHelper.DEFAULT_AD_RESOURCE).getIntrinsicWidth();
        // The served image is recognised only by a drawable whose intrinsic width differs from
        // that of the built-in default.
        AppHost.waitFor(() -> banner.getDrawable() != null && banner.getDrawable().getIntrinsicWidth() != builtInWidth, 10000);
    }

    @Test
    public void fullAdComesAfterTheCounterOnTheFreeTierAndClosesAfterItsCountdown() {
        MainActivity main = AppHost.startMain();
        ManagerPreferencesHelper prefs = ManagerPreferencesHelper.getInstance();
        AdsHelper ads = AdsHelper.getInstance(main);
        // With the counter at 9 no full-screen ad appears.
        prefs.setFullAdsCounter(9);
        ads.showFullAd(main);
        AppHost.idle(300);
        assertNull(fragment(main, "FullScreenAdFragment"));
        // At 10 the ad is shown and the counter is reset to 0.
        prefs.setFullAdsCounter(10);
        ads.showFullAd(main);
        AppHost.idle(300);
        FullScreenAdFragment ad = (FullScreenAdFragment) fragment(main, "FullScreenAdFragment");
        assertEquals(0, prefs.getFullAdsCounter());
        View close = ad.requireView().findViewById(main.getResources().getIdentifier("ad_close", "id", main.getPackageName()));
        // The close button starts hidden and becomes visible after 6 s of main-looper time; a
        // click on it then removes the fragment.
        assertTrue(close.getVisibility() != View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        AppHost.idle(300);
        assertNull(fragment(main, "FullScreenAdFragment"));
    }

    /**
     * Returns the fragment only when it is found by its tag and is still added, so a removed
     * fragment counts as absent.
     */
    private static Fragment fragment(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        return f != null && f.isAdded() ? f : null;
    }
}
