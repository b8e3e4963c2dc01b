package pda.cn.sto.sxz.ui.activity.scan;

import android.Manifest;
import android.widget.EditText;

import cn.jaldavo.scan.db.table.ExpressReceive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import standin.StandInServer;

import com.jaldavo.common.utils.SPUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.data.CustomTypeActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectReceiptActivity;
import pda.cn.sto.sxz.ui.activity.data.UploadPicActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Collect jobs past the plain scan: real-name collect, pickup clerk, customer type and photos of a waybill.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class CollectJobsTest {

    /** Logged in, tile 揽件, then the given collect type. */
    private static ScreenDriver collect(String type) {
        ScreenDriver d = ScreenDriver.login();
        d.settle(2000);
        d.tap("揽件");
        d.tap(type);
        assertTrue(d.until(() -> d.top() instanceof BaseScanCollectActivity, 3000));
        d.settle(700);
        return d;
    }

    private static int rows(ScreenDriver d) {
        return ((BaseScanActivity) d.top()).getAdp().getData().size();
    }

    /**
     * A waybill the server has no real-name record of (isRealName) opens the form, which checks its fields; the
     * form goes to the server with the device's place (the location stand-in's fix) and the waybill is collected.
     */
    @Test
    public void realNameCollectAsksForTheForm() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScreenDriver d = collect("实名揽件");
        assertTrue(d.top() instanceof PdaScanCollectByRealNameActivity);
        d.scan("773000000031");
        assertTrue(ScreenDriver.toast() + "\n" + d.texts(), d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.etPhone) != null, 10000));
        d.click(R.id.btnCommit);
        assertTrue(ScreenDriver.toast().contains("请输入手机号"));
        ((EditText) d.dialog().findViewById(R.id.etPhone)).setText("13900000031");
        ((EditText) d.dialog().findViewById(R.id.etName)).setText("周先生");
        ((EditText) d.dialog().findViewById(R.id.etIDCard)).setText("310101199001010031");
        d.tap("食品");
        d.click(R.id.btnCommit);
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        assertEquals("773000000031", ((ExpressReceive) ((BaseScanActivity) d.top()).getAdp().getData().get(0)).getWaybillNo());
        assertEquals("上海市浦东新区张江路1号", StandInServer.received("realSend").get(0).getAsJsonObject().get("addressDetailed").getAsString());
    }

    /** A phone with no real-name record, typed over one that had a record, clears that person's name and ID. */
    @Test
    public void realNameLookupWithoutRecordClearsEarlierPerson() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ScreenDriver d = collect("实名揽件");
        d.scan("773000000036");
        assertTrue(ScreenDriver.toast(), d.until(() -> d.dialog() != null && d.dialog().findViewById(R.id.etPhone) != null, 10000));
        EditText phone = d.dialog().findViewById(R.id.etPhone);
        EditText name = d.dialog().findViewById(R.id.etName);
        phone.setText("13900000011");
        assertTrue(d.until(() -> name.getText().toString().contains("*"), 5000));
        phone.setText("13900000036");
        d.until(() -> name.getText().length() == 0, 3000);
        d.tap("食品");
        d.click(R.id.btnCommit);
        assertTrue(ScreenDriver.toast(), ScreenDriver.toast().contains("请输入姓名"));
    }

    /** As network scanner, the pickup-clerk row opens the employee list; the chosen one is shown. */
    @Test
    public void pickPickupClerk() {
        ScreenDriver d = collect("揽件");
        d.click(R.id.rbNetScanner);
        d.click(R.id.llPickupClerk);
        assertTrue(d.until(() -> d.top() instanceof SelectReceiptActivity, 3000));
        assertTrue(d.until(() -> d.texts().contains("张三"), 5000));
        d.tap("张三");
        assertTrue(d.until(() -> d.top() instanceof PdaScanCollectActivity, 3000));
        assertTrue(d.texts(), d.until(() -> d.texts().contains("张三"), 3000));
    }

    /** As salesman, the customer-type row lists the net's customers from the server; the chosen one is shown. */
    @Test
    public void pickCustomerType() {
        ScreenDriver d = collect("揽件");
        d.click(R.id.rbSalesperson);
        d.click(R.id.llCustomerType);
        assertTrue(d.until(() -> d.top() instanceof CustomTypeActivity, 3000));
        assertTrue(d.until(() -> d.texts().contains("张江科技公司"), 5000));
        d.tap("张江科技公司");
        assertTrue(d.until(() -> d.top() instanceof PdaScanCollectActivity, 3000));
        assertTrue(d.texts(), d.until(() -> d.texts().contains("张江科技公司"), 3000));
    }

    /** With no OSS token stored on the device, the photo screen fetches one and the picture goes to OSS. */
    @Test
    public void photoWithoutStoredTokenGoesToOss() throws Exception {
        ScreenDriver d = collect("揽件");
        SPUtils.getInstance(d.top(), "SP_PdaUtil").put("oss_token", "");
        photoFor(d, "773000000037");
        java.lang.reflect.Field f = UploadPicActivity.class.getDeclaredField("ossImages");
        f.setAccessible(true);
        Object pic = d.top();
        assertTrue(d.until(() -> {
            try {
                return !String.valueOf(f.get(pic)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10000));
    }

    /** A stored token whose OSS endpoint can't be reached: the failed upload is shown to the user. */
    @Test
    public void photoUploadThatCannotConnectIsShown() {
        ScreenDriver d = collect("揽件");
        SPUtils.getInstance(d.top(), "SP_PdaUtil").put("oss_token", "{\"endpoint\":\"http://127.0.0.1:1\",\"accessKey\":\"a\","
                + "\"accessKeySecret\":\"s\",\"securityToken\":\"t\",\"expiration\":\"2099-01-01 00:00:00\",\"filePath\":\"p/\",\"bucketName\":\"b\"}");
        photoFor(d, "773000000038");
        assertTrue(ScreenDriver.toast(), d.until(() -> ScreenDriver.toast().contains("图片上传失败"), 15000));
    }

    /** Scans the waybill, opens its photo screen with 添加 and picks a picture. */
    private static void photoFor(ScreenDriver d, String waybill) {
        d.scan(waybill);
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        d.click(R.id.btnAdd);
        assertTrue(d.until(() -> d.top() instanceof UploadPicActivity, 3000));
        d.click(R.id.ivPic);
        ScanJobSteps.pickPhoto(d);
    }

    /** On a first run the customer list is fetched from the server; a scanned customer code then picks that customer. */
    @Test
    public void scannedCustomerCodePicksCustomer() {
        ScreenDriver d = collect("揽件");
        d.click(R.id.rbSalesperson);
        d.scan("C310001001");
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(() -> d.texts().contains("张江科技公司"), 3000));
    }

    /** The camera button of a row opens the photo screen; a picture goes to OSS and back onto the row. */
    @Test
    public void photoOfWaybillGoesToOss() throws Exception {
        ScreenDriver d = collect("揽件");
        d.scan("773000000032");
        assertTrue(d.until(() -> rows(d) == 1, 5000));
        d.click(R.id.btnAdd); // the screen asks for the camera (no permission yet); the empty cell offers the gallery
        assertTrue(d.until(() -> d.top() instanceof UploadPicActivity, 3000));
        d.click(R.id.ivPic);
        ScanJobSteps.pickPhoto(d);
        java.lang.reflect.Field f = UploadPicActivity.class.getDeclaredField("ossImages");
        f.setAccessible(true);
        UploadPicActivity pic = (UploadPicActivity) d.top();
        assertTrue(d.until(() -> {
            try {
                return !String.valueOf(f.get(pic)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        }, 10000));
        String[] oss = String.valueOf(f.get(pic)).split(",");
        assertNotNull(StandInServer.object(oss[0] + "/" + oss[1]));
        d.click(R.id.btn);
        assertTrue(d.until(() -> d.top() instanceof PdaScanCollectActivity, 3000));
        assertTrue(d.until(() -> ((ExpressReceive) ((BaseScanActivity) d.top()).getAdp().getData().get(0)).getLocalPath() != null, 3000));
    }
}
