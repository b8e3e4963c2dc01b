package pda.cn.sto.sxz.manager;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.impl.RemoteControlImpl;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.ui.activity.home.PdaMainActivity;
import pda.cn.sto.sxz.ui.activity.user.PdaLoginActivity;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;

import standin.StandInServer;

import sto.android.app.StoScanConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Background work: the periodic task loop, the device status report, the remote control of the scan-data SDK;
 * the main menu tile list and the prepayment gate.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BackgroundJobsTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The 30-s loop that the main menu starts; its timers run on Rx's computation clock, driven here. */
    @Test
    public void periodicLoopRunsItsTasksOnTheirTicks() {
        // Android's date is today, as on a handheld (Robolectric's clock starts in 1970; "once a day" reads it).
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        int reports = StandInServer.received("face-sxz/device/info/update").size();
        ScreenDriver d = ScreenDriver.login();

        long clockSets = clockSets();
        clock.triggerActions(); // tick 0: every task
        assertTrue(d.until(() -> StandInServer.received("face-sxz/device/info/update").size() == reports + 1
                && SPUtils.getInstance(RuntimeEnvironment.getApplication()).getLong("sp_last_upload_device_info_time") > 0, 10000));
        assertTrue(d.until(() -> clockSets() > clockSets, 10000)); // time sync set the device clock from the server

        clock.advanceTimeBy(10, TimeUnit.MINUTES); // tick 20: device info again, but only once a day
        d.settle(1000);
        assertEquals(reports + 1, StandInServer.received("face-sxz/device/info/update").size());
    }

    /** Forced logout: a day on, the loop's account check gets the token-expired answer and the app returns to the login screen. */
    @Test
    public void expiredTokenLogsOut() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ScreenDriver d = ScreenDriver.login();
        StandInServer.later(TimeUnit.HOURS.toMillis(25)); // the token lasts 24 hours
        try {
            clock.triggerActions(); // tick 0: the account check asks the server
            assertTrue(d.texts(), d.until(() -> d.top() instanceof PdaLoginActivity, 15000));
        } finally {
            StandInServer.later(-TimeUnit.HOURS.toMillis(25));
        }
    }

    /** Requests to the device to set its clock (the scanner driver's system-setting broadcast). */
    private static long clockSets() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> StoScanConstant.SystemSetting.equals(i.getAction()) && i.hasExtra(StoScanConstant.setSystemTime)).count();
    }

    /** The ping time of the loop goes to the host of the pda.server setting (here the stand-in's 127.0.0.1). */
    @Test
    public void pingFollowsServerSetting() {
        assertNotEquals("-1", Helper.getPingTimeRt());
    }

    /** Screen off sends the device status report with the device serial and the user. */
    @Test
    public void screenOffReportsDeviceStatus() {
        int reports = StandInServer.received("WUTONGSCAN_MANAGEMENT_TIMER_RECORD").size();
        ScreenDriver d = ScreenDriver.login();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        assertTrue(d.until(() -> StandInServer.received("WUTONGSCAN_MANAGEMENT_TIMER_RECORD").size() > reports, 10000));
        String report = String.valueOf(StandInServer.received("WUTONGSCAN_MANAGEMENT_TIMER_RECORD").get(reports));
        assertTrue(report, report.contains("\"userCode\":\"10001\"") && report.contains("\"deviceId\":\"860000000000001\""));
    }

    /** A tile taken from the "other" list into the common list is kept for the role and shown by the main menu. */
    @Test
    public void editedTileListIsKeptForRole() {
        ScreenDriver d = ScreenDriver.login();
        ARouter.getInstance().build("/system/function/edit").navigation(d.top(), 1012); // as the main menu's tile
        d.settle(300);
        RecyclerView others = d.top().findViewById(R.id.rvUnCommon);
        String name = ((TextView) others.getChildAt(0).findViewById(R.id.tvScanItem)).getText().toString();
        others.getChildAt(0).performClick();
        d.click(R.id.tv_rightClickBtn);
        assertTrue(d.top() instanceof PdaMainActivity);
        String role = LoginUserManager.getInstance().getUser().getScanRole();
        List<MainPagerBean> tiles = MainPagerUtil.getMainPagerList(role);
        assertEquals(name, tiles.get(tiles.size() - 1).getScanName());
    }

    /** After a drag in the common list, a tap takes out the tapped tile. */
    @Test
    public void tapAfterDragTakesOutTappedTile() {
        ScreenDriver d = ScreenDriver.login();
        ARouter.getInstance().build("/system/function/edit").navigation(d.top(), 1012);
        d.settle(300);
        RecyclerView common = d.top().findViewById(R.id.rvCommon);
        BaseItemDraggableAdapter<?, ?> adp = (BaseItemDraggableAdapter<?, ?>) common.getAdapter();
        Object first = adp.getData().get(0);
        adp.onItemDragMoving(common.findViewHolderForAdapterPosition(0), common.findViewHolderForAdapterPosition(1));
        d.settle(300);
        common.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertFalse(adp.getData().contains(first));
    }

    /** The prepayment gate refuses an account without balance with the server's message, and lets a funded one scan. */
    @Test
    public void arrearsGateRefusesAccountWithoutBalance() {
        ScreenDriver d = ScreenDriver.login();
        String[] verdict = new String[2];
        AccountManager.getInstance().checkAccount(null, "310001", "10002", verdict(verdict, 0));
        AccountManager.getInstance().checkAccount(null, "310001", "10001", verdict(verdict, 1));
        assertTrue(d.until(() -> verdict[0] != null && verdict[1] != null, 10000));
        assertEquals("refused 预付款账户余额不足，请充值", verdict[0]);
        assertTrue(verdict[1].startsWith("allowed"));
    }

    private static AccountManager.CheckAccountCallback verdict(String[] out, int i) {
        return new AccountManager.CheckAccountCallback() {
            @Override
            public void onErrorShow(String errMsg) {
                out[i] = "refused " + errMsg;
            }

            @Override
            public void onSuccess(String result) {
                out[i] = "allowed " + result;
            }
        };
    }

    /** A remote "forbidScan" from the scan-data SDK stops scanning for 5 minutes (Robolectric's clock); "allowScan" lifts it. */
    @Test
    public void remoteForbidScanLastsFiveMinutes() {
        RemoteControlImpl control = new RemoteControlImpl();
        control.remoteControlHandle("forbidScan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(4));
        assertFalse(RemoteControlImpl.isCanScan());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        assertTrue(RemoteControlImpl.isCanScan());

        control.remoteControlHandle("forbidScan");
        control.remoteControlHandle("allowScan");
        assertTrue(RemoteControlImpl.isCanScan());
    }

    /** A second "forbidScan" starts the 5 minutes again; the first one's timer does not lift the block early. */
    @Test
    public void repeatedForbidScanRestartsFiveMinutes() {
        RemoteControlImpl control = new RemoteControlImpl();
        control.remoteControlHandle("forbidScan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        control.remoteControlHandle("forbidScan");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        assertFalse(RemoteControlImpl.isCanScan());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertTrue(RemoteControlImpl.isCanScan());
    }
}
