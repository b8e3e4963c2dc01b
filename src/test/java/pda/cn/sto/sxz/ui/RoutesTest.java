/*
 * Initializes ARouter against the Robolectric application and resolves each path in PATHS through
 * LogisticsCenter.completion. Each destination is checked in three steps: the path must have a
 * route, the route's class must be an Activity subclass, and the package manager must find that
 * component declared. A failing path is added to lost with a note of the step that failed, and the
 * loop moves on. One assertion at the end reports every problem together with the number of paths.
 */
package pda.cn.sto.sxz.ui;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Every path that the current code navigates to resolves, in ARouter's route table, to an activity that the
 * manifest declares.
 */
@RunWith(RobolectricTestRunner.class)
public class RoutesTest {

    /**
     * Each entry is passed unchanged to ARouter.build, and the order only affects the order of the
     * failure message; adding a path makes the test require a route and a manifest entry for it.
     */
    static final String[] PATHS = {
            "/autosortor/action_one",
            "/autosortor/binding",
            "/autosortor/info",
            "/autosortor/type",
            "/cnBatch/batchDetail",
            "/cnBatch/scanRecord",
            "/cnBatch/search",
            "/cnBatch/waybillNoDetail",
            "/data/bagSeal",
            "/data/bagnamelist",
            "/data/com.jaldavo.common.com.sto.common.base/com.jaldavo.common.download",
            "/data/com.jaldavo.common.com.sto.common.base/update",
            "/data/drafts",
            "/data/drafts/search",
            "/data/intercept/detail",
            "/data/intercept/history",
            "/data/intercept/search",
            "/data/packCheck",
            "/data/questionContent",
            "/data/scan/detail",
            "/data/scan/record",
            "/data/scan/traceList",
            "/data/selectTrade",
            "/data/uploadPic",
            "/data/waitInList",
            "/data/waitOutList",
            "/home/launcher",
            "/home/main",
            "/rfid/bind",
            "/rfid/bindin",
            "/rfid/change",
            "/rfid/dispatch",
            "/rfid/fix",
            "/rfid/main",
            "/rfid/records",
            "/scan/air/arrive",
            "/scan/air/send",
            "/scan/air/send/select",
            "/scan/arrive",
            "/scan/arriveSend",
            "/scan/bag/arrive",
            "/scan/bag/electronic",
            "/scan/bag/load/byDestination",
            "/scan/bag/load/selecttype",
            "/scan/bag/send",
            "/scan/bagToArrive",
            "/scan/batchDispatch",
            "/scan/batchDispatch/add",
            "/scan/batchDispatch/detail",
            "/scan/batchDispatch/history",
            "/scan/batchHandOver/add",
            "/scan/batchHandOver/add/selectStation",
            "/scan/batchReport",
            "/scan/car/load/byDestination",
            "/scan/car/load/byRouter",
            "/scan/car/load/select",
            "/scan/car/lock",
            "/scan/car/operate",
            "/scan/car/selectbalcony",
            "/scan/car/unload",
            "/scan/car/unlock",
            "/scan/center/arrive",
            "/scan/center/send",
            "/scan/collectLoadCar",
            "/scan/collectSend",
            "/scan/customs",
            "/scan/dispatch",
            "/scan/dispatch/selectDispatcher",
            "/scan/issue",
            "/scan/issue/domestic",
            "/scan/issue/domestic/selectReason",
            "/scan/issue/international",
            "/scan/issue/international/selectReason",
            "/scan/jxdcompany/select",
            "/scan/jxdwaybillnotobag/select",
            "/scan/milavanBatchDispatch",
            "/scan/milavanBatchDispatch/add",
            "/scan/milavanBatchDispatch/detail",
            "/scan/milavanBatchDispatch/history",
            "/scan/port",
            "/scan/preBillIn",
            "/scan/preBillIn/groundNo/select",
            "/scan/preBillIn/outType/select",
            "/scan/preBillOut",
            "/scan/receive",
            "/scan/receive/selectCustomType",
            "/scan/receive/selectReceiverType",
            "/scan/receiveRealName",
            "/scan/router/select",
            "/scan/send",
            "/scan/sign",
            "/scan/sign/selectSigner",
            "/scan/station/select",
            "/scan/trans/trade",
            "/scan/transEms/normal",
            "/scan/transEms/selectType",
            "/select/arrive",
            "/select/dispatch",
            "/select/preWayBillNo",
            "/select/receive",
            "/select/send",
            "/system/dispatchRange/result",
            "/system/dispatchRange/siteList",
            "/system/function/edit",
            "/system/setting",
            "/system/setting/bagScanCount",
            "/system/setting/bluetooth",
            "/system/setting/display",
            "/system/setting/exitScanPage",
            "/system/setting/historyVersionDownload",
            "/system/setting/info",
            "/system/setting/networkCheck",
            "/system/setting/qrCodeScan",
            "/system/setting/sql",
            "/user/admin/record",
            "/user/admin/setting/rest",
            "/user/login",
            "/user/setting",
            "/user/setting/autoUpLoadTime",
            "/user/setting/collectWaybillNo",
            "/user/setting/selectedAndUploadLog",
            "/user/setting/useNewInteraction",
            "/warehouse/TransferScan",
            "/warehouse/transfer",
            "/waybilltobag/scan",
    };

    @Test
    public void everyNavigatedPathOpensAnActivity() throws Exception {
        // The same application object supplies both ARouter's context and the package manager, so
        // manifest lookups see the app's declared activities.
        Application app = RuntimeEnvironment.getApplication();
        // Must run before getInstance().build, because ARouter does not hand out its instance or
        // routes until it has been initialized.
        ARouter.init(app);
        List<String> lost = new ArrayList<>();
        for (String path : PATHS) {
            // build only wraps the path in a Postcard; the route lookup happens in completion.
            Postcard postcard = ARouter.getInstance().build(path);
            try {
                // completion fills in the destination from the route table and throws a
                // RuntimeException when the path has no entry, which is recorded as "no route".
                LogisticsCenter.completion(postcard);
            } catch (RuntimeException e) {
                lost.add(path + " (no route)");
                continue;
            }
            Class<?> destination = postcard.getDestination();
            // ARouter routes can also name fragments or providers; only Activity subclasses pass
            // this step.
            if (!Activity.class.isAssignableFrom(destination)) {
                lost.add(path + " -> " + destination + " (not an activity)");
                continue;
            }
            try {
                // Flags 0 only asks whether the component is declared; NameNotFoundException means
                // the class exists but no manifest entry names it.
                app.getPackageManager().getActivityInfo(new ComponentName(app, destination), 0);
            } catch (PackageManager.NameNotFoundException e) {
                lost.add(path + " -> " + destination.getName() + " (not in the manifest)");
            }
        }
        // The path count in the message makes a shortened PATHS array visible in the test output.
        assertTrue(PATHS.length + " paths, unresolved: " + lost, lost.isEmpty());
    }
}
