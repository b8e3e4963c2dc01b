/*
 * Runs a return scan under route /scan/return with operation code 411 on a list layout whose
 * header holds a manual entry field. Scans from the field or the scanner both go through
 * parseBill. An accepted entity reaches ok(), which puts it at the top of the list, keeps the list
 * to 50 rows and raises the pending and scan counters. The adapter's removal callback lowers them
 * again, and upLoadData hands the adapter's current rows to the base upload.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

@Route(path = "/scan/return")
public class PdaScanReturnActivity extends BaseScanActivity {
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;

    /**
     * Found in the inflated header by initHeaderViewId rather than by view binding, so it is null
     * until init runs.
     */
    StoScanEditText etWayBillNum;

    private PdaScanDataAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_scan_return));
        // Inflated with no parent and added as an adapter header, so it scrolls with the rows.
        View view = View.inflate(getContext(), R.layout.pda_scan_return_header_view, null);
        initHeaderViewId(view);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        adapter.setUpdateCount(item -> {
            // Runs when the adapter drops an item, keeping both counters and the pending display
            // in step with the list.
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(view);
        rvOrderList.setAdapter(adapter);

    }

    private void initHeaderViewId(View headerView) {
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        TextView tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        tvListTitle3.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        // Typed codes take the same parseBill path as hardware scans.
        etWayBillNum.setEditScanListener(scanStr -> parseBill(scanStr, null, etWayBillNum));
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseBill(wayBillNo, null, etWayBillNum);
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        if (scanDataEntity != null) {
            adapter.addData(0, scanDataEntity);
            // 列表只保留最新的 50 条
            if (adapter.getData().size() > 50){
                adapter.remove(50);
            }
            // The counters keep rising after trimming, so they can exceed the 50 rows shown.
            noLoadCount += 1;
            setUnUploadCount(noLoadCount);
            currentScanCount += 1;
            adapter.notifyDataSort(currentScanCount);
        }
    }

    @Override
    public List upLoadData() {
        // Returns the adapter's live list, so rows trimmed beyond 50 are not part of it.
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }



    @Override
    public String getOpCode() {
        return "411";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/return";
    }

}
