/*
 * A bag-sending scan screen. A scan of 7 to 9 characters is treated as a route code: it is looked
 * up in the route database, shown in the header, and saved as JSON in the logged-in user's
 * preferences. Any other scan goes to parseBill as a bill, but only once a route code is set.
 * getScanDataEntity copies the route fields into every record it builds, and ok puts each accepted
 * record at the top of a list capped at 50 rows. A route picked on the selection screen (request
 * code 1004) is saved and shown the same way as a scanned one.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * This path is the same value that getRouterUrl returns.
 */
@com.alibaba.android.arouter.facade.annotation.Route(path = "/scan/bag/send")
public class SendBagActivity extends BaseScanActivity {

    /**
     * Only this view is set by the view binding class; the other views are found in the inflated
     * header by initHeaderViewId.
     */
    RecyclerView rvOrderList;

    TextView tvCarListTitle2;
    TextView tvRouter;
    TextView tvStation;
    TextView tvDestination;
    StoScanEditText etBagNum;

    private RouteDbEngine routeDbEngine;
    private PdaScanDataAdapter adapter;

    /**
     * Preference key under which the current route is stored as JSON, so the next init can restore
     * it.
     */
    private static final String sendBagRouter = "sendBagRouter";
    /**
     * An empty or null routerCode means no route is chosen, and toastHint then blocks bill scans.
     */
    private String routerCode;
    private String nextOrgName;
    private String nextOrgCode;
    private String desOrgName;
    private String desOrgCode;

    public SendBagActivity() {
    }

