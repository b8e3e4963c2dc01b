/*
 * Searches batch records in the user's organisation by a scanned or typed number and lists the
 * first page of matches. A result with type 0 is drawn as a batch row, and any other type as a
 * waybill row. Tapping a row opens the batch or waybill detail screen through ARouter. The scan
 * listener set in setListener drives getData, which replaces the list with each reply.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchRecord;
import pda.cn.sto.sxz.bean.PageListResult;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

import retrofit2.Call;

public class SearchRecordFragment extends StoFragment {
    StoScanEditText etWaybillNo;
    TextView tvCancel;
    RecyclerView rvResult;
    private BaseQuickAdapter<BatchRecord, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        rvResult.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<BatchRecord, BaseViewHolder>(R.layout.item_search_result) {
            @Override
            protected void convert(BaseViewHolder helper, final BatchRecord item) {
                // Both row layouts live in one item view; type decides which one is visible, so a
                // recycled view never shows both.
                helper.getView(R.id.ll_b).setVisibility(item.type == 0 ? View.VISIBLE : View.GONE);
                helper.getView(R.id.ll_w).setVisibility(item.type == 0 ? View.GONE : View.VISIBLE);
                if (item.type == 0) {
                    helper.setText(R.id.tvBatchNo, "批次号：" + item.batchNo);
                    helper.setText(R.id.tvTime, item.outboundTime);
                    helper.setText(R.id.tvWeight, item.weight);
                    helper.setText(R.id.tvVolume, item.volume);
                    // Status 0 and 2 both read as not handed over, 1 as handed over, and 3 as a
                    // failure shown in red.
                    if (item.status == 0 || item.status == 2) {
                        helper.setText(R.id.tvStatus, "未交接");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_0077FF));
                    } else if (item.status == 1) {
                        helper.setText(R.id.tvStatus, "已交接");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_0077FF));
                    } else if (item.status == 3) {
                        helper.setText(R.id.tvStatus, "交接失败");
                        helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_F22435));
                    }
                    helper.setText(R.id.tvBagCountTitle, "包裹总数:");
                    helper.setText(R.id.tvBagCount, String.valueOf(item.pkgCount));
                    helper.setTextColor(R.id.tvBagCount, ContextCompat.getColor(getContext(), R.color.color_666666));
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewClickUtils.isFastClick()) return;
                            // Batch rows open the batch detail keyed by batch number; waybill rows
                            // below open the waybill detail keyed by waybill number.
                            ARouter.getInstance().build("/cnBatch/batchDetail")
                                    .withString("BATCH_NO", item.batchNo)
                                    .navigation();
                        }
                    });
                } else {
                    helper.setText(R.id.tv1, "单号：" + item.waybillNo);
                    helper.setText(R.id.tv2, "批次号：" + item.batchNo);
                    helper.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ViewClickUtils.isFastClick()) return;
                            ARouter.getInstance().build("/cnBatch/waybillNoDetail")
                                    .withString("waybillNo", item.waybillNo)
                                    .navigation();
                        }
                    });
                }
            }
        };
        rvResult.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Each scan or entry from the field calls getData with its text.
        etWaybillNo.setEditScanListener(this::getData);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_search;
    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) return;
        if (view.getId() == R.id.tvCancel) {
            // Cancel closes the whole host activity, not just this fragment.
            getActivity().finish();
        }
    }


    public void getData(String data) {
        // The scanned text is echoed into the field with the cursor placed at its end.
        etWaybillNo.setText(data);
        etWaybillNo.setSelection(data.length());
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", user.getCompanyCode());
        map.put("searchNo", data);
        // Only page 0 of PAGE_SIZE results is requested; nothing loads further pages.
        map.put("pageNo", 0);
        map.put("pageSize", ComRemoteRequest.PAGE_SIZE);
        Call call = LinkApiFactory.getApiService(PdaLinkApi.class).searchBatchRecord(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<PageListResult<BatchRecord>>() {
            @Override
            public void success(PageListResult<BatchRecord> result) {
                // Each reply replaces the previous results; a null reply empties the list instead
                // of keeping old matches.
                if (result != null) {
                    adapter.setNewData(result.content);
                } else {
                    adapter.setNewData(new ArrayList<BatchRecord>());
                }
            }
        });
    }
}
