/*
 * Arrival scanning screen that records scanned waybills together with a previous station and a
 * goods type. Its input widgets live in a header view inflated at runtime and added to the list
 * adapter, so they are looked up by hand. Scanned text goes through parseArriveBill. When
 * canScanOrgCode is set, a six-character value is looked up as a station code in the local
 * database. Everything else goes to parseBill together with the weight field. getScanDataEntity
 * stamps the chosen station and goods type onto each record. ok then prepends accepted records to
 * a list capped at 50 and updates the scan counters.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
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
 * 航空件到件操作页面
 *
 */
@Route(path = "/scan/air/arrive")
public class AirArriveActivity extends BaseScanActivity {
    private PdaScanDataAdapter adapter;
    RecyclerView rvOrderList;
    /**
     * Code of the chosen previous station, null until one is picked. Scanned codes are compared
     * against it to ignore repeats, and it is copied into each record.
     */
    private String lastStationCode = null;
    StoWeightEditText etWeight;
    StoScanEditText etWayBillNum;
    TextView tvPreStation;
    HCommonLinearLayout commonBluetooth;
    LinearLayout llGoodsType;
    StoRadioButton rbCargo;
    StoRadioButton rbUnCargo;
    PdaCheckBox cbControlWeightInput;

    TextView tvRouteTitle;
    /**
     * Only whether this list is non-empty is used here: a non-empty list opens the station picker
     * right away.
     */
    private ArrayList<String> noArriveList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_arrived));

        // The header's views are not part of the activity layout, so the binder only covers
        // rvOrderList; initHeaderViewId fills the remaining fields.
        View view = View.inflate(getContext(), R.layout.pda_send_common_header_view, null);
        initHeaderViewId(view);
        llGoodsType.setVisibility(View.VISIBLE);
        tvRouteTitle.setText(R.string.pda_pre_station);
        tvPreStation.setHint(R.string.pda_please_select_pre_station);

        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));

        adapter = new PdaScanDataAdapter();
        adapter.addHeaderView(view);
        // Callback from the adapter: it decrements both the pending and current counters and
        // refreshes the shown pending count.
        adapter.setUpdateCount(scanDataEntity -> {
            noLoadCount -= 1;
            currentScanCount -= 1;
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setAdapter(adapter);

        noArriveList = getIntent().getStringArrayListExtra("pda_NOArrive");
        // A null or empty extra skips opening the picker automatically.
        if (noArriveList != null && noArriveList.size() > 0) {
            goSelectNeedParameter();

        }
        etWayBillNum.requestFocus();
    }

    private void initHeaderViewId(View headView) {
        tvRouteTitle = headView.findViewById(R.id.tvRouteTitle);
        commonBluetooth = headView.findViewById(R.id.commonBluetooth);
        etWeight = headView.findViewById(R.id.etWeight);
        etWayBillNum = headView.findViewById(R.id.etWayBillNum);
        tvPreStation = headView.findViewById(R.id.tvRouting);
        llGoodsType = headView.findViewById(R.id.llGoodsType);
        rbCargo = headView.findViewById(R.id.rbCargo);
        rbUnCargo = headView.findViewById(R.id.rbUnCargo);
        cbControlWeightInput = headView.findViewById(R.id.cbControlWeightInput);
        headView.findViewById(R.id.llRouting).setOnClickListener(v -> {
            goSelectNeedParameter();
        });

        // The two radio buttons act as an exclusive pair by hand: each click sets its own
        // goodsType code and unchecks the other button.
        rbCargo.setOnClickListener(v -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });

        rbUnCargo.setOnClickListener(v -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    /**
     * The name is displayed and the code is stored; getScanDataEntity reads both back for each
     * record.
     */
    private void setStationText(OrgSite orgSite) {
        tvPreStation.setText(orgSite.getOrgName());
        lastStationCode = orgSite.getOrgCode();
    }

    @Override
    public void setListener() {
        rbCargo.setKeyUpBack(this::onBackPressed);
        rbUnCargo.setKeyUpBack(this::onBackPressed);
        etWayBillNum.setEditScanListener(this::parseArriveBill);
        // A null result is ignored; only request code 1005 is handled, and it takes the station
        // from the "pda_select_last" parcel.
        getActivityResult((requestCode, data) -> {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1005:
                    OrgSite orgSite = data.getParcelableExtra("pda_select_last");
                    setStationText(orgSite);
                    break;
                default:
                    break;
            }
        });
    }

    @Override
    public void parseScanResult(String content) {
        parseArriveBill(content);
    }

    private void parseArriveBill(String str) {
        if (TextUtils.isEmpty(str)) {
            return;
        }

        // Only exactly six characters with canScanOrgCode set count as a station code; for example
        // "123456" is looked up, while "1234567" goes to parseBill.
        if (canScanOrgCode && str.length() == 6) {
            // Scanning the current station again returns without clearing the field.
            if (TextUtils.equals(lastStationCode, str)) {
                return;
            }
            // With the old interaction, an open lock dialog blocks a change of station.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换上一站编号，请先解锁", false);
                return;
            }
            // just() fetches the engine on the calling thread, and observeOn puts the subscriber,
            // including the load call, on the main thread. The subscription is tied to the
            // activity lifecycle.
            Observable.just(DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(this.bindToLifecycle())
                    .subscribe(orgSiteDbEngine -> {
                        OrgSite orgSite = orgSiteDbEngine.load(str);
                        if (orgSite == null) {
                            Helper.showSoundToast(getString(R.string.pda_query_no_data), false);
                            return;
                        }
                        // With the new interaction, an already set station needs confirmation
                        // before it is replaced; otherwise the change is immediate and plays a
                        // sound.
                        if (useNewInteraction && !TextUtils.isEmpty(lastStationCode)) {
                            showChangeDataDialog("检测到扫描或手输了新的上一站编号【" + orgSite.getOrgCode() + "】，是否更换？", (content, dialog) -> {
                                dialog.dismiss();
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                                setStationText(orgSite);
                            });
                        } else {
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            setStationText(orgSite);
                        }
                    });
            // Runs straight after subscribing, so the field clears before the lookup result
            // arrives.
            etWayBillNum.setText("");
        } else {
            parseBill(str, etWeight, etWayBillNum);
        }

    }

    /**
     * Request code 1005 matches the case in the result handler registered in setListener.
     */
    private void goSelectNeedParameter() {
        ARouter.getInstance().build("/scan/station/select")
                .withInt("isNext", 1)
                .navigation(getContext(), 1005);
    }

    @Override
    public String getOpCode() {
        return "520";
    }

    /**
     * Adds the goods type, the station code and the station's displayed name to the base record;
     * the code is still null if no station was chosen.
     */
    @Override
    protected ScanDataEntity getScanDataEntity(String waybillNo, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(waybillNo, weight);
        scanDataEntity.detailDo.setGoodsType(goodsType);
        scanDataEntity.detailDo.setLastOrgCode(lastStationCode);
        scanDataEntity.detailDo.setLastOrgName(tvPreStation.getText().toString());
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
    }

    /**
     * The newest record goes to index 0. Once the list exceeds 50 entries, index 50 is removed;
     * for example, a 51st record pushes out the oldest shown. notifyDataSort receives the running
     * scan count.
     */
    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount += 1;
        setUnUploadCount(noLoadCount);
        currentScanCount += 1;
        adapter.notifyDataSort(currentScanCount);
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
}
