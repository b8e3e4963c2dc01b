/*
 * A settings screen that toggles the persisted boolean scan_use_new_interaction_switch in
 * SP_PdaUtil with two radio buttons. init reads the stored value, defaulting to false, and shows
 * it. Each click writes the new value at once, with no confirmation step.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;

/**
 * 更换扫描交互
 */
@Route(path = "/user/setting/useNewInteraction")
public class UseNewInteractionActivity extends BasePdaActivity {
    StoRadioButton rbOpen;
    StoRadioButton rbClose;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_use_new_interaction;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("更换扫描交互");

        // With nothing stored yet, the switch reads false, so rbClose starts checked.
        boolean newInteraction = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("scan_use_new_interaction_switch", false);

        // Goes through changeSetMode, which writes the same value straight back to preferences.
        changeSetMode(newInteraction);
    }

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
        }
    }

    /**
     * Keeps the two buttons opposite each other and persists the choice in the same call. For
     * example, open = true checks rbOpen, unchecks rbClose and stores true.
     */
    private void changeSetMode(boolean open) {
        rbOpen.setChecked(open);
        rbClose.setChecked(!open);
        SPUtils.getInstance(getContext(), "SP_PdaUtil").put("scan_use_new_interaction_switch", open);
    }

}
