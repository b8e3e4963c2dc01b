package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import standin.StandInServer;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** RFID reusable bags on a C60M-UHF handheld (its UHF reader stand-in), against the SDK and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class RfidBagsTest {

    private static final String TAG1 = "E28011700000020A1B2C3D01";
    private static final String TAG2 = "E28011700000020A1B2C3D02";

    private static ScreenDriver hub(String net, String user, String pwd) {
        ScreenDriver.rfidDevice();
        ScreenDriver d = ScreenDriver.login(net, user, pwd);
        d.menu("环保袋");
        assertTrue(d.top() instanceof RfidMainActivity);
        return d;
    }

    private static List<QueryRfidEntity> stored(String op) {
        return RfidDataSdk.query("", "", op, "", 0L, 100L, "", "");
    }

    private static void back(ScreenDriver d) {
        d.top().finish();
        d.settle(300);
    }

    /** Reader power within its range; a tag that the reader reads is bound to the scanned bag. */
    @Test
    public void powerAndBindTagToBag() {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_power);
        assertTrue(d.texts().contains("功率设置范围5-20"));
        d.typeInDialog("30");
        d.tap("确定");
        assertEquals("✖ 最小可设置为5不且可超过20", ScreenDriver.toast());
        d.typeInDialog("15");
        d.tap("确定");
        assertEquals("✔ 修改成功", ScreenDriver.toast());

        d.click(R.id.rfid_outbind);
        assertTrue(d.top() instanceof RfidBindActivity);
        d.scan("9000000001001");
        d.rfid(TAG1);
        assertTrue(d.until(() -> d.texts().contains(TAG1), 3000));
        QueryRfidEntity bind = stored("BIND").get(0);
        assertEquals(TAG1, bind.rfid);
        assertEquals("9000000001001", bind.packageNo);
    }

    /** A tag typed into the RFID field before any bag is scanned binds to no bag: it is refused. */
    @Test
    public void tagBeforeBagIsRefused() {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_outbind);
        d.focus(R.id.rfid);
        ((EditText) d.top().findViewById(R.id.rfid)).setText(TAG1);
        d.key(KeyEvent.KEYCODE_ENTER);
        assertTrue(stored("BIND").isEmpty());
    }

    /** A replacement keeps the old tag and the new one; the same tag twice is refused. */
    @Test
    public void replaceTagKeepsOldAndNew() throws Exception {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_change);
        assertTrue(d.top() instanceof RfidChangeActivity);
        d.scan(TAG1);
        d.scan(TAG1);
        assertEquals("✖ 原RFID和新RFID不能相同", ScreenDriver.toast());
        assertTrue(stored("REPLACE").isEmpty());
        d.scan(TAG2);
        assertTrue(d.texts().contains(TAG2));
        String rec = api.Api.fuzzyQueryRFIDScanData(0, 10, "", "", "REPLACE", "", "", "");
        assertTrue(rec, rec.contains("\"rfid\":\"" + TAG1 + "\"") && rec.contains("\"newRfid\":\"" + TAG2 + "\""));
    }

    /** The new tag typed into the new-RFID field and confirmed saves the pair. */
    @Test
    public void replaceTagTypedIntoNewField() throws Exception {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_change);
        d.scan(TAG1);
        ((EditText) d.top().findViewById(R.id.newrfid)).setText(TAG2);
        d.key(KeyEvent.KEYCODE_ENTER);
        String rec = api.Api.fuzzyQueryRFIDScanData(0, 10, "", "", "REPLACE", "", "", "");
        assertTrue(rec, rec.contains("\"newRfid\":\"" + TAG2 + "\""));
    }

    /** Tags bound to a chosen destination site; breakage registered with a chosen repair site. */
    @Test
    public void bindToSiteAndRegisterBreakage() {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.route("/rfid/bindin");
        d.scan(TAG1);
        assertEquals("✖ 请先选择网点", ScreenDriver.toast());
        d.click(R.id.llNetCode);
        d.click(R.id.llStation);
        d.scan(TAG1);
        assertTrue(d.until(() -> !stored("IN_BIND").isEmpty(), 3000));
        assertEquals("310000", stored("IN_BIND").get(0).branchSiteCode);
        back(d);

        d.click(R.id.rfid_fix);
        d.scan("9000000001002");
        assertEquals("✖ 请选择回收中心", ScreenDriver.toast());
        d.click(R.id.btn_choose);
        assertTrue(d.top() instanceof ChooseFixSiteActivity);
        d.tap("上海维修点");
        d.scan("9000000001002");
        d.scan(TAG2);
        assertTrue(d.until(() -> !stored("BREAKAGE").isEmpty(), 3000));
        QueryRfidEntity fix = stored("BREAKAGE").get(0);
        assertEquals(TAG2, fix.rfid);
        assertEquals("上海维修点", fix.repairSiteName);
    }

    /** A dispatch task chosen, a tag read into it, the task finished. */
    @Test
    public void dispatchToTaskAndFinish() {
        ScreenDriver d = hub("310000", "20001", "center1");
        d.click(R.id.rfid_dispatch);
        assertTrue(d.top() instanceof RfidDispatchActivity);
        d.click(R.id.btn_choose);
        assertTrue(d.until(() -> d.texts().contains("RT2"), 3000));
        d.tap("上海浦东网点");
        assertTrue(d.top() instanceof RfidDispatchActivity);
        d.rfid(TAG1);
        assertTrue(d.until(() -> !stored("DELIVER").isEmpty(), 3000));
        assertEquals("RT1", stored("DELIVER").get(0).taskId);
        d.click(R.id.btn_commit);
        assertTrue(d.until(() -> ScreenDriver.toast().equals("✔ 批次完结"), 3000));
    }

    /** Batch read: a bag that comes into the field beside one already read is dispatched too. */
    @Test
    public void batchReadTakesNewTagBesideReadOne() {
        ScreenDriver d = hub("310000", "20001", "center1");
        d.click(R.id.rfid_dispatch);
        d.click(R.id.btn_choose);
        assertTrue(d.until(() -> d.texts().contains("RT2"), 3000));
        d.tap("南京转运中心");
        d.rfid(TAG1);
        assertTrue(d.until(() -> stored("DELIVER").size() == 1, 3000));
        com.magicrf.uhfreaderlib.reader.UhfReader.putTags(TAG1, TAG2); // the first bag is still in the field
        assertTrue(d.until(() -> stored("DELIVER").size() == 2, 3000));
    }

    /** Records of a tab are selected and uploaded; the uploaded records are marked uploaded. */
    @Test
    public void recordsUploadMarksUploaded() {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_outbind);
        d.scan("9000000001001");
        d.rfid(TAG1);
        assertTrue(d.until(() -> d.texts().contains(TAG1), 3000));
        back(d);
        d.click(R.id.rfid_records);
        assertTrue(d.until(() -> d.texts().contains("共 1 单"), 3000));
        d.click(R.id.llSelectAll);
        Fragment page = ((RfidRecordsActivity) d.top()).getSupportFragmentManager().getFragments().get(0);
        page.getView().findViewById(R.id.ibUpLoad).performClick();
        d.settle(300);
        d.tap("确定");
        assertTrue(d.until(() -> "2".equals(stored("BIND").get(0).status), 5000));
        assertEquals(TAG1, ((com.google.gson.JsonObject) StandInServer.received("sdk/rfid").get(0)).get("rfid").getAsString());
    }

    /** Deleting a selected record takes it out of the selection: the upload button shows (0) and is disabled. */
    @Test
    public void deleteSelectedRecordLowersCount() {
        ScreenDriver d = hub("310001", "10001", "123456");
        d.click(R.id.rfid_outbind);
        d.scan("9000000001001");
        d.scan(TAG1);
        assertTrue(d.until(() -> d.texts().contains(TAG1), 3000));
        back(d);
        d.click(R.id.rfid_records);
        assertTrue(d.until(() -> d.texts().contains("共 1 单")));
        d.click(R.id.llSelectAll);
        View page = ((RfidRecordsActivity) d.top()).getSupportFragmentManager().getFragments().get(0).getView();
        page.findViewById(R.id.ivDelete).performClick();
        d.settle(300);
        d.tap("确定");
        TextView upload = page.findViewById(R.id.ibUpLoad);
        assertEquals("(0)", upload.getText().toString());
        assertFalse(upload.isEnabled());
    }

    /** A CNPa0006 handheld: the manager's support check binds its reader before connecting, so the power can be set. */
    @Test
    public void cnReaderReadyAfterSupportCheck() {
        org.robolectric.shadows.ShadowBuild.setModel("CNPa0006");
        cn.jaldavo.android.rfid.StoRFIDManager m = cn.jaldavo.android.rfid.StoRFIDManager.getInstance(org.robolectric.RuntimeEnvironment.getApplication());
        assertTrue(m.isSupport());
        assertTrue(m.getStoRFID().setPower((byte) 20));
    }

    /** An RM module that never answers a tag write or a firmware upgrade: both end as failed. */
    @Test
    public void rmModuleWithoutReplyFails() throws Exception {
        rm.rfidlib.RMLib lib = new rm.rfidlib.RMLib();
        java.lang.reflect.Field f = rm.rfidlib.RMLib.class.getDeclaredField("serialHelper");
        f.setAccessible(true);
        f.set(lib, new androidex.SerialHelper() { // the select mask is taken, then nothing answers
            @Override
            public void HSURM_SELECTMASK(String mask, int area, androidex.RFIDInterface.CallbackListener l) {
                l.callback(true, "");
            }
        });
        java.util.concurrent.FutureTask<Boolean> op = new java.util.concurrent.FutureTask<>(() ->
                lib.writeTag("00000000", 1, 0, 0, "E280", 3, 0, 1, "0001") || lib.updateFirmwareRm("/sdcard/rm.bin", "rm.bin"));
        Thread t = new Thread(op);
        t.setDaemon(true);
        t.start();
        assertFalse(op.get(20, java.util.concurrent.TimeUnit.SECONDS));
    }

    /** An SLR reader in read mode 3 (EPC only, like mode 0): a tag it reports comes out of the buffer. */
    @Test
    public void slrReadModeThreeReturnsTag() throws Exception {
        slr.rfidlib.SLRLib lib = new slr.rfidlib.SLRLib();
        assertTrue(lib.slrInventoryModeSet(0));
        assertTrue(lib.readTagModeSet(3, 0, 0, 0));
        com.daltavel.api.cls.Reader r = new com.daltavel.api.cls.Reader();
        com.daltavel.api.cls.Reader.TAGINFO tag = r.new TAGINFO();
        tag.EpcId = new byte[]{(byte) 0xE2, (byte) 0x80, 0x11, 0x70};
        tag.RSSI = -50;
        java.lang.reflect.Field f = slr.rfidlib.SLRLib.class.getDeclaredField("RL");
        f.setAccessible(true);
        ((com.daltavel.api.cls.ReadListener) f.get(lib)).tagRead(r, new com.daltavel.api.cls.Reader.TAGINFO[]{tag});
        String[] ids = lib.readTagFromBuffer();
        assertTrue(ids != null && "E2801170".equals(ids[1]) && "-50".equals(ids[2]));
    }
}
