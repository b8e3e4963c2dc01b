package pda.cn.sto.sxz.ui.activity.scan;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;

import java.util.ArrayList;
import java.util.Collections;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ScreenDriver;
import pda.cn.sto.sxz.ui.pdaview.SignConfirmDialog;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.str;
import static pda.cn.sto.sxz.ui.activity.scan.ScanJobSteps.uploaded;

/** Sign (op 795): its jobs and the custom signer rule. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h1280dp")
public class SignJobsTest {

    /** A scan needs a signer; a custom signer is checked against the rule, then goes with the upload. */
    @Test
    public void signScanWithCustomSignerIsUploaded() {
        ScreenDriver d = ScreenDriver.login();
        d.tap("签收");
        assertTrue(d.top() instanceof PdaSignActivity);
        d.scan("773000000001");
        assertEquals("✖ 请选择签收人", ScreenDriver.toast());

        d.click(R.id.llSelectSigner);
        d.click(R.id.tv_rightClickBtn);
        d.typeInDialog("他人");
        d.tap("确定");
        assertEquals("✖ 自定义签收人不能是: 他人", ScreenDriver.toast());
        d.typeInDialog("快递柜");
        d.tap("确定");
        assertEquals("✖ 自定义签收人不能包含: 快递", ScreenDriver.toast());
        d.typeInDialog("门卫代收点一号");
        d.tap("确定");
        assertEquals("✖ 自定义签收人过长", ScreenDriver.toast());
        d.typeInDialog("门卫");
        d.tap("确定");
        d.tap("门卫");

        d.scan("773000000001");
        assertTrue(d.until(() -> d.texts().contains("773000000001"), 3000));
        d.click(R.id.ibUpLoad);
        JsonObject r = uploaded(d, "773000000001", "795");
        assertEquals("门卫", str(r, "recieverSignoff"));
    }

    /** Custom signers kept under the older key are moved to the current one, so they are still listed the next time. */
    @Test
    public void oldCustomSignersStayAfterTheMove() {
        ScreenDriver d = ScreenDriver.login();
        SearchCacheUtils.save(new ArrayList<>(Collections.singletonList("老王")), "pda_sign_list_data2");
        d.tap("签收");
        d.click(R.id.llSelectSigner);
        assertTrue(d.texts(), d.texts().contains("老王"));
        d.top().finish();
        d.settle(300);
        d.click(R.id.llSelectSigner);
        assertTrue(d.texts(), d.texts().contains("老王"));
    }

    /** A cash-on-delivery waybill comes from the scan library as DS with its amount: 上传 asks to confirm it, 确认 uploads it. */
    @Test
    public void codWaybillIsConfirmedBeforeUpload() {
        ScreenDriver d = ScreenDriver.login();
        d.tap("签收");
        d.click(R.id.llSelectSigner);
        d.click(R.id.tv_rightClickBtn);
        d.typeInDialog("本人");
        d.tap("确定");
        d.tap("本人");
        d.scan("773000000003");
        assertTrue(d.until(() -> d.texts().contains("773000000003"), 3000));
        d.click(R.id.ibUpLoad);
        assertTrue(d.dialog() instanceof SignConfirmDialog);
        assertTrue(d.texts().contains("代收") && d.texts().contains("199.00"));
        d.tap("确认");
        JsonObject r = uploaded(d, "773000000003", "795");
        assertEquals("DS", str(r, "businessType"));
    }
}
