/*
 * Logs in, opens the return screen by its route, scans one waybill and uploads it.
 * ScanJobSteps.uploaded then waits up to 10 s for the server to hold that waybill with op code 411
 * and fails the test if it does not.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;

import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Return (op 411), opened by its route (no menu leads to it). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ReturnJobsTest {

    @Test
    public void returnScanIsUploaded() {
        ScreenDriver d = ScreenDriver.login();
        // route returns the activity it opened, which must be the return screen.
        assertTrue(d.route("/scan/return") instanceof PdaScanReturnActivity);
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);
        uploaded(d, "773000000001", "411");
    }
}
