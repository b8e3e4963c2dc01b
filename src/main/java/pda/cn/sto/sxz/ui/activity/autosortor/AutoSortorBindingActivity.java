/*
 * Screen that works in two modes, read from the AUTOSORTOR_TYPE intent extra: binding a screen
 * number to a transport task, or reporting a waybill or bag number in error-scan mode. Hardware
 * scans and input in the three header fields all go through parseDispatchBill, which fills the
 * focused field and moves focus along. IBUpLoad then checks the fields the current mode needs, and
 * upLoadData posts them as a map to the sorter device. The device number, IP and port come from
 * the preferences file that InfoDialogActivity writes, and they are reread on every resume. The
 * next site is picked on a separate screen and comes back through the activity result with request
 * code 1003.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.NextOrgSite;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.HashMap;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.engine.autoSortor.AutoSortorEngine;
import pda.cn.sto.sxz.engine.electronicBag.StoSutoSortorCallBack;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

@Route(path = "/autosortor/binding")
public class AutoSortorBindingActivity extends BaseScanActivity {
    /**
     * Mode values passed in the AUTOSORTOR_TYPE extra and sent unchanged as opType in the upload:
     * 1 gives the binding title and rows, 2 gives the error-scan title and rows.
     */
    public static int TYPE_BINDING = 1;
    public static int TYPE_SCAN = 2;
    public static String AUTOSORTOR_TYPE = "autosortor_type";

    private TextView mtv_PlatNo;
    private TextView mtv_Ip;
    private TextView mtv_NextStation;
    private Button mbtn_Modify;

    private StoScanEditText met_ScreenNo;
    private StoScanEditText met_TaskNo;
    private StoScanEditText met_WayBillNo;

    private PdaScanDataAdapter adapter;
    private TextView tv_PortNo;
    private LinearLayout mll_NextStation;
    private LinearLayout mll_WatBill;
    private LinearLayout mll_Task;
    private SPUtils spUtils;
    /**
     * Set only from the station selection result. In scan mode the next-site row is hidden, so
     * this stays empty and scan uploads send an empty nextSiteCode.
     */
    private String nextSiteCode = "";
    private String nextSiteName = "";
    private int type = TYPE_BINDING;

    RecyclerView rvOrderList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_auto_sortor_binding;
    }

    @Override
    public String getOpCode() {
        return "120";
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Uses the same file and keys (sp_platno, sp_ipaddress, sp_portno) that InfoDialogActivity
        // reads and saves, so values stored there appear here.
        spUtils = SPUtils.getInstance(getApplicationContext(), "Sp_AUTO_SORTOR_PdaUtil");
        // A missing extra falls back to binding mode.
        type = getIntent().getIntExtra(AUTOSORTOR_TYPE, TYPE_BINDING);
        setTitle(getString(type == TYPE_BINDING ? R.string.pda_autosortor_binding : R.string.pda_autosortor_errorscan));
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        // Adapter callback. Each call lowers the base class counters noLoadCount and
        // currentScanCount by one and redisplays the not-uploaded count.
        adapter.setUpdateCount(item -> {
            noLoadCount -= 1L;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.setAdapter(adapter);
        // Must run after the adapter is created, because the header is attached to it. The header
        // fields used by setListener and IBUpLoad are assigned only inside this call.
        initHeaderView();

        // Binding mode hides the waybill row, and scan mode hides the next-site and task rows, so
        // each mode shows only the inputs its checks in IBUpLoad use.
        if (type == TYPE_BINDING) {
            mll_WatBill.setVisibility(View.GONE);
        } else {
            mll_NextStation.setVisibility(View.GONE);
            mll_Task.setVisibility(View.GONE);
        }

        String platNo = spUtils.getString("sp_platno", "");
        String ipAddress = spUtils.getString("sp_ipaddress", "");
        String portNo = spUtils.getString("sp_portno", "");

        // If any one of the three settings is empty, the settings screen is opened once the modify
        // button has been laid out; otherwise the stored values are shown.
        if (TextUtils.isEmpty(platNo) || TextUtils.isEmpty(ipAddress) || TextUtils.isEmpty(portNo)) {
            runOnUiThread(() -> mbtn_Modify.post(this::initPopView));
        } else {
            mtv_PlatNo.setText(platNo);
            mtv_Ip.setText(ipAddress);
            tv_PortNo.setText(portNo);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reread on each resume so that values saved in InfoDialogActivity appear after it closes;
        // IBUpLoad later takes the device number, IP and port from these labels.
        String platNo = spUtils.getString("sp_platno", "");
        String ipAddress = spUtils.getString("sp_ipaddress", "");
        String portNo = spUtils.getString("sp_portno", "");

        mtv_PlatNo.setText(platNo);
        mtv_Ip.setText(ipAddress);
        tv_PortNo.setText(portNo);
    }

    private void initHeaderView() {
        // The input form is a list header rather than part of the activity layout, so its views
        // are looked up here by hand instead of through the view binding.
        View view = View.inflate(getContext(), R.layout.pda_autosortor_head_view, null);
        mtv_PlatNo = (TextView) view.findViewById(R.id.tv_PlatNo);
        mtv_Ip = (TextView) view.findViewById(R.id.tv_Ip);
        tv_PortNo = (TextView) view.findViewById(R.id.tv_PortNo);
        mtv_NextStation = (TextView) view.findViewById(R.id.tv_NextStation);
        mbtn_Modify = (Button) view.findViewById(R.id.btn_Modify);

        met_ScreenNo = (StoScanEditText) view.findViewById(R.id.et_ScreenNo);
        met_TaskNo = (StoScanEditText) view.findViewById(R.id.et_TaskNo);
        met_WayBillNo = (StoScanEditText) view.findViewById(R.id.et_WayBillNo);
        mll_NextStation = view.findViewById(R.id.ll_NextStation);
        mll_WatBill = view.findViewById(R.id.ll_WatBill);
        mll_Task = view.findViewById(R.id.ll_Task);

        adapter.addHeaderView(view);
    }


    @Override
    public void parseScanResult(String orderNo) {
        LogUtils.print("扫描数据：" + orderNo);
        parseDispatchBill(orderNo);
    }


    @Override
    public void setListener() {
        // Typed or scanned input in any of the three fields takes the same path as a hardware
        // scan.
        met_ScreenNo.setEditScanListener(this::parseDispatchBill);
        met_TaskNo.setEditScanListener(this::parseDispatchBill);
        met_WayBillNo.setEditScanListener(this::parseDispatchBill);

        mbtn_Modify.setOnClickListener(v -> {
            runOnUiThread(this::initPopView);
        });

        mll_NextStation.setOnClickListener(v -> {
            // Opens station selection; 1003 must match the request code checked in the result
            // callback below.
            ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0).navigation(getContext(), 1003);
        });

        getActivityResult((requestCode, result) -> {
            if (result == null) {
                return;
            }
            if (requestCode == 1003) {
                NextOrgSite pdaNextOrg = result.getParcelableExtra("pda_select_next");
                if (pdaNextOrg == null) {
                    return;
                }

                // The code is what gets uploaded; the name is only displayed.
                nextSiteCode = pdaNextOrg.getNextStopOrgCode();
                nextSiteName = pdaNextOrg.getNextStopOrgName();
                mtv_NextStation.setText(nextSiteName);
            }
        });
    }

    @Override
    public void IBUpLoad() {
        String platNo = mtv_PlatNo.getText().toString().trim();
        String ipAddress = mtv_Ip.getText().toString().trim();
        String portNo = tv_PortNo.getText().toString().trim();
        String screenNo = met_ScreenNo.getText().toString().trim();
        String taskNo = met_TaskNo.getText().toString().trim();
        String waybillNo = met_WayBillNo.getText().toString().trim();

        // The screen number is required in both modes; each failed check shows a toast and stops
        // before any upload.
        if (!StoRuleUtils.isGekou(screenNo)) {
            Helper.showSoundToast(getString(R.string.pda_please_input_screenno), false);
            return;
        }

        if (type == TYPE_BINDING) {
            if (!StoRuleUtils.isTransportTaskNo(taskNo)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_taskno), false);
                return;
            }

            if (TextUtils.isEmpty(nextSiteCode)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_nextsite), false);
                return;
            }
        }

        if (type == TYPE_SCAN) {
            if (!StoRuleUtils.isWayBillNoJava(waybillNo) && !StoRuleUtils.isBagNoJava(waybillNo)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_waybillnoAndBagNo), false);
                return;
            }
        }

        LogUtils.print("开始提交");
        // The last argument is the task number in binding mode and the waybill or bag number in
        // scan mode.
        upLoadData(type, platNo, ipAddress, portNo, screenNo, type == TYPE_BINDING ? taskNo : waybillNo);
    }

    private void parseDispatchBill(String scanData) {
        if (TextUtils.isEmpty(scanData)) return;
        // The focused field decides how a scan is read. A valid screen number plays a confirmation
        // sound and moves focus to the task field or the waybill field, depending on the mode,
        // without uploading.
        if (met_ScreenNo.hasFocus()) {
            // 格口码
            if (StoRuleUtils.isGekou(scanData)) {
                met_ScreenNo.setText(scanData);
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                if (type == TYPE_BINDING) {
                    this.met_TaskNo.requestFocus();
                } else {
                    this.met_WayBillNo.requestFocus();
                }
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_screenno), false);
            }
            return;
        } else if (type == TYPE_BINDING && met_TaskNo.hasFocus()) {
            if (StoRuleUtils.isTransportTaskNo(scanData)) {
                met_TaskNo.setText(scanData);
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_taskno), false);
            }
            return;
        } else if (type == TYPE_SCAN && met_WayBillNo.hasFocus()) {
            String orderNo = scanData;
            // Codes starting with "90" that are longer than 13 characters are cut to their first
            // 13; for example, a 15-character "90…" scan keeps characters 0 to 12 before
            // validation.
            if (orderNo.startsWith("90") && orderNo.length() > 13) {
                orderNo = orderNo.substring(0, 13);
            }
            if (StoRuleUtils.isWayBillNoJava(orderNo) || StoRuleUtils.isBagNoJava(orderNo)) {
                met_WayBillNo.setText(orderNo);
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_waybillnoAndBagNo), false);
                return;
            }
        }

        // Reached after a valid waybill or bag number in scan mode, or when no field handled above
        // has focus, so the scan goes straight to the checks and upload.
        IBUpLoad();
    }


    private void initPopView() {
        ARouter.getInstance().build("/autosortor/info").navigation();
    }


    private void upLoadData(int type, String platNo, String ipAddress, String portNo, String screenNo, String taskNo) {
        // Without a logged-in user there is no employee code to send, so nothing is posted.
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("deviceId", platNo);
        // waybillNo carries whatever IBUpLoad passed as the last argument, platformNo carries the
        // screen number, and deviceId carries the stored device number.
        map.put("waybillNo", taskNo);
        map.put("opType", type);
        map.put("platformNo", screenNo);
        map.put("nextSiteCode", nextSiteCode);
        map.put("empCode", loginUser.getCode());
        // Device clock in epoch milliseconds at the moment of upload.
        map.put("scanTime", System.currentTimeMillis());

        // Built on every call from the IP and port shown in the header, so a settings change
        // applies to the next upload.
        String url = "http://" + ipAddress + ":" + portNo + "/iot/transport";
        Call call = AutoSortorEngine.getAutoSortorApi().autoSortor(url, ReqBodyWrapper.getReqBody(map));
        // On success only a log line and a toast follow, and the input fields keep their values.
        HttpManager.getInstance().execute(call, false, new StoSutoSortorCallBack<String>() {

            @Override
            public void success(String o) {
                LogUtils.print("上传成功:");
                MyToastUtils.showSuccessToast("上传成功");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogUtils.print("失败结果：" + errorCode + errorMsg);
                // Both failure overloads clear the waybill field and give it focus, so the next
                // scan refills it.
                met_WayBillNo.setText("");
                met_WayBillNo.requestFocus();
                MyToastUtils.showErrorToast("错误码：" + errorCode + "，" + errorMsg);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                LogUtils.print("失败结果：" + errorCode + errorMsg);
                met_WayBillNo.setText("");
                met_WayBillNo.requestFocus();
                MyToastUtils.showErrorToast("错误码：" + errorCode + "，" + errorMsg);
            }
        });
    }
}
