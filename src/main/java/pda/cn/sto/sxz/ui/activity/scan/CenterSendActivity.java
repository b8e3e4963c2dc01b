/*
 * Runs the center send scan screen. Each scanned or typed code is either taken as a new
 * next-station code or passed to the base class's parseBill as a waybill, and each accepted record
 * comes back through ok() to be listed. The chosen next station is held in nextOrgCode and
 * nextOrgName and saved as JSON in per-user preferences under centerSendCarNext, and init restores
 * it. getScanDataEntity stamps that station and the selected goods type onto each record, so
 * toastHint requires a station before waybills are parsed. noLoadCount and currentScanCount are
 * raised and lowered together with the list on each add and delete.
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
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 中心发件扫描界面
 *
 */
@Route(path = "/scan/center/send")
public class CenterSendActivity extends BaseScanActivity {
    /**
     * Preference key for the saved next-station JSON. init reads it and every station change
     * writes it, so the choice survives a restart for the same user.
     */
    private static final String centerSendCarNext = "centerSendCarNext";

    RecyclerView rvOrderList;
    PdaSwitchButton switchBtn;
    HCommonLinearLayout commonBluetooth;
    StoWeightEditText etWeight;
    StoScanEditText etWayBillNum;
    PdaCheckBox cbControlWeightInput;
    TextView tvNext;
    private PdaScanDataAdapter adapter;
    private String nextOrgCode, nextOrgName;
    /**
     * Compared with the login user's company code: a match shows llWrongCheck and lets ok() reopen
     * the station picker.
     */
    private String orgcode="116090";
    LinearLayout llWrongCheck;
    LinearLayout llGoodsType;
    StoRadioButton rbCargo;
    StoRadioButton rbUnCargo;


    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_destination_send));

        View headerView = View.inflate(getContext(), R.layout.pda_center_send_headerview, null);
        initHeaderViewId(headerView);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        // Callback from the adapter: each call lowers both counters by one and refreshes the
        // unuploaded count shown.
        adapter.setUpdateCount(entity -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        // The input widgets live in this header, so they scroll with the list, and
        // initHeaderViewId has already found them above.
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);

        // This check runs after the list is built. With no logged-in user, the login screen opens
        // and this screen closes before any user-scoped preferences are read.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }

        String code = loginUser.getCode();
        llWrongCheck.setVisibility(loginUser.getCompanyCode().equals(orgcode) ? View.VISIBLE : View.GONE);
        // Preferences are opened per user code, so each user keeps their own saved next station.
        instance = SPUtils.getInstance(getContext(), code);

        String nextInfoJson = instance.getString(centerSendCarNext);
        // With nothing saved, the next station stays empty and toastHint blocks waybill parsing
        // until a station is picked.
        if (!TextUtils.isEmpty(nextInfoJson)) {
            NextOrgSite nextInfo = GsonUtils.fromJson(nextInfoJson, NextOrgSite.class);
            setNextInfo(nextInfo);
        }

    }

    /**
     * The header is inflated separately from the activity layout, so its widgets are found here
     * and not by the view binder.
     */
    private void initHeaderViewId(View headerView) {
        switchBtn = headerView.findViewById(R.id.switchBtn);
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        etWeight = headerView.findViewById(R.id.etWeight);
        tvNext = headerView.findViewById(R.id.tvNextStation);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);
        headerView.findViewById(R.id.llNextStation).setOnClickListener(v -> goSelectNeedParameter());
        llGoodsType = headerView.findViewById(R.id.llGoodsType);
        llWrongCheck = headerView.findViewById(R.id.llWrongCheck);
        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);

        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);
        llGoodsType.setVisibility(View.VISIBLE);
        // Each click sets goodsType and unchecks the other button by hand, which keeps the two
        // choices exclusive.
        rbCargo.setOnClickListener(v -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });
        rbUnCargo.setOnClickListener(v -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    @Override
    public void setListener() {
        etWayBillNum.setEditScanListener(this::parseSendBill);

        // 1003 is the request code goSelectNeedParameter uses. A returned station is saved and
        // then shown, just as a scanned station is.
        getActivityResult((requestCode, data) -> {
            if (data == null) {
                return;
            }
            if (requestCode == 1003) {
                NextOrgSite nextOrgSite = data.getParcelableExtra("pda_select_next");
                if (nextOrgSite == null) return;
                instance.put(centerSendCarNext, GsonUtils.toJson(nextOrgSite));
                setNextInfo(nextOrgSite);
            }
        });
    }

    private void setNextInfo(NextOrgSite nextOrgSite) {
        nextOrgCode = nextOrgSite.getNextStopOrgCode();
        nextOrgName = nextOrgSite.getNextStopOrgName();
        tvNext.setText(nextOrgSite.getNextStopOrgName());
        LogUtils.print("中心发件 下一站对象nextOrgCode：" + nextOrgCode);
    }

    /**
     * Opens the station picker with isNext set to 0. The result arrives in the activity-result
     * callback registered in setListener.
     */
    private void goSelectNeedParameter() {
        ARouter.getInstance().build("/scan/station/select")
                .withInt("isNext", 0)
                .navigation(getContext(), 1003);
    }

    /**
     * 检查是否已选择下一站，未选择时提示
     *
     * @return true：可以进行operation操作，false：不可以进行operation操作
     */
    private boolean toastHint() {
        if (TextUtils.isEmpty(nextOrgCode)) {
            Helper.showSoundToast("请选择下一站", false);
            return false;
        }
        return true;
    }

    @Override
    public void parseScanResult(String code) {
        parseSendBill(code);
    }

    /**
     * 发件单号输入
     */
    private void parseSendBill(String code) {
        if (TextUtils.isEmpty(code)) {
            return;
        }
        // A 6-character code counts as a next-station code only while canScanOrgCode is on;
        // otherwise it falls through as a waybill. Rescanning the current station code does
        // nothing.
        if ((canScanOrgCode && code.length() == 6)) {
            if (TextUtils.equals(nextOrgCode, code)) {
                return;
            }
            // Under the old interaction an open lock dialog blocks station changes; the new
            // interaction asks for confirmation further down instead.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换下一站编号，请先解锁", false);
                return;
            }
            // The station lookup runs on the io scheduler and its result is handled on the main
            // thread, and bindToLifecycle ties the stream to the screen's lifecycle. A failed
            // lookup shows the no-data toast.
            Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(nextOrgSiteDbEngine -> nextOrgSiteDbEngine.getEntityByNextOrgCode(code))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(nextOrgSite -> {
                        // A confirm dialog appears only when a station is already set under the
                        // new interaction, and the new station is saved and applied only on
                        // confirm.
                        if (useNewInteraction && !TextUtils.isEmpty(nextOrgCode)) {
                            showChangeDataDialog("检测到扫描或手输了新的下一站编号【" + nextOrgSite.getNextStopOrgCode() + "】，是否更换？", (content, dialog) -> {
                                dialog.dismiss();
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                                instance.put(centerSendCarNext, GsonUtils.toJson(nextOrgSite));
                                setNextInfo(nextOrgSite);
                            });
                        } else {
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            instance.put(centerSendCarNext, GsonUtils.toJson(nextOrgSite));
                            setNextInfo(nextOrgSite);
                        }
                    }, throwable -> {
                        Helper.showSoundToast(getString(R.string.pda_query_no_data), false);
                    });
            // The input is cleared at once, before the lookup finishes.
            etWayBillNum.setText("");
            return;
        }
        if (toastHint()) {
            parseBill(code, etWeight, etWayBillNum);
        }
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        // Adds the next-station code, the name as shown in tvNext, and goodsType to the record the
        // base class built.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(wayBillNo, weight);
        scanDataEntity.detailDo.setNextOrgCode(nextOrgCode);
        scanDataEntity.detailDo.setNextOrgName(tvNext.getText().toString());
        scanDataEntity.detailDo.setGoodsType(goodsType);
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // Clears the in-progress flag so the next scan can be checked, then lists the record.
        checkingScan.set(false);
        adapterUpdate(scanDataEntity);
        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        // For the matching company with the switch on, the station picker reopens after every
        // accepted scan.
        if(loginUser.getCompanyCode().equals(orgcode) && switchBtn.isChecked()) {
            goSelectNeedParameter();
        }
    }

    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // New records go on top. When the size exceeds 50, the row at index 50, the oldest, is
        // removed, so only the newest scans stay listed.
        List<ScanDataEntity> data = adapter.getData();
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        adapter.addData(0, scanDataEntity);
        if (data.size() > 50) {
            adapter.remove(50);
        }
        // notifyDataSort gets the new total so the rows can be numbered again.
        noLoadCount += 1;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    private void remove(ScanDataEntity scanDataEntity) {
        // A non-empty error string from the SDK delete stops here, leaving counters and list as
        // they were. Otherwise only the first row with the same waybill number is removed.
        String errorHint = ScanDataSdk.deleteByUuid(scanDataEntity.detailDo.getUuid());
        if (!TextUtils.isEmpty(errorHint)) {
            return;
        }
        noLoadCount--;
        setUnUploadCount(noLoadCount);
        currentScanCount--;
        List<ScanDataEntity> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            ScanDataEntity indexEntity = data.get(i);
            if (TextUtils.equals(indexEntity.detailDo.getWaybillNo(), scanDataEntity.detailDo.getWaybillNo())) {
                adapter.remove(i);
                adapter.notifyDataSort(currentScanCount);
                break;
            }
        }
    }

    @Override
    public List upLoadData() {
        return adapter.getData();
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
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "210";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/center/send";
    }
}
