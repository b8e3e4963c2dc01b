// Host side: the start command. With the stand-in server running (ServerPlugin), it launches the manifest's
// launcher activity under Robolectric and carries out user actions read from a file
// (-Dactions=FILE, or standard input when run with java), printing the current screen after each.
// Verbs: type <view-id> <text> | tap <view-id or visible text> | key <keycode name> | scan <code> | rfid <epc>... |
//        open <route or activity class> [name=text | name:i=number]... (a screen that nothing in the app opens) |
//        back | screen | shot <file.png> | wait <ms> | later <duration> (10m, 90s, 1h: time passes on the device)
package pda.host;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
// The un-uploaded reminder and the time sync (its check of the server's time against the device's, the stand-in
// server's clock moving with `later` too) are instrumented, so that their System.currentTimeMillis is the device's
// clock (Robolectric's), which `later` moves on; the app's other classes read the JVM's clock, which nothing can move.
@Config(qualifiers = "w360dp-h640dp-xhdpi", instrumentedPackages = {"pda.cn.sto.sxz.manager.UnUpLoadHintManager",
        "cn.jaldavo.sxz.core.manager.TimeSyncManager"})
public class Start {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final java.util.Map<Activity, org.robolectric.shadows.ShadowActivity.IntentForResult> forResult =
            new java.util.IdentityHashMap<>();
    private int toasts;
    private long appClock;
    /** Rx's computation scheduler (its timers): it keeps the app's clock, as the main looper does. */
    private final TestScheduler rx = new TestScheduler();
    private Bitmap frame;

    @Test
    public void run() throws Exception {
        String file = System.getProperty("actions", "-");
        BufferedReader in = new BufferedReader(new InputStreamReader(
                "-".equals(file) ? System.in : new FileInputStream(file), StandardCharsets.UTF_8));
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The handheld's clock shows today's date; Rx's timers run on it.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        RxJavaPlugins.setComputationSchedulerHandler(s -> rx);
        Devices.setUp(app);
        Platform.setUp(app);
        open(launch);
        settle(1500);
        screen();
        String line;
        while (!stack.isEmpty() && (line = in.readLine()) != null) {
            line = Platform.expand(line.trim()); // ${server}, ${chute}: the stand-in's addresses
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            try {
                act(line);
            } catch (Exception e) {
                System.out.println("! " + e);
            }
            settle(line.startsWith("wait ") ? Long.parseLong(line.substring(5).trim()) : 1000);
            screen();
        }
    }

