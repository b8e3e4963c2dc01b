/*
 * Drives the problem-bill screens opened from the 问题件 tile and checks toasts and the record the
 * server received with op 410 through ScanJobSteps.uploaded. Each test logs in through open(),
 * picks a reason in the reason picker, then scans and uploads. The screens refuse a scan until a
 * reason is chosen. The reason also decides what else a scan needs: sizes, pictures, an
 * international number or a filled-in address template. size() is the shared step for the special
 * piece's three sizes.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.str;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Problem bill (op 410): its jobs and the special-piece size and photo rules. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class QuestionBillJobsTest {

    /**
     * Taps the 问题件 tile and then the given type label, leaving that type's screen on top.
     */
    private static ScreenDriver open(String type) {
        ScreenDriver d = ScreenDriver.login();
        d.tap("问题件");
        d.tap(type);
        return d;
    }

    /**
     * Sets the length, width and height fields, then moves focus back to the waybill field so the
     * next scan lands there.
     */
    private static void size(ScreenDriver d, String l, String w, String h) {
        ((EditText) d.top().findViewById(R.id.et_length)).setText(l);
        ((EditText) d.top().findViewById(R.id.et_width)).setText(w);
        ((EditText) d.top().findViewById(R.id.et_height)).setText(h);
        d.focus(R.id.etWayBillNum);
    }

    /** The special piece (reason 93) needs its three sizes within the reason's limits; then the scan is uploaded. */
    @Test
    public void specialPieceNeedsSizesWithinLimits() {
        ScreenDriver d = open("国内问题件");
        assertTrue(d.top() instanceof QuestionBillActivity);
        d.scan("773000000001");
        // A scan before any reason is chosen is refused.
        assertEquals("✖ 请先选择问题类型", ScreenDriver.toast());
        d.click(R.id.llSelectReason);
        d.tap("包裹问题");
        d.tap("异形件");
        // Focus returns to the waybill field after the picker, so the scan is taken as a waybill
        // number.
        d.focus(R.id.etWayBillNum);
        d.scan("773000000001");
        assertEquals("✖ 请输入异形件长宽高", ScreenDriver.toast());
        size(d, "200", "20", "20");
        d.scan("773000000001");
        // The length of 200 exceeds the limit named in the toast (150), while widths and heights
        // of 20 pass; a length of 100 is then accepted.
        assertEquals("✖ 长度最大值为150", ScreenDriver.toast());
        size(d, "100", "20", "20");
        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);
        // The uploaded issueType is the special-piece reason code 93.
        assertEquals("93", str(uploaded(d, "773000000001", "410"), "issueType"));
    }

    /** A reason that needs pictures opens the photo page with its minimum count instead of storing the scan. */
    @Test
    public void reasonWithPhotosOpensPhotoPage() {
        ScreenDriver d = open("国内问题件");
        d.click(R.id.llSelectReason);
        d.tap("包裹问题");
        d.tap("外包装破损");
        // Picking a reason that requires pictures shows this toast at once, before any scan.
        assertTrue(ScreenDriver.toast().endsWith("当前问题件原因必传图片"));
        d.scan("773000000002");
        assertEquals("UploadPicActivity", d.top().getClass().getSimpleName());
        // The extra is read with a default of 0, so a value of 1 shows that the page was told the
        // minimum count.
        assertEquals(1, d.top().getIntent().getIntExtra("minPicCount", 0));
    }

    /** An international reason from the two-level picker, then an international waybill (parts off) is uploaded with it. */
    @Test
    public void internationalBillWithReasonIsUploaded() {
        ScreenDriver d = open("国际问题件");
        assertTrue(d.top() instanceof InternationalQuestionBillActivity);
        // The click turns the parts switch off before the reason is chosen.
        d.click(R.id.switchBtnParts);
        d.click(R.id.llSelectReason);
        d.tap("国际问题");
        d.tap("清关资料不全");
        d.focus(R.id.etWayBillNum);
        d.scan("773000000001");
        // A domestic-style number is refused on this screen, and 775500000001 is then accepted.
        assertEquals("✖ 请扫描国际单号", ScreenDriver.toast());
        d.scan("775500000001");
        assertTrue(d.until(() -> d.texts().contains("775500000001"), 3000));
        d.click(R.id.ibUpLoad);
        assertEquals("1101", str(uploaded(d, "775500000001", "410"), "issueType"));
    }

    /** A reason with an ${address} template needs the region (or address) filled in; the filled text goes up as the reason. */
    @Test
    public void reasonTemplateFilledFromRegionPicker() {
        ScreenDriver d = open("国内问题件");
        d.click(R.id.llSelectReason);
        d.tap("地址不详");
        d.tap("地址不详，请补充详细地址");
        // A template reason opens the content screen instead of returning straight to the scan
        // screen.
        assertEquals("QuestionContentActivity", d.top().getClass().getSimpleName());
        d.click(R.id.btnComplete);
        // Completing with no region or address is refused.
        assertEquals("✖ 请输入地址", ScreenDriver.toast());
        d.click(R.id.llSelectArea);
        WheelView area = d.dialog().findViewById(R.id.wvRegionChoose3);
        // The region wheels fill after a delay, so the test waits until the third wheel has items
        // before confirming.
        assertTrue(d.until(() -> area.getAdapter() != null && area.getAdapter().getItemsCount() > 0, 3000));
        // Confirming takes the wheels' current entries, here 北京市 / 北京市 / 东城区, which fill the
        // template's ${address} slot.
        d.click(R.id.tvRegionChooseConfirm);
        d.click(R.id.btnComplete);
        assertTrue(d.top() instanceof QuestionBillActivity);
        d.focus(R.id.etWayBillNum);
        d.scan("773000000003");
        assertTrue(d.until(() -> d.texts().contains("773000000003"), 3000));
        d.click(R.id.ibUpLoad);
        JsonObject o = uploaded(d, "773000000003", "410");
        assertEquals("0101", str(o, "issueType"));
        assertEquals("010101", str(o, "issueTypeExtend"));
        // The filled template becomes issueDesc: 地址不详，请补充 followed by the region text 北京市北京市东城区.
        assertEquals("地址不详，请补充北京市北京市东城区", str(o, "issueDesc"));
    }
}
