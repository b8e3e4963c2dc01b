package pda.cn.sto.sxz.ui.activity.scan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectNextStationActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectRoutingActivity;
import pda.cn.sto.sxz.ui.activity.scan.bag.BagToArriveActivity;

import static org.junit.Assert.assertTrue;

/**
 * Send and arrival screens beside network send/arrival. User 10001 has neither bit 4/5 (send chooser,
 * collect+send, arrive+send) nor scan role 3 (air): for it those screens are opened by their routes (10005 and 40001 reach them from the menu).
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class SendArriveJobsTest {

    private static ScreenDriver login() {
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        return d;
    }

    /** Center user 20001 (scan role 2). */
    private static ScreenDriver center() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.settle(2000);
        return d;
    }

    private static int rows(ScreenDriver d) {
        return ((BaseScanActivity) d.top()).getAdp().getData().size();
    }

    private static void scanIn(ScreenDriver d, String waybillNo) {
        d.scan(waybillNo);
        assertTrue(ScreenDriver.toast() + "\n" + d.texts(), d.until(() -> rows(d) == 1, 5000));
    }

    /** By its route: without bit 4 collect+send shows the code's hint; 发件 opens network send. */
    @Test
    public void sendTypeChooser() {
        ScreenDriver d = login();
        d.route("/select/send");
        d.tap("揽发");
        assertTrue(d.dialog() != null && d.texts().contains(d.top().getString(R.string.pda_scan_control_dialog_hint)));
        d.tap("确定");
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
    }

    /** Tile 发件 of a center user opens center send; a scanned stop code sets the next stop, then waybills go in. */
    @Test
    public void centerSendFromMenu() {
        ScreenDriver d = center();
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof CenterSendActivity, 3000));
        d.settle(700);
        d.scan("773000000041");
        assertTrue(ScreenDriver.toast().contains("请选择下一站"));
        d.scan("310001");
        assertTrue(d.until(() -> d.texts().contains("上海浦东网点"), 5000));
        scanIn(d, "773000000041");
        d.click(R.id.ibUpLoad);
        ScanJobSteps.uploaded(d, "773000000041", "210");
    }

    /** By its route (role 3): route send; the route comes from the route picker, then waybills go in. */
    @Test
    public void airRouteSend() {
        ScreenDriver d = login();
        d.route("/scan/air/send/select");
        d.tap("按路由发件");
        assertTrue(d.until(() -> d.top() instanceof AirSendActivity, 3000));
        d.settle(700);
        d.scan("773000000042");
        assertTrue(ScreenDriver.toast().contains("请选择路由号"));
        d.click(R.id.llRouting);
        assertTrue(d.until(() -> d.top() instanceof SelectRoutingActivity && d.texts().contains("R311310"), 5000));
        d.tap("R311310");
        assertTrue(d.until(() -> d.top() instanceof AirSendActivity, 3000));
        scanIn(d, "773000000042");
    }

    /** By its route (bit 4): the pickup clerk is the user at first; a next station is needed before waybills. */
    @Test
    public void collectAndSend() {
        ScreenDriver d = login();
        d.route("/scan/collectSend");
        d.scan("773000000043");
        assertTrue(ScreenDriver.toast().contains("请选择下一站"));
        d.scan("310000");
        assertTrue(d.until(() -> d.texts().contains("上海转运中心"), 5000));
        scanIn(d, "773000000043");
    }

    /** By its route (bit 5): arrive + send takes next station and waybills as network send does, op 210. */
    @Test
    public void arriveAndSend() {
        ScreenDriver d = login();
        d.route("/scan/arriveSend");
        assertTrue(d.top() instanceof ArriveSendActivity);
        d.scan("310000");
        assertTrue(d.until(() -> d.texts().contains("上海转运中心"), 5000));
        scanIn(d, "773000000044");
        d.click(R.id.ibUpLoad);
        ScanJobSteps.uploaded(d, "773000000044", "210");
    }

    /** On network send the next-station row opens the station list; the chosen one is shown. */
    @Test
    public void pickNextStation() {
        ScreenDriver d = login();
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
        d.click(R.id.llRouting);
        assertTrue(d.until(() -> d.top() instanceof SelectNextStationActivity && d.texts().contains("上海转运中心"), 5000));
        d.tap("上海转运中心");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity && d.texts().contains("上海转运中心"), 3000));
    }

    /** Tile 到件 of a center user opens center arrival; a waybill goes in. */
    @Test
    public void centerArrivalFromMenu() {
        ScreenDriver d = center();
        d.tap("到件");
        assertTrue(d.until(() -> d.top() instanceof CenterArriveActivity, 3000));
        d.settle(700);
        scanIn(d, "773000000045");
    }

    /** By its route (role 3): a scanned station code sets the previous station, then waybills go in. */
    @Test
    public void airArrival() {
        ScreenDriver d = login();
        d.route("/scan/air/arrive");
        d.scan("310000");
        assertTrue(d.until(() -> d.texts().contains("上海转运中心"), 5000));
        scanIn(d, "773000000046");
    }

    /** Air user 40001 (scan role 3): the previous-station row opens 选择上一站 with its first page; the chosen one is shown. */
    @Test
    public void airArrivalPicksPreviousStation() {
        ScreenDriver d = ScreenDriver.login("310000", "40001", "air1");
        d.settle(2000);
        d.tap("到件");
        assertTrue(d.until(() -> d.top() instanceof AirArriveActivity, 3000));
        d.click(R.id.llRouting);
        assertTrue(d.until(() -> d.top() instanceof SelectNextStationActivity && d.texts().contains("南京转运中心"), 5000));
        d.tap("南京转运中心");
        assertTrue(d.until(() -> d.top() instanceof AirArriveActivity && d.texts().contains("南京转运中心"), 3000));
    }

    /** 到件 then 到包 (bit 7) opens bag-to-arrival; a bag number goes in. */
    @Test
    public void bagToArrivalFromMenu() {
        ScreenDriver d = login();
        d.tap("到件");
        d.tap("到包");
        assertTrue(d.until(() -> d.top() instanceof BagToArriveActivity, 3000));
        d.settle(700);
        scanIn(d, "9000000001001");
    }
}