    @Override public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_send_bag));
        // The header is inflated with no parent, and its fields must be looked up before
        // tvCarListTitle2 is used on the next line.
        View headerView = View.inflate(getContext(), R.layout.pda_send_bag_head_view, null);
        initHeaderViewId(headerView);
        tvCarListTitle2.setText(R.string.pda_order_num);

        routeDbEngine = DbEngineUtils.getCommonDbEngine(RouteDbEngine.class);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        // When the adapter reports a removed row, the unuploaded and current counts both drop by
        // one, and the shown count is refreshed.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);

        // The preference store below is keyed by the user's code, so with no user the screen sends
        // the user to login and stops here.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        // Restores the last saved route, so the route survives leaving and reopening the screen.
        String routerStr = instance.getString(sendBagRouter, "");
        if (!TextUtils.isEmpty(routerStr)) {
            Route route = GsonUtils.fromJson(routerStr, Route.class);
            setRouterInfo(route);
        }
    }

    private void initHeaderViewId(View headerView) {
        tvRouter = headerView.findViewById(R.id.tvRouter);
        tvStation = headerView.findViewById(R.id.tvStation);
        tvDestination = headerView.findViewById(R.id.tvDestination);
        etBagNum = headerView.findViewById(R.id.etBagNum);
        tvCarListTitle2 = headerView.findViewById(R.id.tvCarListTitle2);
        // Opens route selection with request code 1004, whose result is handled in setListener.
        headerView.findViewById(R.id.llSelectRouter).setOnClickListener(v ->
                ARouter.getInstance().build("/scan/router/select")
                        .navigation(getContext(), 1004));
    }

    @Override public void setListener() {
        // Text entered or scanned into the bag field goes through the same parser as hardware
        // scans.
        etBagNum.setEditScanListener(this::parseSendBagBill);
        getActivityResult((requestCode, data) -> {
            // A result with no data, such as a cancelled selection, is ignored.
            if (data == null) return;
            if (requestCode == 1004) {
                Route route = data.getParcelableExtra("pda_select_router");
                // The route is saved before it is displayed, so init restores this choice next
                // time.
                instance.put(sendBagRouter, GsonUtils.toJson(route));
                setRouterInfo(route);
            }
        });
    }

    /**
     * Copies the route's code, next org and destination into the fields that getScanDataEntity
     * stamps onto each later record, and shows them in the header.
     */
    private void setRouterInfo(Route route) {
        routerCode = route.getRouteCode();
        nextOrgName = route.getNextOrgName();
        nextOrgCode = route.getNextOrgCode();
        desOrgName = route.getDesOrgName();
        desOrgCode = route.getDesOrgCode();
        tvRouter.setText(routerCode);
        tvStation.setText(nextOrgName);
        tvDestination.setText(desOrgName);
    }

    /**
     * Gate for bill scans: plays an error toast and returns false while no route code is set.
     */
    private boolean toastHint() {
        if (TextUtils.isEmpty(routerCode)) {
            Helper.showSoundToast("路由号未填写", false);
            return false;
        }
        return true;
    }

    @Override public void parseScanResult(String wayBillNo) {
        parseSendBagBill(wayBillNo);
    }

    /**
     * Length picks the case. For example, "1234567" (7 characters) is looked up as a route code. A
     * longer bill number reaches parseBill only when toastHint passes.
     */
    private void parseSendBagBill(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo)) return;
        int length = wayBillNo.length();
        if (length == 7 || length == 8 || length == 9) {
            // Scanning the route that is already active does nothing.
            if (TextUtils.equals(wayBillNo, routerCode)) return;
            // In the old interaction mode, an open lock dialog blocks changing the route.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换路由号，请先解锁", false);
                return;
            }
            // Only the emission of the engine is on the io scheduler; the subscriber, including
            // the database query, runs on the main thread. bindToLifecycle stops delivery once the
            // activity is gone.
            Observable.just(routeDbEngine).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                    .subscribe(routeDb -> {
                        Route routeByRouteCode = routeDb.getEntityByRouteCode(wayBillNo);
                        // An unknown code clears the route code and the header, so bill scans are
                        // refused until a valid route is set.
                        if (routeByRouteCode == null) {
                            routerCode = "";
                            nextOrgName = "";
                            desOrgName = "";
                            tvRouter.setText("");
                            tvStation.setText("");
                            tvDestination.setText("");
                            Helper.showSoundToast(getString(R.string.pda_query_no_data), false);
                        } else {
                            // In the new interaction mode, replacing an existing route needs
                            // confirmation in a dialog. Nothing changes unless the user accepts.
                            if (useNewInteraction && !TextUtils.isEmpty(routerCode)) {
                                // 新交互，已录入路由号，重新扫描或手输时，弹窗提示是否要更换路由
                                showChangeDataDialog("检测到扫描或手输了新的路由号编号【" + routeByRouteCode
                                        .getRouteCode() + "】，是否更换？", (content, dialog) -> {
                                    dialog.dismiss();
                                    SoundManager.getInstance(getApplicationContext())
                                            .playSound("2");
                                    instance.put(sendBagRouter, GsonUtils.toJson(routeByRouteCode));
                                    setRouterInfo(routeByRouteCode);
                                });
                                return;
                            }
                            SoundManager.getInstance(getApplicationContext())
                                    .playSound("2");
                            instance.put(sendBagRouter, GsonUtils.toJson(routeByRouteCode));
                            setRouterInfo(routeByRouteCode);
                        }
                    }, Throwable::printStackTrace);
            // The input is cleared right away, before the route lookup has finished.
            etBagNum.setText("");
        } else if (toastHint()) {
            parseBill(wayBillNo, null, etBagNum);
        }
    }

    /**
     * Each record carries the route code, next org and destination code that were current when it
     * was built.
     */
    @Override protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(wayBillNo, weight);
        scanDataEntity.detailDo.setRouteCode(routerCode);
        scanDataEntity.detailDo.setNextOrgCode(nextOrgCode);
        scanDataEntity.detailDo.setNextOrgName(nextOrgName);
        scanDataEntity.detailDo.setDesAreaCode(desOrgCode);
        return scanDataEntity;
    }

    /**
     * The new record goes to index 0. Once there are more than 50 rows, index 50 (the oldest) is
     * dropped. For example, 51 rows after an insert leaves 50.
     */
    @Override public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        if (scanDataEntity != null) {
            adapter.addData(0, scanDataEntity);
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            noLoadCount++;
            setUnUploadCount(noLoadCount);
            currentScanCount++;
            adapter.notifyDataSort(currentScanCount);
        }
    }

    /**
     * Returns the adapter's rows, so at most 50 of the newest records.
     */
    @Override public List upLoadData() {
        return adapter.getData();
    }

    @Override public String getOpCode() {
        return "310";
    }

    @Override public String getRouterUrl() {
        return "/scan/bag/send";
    }

    @Override public BaseQuickAdapter getAdp() {
        return adapter;
    }
}
