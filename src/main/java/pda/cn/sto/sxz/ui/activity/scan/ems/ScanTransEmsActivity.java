/*
 * Scans waybills for the transfer-to-post operation, code 215. Scans from the header field or from
 * parseScanResult go through the base class's parseBill. The base class builds each ScanDataEntity
 * through getScanDataEntity, which this class extends with an optional flag. Successful entities
 * arrive in ok, which adds them to a list capped at 50 rows. The same page also serves an
 * arrive-and-transfer mode, chosen by an intent extra that also sets the title. noLoadCount and
 * currentScanCount are shared with the base class and go up in ok and down when the adapter
 * reports a deletion.
 */
package pda.cn.sto.sxz.ui.activity.scan.ems;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

/**
 * Description: 中转-转邮扫描 / 到件转邮一体化
 */
@Route(path = "/scan/transEms/normal")
public class ScanTransEmsActivity extends BaseScanActivity {

    RecyclerView rvOrderList;

    private StoScanEditText etWayBillNum;
    private PdaScanDataAdapter adapter;
    /**
     * 到件转邮一体化：转邮记录带上到件标记
     */
    private boolean arriveTransMode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "215";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/transEms/normal";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // Defaults to false, so without the extra the page behaves as a plain transfer scan.
        arriveTransMode = getIntent().getBooleanExtra("arriveTransMode", false);
        String title = getIntent().getStringExtra("title");
        // An empty or missing title extra falls back to the default transfer-scan title.
        setTitle(TextUtils.isEmpty(title) ? "转邮扫描" : title);
        View header = View.inflate(getContext(), R.layout.pda_scan_return_header_view, null);
        etWayBillNum = header.findViewById(R.id.etWayBillNum);
        TextView tvListTitle3 = header.findViewById(R.id.tvListTitle3);
        tvListTitle3.setVisibility(View.GONE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        // The HIDE_WEIGHT adapter type means rows are shown without a weight column.
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        // Called by the adapter after a row is deleted, so the unuploaded counter and the scan
        // numbering both go down by one to match the list.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(header);
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // Input in the header field takes the same parseBill path as parseScanResult.
        etWayBillNum.setEditScanListener(scanStr -> parseBill(scanStr, null, etWayBillNum));
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseBill(wayBillNo, null, etWayBillNum);
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        // Only the unify flag is changed after the base class has built the entity; in normal mode
        // the entity is returned unchanged.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(wayBillNo, weight);
        if (arriveTransMode) {
            scanDataEntity.detailDo.setOpUnifyFlag("arrive_trans");
        }
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        // super.ok is always called first; a null entity adds nothing and leaves the counters
        // alone.
        if (scanDataEntity == null) return;
        adapter.addData(0, scanDataEntity);
        // 列表只保留最新的 50 条
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        // Passes the new total so the adapter can renumber rows after the insert and possible
        // trim.
        adapter.notifyDataSort(currentScanCount);
    }

    @Override
    public List upLoadData() {
        // Returns the displayed list, so at most the 50 newest entities are offered for upload.
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }
}
