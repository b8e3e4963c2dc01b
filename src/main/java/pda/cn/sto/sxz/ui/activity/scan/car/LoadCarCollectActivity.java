/*
 * Combines pickup collection with car loading: parseScanResult sends a scanned string to the
 * transport task field, to next-station handling when it is a 6-character code, or to waybill
 * handling in the base class's parseBill. next and bagNext take a ScanDataWrapper into
 * continueCheck, which may first verify an international bill online before insertDB builds a
 * CarLoad and puts it at the top of the list. The chosen pickup clerk and next station are saved
 * as JSON in per-user SPUtils under two keys and restored in initSpUtils. When the online
 * next-station switch is on, a task number triggers a remote lookup that fills nextOrgSites, and
 * scanned station codes are then matched against that list.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 收件装车一体化
 */
@Route(path = "/scan/collectLoadCar")
public class LoadCarCollectActivity extends BaseScanActivity {

    /**
     * Request code used when opening the system Wi-Fi settings from the next-station fallback
     * dialog; the result callback in setListener handles only 1002 and 1003, so nothing reads it.
     */
    private static final int WIFISETTING = 1000;

    @BindView(R.id.rvArriveCar)
    RecyclerView rvArriveCar;
    /**
     * Rows are kept newest first; its data is what upLoadData returns and what insertDB searches
     * for repeat scans.
     */
    private BaseQuickAdapter<CarLoad, BaseViewHolder> adapter;
    private String empCode;
    private String empName;
    /**
     * Written by the task field listener and by parseScanResult, and read again from the field by
     * toastHint before each waybill.
     */
    private String transportNo;
    /**
     * Preference key for the selected pickup clerk, stored as Employee JSON.
     */
    private static final String scanCollectSalesperson = "scanLoadCarCollectSalesperson";
    /**
     * Preference key for the selected next station, stored as NextOrgSite JSON.
     */
    private static final String loadCarDestination = "loadCarCollectDestination";
    private HCommonLinearLayout commonBluetooth;
    private StoScanEditText etTaskNo;
    private StoScanEditText etWayBillNum;
    private TextView tvPickupClerk;
    private StoWeightEditText etWeight;
    private PdaCheckBox cbControlWeightInput;
    private TextView tvNextStation;
    private String nextOrgCode;
    private String nextOrgName;
    /**
     * Stays null unless the online next-station switch is on, in which case it is "1"; insertDB
     * passes it into every CarLoad.
     */
    private String markFlag = null;
    private boolean onlineNextStationSwitch = false;
    /**
     * Filled by getNextStationByTaskNo; an empty list means no lookup, a failed lookup or no
     * results, and parseScanResult then offers the local base-data fallback.
     */
    private List<NextOrgSite> nextOrgSites = new ArrayList<>();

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
    public List upLoadData() {
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void setListener() {
        // 1002 comes back from the clerk selector and 1003 from the station selector, both opened
        // in initHeaderViewId; a null result is ignored.
        getActivityResult((requestCode, result) -> {
            if (result == null) {
                return;
            }
            if (requestCode == 1002) {
                //收件类型、收件员选中回调
                Employee pikeUp = result.getParcelableExtra("pda_select_pike_up");
                // The choice is saved before checkUserAccount runs, so a clerk whose remote check
                // fails is still restored next time and checked again.
                instance.put(scanCollectSalesperson, GsonUtils.toJson(pikeUp));
                checkUserAccount(pikeUp);
            } else if (requestCode == 1003) {
                NextOrgSite nextOrgSite = result.getParcelableExtra("pda_select_next");
                runOnUiThread(() -> {
                    instance.put(loadCarDestination, GsonUtils.toJson(nextOrgSite));
                    initNextOrgSite(nextOrgSite);
                });
            }
        });
        etWayBillNum.setEditScanListener(this::onScanResults);
        // An empty task number passes the format check and clears transportNo; with the switch on
        // it then reaches getNextStationByTaskNo, which shows a prompt and returns.
        etTaskNo.setEditScanListener(taskNo -> {
            if (!TextUtils.isEmpty(taskNo) && !StoRuleUtils.isTransportTaskNo(taskNo)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
                return;
            }
            transportNo = taskNo;
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            if (onlineNextStationSwitch) {
                getNextStationByTaskNo(taskNo);
            }
        });
    }

    @Override
    public void parseScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        // Task numbers are tested first, so a string matching the transport rule is never treated
        // as a station code or a waybill.
        if (StoRuleUtils.isTransportTaskNo(result)) {
            etTaskNo.setText(result);
            transportNo = result;
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            if (onlineNextStationSwitch) {
                getNextStationByTaskNo(result);
            }
            return;
        }
        // A 6-character scan counts as a station code only when canScanOrgCode allows it; scanning
        // the current station again does nothing.
        if (canScanOrgCode && result.length() == 6) {
            if (TextUtils.equals(nextOrgCode, result)) {
                return;
            }
            // In the old interaction mode, an open lock dialog blocks a station change; in the new
            // mode updateNextOrgSite asks for confirmation instead.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换下一站编号，请先解锁", false);
                return;
            }
            if (onlineNextStationSwitch) {
                // The scanned code must be one of the stations returned for the task; no match
                // calls updateNextOrgSite(null), which clears the current station.
                if (!nextOrgSites.isEmpty()) {
                    boolean isNext = false;
                    for (NextOrgSite nextOrgSite : nextOrgSites) {
                        if (TextUtils.equals(nextOrgSite.getNextStopOrgCode(), result)) {
                            updateNextOrgSite(nextOrgSite);
                            isNext = true;
                            break;
                        }
                    }
                    if (!isNext) {
                        updateNextOrgSite(null);
                    }
                } else {
                    // With no online stations, "否" opens the Wi-Fi settings and "是" falls back to
                    // a local lookup through parseNextCode.
                    PdaDialogHelper.showCommonDialog(getContext(), "提醒", "根据运输任务号查询下一站数据失败，是否继续从基础资料查询?", "否", (content, dialog) -> {
                        dialog.dismiss();
                        //跳转到系统wifi设置页面
                        startActivityForResult(new Intent(Settings.ACTION_WIFI_SETTINGS), WIFISETTING);
                    }, "是", (content, dialog) -> {
                        dialog.dismiss();
                        parseNextCode(result);
                    });
                }
            } else {
                parseNextCode(result);
            }
        } else {
            // Anything else is treated as a waybill, but only after toastHint passes; the three
            // rejected bill types are refused before parseBill is called with the weight and
            // waybill fields.
            if (toastHint()) {
                if (StoRuleUtils.isEBayBill(result)
                        || StoRuleUtils.isEbayElecBagNo(result)
                        || StoRuleUtils.isEbayBagNo(result)) {
                    Helper.showSoundToast("收件装车一体化扫描禁止扫描橙联单号", false);
                } else {
                    parseBill(result, etWeight, etWayBillNum);
                }
            }
        }
    }

    /**
     * Checks run in the order clerk, task number, next station; the first failure plays a toast
     * and returns false, so only one message shows per scan.
     */
    private boolean toastHint() {
        //检查员工变量
        if (TextUtils.isEmpty(empCode)) {
            Helper.showSoundToast("请选择收件员", false);
            return false;
        }
        //检查运输任务号
        transportNo = etTaskNo.getText().toString().trim();
        if (!StoRuleUtils.isTransportTaskNo(transportNo)) {
            Helper.showSoundToast("请填写正确的运输任务号", false);
            return false;
        }
        //检查下一站是否已填写
        if (TextUtils.isEmpty(nextOrgCode)) {
            Helper.showSoundToast("下一站未填写", false);
            return false;
        }
        return true;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("收件装车一体化");
        View headView = View.inflate(getContext(), R.layout.pda_load_car_collect_head_view, null);
        // Header views must be found before initSpUtils, because restoring the clerk and station
        // writes to tvPickupClerk and tvNextStation.
        initHeaderViewId(headView);
        initSpUtils();
        rvArriveCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArriveCar.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<CarLoad, BaseViewHolder>(R.layout.item_pda_collect) {
            @Override
            protected void convert(BaseViewHolder helper, final CarLoad item) {
                // The header view takes layout position 0, hence the minus 1; rows are numbered
                // downward from currentScanCount, so with 12 scans the top row shows 12 and the
                // next 11.
                int position = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvId, (currentScanCount - position) + "");
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getWeight());
                helper.getView(R.id.btnDelete).setOnClickListener(view -> PdaDialogHelper.showDeleteWayBillNoDialog(getContext(), item.getWaybillNo(), (content, dialog) -> {
                    // A row is deleted only if checkWayBillNoISUpload allows it; the database row
                    // is removed by uuid, then the list, and both counters drop by one.
                    if (checkWayBillNoISUpload(item.getUuid())) {
                        //删除扫描信息记录
                        DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class).deleteByKey(item.getUuid());
                        //更新界面UI
                        getData().remove(item);
                        currentScanCount--;
                        notifyDataSetChanged();
                        //更新界面未上传量
                        noLoadCount--;
                        setUnUploadCount(noLoadCount);
                        dialog.dismiss();
                    }
                }));
            }
        };
        adapter.addHeaderView(headView);
        rvArriveCar.setAdapter(adapter);
        getOnlineNextStationSwitchStatus();
    }

    //操作码：231

    @Override
    public String getOpCode() {
        return "231";
    }

    private void initHeaderViewId(View view) {
        commonBluetooth = view.findViewById(R.id.commonBluetooth);
        etTaskNo = view.findViewById(R.id.etTaskNo);
        etWayBillNum = view.findViewById(R.id.etWayBillNum);
        tvPickupClerk = view.findViewById(R.id.tvPickupClerk);
        LinearLayout llPickupClerk = view.findViewById(R.id.llPickupClerk);
        etWeight = view.findViewById(R.id.etWeight);
        etWayBillNum = view.findViewById(R.id.etWayBillNum);
        cbControlWeightInput = view.findViewById(R.id.cbControlWeightInput);
        tvNextStation = view.findViewById(R.id.tvNextStation);
        // Opens the clerk selector with request code 1002, whose result is handled in setListener.
        llPickupClerk.setOnClickListener(v -> ARouter.getInstance().build("/scan/receive/selectReceiverType")
                .navigation(getContext(), 1002));

        // With the online switch on, the station selector needs a valid task number from the field
        // and receives it along with the switch state; either way it returns through request code
        // 1003.
        view.findViewById(R.id.llSelectStation).setOnClickListener(v -> {
            if (onlineNextStationSwitch) {
                String inputTaskNo = etTaskNo.getText().toString().trim();
                if (!StoRuleUtils.isTransportTaskNo(inputTaskNo)) {
                    MyToastUtils.showErrorToast(getString(R.string.pda_please_input_taskno));
                    return;
                }
                ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0)
                        .withBoolean("next_switch_status", onlineNextStationSwitch).withString("task_no", inputTaskNo).navigation(getContext(), 1003);
            } else {
                ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0).navigation(getContext(), 1003);
            }
        });
    }

    private void initSpUtils() {
        // Without a logged-in user the screen goes to login and closes, because the preference
        // partition below is keyed by the user's code.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        //获取分区key实例
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        //初始化 收件员
        String salesperson = instance.getString(scanCollectSalesperson, "");
        // A saved clerk is checked again through checkUserAccount; with nothing saved, the
        // logged-in user becomes the clerk.
        if (!TextUtils.isEmpty(salesperson)) {
            Employee pickUpClerk = GsonUtils.fromJson(salesperson, Employee.class);
            checkUserAccount(pickUpClerk);
        } else {
            empCode = loginUser.getCode();
            empName = loginUser.getRealName();
            tvPickupClerk.setText(empName);
        }
        //初始化 下一站
        String nextSiteJson = instance.getString(loadCarDestination, "");
        if (!TextUtils.isEmpty(nextSiteJson)) {
            NextOrgSite nextOrgSite = GsonUtils.fromJson(nextSiteJson, NextOrgSite.class);
            initNextOrgSite(nextOrgSite);
        }
    }

    private void initNextOrgSite(NextOrgSite nextOrgSite) {
        // Only sets the fields and the label and does not save anything; callers that should
        // persist the station write loadCarDestination themselves.
        nextOrgCode = nextOrgSite.getNextStopOrgCode();
        nextOrgName = nextOrgSite.getNextStopOrgName();
        tvNextStation.setText(nextOrgName);
        //默认获取焦点
        etWayBillNum.requestFocus();
    }

    private void getOnlineNextStationSwitchStatus() {
        // When Helper.isBitTrue(6) is true, the online next-station lookup is enabled and markFlag
        // is set for every record saved from then on.
        onlineNextStationSwitch = Helper.isBitTrue(6);
        if (onlineNextStationSwitch) {
            markFlag = "1";
        }
    }


    private void updateNextOrgSite(NextOrgSite site) {
        // A null site clears the code, name and label, so toastHint blocks waybill scans until a
        // valid station is set.
        if (site == null) {
            Helper.showSoundToast("下一站输入错误", false);
            nextOrgCode = "";
            nextOrgName = "";
            tvNextStation.setText("");
            return;
        }

        // In the new interaction mode, replacing an existing station needs a confirmation in the
        // dialog; otherwise the new station is played, saved and applied at once.
        if (useNewInteraction && !TextUtils.isEmpty(nextOrgCode)) {
            showChangeDataDialog("检测到扫描或手输了新的下一站编号【" + site.getNextStopOrgCode() + "】，是否更换？", (content, dialog) -> {
                dialog.dismiss();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                //保存下一站
                instance.put(loadCarDestination, GsonUtils.toJson(site));
                initNextOrgSite(site);
            });

        } else {
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            //保存下一站
            instance.put(loadCarDestination, GsonUtils.toJson(site));
            initNextOrgSite(site);
        }
    }

    private void parseNextCode(String nextCode) {
        // The lookup runs on the io thread and the result is handled on the main thread, bound to
        // the activity lifecycle; wrapping it in singletonList lets a null lookup result pass
        // through map, so an unknown code reaches updateNextOrgSite(null) and shows the
        // input-error toast.
        Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                .observeOn(Schedulers.io())
                .map(baseDbEngine -> Collections.singletonList(baseDbEngine.getEntityByNextOrgCode(nextCode)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sites -> updateNextOrgSite(sites.get(0)),
                        Throwable::printStackTrace);
    }

    private void getNextStationByTaskNo(String transportNo) {
        if (TextUtils.isEmpty(transportNo)) {
            MyToastUtils.showErrorToast("请先扫描运输任务号");
            return;
        }
        // Cleared before the request so stations from an earlier task are never matched; both
        // failure callbacks do nothing, so a failed request leaves the list empty.
        nextOrgSites.clear();
        ComRemoteRequest.getLoadCarNextStation(getRequestId(), transportNo, new StoLinkResultCallBack<List<LoadCarNextStationBean>>() {
            @Override
            public void onFailure(int errCode, String errMes) {

            }

            @Override
            public void onFailure(String code, String errMes) {

            }

            @Override
            public void success(List<LoadCarNextStationBean> result) {
                for (LoadCarNextStationBean bean :
                        result) {
                    NextOrgSite site = new NextOrgSite();
                    site.setNextStopOrgCode(bean.getCode());
                    site.setNextStopOrgName(bean.getName());
                    nextOrgSites.add(site);
                }
                // Exactly one station is filled in automatically, without being saved to
                // preferences; with several, the user scans or selects one.
                if (nextOrgSites.size() == 1) {
                    //只返回一条数据时，直接填写
                    initNextOrgSite(nextOrgSites.get(0));
                }
            }
        });
    }

    /**
     * Does nothing if either argument is null.
     */
    private void checkUserAccount(Employee pickUpClerk) {
        if (pickUpClerk != null && loginUser != null) {
            // The clerk is cleared first, so while the remote check is pending or after it fails,
            // empCode is empty and toastHint blocks waybill scans.
            empCode = "";
            empName = "";
            tvPickupClerk.setText("");
            final String accountCode = pickUpClerk.getEmpCode();
            //非10位账号直接使用，否则先校验账号
            if (accountCode.length() > 0 && accountCode.length() != 10) {
                empCode = accountCode;
                empName = pickUpClerk.getEmpName();
                tvPickupClerk.setText(empName);
            } else {
                AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(), accountCode, new AccountManager.CheckAccountCallback() {
                    @Override
                    public void onSuccess(String msg) {
                        empCode = accountCode;
                        empName = pickUpClerk.getEmpName();
                        tvPickupClerk.setText(empName);
                    }

                    @Override
                    public void onErrorShow(String msg) {
                        showErrorMsg(msg);
                    }
                });
            }
        }
    }

    @Override
    public void next(ScanDataWrapper dataWrapper) {
        // Clears the base class's checkingScan flag before continuing so that a new scan can be
        // processed.
        checkingScan.set(false);
        continueCheck(dataWrapper.waybillNo, dataWrapper.weight, dataWrapper.excFlag);
        // Focus returns to the waybill field after 50 ms, but only when a task number has been
        // entered.
        if (!TextUtils.isEmpty(etTaskNo.getText().toString().trim()))
            etWayBillNum.postDelayed(() -> etWayBillNum.requestFocus(), 50L);
    }

    @Override
    public void bagNext(ScanDataWrapper dataWrapper) {
        next(dataWrapper);
    }


    private void continueCheck(String lastScanResult, String lastWeight, String excFlag) {
        //国际件要先校验菜鸟订单，再插入本地数据库
        if (StoRuleUtils.isInternationBill(lastScanResult)) {
            checkMilaVanBillOrder(lastScanResult, lastWeight, excFlag);
        } else {
            insertDB(lastScanResult, lastWeight, excFlag);
        }
    }

    private void checkMilaVanBillOrder(String lastScanResult, String lastWeight, String excFlag) {
        // No network means the bill is refused with a toast, and a missing loginUser returns
        // silently; in both cases nothing is saved.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("菜鸟订单揽收必须在有网环境下操作", false);
            return;
        }

        if (!StoRuleUtils.isInternationBill(lastScanResult)) {
            Helper.showSoundToast("非菜鸟国际件，不允许揽收", false);
            return;
        }

        if (loginUser == null) {
            return;
        }

        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Only a non-empty result saves the bill; an empty result or a string-code failure calls
        // scanOff and shows a dialog, while an int-code failure only closes the loading dialog.
        ComRemoteRequest.checkWayBillNoISMilaVanBillNo(getRequestId(), lastScanResult, new StoLinkResultCallBack<List<MilaVanWayBillNoInfo>>() {
            @Override
            public void success(List<MilaVanWayBillNoInfo> result) {
                dialog.dismiss();
                if (result == null || result.isEmpty()) {
                    scanOff();
                    Helper.showSoundToast("没有查询到该订单在菜鸟的信息", false);
                    PdaDialogHelper.showOneActionDialog(getContext(), "无订单，不允许揽件", "我知道了");
                } else {
                    insertDB(lastScanResult, lastWeight, excFlag);
                }
            }

            @Override
            public void onFailure(int errCode, String errMes) {
                super.onFailure(errCode, errMes);
                dialog.dismiss();
            }

            @Override
            public void onFailure(String code, String errMes) {
                super.onFailure(code, errMes);
                dialog.dismiss();
                scanOff();
                Helper.showSoundToast(errMes, false);
                PdaDialogHelper.showOneActionDialog(getContext(),"无订单，不允许揽件", "我知道了");
            }
        });
    }

    private void insertDB(String waybillNo, String weight, String excFlag) {
        List<CarLoad> data = adapter.getData();
        //最近5条内防重扫
        for (int i = 0; i < data.size(); i++) {
            if (i == 5) {
                break;
            }
            CarLoad item = data.get(i);
            if (TextUtils.equals(item.getWaybillNo(), waybillNo)) {
                return;
            }
        }
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        //构建数据
        CarLoad carLoad = ScanDataInsertHelper.getLoadCar(getApplicationContext(),
                System.currentTimeMillis(), transportNo, waybillNo, null,
                null, nextOrgCode, nextOrgName, null, markFlag, weight, empCode, empName,
                goodsType, "loadcar_take", "", "", excFlag);
        if (carLoad != null) {
            adapter.addData(0, carLoad);
            // After the new row goes in at index 0, a size of 51 drops index 50, which is the
            // oldest displayed row, so the list never shows more than 50 rows.
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            //未装车量++
            noLoadCount++;
            setUnUploadCount(noLoadCount);
            //已扫描量++
            currentScanCount++;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_load_car_collect;
    }
}
