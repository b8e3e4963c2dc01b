/*
 * Shows one batch: a header of labelled fields and a list of its waybills with row number, waybill
 * number and status. init reads the batch number from the intent, builds the empty list adapter,
 * then requests the batch detail. The success callback fills the adapter and the header together.
 * Tapping a waybill row routes to its own detail screen, with repeated quick taps filtered out.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchDetailBean;
import pda.cn.sto.sxz.bean.WaybillNoDetailBean;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

import retrofit2.Call;

@Route(path = "/cnBatch/batchDetail")
public class BatchDetailActivity extends BasePdaActivity {
    /**
     * Intent extra key for the batch number read in init.
     */
    public static final String BATCH_NO = "BATCH_NO";//批次号
    private BaseQuickAdapter<WaybillNoDetailBean, BaseViewHolder> adapter;
    /**
     * Null or empty when the extra is missing, in which case getDetail sends no request.
     */
    private String batchNo;

    /**
     * Header rows and the waybill list are bound by BatchDetailActivity_ViewBinding; each header
     * row only has its content text set here.
     */
    @BindView(R.id.llBatchNo)
        HCommonLinearLayout llBatchNo;
        @BindView(R.id.llBagCount)
        HCommonLinearLayout llBagCount;
        @BindView(R.id.llEmpName)
        HCommonLinearLayout llEmpName;
        @BindView(R.id.llWeight)
        HCommonLinearLayout llWeight;
        @BindView(R.id.llVolume)
        HCommonLinearLayout llVolume;
        @BindView(R.id.llCheckOutTime)
        HCommonLinearLayout llCheckOutTime;
        @BindView(R.id.llScanTime)
        HCommonLinearLayout llScanTime;
        @BindView(R.id.llUploadTime)
        HCommonLinearLayout llUploadTime;
        @BindView(R.id.llUploadResult)
        HCommonLinearLayout llUploadResult;

        @BindView(R.id.rvWaybillNo)
        RecyclerView rvWaybillNo;


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_batch_detail));
        batchNo = getIntent().getStringExtra(BATCH_NO);
        // The adapter must exist before getDetail, since the success callback writes into it.
        initRv();
        getDetail();
    }

    private void initRv() {
        rvWaybillNo.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built without data; rows appear only once the success callback hands it the bills.
        adapter = new BaseQuickAdapter<WaybillNoDetailBean, BaseViewHolder>(R.layout.item_batch_detail_waybill_no) {
            @Override
            protected void convert(BaseViewHolder helper, WaybillNoDetailBean item) {
                int layoutPosition = helper.getLayoutPosition();
                String waybillNo = item.getWaybillNo();
                // The list has no header, so layout position 0 shows as "1", 1 as "2", and so on.
                helper.setText(R.id.tvId, String.valueOf(layoutPosition + 1));
                helper.setText(R.id.tvWaybillNo, waybillNo);
                helper.setText(R.id.tvStatus, item.getStatus());
                // Captures this row's waybill number, so each row routes with its own value.
                helper.itemView.setOnClickListener(v -> {
                    //防止快速点击
                    if (ViewClickUtils.isFastClick())
                        return;
                    ARouter.getInstance()
                            .build("/cnBatch/waybillNoDetail")
                            .withString("waybillNo", waybillNo)
                            .navigation();
                });
            }
        };
        rvWaybillNo.setAdapter(adapter);
    }

    private void getDetail() {
        // With no batch number the screen keeps its empty rows and no network call is made.
        if (TextUtils.isEmpty(batchNo)) {return;}
        Map<String, String> params = new HashMap<>();
        params.put("batchNo", batchNo);
        // The request body is a JSON object with a single "batchNo" field.
        String json = GsonUtils.toJson(params);
        Call batchDetail = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchDetail(json);
        HttpManager.getInstance().execute(batchDetail, getRequestId(), new StoLinkResultCallBack<BatchDetailBean>() {
            @Override
            public void success(BatchDetailBean result) {
                // A null result leaves the header and list as they were.
                if (result != null) {
                    adapter.setNewData(result.getBills());
                    llBatchNo.setContentText(result.getBatchNo());
                    llBagCount.setContentText(result.getPkgCount());
                    llEmpName.setContentText(result.getEmpName());
                    llWeight.setContentText(result.getWeight());
                    llVolume.setContentText(result.getVolume());
                    // Field mapping is not one-to-one by name: the outbound time fills the
                    // checkout row, the update time fills the upload time row, and the status
                    // fills the upload result row.
                    llCheckOutTime.setContentText(result.getOutboundTime());
                    llScanTime.setContentText(result.getScanTime());
                    llUploadTime.setContentText(result.getUpdateTime());
                    llUploadResult.setContentText(result.getStatus());
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_batch_detail;
    }
}
