/*
 * Shows a three-level nested list built from one fixed five-item list. Each outer row sets its
 * date to 今天 and fills a nested RecyclerView with the same five items. Each of those rows fills
 * one more nested list, again from the same five items, writing the item into the id, bag number
 * and time fields. The result is 5 × 5 × 5 = 125 innermost rows, all showing the value "1".
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;

import java.util.Arrays;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

public class BatchHandOverHistoryActivity extends BasePdaActivity {


    RecyclerView rvHistory;
    SmartRefreshLayout refreshLayout;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("批次交接历史");
        initRv();
    }


    private void initRv() {
        // Arrays.asList returns a fixed-size list, and all three adapter levels share this one
        // instance.
        List<String> stringListTest = Arrays.asList("1", "1", "1", "1", "1");

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
            }
        });

        //固定测试数据
        BaseQuickAdapter<String, BaseViewHolder> adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_batch_handover_history) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {

                helper.setText(R.id.tvDate, "今天");

                RecyclerView historyRv = helper.getView(R.id.rvHistory);
                // A new middle-level adapter is created every time an outer row binds, so
                // scrolling rebuilds the nested lists.
                BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_batch_handover, stringListTest) {
                    @Override
                    protected void convert(BaseViewHolder helper, String item) {
                        helper.setText(R.id.tvMilaVanStationName, item);

                        RecyclerView itemRv = helper.getView(R.id.rvAssembleBagItem);
                        // The innermost RecyclerView gets a new layout manager and adapter on
                        // every bind of its middle row.
                        itemRv.setLayoutManager(new LinearLayoutManager(BatchHandOverHistoryActivity.this.getContext()));
                        itemRv.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_item_pda_batch_handover_history, stringListTest) {
                            @Override
                            protected void convert(BaseViewHolder helper, String item) {
                                helper.setText(R.id.tvId, item);
                                helper.setText(R.id.tvBagNo, item);
                                helper.setText(R.id.tvTime, item);
                            }
                        });
                    }
                };
                historyRv.setLayoutManager(new LinearLayoutManager(BatchHandOverHistoryActivity.this.getContext()));
                historyRv.setAdapter(adapter);
            }
        };
        // The outer adapter is constructed without data, so its items are set here before it is
        // attached.
        adapter.setNewData(stringListTest);
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_hand_over_history;
    }

}
