/*
 * Binds a scanned electronic bag tag to a bag label the server prints, then writes that label to
 * the tag over Bluetooth and records the binding locally. The user picks a bag type with three
 * radio buttons, enters or scans a first section code, picks a bag name, then scans the tag. Scans
 * go through parseDispatchBill, which routes by the focused field to handlerRfidTag, then
 * printBag, then onChangeBagData on a worker thread with its own Looper. When the device's Finish
 * callback fires, saveToDb stores the RFID and bag number, and the two switches decide whether
 * input is cleared or the next screen opens.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorvotix.fyjsdk.FyjSdkManager;
import com.dorvotix.fyjsdk.Sdkinterface.OnBitmapListener;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import domain.RFIDDetailDo;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.ElectronicEntity;
import pda.cn.sto.sxz.bean.ElectronicEntityResult;
import pda.cn.sto.sxz.bean.PrintBagEntity;
import pda.cn.sto.sxz.engine.electronicBag.ElectronicReq;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchLayout;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 电子包牌
 */
@Route(path = "/scan/bag/electronic")
public class ElectronicBagActivity extends BaseScanActivity {
    @BindView(R.id.rbNormalBag)
    StoRadioButton rbNormalBag;
    @BindView(R.id.rbProvince)
    StoRadioButton rbProvince;
    @BindView(R.id.rbPreSell)
    StoRadioButton rbPreSell;
    @BindView(R.id.switchBtnNext)
    PdaSwitchLayout switchBtnNext;//一键到底
    @BindView(R.id.switchBtnAll)
    PdaSwitchLayout switchBtnAll;//批量操作

    @BindView(R.id.etFirstNum)
    StoScanEditText etFirstNum;
    @BindView(R.id.tvBagName)
    TextView tvBagName;
    @BindView(R.id.btnChoose)
    Button btnChoose;
    @BindView(R.id.etRFID)
    StoScanEditText etRFID;
    @BindView(R.id.llFirstNum)
    LinearLayout llFirstNum;

