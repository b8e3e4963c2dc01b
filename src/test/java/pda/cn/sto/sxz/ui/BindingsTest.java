/*
 * Launches each listed activity, and each fragment found inside four host activities, under
 * Robolectric. For each one it reads the matching _ViewBinding.java source under src/main/java and
 * checks that every field that source assigns from Utils holds a View after setup. check builds
 * one activity and records a launch failure instead of throwing. checkFields does the source scan
 * and the reflective read, and field walks up the superclasses to find each member. Both tests
 * gather problems into a list and assert once at the end, so one run reports every unbound field
 * instead of stopping at the first.
 */
package pda.cn.sto.sxz.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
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
        // Each failure is collected as "Name.field" or "Name (exception)", and the final assertion
        // prints the whole list.
        List<String> unbound = new ArrayList<>();
        // Each name is relative to the ui.activity package, which check prepends; a misspelt name
        // makes Class.forName throw and fails the whole test, not just this entry.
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

    @Test
    public void hostedFragmentsAreBound() throws Exception {
        List<String> unbound = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        // The host list differs from check's list, and these hosts are started without extras.
        for (String host : new String[]{"warehouse.transferhistory.ScanRecordActivity", "warehouse.SearchActivity",
                "data.UpLoadRecordActivity", "data.DraftsActivity"}) {
            Class<?> cls = Class.forName("pda.cn.sto.sxz.ui.activity." + host);
            // setup() drives the activity through create, start and resume, so fragments added
            // during those steps are in the fragment manager when it is read.
            FragmentActivity activity = (FragmentActivity) Robolectric.buildActivity(cls.asSubclass(Activity.class)).setup().get();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                // Fragments that have no binding source file are skipped silently, and only
                // fragments that have one are added to seen.
                Path source = Paths.get("src/main/java", fragment.getClass().getName().replace('.', '/') + "_ViewBinding.java");
                if (Files.exists(source)) {
                    seen.add(fragment.getClass().getSimpleName());
                    checkFields(unbound, fragment.getClass().getSimpleName(), fragment.getClass(), fragment, source);
                }
            }
        }
        // Guards against that silent skip: if fewer than three fragments across the hosts had a
        // binding file, the test fails even when nothing was reported unbound.
        assertTrue("fragments: " + seen, seen.size() >= 3);
        assertTrue("unbound: " + unbound, unbound.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static void check(List<String> unbound, String name) throws Exception {
        // Unchecked cast; if the named class is not an Activity, buildActivity fails when it uses
        // the class.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName("pda.cn.sto.sxz.ui.activity." + name);
        // Every screen gets the same three extras, whether it reads them or not.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), cls)
                .putExtra("needScannerOff", true).putExtra("opCode", "k_a_l_j").putExtra("uuid", "none");
        Activity activity;
        // A screen that throws while starting is recorded with its exception, and its fields are
        // not checked.
        try {
            activity = Robolectric.buildActivity(cls, start).setup().get();
        } catch (RuntimeException e) {
            unbound.add(name + " (" + e + ")");
            return;
        }
        // The source path mirrors the class's package, resolved against the working directory; for
        // example a.b.C maps to src/main/java/a/b/C_ViewBinding.java, and a missing file makes
        // readAllBytes throw.
        checkFields(unbound, name, cls, activity, Paths.get("src/main/java", cls.getName().replace('.', '/') + "_ViewBinding.java"));
    }

    /**
     * The fields that the binding sets (read from its source) are all set.
     */
    private static void checkFields(List<String> unbound, String name, Class<?> cls, Object target, Path source) throws Exception {
        String binding = new String(Files.readAllBytes(source), StandardCharsets.UTF_8);
        // Only assignments written as "target.name = Utils" are matched, so a field bound any
        // other way is not checked; group 1 captures the field name.
        Matcher m = Pattern.compile("target\\.(\\w+) = Utils").matcher(binding);
        while (m.find()) {
            // Throws NoSuchFieldException, failing the test, when no class in the hierarchy
            // declares the name.
            Field field = field(cls, m.group(1));
            field.setAccessible(true);
            // null also fails instanceof, so both an unset field and one holding a non-View object
            // are reported.
            if (!(field.get(target) instanceof View)) {
                unbound.add(name + "." + field.getName());
            }
        }
    }

    /**
     * getDeclaredField only sees members declared on that exact class, so the loop climbs
     * superclasses and returns the nearest declaration.
     */
    private static Field field(Class<?> cls, String name) throws NoSuchFieldException {
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // declared higher up
            }
        }
        // Reached once the loop has passed Object, whose superclass is null.
        throw new NoSuchFieldException(name);
    }
}
