/*
 * Records arrival scans. Each scan goes through parseBill together with the weight and waybill
 * fields. getScanDataEntity stamps the goods type chosen with the radio buttons onto each entity.
 * ok adds the accepted entity to a list that shows the newest first and holds at most 50 rows,
 * then runs the scan-control check for that waybill. upLoadData hands the displayed rows to the
 * base class, and the overridden getters give it the header's weight, checkbox and Bluetooth
 * views.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import domain.DetailDo;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;

@Route(path = "/scan/arrive")
public class NetArriveActivity extends BaseScanActivity {

    /**
     * Bound by NetArriveActivity_ViewBinding; all other view fields come from the inflated header.
     */
    RecyclerView rvOrderList;

    private PdaScanDataAdapter adapter;

    LinearLayout llRouting;
    HCommonLinearLayout commonBluetooth;
    StoWeightEditText etWeight;
    StoScanEditText etWayBillNum;

    PdaCheckBox cbControlWeightInput;
    LinearLayout llGoodsType;
    StoRadioButton rbCargo;
    StoRadioButton rbUnCargo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_arrived));
        @SuppressLint("InflateParams")
        View headerView = View.inflate(getContext(), R.layout.pda_send_common_header_view, null);
        initHeaderViewId(headerView);
        // This screen has no routing input, so that part of the shared header is hidden.
        llRouting.setVisibility(View.GONE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        // Whenever the adapter invokes this callback, both counters drop by one and the unuploaded
        // count is shown again.
        adapter.setUpdateCount(entity -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
        // Focus starts on the waybill field so the first scan lands there.
        etWayBillNum.requestFocus();
    }

    private void initHeaderViewId(View headerView) {
        llRouting = headerView.findViewById(R.id.llRouting);
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        etWeight = headerView.findViewById(R.id.etWeight);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);

        llGoodsType = headerView.findViewById(R.id.llGoodsType);
        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);

        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);
        // The goods-type row is shown, and the two radio buttons are kept exclusive by hand: each
        // click sets goodsType and unchecks the other button. Until either one is clicked,
        // goodsType keeps its inherited value.
        llGoodsType.setVisibility(View.VISIBLE);
        rbCargo.setOnClickListener(view -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });
        rbUnCargo.setOnClickListener(view -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    @Override
    public void setListener() {
        etWayBillNum.setEditScanListener(scanData -> {
            // Typed input takes the same path as hardware scans, along with the weight field.
            parseBill(scanData, etWeight, etWayBillNum);
        });
    }

    @Override
    public void parseScanResult(String scanResult) {
        parseBill(scanResult, etWeight, etWayBillNum);
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String trackingNumber, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(trackingNumber, weight);
        // The goods type selected at scan time travels with the entity in detailDo.
        scanDataEntity.detailDo.setGoodsType(goodsType);
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // The base handling runs first, then the row is added. The scan-control check afterwards
        // uses the request id, waybill, op code and orgType, and reports through
        // showDescribeDialog.
        super.ok(scanDataEntity);
        DetailDo loadDo = scanDataEntity.detailDo;
        adapterUpdate(scanDataEntity);
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), loadDo.getWaybillNo(), getOpCode(), orgType, this::showDescribeDialog);
    }

    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // The duplicate check covers only the first five rows. For example, a waybill already at
        // index 6 is added again. A duplicate found in range returns without touching the
        // counters.
        List<ScanDataEntity> dataResult = adapter.getData();
        DetailDo orderModelNew = scanDataEntity.detailDo;
        for (int i = 0; i < dataResult.size(); i++) {
            if (i == 5) {
                break;
            }
            ScanDataEntity item = dataResult.get(i);
            DetailDo orderModel = item.detailDo;
            if (TextUtils.equals(orderModel.getWaybillNo(), orderModelNew.getWaybillNo())) {
                return;
            }
        }
        adapter.addData(0, scanDataEntity);
        // Removing index 50 drops the oldest row. The counters still rise, so currentScanCount can
        // exceed the number of rows shown.
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        // Row numbering is recomputed from the running total rather than from the list size.
        adapter.notifyDataSort(currentScanCount);
    }

    private void removeItem(ScanDataEntity scanDataEntity) {
        noLoadCount--;
        setUnUploadCount(noLoadCount);
        currentScanCount--;
        List<ScanDataEntity> dataResult = adapter.getData();
        for (int i = 0; i < dataResult.size(); i++) {
            ScanDataEntity item = dataResult.get(i);
            DetailDo orderModel = item.detailDo;
            if (TextUtils.equals(orderModel.getWaybillNo(), scanDataEntity.detailDo.getWaybillNo())) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public List upLoadData() {
        return adapter.getData();
    }

    /**
     * The weight field, weight-input checkbox and Bluetooth layout are all header views found in
     * initHeaderViewId, so these getters return null before init.
     */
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
    public String getOpCode() {
        return "520";
    }

}
