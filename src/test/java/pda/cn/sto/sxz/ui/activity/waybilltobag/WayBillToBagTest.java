/*
 * Bags a range of waybills into one bag on a handheld with a UHF reader, then checks what the
 * server received. The bag number is scanned into the focused bag field and the reader's tag is
 * read. The first and last waybills are scanned next, and the app resolves the three waybills
 * between them. After the confirm dialog, each waybill must reach StandInServer as a bagging scan,
 * and the server's RFID query must show the tag bound to the bag.
 */
package pda.cn.sto.sxz.ui.activity.waybilltobag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import standin.StandInServer;

import com.google.gson.JsonObject;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Warehouse batch bagging on a handheld with a UHF reader. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WayBillToBagTest {

    /**
     * The tag read by the reader; it must appear on screen and in the server's binding.
     */
    private static final String TAG1 = "E28011700000020A1B2C3D01";

    /** Area, bag, tag read by the reader, first and last waybill → checked, confirmed, bagged with the tag. */
    @Test
    public void waybillRangeBaggedWithTag() throws Exception {
        // The device is set up before the login starts any screen.
        ScreenDriver.rfidDevice();
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("仓批量装包");
        assertTrue(d.until(() -> d.top() instanceof WayBillToBagActivity, 3000));
        d.focus(R.id.et_BagNo);
        d.scan("9000000001001");
        d.rfid(TAG1);
        assertTrue(d.until(() -> d.texts().contains(TAG1), 3000));
        d.scan("773000000101");
        d.scan("773000000103");
        // Scanning 773000000101 and 773000000103 covers three waybills, which the dialog reports
        // as baggable.
        assertTrue(d.until(() -> d.dialog() != null && d.texts().contains("其余3件可正常装包"), 5000));
        d.click(R.id.tv_sure);
        assertTrue(d.until(() -> ScreenDriver.toast().equals("✔ 数据已于后台上传中"), 3000));
        for (String no : new String[]{"773000000101", "773000000102", "773000000103"}) {
            // Uploads run in the background, so each waybill is polled separately; its first
            // record must carry opCode 221 and the bag number.
            assertTrue(no, d.until(() -> !StandInServer.scans(no).isEmpty(), 5000));
            JsonObject bagged = StandInServer.scans(no).get(0);
            assertEquals("221", bagged.get("opCode").getAsString());
            assertEquals("9000000001001", bagged.get("containerNo").getAsString());
        }
        // The server's binding query result is also the message when the assertion fails.
        String rfid = api.Api.fuzzyQueryRFIDScanData(0, 10, "", "", "BIND", "", "", "");
        assertTrue(rfid, rfid.contains("\"rfid\":\"" + TAG1 + "\"") && rfid.contains("\"packageNo\":\"9000000001001\""));
    }
}
