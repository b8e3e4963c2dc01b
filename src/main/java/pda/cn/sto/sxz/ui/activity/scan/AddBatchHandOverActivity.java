/*
 * Records batch hand-over scans that assign waybills to a dispatcher and an agent station, under
 * op code 720. Scanner input and the waybill field both go through parseDispatchBill. A
 * 10-character code selects a dispatcher from the local employee table, and a code starting with a
 * letter queries a station remotely. Any other code must first pass the three-segment code,
 * dispatcher and station checks, then goes to the inherited parseBill. That flow calls
 * getScanDataEntity to stamp dispatcher and station fields, then ok, which lists the record and
 * may remove it after remote freight-collect or COD checks. The chosen dispatcher is kept in
 * per-user preferences and restored in init.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.RespCodBean;
import pda.cn.sto.sxz.bean.RespFreightCollectBean;
import pda.cn.sto.sxz.bean.StationBean;
import pda.cn.sto.sxz.bean.StationResultBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchLayout;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

/**
 * Description:批次交接到派
 */
@Route(path = "/scan/batchHandOver/add")
public class AddBatchHandOverActivity extends BaseScanActivity {


    /**
     * Read from the PDA preferences, or from the logged-in user's company code when empty; sent as
     * the organisation for station lookups.
     */
    private String orgCode; // 网点分拨中心
    /**
     * These header views are looked up in initHeaderViewId; only rvOrderList is bound by
     * annotation.
     */
    LinearLayout llDispatcher;
    TextView tvDispatcher;
    LinearLayout llSelectStation;
    TextView tvStation;
    StoScanEditText etThreeCode;
    StoScanEditText etWayBillNum;
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    PdaSwitchLayout switchBtnReplaceDispatch;

    private PdaScanDataAdapter adapter;

    /**
     * The three station fields are replaced together by setStation and copied into each scan
     * record.
     */
    private String agentStationBizCode;

    private String agentStationCode;

    private String agentStationType;

    /**
     * Stays null until an employee passes the real-name check; while empty, toastHint rejects
     * every waybill.
     */
    private String dispatchCode = null;

    private String dispatcherName = null;

    /**
     * Copied from the input field only after toastHint validates it, so each record carries the
     * code that was valid when it was scanned.
     */
    private String threeCode = null;


    /**
     * Nothing in this class reassigns it, so the dispatcher branches always run.
     */
    private boolean needScanDisPatch = true; // 是否需要选择或者扫描派件员

    private final EmployeeDbEngine employeeDbEngine;



    public AddBatchHandOverActivity() {
        employeeDbEngine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }


    @Override
    public String getOpCode() {
        return "720"; //批次交接到派
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }


