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

    /** Entry, error-piece mode, device settings asked for and saved, a waybill sent to the sorter. */
    @Test
    public void sorterSettingsThenErrorPieceScan() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("自动分拣");
        assertTrue(d.top() instanceof AutoSortoActionOneActivity);
        d.click(R.id.btn_actionone);
        assertTrue(d.top() instanceof AutoSortorTypeActivity);
        d.click(R.id.btn_errorscan);
        assertTrue(d.until(() -> d.top() instanceof InfoDialogActivity, 3000));
        d.focus(R.id.et_PlatNo);
        d.scan("SORTER-1");
        d.scan("999.1.1.1:80");
        assertEquals("✖ " + d.top().getString(R.string.pda_please_input_ip), ScreenDriver.toast());
        d.scan(device());
        d.click(R.id.btn_Modify);
        assertTrue(d.until(() -> d.top() instanceof AutoSortorBindingActivity, 3000));
        assertTrue(d.texts().contains("SORTER-1"));
        d.focus(R.id.et_ScreenNo);
        d.scan("A12");
        d.scan("773000000001");
        assertTrue(d.texts() + ScreenDriver.toast(), d.until(() -> ScreenDriver.toast().equals("✔ 上传成功"), 5000));
        com.google.gson.JsonObject sent = StandInServer.received("/iot/transport").get(0).getAsJsonObject();
        assertEquals("773000000001", sent.get("waybillNo").getAsString());
        assertEquals("A12", sent.get("platformNo").getAsString());
    }

    /** A chute-device maker chosen, then bag and chute bound at the device over HTTP and kept. */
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
        d.settle(300); // the screen drops scans closer than its click guard allows
        d.scan("9000000001001");
        d.settle(300);
        d.scan("B7");
        assertTrue(d.until(() -> !StandInServer.received("/APP/BindBagNO").isEmpty(), 5000));
        com.google.gson.JsonObject bind = StandInServer.received("/APP/BindBagNO").get(0).getAsJsonObject();
        assertEquals("9000000001001", bind.get("BagNO").getAsString());
        assertEquals("B7", bind.get("ChuteNO").getAsString());
        android.support.v7.widget.RecyclerView rv = d.top().findViewById(R.id.rvOrderList);
        assertTrue(d.until(() -> rv.getAdapter().getItemCount() == 2, 3000)); // header + the kept binding
        assertFalse(d.texts().contains("9000000001001")); // the fields are cleared for the next bag
    }

    /** With a socket maker: the bind frame goes by TCP to the scanned ip:port, the device acknowledges and keeps it. */
    @Test
    public void bagBoundToChuteBySocket() {
        ScreenDriver d = ScreenDriver.login("310000", "20001", "center1");
        d.menu("自动分拣");
        d.click(R.id.btnJxdBagGekou);
        d.tap("金峰");
        assertTrue(d.top() instanceof JxdWaybillnoToBagActivity);
        d.scan("127.0.0.1:" + StandInServer.chuteSocketPort());
        d.settle(300);
        d.scan("9000000001001");
        d.settle(300);
        d.scan("B7");
        android.support.v7.widget.RecyclerView rv = d.top().findViewById(R.id.rvOrderList);
        assertTrue(d.until(() -> rv.getAdapter().getItemCount() == 2, 5000)); // the device's ACK-CB-1:00 adds the row
        cn.jaldavo.scan.db.table.JXDBag row = (cn.jaldavo.scan.db.table.JXDBag) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(0);
        assertEquals("9000000001001-B7", row.getWaybillNo() + "-" + row.getChuteNo());
        com.google.gson.JsonObject kept = StandInServer.received("CB-1").get(0).getAsJsonObject();
        assertEquals("9000000001001", kept.get("BagNO").getAsString());
        assertEquals("B7", kept.get("ChuteNO").getAsString());
    }
}
