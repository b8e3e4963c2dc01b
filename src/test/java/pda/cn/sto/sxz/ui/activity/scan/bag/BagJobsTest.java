/*
 * Exercises the bag screens through ScreenDriver: choosing a build mode, building a bag from a
 * label, the per-bag count limit, a declined bag change, RFID bags, bag seal, bag send, bag
 * arrival and electronic bag tags. Results are read from three places: the BagPack table for
 * build-bag screens, the newest adapter row's DetailDo for seal, send and arrival, and RfidDataSdk
 * bindings for tags. Some tests write an SP_PdaUtil switch before opening a screen, so the screen
 * already sees the switch when it starts. The helpers wrap table lookups, waits of up to 5 s, and
 * taps or route openings each followed by a settle.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.List;

import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;
import com.jaldavo.common.utils.SPUtils;
import pda.cn.sto.sxz.R;
import domain.DetailDo;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectBagNameListActivity;
import pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Bags: choose mode, build bag (label → destination, count limit, RFID), bag seal, send, arrive, electronic bag tag. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BagJobsTest {
    /** A 23-character bag label: bag number, destination org 320000, control code. */
    private static final String LABEL = "9000000001001" + "320000" + "6900";

    /** The stored bag record of this waybill, or null. */
    private static BagPack bag(String waybillNo) {
        // Linear scan over every stored bag record; the first record whose waybill number equals
        // the argument wins.
        for (BagPack b : DbEngineUtils.getScanDbEngine(BagPackDbEngine.class).loadAll()) {
            if (waybillNo.equals(b.getWaybillNo())) {
                return b;
            }
        }
        // Null means the waybill was not stored, which the limit test asserts for a refused
        // waybill.
        return null;
    }

    /** The bag number bound to this RFID tag through the RFID SDK, or null. */
    private static String boundBag(String rfid) {
        // Queries bindings under user 10001 with type BIND; the remaining arguments are passed
        // exactly as shown.
        List<QueryRfidEntity> l = RfidDataSdk.query("10001", "", "BIND", "1,2,3", 0L, 1000L, "", "");
        // A null result is treated as an empty list, so the helper returns null instead of
        // throwing while the binding is still missing.
        for (QueryRfidEntity e : l == null ? java.util.Collections.<QueryRfidEntity>emptyList() : l) {
            if (rfid.equals(e.rfid)) {
                return e.packageNo;
            }
        }
        return null;
    }

    /**
     * Valid only while the activity is a BaseScanActivity; the count is the number of adapter
     * rows.
     */
    private static int rows(Activity a) {
        return ((BaseScanActivity) a).getAdp().getData().size();
    }

    /** The newest row of a screen whose scans the scan-data SDK stores. */
    private static DetailDo firstRow(Activity a) {
        return ((ScanDataEntity) ((BaseScanActivity) a).getAdp().getData().get(0)).detailDo;
    }

    /**
     * The cast to TextView also covers EditText fields such as etBagNum, since EditText extends
     * TextView.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs the app until the condition holds (up to 5 s); fails with the screen's texts. */
    private static void wait(ScreenDriver d, java.util.function.BooleanSupplier condition) {
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(condition, 5000));
    }

    private static void tap(ScreenDriver d, String text) {
        ScanJobSteps.tap(d, text);
        // The 500 ms settle lets the screen opened or changed by the tap run before the next step.
        d.settle(500);
    }

    /** Opens a route; the screen switches its scanner on a moment later. */
    private static Activity open(ScreenDriver d, String path) {
        d.route(path);
        // The 700 ms settle covers the delay before the screen switches its scanner on.
        d.settle(700);
        return d.top();
    }

    /**
     * From the tile, 普通建包 opens BuildBagActivity. A waybill before a label is refused; the
     * 23-character label fills the bag number and destination; the next waybill is stored under
     * that bag with op 221.
     */
    @Test
    public void buildBagFromTileTakesLabelDestinationAndWaybills() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "建包");
        tap(d, "普通建包");
        assertTrue(d.top() instanceof BuildBagActivity);
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("请输入正确的包号"));
        d.scan(LABEL);
        Activity a = d.top();
        // From LABEL, the first 13 characters become the bag number and org 320000 shows as
        // 南京转运中心.
        assertEquals("9000000001001", text(a, R.id.etBagNum));
        assertEquals("南京转运中心", text(a, R.id.tvBagDestination));
        d.scan("773000000101");
        wait(d, () -> bag("773000000101") != null);
        BagPack bag = bag("773000000101");
        assertEquals("9000000001001", bag.getContainerNo());
        assertEquals("南京转运中心", bag.getBagDesName());
        assertEquals("221", bag.getOpCode());
        tap(d, "去封签"); // the toolbar's right-hand text opens the bag seal of this bag
        assertTrue(d.top() instanceof BagSealActivity);
        assertEquals("9000000001001", text(d.top(), R.id.etBagNum));
    }

    /**
     * With the limit switch set to 1, the first waybill is stored, the second raises the 已达装包上限值
     * dialog, and the second waybill is never stored.
     */
    @Test
    public void bagCountLimitRefusesTheWaybillPastTheLimit() {
        ScreenDriver d = ScreenDriver.login();
        // Written before the route opens so the screen reads the limit when it starts.
        SPUtils.getInstance(RuntimeEnvironment.getApplication(), "SP_PdaUtil").put("bag_scan_count_switch_cargo", 1);
        open(d, "/scan/bag/load/byDestination");
        d.scan(LABEL);
        d.scan("773000000201");
        wait(d, () -> bag("773000000201") != null);
        d.scan("773000000202");
        wait(d, () -> d.dialog() != null && d.texts().contains("已达装包上限值，请切换包号"));
        assertEquals(null, bag("773000000202"));
    }

    /** With the new interaction a second bag label asks first; answered 否, the bag in use stays and takes the next waybill. */
    @Test
    public void declinedBagChangeKeepsTheBag() {
        ScreenDriver d = ScreenDriver.login();
        // The new-interaction switch makes a second label raise a question instead of replacing
        // the bag at once.
        SPUtils.getInstance(RuntimeEnvironment.getApplication(), "SP_PdaUtil").put("scan_use_new_interaction_switch", true);
        Activity a = open(d, "/scan/bag/load/byDestination");
        d.scan(LABEL);
        wait(d, () -> "9000000001001".equals(text(a, R.id.etBagNum)));
        // Same destination and control code as LABEL, but bag number 9000000002001, so only the
        // bag number differs.
        d.scan("9000000002001" + "320000" + "6900");
        wait(d, () -> d.dialog() != null && d.texts().contains("9000000002001"));
        // Answering 否 leaves 9000000001001 in the bag field, and the next waybill is stored under
        // it.
        tap(d, "否");
        assertEquals("9000000001001", text(a, R.id.etBagNum));
        d.scan("773000000101");
        wait(d, () -> bag("773000000101") != null);
        assertEquals("9000000001001", bag("773000000101").getContainerNo());
    }

    /**
     * In the RFID build mode, a waybill after the label but before a tag is refused. A scanned tag
     * fills et_rfid and is bound to the bag in the RFID SDK; only then are waybills stored.
     */
    @Test
    public void rfidBagNeedsATagBeforeWaybills() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "建包");
        tap(d, "环保袋建包");
        d.scan(LABEL);
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast().endsWith("请扫描正确的RFID"));
        d.scan("E2801160600002084D5C1A2B");
        assertEquals("E2801160600002084D5C1A2B", text(d.top(), R.id.et_rfid));
        // The binding is polled through RfidDataSdk because it is not in place when the scan
        // returns.
        wait(d, () -> "9000000001001".equals(boundBag("E2801160600002084D5C1A2B")));
        d.scan("773000000301");
        wait(d, () -> bag("773000000301") != null);
    }

    /**
     * The bag seal screen refuses a waybill as a bag number and CF12345678 as a seal, then takes
     * the label's bag number and the 10-digit seal 1234567890. The row holds the bag number as
     * waybill, the seal and op 222.
     */
    @Test
    public void bagSealTakesBagThenTenDigitSeal() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = open(d, "/data/bagSeal");
        assertTrue(a instanceof BagSealActivity);
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("请输入包号"));
        d.scan(LABEL);
        assertEquals("9000000001001", text(a, R.id.etBagNum));
        d.scan("CF12345678");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("请输入包封签号"));
        d.scan("1234567890");
        wait(d, () -> rows(a) == 1);
        assertEquals("9000000001001", firstRow(a).getWaybillNo());
        assertEquals("1234567890", firstRow(a).getLeadSealingNo());
        assertEquals("222", firstRow(a).getOpCode());
    }

    /**
     * Bag send refuses bags until route R310320 is picked. The route fills the station 南京转运中心, and
     * each bag row carries the route, next org 320000 and op 310.
     */
    @Test
    public void sendBagNeedsARouteThenTakesBags() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = open(d, "/scan/bag/send");
        d.scan("9000000001001");
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("路由号未填写"));
        ScanJobSteps.click(d, R.id.llSelectRouter);
        wait(d, () -> d.texts().contains("R310320"));
        tap(d, "R310320");
        assertEquals(a, d.top());
        assertEquals("南京转运中心", text(a, R.id.tvStation));
        d.scan("9000000001001");
        wait(d, () -> rows(a) == 1);
        assertEquals("9000000001001", firstRow(a).getWaybillNo());
        assertEquals("R310320", firstRow(a).getRouteCode());
        assertEquals("320000", firstRow(a).getNextOrgCode());
        assertEquals("310", firstRow(a).getOpCode());
    }

    /**
     * Bag arrival stores the scanned bag number as the row's waybill with op 330, with no prior
     * selection needed.
     */
    @Test
    public void arriveBagStoresBagNumbers() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = open(d, "/scan/bag/arrive");
        d.scan("9000000001001");
        wait(d, () -> rows(a) == 1);
        assertEquals("9000000001001", firstRow(a).getWaybillNo());
        assertEquals("330", firstRow(a).getOpCode());
    }

    /**
     * The electronic tag screen needs a first segment code before its bag-name list; 320 is typed
     * straight into etFirstNum. The picked name shows on the screen. Scanning a tag code then
     * leads to BuildBagActivity with a new bag number bound to the tag's RFID part.
     */
    @Test
    public void electronicBagTagIsPrintedBoundAndOpensBuildBag() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = open(d, "/scan/bag/electronic");
        assertTrue(a instanceof ElectronicBagActivity);
        ScanJobSteps.click(d, R.id.btnChoose);
        assertTrue(ScreenDriver.toast().endsWith("请先输入首段码"));
        ((EditText) a.findViewById(R.id.etFirstNum)).setText("320");
        ScanJobSteps.click(d, R.id.btnChoose);
        assertTrue(d.top() instanceof SelectBagNameListActivity);
        wait(d, () -> d.texts().contains("上海-南京"));
        tap(d, "上海-南京 - 南京转运中心");
        assertEquals(a, d.top());
        assertEquals("上海-南京", text(a, R.id.tvBagName));
        // tag code: 12 hex of the MAC, 16 of the RFID
        d.scan("AABBCCDDEEFF" + "E280116060000208");
        wait(d, () -> d.top() instanceof BuildBagActivity);
        String bagNo = text(d.top(), R.id.etBagNum);
        // The generated bag number is checked only by form: 13 characters starting with 90.
        assertTrue(bagNo, bagNo.startsWith("90") && bagNo.length() == 13);
        assertEquals(bagNo, boundBag("E280116060000208"));
        assertEquals("南京转运中心", text(d.top(), R.id.tvBagDestination));
        // the print's looper thread ends once its dialog is gone
        wait(d, () -> Thread.getAllStackTraces().values().stream().noneMatch(s -> java.util.Arrays.toString(s).contains("ElectronicBagActivity")));
    }
}
