/*
 * Backs the RFID menu screen: init checks whether the device supports RFID, gets the reader from
 * StoRFIDManager, connects, and then calls goNext, which applies a default power the first time.
 * For a Cn_UhfImpl reader, init shows a loading dialog and re-reads the connection state after a
 * 3000 ms delay. The stoRFID and connect fields are shared by init, goNext, the click handler and
 * onDestroy. The click handler refuses to leave the screen until connect is true, and onDestroy
 * stops, disconnects and releases the reader. The power dialog and goNext both store the chosen
 * power under "sp_rfidpower" in the "SP_PdaUtil" preferences.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.cnpda.Cn_UhfImpl;
import cn.jaldavo.android.rfid.impl.C40_LDR2000Impl;
import cn.jaldavo.android.rfid.impl.IStoRFID;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/rfid/main")
public class RfidMainActivity extends BasePdaActivity {
    @BindView(R.id.rfid_fix)
    AppCompatButton rfidFix;
    @BindView(R.id.rfid_inbind)
    AppCompatButton rfidinbind;
    @BindView(R.id.rfid_power)
    AppCompatButton rfidpower;

    /**
     * Stays null on devices without RFID support, so every use is guarded by issupportrfid or by a
     * null check.
     */
    public IStoRFID stoRFID;
    private boolean issupportrfid;
    /**
     * Set in init and read by goNext and onViewClicked; for Cn_UhfImpl it holds the connect()
     * result until the delayed re-read replaces it.
     */
    public boolean connect;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rfid_main;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("环保袋");
        // The in-bind button is shown only when Helper.isBitTrue(30) holds.
        rfidinbind.setVisibility(Helper.isBitTrue(30) ?
                View.VISIBLE : View.GONE);
        issupportrfid = Helper.isSupportRFID(getApplicationContext());
        if(issupportrfid){ //支持rfid的设备才初始化rfid相关功能
            stoRFID = StoRFIDManager.getInstance(getApplicationContext()).getStoRFID();
            // A C40_LDR2000Impl reader always gets the batch-scan action, but a Cn_UhfImpl reader
            // gets it only when isSupportBatch() is true.
            if(stoRFID instanceof C40_LDR2000Impl){
                setTvRightTextEnableClick("批扫");
            }
            if(stoRFID instanceof Cn_UhfImpl){
                // The dialog covers the fixed 3000 ms wait below and is dismissed inside the
                // delayed callback.
                CommonLoadingDialog mDialog = new CommonLoadingDialog(getContext(),"正在初始化",false);
                mDialog.show();
                if(stoRFID.isSupportBatch()){
                    setTvRightTextEnableClick("批扫");
                }
                ((Cn_UhfImpl)stoRFID).init();
                connect = stoRFID.connect();
                // 等待设备连接完成后再读取连接状态
                rfidinbind.postDelayed(()->{
                    connect = stoRFID.isConnect();
                    mDialog.dismiss();
                    goNext();
                },3000);
            }else{
                // Other readers report their connection state synchronously, so goNext runs at
                // once.
                connect = stoRFID.connect();
                goNext();
            }
        }else{
            // Only the power button is hidden; the other buttons stay and navigate without the
            // connection check.
            rfidpower.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化完成后下一步
     */
    private void goNext() {
        if (connect) {
            LogUtils.print("RFID初始化连接成功");
            SPUtils sputils = SPUtils.getInstance(RfidMainActivity.this, "SP_PdaUtil");
            int power = sputils.getInt("sp_rfidpower", -1);
            LogUtils.print("初始化 RFID功率初始化值：" + power);
            // A stored value of -1 means no power has been saved yet. For example, a
            // C40_LDR2000Impl reader gets 33 and a non-batch Cn_UhfImpl reader gets 20; the value
            // is saved only when setPower succeeds, so a failed attempt is retried on the next
            // launch.
            if (power == -1) {
                int max = 20;
                if(stoRFID instanceof C40_LDR2000Impl||(stoRFID instanceof Cn_UhfImpl && ((Cn_UhfImpl)stoRFID).isSupportBatch())){
                    max = 33;
                }
                boolean setPower = stoRFID.setPower((byte) max);
                // Frequency 1 is applied whether or not setPower succeeded.
                stoRFID.setFrequency(1);
                if(setPower){
                    SPUtils.getInstance(RfidMainActivity.this, "SP_PdaUtil").put("sp_rfidpower", max);
                }
                LogUtils.print("1RFID功率设置：" + setPower);
            }
        } else {
            // The toast is skipped when the activity is already finishing, for example when the
            // delayed callback fires after the user has left.
            if (!isFinishingOrDestroyed()) {
                MyToastUtils.showErrorToast("连接不成功或该设备不支持，请退出重试");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.print(getClass().getName() + " RFID ondestroy");
        // Teardown order: any running scan is stopped first, the reader is disconnected only if
        // still connected, and then it is released.
        if (issupportrfid&&stoRFID != null) {
            stoRFID.stop();
            if (stoRFID.isConnect()) {
                stoRFID.disconnect();
            }
            stoRFID.release();
        }
    }

    @OnClick({R.id.rfid_fix, R.id.rfid_power,R.id.rfid_records, R.id.rfid_inbind, R.id.rfid_outbind , R.id.rfid_change , R.id.rfid_dispatch})
    public void onViewClicked(View view) {
        // Rapid repeat clicks are dropped here, in addition to the debouncing in the view binding.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        // On RFID devices every button requires a live connection, and stop() halts any scan
        // before another screen opens; on other devices these checks are skipped.
        if(issupportrfid){
            if (!connect) {
                MyToastUtils.showErrorToast("连接不成功或该设备不支持，请退出重试");
                return;
            }
            stoRFID.stop();
        }
        switch (view.getId()) {
            case R.id.rfid_power:
                if (issupportrfid) {
                    showRfidDialog();
                }else{
                    MyToastUtils.showErrorToast("设备不支持RFID功能,请更换巴枪");
                }
                break;
            case R.id.rfid_fix:
                ARouter.getInstance().build("/rfid/fix").navigation();
                break;
            case R.id.rfid_records:
                ARouter.getInstance().build("/rfid/records").navigation();
                break;
            case R.id.rfid_inbind:
                ARouter.getInstance().build("/rfid/bindin").navigation();
                break;
            case R.id.rfid_outbind:
                ARouter.getInstance().build("/rfid/bind").navigation();
                break;
            case R.id.rfid_change:
                ARouter.getInstance().build("/rfid/change").navigation();
                break;
            case R.id.rfid_dispatch:
                // Dispatch opens when the device supports RFID or when Helper.isBitTrue(71) holds.
                if (!Helper.isBitTrue(71) && !issupportrfid) {
                    MyToastUtils.showErrorToast("设备不支持RFID功能,请更换巴枪");
                    return;
                }
                ARouter.getInstance().build("/rfid/dispatch").navigation();
                break;
        }
    }

    /**
     * 修改功率
     */
    private void showRfidDialog() {
        SPUtils sputils = SPUtils.getInstance(RfidMainActivity.this, "SP_PdaUtil");
        int power = sputils.getInt("sp_rfidpower", -1);
        // Uses the same ceiling rule as goNext: 33 for C40_LDR2000Impl or a batch-capable
        // Cn_UhfImpl reader, otherwise 20.
        int max = 20;
        if(stoRFID instanceof C40_LDR2000Impl||(stoRFID instanceof Cn_UhfImpl && ((Cn_UhfImpl)stoRFID).isSupportBatch())){
            max = 33;
        }
        EditTextDialog textDialog = new EditTextDialog(getContext()).builder().setTitle("RFID功率设置")
                .setMaxLength(2).setDigits("0123456789").setMsg("说明:此功能可以设置RFID感应距离，功率设置范围5-" + max).showEditText();
        int finalMax = max;
        textDialog.setEditTextContent(power == -1 ? "" : String.valueOf(power)).setCancelBtn("", null).setSureBtn("", new EditTextDialog.GetContentClickListener() {
            @Override
            public void getContent(String content, EditTextDialog dialog) {
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                byte newPower = Byte.parseByte(content);
                // For example, with a ceiling of 20, an input of "25" is rejected and "12" is
                // applied.
                if (newPower < 5 || newPower > finalMax) {
                    MyToastUtils.showErrorToast("最小可设置为5不且可超过"+ finalMax );
                    return;
                }
                boolean setPower = stoRFID.setPower(newPower);
                if (setPower) {
                    dialog.dismiss();
                    MyToastUtils.showSuccessToast("修改成功");
                    // The value is saved only after the reader accepts it, so the dialog later
                    // prefills the last applied power.
                    SPUtils.getInstance(RfidMainActivity.this, "SP_PdaUtil").put("sp_rfidpower", newPower);
                } else {
                    MyToastUtils.showErrorToast("修改失败，请重试");
                }
                LogUtils.print("2RFID功率设置：" + setPower);
            }
        }).show();
    }
}
