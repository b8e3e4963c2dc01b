/*
 * Binds a range of waybills to one bag and its RFID tag. The user picks a warehouse area loaded
 * from the server, then fills the bag number, RFID, first waybill and last waybill, and each scan
 * is routed by whichever field has focus. Once all four are set, the waybills in the range are
 * fetched, checked online for interception and confirmed in a dialog. The non-intercepted ones are
 * saved locally with one RFID bind record, then upload starts. The RFID reader is connected in
 * init, its power is set on first use, and it is released in onDestroy.
 */
package pda.cn.sto.sxz.ui.activity.waybilltobag;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RadioGroup;
import android.widget.Spinner;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.OnlineCheckVO;
import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.cnpda.Cn_UhfImpl;
import cn.jaldavo.android.rfid.impl.C40_LDR2000Impl;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.ISxzConfig;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.RFIDDetailDo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchQuick;
import pda.cn.sto.sxz.bean.BatchQuickBean;
import pda.cn.sto.sxz.bean.WayBillDetailBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.service.AutoScanDataUploadService;
import pda.cn.sto.sxz.ui.activity.rfid.BaseRfidDataActivity;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.WayBillToBagDialog;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

/**
 * <b>运单装集包</b>
 * <p>
 * 节点码 221
 */
@Route(path = "/waybilltobag/scan")
public class WayBillToBagActivity extends BaseRfidDataActivity {

    Spinner mSpinner;
    StoScanEditText met_BagNo;
    StoScanEditText met_RFIdNo;
    StoScanEditText met_FirstWayBillNo;
    StoScanEditText met_EndWayBillNo;
    RadioGroup rgSelectType;


    /**
     * Warehouse areas returned by the server; the spinner shows their names in the same order, so
     * currentPosition indexes both.
     */
    private List<BatchQuick> data = new ArrayList<>();
    /**
     * Index of the selected area. It starts at 0, which matches the spinner's first automatic
     * selection callback, so that callback does not clear the fields.
     */
    private int currentPosition = 0;
    /**
     * Result of the last RFID connect or isConnect call; the reader is only triggered while this
     * is true.
     */
    public boolean connect;
    /**
     * True means the RFID field is filled by the RFID reader; false means it is filled by the
     * ordinary scanner.
     */
    private boolean isReact = true;//是否是RFid 和 Scan


    @Override
    public String getOpCode() {
        return "221";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybilltobag;
    }

