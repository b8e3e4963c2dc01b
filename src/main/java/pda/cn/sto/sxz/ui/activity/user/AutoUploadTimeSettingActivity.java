/*
 * Lets the user set the auto-upload interval in minutes and toggle an un-uploaded reminder switch,
 * both stored in SP_PdaUtil. The logged-in user's scan role picks the key and the range. Roles "2"
 * and "3" use pda_air_center_autoUploadTime with a range of 1 to 10 and a default of 1, and all
 * others use pda_net_autoUploadTime with a range of 5 to 20 and a default of 5. Saving clamps the
 * input into range, stores it and posts a MessageEvent.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;

/**
 * Description: 自动上传时间设置页面
 */
@Route(path = "/user/setting/autoUpLoadTime")
public class AutoUploadTimeSettingActivity extends BasePdaActivity {
    /**
     * These three views are assigned by AutoUploadTimeSettingActivity_ViewBinding and set back to
     * null by its unbind.
     */
    PdaSwitchButton switchBtn;
    TextView tvSetHint;
    EditText etUpLoadTime;
    /**
     * Set in init from the logged-in user and read again by onViewClicked to choose the range and
     * key.
     */
    private String scanRole;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_auto_upload_time_setting;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("自动上传");

        User user = LoginUserManager.getInstance().getUser();
        // With no logged-in user the page closes, and the early return leaves the hint and the
        // switch unset.
        if (user == null) {
            finish();
            return;
        }
        scanRole = user.getScanRole();

        StringBuilder builder = new StringBuilder();
        builder.append("时间设置的范围");
        if (TextUtils.equals(scanRole, "2") || TextUtils.equals(scanRole, "3")) {
            builder.append(getString(R.string.pda_air_center_auto_upload_hint));
        } else {
            builder.append(getString(R.string.pda_net_auto_upload_hint));
        }


        tvSetHint.setText(builder.toString());

        // The default equals the lower bound of the role's range, so an unsaved interval reads as
        // the minimum.
        @SuppressWarnings("all")
        int defaultValue = TextUtils.equals(scanRole, "2") || TextUtils.equals(scanRole, "3") ? 1 : 5;

        int autoUploadTime = TextUtils.equals(scanRole, "2") || TextUtils.equals(scanRole, "3") ?
                SPUtils.getInstance(getContext(), "SP_PdaUtil")
                        .getInt("pda_air_center_autoUploadTime", defaultValue) :
                SPUtils.getInstance(getContext(), "SP_PdaUtil")
                        .getInt("pda_net_autoUploadTime", defaultValue);

        // The stored value appears only as a hint, so the field's text stays empty until the user
        // types.
        etUpLoadTime.setHint(autoUploadTime + "(分钟)");

        // The switch starts on when the preference has never been written.
        boolean unUploadHintSwitch = SPUtils.getInstance(getContext(), "SP_PdaUtil")
                .getBoolean("un_upload_hint_switch", true);

        switchBtn.setChecked(unUploadHintSwitch);

    }

    @Override
    public void setListener() {
        // Each toggle is saved immediately, independent of the save button.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            SPUtils.getInstance(getContext(), "SP_PdaUtil")
                    .put("un_upload_hint_switch", isChecked);
        });
    }

    public void onViewClicked() {
        String upLoadTimeText = etUpLoadTime.getText().toString();
        if (TextUtils.isEmpty(upLoadTimeText)) {
            MyToastUtils.showWarnToast(getString(R.string.pda_please_input_auto_upload_time));
            return;
        }

        // The value is only clamped, never rejected. For example, role "3" with input 15 stores
        // 10, and role "1" with input 2 stores 5.
        int upLoadTime = Integer.parseInt(upLoadTimeText);

        if (TextUtils.equals(scanRole, "2") || TextUtils.equals(scanRole, "3")) {
            if (upLoadTime < 1) {
                upLoadTime = 1;
            }

            if (upLoadTime > 10) {
                upLoadTime = 10;
            }
            SPUtils.getInstance(getContext(), "SP_PdaUtil")
                    .put("pda_air_center_autoUploadTime", upLoadTime);
        } else {
            if (upLoadTime < 5) {
                upLoadTime = 5;
            }

            if (upLoadTime > 20) {
                upLoadTime = 20;
            }
            SPUtils.getInstance(getContext(), "SP_PdaUtil")
                    .put("pda_net_autoUploadTime", upLoadTime);
        }

        MyToastUtils.showSuccessToast("保存成功");

        // The event with code 3 is posted only after the clamped value has been written.
        EventBus.getDefault().post(new MessageEvent<>(3));
    }
}
