/*
 * Base activity that links a Bluetooth scale to a weight field, a status view and a manual-input
 * checkbox supplied by subclasses. The helper's receiver is registered once in onCreate and
 * removed in onDestroy. The weight callback is attached only between onResume and onPause, and
 * onResume starts a connection when both the weight field and the status view exist. The callback
 * methods update the status text, disable and uncheck the checkbox, retry failed connections and
 * clear the weight field. Every view is reached through overridable getters that return null by
 * default, so each step is skipped on screens without that view.
 */
package pda.cn.sto.sxz.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.BluetoothWeightHelper;

public abstract class BaseBlueWeightActivity extends BaseScanParamActivity implements BluetoothWeightHelper.OnGetWeightCallBack {


    ////////////////////////    蓝牙部分   ///////////////////////////////////////////////////////////////////

    private boolean mReceiverTag = false;                                           //广播接受者标识
    protected BluetoothWeightHelper bluetoothWeightHelper = BluetoothWeightHelper.getInstance();
    /**
     * Retries made after connectFail; reset to zero once three retries have failed.
     */
    public int blueConnCount = 0;                                                  //连接蓝牙次数
    /**
     * Set while an attempt is in progress, so bluetoothConnect does not start a second one; it is
     * cleared when an attempt finally fails or cannot start.
     */
    protected boolean isConnectBlue = false;//是否正在连接


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The flag keeps registration and unregistration paired, so onDestroy unregisters only
        // what onCreate registered.
        if (!mReceiverTag) {
            mReceiverTag = true;
            //广播注册者，注意需要注销，在onDestroy方法中
            bluetoothWeightHelper.registerReceiver(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //设置重量回调
        bluetoothWeightHelper.setOnGetWeightCallBack(this);
        if (getWeight() != null && getBlueTooth() != null) {
            bluetoothConnect();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // With the callback detached, scale readings no longer reach a paused screen.
        bluetoothWeightHelper.setOnGetWeightCallBack(null);
    }


    /**
     * Returns null here; subclasses override these getters to expose their views.
     */
    public HCommonLinearLayout getBlueTooth() {
        return null;
    }

    public PdaCheckBox getCbControlWeightInput() {
        return null;
    }

    public StoWeightEditText getWeight() {
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mReceiverTag) {
            mReceiverTag = false;
            bluetoothWeightHelper.unRegisterReceiver(this);
        }
    }

    @Override
    public void connectFail() {
        changeCbControlWeightFalse();
        // Example: counts 0, 1 and 2 each trigger a reconnect and show retry 1, 2 and 3; the next
        // failure sees 3, stops, and resets the count so a later bluetoothConnect starts afresh.
        if (blueConnCount < 3) {
            blueConnecting();
            blueConnCount++;
            setBlueToothContentText(getString(R.string.pda_blue_connect_fail) + ",正在重连" + blueConnCount + "...");
        } else {
            isConnectBlue = false;
            blueConnCount = 0;
            setBlueToothContentText(getString(R.string.pda_blue_connect_fail) + ",请到系统设置, 重新设置蓝牙!");
        }
        resetWeightValue();
    }

    @Override
    public void noScales() {
        changeCbControlWeightFalse();
        isConnectBlue = false;
        setBlueToothContentText(getString(R.string.pda_no_selected_scales) + "请到系统设置,设置蓝牙!");
        resetWeightValue();

    }

    @Override
    public void readError() {
        changeCbControlWeightFalse();
        isConnectBlue = false;
        setBlueToothContentText(getString(R.string.pda_read_blue_weight_error));
        resetWeightValue();

    }


    @Override
    public void weight(String weight) {
        // A reading disables and unchecks the checkbox before the value is written into the weight
        // field; isConnectBlue is left unchanged.
        changeCbControlWeightFalse();
        setBlueToothContentText("已配对");
        if (getWeight() != null) {
            getWeight().setText(weight);
        }
    }

    protected void changeCbControlWeightFalse() {
        if (getCbControlWeightInput() != null) {
            if (getCbControlWeightInput().isEnabled()) {
                changeCbControlEnabled(false);
            }
            if (getCbControlWeightInput().isChecked()) {
                getCbControlWeightInput().setChecked(false);
            }
        }
    }



    protected void bluetoothConnect(){
        // If Bluetooth is off, the checkbox is re-enabled instead of connecting, and the status
        // shows no pairing.
        if (bluetoothWeightHelper.isOpen()) {
            if(!isConnectBlue){
                isConnectBlue = true;
                if (getCbControlWeightInput() != null) {
                    getCbControlWeightInput().setEnabled(false);
                    if (getCbControlWeightInput().isChecked()) {
                        getCbControlWeightInput().setChecked(false);
                    }
                    resetWeightValue();
                }
                setBlueToothContentText(getString(R.string.pda_now_connect_blue));
                blueConnecting();
            }
        } else {
            isConnectBlue = false;
            setBlueToothContentText("无配对");
            resetWeightValue();
            changeCbControlEnabled(true);
        }

    }

    protected void changeCbControlEnabled(boolean enabled){
        if (getCbControlWeightInput() != null) {
            getCbControlWeightInput().setEnabled(enabled);
        }
    }

    protected void setBlueToothContentText(String text){
        if (getBlueTooth() != null) {
            getBlueTooth().setContentText(text);
        }
    }

    /**
     * 重新连接蓝牙操作
     */
    protected void blueConnecting() {
        // The scale address is read from the "SP_PdaUtil" preferences under "pda_bluetooth_mac";
        // if none is saved, the attempt ends and isConnectBlue is cleared.
        String macAddress = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_bluetooth_mac");
        if (!TextUtils.isEmpty(macAddress)) {
            bluetoothWeightHelper.connect(getApplicationContext(), macAddress);
        } else {
            isConnectBlue = false;
            setBlueToothContentText(getString(R.string.pda_please_select_scales_first));
        }
    }



    /**
     * 重量输入框置空
     */
    protected void resetWeightValue() {
        // Only a disabled field is cleared, so an enabled weight field keeps whatever it holds.
        if (getWeight() != null && !getWeight().isEnabled()) {
            getWeight().setText("");
        }
    }
}
