package pda.cn.sto.sxz;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import pda.cn.sto.sxz.ui.activity.home.PdaLauncherActivity;
import pda.cn.sto.sxz.ui.activity.home.PdaMainActivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app in a test as a user would: logs in from the launcher, opens routes, scans, taps,
 * and keeps the activity stack (started activities are opened, finished ones closed with their results).
 */
public class ScreenDriver {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, ShadowActivity.IntentForResult> forResult = new IdentityHashMap<>();
    /** When the last tap was made: taps come at least 550 ms apart, as a user's do (the app drops faster ones). */
    private static long lastTap;
    /** Real time when the app's clock was last moved on. */
    private long appClock;

    /** Seeded user 10001 of net 310001, logged in through launcher, login and base data to the main menu. */
    public static ScreenDriver login() {
        return login("310001", "10001", "123456");
    }

    /** A seeded user (net, code, password) logged in to the main menu. */
    public static ScreenDriver login(String netCode, String userCode, String userPwd) {
        ScreenDriver d = new ScreenDriver();
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Shanghai")); // the handheld keeps China time, as the server does
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdaLauncherActivity.class)
                .putExtra("netCode", netCode).putExtra("userCode", userCode).putExtra("userPwd", userPwd);
        d.stack.push(Robolectric.buildActivity(PdaLauncherActivity.class, intent).setup());
        d.settle(500);
        d.top().findViewById(R.id.btnLogin).performClick();
        assertTrue(d.top() + " " + d.texts(), d.until(() -> d.top() instanceof PdaMainActivity, 20000));
        return d;
    }

    /** The reader that rfidDevice() made last: the app's singletons are cleared before each test, this is kept. */
    private static cn.jaldavo.android.rfid.impl.IStoRFID reader;

    /** Makes the device a C60M-UHF (willingo) handheld with its UHF reader; call before the first RFID screen. */
    public static void rfidDevice() {
        org.robolectric.shadows.ShadowBuild.setBrand("willingo");
        org.robolectric.shadows.ShadowBuild.setModel("C60M-UHF");
        if (reader != null) {
            reader.stop(); // a read the previous test left running would take this test's tags
            reader.release();
        }
        try {
            java.lang.reflect.Field f = cn.jaldavo.android.rfid.StoRFIDManager.class.getDeclaredField("manager");
            f.setAccessible(true);
            f.set(null, null); // a process-wide singleton made for the previous test's device
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        reader = cn.jaldavo.android.rfid.StoRFIDManager.getInstance(RuntimeEnvironment.getApplication()).getStoRFID();
    }

    /** Puts tags in the reader's field and presses the scan trigger (the reader reads them). */
    public void rfid(String... epcs) {
        com.magicrf.uhfreaderlib.reader.UhfReader.putTags(epcs);
        key(android.view.KeyEvent.KEYCODE_BUTTON_MODE);
        settle(500);
    }

    /** Touches a text field, which takes the focus (the field that the next scan goes to). */
    public void focus(int id) {
        top().findViewById(id).requestFocus();
        settle(100);
    }

    /** Types into the first text field of the open dialog. */
    public void typeInDialog(String text) {
        ((android.widget.EditText) firstEdit(dialog().getWindow().getDecorView())).setText(text);
    }

    private static View firstEdit(View v) {
        if (v instanceof android.widget.EditText) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = firstEdit(((ViewGroup) v).getChildAt(i));
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    public void key(int code) {
        for (int a : new int[]{android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP}) {
            top().dispatchKeyEvent(new android.view.KeyEvent(a, code));
        }
        settle(100);
    }

    /** Taps a main-menu tile by its name, scrolling the menu to it first. */
    public void menu(String tile) {
        android.support.v7.widget.RecyclerView rv = top().findViewById(R.id.rvScan);
        java.util.List<pda.cn.sto.sxz.bean.MainPagerBean> tiles = pda.cn.sto.sxz.utils.MainPagerUtil.getMainPagerList(
                cn.jaldavo.sxz.core.manager.LoginUserManager.getInstance().getUser().getScanRole());
        for (int i = 0; i < tiles.size(); i++) {
            if (tile.equals(tiles.get(i).getScanName())) {
                rv.scrollToPosition(i);
            }
        }
        settle(100);
        tap(tile);
    }

    /** Opens a route as the app does (ARouter) and returns the screen it shows. */
    public Activity route(String path) {
        return open(ARouter.getInstance().build(path));
    }

    /** Opens the screen and waits until it is ready for scans (the scanner is switched on as it starts). */
    public Activity open(Postcard postcard) {
        postcard.navigation(top());
        settle(700);
        return top();
    }

    public void scan(String code) {
        Intent i = new Intent(sto.android.app.StoScanConstant.ScanReceiver);
        i.putExtra("result", code);
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        settle(350);
    }

    public void click(int id) {
        pace();
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        View v = root.findViewById(id);
        if (v == null) {
            v = top().findViewById(id);
        }
        if (v == null) {
            throw new AssertionError("no view " + top().getResources().getResourceEntryName(id) + " on " + top() + " " + toast()
                    + "\n" + texts());
        }
        v.performClick();
        settle(300);
    }

    /** Taps the visible view showing this text (in the open dialog if any), or its clickable parent. */
    public void tap(String text) {
        pace();
        View root = dialog() != null ? dialog().getWindow().getDecorView() : top().getWindow().getDecorView();
        android.widget.PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View v = popup != null && popup.isShowing() ? byText(popup.getContentView(), text) : null;
        v = v != null ? v : byText(root, text);
        while (v != null && !v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no view " + text + " on " + top());
        }
        v.performClick();
        settle(300);
    }

    private void pace() {
        settle(Math.max(0, lastTap + 550 - System.currentTimeMillis()));
        lastTap = System.currentTimeMillis();
    }

    public Activity top() {
        return stack.peek().get();
    }

    public Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    public static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    /** All visible texts of the top screen and the open dialog. */
    public String texts() {
        StringBuilder sb = new StringBuilder();
        texts(top().getWindow().getDecorView(), sb);
        if (dialog() != null) {
            texts(dialog().getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    /** Runs the app until the condition holds, up to 10 s; true if it did. */
    public boolean until(BooleanSupplier condition) {
        return until(condition, 10000);
    }

    /** Runs the app until the condition holds, up to ms; true if it did. */
    public boolean until(BooleanSupplier condition, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            settle(0);
            if (condition.getAsBoolean()) {
                return true;
            }
            sleep();
        } while (System.currentTimeMillis() < end);
        return false;
    }

    /** Runs the main looper for a while, opens started activities and closes finished ones. */
    public void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            // The app's clock (Robolectric's, paused) moves on with the real one, as a device's does.
            // In steps of at most 50 ms, so delayed work runs in order with what it posts.
            long real = System.currentTimeMillis();
            appClock = appClock == 0 ? real : appClock;
            do {
                long step = Math.max(0, Math.min(50, real - appClock));
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(step));
                appClock += step;
            } while (appClock < real);
            ShadowActivity.IntentForResult next = shadowOf(top()).getNextStartedActivityForResult();
            if (next != null && next.intent.getComponent() != null) {
                push(next);
            }
            // A finished activity under the top one is destroyed at once, as Android does (also right after a start:
            // one that started the next screen and finished must not take events meant for no one any more).
            for (java.util.Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext(); ) {
                ActivityController<? extends Activity> c = it.next();
                if (c != stack.peek() && c != stack.peekLast() && c.get().isFinishing()) {
                    it.remove();
                    forResult.remove(c.get());
                    destroy(c.stop());
                }
            }
            while (stack.size() > 1 && top().isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Activity a = done.get();
                ShadowActivity.IntentForResult req = forResult.remove(a);
                destroy(done.pause().stop());
                if (req != null && req.requestCode >= 0) {
                    shadowOf(top()).receiveResult(req.intent, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
                if (!top().isFinishing()) {
                    stack.peek().restart().resume();
                }
            }
            if (ms > 0) {
                sleep();
            }
        } while (System.currentTimeMillis() < end);
    }

    /**
     * Robolectric keeps one receiver list for all contexts: a receiver object that two activities registered is
     * dropped for both when the first unregisters it, and the second one's unregister then throws (Android keeps
     * them per context).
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

    private void push(ShadowActivity.IntentForResult next) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(next.intent.getComponent().getClassName());
            stack.peek().pause();
            stack.push(Robolectric.buildActivity(cls, next.intent).setup());
            forResult.put(top(), next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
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

    private static void texts(View v, StringBuilder sb) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                texts(g.getChildAt(i), sb);
            }
        }
    }
}
