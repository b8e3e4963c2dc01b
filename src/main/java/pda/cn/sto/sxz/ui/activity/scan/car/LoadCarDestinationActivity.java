/*
 * Drives a loading-scan screen where the user sets either a transport task number or a car
 * license, picks a next station, and scans waybills. Each waybill is saved as a CarLoad row and
 * shown newest first. Scanned text enters parseScanResult, which routes it by focus and length to
 * the task field, to next-station handling (parseNextCode, updateNextOrgSite, initNextOrgSite,
 * checkUserAccount) or to parseBill, whose wrapper returns through next() to insert().
 * transportNo, lineNo, nextOrgCode, nextOrgName, markFlag and balconyEntity are shared state that
 * toastHint checks and insert copies into each record. With the online next-station switch on,
 * getNextStationByTaskNo fills nextOrgSites, and later six-character codes are matched against it.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.db.engine.HouseDbEngine;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * Registered under the same path string that getRouterUrl returns, so the two must change
 * together.
 */
@Route(path = "/scan/car/load/byDestination")
public class LoadCarDestinationActivity extends BaseScanActivity {

    StoScanEditText etWayBillNum;
    StoScanEditText etTaskNo;
    private BaseQuickAdapter<CarLoad, BaseViewHolder> adapter;
    TextView tvCarNo;
    TextView tvNextStation;
    LinearLayout llTaskNo;
    RecyclerView rvArriveCar;
    /**
     * lineNo holds the car license picked in showCarLicenseDialog, transportNo the task number,
     * and nextOrgCode/nextOrgName the chosen next station; the station fields are null or empty
     * until one is set, and toastHint then blocks waybill scans.
     */
    private String lineNo, transportNo, nextOrgCode, nextOrgName, scanRole;
    PdaCheckBox cbControlWeightInput;
    HCommonLinearLayout commonBluetooth;
    StoWeightEditText etWeight;
    /**
     * Set from Helper.isCenter() in init; when true, a valid task number is accepted straight into
     * the field without the parseBill round trip.
     */
    private boolean isCenterOrAir;

    private QMUIPopup qmuiPopup;
    TextView tvLoaderPlace;
    Button btnLoaderPlace;
    LinearLayout llContent;

    private boolean isTaskMode;//判断是否为任务号模式
    private CommonLoadingDialog dialog;
    /**
     * Request code for the system Wi-Fi settings screen; when that screen returns, the task's next
     * stations are queried again if the online switch is on.
     */
    private final static int WIFISETTING = 1000;
    /**
     * Only assigned in task mode, from Helper.isBitTrue(6); when true, next stations come from the
     * remote task lookup and markFlag becomes "1".
     */
    protected boolean onlineNextStationSwitch = false;
    LinearLayout llCarNo;
    /**
     * Stays null unless the online switch is on, and is passed into every CarLoad built by insert.
     */
    private String markFlag = null;
    /**
     * Filled from the result of request 1015; its name and id go into records only when
     * supportPeopleJobBind is also true.
     */
    private Balcony balconyEntity = null;
    private boolean supportPeopleJobBind = false;
    private List<UnloaderEntity> unloaders = new ArrayList<>();
    /**
     * insert removes a waybill from this map once it passes the 24-hour duplicate check.
     */
    private ConcurrentHashMap<String, String> repeatWayBillNo = new ConcurrentHashMap<>();
    /**
     * Filled by getNextStationByTaskNo on success and cleared at the start of each lookup, so it
     * is empty while a lookup is pending, after a failure, or when the task has no stations.
     */
    private List<NextOrgSite> nextOrgSites = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_load_car_destination;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        String title = getIntent().getStringExtra("LoadCarTitle");
        isTaskMode = getIntent().getBooleanExtra("IsTaskMode", false);
        setTitle(title);

        // The inputs live in this header view, so their ids must be bound before the visibility
        // changes below touch them.
        View headerView = View.inflate(getContext(), R.layout.pda_load_car_destination_head_view, null);
        initHeaderViewId(headerView);

        // Task mode hides the car row and focuses the task field; otherwise only the task row is
        // hidden.
        if (isTaskMode) {
            llCarNo.setVisibility(View.GONE);
            etTaskNo.requestFocus();
        } else {
            llTaskNo.setVisibility(View.GONE);
        }
        rvArriveCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArriveCar.addItemDecoration(new RecyclerSpace(1));

