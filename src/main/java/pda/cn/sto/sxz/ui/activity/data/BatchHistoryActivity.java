/*
 * Shows the eBay batch dispatch history from the local scan database, 20 records per page, with
 * pull-to-refresh and load-more. The page field is shared by the refresh listener and getData.
 * Refresh resets page to 0 and replaces the list, while load-more advances page and appends. Each
 * row shows the car number, upload time and status. A row shows a date header only when its day
 * differs from the previous row's day. Tapping a row opens the detail route with the row's uuid.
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

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * 批次历史记录
 */
@Route(path = "/scan/batchDispatch/history")
public class BatchHistoryActivity extends BasePdaActivity {

    RecyclerView rvBatch;
    SmartRefreshLayout refreshLayout;

    private BaseQuickAdapter<BitchDispatch, BaseViewHolder> adapter;
    /**
     * The page index starts at 0 and is passed straight to querySuccessDataByPage with a page size
     * of 20.
     */
    private int page = 0;
    private BitchDispatchDbEngine instance;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("eBay批次派件历史");
        instance = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class);
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        // The adapter is created here and loaded later by setListener, so init must run before
        // setListener.
        adapter = new BaseQuickAdapter<BitchDispatch, BaseViewHolder>(R.layout.item_pda_batch_history) {
            @Override
            protected void convert(BaseViewHolder helper, BitchDispatch item) {
                String uploadTime = item.getUploadTime();
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.tvCarNo, item.getCarNo());
                // uploadTime is parsed in the format yyyy-MM-dd HH:mm:ss. Only the HH:mm part is
                // shown in this field.
                helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(uploadTime, "HH:mm"));
                helper.setText(R.id.tvStatus, BatchHistoryActivity.this.instance.getStatusDescription(item.getBitchStatus()));
                helper.getView(R.id.llItemBatch).setOnClickListener(v -> {
                    ARouter.getInstance().build("/scan/batchDispatch/detail")
                            .withString("uuid", item.getUuid())
                            .navigation();
                });
                long time = TimeUtil.getDateByFormat(uploadTime, "yyyy-MM-dd HH:mm:ss").getTime();
                // Shows 今天 when getOffectDay returns 0 for the upload time compared with now.
                // Otherwise it shows the yyyy-MM-dd date.
                helper.setText(R.id.tvDay, TimeUtil.getOffectDay(time, new Date().getTime()) == 0 ? "今天" : TimeUtil.getStringByFormat(uploadTime, "yyyy-MM-dd"));
                // 与上一条同一天时隐藏日期
                if (layoutPosition > 0) {
                    // Compares this row's time with the previous row in adapter data. For example,
                    // if rows 0 and 1 fall on the same day, row 1 hides its date and row 0 still
                    // shows it.
                    int offectDay = TimeUtil.getOffectDay(time, TimeUtil.getDateByFormat(BatchHistoryActivity.this.adapter.getData().get(layoutPosition - 1).getUploadTime(), "yyyy-MM-dd HH:mm:ss").getTime());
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
                // page is advanced before the query, so the first load-more asks for page 1.
                page++;
                getData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getData();
            }
        });
        // Triggers onRefresh, which performs the first load with page 0.
        refreshLayout.autoRefresh();
    }

    private void getData() {
        // The database query runs on the io scheduler and the result is handled on the main
        // thread. bindToLifecycle ties the subscription to the activity's lifecycle.
        Observable.just(instance)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(bitchDispatchDbEngine -> bitchDispatchDbEngine.querySuccessDataByPage(page, 20))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(bitchDispatches -> {
                    // Page 0 replaces the data and allows loading more again. Any later page is
                    // appended, and fewer than 20 results marks the end. For example, with 45
                    // records the pages return 20, 20 and then 5, which stops further loading.
                    if (page == 0) {
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                        adapter.setNewData(bitchDispatches);
                    } else {
                        refreshLayout.finishLoadMore();
                        if (bitchDispatches.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.addData(bitchDispatches);
                    }
                }, throwable -> throwable.printStackTrace());
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_history;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/batchDispatch/history";
    }
}
