/*
 * Drives the car screens through ScreenDriver: the car operation menu, loading by task number or
 * plate, the air chooser into load by route, collect plus load, lock and unlock with seals,
 * unloading with a picked warehouse and platform, and the worker and express-type pickers. Loading
 * results are read from the CarLoad table. Lock, unlock and unload are counted through ScanDataSdk
 * by op code, and the two pickers are checked through the finishing activity's result intent. Some
 * state is set before a screen opens: setBit rewrites the stored user config, and the warehouse
 * drop-down is reached through Robolectric's shadow of the application.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import domain.DetailDo;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.bean.UserConfigBean;
import pda.cn.sto.sxz.ui.activity.data.SelectBalconyActivity;
import pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Cars: operation menu, load by destination (task or plate), air chooser, load by route, collect + load, lock, unlock, unload with platform, workers, express type. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class CarJobsTest {
    /**
     * An 11-digit value that the task-number screens accept, where "12345" is refused.
     */
    private static final String TASK = "51234567890";

    /**
     * On a timeout the failure message is the visible texts followed by the latest toast.
     */
    private static void wait(ScreenDriver d, BooleanSupplier condition) {
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(condition, 5000));
    }

    private static void tap(ScreenDriver d, String text) {
        ScanJobSteps.tap(d, text);
        d.settle(500);
    }

    /**
     * The 700 ms settle covers the delay before the opened screen switches its scanner on; the
     * returned activity is the one on top after it.
     */
    private static Activity open(ScreenDriver d, String path) {
        d.route(path);
        d.settle(700);
        return d.top();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Only the end of the toast is compared, so any mark before the message is ignored.
     */
    private static void toastEnds(String message) {
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith(message));
    }

    /**
     * Linear scan of all stored CarLoad rows; returns the first match by waybill number, or null
     * while nothing is stored.
     */
    private static CarLoad load(String waybillNo) {
        for (CarLoad c : DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class).loadAll()) {
            if (waybillNo.equals(c.getWaybillNo())) {
                return c;
            }
        }
        return null;
    }

    /** Types a plate on the plate keyboard and commits it. */
    private static void plate(ScreenDriver d, String province, String rest) {
        // The province key and 提交 are tapped with a settle, while single characters use d.tap
        // without one. Each character in rest must appear as a key's text.
        tap(d, province);
        for (char c : rest.toCharArray()) {
            d.tap(String.valueOf(c));
        }
        tap(d, "提交");
    }

    /** The user's config bits as the config centre sends them, with one more bit set. */
    private static void setBit(int location) {
        // Reads the config JSON stored under user 10001 and parses it into a UserConfigBean.
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication(), "SP_User_Config");
        UserConfigBean bean = GsonUtils.fromJson(sp.getString("10001"), UserConfigBean.class);
        // Bits are counted from 1 and land in the first long of configList: location 31 gives 1L
        // << 30 = 1073741824, and location 1 gives bit 0. Because the shift is on a long,
        // locations up to 64 fit, and bits already set are kept by the OR.
        bean.configList.set(0, bean.configList.get(0) | 1L << (location - 1));
        // Written back before the test opens the menu, so later screens read the added bit.
        sp.put("10001", GsonUtils.toJson(bean));
    }

    /** Taps the row of the open drop-down (warehouse list) that shows this text. */
    private static void tapPopup(ScreenDriver d, String text) {
        // Takes the latest popup that Robolectric has recorded for the application; the assertion
        // makes a missing drop-down fail here rather than inside find.
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(p);
        View v = find(p.getContentView(), text);
        assertNotNull(text, v);
        v.performClick();
        d.settle(500);
    }

    /**
     * Depth-first search, checking the view itself first and then the children in index order. It
     * returns the first TextView whose text equals the argument exactly, or null if none matches.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /**
     * Reached through 车辆操作 and 装车发件(任务号). A short task number is refused, and a waybill before a
     * next station is refused. After 310000 sets 上海转运中心, the waybill is stored with the task, next
     * org 310000 and op 231.
     */
    @Test
    public void loadByTaskNumberFromCarMenu() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "车辆操作");
        assertTrue(d.texts().contains("装车揽收"));
        tap(d, "装车发件(任务号)");
        Activity a = d.top();
        assertTrue(a instanceof LoadCarDestinationActivity);
        d.scan("12345");
        toastEnds("请填写正确的运输任务号");
        d.scan(TASK);
        assertEquals(TASK, text(a, R.id.etTaskNo));
        d.scan("773000000401");
        toastEnds("下一站未填写");
        d.scan("310000");
        wait(d, () -> "上海转运中心".equals(text(a, R.id.tvNextStation)));
        d.scan("773000000401");
        wait(d, () -> load("773000000401") != null);
        CarLoad c = load("773000000401");
        assertEquals(TASK, c.getTransportTaskNo());
        assertEquals("310000", c.getNextOrgCode());
        assertEquals("231", c.getOpCode());
    }

    /**
     * A plate is needed before waybills. 沪 plus A1234 is refused by the keyboard, which stays
     * open, so typing 5 and committing again gives 沪A12345; the stored row keeps the plate as its
     * line number.
     */
    @Test
    public void loadByPlateNeedsAPlateFromTheKeyboard() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "车辆操作");
        tap(d, "装车发件(车签号)");
        Activity a = d.top();
        d.scan("310000");
        d.scan("773000000501");
        toastEnds("车牌号未填写");
        ScanJobSteps.click(d, R.id.tvCarNo);
        plate(d, "沪", "A1234");
        toastEnds("车牌号输入错误");
        d.tap("5");
        tap(d, "提交");
        assertEquals("沪A12345", text(a, R.id.tvCarNo));
        d.scan("773000000501");
        wait(d, () -> load("773000000501") != null);
        assertEquals("沪A12345", load("773000000501").getLineNo());
    }

    /**
     * The chooser's 任务按路由 opens load by route. A waybill before a route is refused; after R310320
     * is picked, rows keep both the route and the task scanned earlier.
     */
    @Test
    public void airChooserOpensLoadByRoute() {
        ScreenDriver d = ScreenDriver.login();
        open(d, "/scan/car/load/select");
        tap(d, "任务按路由");
        Activity a = d.top();
        assertTrue(a instanceof LoadCarRouterActivity);
        d.scan(TASK);
        d.scan("773000000601");
        toastEnds("路由号未填写");
        ScanJobSteps.click(d, R.id.llSelectRouter);
        wait(d, () -> d.texts().contains("R310320"));
        tap(d, "R310320");
        assertEquals(a, d.top());
        d.scan("773000000602");
        wait(d, () -> load("773000000602") != null);
        assertEquals("R310320", load("773000000602").getRouteCode());
        assertEquals(TASK, load("773000000602").getTransportTaskNo());
    }

    /**
     * Collect plus load refuses a waybill before a task. After the task and next station, stored
     * rows carry emp code 10001 and the task.
     */
    @Test
    public void collectAndLoadUsesTheClerkTaskAndNextStation() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "车辆操作");
        tap(d, "装车揽收");
        wait(d, () -> d.top() instanceof LoadCarCollectActivity);
        d.settle(700);
        d.scan("773000000701");
        toastEnds("请填写正确的运输任务号");
        d.scan(TASK);
        d.scan("310000");
        wait(d, () -> d.texts().contains("上海转运中心"));
        d.scan("773000000702");
        wait(d, () -> load("773000000702") != null);
        assertEquals("10001", load("773000000702").getEmpCode());
        assertEquals(TASK, load("773000000702").getTransportTaskNo());
    }

    /**
     * Lock refuses a seal before a task and refuses 12345678 as a seal. After the task, each CF
     * seal raises the count shown on screen, and ScanDataSdk reports at least two op 512 records.
     */
    @Test
    public void lockCarTakesTaskThenSeals() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "车辆操作");
        tap(d, "锁车扫描");
        Activity a = d.top();
        assertTrue(a instanceof LockCarActivity);
        d.scan("CF12345678");
        toastEnds("请先录入正确的运输任务号");
        d.scan(TASK);
        d.scan("12345678");
        toastEnds("封签号不符合规则");
        d.scan("CF12345678");
        wait(d, () -> "铅封号个数:1".equals(text(a, R.id.tvSealCount)));
        d.scan("CF12345679"); // the seal field keeps the focus: the next seal goes in too
        wait(d, () -> "铅封号个数:2".equals(text(a, R.id.tvSealCount)));
        assertTrue(ScanDataSdk.getNoLoadCountByOpCode(a, "10001", "512") >= 2);
    }

    /**
     * Unlock takes a task, then a seal; the seal is counted on screen and under op 513.
     */
    @Test
    public void unlockCarStoresSealsUnderItsOwnCode() {
        ScreenDriver d = ScreenDriver.login();
        tap(d, "车辆操作");
        tap(d, "解锁扫描");
        Activity a = d.top();
        assertTrue(a instanceof UnlockCarActivity);
        d.scan(TASK);
        d.scan("CF87654321");
        wait(d, () -> "铅封号个数:1".equals(text(a, R.id.tvSealCount)));
        assertTrue(ScanDataSdk.getNoLoadCountByOpCode(a, "10001", "513") >= 1);
    }

    /**
     * With config bit 31 set, unload needs a task and then a warehouse from the drop-down. Picking
     * the warehouse opens its platform list; only 浦东1号月台 is listed, not 浦东2号月台. The picked
     * platform and area B4 go into the waybill's row with op 511.
     */
    @Test
    public void unloadBindsThePickedPlatform() {
        ScreenDriver d = ScreenDriver.login();
        // Set before the menu is opened so the unload screen reads the bit when it starts.
        setBit(31);
        tap(d, "车辆操作");
        tap(d, "卸车扫描(任务号)");
        Activity a = d.top();
        assertTrue(a instanceof UnloadCarActivity);
        d.scan("773000000801");
        toastEnds("请填写正确的运输任务号");
        d.scan(TASK);
        ScanJobSteps.click(d, R.id.btn_choose);
        wait(d, () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        tapPopup(d, "上海市浦东新区张江路1号库");
        assertTrue(d.top() + d.texts() + ScreenDriver.toast(), d.top() instanceof SelectBalconyActivity);
        wait(d, () -> d.texts().contains("浦东1号月台"));
        assertTrue(!d.texts().contains("浦东2号月台"));
        tap(d, "浦东1号月台");
        assertEquals(a, d.top());
        assertEquals("浦东1号月台", text(a, R.id.tv_BalconyNo));
        d.scan("773000000801");
        wait(d, () -> ScanDataSdk.getNoLoadCountByOpCode(a, "10001", "511") >= 1);
        DetailDo row = ((ScanDataEntity) ((UnloadCarActivity) a).getAdp().getData().get(0)).detailDo;
        assertEquals("773000000801", row.getWaybillNo());
        assertEquals(TASK, row.getTransportTaskNo());
        assertEquals("浦东1号月台", row.getPlatformName());
        assertEquals("B4", row.getAreaCode());
    }

    /**
     * The worker picker refuses "12345" and selects worker X0003 by 100000000003. Confirming sends
     * exactly one BA_GUN_STATION_BIND message and finishes with the picked workers in the result
     * intent.
     */
    @Test
    public void workersArePickedAndBoundToTheArea() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = d.route("/scan/car/selectpeople");
        wait(d, () -> d.texts().contains("装卸工丙 ( X0003 )"));
        d.scan("12345");
        toastEnds(a.getString(R.string.pda_please_scan_rightuserinfo));
        d.scan("100000000003");
        wait(d, () -> a.findViewById(R.id.btnSure).isEnabled());
        // The count is taken before confirming, so the assertion after it checks that exactly one
        // bind message was added.
        int before = StandInServer.received("BA_GUN_STATION_BIND").size();
        ScanJobSteps.click(d, R.id.btnSure);
        wait(d, () -> a.isFinishing());
        assertEquals(before + 1, StandInServer.received("BA_GUN_STATION_BIND").size());
        ArrayList<UnloaderEntity> picked = shadowOf(a).getResultIntent().getParcelableArrayListExtra("pda_select_unloader");
        assertEquals("X0003", picked.get(0).getEmpCode());
    }

    /**
     * Tapping a dictionary entry finishes the picker at once, returning the DataDict under
     * pda_select_express_type.
     */
    @Test
    public void expressTypeIsPickedFromTheDictionary() {
        ScreenDriver d = ScreenDriver.login();
        Activity a = d.route("/scan/car/center/send/selectExpressType");
        wait(d, () -> d.texts().contains("当日达"));
        tap(d, "当日达");
        assertTrue(a.isFinishing());
        DataDict picked = shadowOf(a).getResultIntent().getParcelableExtra("pda_select_express_type");
        assertEquals("当日达", picked.getName());
    }
}
