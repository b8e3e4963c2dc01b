package pda.cn.sto.sxz.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import static org.junit.Assert.assertTrue;

/**
 * Opens screens whose view bindings were written by hand: every view field that the binding sets is set.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void boundViewFieldsAreSet() throws Exception {
        List<String> unbound = new ArrayList<>();
        check(unbound, "autosortor.AutoSortoActionOneActivity");
        check(unbound, "system.SetDisPlayActivity");
        check(unbound, "user.ExitScanPageSettingActivity");
        check(unbound, "data.SelectJXDCompanyActivity");
        check(unbound, "data.BatchHistoryActivity");
        check(unbound, "data.MilaVanBatchHistoryActivity");
        check(unbound, "data.BatchHandOverHistoryActivity");
        check(unbound, "data.BillReleaseRecordActivity");
        check(unbound, "data.SelectBagNameListActivity");
        check(unbound, "data.SelectRoutingActivity");
        check(unbound, "data.SelectNextStationActivity");
        check(unbound, "data.SelectExpressTypeActivity");
        check(unbound, "data.InterceptActivity");
        check(unbound, "data.NodeListActivity");
        check(unbound, "rfid.ChooseFixSiteActivity");
        check(unbound, "rfid.ChooseTaskActivity");
        check(unbound, "scan.bag.BuildBagActivity");
        check(unbound, "scan.pre.SelectGroundNoActivity");
        check(unbound, "scan.pre.WaitInListActivity");
        check(unbound, "scan.QuestionBillActivity");
        check(unbound, "warehouse.transferhistory.ScanRecordActivity");
        check(unbound, "user.UserSettingActivity");
        check(unbound, "user.AdminSettingActivity");
        check(unbound, "system.AdminBlueToothActivity");
        check(unbound, "scan.ems.ScanTransEmsActivity");
        check(unbound, "scan.BatchHandOverActivity");
        check(unbound, "scan.PortCollectActivity");
        check(unbound, "data.BatchDetailActivity");
        check(unbound, "data.MilaVanBatchDetailActivity");
        check(unbound, "data.ScanDataDetailActivity");
        assertTrue("unbound: " + unbound, unbound.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static void check(List<String> unbound, String name) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("pda.cn.sto.sxz.ui.activity." + name);
        Intent start = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("needScannerOff", true).putExtra("opCode", "k_a_l_j").putExtra("uuid", "none");
        Activity activity;
        try {
            activity = Robolectric.buildActivity(cls, start).setup().get();
        } catch (RuntimeException e) {
            unbound.add(name + " (" + e + ")");
            return;
        }
        // The fields that the screen's binding sets (read from its source) are all set.
        String binding = new String(Files.readAllBytes(Paths.get("src/main/java",
                cls.getName().replace('.', '/') + "_ViewBinding.java")), StandardCharsets.UTF_8);
        Matcher m = Pattern.compile("target\\.(\\w+) = Utils").matcher(binding);
        while (m.find()) {
            Field field = field(cls, m.group(1));
            field.setAccessible(true);
            if (!(field.get(activity) instanceof View)) {
                unbound.add(name + "." + field.getName());
            }
        }
    }

    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        throw new NoSuchFieldException(name);
    }
}
