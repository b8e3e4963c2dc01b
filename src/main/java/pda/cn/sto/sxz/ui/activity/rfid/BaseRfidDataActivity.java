/*
 * Base for scan screens that can also read RFID chips. init looks up the RFID manager and device
 * interface, and sets issupportrfid from whether a device interface exists. Subclasses use that
 * flag for hints and mode switching. IBUpLoad checks network and pending data, starts a background
 * RFID upload, then calls the subclass's afterUploadData hook. Key handling routes hardware
 * buttons on one device family into keycode_scan, and canChange tells whether a key event on a
 * known model should toggle the reading mode.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.EditText;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;

import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;

import java.util.List;

import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 芯片（RFID）相关activity的基类
 */

public abstract class BaseRfidDataActivity extends BaseScanActivity {
    /**
     * Only as current as the last init call. Everything that depends on the RFID device checks
     * this flag rather than stoRFID directly.
     */
    public boolean issupportrfid;//是否支持rfid模块
    public StoRFIDManager manager;//rfid管理类对象
    public IStoRFID stoRFID;//rfid接口类对象

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        manager = StoRFIDManager.getInstance(getApplicationContext());
        stoRFID = manager.getStoRFID();
        // A null interface means this device has no RFID module, and the RFID hints and modes are
        // turned off.
        issupportrfid = stoRFID != null;
    }

    @Override
    public void IBUpLoad() {
        if (!NetUtils.haveNetwork(getContext())) {
            MyToastUtils.showErrorToast("没有连接网络，无法上传");
            return;
        }

        // hasUnUploadData is supplied by the scan base class or subclasses and decides whether
        // anything is queued.
        if (!hasUnUploadData()) {
            MyToastUtils.showErrorToast("当前扫描界面列表中无可上传数据");
            return;
        }
        MyToastUtils.showSuccessToast("数据已于后台上传中");
        // The callback methods are empty, so the result of the upload does not reach this screen.
        RfidDataSdk.upload(null, new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> list, UploadResult result) {

            }

            @Override
            public void failed(String s) {
            }

            @Override
            public void finish() {
            }
        });
        // Runs as soon as upload is called, not after the upload completes or fails.
        afterUploadData();
    }

    /**
     * 上传操作这个后续执行的动作
     */
    public abstract void afterUploadData();

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (Helper.isCnLightPda()) {
            if (event.getAction() == KeyEvent.ACTION_UP) {
                // On that device family, the side buttons 1 to 3 act as the scan trigger when
                // released. They go through keycode_scan so that subclasses can override the
                // action.
                if (keyCode == KeyEvent.KEYCODE_BUTTON_1 || keyCode == KeyEvent.KEYCODE_BUTTON_2 || keyCode == KeyEvent.KEYCODE_BUTTON_3) {
                    keycode_scan();
                }
            }
        }

        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void keycode_scan() {
        // On that device family this skips the base scan, so a press there only does something if
        // a subclass overrides keycode_scan.
        if (!Helper.isCnLightPda()) super.keycode_scan();
    }


    /**
     * Returns true only for the listed models, and only when the raw key code matches and the key
     * is being released. Any other model always returns false.
     */
    public boolean canChange(int keyCode, KeyEvent event) {
        String model = Build.MODEL;
        LogUtils.print("设备类型:" + model + " keyCode:" + keyCode + " com.jaldavo.common.event.getAction：" + event.getAction());
        //C60系列设备的相关物理按键
        if ("C60".equals(model) || "C60UHF".equals(model) || "C602UHF".equals(model) || "C60R-UHF".equals(model)) {
            return (keyCode == 134 || keyCode == 133) && event.getAction() == KeyEvent.ACTION_UP;
        } else if ("C40".equals(model) || "C43UHF".equals(model) || "C43R2000".equals(model)) {
            return keyCode == 132 && event.getAction() == KeyEvent.ACTION_UP;
        } else if ("CNPa0006".equals(model)) {
            return keyCode == 132 && event.getAction() == KeyEvent.ACTION_UP;
        }
        return false;
    }

    protected void updateRfidEt(EditText et, boolean isReact) {
        if (issupportrfid) {
            // The CNPa0005 model has no F2 key, so its hint tells the user to tap a button
            // instead.
            if (noF2Key()) {
                et.setHint(isReact ? "感应模式-点击按钮切换" : "扫描模式-点击按钮切换");
            } else {
                et.setHint(isReact ? "感应模式-按F2可切换" : "扫描模式-按F2可切换");
            }
        } else {
            et.setHint("请扫描或输入芯片条码");
        }
    }

    protected boolean noF2Key() {
        String model = Build.MODEL;
        return "CNPa0005".equals(model);
    }

}
