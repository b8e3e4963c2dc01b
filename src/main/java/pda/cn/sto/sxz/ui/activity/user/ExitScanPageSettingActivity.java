/*
 * Settings screen for the idle timeout that leaves scan pages: an on/off switch and a minute
 * count, both kept in the SP_PdaUtil preferences. The switch is written to preferences whenever it
 * changes, through changeSetMode. The minutes are written only when Save passes validation.
 * Turning the switch off disables the time field and Save, so the timeout can only be changed
 * while the switch is on.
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

import butterknife.BindView;
import butterknife.OnClick;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.utils.StoRuleUtils;

@Route(path = "/system/setting/exitScanPage")
public class ExitScanPageSettingActivity extends BasePdaActivity {
    @BindView(R.id.rbOpen)
    StoRadioButton rbOpen;
    @BindView(R.id.rbClose)
    StoRadioButton rbClose;
    @BindView(R.id.etTime)
    EditText etTime;
    @BindView(R.id.btnSave)
    Button btnSave;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_exit_scanpage_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("待机超时退出扫描界面");
        // Defaults to on when nothing is stored; changeSetMode also writes this value back.
        boolean open = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("exit_scan_page_switch", true);
        changeSetMode(open);
    }
    
    
    @OnClick({R.id.rbOpen, R.id.rbClose, R.id.btnSave})
    public void onViewClicked(View view) {
        // Ignores taps that ViewClickUtils.isFastClick reports as coming too quickly.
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
        }
    }
    
    private void changeSetMode(boolean open) {
        rbOpen.setChecked(open);
        rbClose.setChecked(!open);
        etTime.setEnabled(open);
        btnSave.setEnabled(open);
        // Persisted at once, without Save, so leaving the screen keeps the latest switch position.
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("exit_scan_page_switch", open);
    }
    
    private void save() {
        String s = etTime.getText().toString().trim();
        if (TextUtils.isEmpty(s)) {
            MyToastUtils.showErrorToast("请填写要设置的时间");
        }
        else {
            if (StoRuleUtils.isNumeric(s)) {
                int minute = Integer.parseInt(s);
                // Bounds are inclusive: 30 and 120 are saved, while 29 or 121 are refused. The
                // stored value is in minutes.
                if (minute >= 30 && minute <= 120) {
                    MyToastUtils.showSuccessToast("保存成功");
                    SPUtils.getInstance(getContext(), "SP_PdaUtil").put("exit_scan_page_timeout_time", minute);
                }
                else {
                    MyToastUtils.showErrorToast("时间只能设置30~120分钟");
                }
            }
            else {
                MyToastUtils.showErrorToast("请输入正确的数字");
            }
        }
    }
    
    
}
