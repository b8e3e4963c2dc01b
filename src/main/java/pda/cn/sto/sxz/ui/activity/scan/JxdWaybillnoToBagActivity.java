/*
 * Binds a scanned bag number to a gekou on a device reached at a scanned ip:port, and keeps the
 * latest bindings (at most 50) in a list. parseScanResult routes each scan by field focus and by
 * code type: ip:port, then bag, then RFID, then gekou. Once a valid bag and gekou are in place, it
 * either checks the pair first at an address taken from a cached device list (switch on) or binds
 * straight away. loadDesIps fetches and caches that list, getDesAddress matches the saved ip:port
 * against it, checkGekou sends the check, and bindingBagGekou picks a socket or HTTP call by the
 * intent's type. A success goes through insertDb into the list and counters, and a failure through
 * showDialogAndScan; ip, port, bag23, mDeviceId and loadingDialog are shared across these steps.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.scan.db.table.JXDBag;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.jaldavo.common.utils.socket.SocketWapper;

import domain.RFIDDetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.DeviceIpInfoData;
import pda.cn.sto.sxz.callback.StoJXDResultCallBack;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.engine.autoSortor.AutoSortorEngine;
import pda.cn.sto.sxz.engine.electronicBag.StoJXDCheckCallBack;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

@Route(path = "/scan/jxdwaybillnotobag/select")
public class JxdWaybillnoToBagActivity extends BaseScanActivity {
    RecyclerView rcy;
    StoScanEditText etIp;
    StoScanEditText etBag;
    StoScanEditText etrfid;
    StoScanEditText etGekou;
    PdaSwitchButton switchBtn;
    LinearLayout llSwitch;
    TextView tvListTitle2;
    TextView tvListTitle3;
    /**
     * Rows hold confirmed bindings, newest first; the header view from initHeadview sits above
     * them at adapter position 0.
     */
    private BaseQuickAdapter<JXDBag, BaseViewHolder> adapter;
    private CommonLoadingDialog loadingDialog;
    /**
     * Device id of the cached entry that matched the saved ip:port in getDesAddress; it keeps its
     * last value when no entry matches and is stored with each binding by insertDb.
     */
    private String mDeviceId = "";
    /**
     * Host and port of the last valid ip:port; every non-ip scan rewrites both from the ip field's
     * text, so they follow what that field shows.
     */
    private String ip;
    private String port;
    /**
     * Holds the full scanned code of the current bag, even when it was cut to 13 characters; it is sent only to the
     * chute check and is reset by cleanGekou so it never leaks into the next bag.
     */
    private String bag23 ;
    /**
     * Value of the intent extra key_jxd_type; bindingBagGekou compares it with 1 to 5 to choose
     * between the socket binding and the HTTP bindings.
     */
    private String type;
    /**
     * Separator between host and port, also used to rebuild host:port in deviceId and in the
     * binding URLs.
     */
    private String splitStr = ":";
    private String please_input_true_ipport = "请扫描正确的ip:port";
    private String please_input_ipport = "请先扫描ip:port";

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_jxd_bag));
        type = getIntent().getStringExtra("key_jxd_type");

        // The header holds the input fields, so it is inflated and the fields are assigned before
        // the scan listeners below use them.
        View headView = initHeadview();

        rcy.setLayoutManager(new LinearLayoutManager(getContext()));
        rcy.addItemDecoration(new RecyclerSpace(1));
        (adapter = new BaseQuickAdapter<JXDBag, BaseViewHolder>(R.layout.item_pda_collect) {
            @Override
            protected void convert(BaseViewHolder helper, JXDBag item) {
                // Because the header takes adapter position 0, the newest row shows 1, the next
                // one 2, and so on.
                helper.setText(R.id.tvId, String.valueOf(helper.getAdapterPosition()));
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getChuteNo());
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                btnDelete.setVisibility(View.VISIBLE);
                // Confirming the delete removes the row from the list and takes one off both the
                // session count and the not-uploaded count shown on screen.
                btnDelete.setOnClickListener(v -> PdaDialogHelper.showDeleteBagDialog(JxdWaybillnoToBagActivity.this.getContext(),
                        item.getWaybillNo() + "-" + item.getChuteNo(), (content, dialog) -> {
                            getData().remove(item);
                            currentScanCount--;
                            notifyDataSetChanged();
                            noLoadCount--;
                            setUnUploadCount(noLoadCount);
                            dialog.dismiss();
                        }));
            }
        }).addHeaderView(headView);
        rcy.setAdapter(adapter);
        // Restores the saved ip:port before the listeners are set, so a valid saved pair puts
        // focus on the bag field from the start.
        initInputData();
        etIp.setEditScanListener(this::parseScanResult);
        etBag.setEditScanListener(this::parseScanResult);
        etGekou.setEditScanListener(this::parseScanResult);

        // The switch starts on only when the cached device list already holds an entry for the
        // saved ip:port.
        switchBtn.setChecked(!TextUtils.isEmpty(getDesAddress()));
        // Refreshes the cached device list silently; portNum is 0, so no binding follows.
        loadDesIps(false, 0, null, null, null);
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void parseScanResult(String str) {
        // Empty scans, and scans that arrive too soon after the previous one, are dropped.
        if (TextUtils.isEmpty(str)){
            return;
        }
        if (ViewClickUtils.isFastClick()){
            return;
        }
        if (etIp.hasFocus()) {
            if (str.contains(splitStr)) {
                String[] split = str.split(splitStr);
                String ipStr = split[0];
                String portStr = split.length > 1 ? split[1] : "";
                LogUtils.print("扫描结果ip；" + ipStr + "  port；" + portStr);
                if (StoRuleUtils.isIpAddress(ipStr) && StoRuleUtils.isPort(portStr)) {
                    SPUtils.getInstance(this).put("pda_ip_port", str);

                    ip = ipStr;
                    port = portStr;

                    etIp.setText(str);
                    etBag.requestFocus();
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                } else {
                    Helper.showSoundToast(please_input_true_ipport, false);
                }
            } else {
                Helper.showSoundToast(please_input_true_ipport, false);
            }
        } else {
            // Any other scan first re-reads ip:port from the ip field, then checks and saves it
            // again, so a bag, RFID or gekou scan is refused until the field shows a valid pair.
            String spIpPort = etIp.getText().toString().trim();
            if (TextUtils.isEmpty(spIpPort)) {
                etIp.requestFocus();
                Helper.showSoundToast(please_input_ipport, false);
                return;
            }

            if (spIpPort.contains(splitStr)) {
                String[] split = spIpPort.split(splitStr);
                String ipStr = split[0];
                String portStr = split.length > 1 ? split[1] : "";
                if (split.length > 1 && StoRuleUtils.isIpAddress(ipStr) && StoRuleUtils.isPort(portStr)) {
                    SPUtils.getInstance(this).put("pda_ip_port", spIpPort);

                    ip = ipStr;
                    port = portStr;

                    // A bag code starting with "90" and longer than 13 characters is cut to its
                    // first 13; for a 23-character code, str becomes characters 0 to 12 and the
                    // full code is kept in bag23 once it is accepted as a bag number.
                    String scannedCode = str;
                    if (str.startsWith("90")) {
                        if (str.length() > 13) {
                            str = str.substring(0, 13);
                        }
                    }

                    // The bag test runs before the bag-present test, so scanning a new bag at any
                    // point replaces the current one; bag23 keeps the untrimmed code for
                    // checkGekou.
                    if (StoRuleUtils.isBagNoJava(str)) {
                        bag23 = scannedCode;
                        parseBill(str, null, etBag);
                        return;
                    }
                    //验证包号
                    String bagNo = etBag.getText().toString().trim();
                    if (TextUtils.isEmpty(bagNo)) {
                        etBag.requestFocus();
                        Helper.showSoundToast("请先扫描包号", false);
                        return;
                    }
                    if (!StoRuleUtils.isBagNoJava(bagNo)) {
                        Helper.showSoundToast("请扫描正确的包号", false);
                        etBag.requestFocus();
                        return;
                    }

                    //验证RFID
                    if (StoRuleUtils.isRFID(str)) {
                        handlerRfidTag(str);
                        return;
                    }

                    //验证格口号
                    if (StoRuleUtils.isGekou(str)) {
                        etGekou.setText(str);
                    } else {
                        Helper.showSoundToast("请扫描正确的格口号", false);
                        return;
                    }

                    String bag = etBag.getText().toString();
                    String gekou = etGekou.getText().toString();
                    LogUtils.print("基本信息ip:" + ip + " port:" + port + " bag:" + bag + " bag23:"+ bag23 + " gekou:" + gekou);
                    // Only reached after a valid gekou scan. The bag is re-read from the field
                    // here, and this is where a bag and gekou pair becomes a binding request.
                    if (StoRuleUtils.isBagNoJava(bag) && StoRuleUtils.isGekou(gekou)) {
                        // portNum stays 0 when the port fails to parse, and 0 is rejected here;
                        // elsewhere portNum of 0 means no binding is waiting.
                        int portNum =0;
                        try {
                            portNum = Integer.parseInt(port);
                        }catch (Exception e){
                            LogUtils.print("port,String转int出错" + e.getMessage());
                        }
                        if (portNum==0){
                            Helper.showSoundToast(please_input_true_ipport, false);
                            return;
                        }

                        // With the switch on, the pair is checked first at the address for this
                        // ip:port, and the device list is fetched when no address is cached. With
                        // the switch off, the pair is bound at once.
                        if (switchBtn.isChecked()) {
                            String desAddress = getDesAddress();
                            if (TextUtils.isEmpty(desAddress)) {
                                loadDesIps(true,portNum, bag, bag23, gekou);
                            } else {
                                checkGekou(portNum,bag, bag23, gekou, desAddress);
                            }
                        } else {
                            bindingBagGekou(portNum,bag, gekou);
                        }
                    }
                } else {
                    Helper.showSoundToast(please_input_true_ipport, false);
                }
            } else {
                Helper.showSoundToast(please_input_true_ipport, false);
            }
        }
    }

    @Override
    public void setListener() {
        // Unlike init, this also gives the RFID field a scan listener.
        etIp.setEditScanListener(this::parseScanResult);
        etBag.setEditScanListener(this::parseScanResult);
        etrfid.setEditScanListener(this::parseScanResult);
        etGekou.setEditScanListener(this::parseScanResult);

        // Turning the switch on fetches the device list with a loading dialog and no pending
        // binding; turning it off does nothing here.
        switchBtn.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                loadDesIps(true,0,null,null,null);
            }
        });
    }

    @Override
    public void bagNext(ScanDataWrapper wrapper) {
        super.bagNext(wrapper);
        // The base handling runs first. The wrapper's waybillNo then goes into the bag field, and
        // focus moves to the RFID field so an RFID tag is expected next.
        String str = wrapper.waybillNo;
        LogUtils.print("单号str:" + str);
        etBag.setText(str);
        etrfid.requestFocus();
        SoundManager.getInstance(getApplicationContext()).playSound("2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still showing, so it does not outlive the activity's window.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Inflates the header with the input fields, switch and list titles, and assigns the view
     * fields the other methods read. The two titles label the list columns as bag and gekou.
     */
    private View initHeadview() {
        View headView = View.inflate(getContext(), R.layout.pda_jxd_waybillno_to_bag, null);
        etIp = headView.findViewById(R.id.etIp);
        etBag = headView.findViewById(R.id.etBag);
        etrfid = headView.findViewById(R.id.et_rfid);
        etGekou = headView.findViewById(R.id.etGekou);
        switchBtn = headView.findViewById(R.id.switchBtn);
        llSwitch = headView.findViewById(R.id.llSwitch);
        tvListTitle2 = headView.findViewById(R.id.tvListTitle2);
        tvListTitle3 = headView.findViewById(R.id.tvListTitle3);
        tvListTitle2.setText("包号");
        tvListTitle3.setText("格口号");
        return headView;
    }

    /**
     * Restores the ip:port saved under pda_ip_port. A valid saved pair fills the field and focuses
     * the bag field. A value with a colon but an invalid pair returns and leaves focus as it is. A
     * value without a colon falls through: empty focuses the ip field and anything else the bag
     * field.
     */
    private void initInputData() {
        String spInput = SPUtils.getInstance(this).getString("pda_ip_port");

        if (spInput.contains(splitStr)) {
            String[] split = spInput.split(splitStr);
            String ipStr = split[0];
            String portStr = split[1];
            if (StoRuleUtils.isIpAddress(ipStr) && StoRuleUtils.isPort(portStr)) {
                ip = ipStr;
                port = portStr;
                etIp.setText(spInput);
                etBag.requestFocus();
            } else {
                return;
            }
        }

        if (TextUtils.isEmpty(spInput)) {
            etIp.requestFocus();
        } else {
            etBag.requestFocus();
        }
    }

    private String getDesAddress() {
        String strSPIpPort = SPUtils.getInstance(this).getString("pda_ip_port");
        Type type = new TypeToken<List<DeviceIpInfoData>>() {
        }.getType();
        String data = SPUtils.getInstance(this).getString("sp_jxd_des_address");
        List<DeviceIpInfoData> deviceIpInfoDatas = GsonUtils.fromJson(data, type);
        if (deviceIpInfoDatas == null || deviceIpInfoDatas.isEmpty()) {
            return "";
        }

        for (DeviceIpInfoData deviceIpInfoData : deviceIpInfoDatas) {
            String deviceId = deviceIpInfoData.getDeviceId();
            String socketAddress = deviceIpInfoData.getWcsAddress();
            String httpAddress = deviceIpInfoData.getDcsAddress();
            if (TextUtils.equals(strSPIpPort, socketAddress)) {
                mDeviceId = TextUtils.isEmpty(deviceId) ? "" : deviceId;
                return httpAddress;
            }
        }

        return "";
    }

    /**
     * isTurnOn means the user is waiting: it shows a loading dialog and continues the flow after
     * the fetch. A portNum other than 0 carries a pending binding of bag and gekou.
     */
    private void loadDesIps(boolean isTurnOn, int portNum, String bag, String bag23, String gekou) {
        // Without a logged-in user nothing is fetched and any pending binding is not run.
        if (loginUser == null) {
            return;
        }

        // The dialog is kept in a final local as well as in loadingDialog. That way onFinish
        // dismisses this fetch dialog, not a check or binding dialog that success may already have
        // stored in loadingDialog.
        final CommonLoadingDialog fetchDialog = isTurnOn ? new CommonLoadingDialog(getContext(), "加载中") : null;
        if (isTurnOn) {
            loadingDialog = fetchDialog;
            loadingDialog.show();
        }

        HashMap<String, Object> params = new HashMap<>();
        // The device list is requested for the logged-in user's company code.
        params.put("orgCode", loginUser.getCompanyCode());
        Call call =
                LinkApiFactory.getApiService(PdaLinkApi.class).queryDevicePackageServiceIp(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(call, new StoLinkResultCallBack<List<DeviceIpInfoData>>() {
            @Override
            public void success(List<DeviceIpInfoData> deviceIpInfoData) {
                // Only a non-empty list is cached under sp_jxd_des_address and acted on. A null or
                // empty list leaves the cache as it was and runs no pending step.
                if (deviceIpInfoData != null && !deviceIpInfoData.isEmpty()) {
                    SPUtils.getInstance(getContext()).put("sp_jxd_des_address", GsonUtils.toJson(deviceIpInfoData));
                    if (isTurnOn) {
                        // If an address is found and a binding is pending, the flow goes to
                        // checkGekou; if found with none pending, the switch stays on. If no
                        // address is found, the switch goes off and there is either a toast
                        // (portNum 0) or an unchecked binding.
                        String desAddress = getDesAddress();
                        if (!TextUtils.isEmpty(desAddress)) {
                            if (portNum != 0) {
                                checkGekou(portNum,bag, bag23, gekou, desAddress);
                            }
                        } else {
                            switchBtn.setChecked(false);
                            if (portNum == 0){
                                Helper.showSoundToast("没有可用的格口校验地址", false);
                            } else {
                                bindingBagGekou(portNum,bag, gekou);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String info) {
                super.onFailure(errorCode, info);
                // A failed fetch turns the switch off, and a pending binding still goes ahead
                // without a check.
                if (isTurnOn) {
                    switchBtn.setChecked(false);
                    if (portNum != 0){
                        bindingBagGekou(portNum,bag, gekou);
                    }
                }
            }

            @Override
            public void onFailure(String code, String info) {
                super.onFailure(code, info);
                if (isTurnOn) {
                    switchBtn.setChecked(false);
                    if (portNum != 0){
                        bindingBagGekou(portNum,bag, gekou);
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                if (fetchDialog != null && fetchDialog.isShowing()) {
                    fetchDialog.dismiss();
                }
            }
        });
    }

    public void checkGekou(final int portNum,final String bag, final String bag23, final String gekou, String desAddress) {
        loadingDialog = new CommonLoadingDialog(getContext(), "校验中");
        loadingDialog.show();
        Map<String, String> map = new HashMap<>();
        map.put("deviceId", ip + splitStr + portNum);
        map.put("bagCode", bag23);
        map.put("chuteNo", gekou);

        String url = "http://" + desAddress + "/iot/chute-verify";
        LogUtils.print("格口号校验开始，可用的ip地址url:" + url + " map：" + new GsonBuilder().setPrettyPrinting().create().toJson(map));
        Call call = AutoSortorEngine.getAutoSortorApi().checkBag(url, ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, false, new StoJXDCheckCallBack<Boolean>() {
            @Override
            public void success(Boolean flg, String msg) {
                loadingDialog.dismiss();
                LogUtils.print("格口号校验接口成功：" + flg + "  " + msg);
                // A missing message, or the text null, is shown as nothing in the failure dialog.
                if (TextUtils.isEmpty(msg) || msg.equals("null")) {
                    msg = "";
                }
                if (flg) {
                    bindingBagGekou(portNum,bag, gekou);
                } else {
                    showDialogAndScan("格口号校验失败\r\n袋号:" + bag + "\r\n格口号:" + gekou + "\r\n"+msg);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                loadingDialog.dismiss();
                showDialogAndScan("格口号校验失败1\r\n袋号:" + bag + "\r\n格口号:" + gekou + "\r\n" + errorCode + " " + msg);
            }

            @Override
            public void onFailure(String errorCode, String msg) {
                loadingDialog.dismiss();
                showDialogAndScan("格口号校验失败2\r\n袋号:" + bag + "\r\n格口号:" + gekou + "\r\n" + errorCode + " " + msg);
            }
        });
    }

    /**
     * Binds bag to gekouhao on the device at ip:portNum in the way type selects, and on success
     * records the pair through insertDb. A 23-character bag is cut to characters 0 to 12 for the
     * record and the socket message; the HTTP requests send bag as given. Each of the five paths
     * stores its own loading dialog in loadingDialog and dismisses it on success and on failure.
     */
    public void bindingBagGekou(final int portNum,final String bag, final String gekouhao) {
        String bag13;
        if (bag.length() == 23) {
            bag13 = bag.substring(0, 13);
        } else {
            bag13 = bag;
        }
        loadingDialog = new CommonLoadingDialog(getContext(), "绑定中");
        loadingDialog.show();
        if (type.equals("1")) {
            // Type 1 writes bag13,gekouhao over a socket on an io thread, then reads the reply
            // with isOk. The result is handled on the main thread, and the chain is bound to the
            // activity's lifecycle through bindToLifecycle.
            SocketWapper socketWapper = new SocketWapper(ip, portNum);
            String finalBag13 = bag13;
            Observable.just(1)
                    .subscribeOn(Schedulers.io())
                    .map(__ -> {
                        LogUtils.print("格口号绑定发送数据 " + ip + ":" + portNum);
                        // 绑定格口
                        socketWapper.send(finalBag13 + "," + gekouhao);
                        return 1;
                    })
                    .map(__ -> {
                        // 绑定解析结果
                        LogUtils.print("格口号绑定解析开始 " + ip + ":" + portNum);
                        return socketWapper.isOk();
                    })
                    .observeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(state -> {
                        // 核对结果
                        LogUtils.print("格口号绑定解析状态：" + String.valueOf(state));
                        // A false reply is handled as a failure, like an error, and the dialog
                        // shows the raw state.
                        if (state) {
                            loadingDialog.dismiss();
                            insertDb(finalBag13, gekouhao);
                        } else {
                            loadingDialog.dismiss();
                            showDialogAndScan("格口号绑定失败!\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + String.valueOf(state));
                        }
                    }, e -> {
                        loadingDialog.dismiss();
                        showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + e.getMessage());
                    });
        } else if (type.equals("4")) {
            // Type 4 sends the full bag, gekouhao and the user code as BagNO, ChuteNO and
            // OpUserCode to /APP/BindBagNO on the scanned host and port.
            Map<String, Object> map = new HashMap<>();
            map.put("BagNO", bag);
            map.put("ChuteNO", gekouhao);
            map.put("OpUserCode", loginUser.getCode());
            String httpurl = "http://" + ip + splitStr + portNum + "/APP/BindBagNO";
            Call call = ApiFactory.getApiService(StoApi.class).jxdBanDing(httpurl, map);
            String finalBag13 = bag13;
            HttpManager.getInstance().execute(call, false, new StoJXDResultCallBack<String>(type) {
                @Override
                public void success(String result) {
                    loadingDialog.dismiss();
                    insertDb(finalBag13, gekouhao);
                }

                @Override
                public void onFailure(String code, String info) {
                    super.onFailure(code, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }

                @Override
                public void onFailure(int errorCode, String info) {
                    super.onFailure(errorCode, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }
            });
        } else if (type.equals("3")) {
            // Type 3 targets the same path as type 4 through a different request, passing bag,
            // gekouhao and the user code as separate arguments.
            String httpurl = "http://" + ip + splitStr + portNum + "/APP/BindBagNO";
            Call call = ApiFactory.getApiService(StoApi.class).jxdBanDingGet(httpurl, bag, gekouhao, loginUser.getCode());
            String finalBag13 = bag13;
            HttpManager.getInstance().execute(call, false, new StoJXDResultCallBack<String>(type) {
                @Override
                public void success(String result) {
                    loadingDialog.dismiss();
                    insertDb(finalBag13, gekouhao);
                }

                @Override
                public void onFailure(String code, String info) {
                    super.onFailure(code, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败1:\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }

                @Override
                public void onFailure(int errorCode, String info) {
                    super.onFailure(errorCode, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败2:\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }
            });
        } else if (type.equals("2")) {
            // Type 2 goes to /getchuteinfo and passes gekouhao before bag.
            String httpurl = "http://" + ip + splitStr + portNum + "/getchuteinfo";
            Call call = ApiFactory.getApiService(StoApi.class).jxdBanDingYDT(httpurl, gekouhao, bag, loginUser.getCode());
            String finalBag13 = bag13;
            HttpManager.getInstance().execute(call, false, new StoJXDResultCallBack<String>(type) {
                @Override
                public void success(String result) {
                    loadingDialog.dismiss();
                    insertDb(finalBag13, gekouhao);
                }

                @Override
                public void onFailure(String code, String info) {
                    super.onFailure(code, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }

                @Override
                public void onFailure(int errorCode, String info) {
                    super.onFailure(errorCode, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }
            });
        } else if (type.equals("5")) {
            // Type 5 goes to /SlotPacketBind with only bag and gekouhao, without the user code.
            String httpurl = "http://" + ip + splitStr + portNum + "/SlotPacketBind";
            Call call = ApiFactory.getApiService(StoApi.class).jxdBanDingXB(httpurl, bag, gekouhao);
            String finalBag13 = bag13;
            HttpManager.getInstance().execute(call, false, new StoJXDResultCallBack<String>(type) {
                @Override
                public void success(String result) {
                    loadingDialog.dismiss();
                    insertDb(finalBag13, gekouhao);
                }

                @Override
                public void onFailure(String code, String info) {
                    super.onFailure(code, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }

                @Override
                public void onFailure(int errorCode, String info) {
                    super.onFailure(errorCode, info);
                    loadingDialog.dismiss();
                    showDialogAndScan("格口号绑定失败\r\n袋号:" + bag + "\r\n格口号:" + gekouhao + "\r\n" + info);
                }
            });
        }
    }

    /**
     * Ends a failed check or binding. It clears the inputs and bag23, calls scanOff, logs the
     * message and plays a sound, and only then shows a one-button dialog with msg. The dialog is
     * skipped once the activity is finishing, or destroyed on API 17 and above where isDestroyed
     * exists, since a dialog cannot be shown on a window that is gone.
     */
    public void showDialogAndScan(String msg) {
        cleanGekou();
        scanOff();
        LogUtils.print(msg);
        SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && (isDestroyed() || isFinishing())) {
            return;
        }
        if (this.isFinishing()) {
            return;
        }
        PdaDialogHelper.showOneActionDialog(this, msg, "确定", (content, dialog) -> dialog.dismiss());
    }

    /**
     * Turns a confirmed binding into a list row. ScanDataInsertHelper.getJXDBag builds a JXDBag
     * from mDeviceId, the bag, the gekou and the current time. A null result changes nothing, not
     * even the inputs; otherwise the row goes to the top, both counts go up by one and the inputs
     * are cleared for the next bag.
     */
    public void insertDb(String bag, String gekouhao) {
        long time = System.currentTimeMillis();
        SoundManager.getInstance(getApplicationContext()).playSound("21");
        LogUtils.print("交叉带集包数据库数据bag：" + bag + " gekouhao:" + gekouhao);
        JXDBag packageInfoDo = ScanDataInsertHelper.getJXDBag(mDeviceId, bag, gekouhao, time);
        if (packageInfoDo != null) {
            //更新适配器
            adapter.addData(0, packageInfoDo);
            // Keeps at most 50 rows: adding the 51st removes index 50, the oldest.
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            ++noLoadCount;
            setUnUploadCount(noLoadCount);
            ++currentScanCount;
            //更新适配器结束
            cleanGekou();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Resets bag23 and the bag, RFID and gekou fields, then focuses the bag field, so the next
     * pair starts from a fresh bag scan.
     */
    public void cleanGekou() {
        bag23 = "";
        etBag.setText("");
        etrfid.setText("");
        etGekou.setText("");
        etBag.requestFocus();
    }

    /**
     * Records an RFID tag for the bag in the bag field through RfidDataSdk.insert, with a new UUID
     * and operation type BIND. The insert returns an empty string on success or a message
     * otherwise.
     */
    private void handlerRfidTag(String data) {
        if (StoRuleUtils.isRFID(data)) {
            String bagNo = etBag.getText().toString().trim();
            RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
            rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
            rfidDetailDo.setRfid(data);                        //RFID编码
            rfidDetailDo.setPackageNo(bagNo);
            rfidDetailDo.setOperateType("BIND");                //操作类型
            String insertInfo = RfidDataSdk.insert(rfidDetailDo);
            if (!TextUtils.isEmpty(insertInfo)) {
                LogUtils.print("插入失败：" + insertInfo);
                // A message containing 重复 (duplicate) is accepted like a success: the tag is shown
                // and focus moves to the gekou field, but no sound or upload follows. Any other
                // message plays the error sound, shows a toast and leaves focus where it was.
                if (insertInfo.contains("重复")) {
                    etrfid.setText(data);
                    etGekou.requestFocus();
                } else {
                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                    MyToastUtils.showErrorToast(insertInfo);
                }
            } else {
                etrfid.setText(data);
                etGekou.requestFocus();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                // After a 100 ms pause, RfidDataSdk.upload is called with null and callbacks that
                // do nothing with the result, so an upload problem is not shown on this screen.
                try {
                    Thread.sleep(100);
                    RfidDataSdk.upload(null, new UploadDataCallBack() {
                        @Override
                        public void uploadFinish(List<String> sqlList, UploadResult result) {

                        }

                        @Override
                        public void failed(String msg) {

                        }

                        @Override
                        public void finish() {

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        } else {
            etrfid.setText("");
            etrfid.requestFocus();
            Helper.showSoundToast("请扫描正确的RFID", false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_jxd;
    }

    @Override
    public String getOpCode() {
        return "340";
    }

    @Override
    public String getRouterUrl() {
        // Matches the @Route path on the class.
        return "/scan/jxdwaybillnotobag/select";
    }
}
