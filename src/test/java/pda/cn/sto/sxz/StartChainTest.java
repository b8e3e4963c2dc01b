/*
 * Walks the app's start chain in a Robolectric test with a paused main looper: launcher, login,
 * base data update, then the main menu. The launch helper builds the launcher from an intent with
 * login extras, and next polls the application for the intent of the next started activity. The
 * open helper then builds the activity that intent names. Between polls, idle runs the main looper
 * and sleeps so network replies can be posted. The scan login test instead uses ScreenDriver,
 * which keeps its own activity stack and clock.
 */
package pda.cn.sto.sxz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.ui.activity.data.PdaBaseDataUpDateActivity;
import pda.cn.sto.sxz.ui.activity.home.PdaLauncherActivity;
import pda.cn.sto.sxz.ui.activity.home.PdaMainActivity;
import pda.cn.sto.sxz.ui.activity.user.PdaLoginActivity;
import pda.cn.sto.sxz.utils.MainPagerUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start chain against the stand-in server: launcher → login → base data → main menu.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartChainTest {

    @Test
    public void seededUserLogsInAndSeesRoleTiles() {
        PdaLoginActivity login = launch("310001", "10001", "123456");
        login.findViewById(R.id.btnLogin).performClick();

        // After the login click the app starts the base data screen first, and that screen then
        // starts the main menu.
        Activity update = open(next(15000));
        assertTrue(update instanceof PdaBaseDataUpDateActivity);
        Activity main = open(next(15000));
        assertTrue(main instanceof PdaMainActivity);
        // Base data must have filled the org site table before the main menu opens.
        assertTrue(DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class).getCount() > 0);

        String role = LoginUserManager.getInstance().getUser().getScanRole();
        List<String> expected = new ArrayList<>();
        for (MainPagerBean bean : MainPagerUtil.getMainPagerList(role)) {
            expected.add(bean.getScanName());
        }
        RecyclerView rvScan = main.findViewById(R.id.rvScan);
        // Lets the RecyclerView lay out its rows before the children are read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < rvScan.getChildCount(); i++) {
            shown.add(((TextView) rvScan.getChildAt(i).findViewById(R.id.tvScanItem)).getText().toString());
        }
        assertFalse(shown.isEmpty());
        // The RecyclerView creates only the rows that fit on screen, so the shown tiles must match
        // the first entries of the role's list, in order.
        assertEquals(expected.subList(0, shown.size()), shown);
        assertTrue(shown.contains("揽件"));
    }

    @Test
    public void refusedLoginShowsServerMessage() {
        PdaLoginActivity login = launch("310001", "10001", "wrong");
        login.findViewById(R.id.btnLogin).performClick();

        // Polls for up to 10 s, idling between checks, until the server's refusal text shows up as
        // a toast.
        long end = System.currentTimeMillis() + 10000;
        while (!String.valueOf(ShadowToast.getTextOfLatestToast()).contains("密码错误") && System.currentTimeMillis() < end) {
            idle();
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("密码错误"));
        // No screen may start after a refused login.
        assertNull(next(500));
        assertFalse(login.isFinishing());
    }

    @Test
    public void emptyPasswordWarnsWithoutRequest() {
        // A null password extra leaves the password field empty.
        PdaLoginActivity login = launch("310001", "10001", null);
        login.findViewById(R.id.btnLogin).performClick();

        // The warning is checked straight after the click without idling, so it must be raised
        // during the click itself.
        assertEquals("! 请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(next(1000));
        // No user may be stored when no request was made.
        assertNull(LoginUserManager.getInstance().getUser());
        assertFalse(login.isFinishing());
    }

    /** 扫码登录 after 切换用户: a worker who logged in on this device before scans his code and gets in, and stays. */
    @Test
    public void scanLoginAfterChangeOfUser() {
        ScreenDriver d = ScreenDriver.login();
        // Back on the main menu, followed by confirming the dialog, returns to the login screen.
        d.key(KeyEvent.KEYCODE_BACK);
        d.tap("确定");
        assertTrue(d.until(() -> d.top() instanceof PdaLoginActivity, 5000));
        // Switches the login screen to scanning the worker's code.
        d.click(R.id.rbScanUserLogin);
        d.scan("10001");
        assertTrue(d.until(() -> d.top() instanceof PdaMainActivity, 20000));
        // Runs the app 3 s longer to catch a screen that would leave the main menu after reaching
        // it.
        d.settle(3000);
        assertTrue(d.top() instanceof PdaMainActivity);
        assertEquals("10001", LoginUserManager.getInstance().getUser().getCode());
    }

    /** The launcher as an outside caller starts it, then the login screen it forwards to. */
    private PdaLoginActivity launch(String netCode, String userCode, String userPwd) {
        // The extras carry the credentials the launcher passes on to login.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdaLauncherActivity.class)
                .putExtra("netCode", netCode).putExtra("userCode", userCode).putExtra("userPwd", userPwd);
        Activity launcher = Robolectric.buildActivity(PdaLauncherActivity.class, intent).setup().get();
        // The launcher finishes itself during setup once it has started the login screen.
        assertTrue(launcher.isFinishing());
        Activity login = open(next(2000));
        assertTrue(login instanceof PdaLoginActivity);
        return (PdaLoginActivity) login;
    }

    /** The next activity that the app started, waiting while network replies come in. */
    private static Intent next(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The do-while runs at least one idle and one check even when ms is 0.
        do {
            idle();
            // Each call takes the started intent off the queue, so the next call returns the
            // following one.
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) {
                return intent;
            }
        } while (System.currentTimeMillis() < end);
        return null;
    }

    /**
     * Fails at once on a null intent, then loads the class named in its component and takes it
     * through setup.
     */
    private static Activity open(Intent intent) {
        assertNotNull(intent);
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        try {
            // Sleeping in real time lets background replies arrive before the next idle.
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
