package pda.cn.sto.sxz.ui.activity.scan;

import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Collect, send and arrival, reached from the main menu as a user reaches them.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class ScanJobsTest {

    private static ScreenDriver login() {
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        return d;
    }

    private static int rows(ScreenDriver d) {
        return ((BaseScanActivity) d.top()).getAdp().getData().size();
    }

    /** Tile 揽件, type 揽件, a scanned waybill is stored in the collect table and uploaded. */
    @Test
    public void collectFromMenuStoresAndUploads() {
        ScreenDriver d = login();
        d.tap("揽件");
        d.settle(600);
        d.tap("揽件");
        assertTrue(d.top() instanceof PdaScanCollectActivity);
        d.scan("773000000021");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertTrue(DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).contains("120", "773000000021", 0));
        d.click(R.id.ibUpLoad);
        assertTrue(d.until(() -> !StandInServer.scans("773000000021").isEmpty(), 10000));
    }

    /** Send needs a next station first; a 6-digit code picks it, then waybills go in with op 210. */
    @Test
    public void netSendAsksForNextStationThenScans() {
        ScreenDriver d = login();
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof BaseScanNetSendActivity, 3000));
        d.scan("773000000022");
        assertTrue(ScreenDriver.toast().contains("请选择下一站"));
        assertEquals(0, rows(d));
        d.scan("310000");
        assertTrue(d.until(() -> d.texts().contains("上海转运中心"), 5000));
        d.scan("773000000022");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        d.click(R.id.ibUpLoad);
        assertTrue(d.until(() -> !StandInServer.scans("773000000022").isEmpty(), 10000));
        assertEquals("210", StandInServer.scans("773000000022").get(0).get("opCode").getAsString());
    }

    /** Tile 到件 (arrival chooser when the user has bit 7), 到件 opens network arrival; a waybill goes in with op 520. */
    @Test
    public void netArrivalFromMenu() {
        ScreenDriver d = login();
        d.tap("到件");
        if (d.top() instanceof pda.cn.sto.sxz.ui.activity.data.SelectScanArriveTypeActivity) {
            d.settle(600);
            d.tap("到件");
        }
        assertTrue(d.top().toString(), d.until(() -> d.top() instanceof NetArriveActivity, 3000));
        d.scan("773000000023");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertEquals("1", ((android.widget.TextView) d.top().findViewById(R.id.tv_rightBtn)).getText().toString());
    }
}
