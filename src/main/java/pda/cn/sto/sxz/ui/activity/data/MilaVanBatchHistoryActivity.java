/*
 * Shows a paged history of batch dispatch records in a pull-to-refresh list. init gets the batch
 * dispatch database engine and sets up an adapter. The adapter renders car number, upload time,
 * status text and a day label, and opens a detail screen for the tapped record's uuid. setListener
 * maps refresh to page 0 and load-more to the next page, both calling getData, and starts a
 * refresh straight away.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;

import java.util.Date;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

@Route(path = "/scan/milavanBatchDispatch/history")
public class MilaVanBatchHistoryActivity extends BasePdaActivity {

    /**
     * Both views are used in init and setListener without a lookup in this class, so they must be
     * assigned before those methods run.
     */
    RecyclerView rvBatch;
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<BitchDispatch, BaseViewHolder> adapter;
    /**
     * Zero-based page index: a refresh resets it to 0, and each load-more adds 1 before getData
     * runs.
     */
    private int page = 0;
    private BitchDispatchDbEngine instance;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_history;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/milavanBatchDispatch/history";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("菜鸟批次派件历史");
        // Kept in a field because the adapter asks it to turn each record's batch status into
        // display text.
        instance = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class);
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<BitchDispatch, BaseViewHolder>(R.layout.item_pda_batch_history) {
            @Override
            protected void convert(BaseViewHolder helper, BitchDispatch item) {
                // uploadTime must be in "yyyy-MM-dd HH:mm:ss" form, because it is parsed with that
                // pattern below to compare days.
                String uploadTime = item.getUploadTime();
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.tvCarNo, item.getCarNo());
                helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(uploadTime, "HH:mm"));
                helper.setText(R.id.tvStatus, instance.getStatusDescription(item.getBitchStatus()));
                helper.getView(R.id.llItemBatch).setOnClickListener(v -> ARouter.getInstance().build("/scan/milavanBatchDispatch/detail").withString("uuid", item.getUuid()).navigation());
                long time = TimeUtil.getDateByFormat(uploadTime, "yyyy-MM-dd HH:mm:ss").getTime();
                // The label reads the fixed "today" text when the upload falls on the current day.
                // Otherwise it shows the yyyy-MM-dd date part of uploadTime.
                helper.setText(R.id.tvDay, TimeUtil.getOffectDay(time, new Date().getTime()) == 0 ? "今天" : TimeUtil.getStringByFormat(uploadTime, "yyyy-MM-dd"));
                // Show the day header only when the day differs from the previous item
                if (layoutPosition > 0) {
                    // Compares with the record just above it; with no header views the layout
                    // position equals the data index, so item 3 is checked against item 2.
                    // Same-day neighbours hide the label, so each run of same-day records shows it
                    // only on its first row.
                    List<BitchDispatch> data = adapter.getData();
                    BitchDispatch bitchDispatch = data.get(layoutPosition - 1);
                    int offectDay = TimeUtil.getOffectDay(time, TimeUtil.getDateByFormat(bitchDispatch.getUploadTime(), "yyyy-MM-dd HH:mm:ss").getTime());
                    helper.getView(R.id.tvDay).setVisibility(offectDay == 0 ? View.GONE : View.VISIBLE);
                } else {
                    helper.getView(R.id.tvDay).setVisibility(View.VISIBLE);
                }
            }
        };
        rvBatch.setAdapter(adapter);
    }


    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData();
            }
        });
        // Starts a refresh on entry, which goes through onRefresh, so the first load also starts
        // from page 0.
        refreshLayout.autoRefresh();
    }

    private void getData() {
    }
}
