/*
 * Runs the air-send scan screen. A scanned code of 7 to 9 characters picks a route from the route
 * database, and any other code is treated as a waybill and passed to the inherited parseBill with
 * the weight field. The chosen route is saved in the per-user preferences under airSendRouter. It
 * is restored in init and saved again whenever a new route is picked by scan or from the
 * route-selection screen. Each accepted scan reaches ok, goes to the top of a list capped at 50
 * entries and raises the un-uploaded counters. Deleting an item through the adapter lowers them
 * again.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.GsonUtils;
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
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 空运发件
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/scan/air/send")
public class AirSendActivity extends BaseScanActivity {

    private RouteDbEngine routeDbEngine;
    /**
     * Selected route. resetRouter leaves it set, so an empty routerCode is what marks "no route"
     * for toastHint.
     */
    private Route router;
    private String routerCode;
    private PdaScanDataAdapter adapter;
    /**
     * Preferences key under which the selected route is stored as JSON, in a store opened per
     * login user code.
     */
    private static final String airSendRouter = "airSendRouter";

    TextView tvRouting, tvStation, tvDestination;
    StoWeightEditText etWeight;
    StoScanEditText etWayBillNum;
    HCommonLinearLayout commonBluetooth;
    RecyclerView rvOrderList;
    LinearLayout llGoodsType, llNextStation;
    PdaCheckBox cbControlWeightInput;
    StoRadioButton rbCargo, rbUnCargo;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_router_send));
        View headerView = View.inflate(getContext(), R.layout.pda_send_common_header_view, null);
        initHeaderViewId(headerView);

        routeDbEngine = DbEngineUtils.getCommonDbEngine(RouteDbEngine.class);
        llNextStation.setVisibility(View.VISIBLE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        // Called when the adapter removes an entry, so both counters drop by one and the
        // un-uploaded count shown is refreshed.
        adapter.setUpdateCount((item) -> {
            noLoadCount -= 1;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
        etWayBillNum.requestFocus();

        // Restores the route used last by this user. Without a logged-in user, instance is not set
        // here and routes are not persisted.
        if (null != loginUser) {
            instance = SPUtils.getInstance(getContext(), loginUser.getCode());
            String json = instance.getString(airSendRouter, "");
            if (!TextUtils.isEmpty(json)) {
                router = GsonUtils.fromJson(json, Route.class);
                setStationInfo();
            }
        }
    }

    private void initHeaderViewId(View headerView) {
        tvRouting = headerView.findViewById(R.id.tvRouting);
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        etWeight = headerView.findViewById(R.id.etWeight);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvStation = headerView.findViewById(R.id.tvStation);
        tvDestination = headerView.findViewById(R.id.tvDestination);
        llNextStation = headerView.findViewById(R.id.llNextStation);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);
        // Opens route selection with request code 1004; setListener handles the result.
        headerView.findViewById(R.id.llRouting).setOnClickListener((v) -> {
            ARouter.getInstance().build("/scan/router/select")
                    .navigation(getContext(), 1004);
        });
        llGoodsType = headerView.findViewById(R.id.llGoodsType);
        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);
        llGoodsType.setVisibility(View.VISIBLE);
        // The two radio buttons are kept mutually exclusive by hand, and goodsType holds the code
        // that getScanDataEntity writes into each record.
        rbCargo.setOnClickListener((v) -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });
        rbUnCargo.setOnClickListener((v) -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    @Override
    public void setListener() {
        etWayBillNum.setEditScanListener((value) -> parseSendBill(value));
        getActivityResult((requestCode, data) -> {
            if (null == data) {
                return;
            }
            if (requestCode == 1004) {
                // If the result lacks this extra, router becomes null and setStationInfo clears
                // the route labels.
                router = data.getParcelableExtra("pda_select_router");
                if (null != instance) {
                    instance.put(airSendRouter, GsonUtils.toJson(router));
                }
                setStationInfo();
            }
        });

    }

    private boolean toastHint() {
        // Waybills are accepted only when a route is both loaded and has a non-empty code;
        // otherwise a sound toast asks for a route.
        if (!TextUtils.isEmpty(routerCode) && null != router) {
            return true;
        }
        Helper.showSoundToast("请选择路由号", false);
        return false;
    }

    @Override
    public void parseScanResult(String scanResult) {
        parseSendBill(scanResult);
    }

    private void parseSendBill(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        // Codes of 7 to 9 characters are route codes; anything else is handled as a waybill
        if (scanResult.length() == 7 || scanResult.length() == 8 || scanResult.length() == 9) {
            // Rescanning the route already selected does nothing.
            if (null != router && TextUtils.equals(scanResult, routerCode)) {
                return;
            }

            // In the old interaction, an open lock dialog blocks route changes.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换路由号，请先解锁", false);
                return;
            }

            // The subscriber is delivered on the main thread, so it can update views and show
            // dialogs. bindToLifecycle ties the subscription to the activity's lifecycle.
            Observable.just(routeDbEngine).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe((routerDb) -> {
                        Route entity = routerDb.getEntityByRouteCode(scanResult);
                        // An unknown route code clears the code and labels, so later waybills are
                        // rejected until a valid route is chosen.
                        if (null == entity) {
                            resetRouter();
                            Helper.showSoundToast(getString(R.string.pda_query_no_data), false);
                            return;
                        }

                        // With the new interaction and a route already chosen, the switch waits
                        // for the user to confirm. Otherwise it happens at once. Both paths play
                        // the sound, save the JSON and refresh the labels.
                        if (useNewInteraction && router != null) {
                            showChangeDataDialog("检测到扫描或手输了新的路由号编号【" + entity.getRouteCode() + "】，是否更换？", (content, dialog) -> {
                                dialog.dismiss();
                                router = entity;
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                                if (null != instance) {
                                    instance.put(airSendRouter, GsonUtils.toJson(router));
                                }
                                setStationInfo();
                            });
                        } else {
                            router = entity;
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            if (null != instance) {
                                instance.put(airSendRouter, GsonUtils.toJson(router));
                            }
                            setStationInfo();
                        }
                    }, (t) -> t.printStackTrace());
            // Runs right after the subscription is set up, not after the lookup, so the input
            // clears before the result is shown.
            etWayBillNum.setText("");
        } else {
            // For example, a 12-character code lands here and is processed only if toastHint finds
            // a route.
            if (toastHint()) {
                parseBill(scanResult, etWeight, etWayBillNum);
            }
        }
    }


    private void setStationInfo() {
        // A null route falls back to clearing the code and labels.
        if (null == router) {
            resetRouter();
            return;
        }
        // tvRouting shows the route code, which getScanDataEntity later reads back as the route
        // name.
        routerCode = router.getRouteCode();
        tvRouting.setText(routerCode);
        tvStation.setText(router.getNextOrgName());
        tvDestination.setText(router.getDesOrgName());
    }

    private void resetRouter() {
        routerCode = "";
        tvRouting.setText("");
        tvStation.setText("");
        tvDestination.setText("");
    }


    @Override
    protected ScanDataEntity getScanDataEntity(String billNum, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(billNum, weight);
        scanDataEntity.detailDo.setGoodsType(goodsType);
        scanDataEntity.detailDo.setNextOrgCode(router.getNextOrgCode());
        scanDataEntity.detailDo.setRouteCode(routerCode);
        scanDataEntity.detailDo.setRouteName(tvRouting.getText().toString());
        scanDataEntity.detailDo.setNextOrgName(router.getNextOrgName());
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
    }

    protected void adapterUpdate(ScanDataEntity scanDataEntity) {
        // Newest entries go first. When a 51st item arrives, index 50, the oldest, is dropped, so
        // at most 50 stay listed.
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        // noLoadCount is increased before being shown. currentScanCount is pre-incremented, so the
        // first scan passes 1 to notifyDataSort.
        setUnUploadCount(noLoadCount += 1);
        adapter.notifyDataSort(++currentScanCount);
    }

    @Override
    public List upLoadData() {
        // Returns the adapter's own list, so only the entries still listed, at most 50, are
        // returned.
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
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getOpCode() {
        return "210";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/air/send";
    }
}
