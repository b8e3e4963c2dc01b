/*
 * Scan screen for center arrival that plugs into the base scan flow by returning its layout, op
 * code and route, and shows each accepted scan at the top of a list. parseBill, ok, noLoadCount,
 * currentScanCount, goodsType and setUnUploadCount are not declared here, so they come from
 * BaseScanActivity. The waybill field, weight field and other inputs live in a header view built
 * in init and are handed back to the base class through the getters. Input from the waybill field
 * and from parseScanResult both goes to parseBill. Records passed to ok are added to the adapter,
 * and the counters are updated.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;

@Route(path = "/scan/center/arrive")
public class CenterArriveActivity extends BaseScanActivity {

    /**
     * Only rvOrderList is assigned by the binding class; the other views below sit in the header
     * layout and stay null until initHeaderViewId looks them up.
     */
    RecyclerView rvOrderList;
    StoWeightEditText etWeight;
    HCommonLinearLayout commonBluetooth;
    StoScanEditText etWayBillNum;
    PdaCheckBox cbControlWeightInput;

    LinearLayout llRouting;
    LinearLayout llGoodsType;
    StoRadioButton rbUnCargo;
    StoRadioButton rbCargo;

    private PdaScanDataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "520";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/center/arrive";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_arrived));
        // Inflated with no parent and attached as the adapter's header, so the input fields scroll
        // with the list rather than sitting above it.
        View headerView = View.inflate(getContext(), R.layout.pda_send_common_header_view, null);
        // Must come before the next line, since llRouting is only assigned inside
        // initHeaderViewId.
        initHeaderViewId(headerView);
        llRouting.setVisibility(View.GONE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        // When the adapter fires this callback, the pending count and the current scan count each
        // drop by one, undoing one increment made in adapterUpdate.
        adapter.setUpdateCount(item -> {
            noLoadCount = noLoadCount - 1;
            currentScanCount = currentScanCount - 1;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
        etWayBillNum.requestFocus();
    }

    private void initHeaderViewId(View headerView) {
        llRouting = headerView.findViewById(R.id.llRouting);
        llGoodsType = headerView.findViewById(R.id.llGoodsType);
        commonBluetooth = headerView.findViewById(R.id.commonBluetooth);
        etWeight = headerView.findViewById(R.id.etWeight);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        cbControlWeightInput = headerView.findViewById(R.id.cbControlWeightInput);
        rbCargo = headerView.findViewById(R.id.rbCargo);
        rbUnCargo = headerView.findViewById(R.id.rbUnCargo);
        // The goods type row is shown only on this screen's header, while the routing row is
        // hidden in init.
        llGoodsType.setVisibility(View.VISIBLE);
        // The two radio buttons are kept exclusive by hand: choosing one sets goodsType and
        // unchecks the other, so cargo gives "0001" and non-cargo gives "0002".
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
        // Input from the waybill field takes the same parseBill path as parseScanResult, with the
        // same weight and waybill views.
        etWayBillNum.setEditScanListener(wayBillNo -> parseBill(wayBillNo, etWeight, etWayBillNum));
    }


    @Override
    public void parseScanResult(String wayBillNo) {
        parseBill(wayBillNo, etWeight, etWayBillNum);
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        // The base handling runs first, and only then is the record shown in the list.
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
    }

    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        // The newest record goes to index 0, and once the list holds 51 entries the one at index
        // 50, the oldest, is dropped; for example, a 51st scan pushes the first scan out, so at
        // most 50 stay.
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        // The pending count rises with every shown record, even when an old row was just dropped,
        // so it can exceed the 50 rows in the list.
        noLoadCount = noLoadCount + 1;
        setUnUploadCount(noLoadCount);
        currentScanCount = currentScanCount + 1;
        adapter.notifyDataSort(currentScanCount);
    }

    @Override
    public List upLoadData() {
        // Uploading hands over the adapter's own data list, which adapterUpdate caps at 50
        // entries.
        return adapter.getData();
    }

    @Override
    public StoWeightEditText getWeight() {
        // These getters give the base class the views found in the header, so they return null if
        // called before init.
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
