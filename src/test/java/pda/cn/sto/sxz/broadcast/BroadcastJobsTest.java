package pda.cn.sto.sxz.broadcast;

import android.content.Intent;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowSettings;

import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.user.PdaLoginActivity;

import static org.junit.Assert.assertTrue;

/**
 * System broadcasts the app answers: boot and the kill broadcast.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BroadcastJobsTest {

    /** After boot the app opens itself (launcher, then login) when it may draw over other apps. */
    @Test
    public void bootOpensTheApp() {
        ScreenDriver d = ScreenDriver.login();
        ShadowSettings.setCanDrawOverlays(true);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(d.until(() -> d.top() instanceof PdaLoginActivity, 5000));
    }

    /** The kill broadcast closes every screen and ends the process. */
    @Test
    public void killBroadcastEndsTheApp() {
        ScreenDriver d = ScreenDriver.login();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jaldavo.pda.sxz.kill"));
        assertTrue(d.until(() -> d.top().isFinishing() && ShadowProcess.wasKilled(Process.myPid()), 3000));
    }
}