        adapter = new BaseQuickAdapter<CarLoad, BaseViewHolder>(R.layout.item_pda_collect) {

            @Override
            protected void convert(BaseViewHolder helper, final CarLoad item) {
                // The header occupies layout position 0, so the first data row sits at position 1
                // and gets i = 0. Rows count down: with currentScanCount 5, the rows show 5, 4, 3
                // and so on.
                int i = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvId, (currentScanCount - i) + "");
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getWeight());

                ImageButton delete = helper.getView(R.id.btnDelete);
                // Deletion goes through a confirm dialog. If checkWayBillNoISUpload returns false
                // the row is kept. Otherwise the DB row is deleted by uuid, the list entry is
                // removed, and both the scan count and the un-uploaded count drop by one.
                delete.setOnClickListener(v -> PdaDialogHelper.showDeleteWayBillNoDialog(getContext(), item.getWaybillNo(), (content, dialog) -> {
                    if (!checkWayBillNoISUpload(item.getUuid())) {
                        return;
                    }

                    DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class).deleteByKey(item.getUuid());
                    adapter.getData().remove(item);
                    currentScanCount -= 1;
                    adapter.notifyDataSetChanged();

                    noLoadCount -= 1;
                    setUnUploadCount(noLoadCount);

                    dialog.dismiss();
                }));
            }
        };
        adapter.addHeaderView(headerView);
        rvArriveCar.setAdapter(adapter);

        // Without a user the screen closes here, before scanRole and the feature bits are read.
        if (loginUser == null) {
            MyToastUtils.showErrorToast("用户信息为空，请重新登录");
            finish();
            return;
        }
        scanRole = loginUser.getScanRole();
        isCenterOrAir = Helper.isCenter();
        if (isTaskMode) {
            onlineNextStationSwitch = Helper.isBitTrue(6);
            if (onlineNextStationSwitch) {
                markFlag = "1";
            }
        }
        // Helper.isBitTrue(31) enables people-job binding, which shows the loader-place section
        // whose balcony choice insert records.
        supportPeopleJobBind = Helper.isBitTrue(31);
        if (supportPeopleJobBind) {
            llContent.setVisibility(View.VISIBLE);
        } else {
            llContent.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        // Both fields feed one parser, which decides by focus whether the text is a task number.
        etWayBillNum.setEditScanListener(this::parseScanResult);
        etTaskNo.setEditScanListener(this::parseScanResult);
        getActivityResult((requestCode, data) -> {

            // This check comes before the null-data return because the Wi-Fi settings screen
            // returns no data intent.
            if (requestCode == WIFISETTING) {
                if (onlineNextStationSwitch) {
                    getNextStationByTaskNo(transportNo);
                }
            }

            if (data == null) {
                return;
            }
            if (requestCode == 1003) {
                final NextOrgSite entity = data.getParcelableExtra("pda_select_next");
                // 1003 is the station picker's result; initNextOrgSite updates tvNextStation, so
                // it is posted to the UI thread.
                runOnUiThread(() -> initNextOrgSite(entity));
            }

            if (requestCode == 1015) {
                // 1015 is the balcony picker launched from initPopView; the chosen name is shown
                // next to the loader-place button.
                balconyEntity = data.getParcelableExtra("pda_select_next");
                tvLoaderPlace.setText(balconyEntity.getName());
            }
        });
        btnLoaderPlace.setOnClickListener(v -> getHouseList());
    }

    @Override
    protected ScanDataWrapper getScanDataWrapper(String code, String scale) {
        // Adds the current task number and next-station code to the base wrapper so they travel
        // with the scan into parseBill's callbacks.
        ScanDataWrapper scanDataWrapper = super.getScanDataWrapper(code, scale);
        scanDataWrapper.transportNo = transportNo;
        scanDataWrapper.nextCode = nextOrgCode;
        return scanDataWrapper;
    }

    @Override
    public void parseScanResult(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }

        // The task branch runs only when the task field has focus in task mode; any other scan is
        // treated as a station code or a waybill.
        if (etTaskNo.hasFocus() && isTaskMode) {
            if (StoRuleUtils.isTransportTaskNo(code)) {
                // At a center the task number is taken at once. Elsewhere, with
                // Helper.isBitTrue(36), transportNo is set and parseBill is called with a
                // placeholder waybill; next() recognises the placeholder and fills the task field
                // then.
                if (isCenterOrAir) {
                    etWayBillNum.requestFocus();
                    etTaskNo.setText(code);
                    transportNo = code;
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    if (onlineNextStationSwitch) {
                        getNextStationByTaskNo(code);
                    }
                } else {
                    if (Helper.isBitTrue(36)) {
                        transportNo = code;
                        parseBill(InterveneBloomClient.TempTransportWaybillNo, etWeight, etTaskNo);
                    } else {
                        etWayBillNum.requestFocus();
                        etTaskNo.setText(code);
                        transportNo = code;
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        if (onlineNextStationSwitch) {
                            getNextStationByTaskNo(code);
                        }
                    }
                }
            } else {
                Helper.showSoundToast("请填写正确的运输任务号", false);
            }
        } else {
            // With canScanOrgCode, a six-character scan is read as a next-station code; scans of
            // any other length go to parseBill as waybills.
            if (canScanOrgCode && code.length() == 6) {
                // Rescanning the current station does nothing.
                if (TextUtils.equals(this.nextOrgCode, code)) {
                    return;
                }
                // In the old interaction, an open lock dialog blocks changing the station.
                if (!useNewInteraction && isLockDialogShow()) {
                    Helper.showSoundToast("更换下一站编号，请先解锁", false);
                    return;
                }

                // With the online switch, the code must match one of the task's stations; no match
                // clears the station through updateNextOrgSite(null), which also sounds an error.
                if (onlineNextStationSwitch) {
                    if (!nextOrgSites.isEmpty()) {
                        boolean found = false;
                        for (NextOrgSite nextOrgSite : nextOrgSites) {
                            if (TextUtils.equals(nextOrgSite.getNextStopOrgCode(), code)) {
                                found = true;
                                updateNextOrgSite(nextOrgSite);
                                break;
                            }
                        }
                        if (found) {
                            return;
                        }
                        updateNextOrgSite(null);
                    } else {
                        // An empty list means the task lookup has not filled it. "否" opens Wi-Fi
                        // settings, and the lookup reruns when that screen returns; "是" falls back
                        // to local base data through parseNextCode.
                        PdaDialogHelper.showCommonDialog(getContext(), "提醒", "根据运输任务号查询下一站数据失败，是否继续从基础资料查询?", "否", (content, dialog) -> {
                            dialog.dismiss();
                            Intent intent = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                            startActivityForResult(intent, WIFISETTING);
                        }, "是", (content, dialog) -> {
                            dialog.dismiss();
                            parseNextCode(code);
                        });
                    }
                } else {
                    parseNextCode(code);
                }
            } else {
                // A waybill is parsed only once a task or car and a next station are set.
                if (toastHint()) {
                    parseBill(code, etWeight, etWayBillNum);
                }
            }
        }
    }

    private void parseNextCode(String code) {
        // Runs the DB query on the io thread and delivers to the main thread, bound to the
        // lifecycle. The result is wrapped in singletonList because RxJava 2 map cannot emit null;
        // a missing code reaches updateNextOrgSite as null and shows the input error.
        Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                .observeOn(Schedulers.io())
                .map(nextOrgSiteDbEngine -> Collections.singletonList(nextOrgSiteDbEngine.getEntityByNextOrgCode(code)))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(sites -> {
                    NextOrgSite nextOrgSite = sites.get(0);
                    updateNextOrgSite(nextOrgSite);
                }, Throwable::printStackTrace);
    }

    @Override
    public void sealOk(ScanDataWrapper scanDataWrapper) {
        // The base handling runs first, then a sound toast tells the user seal numbers are not
        // accepted here.
        super.sealOk(scanDataWrapper);
        Helper.showSoundToast("该扫描界面不能扫描铅封号", false);
    }

    @Override
    public void ebay(ScanDataWrapper scanDataWrapper) {
        // The ebay and bagNext results are handled exactly like a normal waybill result.
        next(scanDataWrapper);
    }

    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        // Resets checkingScan before handling the result.
        checkingScan.set(false);
        // The placeholder waybill marks the task-number round trip from parseScanResult, so the
        // task field is filled and nothing is inserted.
        if (scanDataWrapper.waybillNo.equals(InterveneBloomClient.TempTransportWaybillNo)) {
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            String task = scanDataWrapper.transportNo;
            etTaskNo.setText(task);
            etWayBillNum.requestFocus();

            if (onlineNextStationSwitch) {
                getNextStationByTaskNo(task);
            }
        } else {
            // toastHint runs again because the station or task may have changed meanwhile; in task
            // mode it also reloads transportNo from the field.
            if (toastHint()) {
                insert(scanDataWrapper.waybillNo, scanDataWrapper.weight, scanDataWrapper.excFlag);
            }
        }
    }

    @Override
    public void bagNext(ScanDataWrapper scanDataWrapper) {
        next(scanDataWrapper);
    }

    @Override
    public List upLoadData() {
        // Returns the adapter's own list, which insert caps at 50 rows.
        return adapter.getData();
    }

    @Override
    public String getOpCode() {
        // The op code passed to the scan control check in insert.
        return "231";
    }

    @Override
    public StoWeightEditText getWeight() {
        return etWeight;
    }

    @Override
    public PdaCheckBox getCbControlWeightInput() {
        return cbControlWeightInput;
    }

    @Override
    public HCommonLinearLayout getBlueTooth() {
        return commonBluetooth;
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the popup and the latest loading dialog so neither outlives the activity.
        if (null != qmuiPopup) {
            qmuiPopup.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/load/byDestination";
    }

    /**
     * Reads the user's company storehouses from the local DB and shows the popup at once if any
     * exist. Otherwise it downloads them and reads the DB again.
     */
    public void getHouseList() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        // A new dialog replaces the field on each call, and onDestroy dismisses only the latest
        // one.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        List<House> houseList = DbEngineUtils.getCommonDbEngine(HouseDbEngine.class).getHouseListBySiteCode(user.getCompanyCode());
        if (ListUtils.isNotEmpty(houseList)) {
            LogUtils.print("库房有数据：" + houseList.size());
            dialog.dismiss();
            initPopView(houseList);
        } else {
            // On the download path the download runs on io, and a false result is turned into an
            // exception so the error branch dismisses the dialog and shows "下载失败".
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(currentUser -> new CommonDownload(BaseDataEnum.HOUSE, currentUser.getCompanyCode()).download())
                    .map(isSuccess -> {
                        LogUtils.print("下载house数据：" + isSuccess);
                        if (isSuccess) {
                            return DbEngineUtils.getCommonDbEngine(HouseDbEngine.class).getHouseListBySiteCode(user.getCompanyCode());
                        } else {
                            throw new RuntimeException("下载失败");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(houses -> {
                        dialog.dismiss();
                        LogUtils.print("下载成功数目：" + houses.size());
                        // If the list is still empty after a successful download, a warning is
                        // shown instead of an empty popup.
                        if (ListUtils.isEmpty(houses)) {
                            MyToastUtils.showWarnToast("仓库信息为空");
                        } else {
                            initPopView(houses);
                        }
                    }, throwable -> {
                        dialog.dismiss();
                        MyToastUtils.showErrorToast(throwable.getMessage());
                    });
        }
    }

    private void initPopView(List<House> result) {
        // Each row's button opens balcony selection for that storehouse with area type LOAD under
        // request 1015, handled in setListener, and closes this popup.
        qmuiPopup = new QMUIPopup(getContext());
        View contentView = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.rvDialog);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new RecyclerSpace(1));
        BaseQuickAdapter houseAdapter = new BaseQuickAdapter<House, BaseViewHolder>(R.layout.pda_item_common_dialog, result) {

            @Override
            protected void convert(BaseViewHolder helper, House item) {
                Button btnSelect = helper.getView(R.id.btnSelect);
                btnSelect.setText(item.getAddress());
                btnSelect.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/scan/car/selectbalcony")
                            .withString("storehouseId", item.getStorehouseId())
                            .withString("areatype", "LOAD")
                            .navigation(getContext(), 1015);
                    qmuiPopup.dismiss();
                });
            }
        };
        recyclerView.setAdapter(houseAdapter);
        qmuiPopup.setContentView(contentView);
        qmuiPopup.show(btnLoaderPlace);
    }

    /**
     * Binds the header views to fields; init calls it before any of these fields are used.
     */
    private void initHeaderViewId(View headerView) {
        etTaskNo = headerView.findViewById(R.id.etTaskNo);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvCarNo = headerView.findViewById(R.id.tvCarNo);
        tvNextStation = headerView.findViewById(R.id.tvNextStation);
        llTaskNo = headerView.findViewById(R.id.llTaskNo);
        llCarNo = headerView.findViewById(R.id.llCarNo);
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);
        etWeight = headerView.findViewById(R.id.etWeight);
        tvLoaderPlace = headerView.findViewById(R.id.tvLoaderPlace);
        btnLoaderPlace = headerView.findViewById(R.id.btnLoaderPlace);
        llContent = headerView.findViewById(R.id.llContent);

        tvCarNo.setOnClickListener(v -> showCarLicenseDialog());

        // In task mode the station picker opens only after a valid task number is entered. With
        // the online switch on, the task number and switch state are passed to the picker as well.
        View llSelectStation = headerView.findViewById(R.id.llSelectStation);
        llSelectStation.setOnClickListener(v -> {
            if (isTaskMode) {
                String transportTaskNo = etTaskNo.getText().toString().trim();
                if (!StoRuleUtils.isTransportTaskNo(transportTaskNo)) {
                    MyToastUtils.showErrorToast(getString(R.string.pda_please_input_taskno));
                    return;
                }
                if (onlineNextStationSwitch) {
                    ARouter.getInstance().build("/scan/station/select")
                            .withInt("isNext", 0)
                            .withBoolean("next_switch_status", onlineNextStationSwitch)
                            .withString("task_no", transportTaskNo)
                            .navigation(getContext(), 1003);
                } else {
                    ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0).navigation(getContext(), 1003);
                }
            } else {
                ARouter.getInstance().build("/scan/station/select").withInt("isNext", 0).navigation(getContext(), 1003);
            }
        });
    }

    private void insert(String wayNo, String weight, String excFlag) {
        CarLoadDbEngine carLoadDbEngine = DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class);
        // If the same op code and waybill already exist within the last 24 hours, the repeat
        // dialog is shown and no record is made.
        if (carLoadDbEngine.contains(carLoadDbEngine.getOpCode(), wayNo, TimeSyncManager.getInstance(getContext()).getBefore24Time())) {
            showRepeatDialog(wayNo);
            return;
        }
        // Passes the request id, waybill, op code and org type to ScanControlManager with
        // showDescribeDialog as its callback; the steps below do not wait on its outcome here.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), wayNo, getOpCode(), orgType, this::showDescribeDialog);
        repeatWayBillNo.remove(wayNo);
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        // Binding applies only when the switch is on and a balcony has been chosen; otherwise
        // empty strings go into the balcony name and id.
        Boolean pda_People_JobBind_Flag = supportPeopleJobBind && balconyEntity != null;
        // The record takes the current time, task, waybill, car, next station, markFlag, weight,
        // balcony and excFlag. A null result leaves the list and counts unchanged.
        CarLoad carLoad = ScanDataInsertHelper.getLoadCar(getApplicationContext(), System.currentTimeMillis(), transportNo, wayNo, lineNo,
                null, nextOrgCode, nextOrgName, null, markFlag, weight, null, null,
                null, null, pda_People_JobBind_Flag ? balconyEntity.getName() : "", pda_People_JobBind_Flag ? balconyEntity.getId() : "", excFlag);
        if (carLoad != null) {
            // Newest rows go on top, and the list keeps at most 50: after a 51st insert the size
            // is 51 and index 50, the oldest, is removed. noLoadCount still counts it.
            adapter.addData(0, carLoad);
            int size = adapter.getData().size();
            if (size > 50) {
                adapter.remove(50);
            }
            noLoadCount += 1;
            setUnUploadCount(noLoadCount);

            // currentScanCount drives the countdown numbering in convert.
            currentScanCount += 1;
            adapter.notifyDataSetChanged();
        }
    }

    private void updateNextOrgSite(NextOrgSite nextOrgNext) {
        // Null means no matching station. The station is cleared, so toastHint blocks waybills
        // until a valid one is set.
        if (nextOrgNext == null) {
            Helper.showSoundToast("下一站输入错误", false);
            nextOrgCode = "";
            nextOrgName = "";
            tvNextStation.setText("");
            return;
        }

        // In the new interaction, replacing an existing station needs confirmation; confirming
        // plays the sound and applies it.
        if (useNewInteraction && !TextUtils.isEmpty(nextOrgCode)) {
            showChangeDataDialog("检测到扫描或手输了新的下一站编号【" + nextOrgNext.getNextStopOrgCode() + "】，是否更换？", (content, dialog) -> {
                dialog.dismiss();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                initNextOrgSite(nextOrgNext);
            });
            return;
        }

        SoundManager.getInstance(getApplicationContext()).playSound("2");
        initNextOrgSite(nextOrgNext);
    }

    private void showCarLicenseDialog() {
        new SelectCarLicenseDialog(getContext())
                .setShowLaseCarNo(true)
                .builder()
                .setCarLicenseListener(licenseNumber -> {
                    // A non-empty lineNo is what lets toastHint pass outside task mode.
                    this.lineNo = licenseNumber;
                    tvCarNo.setText(this.lineNo);
                })
                .show();
    }

    /**
     * Gatekeeper for waybill scans. Task mode needs a valid task number and copies it into
     * transportNo; other modes need a car license. Both need a next station. Each failure plays a
     * sound toast and returns false.
     */
    private boolean toastHint() {
        if (isTaskMode) {
            transportNo = etTaskNo.getText().toString().trim();
            if (!StoRuleUtils.isTransportTaskNo(transportNo)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
                return false;
            }
        } else if (TextUtils.isEmpty(lineNo)) {
            Helper.showSoundToast("车牌号未填写", false);
            return false;
        }

        if (TextUtils.isEmpty(nextOrgCode)) {
            Helper.showSoundToast("下一站未填写", false);
            return false;
        }
        return true;
    }

    private void initNextOrgSite(NextOrgSite entity) {
        //非分拨中心且下一站不是下级网点时，先校验账号
        if (!Helper.isCenter() && !DbEngineUtils.getCommonDbEngine(OrgChildDbEngine.class).isChild(entity.getNextStopOrgCode())) {
            checkUserAccount(entity);
        } else {
            this.nextOrgCode = entity.getNextStopOrgCode();
            this.nextOrgName = entity.getNextStopOrgName();
            tvNextStation.setText(nextOrgName);
            LogUtils.print("装车发件 scanRole：" + scanRole);
        }
    }

    /**
     * 校验账号，通过后设置下一站，失败则清空下一站
     */
    private void checkUserAccount(final NextOrgSite entity) {
        // Does nothing when the entity or user is null, leaving any earlier station in place.
        if (entity == null || loginUser == null) {
            return;
        }

        String loginAccount = loginUser.getCode();
        AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(), loginAccount, new AccountManager.CheckAccountCallback() {

            @Override
            public void onSuccess(String message) {
                nextOrgCode = entity.getNextStopOrgCode();
                nextOrgName = entity.getNextStopOrgName();
                tvNextStation.setText(nextOrgName);
            }

            @Override
            public void onErrorShow(String msg) {
                // A failed check clears the station, which blocks waybill scans until another
                // station passes.
                nextOrgCode = "";
                nextOrgName = "";
                tvNextStation.setText("");

                showErrorMsg(msg);
            }
        });
    }

    private void getNextStationByTaskNo(String taskNo) {
        if (TextUtils.isEmpty(taskNo)) {
            MyToastUtils.showErrorToast("请先扫描运输任务号");
            return;
        }
        // Cleared before the request so a previous task's stations are never matched. Until the
        // reply arrives, a six-character scan sees an empty list and gets the fallback dialog.
        nextOrgSites.clear();
        ComRemoteRequest.getLoadCarNextStation(getRequestId(), taskNo, new StoLinkResultCallBack<List<LoadCarNextStationBean>>() {

            @Override
            public void success(List<LoadCarNextStationBean> beans) {
                // Each bean becomes a NextOrgSite carrying only its code and name; both failure
                // callbacks leave the list empty.
                for (LoadCarNextStationBean nextStationBean : beans) {
                    NextOrgSite nextOrgSite = new NextOrgSite();
                    nextOrgSite.setNextStopOrgCode(nextStationBean.getCode());
                    nextOrgSite.setNextStopOrgName(nextStationBean.getName());
                    nextOrgSites.add(nextOrgSite);
                }
            }

            @Override
            public void onFailure(String errorCode, String message) {
            }

            @Override
            public void onFailure(int errorCode, String message) {
            }
        });
    }

}
