/*
 * Page that turns the bag-scan count limit on or off and saves separate upper limits for cargo and
 * non-cargo counts into SP_PdaUtil. The radio buttons save the on/off state immediately, and the
 * disabled state of the inputs follows it. The save button validates each non-empty field against
 * its own range and stores only the fields that pass.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * Description:集包数量上限设置
 */
@Route(path = "/system/setting/bagScanCount")
public class BagScanCountSettingActivity extends BasePdaActivity {
    /**
     * These views are assigned by BagScanCountSettingActivity_ViewBinding before they are used
     * here.
     */
    StoRadioButton rbOpen;
    StoRadioButton rbClose;
    EditText etCargo;
    EditText etUnCargo;
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_bag_scan_count_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("集包数量上限设置");
        // The limit is on when the preference has never been written. changeSetMode then writes
        // the same value back.
        boolean bagScanCountSwitch = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean
                ("bag_scan_count_switch", true);

        changeSetMode(bagScanCountSwitch);
    }

    /**
     * isFastClick drops rapid repeat taps. The two radio buttons and the save button all route
     * here, and any other id is ignored.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.rbOpen:
                changeSetMode(true);
                break;
            case R.id.rbClose:
                changeSetMode(false);
                break;
            case R.id.btnSave:
                save();
                break;
            default:
                break;
        }
    }

    /**
     * The two radio buttons are kept opposite, and the inputs and save button are enabled only
     * when the limit is on. The choice is saved on every call, including the first call from init.
     */
    private void changeSetMode(boolean open) {
        rbOpen.setChecked(open);
        rbClose.setChecked(!open);

        etCargo.setEnabled(open);
        etUnCargo.setEnabled(open);
        btnSave.setEnabled(open);

        SPUtils.getInstance(getContext(), "SP_PdaUtil").put(
                "bag_scan_count_switch", open);
    }

    /**
     * An empty field is skipped, while a non-empty invalid field stops the whole save. For
     * example, cargo "" with non-cargo "100" stores only 100. Cargo "5" shows the range error and
     * stores nothing, even if the non-cargo value is valid. With both fields empty, nothing is
     * stored, yet the success toast still shows.
     */
    private void save() {
        String cargo = etCargo.getText().toString().trim();
        String unCargo = etUnCargo.getText().toString().trim();

        // The cargo value is checked first, so its error toast appears and the non-cargo field is
        // never checked.
        boolean flag = parseCount(cargo, 10, 1000, "货样数量设置范围10~1000件");

        if (!TextUtils.isEmpty(cargo) && !flag) {
            return;
        }

        boolean unFlag = parseCount(unCargo, 50, 5000, "非货样数量设置范围50~5000件");
        if (!TextUtils.isEmpty(unCargo) && !unFlag) {
            return;
        }

        // A true flag means the text already passed the numeric and range checks, so it is parsed
        // again here to store it.
        if (flag) {
            int cargoInt = Integer.parseInt(cargo);
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put(
                    "bag_scan_count_switch_cargo", cargoInt);
        }

        if (unFlag) {
            int unCargoInt = Integer.parseInt(unCargo);
            SPUtils.getInstance(getContext(), "SP_PdaUtil").put(
                    "bag_scan_count_switch_uncargo", unCargoInt);
        }
        MyToastUtils.showSuccessToast("保存成功");
    }


    /**
     * Returns true only for text that is non-empty, passes StoRuleUtils.isNumeric and lies within
     * min to max inclusive. For example, "1000" passes with min 10 and max 1000, and "1001" shows
     * msg and returns false. Empty text returns false without a toast, which lets save treat empty
     * as "not set".
     */
    private boolean parseCount(String countText, int min, int max, String msg) {
        if (!TextUtils.isEmpty(countText)) {
            if (!StoRuleUtils.isNumeric(countText)) {
                MyToastUtils.showErrorToast("请输入正确的数字");
                return false;
            }
            int flagNum = Integer.parseInt(countText);
            if (flagNum < min || flagNum > max) {
                MyToastUtils.showErrorToast(msg);
                return false;
            }
            return true;
        }
        return false;
    }
}
