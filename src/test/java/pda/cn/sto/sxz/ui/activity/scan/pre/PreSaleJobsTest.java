package pda.cn.sto.sxz.ui.activity.scan.pre;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Pre-sale goods (op 440 in / 450 out), opened by its route: inbound, outbound and the must-out count. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class PreSaleJobsTest {

    private static ScreenDriver open(int typeButton) {
        ScreenDriver d = ScreenDriver.login();
        d.route("/select/preWayBillNo");
        d.click(typeButton);
        return d;
    }

    /** Inbound needs a ground number, picked from the list; the waiting list shows the server's waybills. */
    @Test
    public void inboundWithPickedGroundNumberIsUploaded() {
        ScreenDriver d = open(R.id.btnInScan);
        assertTrue(d.top() instanceof ScanPreInActivity);
        d.scan("773000000001");
        assertEquals("✖ 请输入场地编号", ScreenDriver.toast());
        d.click(R.id.tvSelectGroundNo);
        d.tap("区域B");
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);
        assertTrue(d.texts().contains("区域B"));
        uploaded(d, "773000000001", "440");

        d.click(R.id.llInNumber);
        assertTrue(d.until(() -> d.top() instanceof WaitInListActivity && d.texts().contains("773000000003"), 3000));
    }

    /** Outbound shows the must-out count; the out type is picked from the list and goes with the scan. */
    @Test
    public void outboundCountsDownMustOut() {
        ScreenDriver d = open(R.id.btnOutScan);
        assertTrue(d.until(() -> d.texts().contains("必出库：2"), 3000));
        d.click(R.id.llOutType);
        d.tap("中心调拨");
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        assertTrue(d.texts().contains("中心调拨"));
        d.click(R.id.llOutNumber);
        assertTrue(d.top() instanceof WaitOutListActivity);
    }

    /** A must-out waybill scanned out and uploaded leaves the server's count and its must-out list (due by the next send batch). */
    @Test
    public void uploadedOutboundLeavesMustOut() {
        ScreenDriver d = open(R.id.btnOutScan);
        assertTrue(d.until(() -> d.texts().contains("必出库：2"), 3000));
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("必出库：1"), 3000));
        d.click(R.id.ibUpLoad);
        uploaded(d, "773000000001", "450");
        d.settle(6000); // the next poll of the count
        assertTrue(d.texts(), d.texts().contains("必出库：1"));
        d.click(R.id.llOutNumber);
        assertTrue(d.until(() -> d.top() instanceof WaitOutListActivity && d.texts().contains("必出库（2）"), 5000));
        assertTrue(d.texts().contains("773000000002") && d.texts().contains("773000000005") && !d.texts().contains("773000000001"));
    }
}
