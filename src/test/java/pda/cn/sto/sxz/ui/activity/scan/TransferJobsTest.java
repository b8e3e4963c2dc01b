/*
 * Drives four transfer-type scan screens through ScreenDriver, step by step as a user would: EMS
 * transfer from its tile, peer forwarding by its route, customs receipt from its tile and port
 * pickup by its route. Each test first checks the toast that refuses a wrong or early scan. It
 * then checks where the accepted scan landed: the newest adapter row's DetailDo on SDK-stored
 * screens, the CustomsReceive or SeaportReceive table on the others, and StandInServer's received
 * scans after an upload. The private helpers wrap waits of up to 5 s, taps followed by a 500 ms
 * settle, and table lookups.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.util.function.BooleanSupplier;

import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.engine.SeaportReceiveDbEngine;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;
import domain.DetailDo;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.scan.ems.ScanTransEmsActivity;
import pda.cn.sto.sxz.ui.activity.scan.ems.ScanTransTradeActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Transfer, customs and forwarding: EMS transfer type and scan, peer forwarding with peer company, customs receipt, port pickup. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TransferJobsTest {

    /**
     * On a timeout the failure message is the visible texts followed by the latest toast, so it
     * shows what the screen held instead of the awaited state.
     */
    private static void wait(ScreenDriver d, BooleanSupplier condition) {
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(condition, 5000));
    }

    /**
     * The 500 ms settle lets the screen that the tap opens or changes run before the next step
     * reads it.
     */
    private static void tap(ScreenDriver d, String text) {
        ScanJobSteps.tap(d, text);
        d.settle(500);
    }

    /**
     * Only the end of the toast is compared, so any mark in front of the message does not matter;
     * the whole toast becomes the failure message.
     */
    private static void toastEnds(String message) {
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith(message));
    }

    /** The newest row of an SDK-stored scan screen. */
    private static DetailDo firstRow(Activity a) {
        // Index 0 is read as the newest row. The cast holds only when the adapter holds
        // ScanDataEntity items, and an empty adapter throws here.
        return ((ScanDataEntity) ((BaseScanActivity) a).getAdp().getData().get(0)).detailDo;
    }

    /**
     * Going through 转邮 and then 转运到件 opens the arrival-plus-transfer screen; a scanned waybill
     * becomes a row with op 215 and unify flag arrive_trans.
     */
    @Test
    public void emsTransferWithArrivalFromTheTile() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "转邮");
        tap(d, "转运到件");
        Activity a = d.top();
        assertTrue(a instanceof ScanTransEmsActivity);
        assertTrue(d.texts().contains("到件转邮一体化"));
        d.scan("773000000901");
        // Storing happens after the scan call returns, so the test waits for the row count to
        // reach 1 before it reads the row.
        wait(d, () -> ((BaseScanActivity) a).getAdp().getData().size() == 1);
        assertEquals("773000000901", firstRow(a).getWaybillNo());
        assertEquals("215", firstRow(a).getOpCode());
        assertEquals("arrive_trans", firstRow(a).getOpUnifyFlag());
    }

    /**
     * Peer forwarding refuses a short number and needs a peer company; a row appears only after
     * both the STO waybill and the forwarding number are scanned.
     */
    @Test
    public void peerForwardingNeedsPeerCompanyAndNewNumber() {
        ScreenDriver d = ScreenDriver.login();
        // route returns the opened activity; the 700 ms settle gives the screen time to switch its
        // scanner on before the first scan.
        Activity a = d.route("/scan/trans/trade");
        d.settle(700);
        assertTrue(a instanceof ScanTransTradeActivity);
        a.findViewById(R.id.etStoWaybillNo).requestFocus(); // the user touches the field
        // With the STO field focused, "12345" is refused as not a valid STO number.
        d.scan("12345");
        toastEnds("请扫描正确的申通单号");
        tap(d, "同行：");
        wait(d, () -> d.texts().contains("合作品牌一"));
        tap(d, "合作品牌一");
        // Picking the company returns to the same activity instance rather than a new one.
        assertEquals(a, d.top());
        d.scan("773000000911");
        // The second scan is the forwarding number; the row then holds both numbers, op 216 and
        // the picked brand name.
        d.scan("1100000000012");
        wait(d, () -> ((BaseScanActivity) a).getAdp().getData().size() == 1);
        DetailDo row = firstRow(a);
        assertEquals("773000000911", row.getWaybillNo());
        assertEquals("216", row.getOpCode());
        assertEquals("1100000000012", row.getSendOnWaybillNo());
        assertEquals("合作品牌一", row.getSendOnBrandName());
    }

    /**
     * Customs receipt takes only numbers the toast calls 55 numbers: a 773 number is refused, a 55
     * number is stored and, after upload, sent with op q_g_l_j.
     */
    @Test
    public void customsReceiptTakesOnlyCustomsNumbersAndUploads() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "清关揽件");
        Activity a = d.top();
        assertTrue(a instanceof CustomsBillActivity);
        assertTrue(d.texts().contains("清关揽件"));
        d.scan("773000000921");
        toastEnds("只录入55单号");
        d.scan("550000000921");
        // The table is polled through customs() because storing is not done by the time scan
        // returns.
        wait(d, () -> customs("550000000921") != null);
        ScanJobSteps.click(d, R.id.ibUpLoad);
        wait(d, () -> !StandInServer.scans("550000000921").isEmpty());
        JsonObject sent = StandInServer.scans("550000000921").get(0);
        assertEquals("q_g_l_j", sent.get("opCode").getAsString());
    }

    /**
     * Port pickup refuses waybills until a plate is picked from 选择车辆; the plate is then shown on
     * the screen and stored with each later waybill.
     */
    @Test
    public void portPickupNeedsACarFromTheVehicleList() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = d.route("/scan/port");
        d.settle(700);
        d.scan("773000000931");
        toastEnds("请先选择车牌号");
        tap(d, "选择车辆");
        wait(d, () -> d.texts().contains("沪C24680"));
        tap(d, "沪C24680");
        assertEquals(a, d.top());
        assertEquals("沪C24680", ((TextView) a.findViewById(R.id.tv_rightClickBtn)).getText().toString());
        d.scan("773000000932");
        wait(d, () -> seaport("773000000932") != null);
        assertEquals("沪C24680", seaport("773000000932").getCarNo());
    }

    /**
     * Walks every stored CustomsReceive row and returns the first whose waybill number equals the
     * argument, or null if none does; equals is called on the argument, so a row with a null
     * number does not throw.
     */
    private static CustomsReceive customs(String waybillNo) {
        for (CustomsReceive c : DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class).loadAll()) {
            if (waybillNo.equals(c.getWaybillNo())) {
                return c;
            }
        }
        return null;
    }

    /**
     * Same lookup over the SeaportReceive table: first match by waybill number, null when none
     * matches.
     */
    private static SeaportReceive seaport(String waybillNo) {
        for (SeaportReceive s : DbEngineUtils.getScanDbEngine(SeaportReceiveDbEngine.class).loadAll()) {
            if (waybillNo.equals(s.getWaybillNo())) {
                return s;
            }
        }
        return null;
    }
}
