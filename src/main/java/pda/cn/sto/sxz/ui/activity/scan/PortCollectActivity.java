/*
 * Records port pickups: the user must pick a vehicle plate first, and each scanned waybill is then
 * saved with that plate. A scan, whether typed into the header field or fed through
 * parseScanResult, goes through the base class's parseBill. The base class calls back next or
 * bagNext. next builds a SeaportReceive record and puts it at the top of a list capped at 50 rows.
 * noLoadCount and currentScanCount are shared with the base class: the first drives the unuploaded
 * counter, the second the row numbering.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.scan.db.table.SeaportReceive;
import cn.jaldavo.sxz.core.bean.ExpresscarNoBean;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.activity.data.SelectLandCarActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 口岸揽件：先选车牌，再扫单号
 */
@Route(path = "/scan/port")
public class PortCollectActivity extends BaseScanActivity {

    /**
     * Request code that links the startActivityForResult call in setListener to the result handler
     * registered there.
     */
    private static final int REQUEST_LAND_CAR = 1017;

    RecyclerView rvOrderList;

    private StoScanEditText etWayBillNum;
    /**
     * Empty until a car is chosen; parseScanResult refuses every scan while it is empty.
     */
    private String carNo;
    private BaseQuickAdapter<SeaportReceive, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "k_a_l_j";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/port";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("口岸揽件");
        setTvRightTextEnableClick(getString(R.string.pda_select_car));
        View header = View.inflate(getContext(), R.layout.pda_scan_return_header_view, null);
        etWayBillNum = header.findViewById(R.id.etWayBillNum);
        TextView tvListTitle3 = header.findViewById(R.id.tvListTitle3);
        tvListTitle3.setVisibility(View.GONE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<SeaportReceive, BaseViewHolder>(R.layout.item_pda_custom_port) {
            @Override
            protected void convert(BaseViewHolder helper, SeaportReceive item) {
                helper.setText(R.id.tvBillNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getCarNo());
                // Rows count down from the newest: the header holds layout position 0, so with
                // currentScanCount 5 the top record at position 1 shows 5 - 1 + 1 = 5 and the next
                // one shows 4.
                helper.setText(R.id.tvId, currentScanCount - helper.getLayoutPosition() + 1 + "");
                helper.getView(R.id.tvStatus).setVisibility(View.GONE);
                helper.getView(R.id.btnDelete).setVisibility(View.GONE);
            }
        };
        // The scan input lives in the header view, which is why data rows start at layout position
        // 1.
        adapter.addHeaderView(header);
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The right-hand title button opens the car picker, and fast repeated taps are dropped so
        // only one picker opens.
        tv_rightClickBtn.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                startActivityForResult(new Intent(getContext(), SelectLandCarActivity.class), REQUEST_LAND_CAR);
            }
        });
        getActivityResult((requestCode, data) -> {
            // Only results for this page's request code with a data intent are read; a cancelled
            // picker leaves carNo and the button text unchanged.
            if (requestCode == REQUEST_LAND_CAR && data != null) {
                ExpresscarNoBean car = data.getParcelableExtra("select_land_car");
                carNo = car.getExpresscarNo();
                tv_rightClickBtn.setText(carNo);
            }
        });
        // Typed or scanned input in the header field takes the same path as hardware scans,
        // including the plate check.
        etWayBillNum.setEditScanListener(wayBillNo -> parseScanResult(wayBillNo));
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        // Without a plate the scan is rejected with a sound toast and never reaches parseBill.
        if (TextUtils.isEmpty(carNo)) {
            Helper.showSoundToast("请先选择车牌号", false);
            return;
        }
        parseBill(wayBillNo, null, etWayBillNum);
    }

    @Override
    public void bagNext(ScanDataWrapper wrapper) {
        // A bag scan is handled exactly like a waybill scan.
        next(wrapper);
    }

    @Override
    public void next(ScanDataWrapper wrapper) {
        super.next(wrapper);
        // The record is stamped with the current time and carries the waybill, weight and
        // currently selected plate; a null result means nothing is added and no counters change.
        SeaportReceive seaportReceive = ScanDataInsertHelper.getSeaportReceive(getApplicationContext(), System.currentTimeMillis(),
                wrapper.waybillNo, wrapper.weight, carNo);
        if (seaportReceive == null) {
            return;
        }
        // New records go to index 0, so the newest scan sits just under the header.
        adapter.addData(0, seaportReceive);
        // Keeps at most 50 rows: adding the 51st drops the oldest at data index 50, while the
        // counters keep counting every scan.
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        // A full refresh is needed because every row's displayed number depends on
        // currentScanCount, which just changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    public List upLoadData() {
        // Returns the displayed list itself, so at most the 50 newest records are offered for
        // upload.
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }
}
