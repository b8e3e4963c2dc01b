/*
 * Shows one stored batch dispatch record as a list of two-line label and value rows. init reads
 * the uuid extra from the launching intent and asks BitchDispatchDbEngine for that record's map.
 * The map's entries then go to a BaseQuickAdapter in the map's own iteration order.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * eBay批次详情：一条批次派件记录的内容
 */
@Route(path = "/scan/batchDispatch/detail")
public class BatchDetailActivity extends BasePdaActivity {

    RecyclerView rvDetail;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_batch_detail;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/batchDispatch/detail";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("eBay批次详情");
        // The uuid extra is the only key used to find the record, so whoever starts this screen
        // must put it into the intent.
        Map<String, String> info = DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class)
                .getScanDataInfo(getIntent().getStringExtra("uuid"));
        rvDetail.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDetail.addItemDecoration(new RecyclerSpace(1));
        // The entries are copied into a new ArrayList, so the adapter keeps a snapshot and later
        // changes to the map do not reach the list. Each entry's key fills text1 and its value
        // fills text2 of the platform's simple_list_item_2 row.
        rvDetail.setAdapter(new BaseQuickAdapter<Map.Entry<String, String>, BaseViewHolder>(android.R.layout.simple_list_item_2, new ArrayList<>(info.entrySet())) {
            @Override
            protected void convert(BaseViewHolder helper, Map.Entry<String, String> item) {
                helper.setText(android.R.id.text1, item.getKey());
                helper.setText(android.R.id.text2, item.getValue());
            }
        });
    }
}
