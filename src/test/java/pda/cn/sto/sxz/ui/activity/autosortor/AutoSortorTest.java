package pda.cn.sto.sxz.ui.activity.autosortor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

import java.net.URI;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.activity.data.SelectJXDCompanyActivity;
import pda.cn.sto.sxz.ui.activity.scan.JxdWaybillnoToBagActivity;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Auto-sorter and chute binding; the devices answer at the scanned ip:port, which is the stand-in server's. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AutoSortorTest {

    /** The device address as a scanned "ip:port" label: the stand-in server on this machine. */
    private static String device() {
        URI u = URI.create(System.getProperty("pda.server"));
        return u.getHost() + ":" + u.getPort();
    }

    /** P1–P4: entry, error-piece mode, device settings asked for and saved, a waybill sent to the sorter. */
    @Test
    public void sorterSettingsThenErrorPieceScan() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("自动分拣");
        assertTrue(d.top() instanceof AutoSortoActionOneActivity);
        d.click(R.id.btn_actionone);
        assertTrue(d.top() instanceof AutoSortorTypeActivity);
        d.click(R.id.btn_errorscan);
        assertTrue(d.until(() -> d.top() instanceof InfoDialogActivity, 3000));
        d.scan("SORTER-1");
        System.out.println("SCREEN P4a " + d.texts() + ScreenDriver.toast() + " focus=" + d.top().getCurrentFocus());
        d.scan("999.1.1.1:80");
        assertEquals("✖ " + d.top().getString(R.string.pda_please_input_ip), ScreenDriver.toast());
        d.scan(device());
        d.click(R.id.btn_Modify);
        assertTrue(d.until(() -> d.top() instanceof AutoSortorBindingActivity, 3000));
        assertTrue(d.texts().contains("SORTER-1"));
        d.scan("A12");
        d.scan("773000000001");
        assertTrue(d.until(() -> ScreenDriver.toast().equals("✔ 上传成功"), 5000));
        com.google.gson.JsonObject sent = StandInServer.received("/iot/transport").get(0).getAsJsonObject();
        assertEquals("773000000001", sent.get("waybillNo").getAsString());
        assertEquals("A12", sent.get("platformNo").getAsString());
    }

    /** P5, P6: a chute-device maker chosen, then bag and chute bound at the device over HTTP and kept. */
    @Test
    public void bagBoundToChute() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("自动分拣");
        d.click(R.id.btnJxdBagGekou);
        assertTrue(d.top() instanceof SelectJXDCompanyActivity);
        ((android.support.v7.widget.RecyclerView) d.top().findViewById(R.id.rcy)).scrollToPosition(13);
        d.settle(100);
        d.tap("亦大通");
        assertEquals("! 暂不支持，请先使用Lemo巴枪集包", ScreenDriver.toast());
        d.tap("申通");
        assertTrue(d.top() instanceof JxdWaybillnoToBagActivity);
        d.scan(device());
        d.settle(300);
        d.scan("9000000001001");
        d.settle(300);
        System.out.println("SCREEN P6a " + d.texts() + ScreenDriver.toast());
        d.scan("B7");
        d.settle(1000);
        System.out.println("SCREEN P6b " + d.texts() + ScreenDriver.toast());
        System.out.println("RECV " + StandInServer.received("/APP/BindBagNO"));
    }
}