    /**
     * Mirrors the one-click switch; the two switch listeners use these two flags so that at most
     * one switch is on at a time.
     */
    private boolean switchBtnNextState = false;
    /**
     * Mirrors the batch switch; when it is on, Finish clears only the RFID field so the next tag
     * can be bound to the same bag type.
     */
    private boolean swichNextStateAllState = false;
    /**
     * Bag type sent to printBag: "0" normal, "1" province, "2" pre-sell, set by the radio buttons'
     * click listeners.
     */
    private String type = "0";
    /**
     * Bag type the user chose or getBagList picked; null means none is chosen, and
     * parseDispatchBill and printBag stop with a toast in that case.
     */
    private ElectronicEntity electronicEntity;
    /**
     * Set by handlerRfidTag from the scanned tag data and read later by onChangeBagData as the
     * Bluetooth target.
     */
    private String mac = "";
    /**
     * Created in init and destroyed in onDestroy; onChangeBagData starts each Bluetooth write
     * through it.
     */
    FyjSdkManager manager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_electtronic_bag;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_electronic_bag));
        manager = FyjSdkManager.getInstance(this);
        // The one-click switch starts on, so its flag is set here as well, to match it.
        switchBtnNext.setSwitchChecked(true);
        switchBtnNextState = true;
        rbNormalBag.setChecked(true);
    }

    @Override
    public void setListener() {
        // Handles the result for request code 1016, which btnChoose uses to open the bag name
        // list; a null intent means nothing was chosen.
        getActivityResult((requestCode, data) -> {
            if (data == null) return;
            if (requestCode == 1016) {
                electronicEntity = data.getParcelableExtra("pda_select_bagname");
                tvBagName.setText(electronicEntity.getPackageName());
                etRFID.requestFocus();
            }
        });

        // The three radio buttons act as a group by hand: each click unchecks the other two, sets
        // type and clears all input.
        rbNormalBag.setOnClickListener(v -> {
            type = "0";
            rbProvince.setChecked(false);
            rbPreSell.setChecked(false);
            llFirstNum.setVisibility(View.VISIBLE);
            clearInputData(true);
        });

        rbProvince.setOnClickListener(v -> {
            type = "1";
            rbNormalBag.setChecked(false);
            rbPreSell.setChecked(false);
            // Province bags always use "000" as the first section code, so the code row is hidden
            // and the bag list is fetched at once.
            llFirstNum.setVisibility(View.GONE);
            clearInputData(true);
            getBagList("000");
        });

        rbPreSell.setOnClickListener(v -> {
            type = "2";
            rbNormalBag.setChecked(false);
            rbProvince.setChecked(false);
            llFirstNum.setVisibility(View.VISIBLE);
            clearInputData(true);
        });

        etFirstNum.setEditScanListener(s -> {
            parseDispatchBill(s);
        });

        etRFID.setEditScanListener(s -> {
            parseDispatchBill(s);
        });

        // Any edit to the first section code drops the chosen bag and the RFID but keeps the code
        // itself; the setText in parseDispatchBill triggers this before getBagList runs, so the
        // list result is not wiped.
        etFirstNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                clearInputData(false);
            }
        });

        /**
         * 其他滑块开启时无法打开该滑块
         */
        switchBtnNext.setSwitchOnClickListener((buttonView, isChecked) -> {
            if (swichNextStateAllState) {
                switchBtnNext.setSwitchChecked(!isChecked);
                MyToastUtils.showWarnToast("请选关闭批量操作");
            } else {
                switchBtnNextState = isChecked;
            }
        });

        /**
         * 其他滑块开启时无法打开该滑块
         */
        switchBtnAll.setSwitchOnClickListener((buttonView, isChecked) -> {
            // The same rule in reverse: batch can only change while one-click is off.
            if (switchBtnNextState) {
                switchBtnAll.setSwitchChecked(!isChecked);
                MyToastUtils.showWarnToast("请先关闭一键到底操作");
            } else {
                swichNextStateAllState = isChecked;
            }
        });

        // Opens the bag name list for the current first section code; its result comes back
        // through the 1016 handler in setListener.
        btnChoose.setOnClickListener(v -> {
            String firstNum = "";
            //若选择是省包则直接000作为首段码
            if (type == "1") {
                firstNum = "000";
            } else {
                firstNum = etFirstNum.getText().toString().trim();
            }
            if (!StoRuleUtils.isFirstNum(firstNum)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_firstno), false);
                return;
            }

            ARouter.getInstance().build("/data/bagnamelist")
                    .withString("pda_firstsectioncode", firstNum)
                    .navigation(getContext(), 1016);
        });
    }

    /**
     * 处理电子包RFID
     */
    private void handlerRfidTag(String rfid, String data) {
        // Runs three checks in order: tag data present, MAC valid, RFID not bound in the last 24
        // hours. Only then does it show the RFID and start printBag.
        LogUtils.print("rfid：" + rfid + " data:" + data);
        //不合规的电子包
        if (data.equals("") || data.equals("000000000000")) {
            Helper.showSoundToast("非电子包牌RFID，不可使用", false);
            return;
        }

        //根据规则获取MAC地址
        mac = StoRuleUtils.getMacString(data.toUpperCase());
        //判断mac合法性
        if (!StoRuleUtils.isMacAddress(mac)) {
            Helper.showSoundToast("电子包牌mac地址错误，不可使用", false);
            return;
        }

        if (repeatRFID(rfid)) {
            Helper.showSoundToast("当前电子包牌RFID已经设置，请选择其他电子包牌", false);
            return;
        }
        // Finish later reads this field to get the RFID it saves, so it must hold the tag until
        // the write ends.
        etRFID.setText(rfid);

        printBag();
    }

    @Override
    public void parseScanResult(String str) {
        parseDispatchBill(str);
    }

    private void parseDispatchBill(String str) {
        // Routes a scan by focus: in the first section field it sets the code and loads bag names;
        // elsewhere it needs a valid code and a chosen bag, and then only the RFID field takes the
        // tag.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        if (etFirstNum.hasFocus()) {
            if (!StoRuleUtils.isFirstNum(str)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_firstno), false);
                return;
            }
            // The text is set before getBagList so that the TextWatcher's clear runs first and the
            // list result can fill the bag name.
            etFirstNum.setText(str);
            getBagList(str);
            etRFID.requestFocus();
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        } else {
            String firstNum = "";
            //若选择是省包则直接000作为首段码
            if (type == "1") {
                firstNum = "000";
            } else {
                firstNum = etFirstNum.getText().toString().trim();
            }
            if (!StoRuleUtils.isFirstNum(firstNum)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_firstno), false);
                return;
            }
            if (electronicEntity == null) {
                Helper.showSoundToast(getString(R.string.pda_please_select_bagname), false);
                return;
            }

            if (etRFID.hasFocus()) {
                // A tag scan holds the data block in chars 0–11 and the RFID in chars 12–27; for a
                // 28-char scan "AAAAAAAAAAAABBBBBBBBBBBBBBBB", data is the twelve A's and the RFID
                // the sixteen B's.
                if (!StoRuleUtils.isElecBagNo(str)) {
                    Helper.showSoundToast(getString(R.string.pda_please_select_electronic_bag), false);
                } else {
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    handlerRfidTag(str.substring(12, 28), str.substring(0, 12));
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.destroy();
        }
    }

    public void getBagList(String firstNum) {
        if (loginUser == null) return;
        // Fetches bag names for a first section code and only picks one itself when the list has
        // exactly one entry; with more, the user must choose through btnChoose.
        ElectronicReq.getElectronicBagList(getRequestId(), firstNum, 1, new StoLinkResultCallBack<ElectronicEntityResult>() {
            @Override
            public void success(ElectronicEntityResult result) {
                if (result != null) {
                    List<ElectronicEntity> list = result.getList();
                    LogUtils.print("集包列表数目:" + (list == null ? 0 : list.size()));
                    if (ListUtils.isNotEmpty(list)) {
                        //自动带出集包类型
                        if (list.size() == 1) {
                            electronicEntity = list.get(0);
                            etRFID.requestFocus();
                            tvBagName.setText(electronicEntity.getPackageName());
                        }
                    }

                }
            }
        });
    }


    public void printBag() {
        if (electronicEntity == null) {
            MyToastUtils.showErrorToast(getString(R.string.pda_please_select_bagname));
            return;
        }
        // The first section code follows the same province rule as btnChoose and
        // parseDispatchBill.
        String firstCode = "";
        //若选择是省包则直接000作为首段码
        if (type == "1") {
            firstCode = "000";
        } else {
            firstCode = etFirstNum.getText().toString().trim();
        }
        // Only the first returned label is used; on either failure the RFID field is cleared so
        // the tag has to be scanned again.
        ElectronicReq.printBag(getRequestId(), firstCode, type, electronicEntity, new StoLinkResultCallBack<List<PrintBagEntity>>() {
            @Override
            public void success(List<PrintBagEntity> data) {
                LogUtils.print("成功数据：" + data.toString());
                if (ListUtils.isNotEmpty(data)) {
                    PrintBagEntity printBagEntity = data.get(0);
                    LogUtils.print("打印包牌：" + printBagEntity.toString());
                    // onChangeBagData creates a dialog and shows toasts, and both need a Looper on
                    // the calling thread, so this worker thread prepares one before the call. The
                    // loop ends when onChangeBagData quits it, once its dialog is gone.
                    new Thread(() -> {
                        Looper.prepare();
                        onChangeBagData(printBagEntity);
                        Looper.loop();
                    }).start();
                }
            }

            @Override
            public void onFailure(int statusCode, String errorMsg) {
                super.onFailure(statusCode, errorMsg);
                LogUtils.print("1失败数据：" + statusCode + "  " + errorMsg);
                etRFID.setText("");
                MyToastUtils.showErrorToast(errorMsg);
            }

            @Override
            public void onFailure(String code, String msg) {
                super.onFailure(code, msg);
                LogUtils.print("2失败数据：" + code + "  " + msg);
                etRFID.setText("");
                MyToastUtils.showErrorToast(msg);
            }
        });
    }

    //将包牌信息通过蓝牙写入电子包牌
    public void onChangeBagData(PrintBagEntity printBagEntity) {
        //包号验证
        String bagnum = printBagEntity.getBarCode();
        // Only a bar code starting with "90" and longer than 13 chars keeps its first 13 chars,
        // e.g. a 15-char "90…" gives 13; any other code leaves bagnumtemp empty for the check
        // below.
        String bagnumtemp = "";
        if (bagnum.startsWith("90") && bagnum.length() > 13) {
            bagnumtemp = bagnum.substring(0, 13);
        }
        LogUtils.print("包号验证bagnum：" + bagnum + " bagnumtemp:" + bagnumtemp);
        if (!StoRuleUtils.isBagNoJava(bagnumtemp)) {
            Helper.showSoundToast("包号异常，请联系总部", false);
            // No dialog will be shown on this path, so the Looper prepared in printBag's thread is
            // ended here.
            Looper.myLooper().quitSafely();
            return;
        }
        String firstCode = printBagEntity.getFirstSectionCode();
        String bagName = printBagEntity.getPackageName();
        String originName = printBagEntity.getOriginName();
        // The package type comes from the chosen bag in electronicEntity, not from the print
        // result.
        String status = electronicEntity.getPackageType();
        String destination = printBagEntity.getDestinationName();
        String areanumber = printBagEntity.getDestinationCode();
        String time = printBagEntity.getPrintTime();
        CommonLoadingDialog commonLoadingDialog = new CommonLoadingDialog(getContext());
        // Dismissing the dialog, whether after a failed connection or at Finish, ends the worker
        // thread's loop.
        commonLoadingDialog.getDialog().setOnDismissListener(dialog -> Looper.myLooper().quitSafely());
        commonLoadingDialog.show();
        LogUtils.print("蓝牙信息：mac:" + mac + " bagnum:" + bagnum + " locationNum:" + firstCode + " transferPackagename:" + bagName + " originLocation:" + originName + " status:"
                + status + " destination:" + destination + " areanumber:" + areanumber + " time:" + time + " swichNextState:" + switchBtnNextState);
        // A final copy is needed for the anonymous listener below; the saved bag number is this
        // 13-char form, while the next screen gets the full bar code.
        String finalBagnumtemp = bagnumtemp;
        // Writes the label fields to the tag at mac; the listener reports connection, progress and
        // the end of the task.
        manager.init(mac, firstCode, bagName, destination, areanumber, bagnum, originName, time, status, new OnBitmapListener() {
            @Override
            public void BitmapSuccess(Bitmap bitmap) {
                LogUtils.print("蓝牙bitmap：");
            }

            @Override
            public void setElectricity(String bagMac, String electricity) {
                LogUtils.print("蓝牙地址：" + bagMac + " 电量:" + electricity);
            }

            /**
             * 获取蓝牙连接状态，1 为连接成功
             */
            @Override
            public void ConnectingBluetooth(int state) {
                LogUtils.print("蓝牙ConnectingBluetooth：" + state);
                // Any state other than 1 is a failed connection: the dialog is dismissed, which
                // ends the loop, and the RFID is cleared for a new scan.
                if (state != 1) {
                    commonLoadingDialog.dismiss();
                    etRFID.setText("");
                    MyToastUtils.showErrorToast("蓝牙连接失败，请靠近点再试");
                }
            }

            @Override
            public void SendingCommand(int state) {
                LogUtils.print("SendingCommand：" + state);
            }

            /**
             * 操作任务结束
             */
            @Override
            public void Finish(int state) {
                LogUtils.print("蓝牙Finish：" + state);
                // Saves the binding first; then one-click clears everything and opens
                // load-by-destination with the bag number, batch clears only the RFID, and with
                // neither on everything is cleared.
                commonLoadingDialog.dismiss();
                String rfid = etRFID.getText().toString().trim();
                saveToDb(rfid, finalBagnumtemp);
                if (switchBtnNextState) {
                    clearInputData(true);
                    ARouter.getInstance().build("/scan/bag/load/byDestination")
                            .withBoolean("pda_isrfid", false)
                            .withString("pda_bagnum", bagnum).navigation();
                } else {
                    if (swichNextStateAllState) {
                        etRFID.setText("");
                    } else {
                        clearInputData(true);
                    }
                }
            }

            @Override
            public void EleResult(String result) {
                LogUtils.print("蓝牙result：" + result);
            }

            @Override
            public void SendingData(int state) {
            }
        });

    }

    /**
     * 清空输入数据
     */
    public void clearInputData(boolean isClear) {
        // With true the first section code is cleared too; that edit makes the TextWatcher call
        // this again with false.
        if (isClear) {
            etFirstNum.setText("");
        }
        tvBagName.setText("");
        electronicEntity = null;
        etRFID.setText("");
    }


    public void saveToDb(String rfid, String bagnum) {
        RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
        rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
        rfidDetailDo.setRfid(rfid);
        rfidDetailDo.setPackageNo(bagnum);
        rfidDetailDo.setOperateType(getOpCode());
        LogUtils.print("插入数据rfid：" + rfid + " bagNum:" + bagnum + " uuid:" + ScanDataInsertHelper.get32UUID() + " opcode:" + getOpCode());
        // The insert returns an error text; empty means success, and each outcome plays its own
        // sound.
        String error = RfidDataSdk.insert(rfidDetailDo);
        if (!TextUtils.isEmpty(error)) {
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            LogUtils.print("插入失败：" + error);
            MyToastUtils.showErrorToast(error);
        } else {
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            LogUtils.print("插入成功：" + error);
        }
    }

    public boolean repeatRFID(String rfid) {
        User user = LoginUserManager.getInstance().getUser();
        // The query window is the last 24 hours of server time: 3600 × 24 × 1000 = 86,400,000 ms
        // before now, up to now.
        long nowTime = TimeSyncManager.getInstance(getApplicationContext()).getServerTime();
        List<QueryRfidEntity> queryRfidEntities = RfidDataSdk.query(user.getCode(), "", "BIND", "1,2,3", 0L, 100000L,
                TimeUtil.getStringByFormat(nowTime - 3600 * 24 * 1000, "yyyy-MM-dd HH:mm:ss"),
                TimeUtil.getStringByFormat(nowTime, "yyyy-MM-dd HH:mm:ss"));
        boolean isRepeat = false;
        LogUtils.print("rfid数目：" + queryRfidEntities.size());
        // The RFID counts as a repeat if any record returned for this user's "BIND" operations has
        // the same RFID; the loop stops at the first match.
        for (QueryRfidEntity queryRfidEntity : queryRfidEntities) {
            if (rfid.equals(queryRfidEntity.rfid)) {
                isRepeat = true;
                break;
            }
        }
        return isRepeat;
    }

    @Override
    public String getOpCode() {
        // Stored as the operate type in saveToDb and matched by the "BIND" filter in repeatRFID.
        return "BIND";
    }


    @Override
    public String getRouterUrl() {
        // Matches the path in the @Route annotation on this class.
        return "/scan/bag/electronic";
    }
}