    /**
     * Hardware scanner results take the same path as codes entered in the waybill field.
     */
    @Override
    public void parseScanResult(String scanCode) {
        parseDispatchBill(scanCode);
    }


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("批次交接到派");
        orgCode = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum");
        if (TextUtils.isEmpty(orgCode)) {
            User user = LoginUserManager.getInstance().getUser();
            if (user != null) {
                orgCode = user.getCompanyCode();
            }
        }
        initRv();
        // Without a login user, all activities are closed and the launcher opens; the return skips
        // the preference read, which needs loginUser.getCode().
        if (loginUser == null) {
            MyToastUtils.showErrorToast("登录信息已过期，请重新登录");
            HttpManager.getInstance().finishAllActivity();
            ARouter.getInstance().build("/home/launcher").navigation();
            return;
        }
        // The preference file is named by the user's code, so each login keeps its own last
        // dispatcher.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        String dispatchSelect = instance.getString("dispatchSelect");
        LogUtils.print("派件员sp2:get:" + dispatchSelect);
        if (!TextUtils.isEmpty(dispatchSelect)) {
            Employee employee = GsonUtils.fromJson(dispatchSelect, Employee.class);
            Employee dbEmployee = null;
            // 未实名认证时，从本地库重新加载派件员信息
            if (employee != null && !"1".equals(employee.getIsRealNameCertification())) {
                dbEmployee = employeeDbEngine.load(employee.getEmpCode());
            }
            // The stored JSON copy is used when the employee is certified ("1") or the local table
            // has no row; either copy still goes through the real-name check.
            if (dbEmployee == null)
                setEmployeeInfo(employee);
            else
                setEmployeeInfo(dbEmployee);
        }

    }

    private void initRv() {
        // The inputs sit in a list header so they scroll with the scanned records.
        View headerView = View.inflate(getContext(), R.layout.pda_add_batch_handover_header_view, null);
        initHeaderViewId(headerView);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        // When the adapter removes a record through this callback, both counters drop by one,
        // mirroring the increments in adapterUpdate.
        adapter.setUpdateCount(entity -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
    }


    private void initHeaderViewId(View headerView) {
        llDispatcher = headerView.findViewById(R.id.llDispatcher);
        llSelectStation = headerView.findViewById(R.id.llSelectStation);
        etThreeCode = headerView.findViewById(R.id.etThreeCode);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvStation = headerView.findViewById(R.id.tvStation);
        tvDispatcher = headerView.findViewById(R.id.tvDispatcher);
        switchBtnReplaceDispatch = headerView.findViewById(R.id.switchBtnReplaceDispatch);
        // The third column title is hidden, matching the HIDE_WEIGHT adapter type.
        headerView.findViewById(R.id.tvListTitle3).setVisibility(View.GONE);
        if (needScanDisPatch) {
            llDispatcher.setVisibility(View.VISIBLE);
        }
        llSelectStation.setOnClickListener(v -> openSelectStationActivity());
        // Request code 1006 is matched in setListener to take the chosen employee; 1013 (below) is
        // matched for the station.
        llDispatcher.setOnClickListener(v -> ARouter.getInstance().build("/scan/dispatch/selectDispatcher").navigation(getContext(), 1006));

    }


    private void openSelectStationActivity() {
        ARouter.getInstance().build("/scan/batchHandOver/add/selectStation").navigation(getContext(), 1013);
    }

    @Override
    public void setListener() {

        etWayBillNum.setEditScanListener(wayBillNo -> parseDispatchBill(wayBillNo));
        etThreeCode.setEditScanListener(this::checkThreeCode);
        // The three-segment code is checked both on scan and when the field loses focus; a bad
        // code only plays the error toast and stays in the field.
        etThreeCode.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                checkThreeCode(etThreeCode.getText().toString().trim());
            }
        });

        getActivityResult((requestCode, data) -> {
            // Results without an Intent are ignored; a picked employee still passes
            // setEmployeeInfo's real-name check.
            if (data == null)
                return;
            if (requestCode == 1013) {
                StationBean stationBean = data.getParcelableExtra("select_station_data");
                setStation(stationBean);
            }

            if (requestCode == 1006) {
                Employee employee = data.getParcelableExtra("pda_select_dispatch");
                setEmployeeInfo(employee);
            }
        });


    }


    /**
     * Checks the preconditions for scanning a waybill in this order: three-segment code,
     * dispatcher, station. The first failure plays a sound toast and returns false.
     */
    private boolean toastHint() {
        if (needScanDisPatch) {
            String threeCode = etThreeCode.getText().toString();
            if (!checkThreeCode(threeCode))
                return false;
            this.threeCode = threeCode;
            if (TextUtils.isEmpty(dispatchCode)) {
                Helper.showSoundToast("请选择派件员", false);
                return false;
            }
        }

        if (TextUtils.isEmpty(agentStationCode)) {
            Helper.showSoundToast("请选择驿站", false);
            return false;
        }
        return true;

    }


    private boolean checkThreeCode(String threeCode) {
        boolean res = StoRuleUtils.checkThreeCode(threeCode);
        if (!res) {
            Helper.showSoundToast("请输入正确的三段码", false);
        }
        return res;

    }


    /**
     * 设置派件员信息
     */
    private void setEmployeeInfo(Employee employee) {
        // A null or blocked employee leaves the current dispatcher, label and saved preference
        // unchanged; only an accepted one is persisted for the next init.
        if (needScanDisPatch) {
            if (employee == null)
                return;

            if (!checkDispatchRealName(employee)) {
                return;
            }
            instance.put("dispatchSelect", GsonUtils.toJson(employee));
            LogUtils.print("派件员sp2:put:" + GsonUtils.toJson(employee));
            tvDispatcher.setText(employee.getEmpName());
            dispatchCode = employee.getEmpCode();
            dispatcherName = employee.getEmpName();
        }
    }

    /**
     * 实名认证
     */
    private boolean checkDispatchRealName(Employee employee) {
        // Worked example: flag "0", createOn "200", cutoff "100" gives 200 > 100, so the employee
        // is blocked. Flag "0" with createOn "50", cutoff "100" and limit flag not "1" is allowed.
        // If only the cutoff fails to parse, lt stays 0 and any positive creation time counts as
        // after the cutoff.
        String isRealNameCertification = employee.getIsRealNameCertification();
        if (!TextUtils.isEmpty(isRealNameCertification)) { // 为空可正常操作
            boolean notCertified = "0".equals(isRealNameCertification); // 未实名认证
            boolean isLimit = "1".equals(employee.getUnRealNameLimitedDelivering()); //未实名认证受限
            String createTime = employee.getCreateOn();
            String limitTime = employee.getEmpControlCutoffTime();
            long lt = 0;
            long ct = 0;
            try {
                ct = Long.parseLong(createTime);
                lt = Long.parseLong(limitTime);
            } catch (Exception e) {
                LogUtils.print(e.getMessage());
            }
            boolean createdAfterCutoff = ct > lt;
            boolean blocked = notCertified && (createdAfterCutoff || isLimit); //未实名认证，且创建时间晚于管控截止时间或受限
            if (blocked) {
                PdaDialogHelper.showOneActionDialog(this, "派件员【" + employee.getEmpName() + "】未进行实名认证，无法操作派件扫描，请前往【申行者-小件员版】进行实名认证");
                return false;
            }
        }
        return true;
    }

    /**
     * 设置驿站信息
     */
    private void setStation(StationBean stationBean) {
        // A null bean is ignored, keeping the previous station.
        if (stationBean == null) {
            return;
        }
        agentStationCode = stationBean.getAgentStationCode();
        agentStationType = stationBean.getAgentStationType();
        agentStationBizCode = stationBean.getAgentStationBizCode();
        tvStation.setText(stationBean.getAgentStationName());
    }


    /**
     * Routes one scanned or typed code: dispatcher code, station code, or waybill.
     */
    private void parseDispatchBill(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo))
            return;
        // 扫描的是派件员

        if (needScanDisPatch && wayBillNo.length() == 10) {
            // Rescanning the current dispatcher does nothing.
            if (TextUtils.equals(dispatchCode, wayBillNo)) {
                return;
            }
            // In the older interaction, an open lock dialog blocks changing dispatcher.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换派件员，请先解锁", false);
                return;
            }
            EmployeeDbEngine employeeDbEngine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
            if (employeeDbEngine == null) {
                Helper.showSoundToast("未检索到数据", false);
                return;
            }
            Employee employee = employeeDbEngine.load(wayBillNo);
            if (employee == null) {
                Helper.showSoundToast("未检索到数据", false);
                return;
            }

            // In the new interaction, replacing an existing dispatcher needs confirmation.
            // Otherwise it applies at once, and the field is cleared only after the employee is
            // applied.
            if (useNewInteraction && !TextUtils.isEmpty(dispatchCode)) {
                showChangeDataDialog("检测到扫描或手输了新的派件员【" + employee.getEmpName() + "】，是否更换？", (content, dialog) -> {
                    dialog.dismiss();
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    setEmployeeInfo(employee);
                    etWayBillNum.setText("");
                });
            } else {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                setEmployeeInfo(employee);
                etWayBillNum.setText("");
            }
            return;
        }

        // 以字母开头的是驿站编码
        if (Character.isLetter(wayBillNo.charAt(0))) {
            // A code starting with a letter is treated as a station. It is compared raw with the
            // current station but queried upper-cased.
            if (TextUtils.equals(agentStationCode, wayBillNo)) {
                return;
            }
            getStationList(wayBillNo.toUpperCase());
            return;
        }

        // Waybills are only accepted once the three-segment code, dispatcher and station are all
        // set.
        if (!toastHint()) return;

        // Bag numbers are rejected here, and the inherited checkingScan flag is cleared before
        // returning.
        if (StoRuleUtils.isBagNoJava(wayBillNo)) {
            checkingScan.set(false);
            Helper.showSoundToast("该扫描界面不能处理包号", false);
            return;
        }

        // Weight is passed as null; getScanDataEntity then adds the dispatcher and station fields.
        parseBill(wayBillNo, null, etWayBillNum);

    }


    private void getStationList(String changeStation) {

        // The loading dialog is kept in the inherited dialog field, which the callbacks dismiss.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getAgentStation(getRequestId(), orgCode, changeStation, new StoLinkResultCallBack<List<StationResultBean>>() {
            @Override
            public void success(List<StationResultBean> result) {
                dialog.dismiss();
                if (!result.isEmpty()) {
                    // Only the first station of the first result group is used.
                    List<StationBean> agentStationList = result.get(0).getAgentStationList();
                    if (!agentStationList.isEmpty()) {
                        StationBean bean = agentStationList.get(0);
                        // The station is set without asking when none is selected yet or the
                        // current code already equals the upper-cased query. Any other case goes
                        // through the confirmation, which also saves the station and uploads the
                        // current list.
                        if (TextUtils.isEmpty(agentStationCode) || TextUtils.equals(agentStationCode, changeStation)) {
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            setStation(bean);
                            return;
                        }

                        // Confirming also saves the station through Helper and uploads the pending
                        // list with IBUpLoad.
                        showChangeDataDialog("检测到扫描或手输了新的驿站【" + bean.getAgentStationName() + "】，是否更换？更换后当前列表数据会被上传", (content, dialog) -> {
                            dialog.dismiss();
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            setStation(bean);
                            Helper.saveStation(getApplicationContext(), bean);
                            IBUpLoad();
                        });

                    } else {
                        MyToastUtils.showErrorToast("没有查询到驿站信息");
                    }
                } else {
                    MyToastUtils.showErrorToast("没有查询到驿站信息");
                }
                // The direct-set path above returns before this, so in that case the field keeps
                // the typed station code.
                etWayBillNum.setText("");
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // Both failure overloads close the loader, then defer to the callback's default
                // handling.
                dialog.dismiss();
                super.onFailure(code, errorMsg);
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dialog.dismiss();
                super.onFailure(code, errorMsg);
            }

        });


    }

    @Override
    protected ScanDataEntity getScanDataEntity(String waybillNo, String weight) {
        // Builds on the base entity; the delivery flag is always "1", and the replace-op flag is
        // "1" only while the switch is on.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(waybillNo, weight);
        scanDataEntity.detailDo.setFrequencyNo(threeCode);
        scanDataEntity.detailDo.setEmpCode(dispatchCode);
        scanDataEntity.detailDo.setEmpName(dispatcherName);
        scanDataEntity.detailDo.setAgentStationType(agentStationType);
        scanDataEntity.detailDo.setAgentStationCode(agentStationCode);
        scanDataEntity.detailDo.setAgentStationBizCode(agentStationBizCode);
        scanDataEntity.detailDo.setAgentStationDeliveryFlag("1");
        scanDataEntity.detailDo.setReplaceOp(switchBtnReplaceDispatch.isChecked() ? "1" : "0");
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // The record is listed before the remote checks, so a failed check removes an already
        // shown item. Freight-collect waybills get the amount check; other COD waybills get the
        // collection check.
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
        String waybillNo = scanDataEntity.detailDo.getWaybillNo();
        if (StoRuleUtils.checkFreightCollect(waybillNo)) {
            getByBillCode(waybillNo, scanDataEntity);
        } else if (StoRuleUtils.checkCOD(waybillNo)) {
            searchByBillCode(waybillNo, scanDataEntity);
        }
    }


    /**
     * <p>
     * 到付校验
     */
    private void getByBillCode(String billCode, ScanDataEntity scanDataEntity) {

        if (TextUtils.isEmpty(billCode))
            return;
        // Worked example: an amount of "12.5" stops scanning, plays the alert and removes the
        // record, while "0" or an empty amount keeps it.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        Call freightCollectBeanCall = ApiFactory.getApiService(StoApi.class).getByBillCode(billCode);
        HttpManager.getInstance().execute(freightCollectBeanCall, getRequestId(), new StoResultCallBack<RespFreightCollectBean>() {
            @Override
            public void success(RespFreightCollectBean data) {
                dialog.dismiss();
                if (data != null && data.getData() != null) {
                    String amount = data.getData().getAmount();
                    if (!TextUtils.isEmpty(amount) && Double.parseDouble(amount) > 0) {
                        scanOff();
                        SoundManager.getInstance(getApplicationContext()).playSound("DF");
                        showDescribeDialog("【" + billCode + "】是" + "到付单号，需送货上门且当面收款，禁止放在驿站或代收点");
                        removeData(scanDataEntity);
                    }
                }

            }

            // An int-coded failure only closes the loader; the string-coded one also shows the
            // message.
            @Override
            public void onFailure(int code, String errorMsg) {
                dialog.dismiss();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                dialog.dismiss();
                MyToastUtils.showErrorToast(errorMsg);
            }
        });
    }


    private void removeData(ScanDataEntity scanDataEntity) {
        // A non-empty result from deleteByUuid is treated as failure, and the list and counters
        // are left unchanged.
        String delete = ScanDataSdk.deleteByUuid(scanDataEntity.detailDo.getUuid());
        if (!TextUtils.isEmpty(delete))
            return;
        List<ScanDataEntity> list = adapter.getData();
        // Only the first record with the matching uuid is removed.
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.equals(list.get(i).detailDo.getUuid(), scanDataEntity.detailDo.getUuid())){
                list.remove(i);
                break;
            }
        }
        noLoadCount--;
        currentScanCount--;
        setUnUploadCount(noLoadCount);
        adapter.notifyDataSetChanged();
    }

    /**
     * <p>
     * 代收校验
     */
    private void searchByBillCode(String billCode, ScanDataEntity scanDataEntity) {

        // Unlike getByBillCode, this lookup shows no loading dialog.
        ComRemoteRequest.searchByBillCode(getRequestId(), billCode, new StoLinkResultCallBack<List<RespCodBean.ResponseItemsBean>>() {
            @Override
            public void success(List<RespCodBean.ResponseItemsBean> data) {
                if (data != null && !data.isEmpty()) {
                    RespCodBean.ResponseItemsBean responseItemsBean = data.get(0);
                    if (responseItemsBean == null) {
                        return;
                    }
                    // A "true" success flag on the first item marks a collection waybill, which is
                    // then removed like a freight-collect one.
                    if (TextUtils.equals(responseItemsBean.getSuccess(), "true")) {
                        scanOff();
                        SoundManager.getInstance(getApplicationContext()).playSound("DS");
                        showDescribeDialog("【" + billCode + "】是" + "代收单号，需送货上门且当面收款，禁止放在驿站或代收点");
                        removeData(scanDataEntity);

                    }
                } else {
                    // When no result comes back, waybills starting with 773 fall back to the
                    // freight-collect amount check.
                    if (billCode.startsWith("773"))
                        getByBillCode(billCode, scanDataEntity);

                }
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                // An int-coded failure falls back the same way; a string-coded failure only shows
                // the message.
                if (billCode.startsWith("773"))
                    getByBillCode(billCode, scanDataEntity);
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                MyToastUtils.showErrorToast(errorMsg);
            }
        });
    }


    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // Newest records go on top, and the list shows at most 50. Worked example: with 50 shown,
        // adding a record makes 51, then index 50, the oldest, is dropped. Both counters still
        // count every scan.
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50)
            adapter.remove(50);

        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

}
