/*
 * Runs the unload scanning screen. A header view shows either a transport-task field or a
 * car-plate picker, chosen by the title passed in the intent, and each scanned waybill is checked
 * against that mode before it goes to the base scan logic. Scan entities built by the base class
 * get the task number, the car number and, when feature bit 31 is set and a dock has been picked,
 * the dock's name and id. Successful scans are added to the top of a list capped at 50 rows while
 * the counters go up, and the adapter's callback brings them down. Dock selection lists warehouses
 * for the user's company, downloading them first if none are stored, then opens the dock picker
 * with request code 1015.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.HouseDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.UnloaderEntity;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 卸车扫描、同时支持卸车月台绑定
 *
 */
@Route(path = "/scan/car/unload")
public class UnloadCarActivity extends BaseScanActivity {

    LinearLayout llCarNo;
    StoScanEditText etWayBillNum;
    StoWeightEditText etWeight;
    PdaCheckBox cbControlWeightInput;
    HCommonLinearLayout commonBluetooth;//蓝牙
    RecyclerView rvOrderList;
    TextView tvCarNo;
    StoScanEditText etTaskNo;
    LinearLayout llTaskNo;
    private PdaScanDataAdapter adapter;
    LinearLayout llBalcony;
    Button btn_choose;
    /**
     * True only when the title extra equals the task-number title string; it decides which header
     * row is hidden and which check parseScanResult applies.
     */
    private boolean isTaskMode = false;
    /**
     * Set only by the result of request 1015 and null until then, so scans made before a dock is
     * chosen carry no dock fields.
     */
    private Balcony balconyEntity = null;
    /**
     * carNo comes from the plate dialog and transportNo is read from the task field on each
     * waybill scan; both are copied into every entity, so the one the current mode doesn't use
     * stays null.
     */
    private String carNo, transportNo;
    private List<UnloaderEntity> unloaders = new ArrayList<>();
    /**
     * Read from bit 31 in init; it both shows the dock row and gates the dock fields in
     * getScanDataEntity.
     */
    private boolean supportPeopleJobBind = false;

    @Override
    public StoWeightEditText getWeight() {
        return etWeight;
    }

    @Override
    public HCommonLinearLayout getBlueTooth() {
        return commonBluetooth;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/unload";
    }

