package pda.cn.sto.sxz.ui.activity.system;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.SeekBar;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonElement;
import com.jaldavo.common.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * System screens opened from the settings centre: display, QR code test, log upload, waybill collection.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class SystemScreensTest {

    /** The brightness is kept at 30 or more; the lock-time list sets the screen-off timeout. */
    @Test
    public void displaySetsBrightnessAndScreenOffTimeout() throws Exception {
        // Granted first so the display screen may write the system brightness and the screen-off
        // timeout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_SETTINGS);
        ScreenDriver d = ScreenDriver.login();
        settings(d);
        d.click(R.id.btnDisplay);
        SeekBar bar = d.top().findViewById(R.id.seekBar);
        bar.setProgress(10);
        // Progress 10 plus one step right is still under the floor, so the stored brightness is
        // expected to be exactly 30.
        bar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertEquals(30, Settings.System.getInt(d.top().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS));
        d.click(R.id.btnLockTime);
        d.tap("5分钟");
        // Five minutes is 5 × 60 × 1000 = 300000 ms; the chosen entry is also kept in SP_PdaUtil,
        // where the test reads it back as 3.
        assertEquals(300000, Settings.System.getInt(d.top().getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT));
        assertEquals(3, SPUtils.getInstance(d.top(), "SP_PdaUtil").getInt("pda_pdaLockTime", 0));
    }

    /** A code the camera decodes is shown in a toast. */
    @Test
    public void qrCodeScanShowsResult() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScreenDriver d = ScreenDriver.login();
        settings(d);
        d.click(R.id.btnQrCodeScan);
        assertTrue(d.top() instanceof QrCodeScanActivity);
        // Sends the decoder's result broadcast directly instead of a camera frame; the settle then
        // lets the paused looper deliver it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(QRCodeView.ACTION_RESULT).putExtra("result", "773000000001"));
        d.settle(300);
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().endsWith("扫描结果：773000000001"));
    }

    /** A chosen log folder goes zipped to OSS under the net number; the SDK log goes to the SDK's file host. */
    @Test
    public void logUploadSendsZipAndSdkLog() throws Exception {
        ScreenDriver d = ScreenDriver.login();
        // The log folder is written before the screen opens, so its list holds this one entry at
        // position 0.
        File day = new File(RuntimeEnvironment.getApplication().getFilesDir(), "log/20240101");
        day.mkdirs();
        Files.write(new File(day, "log.txt").toPath(), "a log line".getBytes(StandardCharsets.UTF_8));
        settings(d);
        d.click(R.id.btnLogUpload);
        RecyclerView rv = d.top().findViewById(R.id.rvSelectedLog);
        rv.getChildAt(0).performClick();
        d.settle(300);
        d.click(R.id.tvSure);
        assertTrue(d.until(() -> ScreenDriver.toast().endsWith("上传成功")));
        JsonElement put = StandInServer.received("oss").get(0);
        // The object key must hold the net number 310001, the folder's name and a 12-digit stamp,
        // and end in .zip.
        assertTrue(put.toString(), put.getAsJsonObject().get("key").getAsString().matches("sto-practical-intervene/log/pda/310001/.*_20240101_\\d{12}\\.zip"));

        d.click(R.id.llUploadGoLog);
        d.click(R.id.tvSure);
        // The SDK log goes by a separate request, so only that endpoint's records are checked.
        assertTrue(d.until(() -> !StandInServer.received("sdk/file").isEmpty()));
        assertTrue(StandInServer.received("sdk/file").get(0).toString().contains("scan_data_sdk.log"));
    }

    /** Valid numbers are collected once each and exported to a text file; invalid and repeated ones are refused. */
    @Test
    public void waybillCollectionExportsValidUniqueNumbers() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // the handheld's storage
        ScreenDriver d = ScreenDriver.login();
        settings(d);
        d.click(R.id.btnWaybillNoCollect);
        d.scan("773000000001");
        // The same number twice: the second scan is refused as a repeat.
        d.scan("773000000001");
        assertTrue(ScreenDriver.toast().endsWith("重复单号"));
        d.scan("12345");
        assertTrue(ScreenDriver.toast().endsWith("非法单号"));
        d.scan("773000000002");
        d.click(R.id.ibUpLoad);
        d.click(R.id.tvSure);
        assertTrue(d.until(() -> ScreenDriver.toast().endsWith("保存成功")));
        File out = new File(Environment.getExternalStorageDirectory(), "申行者单号采集.txt");
        // Only the two accepted numbers are exported, in scan order, each ending in CRLF.
        assertEquals("773000000001\r\n773000000002\r\n", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
    }

    /** The settings centre as the main menu opens it (signed-in user). */
    private static Activity settings(ScreenDriver d) {
        return d.open(ARouter.getInstance().build("/user/setting").withInt("user_setting_type", 2));
    }
}
