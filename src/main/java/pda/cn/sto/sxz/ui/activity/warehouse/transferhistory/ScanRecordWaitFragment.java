/*
 * Lists the current user's batches that are not yet uploaded, for one warehouse and one day. It
 * merges rows from the local batch table with rows fetched from the server through
 * getBatchScanRecordFail, and uploads them all on demand. init picks the first warehouse from the
 * arguments and today's range, then calls queryData; queryData loads the local rows and passes
 * their count to getList, which appends the server rows. The time and warehouse popups set up in
 * setListener change the shared filter fields and rerun queryData. A successful upload removes the
 * sent rows from the local table and empties the list, and when the host is a ScanRecordActivity
 * it receives each new total through updateCount.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.CNBatchDbEngine;
import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.TimeUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.pdaview.SelectionPopupView;

import retrofit2.Call;

public class ScanRecordWaitFragment extends StoFragment {

    TextView tvSelectTime;
    LinearLayout llSelectTime;
    TextView tvSelectWareHouse;
    LinearLayout llSelectWareHouse;
    RecyclerView rvList;
    SmartRefreshLayout smartRefreshLayout;
    SelectionPopupView popupTime;
    SelectionPopupView popupWareHouse;
    Button btnUpload;

    /**
     * Task list passed in through newInstance under the "list" key; it fills the warehouse popup
     * and supplies the default warehouse.
     */
    private ArrayList<BatchTask> batchTaskList;

    private BaseQuickAdapter<CNBatch, BaseViewHolder> adapter;
    /**
     * Warehouse filter used by both the local query and the server request; it stays null when no
     * tasks were passed.
     */
    private String warehouseCode;
    // 0: 今天，1：昨天，2：前天
    private int dateType = 0;
    /**
     * Bounds of the selected day, passed to the local query; they start as today's range from
     * TimeUtils.getToday and are replaced whenever a time is picked.
     */
    private long start;
    private long end;
    /**
     * Incremented by each getList call, so that only the reply to the newest request is applied.
     */
    private int queryVersion;


    /**
     * The list is stored in the fragment arguments so that init can read it back with
     * getArguments, also after the fragment is recreated.
     */
    public static ScanRecordWaitFragment newInstance(ArrayList<BatchTask> batchTaskList) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", batchTaskList);
        ScanRecordWaitFragment fragment = new ScanRecordWaitFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        btnUpload.setVisibility(View.VISIBLE);
        // Pull-to-refresh and load-more are turned off; the list reloads only when a filter
        // changes.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setEnableRefresh(false);
        batchTaskList = getArguments().getParcelableArrayList("list");
        popupTime.setTimeMode();
        popupWareHouse.setWareHouseData(batchTaskList);

        // With no tasks, the warehouse label stays unset and warehouseCode is null in both
        // queries.
        if (batchTaskList != null && !batchTaskList.isEmpty()) {
            BatchTask task = batchTaskList.get(0);
            warehouseCode = task.getWarehouseCode();
            tvSelectWareHouse.setText(task.getWarehouseName());
        }
        // The adapter must exist before queryData runs, because queryData calls setNewData on it.
        initRvRecord();
        long[] today = TimeUtils.getToday();
        start = today[0];
        end = today[1];
        queryData();
    }

    @Override
    public void setListener() {
        // The picked title sets dateType, which only the server request uses, while timeRange
        // bounds the local query; a title other than the three listed keeps the previous dateType.
        popupTime.setSelectTimeListener((timeRange, title) -> {
            tvSelectTime.setText(title);
            switch (title) {
                case "今天":
                    dateType = 0;
                    break;
                case "昨天":
                    dateType = 1;
                    break;
                case "前天":
                    dateType = 2;
                    break;
                default:
                    break;
            }
            start = timeRange[0];
            end = timeRange[1];
            queryData();
        });
        // Picking a warehouse switches the filter to its id and reloads both sources for the
        // current day.
        popupWareHouse.setSelectItemListener(bean -> {
            warehouseCode = bean.getId();
            tvSelectWareHouse.setText(bean.getTitle());
            queryData();
        });
    }

    public void onViewClicked(View view) {
        // Fast repeated taps are dropped, so a popup is not toggled twice.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.llSelectTime:
                // Only one popup shows at a time: opening one hides the other, and tapping the
                // same header again closes it.
                if (popupTime.getVisibility() == View.GONE) {
                    popupTime.setVisibility(View.VISIBLE);
                    popupWareHouse.setVisibility(View.GONE);
                } else {
                    popupTime.setVisibility(View.GONE);
                }
                break;
            case R.id.llSelectWareHouse:
                if (popupWareHouse.getVisibility() == View.GONE) {
                    popupTime.setVisibility(View.GONE);
                    popupWareHouse.setVisibility(View.VISIBLE);
                } else {
                    popupWareHouse.setVisibility(View.GONE);
                }
                break;
            case R.id.btnUpload:
                uploadData();
                break;
            default:
                break;
        }
    }

    private void initRvRecord() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<CNBatch, BaseViewHolder>(R.layout.item_scan_record) {
            @Override
            protected void convert(BaseViewHolder helper, final CNBatch item) {
                // Each row starts with its date header visible and hides it when the row above has
                // the same formatted date, so the header appears once per day. For example, with
                // rows at 10:00 and 09:30 on the same day, the second row's date matches the first
                // and its header is hidden.
                helper.setGone(R.id.tvTime, true);
                String stringBySplit = TimeUtils.getStringBySplit(item.getOpTime());
                helper.setText(R.id.tvTime, stringBySplit);
                int layoutPosition = helper.getLayoutPosition();
                if (layoutPosition > 0) {
                    CNBatch batch = adapter.getData().get(layoutPosition - 1);
                    if (TextUtils.equals(TimeUtils.getStringBySplit(batch.getOpTime()), stringBySplit)) {
                        helper.setGone(R.id.tvTime, false);
                    }
                }

                // Rows without a waybill number are batches: they show the batch number and the
                // package-count row. Waybill rows hide that row.
                if (TextUtils.isEmpty(item.getWaybillNo())) {
                    helper.setText(R.id.tvBatchNo, "批次号：" + item.getBatchNo());
                    helper.getView(R.id.llReason).setVisibility(View.VISIBLE);
                } else {
                    helper.setText(R.id.tvBatchNo, "单号：" + item.getWaybillNo());
                    helper.getView(R.id.llReason).setVisibility(View.GONE);
                }
                helper.setText(R.id.tvBatchTime, TimeUtils.getString2String(item.getOpTime(), "HH:mm"));

                helper.setText(R.id.tvWeight, item.getWeight());
                helper.setText(R.id.tvVolume, item.getVolume());
                helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_0077FF));
                helper.setTextColor(R.id.tvReason, ContextCompat.getColor(getContext(), R.color.color_333333));
                helper.setText(R.id.tvReasonTitle, "包裹数量");
                helper.setText(R.id.tvReason, String.valueOf(item.getPkgCount()));
                helper.setText(R.id.tvStatus, "未上传");

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //当快速点击的时候不执行
                        if (ViewClickUtils.isFastClick())
                            return;
                        // Waybill rows may have no batch number; tapping such a row then does
                        // nothing instead of opening an empty batch detail.
                        if (TextUtils.isEmpty(item.getBatchNo())) {
                            return;
                        }
                        ARouter.getInstance().build("/cnBatch/batchDetail")
                                .withString("BATCH_NO", item.getBatchNo())
                                .navigation();
                    }
                });
            }
        };
        rvList.setAdapter(adapter);
    }

    private void queryData() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        // Reads the local rows for the user, the warehouse and the selected range. The result
        // replaces whatever the adapter held, and its size is passed on so that getList can add it
        // to the server count.
        List<CNBatch> list = ScanDbManager.getInstance(
                SxzPdaApp.getAppInstance())
                .getDbEngine(CNBatchDbEngine.class)
                .commonQuery(user.getCode(), "0", warehouseCode, "", 0, 10000, start, end);

        adapter.setNewData(list);
        getList(list.size());
    }

    private void getList(final int size) {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", user.getCompanyCode());
        map.put("warehouseCode", warehouseCode);
        map.put("dateType", dateType);
        map.put("empCode", user.getCode());
        Call batchScanRecordFail = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchScanRecordFail(GsonUtils.toJson(map));
        final int version = ++queryVersion;
        FragmentActivity current = getActivity();
        // The count first shows the local rows alone and is raised when the server reply arrives.
        if (current instanceof ScanRecordActivity) {
            ((ScanRecordActivity) current).updateCount(0, size);
        }
        HttpManager.getInstance().execute(batchScanRecordFail, getRequestId(), new StoLinkResultCallBack<List<CNBatch>>() {
            @Override
            public void success(List<CNBatch> result) {
                // A reply to a superseded request is ignored, so switching filters quickly never
                // appends old server rows to the new list. For example, two quick picks make
                // versions 4 and 5; if reply 4 arrives after the second pick, queryVersion is 5
                // and the reply is dropped.
                if (result != null && version == queryVersion) {
                    if (!result.isEmpty()){
                        adapter.addData(result);
                    }
                    // Upload is enabled only when the local and server rows together are
                    // non-empty; this state is set only on a current, non-null reply.
                    btnUpload.setEnabled(ListUtils.isNotEmpty(adapter.getData()));
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ScanRecordActivity) {
                        ((ScanRecordActivity) activity).updateCount(0, result.size() + size);
                    }
                }
            }

            @Override
            public void onFinish() {
                // Stops any refresh or load-more animation, whether the request succeeded or not.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }

    private void uploadData() {
        // The whole displayed list is sent, local rows and server rows alike.
        List<CNBatch> data = adapter.getData();
        ComRemoteRequest.uploadBatch(getRequestId(), LoginUserManager.getInstance().getUser(), data, new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object result) {
                if (result != null) {
                    MyToastUtils.showSuccessToast("上传成功");
                    // Only the uploaded rows leave the local batch table; unsent batches of other
                    // days and warehouses stay. Server rows without a uuid have no local copy.
                    CNBatchDbEngine engine = ScanDbManager.getInstance(SxzPdaApp.getAppInstance()).getDbEngine(CNBatchDbEngine.class);
                    for (CNBatch batch : data) {
                        if (!TextUtils.isEmpty(batch.getUuid())) {
                            engine.deleteByKey(batch.getUuid());
                        }
                    }
                    // Clearing the adapter and setting the count to 0 match the deletion above.
                    adapter.setNewData(null);
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ScanRecordActivity) {
                        ((ScanRecordActivity) activity).updateCount(0, 0);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFailure(String respCode, String msg) {
                super.onFailure(respCode, msg);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_record;
    }
}