    @Override
    public String getOpCode() {
        return "511";
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public PdaCheckBox getCbControlWeightInput() {
        return cbControlWeightInput;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        View headView = View.inflate(getContext(), R.layout.pda_unload_car_head_view, null);
        initHeaderViewId(headView);
        String title = getIntent().getStringExtra("UnLoadCarTitle");
        // Any other title, including a missing extra, gives car-plate mode.
        isTaskMode = TextUtils.equals(title, getString(R.string.pda_unload_car_scan_taskNo));
        setTitle(title);
        if (isTaskMode) {
            llCarNo.setVisibility(View.GONE);
        } else {
            llTaskNo.setVisibility(View.GONE);
        }
        initRv();
        // The header can only be attached after initRv has created the adapter.
        adapter.addHeaderView(headView);
        supportPeopleJobBind = Helper.isBitTrue(31);
        llBalcony.setVisibility(supportPeopleJobBind ? View.VISIBLE : View.GONE);
    }

    private void initHeaderViewId(View headView) {
        llTaskNo = headView.findViewById(R.id.llTaskNo);
        llCarNo = headView.findViewById(R.id.llCarNo);
        etTaskNo = headView.findViewById(R.id.etTaskNo);
        etWayBillNum = headView.findViewById(R.id.etWayBillNum);
        tvCarNo = headView.findViewById(R.id.tvCarNo);
        etWeight = headView.findViewById(R.id.etWeight);
        cbControlWeightInput = headView.findViewById(R.id.cbControlWeightInput);
        commonBluetooth = headView.findViewById(R.id.commonBluetooth);
        llBalcony = headView.findViewById(R.id.llBalcony);
        tv_BalconyNo = headView.findViewById(R.id.tv_BalconyNo);
        this.btn_choose = headView.findViewById(R.id.btn_choose);
    }

    private void initRv() {
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PdaScanDataAdapter();
        // Each time the adapter fires this callback, both counters drop by one and the badge is
        // refreshed, mirroring the increments in ok.
        adapter.setUpdateCount(item -> {
            currentScanCount--;
            noLoadCount--;
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Only request 1015, the dock picker started from the popup, is handled; a null result is
        // ignored, so the previous dock stays selected.
        getActivityResult((requestCode, data) -> {
            if (data == null) return;
            if (requestCode == 1015) {
                balconyEntity = data.getParcelableExtra("pda_select_next");
                tv_BalconyNo.setText(balconyEntity.getName());
            }
        });
        btn_choose.setOnClickListener(v -> getHouseList());
        etWayBillNum.setEditScanListener(this::parseScanResult);
        // A scan into the task field is only validated here; the value itself is read again in
        // parseScanResult for each waybill.
        etTaskNo.setEditScanListener(taskNo -> {
            if (!TextUtils.isEmpty(taskNo) && !StoRuleUtils.isTransportTaskNo(taskNo))
                Helper.showSoundToast("请填写正确的运输任务号", false);
        });
        tvCarNo.setOnClickListener(v -> showCarLicenseDialog());
    }

    private void showCarLicenseDialog() {
        new SelectCarLicenseDialog(getContext()).builder()
                .setCarLicenseListener(carLicense-> {
                    carNo = carLicense;
                    tvCarNo.setText(carLicense);
                })
                .show();
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        // In task mode, a scanned code that is itself a task number fills the task field and
        // stops. Otherwise the field must hold a valid task number, for example an empty field
        // gives "" and a toast. In car mode, a plate must have been chosen first.
        if (TextUtils.isEmpty(wayBillNo)) return;
        if (isTaskMode) {
            if (StoRuleUtils.isTransportTaskNo(wayBillNo)) {
                etTaskNo.setText(wayBillNo);
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                return;
            }
            // Reading the field on every scan means later edits to the task number apply to the
            // following waybills.
            transportNo = etTaskNo.getText().toString().trim();
            if (!StoRuleUtils.isTransportTaskNo(transportNo)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
                return;
            }

        } else if (TextUtils.isEmpty(carNo)) {
            Helper.showSoundToast(getString(R.string.pda_please_select_carLicense), false);
            return;
        }
        parseBill(wayBillNo, etWeight, etWayBillNum);
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String waybillNumber, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(waybillNumber, weight);
        // Both numbers are set whatever the mode; the unused one is null.
        scanDataEntity.detailDo.setTransportTaskNo(transportNo);
        scanDataEntity.detailDo.setCarNo(carNo);
        // 开启 月台绑定后，设置 areaCode、platformName、areaName
        if (supportPeopleJobBind && balconyEntity != null) {
            // The dock name fills both the area name and the platform name, and the dock id
            // becomes the area code.
            scanDataEntity.detailDo.setAreaName(balconyEntity.getName());
            scanDataEntity.detailDo.setPlatformName(balconyEntity.getName());
            scanDataEntity.detailDo.setAreaCode(balconyEntity.getId());
        }
        return scanDataEntity;
    }

    /**
     * 扫码成功添加到界面集合中展示
     */
    @Override
    public void ok(ScanDataEntity entity) {
        // The base class sees the entity before the null check here.
        super.ok(entity);
        if (entity == null) return;
        // Newest rows go on top. With 50 rows, the insert makes 51 and removing index 50 drops the
        // oldest, so the list never exceeds 50, while the counters keep counting every scan.
        adapter.addData(0, entity);
        if (adapter.getData().size() > 50) adapter.remove(50);
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    private com.qmuiteam.qmui.widget.popup.QMUIPopup qmuiPopup;
    private CommonLoadingDialog dialog;
    TextView tv_BalconyNo;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either may still be null if the dock button was never used.
        if (qmuiPopup != null) {
            qmuiPopup.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }


    /**
     * A missing user stops here with an error toast. Houses already stored for the company are
     * shown at once with no download.
     */
    public void getHouseList() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();

        HouseDbEngine houseDbEngine = DbEngineUtils.getCommonDbEngine(HouseDbEngine.class);
        List<House> houseList = houseDbEngine.getHouseListBySiteCode(user.getCompanyCode());
        if (ListUtils.isNotEmpty(houseList)) {//库房有数据
            LogUtils.print("库房有数据：" + houseList.size());
            dialog.dismiss();
            initPopView(houseList);
            return;
        }
        // The download and re-query run on the io scheduler. A failed download throws, so the
        // error consumer closes the dialog and shows "下载失败". bindToLifecycle ties the subscription
        // to the activity lifecycle.
        Observable.just(user)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(currentUser -> new CommonDownload(BaseDataEnum.HOUSE, currentUser.getCompanyCode()).download())
                .map(downloadFlag -> {
                    LogUtils.print("下载house数据：" + downloadFlag);
                    if (downloadFlag) {
                        HouseDbEngine dbEngine = DbEngineUtils.getCommonDbEngine(HouseDbEngine.class);
                        return dbEngine.getHouseListBySiteCode(user.getCompanyCode());
                    } else {
                        throw new RuntimeException("下载失败");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(result -> {
                    dialog.dismiss();
                    LogUtils.print("下载成功数目：" + result.size());
                    // Even a successful download can leave the table empty; then only a warning is
                    // shown and no popup opens.
                    if (ListUtils.isEmpty(result)) {
                        MyToastUtils.showWarnToast("仓库信息为空");
                    } else {
                        initPopView(result);
                    }
                }, throwable -> {
                    dialog.dismiss();
                    MyToastUtils.showErrorToast(throwable.getMessage());
                });
    }


    /**
     * Each row's button shows the house address. A click opens the dock picker for that storehouse
     * with area type "UNLOAD" and request 1015, which the handler in setListener receives, then
     * closes the popup. The local adapter shadows the scan-list field.
     */
    private void initPopView(List<House> result) {
        qmuiPopup = new com.qmuiteam.qmui.widget.popup.QMUIPopup(getContext());
        View contentView = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        RecyclerView rvDialog = contentView.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialog.addItemDecoration(new RecyclerSpace(1));
        BaseQuickAdapter adapter = new BaseQuickAdapter<House, BaseViewHolder>(R.layout.pda_item_common_dialog, result) {
            @Override
            protected void convert(BaseViewHolder helper, House item) {
                Button btnSelect = helper.getView(R.id.btnSelect);
                btnSelect.setText(item.getAddress());
                btnSelect.setOnClickListener(v -> {
                    ARouter.getInstance().build("/scan/car/selectbalcony")
                            .withString("storehouseId", item.getStorehouseId())
                            .withString("areatype", "UNLOAD")
                            .navigation(UnloadCarActivity.this.getContext(), 1015);
                    qmuiPopup.dismiss();
                });
            }
        };
        rvDialog.setAdapter(adapter);
        qmuiPopup.setContentView(contentView);
        // The popup is anchored to the choose button.
        qmuiPopup.show(btn_choose);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }
}
