/*
 * Records car-loading scans against a chosen route, with each waybill tied to either a transport
 * task number or a licence plate depending on mode. A route comes from per-user saved JSON, from
 * the route picker (request 1004), or from a scanned 7–9 character code, and initRoute copies its
 * codes into fields. Waybills go to parseBill, and the next, ebay and bagNext callbacks all end in
 * insertDb. insertDb stores a CarLoad row and puts it at the top of the list. currentScanCount and
 * noLoadCount, which come from the base class, move together on every insert and delete.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.HouseDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.table.CarLoad;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 按路由号装车扫描界面
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/scan/car/load/byRouter")
public class LoadCarRouterActivity extends BaseScanActivity {

    /**
     * Preference key under which the current route is stored as JSON, in a store opened per
     * logged-in user code.
     */
    private static final String loadCarRouter = "loadCarRouter";

    RecyclerView rvArriveCar;

    /**
     * Read once from the IsTaskMode intent extra. It decides which header input is hidden and what
     * toastHint demands before a waybill is accepted.
     */
    private boolean isTaskMode = false;//是否为任务号模式
    private RouteDbEngine routeDbEngine;
    private BaseQuickAdapter<CarLoad, BaseViewHolder> adapter;

    private Route route;//线路号
    private String lineNo;//车牌
    /**
     * Set by the task-number scan listener or re-read by toastHint in task mode, then copied into
     * both the scan wrapper and each CarLoad record.
     */
    private String transportNo;

    TextView tvDestination;
    StoScanEditText etTaskNo;
    StoScanEditText etWayBillNum;
    TextView tvCarNo;
    LinearLayout llCarNo;
    LinearLayout llTaskNo;

    TextView tvCarListTitle2;

    TextView tvNextStation;
    TextView tvRouter;

    /**
     * Cached by initRoute. routerCode also lets a rescan of the current route be ignored, and
     * nextOrgCode is put into every scan wrapper.
     */
    private String routerCode;
    private String nextOrgCode;
    private String nextOrgName;
    private String desOrgCode;
    private String desOrgName;
    TextView tvLoaderPlace;
    Button btnLoaderPlace;
    /**
     * Chosen through the balcony picker (request 1015). insertDb uses it only when
     * supportPeopleJobBind is true.
     */
    private Balcony balconyEntity = null;
    LinearLayout llContent;
    private List<UnloaderEntity> unloaders = new ArrayList<>();
    /**
     * Kept in fields so onDestroy can dismiss any window that is still showing.
     */
    private QMUIPopup qmuiPopup;
    private CommonLoadingDialog dialog;
    private boolean supportPeopleJobBind = false;//是否使用搬运员岗位绑定功能

    @Override
    public void init(Bundle savedInstanceState) {
        // The base init has to run first, because loginUser, the counters and the scan hooks used
        // later come from the base class.
        super.init(savedInstanceState);
        String title = getIntent().getStringExtra("LoadCarTitle");
        //是否为任务号模式
        isTaskMode = getIntent().getBooleanExtra("IsTaskMode", false);
        setTitle(title);

        // The inputs live in the list header and not in the activity layout, so they are looked up
        // by hand before the mode check below touches llCarNo or llTaskNo.
        View headerView = View.inflate(getContext(), R.layout.pda_load_car_router_head_view, null);
        initHeaderViewId(headerView);

        if (isTaskMode) {
            llCarNo.setVisibility(View.GONE);
        } else {
            llTaskNo.setVisibility(View.GONE);
        }
        routeDbEngine = DbEngineUtils.getCommonDbEngine(RouteDbEngine.class);

        tvCarListTitle2.setText("单号");

        rvArriveCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArriveCar.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<CarLoad, BaseViewHolder>(R.layout.item_pda_arrive_car) {

            @Override
            protected void convert(BaseViewHolder helper, CarLoad item) {
                // The header occupies layout position 0, so subtracting 1 gives the data index.
                // With currentScanCount 5, the top row (position 1, index 0) shows 5 and the next
                // one shows 4, so the newest scan carries the highest number.
                int pos = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvID, "" + (currentScanCount - pos));
                helper.setText(R.id.tvBarCode, item.getWaybillNo());
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                btnDelete.setOnClickListener(v -> PdaDialogHelper.showDeleteWayBillNoDialog(LoadCarRouterActivity.this.getContext(), item.getWaybillNo(), (content, dialog) -> {
                    //检查是否已上传成功,如果没有上传成功才能删除
                    if (checkWayBillNoISUpload(item.getUuid())) {
                        // Removes the stored row by uuid and then the list item. Both counters
                        // drop by one so the numbering and the unuploaded badge stay in step with
                        // what is left.
                        DbEngineUtils.getScanDbEngine(CarLoadDbEngine.class).deleteByKey(item.getUuid());
                        getData().remove(item);
                        currentScanCount--;
                        notifyDataSetChanged();
                        noLoadCount -= 1;
                        setUnUploadCount(noLoadCount);
                        dialog.dismiss();
                    }
                }));
            }
        };

        adapter.addHeaderView(headerView);

        rvArriveCar.setAdapter(adapter);
        // Without a user the preference store below cannot be keyed, so the screen sends the user
        // to login and closes before any route restore.
        if (null == loginUser) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        String routeJson = instance.getString(loadCarRouter, "");
        // An empty string means nothing is saved. route then stays null, and toastHint rejects
        // waybills until a route is picked or scanned.
        if (!TextUtils.isEmpty(routeJson)) {
            route = GsonUtils.fromJson(routeJson, Route.class);
            initRoute(route);
        }
        // Bit 31 controls both whether the loader-place row is shown and whether insertDb attaches
        // balcony name and id to records.
        supportPeopleJobBind = Helper.isBitTrue(31);
        llContent.setVisibility(supportPeopleJobBind ? View.VISIBLE : View.GONE);
    }

    private void initHeaderViewId(View headerView) {
        tvDestination = headerView.findViewById(R.id.tvDestination);
        etTaskNo = headerView.findViewById(R.id.etTaskNo);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvCarNo = headerView.findViewById(R.id.tvCarNo);
        tvCarListTitle2 = headerView.findViewById(R.id.tvCarListTitle2);
        tvNextStation = headerView.findViewById(R.id.tvNextStation);
        tvRouter = headerView.findViewById(R.id.tvRouter);
        llTaskNo = headerView.findViewById(R.id.llTaskNo);
        llCarNo = headerView.findViewById(R.id.llCarNo);
        tvLoaderPlace = headerView.findViewById(R.id.tvLoaderPlace);
        btnLoaderPlace = headerView.findViewById(R.id.btnLoaderPlace);
        llContent = headerView.findViewById(R.id.llContent);

        tvCarNo.setOnClickListener(v -> showCarLicenseDialog());
        // Request code 1004 is matched in the result handler set up in setListener.
        headerView.findViewById(R.id.llSelectRouter).setOnClickListener(v -> ARouter.getInstance().build("/scan/router/select").navigation(getContext(), 1004));
    }

    @Override
    public void setListener() {
        // Typed waybills take the same parseBill path as hardware scans, with null as the second
        // argument.
        etWayBillNum.setEditScanListener(wayBillNo -> parseBill(wayBillNo, null, etWayBillNum));
        etTaskNo.setEditScanListener(taskNo -> {
            // An empty task number falls through to the else branch, so it clears transportNo and
            // still plays the success sound. Only a non-empty, malformed number is rejected.
            if (!TextUtils.isEmpty(taskNo) && !StoRuleUtils.isTransportTaskNo(taskNo)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
            } else {
                transportNo = taskNo;
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            }
        });
        getActivityResult((requestCode, data) -> {
            // A null result, for example when the picker is backed out of, is ignored for both
            // request codes.
            if (data == null) return;
            if (requestCode == 1004) {
                route = data.getParcelableExtra("pda_select_router");
                // The route is saved before it is displayed, so the same route is restored the
                // next time this user opens the screen.
                instance.put(loadCarRouter, GsonUtils.toJson(route));
                initRoute(route);
            }
            if (requestCode == 1015) {
                balconyEntity = data.getParcelableExtra("pda_select_next");
                tvLoaderPlace.setText(balconyEntity.getName());
            }
        });
        btnLoaderPlace.setOnClickListener(v -> getHouseList());
    }

    private boolean toastHint() {
        // Checks the mode-specific input first, then the route. Each failure plays a toast and
        // returns false, and the caller then drops the scan. In task mode the field is re-read
        // here, so a number that was typed but never confirmed still gets checked and used.
        if (isTaskMode) {
            transportNo = etTaskNo.getText().toString().trim();
            if (!StoRuleUtils.isTransportTaskNo(transportNo)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
                return false;
            }
        } else {
            //非任务号装车
            if (TextUtils.isEmpty(lineNo)) {
                Helper.showSoundToast("车牌号未填写", false);
                return false;
            }
        }
        if (null == route) {
            Helper.showSoundToast("路由号未填写", false);
            return false;
        }
        return true;
    }

    /**
     * Expects a non-null route. It fills the three header labels, moves focus to the waybill field
     * for the next scan, and caches the codes used by wrappers and by the same-route check.
     */
    private void initRoute(Route route) {
        tvRouter.setText(route.getRouteCode());
        tvNextStation.setText(route.getNextOrgName());
        tvDestination.setText(route.getDesOrgName());
        etWayBillNum.requestFocus();


        routerCode = route.getRouteCode();
        nextOrgCode = route.getNextOrgCode();
        nextOrgName = route.getNextOrgName();
        desOrgCode = route.getDesOrgCode();
        desOrgName = route.getDesOrgName();
    }

    @Override
    public void parseScanResult(String result) {
        if (TextUtils.isEmpty(result)) return;
        // Order matters. In task mode a task number is taken first, any other 7–9 character code
        // is then treated as a route, and everything else is a waybill. So a code of that length
        // never reaches parseBill from this method.
        if (isTaskMode && StoRuleUtils.isTransportTaskNo(result)) {
            etTaskNo.setText(result);
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            return;
        }
        //更换线路号校验
        if (result.length() == 7 || result.length() == 8 || result.length() == 9) {
            //路由号验证
            if (TextUtils.equals(result, routerCode)) return;
            //锁仓状态,更换线路号的状态判断
            if (useNewInteraction || !isLockDialogShow()) {
                // Both schedulers are the main thread, so the database lookup runs on the UI
                // thread. bindToLifecycle drops the subscription once the activity ends.
                Observable.just(routeDbEngine)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(routeDb -> {
                            Route entity = routeDb.getEntityByRouteCode(result);
                            if (null == entity) {
                                Helper.showSoundToast("路由号输入错误", false);
                            } else {
                                // The change is confirmed in a dialog only when the new
                                // interaction is on and a route is already set. In every other
                                // case the scanned route replaces the current one at once.
                                if (useNewInteraction && !TextUtils.isEmpty(routerCode)) {
                                    //没锁仓状态,更换线路号的状态判断
                                    showChangeDataDialog("检测到扫描或手输了新的路由号编号【" + entity.getRouteCode() + "】，是否更换？", (content, dialog) -> {
                                        dialog.dismiss();
                                        route = entity;
                                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                                        instance.put(loadCarRouter, GsonUtils.toJson(route));
                                        initRoute(route);
                                    });

                                } else {
                                    route = entity;
                                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                                    instance.put(loadCarRouter, GsonUtils.toJson(route));
                                    initRoute(route);
                                }


                            }
                        }, Throwable::printStackTrace);
            } else {
                Helper.showSoundToast("更换路由号，请先解锁", false);
            }

        } else {
            if (toastHint()) {
                parseBill(result, null, etWayBillNum);
            }
        }
    }

    private void showCarLicenseDialog() {
        new SelectCarLicenseDialog(getContext()).builder().setCarLicenseListener(licensePlate -> {
            lineNo = licensePlate;
            tvCarNo.setText(licensePlate);
        }).show();
    }

    /**
     * Repeats the route branch of parseScanResult without the lock check or the confirmation
     * dialog. It returns false for empty input, a length outside 7–9, or the current route, and
     * true once the lookup has started, even if the code turns out to be unknown.
     */
    private boolean parseRouter(String routerNo) {
        if (TextUtils.isEmpty(routerNo)) return false;
        if (routerNo.length() != 7 && routerNo.length() != 8 && routerNo.length() != 9)
            return false;
        if (TextUtils.equals(routerNo, routerCode)) return false;
        Observable.just(routeDbEngine)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(routeDb -> {
                    Route entity = routeDb.getEntityByRouteCode(routerNo);
                    if (null == entity) {
                        Helper.showSoundToast("路由号输入错误", false);
                    } else {
                        route = entity;
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        instance.put(loadCarRouter, GsonUtils.toJson(route));
                        initRoute(route);

                    }
                }, Throwable::printStackTrace);
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_load_car_router;
    }

    @Override
    public String getOpCode() {
        return "231";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/load/byRouter";
    }

    /**
     * Adds this screen's transport task number and the route's next-org code to the wrapper built
     * by the base class.
     */
    @Override
    protected ScanDataWrapper getScanDataWrapper(String code, String weight) {
        ScanDataWrapper wrapper = super.getScanDataWrapper(code, weight);
        wrapper.transportNo = transportNo;
        wrapper.nextCode = nextOrgCode;
        return wrapper;
    }

    @Override
    public void sealOk(ScanDataWrapper data) {
        super.sealOk(data);
        // The base handling runs first, then the scan is answered with a toast saying seal numbers
        // cannot be scanned on this screen.
        Helper.showSoundToast("该扫描界面不能扫描铅封号", false);
    }

    @Override
    public void ebay(ScanDataWrapper data) {
        // Waybills in this category are stored exactly like ordinary ones.
        next(data);
    }

    @Override
    public void next(ScanDataWrapper data) {
        // The checking flag is cleared before validation, so it is reset even when toastHint
        // rejects the scan.
        checkingScan.set(false);
        if (toastHint()) {
            //扫描的是正常的运单号
            insertDb(data.waybillNo, data.excFlag);
        }
    }

    @Override
    public void bagNext(ScanDataWrapper data) {
        next(data);
    }

    private void insertDb(String waybillNo, String excFlag) {
        // Runs the control check for this op code and waybill, and shows its result in a dialog.
        // The record below is created whatever the check returns.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), waybillNo, getOpCode(), orgType, (result) -> {
            showDescribeDialog(result);
        });
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        // When the feature is off or no balcony is chosen, both balcony fields are stored as empty
        // strings, not null.
        Boolean hasBalcony = supportPeopleJobBind && null != balconyEntity;
        String balconyName = hasBalcony ? balconyEntity.getName() : "";
        String jobCode = hasBalcony ? balconyEntity.getId() : "";
        CarLoad entity = ScanDataInsertHelper.getLoadCar(getApplicationContext(), System.currentTimeMillis(),
                transportNo, waybillNo, lineNo,
                route.getRouteCode(), route.getNextOrgCode(), route.getNextOrgName(), route.getDesOrgName(),
                null, null,
                null, null, null, null,
                balconyName, jobCode, excFlag);
        // A null entity leaves the list and both counters unchanged.
        if (entity != null) {
            adapter.addData(0, entity);
            // The list keeps at most 50 rows. With 50 shown, the new row at index 0 makes 51 and
            // index 50, the oldest, is removed. currentScanCount still rises, so the numbering
            // keeps counting past 50.
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            noLoadCount += 1;
            setUnUploadCount(noLoadCount);
            currentScanCount++;
            adapter.notifyDataSetChanged();
        }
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
    protected void onDestroy() {
        // Dismisses the house popup and the loading dialog if they exist, so no window is left
        // attached to the finished activity.
        super.onDestroy();
        if (null != qmuiPopup) {
            qmuiPopup.dismiss();
        }
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    /**
     * Shows a loading dialog, then reads houses for the user's company code from the local table.
     * Only when that table is empty does it download the house data on the io thread and read the
     * table again.
     */
    public void getHouseList() {
        User user = LoginUserManager.getInstance().getUser();
        if (null == user) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        //初始化loadingDialog
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        HouseDbEngine houseDbEngine = DbEngineUtils.getCommonDbEngine(HouseDbEngine.class);
        List<House> houseList = houseDbEngine.getHouseListBySiteCode(user.getCompanyCode());
        if (ListUtils.isNotEmpty(houseList)) {
            LogUtils.print("库房有数据：" + houseList.size());
            dialog.dismiss();
            initPopView(houseList);
        } else {
            //去下载
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(currentUser -> new CommonDownload(BaseDataEnum.HOUSE, currentUser.getCompanyCode()).download())
                    .map(result -> {
                        LogUtils.print("下载house数据：" + result);
                        if (result) {
                            return DbEngineUtils.getCommonDbEngine(HouseDbEngine.class).getHouseListBySiteCode(user.getCompanyCode());
                        } else {
                            // Throwing here sends a failed download to the error callback, which
                            // closes the dialog and shows the message.
                            throw new RuntimeException("下载失败");
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(houses -> {
                        // Every path closes the loading dialog: a local hit, a download that
                        // returns no houses (a warning toast), a non-empty download (the popup),
                        // and any error.
                        dialog.dismiss();
                        LogUtils.print("下载成功数目：" + houses.size());
                        if (ListUtils.isEmpty(houses)) {
                            //提示数据为空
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

    /**
     * Shows one button per house, labelled with its address and anchored to the loader-place
     * label. A tap opens the balcony picker with that storehouse id and area type LOAD under
     * request 1015, and closes the popup. The local adapter hides the activity's adapter field
     * inside this method.
     */
    private void initPopView(List<House> result) {
        qmuiPopup = new QMUIPopup(getContext());
        View view = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        RecyclerView rvDialog = view.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialog.addItemDecoration(new RecyclerSpace(1));
        BaseQuickAdapter<House, BaseViewHolder> adapter = new BaseQuickAdapter<House, BaseViewHolder>(R.layout.pda_item_common_dialog, result) {
            @Override
            protected void convert(BaseViewHolder helper, House item) {
                Button btnSelect = helper.getView(R.id.btnSelect);
                btnSelect.setText(item.getAddress());
                btnSelect.setOnClickListener(v -> {
                    ARouter.getInstance()
                            .build("/scan/car/selectbalcony")
                            .withString("storehouseId", item.getStorehouseId())
                            .withString("areatype", "LOAD")
                            .navigation(LoadCarRouterActivity.this.getContext(), 1015);
                    qmuiPopup.dismiss();
                });
            }
        };
        rvDialog.setAdapter(adapter);
        qmuiPopup.setContentView(view);
        qmuiPopup.show(tvLoaderPlace);
    }

}
