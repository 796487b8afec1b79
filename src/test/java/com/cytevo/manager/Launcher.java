package com.cytevo.manager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.warkiz.widget.IndicatorSeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

/**
 * The start command's host part, not a test (its name keeps it out of "mvn test"): starts the local
 * server, launches the app from SplashActivity under Robolectric, follows the activities it starts,
 * then reads commands, one a line, from the file named by launch.commands or from standard input:
 * screen | tap ID|TEXT|ID#N | drag ID#N ID#M | swipe ID|ID#N left|right | slide ID VALUE | type ID TEXT | back |
 * reopen | menu ID | wait MS | shot FILE.png | push K=V ... | token VALUE | notification [N] | date YYYY-MM-DD | quit. The launch
 * intent's action, data and extras come from launch.action, launch.data and launch.extras (k=v,...).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {

    private final Deque<ActivityController<? extends Activity>> activities = new ArrayDeque<>();
    /** The intents of activities started for a result, whose result goes back to the activity below. */
    private final Set<Intent.FilterComparison> forResult = new HashSet<>();
    private ShadowActivity.PermissionsRequest answered;

    @Test
    public void launch() throws Exception {
        LocalServerProcess server = LocalServerProcess.start();
        AppHost.wifiAndCamera();
        try {
            start(launchIntent());
            settle(Long.getLong("launch.settle", 3000));
            String commands = System.getProperty("launch.commands", "");
            BufferedReader in = new BufferedReader(new InputStreamReader(
                    commands.isEmpty() ? System.in : new FileInputStream(commands)));
            for (String line; (line = in.readLine()) != null; ) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith("#")) continue;
                System.out.println("> " + line);
                if (line.equals("quit")) break;
                try {
                    run(line);
                } catch (RuntimeException e) {
                    System.out.println("! " + e);
                }
            }
        } finally {
            server.stop();
        }
    }

    private void run(String line) throws Exception {
        String[] parts = line.split("\\s+", 3);
        switch (parts[0]) {
            case "screen":
                for (View root : roots()) dump(root, "");
                break;
            case "tap":
                String key = line.substring(4).trim();
                View view = key.matches("\\w+#\\d+") ? row(key) : find(key);
                if (!view.isEnabled()) {
                    System.out.println("! " + key + " disabled");
                    break;
                }
                if (!view.performClick()) view.callOnClick();
                settle(500);
                break;
            case "type":
                ((EditText) find(parts[1])).setText(parts.length > 2 ? parts[2] : "");
                settle(200);
                break;
            case "back":
                // The back key goes down and up through the topmost window: a shown dialog takes it before the activity.
                View window = roots().get(roots().size() - 1);
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                settle(500);
                break;
            case "reopen":
                reopen();
                break;
            case "drag":
                drag(row(parts[1]), row(parts[2]));
                break;
            case "swipe":
                swipe(parts[1].matches("\\w+#\\d+") ? row(parts[1]) : find(parts[1]), "left".equals(parts[2]));
                break;
            case "slide":
                slide(find(parts[1]), Integer.parseInt(parts[2]));
                break;
            case "menu":
                menu(parts[1]);
                settle(500);
                break;
            case "wait":
                settle(Long.parseLong(parts[1]));
                break;
            case "shot":
                shot(parts[1]);
                break;
            case "push":
                push(line.substring(4).trim());
                settle(500);
                break;
            case "token":
                messaging(service -> service.onNewToken(parts[1]));
                settle(500);
                break;
            case "notification":
                // the system sends the tapped notification's intent: the last posted, or the N-th (from 0)
                List<Notification> posted = new ArrayList<>(shadowOf(top().getSystemService(NotificationManager.class)).getAllNotifications());
                posted.sort(Comparator.comparingLong(n -> n.when));
                posted.get(parts.length > 1 ? Integer.parseInt(parts[1]) : posted.size() - 1).contentIntent.send();
                settle(500);
                break;
            case "date":
                date(parts[1]);
                settle(500);
                break;
            default:
                System.out.println("! unknown command");
        }
    }

    /** The push host: hands a data message (K=V ...) to the app's messaging service, as Firebase does. */
    private void push(String message) throws Exception {
        Bundle data = new Bundle();
        for (String pair : message.split("\\s+")) data.putString(pair.split("=", 2)[0], pair.split("=", 2)[1]);
        messaging(service -> service.onMessageReceived(new RemoteMessage(data)));
    }

    /** The push host's call on the app's messaging service, started for it and stopped after it, as Firebase does. */
    private void messaging(Consumer<FirebaseMessagingService> call) throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(top().getPackageName());
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(
                top().getPackageManager().resolveService(event, 0).serviceInfo.name);
        ServiceController<? extends Service> service = Robolectric.buildService(type, event).create();
        call.accept((FirebaseMessagingService) service.get());
        service.destroy();
    }

    /**
     * Lets the main looper (its clock keeping up with real time) and the app's background work run for
     * about the given time, following started activities.
     */
    private void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        for (long last = System.currentTimeMillis(), now = last; now < end; last = now) {
            now = System.currentTimeMillis();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last));
            Intent next = BrowserHost.deliver(shadowOf(top().getApplication()).getNextStartedActivity(), activities);
            if (next != null && next.getComponent() != null) {
                start(next);
            } else if (next != null && Intent.ACTION_CHOOSER.equals(next.getAction())) {
                // the share sheet: the file the app hands on is named and printed
                Uri file = next.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getParcelableExtra(Intent.EXTRA_STREAM);
                System.out.println("~ share " + file + "\n" + new String(top().getContentResolver().openInputStream(file).readAllBytes()));
            } else if (next != null && !PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                // another app (mail, store, fb://): named as the system hands it on; a permission request is answered below
                System.out.println("~ " + next.getAction() + " " + next.getData());
            }
            for (ShadowActivity.IntentForResult started; (started = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                if (started.requestCode >= 0) forResult.add(new Intent.FilterComparison(started.intent));
            }
            while (activities.size() > 1 && top().isFinishing()) {
                Activity done = activities.pop().pause().stop().destroy().get();
                activities.peek().restart();
                // the result goes back to the activity that asked for it, before it resumes
                if (forResult.remove(new Intent.FilterComparison(done.getIntent()))) {
                    shadowOf(top()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                }
                activities.peek().resume();
            }
            fireAlarms();
            answerPermissions();
            draw();
            Thread.sleep(20);
        }
    }

    /** The launch intent, as the system gives it for the launcher icon, a link or a tapped notification. */
    private static Intent launchIntent() {
        Intent intent = new Intent(System.getProperty("launch.action")).setClassName("com.cytevo.manager",
                System.getProperty("launch.activity", "com.cytevo.manager.ui.activity.SplashActivity"));
        if (System.getProperty("launch.data") != null) intent.setData(Uri.parse(System.getProperty("launch.data")));
        for (String extra : System.getProperty("launch.extras", "").split(",")) {
            if (extra.contains("=")) intent.putExtra(extra.substring(0, extra.indexOf('=')), extra.substring(extra.indexOf('=') + 1));
        }
        return intent;
    }

    /** Sends the app's alarms once their time has come, as the system does. */
    private void fireAlarms() {
        ShadowAlarmManager alarms = shadowOf(top().getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            boolean wallClock = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
            if (alarm.triggerAtTime <= (wallClock ? System.currentTimeMillis() : SystemClock.elapsedRealtime())) alarms.fireAlarm(alarm);
        }
    }

    /** Answers the app's permission request as the user does: what the host allows (camera.allowed) is granted, the rest refused. */
    private void answerPermissions() {
        ShadowActivity.PermissionsRequest asked = shadowOf(top()).getLastRequestedPermission();
        if (asked == null || asked == answered) return;
        answered = asked;
        int[] results = new int[asked.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            results[i] = top().checkSelfPermission(asked.requestedPermissions[i]);
            System.out.println("~ permission " + asked.requestedPermissions[i] + (results[i] == PackageManager.PERMISSION_GRANTED ? " allowed" : " refused"));
        }
        top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!activities.isEmpty()) activities.peek().pause().stop();
        activities.push(Robolectric.buildActivity(type, intent).setup());
        System.out.println("~ " + type.getSimpleName());
    }

    /**
     * The home key, then the app's icon: the task goes to the background and is let go, and the launcher
     * intent starts SplashActivity anew in the same run, the app's data kept.
     */
    private void reopen() throws Exception {
        activities.peek().pause().stop();
        while (!activities.isEmpty()) activities.pop().destroy();
        start(RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.cytevo.manager"));
        settle(Long.getLong("launch.settle", 3000));
    }

    private Activity top() {
        return activities.peek().get();
    }

    /** The activity's window and the dialogs shown over it, the topmost last. */
    private List<View> roots() {
        List<View> roots = new ArrayList<>();
        roots.add(top().getWindow().getDecorView());
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        }
        return roots;
    }

    private View find(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        // A shown dialog is modal: only the topmost window takes taps.
        View root = roots().get(roots().size() - 1);
        View found = id != 0 ? findShown(root, id, null) : null;
        if (found == null) found = findShown(root, 0, key);
        if (found != null) return found;
        throw new IllegalArgumentException("no view " + key);
    }

    /** The first visible view with the id, or else the first with the text (its clickable parent). */
    private static View findShown(View v, int id, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (id != 0 && v.getId() == id) return v;
        if (text != null && v instanceof TextView && text.equalsIgnoreCase(((TextView) v).getText().toString().trim())) {
            while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * ID#N: the N-th row (from 0) of a list, for rows without an id or text of their own; for a view
     * (no list) that each row holds, such as a row's check box, that view in the N-th row.
     */
    private View row(String key) {
        View found = find(key.split("#")[0]);
        int n = Integer.parseInt(key.split("#")[1]);
        if (found instanceof ViewGroup) return ((ViewGroup) found).getChildAt(n);
        View row = found;
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        return ((ViewGroup) row.getParent()).getChildAt(n).findViewById(found.getId());
    }

    /** A finger held on a row until the long press, moved onto the other row and lifted. */
    private void drag(View from, View to) throws Exception {
        ViewGroup list = (ViewGroup) from.getParent();
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        // a little past the other row's middle: the list swaps two rows once one passes the other's edge
        float toY = to.getTop() + to.getHeight() / 2f + Math.signum(to.getTop() - from.getTop()) * to.getHeight() / 4f;
        // the row stays inside the list: past its edge the list scrolls on every frame of the paused looper
        toY = Math.max(y - from.getTop(), Math.min(toY, y + list.getHeight() - from.getBottom()));
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        settle(ViewConfiguration.getLongPressTimeout() + 200);
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y + (toY - y) * step / 10, 0));
            settle(50);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, toY, 0));
        settle(800);
    }

    /** A finger drawn sideways across most of the view, through its window as a touch screen gives it. */
    private void swipe(View view, boolean left) throws Exception {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float y = at[1] + view.getHeight() / 2f, from = at[0] + view.getWidth() * (left ? 0.9f : 0.1f), to = at[0] + view.getWidth() * (left ? 0.1f : 0.9f);
        long down = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            settle(20);
            view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, from + (to - from) * step / 10, y, 0));
        }
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, to, y, 0));
        settle(800);
    }

    /**
     * The slider brought on screen (its scrolling parent scrolled to it, as a finger would), then a finger put on its
     * start and moved along it until it shows the value, then lifted.
     */
    private void slide(View bar, int value) throws Exception {
        bar.requestRectangleOnScreen(new Rect(0, 0, bar.getWidth(), bar.getHeight()), true);
        settle(300);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        float y = at[1] + bar.getHeight() / 2f, x = at[0];
        long down = SystemClock.uptimeMillis();
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        while (x < at[0] + bar.getWidth() && progress(bar) != value) {
            bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, ++x, y, 0));
        }
        bar.getRootView().dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        if (progress(bar) != value) System.out.println("! the slider stops at " + progress(bar));
        settle(300);
    }

    private static int progress(View bar) {
        return bar instanceof ProgressBar ? ((ProgressBar) bar).getProgress() : ((IndicatorSeekBar) bar).getProgress();
    }

    private void menu(String key) {
        int id = top().getResources().getIdentifier(key, "id", top().getPackageName());
        Toolbar toolbar = findToolbar(top().getWindow().getDecorView(), id);
        if (toolbar != null) {
            toolbar.getMenu().performIdentifierAction(id, 0);
        } else {
            shadowOf(top()).clickMenuItem(id);
        }
    }

    /** The shown toolbar (top or bottom bar) whose menu has the item. */
    private static Toolbar findToolbar(View v, int id) {
        if (v instanceof Toolbar && v.isShown() && ((Toolbar) v).getMenu().findItem(id) != null) return (Toolbar) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Toolbar found = findToolbar(((ViewGroup) v).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The shown date dialog: the day picked on its calendar, then its OK button. */
    private static void date(String day) {
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        String[] ymd = day.split("-");
        dialog.updateDate(Integer.parseInt(ymd[0]), Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private void dump(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID && (v.getId() & 0xff000000) != 0) {
            try {
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException ignored) {
                // an id made in code
            }
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (!v.isEnabled()) line.append(" [disabled]");
        if (v instanceof Checkable && ((Checkable) v).isChecked()) line.append(" [checked]");
        System.out.println(line);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }

    /** Draws the topmost window, as the system does on each frame (scrolls and animations move on in draw). */
    private Bitmap draw() {
        List<View> roots = roots();
        View root = roots.get(roots.size() - 1);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }

    private void shot(String file) throws Exception {
        Bitmap bitmap = draw();
        File out = new File(file).getAbsoluteFile();
        try (OutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("~ " + out);
    }
}
