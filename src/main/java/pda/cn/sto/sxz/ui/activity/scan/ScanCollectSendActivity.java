/*
 * Drives the combined collect-and-send scan screen: a header view holds the pickup clerk, next
 * station, goods type and waybill input, and a list below it shows recent scans. The clerk and
 * next station are chosen through routed pickers or restored from per-user preferences. A
 * six-character scan can replace the next station. Any other scan must pass the clerk/station
 * check, the blocked-number check and the recent-duplicate check. It then goes through either a
 * remote international order lookup or straight to the base class parseBill, and accepted entities
 * come back through ok into the list.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 收发合一
 **/
@Route(path = "/scan/collectSend")
public class ScanCollectSendActivity extends BaseScanActivity {
    /**
     * Preference keys under which the chosen clerk and next station are saved as JSON, so both are
     * restored when the same login user opens the screen again.
     */
    private static final String scanSendCollectSalesperson = "scanSendCollectSalesperson";
    private static final String sendCollectDestination = "sendCollectDestination";
    private TextView tvPickupClerk;
    private StoWeightEditText etWeight;
    private StoScanEditText etWayBillNum;
    private PdaCheckBox cbControlWeightInput;
    private StoRadioButton rbCargo, rbUnCargo;
    private TextView tvNextStation;
    private HCommonLinearLayout commonBluetooth;
    RecyclerView rvOrderList;
    private PdaScanDataAdapter adapter;
    /**
     * Clerk and next-station values that getScanDataEntity writes into every record; an empty
     * empCode or nextOrgCode makes toastHint reject waybill scans.
     */
    private String empCode;
    private String empName;
    private String nextOrgCode;
    private String nextOrgName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public StoWeightEditText getWeight() {
        return etWeight;
    }

    @Override
    public HCommonLinearLayout getBlueTooth() {
        return commonBluetooth;
    }

    @Override
    public PdaCheckBox getCbControlWeightInput() {
        return cbControlWeightInput;
    }

    @Override
    public String getOpCode() {
        return "210";
    }

