package com.cytevo.manager;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;

import com.cytevo.manager.helper.AppAuthHelper;
import com.cytevo.manager.helper.appauth.AuthStateManager;
import com.cytevo.manager.ui.activity.MainActivity;
import com.cytevo.manager.ui.activity.SplashActivity;
import com.cytevo.manager.ui.fragment.LoginFragment;

import net.openid.appauth.AuthState;
import net.openid.appauth.AuthorizationManagementActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.function.BooleanSupplier;

/**
 * For the tests: the host around the app as a user starts it. On Wi-Fi with the camera allowed,
 * SplashActivity runs through the downloads from the local server into MainActivity.
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * A connected Wi-Fi with validated internet, as WorkManager's network constraint wants it (API 26+), and the
     * camera, unless the system property camera.allowed is false (the user refuses it).
     */
    public static void wifiAndCamera() {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), wifi);
        if (Boolean.parseBoolean(System.getProperty("camera.allowed", "true"))) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
    }

    /**
     * Starts the app from SplashActivity, signed out (the auth state outlives a test) and with the
     * host's browser, and returns MainActivity once the splash has started it.
     */
    public static MainActivity startMain() {
        AuthStateManager.getInstance(RuntimeEnvironment.getApplication()).replace(new AuthState());
        BrowserHost.install();
        wifiAndCamera();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(splash.getApplication()).getNextStartedActivity()) != null
                && MainActivity.class.getName().equals(next[0].getComponent().getClassName()), 20000);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        idle(300);
        return main;
    }

    /**
     * Signs in as a user does, on the login page that is open or else from the More tab; the host's
     * browser (BrowserHost) takes the issuer's page and hands the redirect back to MainActivity.
     */
    public static void signIn(MainActivity main) throws Exception {
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof LoginFragment)) {
            view(main, "navigation_more_fragment").performClick();
            idle(300);
            view(main, "menu_login").performClick();
        }
        waitFor(() -> view(main, "btn_login2").isShown(), 15000);
        view(main, "btn_login2").performClick();
        Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        stack.push(Robolectric.buildActivity(AuthorizationManagementActivity.class, nextStarted(main)).setup());
        if (BrowserHost.deliver(nextStarted(main), stack) != null) throw new AssertionError("the redirect did not reach the sign-in");
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, nextStarted(main)));
        waitFor(() -> AppAuthHelper.getInstance().isLoggedIn(), 20000);
        idle(1000);
    }

    /** The next activity the app starts, once it starts one. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity.getApplication()).getNextStartedActivity()) != null, 20000);
        return next[0];
    }

    /** The camera sees the local server's picture of a sample card (or, for 0, a blank frame). */
    public static void cameraSees(LocalServerProcess server, long layoutId) throws Exception {
        File frame = File.createTempFile("frame", ".png");
        if (layoutId == 0) {
            Bitmap blank = Bitmap.createBitmap(240, 336, Bitmap.Config.ARGB_8888);
            blank.eraseColor(0xffffffff);
            try (OutputStream out = new FileOutputStream(frame)) {
                blank.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } else {
            try (InputStream in = new URL(server.url + "/images/normal/" + layoutId + ".jpg").openStream()) {
                Files.copy(in, frame.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        System.setProperty("camera.frames", frame.getPath());
    }

    /**
     * Runs the main looper, with the app's background work going on, until the condition holds; the
     * looper's clock keeps up with real time, so delayed messages run when due. It gives up after the
     * timeout, but never before a minute, so a busy machine is no failure.
     */
    public static void waitFor(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + Math.max(timeoutMillis, 60000);
        for (long last = System.currentTimeMillis(), now; ; last = now) {
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Runs the main looper for about the given time. */
    public static void idle(long millis) {
        long end = System.currentTimeMillis() + millis;
        waitFor(() -> System.currentTimeMillis() >= end, millis + 1000);
    }

    public static <T extends View> T view(Activity activity, String idName) {
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        T view = activity.findViewById(id);
        if (view == null) throw new AssertionError("no view " + idName);
        return view;
    }
}
