package com.cytevo.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.Uri;

import com.cytevo.appbase.helper.HttpHelper;

import net.openid.appauth.RedirectUriReceiverActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Deque;

/**
 * The host's browser, for the start command and the tests: a browser package that AppAuth selects;
 * a page it is asked to view is fetched without following redirects, and a redirect into the app
 * goes to AppAuth's RedirectUriReceiverActivity, as a browser hands it back.
 */
public final class BrowserHost {

    private static final String PACKAGE = "host.browser";
    private static Application installedIn;

    private BrowserHost() {
    }

    /** Installs the browser (views http and https pages) in this application's package manager. */
    public static void install() {
        Application app = RuntimeEnvironment.getApplication();
        if (installedIn == app) return;
        installedIn = app;
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.signatures = new Signature[]{new Signature("00")};
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName browser = new ComponentName(PACKAGE, PACKAGE + ".Browser");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addCategory(Intent.CATEGORY_BROWSABLE);
        filter.addDataScheme("http");
        filter.addDataScheme("https");
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
    }

    /**
     * Plays the browser for a started intent, then hands an intent for an activity already on the
     * stack (single top or clear top, or a single-task activity) to that activity as Android does.
     * Returns the intent still to start, or null once it is handled.
     */
    public static Intent deliver(Intent next, Deque<ActivityController<? extends Activity>> stack) throws Exception {
        install();
        if (next == null || stack.isEmpty()) return next;
        Activity top = stack.peek().get();
        if (Intent.ACTION_VIEW.equals(next.getAction()) && next.getComponent() == null && next.getData() != null
                && next.getData().getScheme() != null && next.getData().getScheme().startsWith("http")) {
            Uri redirect = fetch(next.getData());
            if (redirect == null || redirect.getScheme().startsWith("http")) return null;
            Robolectric.buildActivity(RedirectUriReceiverActivity.class, new Intent(Intent.ACTION_VIEW, redirect)
                    .setClass(top, RedirectUriReceiverActivity.class)).create();
            next = shadowOf(top.getApplication()).getNextStartedActivity();
        }
        if (next == null || next.getComponent() == null) return next;
        String target = next.getComponent().getClassName();
        if (stack.stream().noneMatch(c -> c.get().getClass().getName().equals(target))) return next;
        boolean reuse = (next.getFlags() & (Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP)) != 0
                || top.getPackageManager().getActivityInfo(next.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        if (!reuse) return next;
        while (!stack.peek().get().getClass().getName().equals(target)) {
            stack.pop().pause().stop().destroy();
        }
        stack.peek().pause().newIntent(next).resume();
        return null;
    }

    /**
     * Fetches a page of the local server as the browser does and returns where it redirects, or
     * null; a page elsewhere is only named (no run reaches outside hosts).
     */
    public static Uri fetch(Uri page) throws Exception {
        String url = HttpHelper.resolveUrl(page.toString());
        String location = null;
        if ("127.0.0.1".equals(Uri.parse(url).getHost())) {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setInstanceFollowRedirects(false);
            location = connection.getResponseCode() / 100 == 3 ? connection.getHeaderField("Location") : null;
            connection.disconnect();
        }
        System.out.println("~ browser " + page + (location == null ? "" : " -> " + location));
        return location == null ? null : Uri.parse(location);
    }
}