    private void act(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        String arg = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (w[0]) {
            case "type": {
                View v = editText(find(w[1]));
                if (v == null) {
                    throw new IllegalArgumentException("no text field " + w[1]);
                }
                ((EditText) v).setText(w.length > 2 ? w[2] : "");
                break;
            }
            case "tap":
                tap(arg);
                break;
            case "key": {
                int code = KeyEvent.keyCodeFromString(arg.startsWith("KEYCODE_") ? arg : "KEYCODE_" + arg);
                Dialog d = dialog();
                for (int a : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
                    KeyEvent e = new KeyEvent(a, code);
                    if (d != null) {
                        d.dispatchKeyEvent(e);
                    } else {
                        top().dispatchKeyEvent(e);
                    }
                }
                break;
            }
            case "scan": {
                Intent i = new Intent(sto.android.app.StoScanConstant.ScanReceiver);
                i.putExtra("result", arg);
                RuntimeEnvironment.getApplication().sendBroadcast(i);
                break;
            }
            case "open": {
                // a route, or an activity class that nothing in the app opens
                String[] r = arg.split("\\s+");
                android.os.Bundle extras = extras(r);
                if (r[0].startsWith("/")) {
                    com.alibaba.android.arouter.launcher.ARouter.getInstance().build(r[0]).with(extras).navigation(top());
                } else {
                    top().startActivity(new Intent(top(), Class.forName(r[0])).putExtras(extras));
                }
                break;
            }
            case "back": {
                Dialog d = dialog();
                if (popup() != null) {
                    popup().dismiss();
                } else if (d != null) {
                    d.onBackPressed();
                } else {
                    top().onBackPressed();
                }
                break;
            }
            case "shot": {
                View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                        Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bmp));
                try (OutputStream out = new FileOutputStream(arg)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                break;
            }
            case "later":
                // time passes on the device: its clock, the main looper's delayed work and Rx's timers move on, and
                // the stand-in server's clock with them, a minute at a time (a token expires after its time); screens
                // that close meanwhile (a forced logout) close then, as on a device
                for (long ms = java.time.Duration.parse("PT" + arg).toMillis(), step; ms > 0 && !stack.isEmpty(); ms -= step) {
                    step = Math.min(60_000, ms);
                    standin.StandInServer.later(step);
                    for (long t = step; t > 0 && !stack.isEmpty(); t -= 50) {
                        tick(Math.min(50, t));
                        lifecycle();
                    }
                }
                break;
            case "screen":
            case "wait":
                break;
            default:
                // the handheld's own verbs (reader, scale) and the system's (permissions, pictures, broadcasts, ...)
                if (!Devices.act(top(), w[0], arg) && !Platform.act(top(), w[0], arg)) {
                    throw new IllegalArgumentException("unknown verb " + w[0]);
                }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        if (!stack.isEmpty()) {
            stack.peek().pause();
        }
        stack.push(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Runs the main looper for a while, opens started activities and closes finished ones. */
    private void settle(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        do {
            // The app's clock (Robolectric's, paused) moves on with the real one, as a device's does, in steps of
            // at most 50 ms so that delayed work runs in order with what it posts.
            long real = System.currentTimeMillis();
            appClock = appClock == 0 ? real : appClock;
            tick(Math.max(0, real - appClock));
            appClock = Math.max(appClock, real);
            if (lifecycle()) {
                return;
            }
            draw();
            Thread.sleep(30);
        } while (System.currentTimeMillis() < end);
    }

    /** Opens the activities started meanwhile and closes the finished ones, as Android does; true once the app closed. */
    private boolean lifecycle() throws ClassNotFoundException {
        // What was started opens, and a finished activity under the top one is destroyed at once, as Android does.
        org.robolectric.shadows.ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                open(next.intent);
                forResult.put(top(), next);
            } else if (next != null) {
                Platform.started(top(), next); // an intent that names no class: the system's apps answer it
            }
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c != stack.peek() && c.get().isFinishing()) {
                    it.remove();
                    forResult.remove(c.get());
                    destroy(c.stop());
                }
            }
        } while (next != null);
        while (!stack.isEmpty() && top().isFinishing()) {
            ActivityController<? extends Activity> done = stack.pop();
            Activity a = done.get();
            org.robolectric.shadows.ShadowActivity.IntentForResult req = forResult.remove(a);
            destroy(done.pause().stop());
            if (stack.isEmpty()) {
                System.out.println("(app closed)");
                return true;
            }
            if (req != null && req.requestCode >= 0) {
                shadowOf(top()).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
            }
            if (!top().isFinishing()) {
                stack.peek().restart().resume();
            }
        }
        return false;
    }

    /** The extras of an action line's words after the first: name=text or name:i=number. */
    static android.os.Bundle extras(String[] words) {
        android.os.Bundle extras = new android.os.Bundle();
        for (int k = 1; k < words.length; k++) {
            String name = words[k].substring(0, words[k].indexOf('='));
            String value = words[k].substring(words[k].indexOf('=') + 1);
            if (name.endsWith(":i")) {
                extras.putInt(name.substring(0, name.length() - 2), Integer.parseInt(value));
            } else {
                extras.putString(name, value);
            }
        }
        return extras;
    }

    /** Moves the app's clock (Robolectric's) and Rx's timers on by ms, in steps of at most 50 ms. */
    private void tick(long ms) {
        do {
            long step = Math.min(50, ms);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
            rx.advanceTimeBy(step, TimeUnit.MILLISECONDS);
            ms -= step;
        } while (ms > 0);
    }

    /** Draws the windows as a device's display does each frame: a scroll animation (a drawer's) moves on as drawn. */
    private void draw() {
        View root = top().getWindow().getDecorView();
        if (frame == null || frame.getWidth() != root.getWidth() || frame.getHeight() != root.getHeight()) {
            frame = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(frame);
        root.draw(c);
        if (dialog() != null) {
            dialog().getWindow().getDecorView().draw(c);
        }
        if (popup() != null) {
            popup().getContentView().getRootView().draw(c);
        }
    }

    /**
     * Robolectric keeps one receiver list for all contexts: a receiver that two activities registered is dropped for
     * both when the first unregisters it, and the second one's unregister then throws (Android keeps them per context).
     */
    private static void destroy(ActivityController<? extends Activity> c) {
        try {
            c.destroy();
        } catch (IllegalArgumentException e) {
            if (!String.valueOf(e.getMessage()).startsWith("Receiver not registered")) {
                throw e;
            }
        }
    }

    private Activity top() {
        return stack.peek().get();
    }

    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The showing popup window (a menu or list over the screen), or null. */
    private PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /**
     * A touch as a user's: the view is scrolled into view, then touched (down, then up) at its centre, in the window
     * that shows it (a popup, the dialog or the screen). The view under that point takes it: a list row gets an item
     * click, a text field the focus, a button the click. A view not shown, of no size or off the screen can't be tapped.
     */
    private void tap(String name) {
        View v = find(name);
        if (v == null) {
            throw new IllegalArgumentException("no view " + name);
        } else if (!v.isShown()) {
            throw new IllegalArgumentException("view " + name + " is not shown");
        } else if (v.getWidth() == 0 || v.getHeight() == 0) {
            throw new IllegalArgumentException("view " + name + " has no size");
        }
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        tick(50); // a layout pass
        // the centre of the part of the view that shows (its centre when all of it shows), in its window
        View root = v.getRootView();
        Rect r = new Rect();
        if (!v.getGlobalVisibleRect(r) || r.centerX() >= root.getWidth() || r.centerY() >= root.getHeight()
                || r.centerX() < 0 || r.centerY() < 0) {
            throw new IllegalArgumentException("view " + name + " is off the screen");
        }
        Dialog d = dialog();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, r.centerX(), r.centerY(), 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            if (root == top().getWindow().getDecorView()) {
                top().dispatchTouchEvent(e);
            } else if (d != null && root == d.getWindow().getDecorView()) {
                d.dispatchTouchEvent(e);
            } else {
                root.dispatchTouchEvent(e); // a popup window's
            }
            e.recycle();
            tick(100); // the finger rests; then the click that the view posts runs
        }
    }

    private View find(String name) {
        Dialog d = dialog();
        View v = popup() != null ? find(popup().getContentView(), name) : null;
        return v != null ? v : find(d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView(), name);
    }

    private View find(View root, String name) {
        Activity a = top();
        int id = a.getResources().getIdentifier(name, "id", a.getPackageName());
        View v = id != 0 ? byId(root, id) : null;
        return v != null ? v : byText(root, name);
    }

    /** The view with the id: of several, the first one shown with a size (the one a user sees), else the first. */
    private static View byId(View v, int id) {
        View first = v.getId() == id ? v : null;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount() && !(first != null && seen(first)); i++) {
                View f = byId(g.getChildAt(i), id);
                if (f != null && (first == null || seen(f))) {
                    first = f;
                }
            }
        }
        return first;
    }

    private static boolean seen(View v) {
        return v.isShown() && v.getWidth() > 0 && v.getHeight() > 0;
    }

    /** The view itself when it is a text field, else the first text field inside it (a compound input view). */
    private static View editText(View v) {
        if (v == null || v instanceof EditText) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = editText(g.getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private static View byText(View v, String text) {
        if (!v.isShown()) {
            return null;
        }
        if (v instanceof TextView && text.equals(String.valueOf(((TextView) v).getText()).trim())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = byText(g.getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    private void screen() {
        if (stack.isEmpty()) {
            return;
        }
        Activity a = top();
        StringBuilder sb = new StringBuilder("[" + a.getClass().getName() + "] " + a.getTitle() + "\n");
        texts(a.getWindow().getDecorView(), sb, "  ");
        Dialog d = dialog();
        if (d != null) {
            sb.append("  [dialog]\n");
            texts(d.getWindow().getDecorView(), sb, "    ");
        }
        if (popup() != null) {
            sb.append("  [popup]\n");
            texts(popup().getContentView(), sb, "    ");
        }
        List<android.widget.Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            sb.append("  [toast] ").append((Object) ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"))
                    .append('\n');
        }
        System.out.print(sb);
    }

    private static void texts(View v, StringBuilder sb, String indent) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            String id = v.getId() > 0 ? idName(v) : "";
            CharSequence hint = ((TextView) v).getHint();
            boolean hinted = t.length() == 0 && hint != null && hint.length() > 0;
            if (t.length() > 0 || v instanceof EditText || hinted) {
                sb.append(indent).append(id.isEmpty() ? "" : "#" + id + " ").append(v instanceof EditText ? "[" + t + "]" : t)
                        .append(hinted ? (v instanceof EditText ? " (" : "(") + hint + ")" : "").append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb, indent);
            }
        }
    }

    private static String idName(View v) {
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }
}