    /**
     * Returns the adapter's own list, which ok keeps to at most 50 entries, newest first.
     */
    @Override
    public List upLoadData() {
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // The header must be inflated and its views looked up before initSpUtils, because
        // restoring the saved clerk and station writes into tvPickupClerk and tvNextStation.
        super.init(savedInstanceState);
        setTitle("收发合一");
        View headerView = View.inflate(getContext(), R.layout.pda_send_collect_header_view, null);
        initHeaderViewId(headerView);
        initSpUtils();
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        // Runs when the adapter reports an item removed, lowering both counters that ok raises, so
        // the unuploaded count shown by setUnUploadCount stays in step with the list.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        // The header scrolls as the first row of the list instead of staying fixed above it.
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);

    }

    @Override
    public void setListener() {
        // Request codes match the navigation calls in initHeaderViewId: 1002 returns the picked
        // clerk and 1003 the picked next station, and each is saved to preferences before being
        // applied.
        getActivityResult((requestCode, data) -> {
            if (data == null) return;
            switch (requestCode) {
                case 1002:
                    //选择收件员，赋值
                    Employee employee = data.getParcelableExtra("pda_select_pike_up");
                    instance.put(scanSendCollectSalesperson, GsonUtils.toJson(employee));
                    // The clerk is saved before validation, so one that fails checkUserAccount is
                    // still restored next time and checked again.
                    checkUserAccount(employee);
                    break;
                case 1003:
                    //选择下一站
                    NextOrgSite nextOrg = data.getParcelableExtra("pda_select_next");
                    runOnUiThread(() -> {
                        instance.put(sendCollectDestination, GsonUtils.toJson(nextOrg));
                        initNextOrgSite(nextOrg);
                    });
                    break;
            }
        });
        etWayBillNum.setEditScanListener(this::onScanResults);
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseSendBill(wayBillNo);
    }

    private void initHeaderViewId(View headerView) {
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        tvPickupClerk = headerView.findViewById(R.id.tvPickupClerk);
        etWeight = headerView.findViewById(R.id.etWeight);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvNextStation = headerView.findViewById(R.id.tvNextStation);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);
        //选择收件员
        headerView.findViewById(R.id.llPickupClerk).setOnClickListener(view -> ARouter.getInstance()
                .build("/scan/receive/selectReceiverType")
                .navigation(getContext(), 1002));
        headerView.findViewById(R.id.llNextStation).setOnClickListener(view -> ARouter
                .getInstance()
                .build("/scan/station/select")
                .withInt("isNext", 0)
                .navigation(getContext(), 1003));
        //物品类型
        LinearLayout llGoodsType = headerView.findViewById(R.id.llGoodsType);
        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);
        llGoodsType.setVisibility(View.VISIBLE);
        // The two goods-type buttons act as a pair: clicking one sets the base goodsType code and
        // unchecks the other, and getScanDataEntity copies goodsType into each record.
        rbCargo.setOnClickListener(view -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });

        rbUnCargo.setOnClickListener(view -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    private void initSpUtils() {
        // Without a login user there is no per-user preference file to open, so every activity is
        // closed and the app returns to the launcher route.
        if (loginUser == null) {
            MyToastUtils.showErrorToast("登录信息已过期，请重新登录");
            HttpManager.getInstance().finishAllActivity();
            ARouter.getInstance().build("/home/launcher").navigation();
            return;
        }
        // Preferences are opened per login user code, so a clerk or station saved by one user is
        // not restored for another.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        String salespersonJson = instance.getString(scanSendCollectSalesperson, "");
        if (!TextUtils.isEmpty(salespersonJson)) {
            Employee employee = GsonUtils.fromJson(salespersonJson, Employee.class);
            checkUserAccount(employee);
        } else {
            //收件人员默认登录人
            empCode = loginUser.getCode();
            empName = loginUser.getRealName();
            tvPickupClerk.setText(empName);
        }

        String destinationJson = instance.getString(sendCollectDestination, "");
        if (!TextUtils.isEmpty(destinationJson)) {
            NextOrgSite nextOrgSite = GsonUtils.fromJson(destinationJson, NextOrgSite.class);
            initNextOrgSite(nextOrgSite);
        }
    }

    private void checkUserAccount(Employee employee) {
        // Fields and label are cleared first, so while a remote check is pending or after it
        // fails, empCode stays empty and toastHint rejects scans.
        if (employee == null || loginUser == null) return;
        empCode = "";
        empName = "";
        tvPickupClerk.setText("");
        String code = employee.getEmpCode();
        // A non-empty code whose length is not 10 is accepted locally, while an empty code or one
        // of exactly 10 characters goes to the account check. For example, a 7-character code is
        // set at once, but a 10-character code is set only in onSuccess.
        if (code.length() > 0 && code.length() != 10) {
            empCode = code;
            empName = employee.getEmpName();
            tvPickupClerk.setText(empName);
        } else {
            AccountManager.getInstance()
                    .checkAccount(getRequestId(), loginUser.getCompanyCode(), code, new AccountManager.CheckAccountCallback() {
                        @Override
                        public void onSuccess(String msg) {
                            empCode = code;
                            empName = employee.getEmpName();
                            tvPickupClerk.setText(empName);
                        }

                        @Override
                        public void onErrorShow(String msg) {
                            showErrorMsg(msg);
                        }
                    });
        }
    }

    /**
     * Focus moves back to the waybill field so scanning can continue without tapping it after a
     * station is chosen.
     */
    private void initNextOrgSite(NextOrgSite nextOrgSite) {
        nextOrgCode = nextOrgSite.getNextStopOrgCode();
        nextOrgName = nextOrgSite.getNextStopOrgName();
        tvNextStation.setText(nextOrgName);
        etWayBillNum.requestFocus();
    }

    //六位编号按下一站处理，其余按运单号处理
    private void parseSendBill(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo)) return;
        // When canScanOrgCode is on, any six-character input is treated as a next-station code
        // instead of a waybill, and rescanning the current station does nothing.
        if (canScanOrgCode && wayBillNo.length() == 6) {
            if (TextUtils.equals(nextOrgCode, wayBillNo)) return;
            // In the old interaction, an open lock dialog forbids the change. In the new
            // interaction, the change is confirmed by a dialog further down when a station is
            // already set.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换下一站编号，请先解锁", false);
                return;
            }
            // The station table is queried off the main thread and the result is handled on the
            // main thread, bound to the activity lifecycle. An unknown code clears the current
            // station, so waybill scans are blocked until another station is chosen.
            Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(nextOrgSiteDbEngine -> {
                        NextOrgSite dataEntity = nextOrgSiteDbEngine.getEntityByNextOrgCode(wayBillNo);
                        if (dataEntity == null) {
                            nextOrgCode = "";
                            nextOrgName = "";
                            tvNextStation.setText("");
                            Helper.showSoundToast("没有检索到数据", false);
                        } else {
                            // With the new interaction and an existing station, the switch waits
                            // for the user to confirm; otherwise it is applied at once. Either way
                            // the new station is saved to preferences and applied through
                            // initNextOrgSite.
                            if (useNewInteraction && !TextUtils.isEmpty(nextOrgCode)) {
                                showChangeDataDialog("检测到扫描或手输了新的下一站编号【" + dataEntity.getNextStopOrgCode() + "】，是否更换？", (content, dialog) -> {
                                    dialog.dismiss();
                                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                                    instance.put(sendCollectDestination, GsonUtils.toJson(dataEntity));
                                    initNextOrgSite(dataEntity);
                                });
                            } else {
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                                instance.put(sendCollectDestination, GsonUtils.toJson(dataEntity));
                                initNextOrgSite(dataEntity);
                            }
                        }
                    }, Throwable::printStackTrace);
            // The input is cleared as soon as the lookup starts, without waiting for its result.
            etWayBillNum.setText("");
        } else {
            // Waybill path: the clerk and station must be set first, and any number matched by the
            // three StoRuleUtils checks below is refused.
            if (!toastHint()) return;
            if (StoRuleUtils.isEBayBill(wayBillNo) || StoRuleUtils.isEbayElecBagNo(wayBillNo) || StoRuleUtils.isEbayBagNo(wayBillNo)) {
                Helper.showSoundToast("收发合一扫描禁止扫描橙联单号", false);
                return;
            }
            List<ScanDataEntity> data = adapter.getData();
            // Duplicates are checked only among the five newest entries, which sit at the front
            // because ok inserts at index 0. A number scanned six scans ago passes this check.
            for (int i = 0; i < data.size(); i++) {
                //只检测最近5条
                if (i == 5) break;
                if (TextUtils.equals(data.get(i).detailDo.getWaybillNo(), wayBillNo)) {
                    Helper.showSoundToast("重复单号", false);
                    return;
                }
            }
            continueCheck(wayBillNo);
        }
    }

    private boolean toastHint() {
        if (TextUtils.isEmpty(empCode)) {
            Helper.showSoundToast("请选择收件员", false);
            return false;
        } else if (TextUtils.isEmpty(nextOrgCode)) {
            Helper.showSoundToast("请选择下一站", false);
            return false;
        }
        return true;
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        // The base entity is stamped with this screen's fixed flag and with the header's current
        // station, goods type and clerk.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(wayBillNo, weight);
        scanDataEntity.detailDo.setOpUnifyFlag("send_take");
        scanDataEntity.detailDo.setNextOrgCode(nextOrgCode);
        scanDataEntity.detailDo.setNextOrgName(nextOrgName);
        scanDataEntity.detailDo.setGoodsType(goodsType);
        scanDataEntity.detailDo.setEmpCode(empCode);
        scanDataEntity.detailDo.setEmpName(empName);
        return scanDataEntity;
    }

    /**
     * 校验
     */
    private void continueCheck(String wayBillNo) {
        // 1. 国际件，走菜鸟校验流程，不走规则校验
        if (StoRuleUtils.isInternationBill(wayBillNo)) {
            checkMilaVanBillOrder(wayBillNo);
            return;
        }

        parseBill(wayBillNo, etWeight, etWayBillNum);
    }

    /**
     * 检查匹配菜鸟订单信息
     *
     * @param wayBillNo 单号
     */
    private void checkMilaVanBillOrder(String wayBillNo) {
        // International orders can be collected only with a network, since acceptance depends on
        // the remote order lookup below.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("菜鸟订单揽收必须在有网环境下操作", false);
            return;
        }
        if (!StoRuleUtils.isInternationBill(wayBillNo)) {
            Helper.showSoundToast("非菜鸟国际件，不允许揽收", false);
            return;
        }
        if (loginUser == null) {
            return;
        }
        // The loading dialog is dismissed on each callback path below.
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.checkWayBillNoISMilaVanBillNo(getRequestId(), wayBillNo,
                new StoLinkResultCallBack<List<MilaVanWayBillNoInfo>>() {
                    @Override
                    public void success(List<MilaVanWayBillNoInfo> data) {
                        dialog.dismiss();
                        // Only a non-empty match list lets the number continue to parseBill. A
                        // null or empty list stops scanning and shows a one-button dialog.
                        if (null != data && !data.isEmpty()) {
                            // 走默认校验
                            parseBill(wayBillNo, etWeight, etWayBillNum);
                        } else {
                            scanOff();
                            Helper.showSoundToast("没有查询到该订单在菜鸟的信息", false);
                            PdaDialogHelper.showOneActionDialog(getContext(),
                                    "无订单，不允许揽件", "我知道了");
                        }
                    }

                    // This failure overload only closes the dialog. The string-code overload below
                    // also calls scanOff and shows the no-order dialog.
                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        super.onFailure(errorCode, errorMsg);
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(String respCode, String errorMsg) {
                        super.onFailure(respCode, errorMsg);
                        dialog.dismiss();
                        scanOff();
                        Helper.showSoundToast(errorMsg, false);
                        PdaDialogHelper.showOneActionDialog(getContext(),
                                "无订单，不允许揽件", "我知道了");
                    }
                });
    }

    @Override
    public void ok(ScanDataEntity entity) {
        // The newest entity goes to the top. Once the list exceeds 50 entries, index 50 (the
        // oldest) is dropped, so the list holds at most 50. The counters then rise, matching the
        // decrements in the adapter callback set in init.
        super.ok(entity);
        adapter.addData(0, entity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }
}
