package pda.cn.sto.sxz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.io.IOException;
import java.io.PipedOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.UUID;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.scan.NetSendActivity;
import pda.cn.sto.sxz.ui.activity.system.AdminBlueToothActivity;
import pda.cn.sto.sxz.utils.BluetoothWeightHelper;

import standin.StandInServer;

import sto.android.app.StoScanConstant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Devices and SDK callbacks: Bluetooth scale, scan-data SDK callbacks, scan-node control. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeviceJobsTest {

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    /** The scale picked on the pairing page sends its reading (K3190A7 style: "=" and the digits reversed) to the send screen's weight row. */
    @Test
    public void scaleWeightReachesSendScreen() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("Scale");
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        ScreenDriver d = ScreenDriver.login();
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
        d.click(R.id.commonBluetooth);
        assertTrue(d.until(() -> d.top() instanceof AdminBlueToothActivity, 3000));
        d.click(R.id.btnBlueToothScaleSelect);
        d.tap("Scale\n00:11:22:33:44:55");
        weigh(scale, "=005.100"); // 1.5 kg
        assertTrue(d.texts(), d.until(() -> d.texts().contains("1.50KG"), 5000));

        d.key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
        weigh(scale, "=008.300"); // 3.8 kg
        EditText weight = d.top().findViewById(R.id.etWeight);
        assertTrue(d.until(() -> "3.80".equals(weight.getText().toString()), 5000));
        assertTrue(d.texts().contains("已配对"));
        BluetoothWeightHelper.getInstance().cancelConnect();
        scalePort(scale).close(); // the scale goes off; the reading thread ends
    }

    /** A frame that reaches the handheld in two reads is put together and shown as one reading. */
    @Test
    public void scaleFrameInTwoReadsIsWeighed() throws IOException {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice scale = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(scale).setName("Scale");
        shadowOf(adapter).setBondedDevices(Collections.singleton(scale));
        ScreenDriver d = ScreenDriver.login();
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
        d.click(R.id.commonBluetooth);
        assertTrue(d.until(() -> d.top() instanceof AdminBlueToothActivity, 3000));
        d.click(R.id.btnBlueToothScaleSelect);
        d.tap("Scale\n00:11:22:33:44:55");
        assertTrue(d.until(() -> BluetoothWeightHelper.getInstance().isConnect(), 5000));
        weigh(scale, "=005");
        d.settle(1500); // the handheld has read the first part (its pipe looks for bytes once a second)
        weigh(scale, ".100"); // 1.5 kg
        assertTrue(d.texts(), d.until(() -> d.texts().contains("1.50KG"), 5000));
        BluetoothWeightHelper.getInstance().cancelConnect();
        scalePort(scale).close();
    }

    /** Bytes from the scale, as its serial port (RFCOMM) delivers them. */
    private static void weigh(BluetoothDevice scale, String frame) throws IOException {
        scalePort(scale).write(frame.getBytes(StandardCharsets.US_ASCII));
    }

    private static PipedOutputStream scalePort(BluetoothDevice scale) throws IOException {
        return shadowOf(scale.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")))
                .getInputStreamFeeder();
    }

    /** Post-upload: the upload key starts the SDK's upload, which broadcasts its result; the main menu's pending badge goes. */
    @Test
    public void postUploadBroadcastClearsMenuBadge() {
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/return");
        d.scan("773000000051");
        assertTrue(d.until(() -> d.texts().contains("773000000051"), 3000));
        d.key(android.view.KeyEvent.KEYCODE_BACK);
        d.tap("否");
        View badge = d.top().findViewById(R.id.rt_unUpload_count);
        assertTrue(d.until(() -> badge.getVisibility() == View.VISIBLE && d.texts().contains("1"), 5000));
        d.key(android.view.KeyEvent.KEYCODE_F1);
        assertTrue(d.until(() -> badge.getVisibility() == View.GONE, 10000));
        assertEquals(1, StandInServer.scans("773000000051").size());
    }

    /** Local time: the SDK finds the device clock (Robolectric's, 1970) far from the server's and has the app set it. */
    @Test
    public void sdkCorrectsLocalTime() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the periodic loop (and its time sync) stays still
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/return");
        d.scan("773000000052");
        long sets = clockSets();
        d.click(R.id.ibUpLoad);
        assertTrue(d.until(() -> clockSets() > sets, 10000));
        long set = Long.parseLong(SPUtils.getInstance(RuntimeEnvironment.getApplication(), "SP_PdaUtil").getString("sys_time"));
        assertTrue(Math.abs(set - System.currentTimeMillis()) < 60_000);
    }

    private static long clockSets() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(i -> StoScanConstant.SystemSetting.equals(i.getAction()) && i.hasExtra(StoScanConstant.setSystemTime)).count();
    }

    /** With node control on for send (bit 1), a waybill the server has no collect record of gets the describe dialog. */
    @Test
    public void sendWithoutCollectIsDescribed() {
        ScreenDriver d = ScreenDriver.login();
        SPUtils sp = SPUtils.getInstance(RuntimeEnvironment.getApplication(), "SP_User_Config");
        JsonObject config = JsonParser.parseString(sp.getString("10001")).getAsJsonObject();
        JsonArray words = config.getAsJsonArray("configList");
        words.set(0, new JsonPrimitive(words.get(0).getAsLong() | 1));
        sp.put("10001", config.toString());
        d.tap("发件");
        assertTrue(d.until(() -> d.top() instanceof NetSendActivity, 3000));
        d.scan("310000");
        assertTrue(d.until(() -> d.texts().contains("上海转运中心"), 5000));
        d.scan("773000000053");
        assertTrue(d.texts(), d.until(() -> d.texts().contains("【773000000053】此单号无揽件记录，请注意"), 5000));
    }

    /** Sorter settings: a device answering at a port from 60000 to 64999 is taken and kept. */
    @Test
    public void sorterPortAbove60000IsKept() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("自动分拣");
        d.click(R.id.btn_actionone);
        d.click(R.id.btn_errorscan);
        assertTrue(d.until(() -> d.top() instanceof pda.cn.sto.sxz.ui.activity.autosortor.InfoDialogActivity, 3000));
        d.focus(R.id.et_PlatNo);
        d.scan("SORTER-1");
        d.scan("127.0.0.1:60001");
        d.click(R.id.btn_Modify);
        assertEquals(ScreenDriver.toast(), "60001",
                SPUtils.getInstance(RuntimeEnvironment.getApplication(), "Sp_AUTO_SORTOR_PdaUtil").getString("sp_portno"));
    }

    /** A Mivabex handheld (its own scanner broadcast): a scan reaches the screen once, however often the app asked for its driver. */
    @Test
    public void mivabexScanCountsOnce() {
        org.robolectric.shadows.ShadowBuild.setModel("Mivabex");
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/return");
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.android.server.scannerservice.broadcast")
                .putExtra("scannerdata", "773000000054"));
        long end = System.currentTimeMillis() + 3000; // the scan's check ends before the 50 ms that a repeat waits, as on a device
        while (!d.texts().contains("773000000054") && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        d.settle(500);
        assertTrue(ScreenDriver.toast(), !ScreenDriver.toast().contains("重复扫描"));
    }

    /** The YTO driver's scan broadcast reaches the listener before any cycle-scan control was set. */
    @Test
    public void ytoScanWithoutCycleControlIsDelivered() {
        final String[] got = new String[1];
        com.evrovel.hardware.scanner.yto.YTOScannerManager yto = new com.evrovel.hardware.scanner.yto.YTOScannerManager(RuntimeEnvironment.getApplication());
        yto.setScanListener(data -> got[0] = data);
        yto.open();
        RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.yto.action.GET_SCANDATA")
                .putExtra("data", "773000000057".getBytes(StandardCharsets.US_ASCII)));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("773000000057", got[0]);
    }

    /** YTO in auto-scan mode: the scan's receiver does not hold the main thread for the wait; the cycle scan restarts after it. */
    @Test
    public void ytoAutoScanWaitLeavesMainThreadFree() {
        int[] starts = new int[1];
        com.evrovel.hardware.scanner.yto.YTOScannerManager yto = new com.evrovel.hardware.scanner.yto.YTOScannerManager(RuntimeEnvironment.getApplication());
        yto.setScanListener(data -> { });
        yto.setCycleScanControl(new com.evrovel.hardware.scanner.CycleScanControl() {
            public boolean isCycleScanning() { return false; }
            public void startCycleScan() { starts[0]++; }
            public void stopCycleScan() { }
        });
        yto.open();
        boolean auto = com.evrovel.hardware.scanner.ScannerConfig.isAutoScan;
        int wait = com.evrovel.hardware.scanner.ScannerConfig.autoScanWaitTime;
        com.evrovel.hardware.scanner.ScannerConfig.isAutoScan = true;
        com.evrovel.hardware.scanner.ScannerConfig.autoScanWaitTime = 3000;
        try {
            RuntimeEnvironment.getApplication().sendBroadcast(new android.content.Intent("com.yto.action.GET_SCANDATA")
                    .putExtra("data", "773000000058".getBytes(StandardCharsets.US_ASCII)));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(0, starts[0]);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(3000));
            assertEquals(1, starts[0]);
        } finally {
            com.evrovel.hardware.scanner.ScannerConfig.isAutoScan = auto;
            com.evrovel.hardware.scanner.ScannerConfig.autoScanWaitTime = wait;
        }
    }

    /** GK taking a picture per scan: the main thread is free while the driver waits for the picture; the code then reaches the listener there. */
    @Test
    public void gkPictureWaitLeavesMainThreadFree() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        String[] got = new String[1];
        Thread[] on = new Thread[1];
        com.evrovel.hardware.scanner.gk.GKScannerManager gk = new com.evrovel.hardware.scanner.gk.GKScannerManager(app);
        gk.setScanListener(new com.evrovel.hardware.scanner.Scanner2Wei.Scanner2weiListener() {
            public void getData(String data, android.graphics.Bitmap bitmap) { got[0] = data; on[0] = Thread.currentThread(); }
            public void getPicture(android.graphics.Bitmap bitmap) { }
            public void getScanData(String data) { }
        });
        gk.open();
        boolean was2Wei = com.evrovel.hardware.scanner.ScannerConfig.is2Wei;
        com.evrovel.hardware.scanner.ScannerConfig.is2Wei = true;
        com.evrovel.hardware.scanner.ScannerConfig.setNeedTakPicture(app, true);
        try {
            app.sendBroadcast(new android.content.Intent("com.evrovel.action.GET_SCANDATA")
                    .putExtra("data", "773000000059".getBytes(StandardCharsets.US_ASCII)));
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(null, got[0]); // no picture file yet: the driver still waits for it
            long end = System.currentTimeMillis() + 5000;
            while (got[0] == null && System.currentTimeMillis() < end) {
                shadowOf(android.os.Looper.getMainLooper()).idle();
            }
            assertEquals("773000000059", got[0]);
            assertEquals(android.os.Looper.getMainLooper().getThread(), on[0]);
        } finally {
            com.evrovel.hardware.scanner.ScannerConfig.is2Wei = was2Wei;
            com.evrovel.hardware.scanner.ScannerConfig.setNeedTakPicture(app, false);
        }
    }

    /** The Mivabex scanner's stop releases the trigger (button up) that start pressed. */
    @Test
    public void mivabexStopReleasesTheTrigger() {
        com.mivabex.scannlibrary.Scanner.initialize(RuntimeEnvironment.getApplication());
        com.mivabex.scannlibrary.Scanner.SetScannerStop();
        java.util.List<android.content.Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("android.intent.action.SCANNER_BUTTON_UP", sent.get(sent.size() - 1).getAction());
    }

    /** A Newland MT60 (WangFengJNI, scanner broadcast): a scan screen opened a second time takes a scan once. */
    @Test
    public void wangFengScanCountsOnceAfterReopen() {
        scanOnceAfterReopen("NLS-MT60", new android.content.Intent("ACTION_BAR_SCAN")
                .putExtra("EXTRA_SCAN_DATA", "773000000055").putExtra("EXTRA_SCAN_STATE", "ok"), "773000000055");
    }

    /** An alps simphone (ZltdSimphoneBroadcastJNI): a scan screen opened a second time takes a scan once. */
    @Test
    public void simphoneScanCountsOnceAfterReopen() {
        scanOnceAfterReopen("simphone", new android.content.Intent("elmeno.action.SCANNER_RESULT")
                .putExtra("SCAN_BARCODE1", "773000000056"), "773000000056");
    }

    /** Opens the return screen, leaves it, opens it again and sends the handheld's scanner broadcast once. */
    private static void scanOnceAfterReopen(String model, android.content.Intent scan, String code) {
        org.robolectric.shadows.ShadowBuild.setModel(model);
        ScreenDriver d = ScreenDriver.login();
        d.route("/scan/return");
        d.key(android.view.KeyEvent.KEYCODE_BACK);
        assertTrue(d.until(() -> d.top() instanceof pda.cn.sto.sxz.ui.activity.home.PdaMainActivity, 3000));
        d.route("/scan/return");
        RuntimeEnvironment.getApplication().sendBroadcast(scan);
        long end = System.currentTimeMillis() + 3000; // the check of the scan ends, as on a device, before the 50 ms a repeat waits
        while (!d.texts().contains(code) && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertTrue(d.texts().contains(code));
        d.settle(500);
        assertTrue(ScreenDriver.toast(), !ScreenDriver.toast().contains("重复扫描"));
    }

    /** A KT55 (SpdImpl): the app opens and logs in while its scanner service has not bound. */
    @Test
    public void kt55LogsInBeforeScannerServiceBinds() {
        org.robolectric.shadows.ShadowBuild.setModel("KT55");
        ScreenDriver.login();
    }

    /** A C60 (XDScanner) whose serial port did not open: the app still opens and logs in. */
    @Test
    public void c60LogsInWithoutSerialPort() {
        org.robolectric.shadows.ShadowBuild.setModel("C60");
        ScreenDriver.login();
    }

    /** A Urovo (UboxunJNI): a second scan start while continuous scanning runs leaves one scan thread. */
    @Test
    public void urovoSecondStartKeepsOneScanThread() throws InterruptedException {
        sto.android.app.UboxunJNI jni = new sto.android.app.UboxunJNI(RuntimeEnvironment.getApplication());
        jni.SetScannerStart();
        jni.SetScannerStart();
        Thread.sleep(1500); // one scan cycle
        long threads = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t.getClass().getName().endsWith("UrovoScan$AutoScanThread")).count();
        jni.SetScannerStop();
        assertEquals(1, threads);
    }

    /** An H702 (MDMApi): the install intent carries the APK as a content Uri with its type. */
    @Test
    public void h702InstallIntentCarriesApk() throws IOException {
        java.io.File apk = new java.io.File(RuntimeEnvironment.getApplication().getFilesDir(), "a.apk");
        assertTrue(apk.createNewFile());
        new sto.android.app.norbetoH702.actionmdm.MDMApi(RuntimeEnvironment.getApplication()).install(apk.getPath(), false);
        android.content.Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("content", i.getData().getScheme());
        assertEquals("application/vnd.android.package-archive-silence", i.getType());
    }
}
