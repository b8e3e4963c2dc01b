/*
 * Arrive-bag scanning screen. A bag number from a hardware scan or from the header field goes to
 * the inherited parseBill, and each accepted ScanDataEntity delivered to ok is placed at the top
 * of a list that keeps at most 50 rows. The inherited counters noLoadCount and currentScanCount
 * rise with each accepted scan and fall when the adapter's update callback fires, and the
 * unuploaded count shown always follows noLoadCount. upLoadData returns the adapter's rows as the
 * data to upload.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
 * 到件到包
 */
@Route(path = "/scan/bag/arrive")
public class ArriveBagActivity extends BaseScanActivity {

    /**
     * Found in the inflated header by initHeaderViewId, not in the activity layout, so it is null
     * until init has run.
     */
    StoScanEditText etBagNum;
    /**
     * Assigned by ArriveBagActivity_ViewBinding; init dereferences it, so it must already be
     * bound.
     */
    RecyclerView rvOrderList;

    //适配器
    private PdaScanDataAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitle(getString(R.string.pda_arrived_bag));
        View headerView = View.inflate(getContext(), R.layout.pda_scan_arrive_bag_header_view, null);
        initHeaderViewId(headerView);

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        // The adapter invokes this with an item; it undoes one of ok's increments on both counters
        // and refreshes the shown count.
        adapter.setUpdateCount((item) -> {
            noLoadCount -= 1;
            currentScanCount -= 1;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
    }

    private void initHeaderViewId(View headerView) {
        etBagNum = headerView.findViewById(R.id.etBagNum);
        TextView tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        // Hides the header's third column title.
        tvListTitle3.setVisibility(View.GONE);
    }

    @Override
    public void setListener() {
        etBagNum.setEditScanListener((monoNum) -> {
            parseBill(monoNum, null, etBagNum);
        });
    }

    @Override
    public void parseScanResult(String source) {
        parseBill(source, null, etBagNum);
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        // Base handling runs first even for null; only a non-null entity changes the list or
        // counters.
        if (scanDataEntity == null) return;
        //刷新ui
        adapter.addData(0, scanDataEntity);
        // Keeps at most 50 rows, newest first: with 50 rows, inserting one gives 51, and index 50,
        // the oldest, is dropped.
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        ++noLoadCount;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    @Override
    public List upLoadData() {
        // Only the rows still listed are returned, at most 50.
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/bag/arrive";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "330";
    }
}