    @Override
    public String getRouterUrl() {
        return "/warehouse/TransferScan";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_batch_waybilltobag));

        // Asynchronous: the spinner stays empty and scans are refused until this request fills
        // data.
        getWarehouseHandleoverData();

        // The radio group is shown only when noF2Key() is true; otherwise the mode is switched
        // through onKeyUp.
        rgSelectType.setVisibility(noF2Key() ? View.VISIBLE : View.GONE);
        updateRfidEt(met_RFIdNo, isReact);

        if (issupportrfid) {
            stoRFID = StoRFIDManager.getInstance(getApplicationContext()).getStoRFID();
            // This reader type needs an explicit init and some settling time, so the connection
            // state is read again after 3000 ms while a non-cancelable dialog blocks input.
            if (stoRFID instanceof Cn_UhfImpl) {
                CommonLoadingDialog dialog = new CommonLoadingDialog(getContext(), "正在初始化", false);
                dialog.show();
                ((Cn_UhfImpl) stoRFID).init();
                connect = stoRFID.connect();
                met_BagNo.postDelayed(() -> {
                    dialog.dismiss();
                    connect = stoRFID.isConnect();
                    goNext();
                }, 3000);
            } else {
                connect = stoRFID.connect();
                goNext();
            }
        }
    }

    private void goNext() {
        if (connect) {
            LogUtils.print("RFID初始化连接成功");
            // A stored value of -1 means no power has been saved yet, so the default below is
            // applied only once per installation.
            int rfidPower = SPUtils.getInstance(this, "SP_PdaUtil").getInt("sp_rfidpower", -1);
            LogUtils.print("初始化 RFID功率初始化值：" + rfidPower);
            if (rfidPower == -1) {
                // Readers of type C40_LDR2000Impl, or Cn_UhfImpl readers that support batch, get
                // 33; every other reader gets 20. The value is saved only when setPower succeeds,
                // so a failed attempt is tried again on the next launch.
                int power = stoRFID instanceof C40_LDR2000Impl || (stoRFID instanceof Cn_UhfImpl && ((Cn_UhfImpl) stoRFID).isSupportBatch()) ? 33 : 20;
                boolean powerResult = stoRFID.setPower((byte) power);
                stoRFID.setFrequency(1);
                if (powerResult) {
                    SPUtils.getInstance(this, "SP_PdaUtil").put("sp_rfidpower", power);
                }
                LogUtils.print("1RFID功率设置：" + powerResult);
            }
        } else {
            // The delayed path can finish after the activity has closed, so the toast is skipped
            // in that case.
            if (!isFinishingOrDestroyed()) {
                MyToastUtils.showErrorToast("连接不成功或该设备不支持，请退出重试");
            }
        }
    }

    @Override
    public void setListener() {
        // The three scan fields share one parser; which field is filled depends on focus, not on
        // the field that fired.
        met_BagNo.setEditScanListener(this::parseDispatchBill);
        met_FirstWayBillNo.setEditScanListener(this::parseDispatchBill);
        met_EndWayBillNo.setEditScanListener(this::parseDispatchBill);
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // 系统初始化触发click事件
                if (position != currentPosition) {
                    // A new area clears all four fields and restarts at the bag field, because a
                    // waybill range belongs to one area.
                    met_BagNo.requestFocus();
                    met_BagNo.setText("");
                    met_RFIdNo.setText("");
                    met_FirstWayBillNo.setText("");
                    met_EndWayBillNo.setText("");
                }
                currentPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        rgSelectType.setOnCheckedChangeListener((group, checkedId) -> {
            switch (checkedId) {
                case R.id.rbReact:
                    isReact = true;
                    break;
                case R.id.rbScan:
                    isReact = false;
                    break;
            }
            updateRfidEt(met_RFIdNo, isReact);
        });
    }

    @Override
    public void keycode_scan() {
        // The RFID reader fires only when the RFID field has focus, RFID is supported and the mode
        // is reactive; every other case falls back to the ordinary scanner.
        if (met_RFIdNo.hasFocus()) {
            if (issupportrfid) {
                if (isReact) {
                    if (connect) {
                        // The reader callback may arrive off the main thread, so the tag is
                        // handled on the UI thread before views are touched.
                        stoRFID.scan(true, (data, scanValue) -> runOnUiThread(() -> handlerRfidTag(data)));
                    } else {
                        MyToastUtils.showErrorToast("连接不成功或该设备不支持，请退出重试");
                    }
                } else {
                    super.keycode_scan();
                }
            } else {
                super.keycode_scan();
            }
        } else {
            super.keycode_scan();
        }
    }

    private void handlerRfidTag(String data) {
        if (StoRuleUtils.isRFID(data)) {
            LogUtils.print("rfid编号：" + data);
            met_RFIdNo.setText(data);
            // Focus moves to the bag field if it is still empty, otherwise on to the first
            // waybill.
            if (TextUtils.isEmpty(met_BagNo.getText().toString().trim())) {
                met_BagNo.requestFocus();
            } else {
                met_FirstWayBillNo.requestFocus();
            }
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        } else {
            Helper.showSoundToast("请扫描正确的RFID", false);
        }
    }

    @Override
    public void parseScanResult(String result) {
        parseDispatchBill(result);
    }

    /**
     * Fills the fields in a fixed order. A value scanned into a later field is refused and focus
     * returns to the first empty required field. After a valid last waybill, or when focus is on
     * none of the three fields, control reaches onGetAllWayBillNos.
     */
    private void parseDispatchBill(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Without areas there is no warehouse code for the range query, so scans are rejected
        // until getWarehouseHandleoverData succeeds.
        if (ListUtils.isEmpty(data)) {
            MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
            return;
        }
        String bagNo = met_BagNo.getText().toString().trim();
        String rfid = met_RFIdNo.getText().toString().trim();
        String firstWayBillNo = met_FirstWayBillNo.getText().toString().trim();
        LogUtils.print("扫描  " + met_BagNo.hasFocus() + " " + met_RFIdNo.hasFocus() + " " +
                met_FirstWayBillNo.hasFocus() + " " + met_EndWayBillNo.hasFocus());
        if (met_BagNo.hasFocus()) {
            // A 23-character code starting with "90" is cut to its first 13 characters before
            // validation, e.g. "90" + 21 digits becomes "90" + the next 11 digits.
            if (result.startsWith("90") && result.length() == 23) {
                result = result.substring(0, 13);
            }
            if (StoRuleUtils.isBagNoJava(result)) {
                met_BagNo.setText(result);
                if (TextUtils.isEmpty(rfid)) {
                    // On devices where Helper.isCnLightPda() is true, the focus move to the RFID
                    // field is deferred by 200 ms.
                    if (Helper.isCnLightPda()) {
                        new Handler().postDelayed(() -> met_RFIdNo.requestFocus(), 200L);
                    } else {
                        met_RFIdNo.requestFocus();
                    }
                } else {
                    met_FirstWayBillNo.requestFocus();
                }
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno), false);
            }
            // A bag scan never starts the range query, even if the other fields are already
            // filled.
            return;
        } else if (met_FirstWayBillNo.hasFocus()) {//第一个运单号
            if (TextUtils.isEmpty(bagNo)) {
                met_BagNo.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno_first), false);
                return;
            }
            if (TextUtils.isEmpty(rfid)) {
                met_RFIdNo.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_rfidno_first), false);
                return;
            }
            if (StoRuleUtils.isWayBillNoJava(result)) {
                met_FirstWayBillNo.setText(result);
                met_EndWayBillNo.requestFocus();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_waybillno), false);
            }
            return;
        } else if (met_EndWayBillNo.hasFocus()) {//最后一个运单号

            if (TextUtils.isEmpty(bagNo)) {
                met_BagNo.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno_first), false);
                return;
            }
            if (TextUtils.isEmpty(rfid)) {
                met_RFIdNo.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_rfidno_first), false);
                return;
            }
            if (TextUtils.isEmpty(firstWayBillNo)) {
                met_FirstWayBillNo.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_first_waybillno), false);
                return;
            }
            if (StoRuleUtils.isWayBillNoJava(result)) {
                met_EndWayBillNo.setText(result);
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_waybillno), false);
                return;
            }
        }
        // onGetAllWayBillNos returns without doing anything unless all four fields hold text.
        onGetAllWayBillNos();
    }

    /**
     * 初始化 货区选择器
     */
    private void initSpinerView(List<BatchQuick> data) {
        List<String> items = new ArrayList<>();

        for (BatchQuick item : data) {
            items.add(item.getWarehouseName());
        }
        String[] mItems = items.toArray(new String[items.size()]);

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, mItems);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        if (mSpinner != null) {
            mSpinner.setAdapter(adapter);
        }

    }

    private void getWarehouseHandleoverData() {

        ComRemoteRequest.getBatchQuicks(getRequestId(), new StoLinkResultCallBack<BatchQuickBean>() {
            @Override
            public void success(BatchQuickBean result) {
                // This replaces the list wholesale. An empty result leaves the spinner unset and
                // keeps parseDispatchBill refusing scans.
                data = result.getContent();
                if (ListUtils.isNotEmpty(data)) {
                    initSpinerView(data);
                    if (mSpinner != null) {
                        // Restores the previous index so that a reload keeps the selected area.
                        mSpinner.setSelection(currentPosition);
                    }
                } else {
                    MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                }
            }
        });
    }

    /**
     * 获取起止运单号之间的运单明细，再做拦截校验
     */
    private void onGetAllWayBillNos() {
        final String bagNo = met_BagNo.getText().toString().trim();
        String rfidNo = met_RFIdNo.getText().toString().trim();
        final String firstWNo = met_FirstWayBillNo.getText().toString().trim();
        final String endWNo = met_EndWayBillNo.getText().toString().trim();
        // Read before the emptiness check, so data must be non-empty here; parseDispatchBill
        // checks this before calling.
        final String warehouseCode = data.get(currentPosition).getWarehouseCode();
        if (TextUtils.isEmpty(bagNo) || TextUtils.isEmpty(rfidNo) || TextUtils.isEmpty(firstWNo) || TextUtils.isEmpty(endWNo)) {
            return;
        }

        // The query is sent as a JSON string with the area code and both ends of the range.
        Map<String, Object> map = new HashMap<>();
        map.put("warehouseCode", warehouseCode);
        map.put("headwaybillNo", firstWNo);
        map.put("endwaybillNo", endWNo);

        Call getWayBillNos = LinkApiFactory.getApiService(PdaLinkApi.class)
                .getWayBillDetailList(GsonUtils.toJson(map));

        HttpManager.getInstance().execute(getWayBillNos, getRequestId(), new StoLinkResultCallBack<List<WayBillDetailBean>>() {
            @Override
            public void success(List<WayBillDetailBean> result) {
                LogUtils.print("成功：" + result.size() + "  " + result.toString());
                // Only the waybill numbers are kept, in server order, and passed on to the
                // interception check.
                List<String> successdata = new ArrayList<>();

                for (WayBillDetailBean detailBean : result) {
                    successdata.add(detailBean.getWayBillNum());
                }

                onCheckInterceptWayBillList(successdata);
            }

            @Override
            public void onFailure(String respCode, String message) {
                super.onFailure(respCode, message);
                String errorMsg = "获取单号失败：" + respCode + " " + message;
                LogUtils.print(errorMsg);
                Helper.showSoundToast(errorMsg, false);
                // On failure the bag and RFID stay filled and only the range is cleared for
                // rescanning.
                met_FirstWayBillNo.setText("");
                met_EndWayBillNo.setText("");
                met_FirstWayBillNo.requestFocus();
            }
        });
    }

    @Override
    public void afterUploadData() {

    }

    /**
     * Builds an online check request for every waybill, with operator, organisation, device and
     * server-synced time. Bills flagged as intervened go into the intercept list. On either
     * failure overload the list stays empty, so the dialog treats every bill as not intercepted.
     */
    public void onCheckInterceptWayBillList(List<String> successdata) {
        List<String> interceptResult = new ArrayList<>();//拦截运单
        User loginUser = LoginUserManager.getInstance().getUser();
        ISxzConfig pdaModuleConfig = BaseApplication.getAppInstance();
        OnlineCheckVO onlineCheckVO = new OnlineCheckVO();
        onlineCheckVO.setBillNoList(successdata);
        onlineCheckVO.setEmpName(loginUser.getRealName());
        onlineCheckVO.setEmpCode(loginUser.getCode());
        onlineCheckVO.setOrgType(Helper.getUserOrgType(loginUser.getCompanyCategoryCode()));
        onlineCheckVO.setOpCode(getOpCode());
        onlineCheckVO.setOpTime(CommonTimeUtils.getStringDate(TimeSyncManager.getInstance(BaseApplication.getAppInstance()).getServerTime()));
        onlineCheckVO.setOrgCode(loginUser.getCompanyCode());
        onlineCheckVO.setOrgName(loginUser.getCompanyName());
        onlineCheckVO.setPdaCode(pdaModuleConfig.getPdaCode());
        onlineCheckVO.setSource(pdaModuleConfig.isPhone()? "BGX" : "BQ");
        onlineCheckVO.setOpTerminal(pdaModuleConfig.getOpTerminal());
        onlineCheckVO.setDeviceTypeNew(pdaModuleConfig.isPhone()? "PHONE" : "PDA");
        onlineCheckVO.setOsVersion("ANDROID");

        InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).checkOnline(onlineCheckVO, getRequestId(), new StoLinkResultCallBack<Map<String, OnlineCheckResponse>>() {
            @Override
            public void success(Map<String, OnlineCheckResponse> result) {
                for (String billNo : successdata) {

                    // Each bill number is looked up in the response map, keyed by waybill number.
                    OnlineCheckResponse onlineCheckResponse = result.get(billNo);
                    if (onlineCheckResponse.isHasIntervene()) {
                        interceptResult.add(billNo);
                    }
                }
                showBagDetailDialog(interceptResult, successdata);
            }

            @Override
            public void onFailure(String respCode, String message) {
                super.onFailure(respCode, message);
                showBagDetailDialog(interceptResult, successdata);
            }

            @Override
            public void onFailure(int code, String message) {
                super.onFailure(code, message);
                showBagDetailDialog(interceptResult, successdata);
            }
        });

    }

    public void showBagDetailDialog(List<String> interceptData, List<String> successData) {
        // The dialog receives the total count and the intercepted bills; only onSure saves
        // anything, and cancel keeps every field as it is.
        WayBillToBagDialog myDialog = new WayBillToBagDialog(getContext(), successData.size(), interceptData, new WayBillToBagDialog.OnMyListener() {
            @Override
            public void onSure() {
                List<String> nointerceptData = new ArrayList<>();//压根儿就没走接口拦截的，导入的就算未拦截的
                // With no intercepts, every bill is saved as is, duplicates included. Otherwise
                // intercepted bills and repeats are dropped, e.g. successData [A,B,A] with
                // intercept [B] gives [A].
                if (ListUtils.isEmpty(interceptData)) {
                    nointerceptData.addAll(successData);
                } else {
                    for (String billNo : successData) {
                        if (!interceptData.contains(billNo) && !nointerceptData.contains(billNo)) {
                            nointerceptData.add(billNo);
                        }
                    }
                }
                saveToDb(nointerceptData);
            }

            @Override
            public void onCancel() {
                LogUtils.print("取消");
            }
        });
        myDialog.show();
    }

    /**
     * 保存运单装包信息数据
     */
    public void saveToDb(List<String> successdata) {
        boolean insertDbIsSuccess = true;
        String rfidNo = met_RFIdNo.getText().toString().trim();
        String warehouseCode = data.get(currentPosition).getWarehouseCode();
        String bagNoStr = met_BagNo.getText().toString().trim();
        String bagDesName = data.get(currentPosition).getWarehouseName();
        LogUtils.print("保存rfidNo：" + rfidNo + " warehouseCode:" + warehouseCode + " bagDesName:" + bagDesName + " bagNoStr:" + bagNoStr);
        for (String billNo : successdata) {
            //插入装包数据
            BagPack bagPack = ScanDataInsertHelper.getLoadBag(getApplicationContext(), System.currentTimeMillis(), billNo, "", "", bagNoStr, bagDesName, goodsType, null, null);
            LogUtils.print("插入装袋：" + billNo + " " + (bagPack == null));
            // A null record stops the loop, and the RFID insert is then skipped.
            if (bagPack == null) {
                insertDbIsSuccess = false;
                break;
            }
        }

        //插入RFID
        RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
        rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
        rfidDetailDo.setRfid(rfidNo);
        rfidDetailDo.setPackageNo(bagNoStr);
        rfidDetailDo.setOperateType("BIND");

        // RfidDataSdk.insert is treated as successful when it returns an empty string; a non-empty
        // return is shown as the error text.
        String result = insertDbIsSuccess ? RfidDataSdk.insert(rfidDetailDo) : "";
        LogUtils.print("插入result：" + result + " insertDbIsSuccess:" + insertDbIsSuccess);
        if (TextUtils.isEmpty(result) && insertDbIsSuccess) {
            LogUtils.print("插入成功：" + result);
            // After a successful save every field is cleared and focus returns to the bag field,
            // ready for the next bag.
            met_BagNo.setText("");
            met_RFIdNo.setText("");
            met_FirstWayBillNo.setText("");
            met_EndWayBillNo.setText("");
            met_BagNo.requestFocus();
            MyToastUtils.showSuccessToast("数据已于后台上传中");
            // Starts the background upload service and also asks both SDKs to upload now; only the
            // scan-data finish callback refreshes the pending count.
            AutoScanDataUploadService.enqueueWork(getContext(), new Intent());

            ScanDataSdk.upload(null, new UploadDataCallBack() {
                @Override
                public void finish() {
                    refreshNoLoadCount();
                }

                @Override
                public void uploadFinish(List<String> uuids, UploadResult uploadResult) {

                }

                @Override
                public void failed(String message) {

                }
            });

            RfidDataSdk.upload(null, new UploadDataCallBack() {
                @Override
                public void finish() {
                }

                @Override
                public void uploadFinish(List<String> uuids, UploadResult uploadResult) {

                }

                @Override
                public void failed(String message) {

                }
            });
        } else {
            LogUtils.print("插入失败：" + result);
            // On failure the bag and RFID are kept, so only the waybill range needs to be scanned
            // again.
            met_FirstWayBillNo.setText("");
            met_EndWayBillNo.setText("");
            met_FirstWayBillNo.requestFocus();
            MyToastUtils.showErrorToast(TextUtils.isEmpty(result) ? "装包数据保存失败，请重试" : result);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.print(getClass().getName() + " RFID ondestroy");
        // Stops any running read, disconnects only if still connected, then releases the reader.
        if (issupportrfid && stoRFID != null) {
            stoRFID.stop();
            if (stoRFID.isConnect()) {
                stoRFID.disconnect();
            }
            stoRFID.release();
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When canChange accepts the key, it toggles between RFID and scan mode and consumes the
        // event.
        if (issupportrfid && canChange(keyCode, event)) {
            isReact = !isReact;
            updateRfidEt(met_RFIdNo, isReact);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
}
