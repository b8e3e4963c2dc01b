/*
 * Shows a paged list of batch handover records for one status (`type`), filtered by a warehouse
 * and by a day offset of today, yesterday or the day before. `newInstance` stores `type`, `index`
 * and the warehouse list as arguments, and `init` reads them and preselects the first warehouse.
 * The first fetch runs when the fragment becomes visible. After that, pull-to-refresh, load-more
 * and both selection popups change `page`, `dateType` or `warehouseCode` and then call `getList`.
 * `getList` posts the filters as JSON, either replaces or appends the adapter data, and reports
 * the total count to the host `ScanRecordActivity` under `index`.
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
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.StoFragment;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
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
import pda.cn.sto.sxz.bean.BatchRecordBean;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.bean.PageListResult;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.pdaview.SelectionPopupView;

import retrofit2.Call;

public class ScanRecordFragment extends StoFragment {
    Button btnUpload;
    LinearLayout llSelectTime;
    TextView tvSelectTime;
    LinearLayout llSelectWareHouse;
    TextView tvSelectWareHouse;
    /**
     * Only one of the two popups is open at a time: `onViewClicked` hides the other one whenever
     * it opens one.
     */
    SelectionPopupView popupWareHouse;
    SmartRefreshLayout smartRefreshLayout;
    RecyclerView rvList;
    SelectionPopupView popupTime;
    /**
     * Sent as the request's "status". It also picks the row style: 3 shows failures with a reason,
     * 1 shows successes with a package count, and any other value shows pending rows with
     * transferred and untransferred counts. Only 0 shows the handover button.
     */
    private int type;
    /**
     * Slot number passed back to `ScanRecordActivity.updateCount`, so the host knows which count
     * to update.
     */
    private int index;
    private BaseQuickAdapter<BatchRecordBean, BaseViewHolder> adapter;
    /**
     * Zero-based page number. Load-more increments it, refresh and filter changes reset it to 0,
     * and a failed request steps it back.
     */
    private int page = 0;
    /**
     * 0:今天
     * 1:昨天
     * 2:前天
     */
    private int dateType = 0;
    private ArrayList<BatchTask> batchTaskList;
    private BatchTask batchTask;
    /**
     * Sent as the warehouse filter. It stays null when the argument list is empty.
     */
    private String warehouseCode;

    /**
     * Puts the values under the keys "type", "index" and "list", which `init` reads back. `init`
     * depends on these arguments being present.
     */
    public static ScanRecordFragment newInstance(int index, int type, ArrayList<BatchTask> batchTaskList) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("index", index);
        bundle.putParcelableArrayList("list", batchTaskList);
        ScanRecordFragment fragment = new ScanRecordFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_scan_record;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        type = getArguments().getInt("type");
        index = getArguments().getInt("index");
        batchTaskList = getArguments().getParcelableArrayList("list");

        // Only type 0 forces the button visible. For other types its visibility is whatever the
        // layout gives it.
        if (type == 0) {
            btnUpload.setVisibility(View.VISIBLE);
            btnUpload.setText("交接扫描");
        }

        popupTime.setTimeMode();
        popupWareHouse.setWareHouseData(batchTaskList);
        // Selects the first warehouse by default. With an empty or null list, no warehouse label
        // is set and requests go out with a null warehouseCode.
        if (ListUtils.isNotEmpty(batchTaskList)) {
            batchTask = batchTaskList.get(0);
            warehouseCode = batchTask.getWarehouseCode();
            tvSelectWareHouse.setText(batchTask.getWarehouseName());
        }

        initRvRecord();
    }

    @Override
    public void visibleInitData() {
        super.visibleInitData();

        // Loading is deferred until the fragment is shown rather than done in `init`, so hidden
        // tabs make no request.
        getList();
    }

    @Override
    public void setListener() {
        smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request. The failure callbacks undo this, so a
                // failed load-more retries the same page next time.
                page++;
                getList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getList();
            }
        });

        popupTime.setSelectTimeListener(new SelectionPopupView.SelectTimeListener() {
            @Override
            public void getTime(long[] timeRange, String title) {
                tvSelectTime.setText(title);
                // The popup's title decides `dateType`, and `timeRange` is ignored. Any other
                // title leaves the previous `dateType` in place while still updating the label.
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
                // A filter change always restarts at page 0, so the result replaces the list
                // instead of being appended to it.
                page = 0;
                getList();
            }
        });

        popupWareHouse.setSelectItemListener(new SelectionPopupView.SelectItemListener() {
            @Override
            public void getWareHouse(SelectionPopupView.SelectionBean bean) {
                // For type 0, the matching `BatchTask` is looked up by code. If none matches, the
                // previous selection is kept, but `warehouseCode` still takes the new id.
                if (type == 0) {
                    for (BatchTask batchTask : batchTaskList) {
                        if (TextUtils.equals(batchTask.getWarehouseCode(), bean.getId())) {
                            ScanRecordFragment.this.batchTask = batchTask;
                            break;
                        }
                    }
                }
                warehouseCode = bean.getId();
                tvSelectWareHouse.setText(bean.getTitle());

                page = 0;
                getList();
            }
        });
    }

    /**
     * The fast-click guard drops repeated taps. Each selector row toggles its own popup and closes
     * the other.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnUpload:
                if (type == 0) {
                    if (ListUtils.isEmpty(batchTaskList)) {
                        MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                        return;
                    }
                    // Opens the handover scan screen with the whole warehouse list and position 0,
                    // whichever warehouse is selected in the filter.
                    ARouter.getInstance()
                            .build("/warehouse/TransferScan")
                            .withParcelableArrayList("warehouse", batchTaskList)
                            .withInt("position", 0)
                            .navigation();
                }

                break;
            case R.id.llSelectTime: //选择日期
                if (popupTime.getVisibility() == View.GONE) {
                    popupTime.setVisibility(View.VISIBLE);
                    popupWareHouse.setVisibility(View.GONE);
                } else {
                    popupTime.setVisibility(View.GONE);
                }
                break;
            case R.id.llSelectWareHouse: //选择网点
                if (popupWareHouse.getVisibility() == View.GONE) {
                    popupTime.setVisibility(View.GONE);
                    popupWareHouse.setVisibility(View.VISIBLE);
                } else {
                    popupWareHouse.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void initRvRecord() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<BatchRecordBean, BaseViewHolder>(R.layout.item_scan_record) {
            @Override
            protected void convert(BaseViewHolder helper, final BatchRecordBean item) {
                //时间
                helper.setGone(R.id.tvTime, true);
                // The date header is made visible first because holders are reused. It is hidden
                // below when the row above falls on the same date: with three rows on one date,
                // only the first shows it.
                String time = TimeUtils.getStringBySplit(item.getOutboundTime());
                helper.setText(R.id.tvTime, time);
                // This is compared with the previous item in the adapter data, so the header only
                // groups rows that are adjacent.
                int index = helper.getLayoutPosition();
                if (index > 0) {
                    BatchRecordBean data = adapter.getData().get(index - 1);
                    String dataPraStr = TimeUtils.getStringBySplit(data.getOutboundTime());
                    if (TextUtils.equals(dataPraStr, time)) {
                        helper.setGone(R.id.tvTime, false);
                    }
                }

                helper.setText(R.id.tvBatchNo, "批次号：" + item.getBatchNo());//批次号
                helper.setText(R.id.tvBatchTime, TimeUtils.getString2String(item.outboundTime, "HH:mm"));

                helper.setText(R.id.tvWeight, item.getWeight());//重量
                helper.setText(R.id.tvVolume, item.getVolume());//体积

                // Failed rows get red status and reason text and show the failure reason.
                if (type == 3) {
                    helper.setText(R.id.tvReasonTitle, "失败原因");//失败原因
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_F22435));
                    helper.setTextColor(R.id.tvReason, ContextCompat.getColor(getContext(), R.color.color_F22435));
                    helper.setText(R.id.tvReason, item.getFailedReason());//失败原因

                    // A checkStatus of "2" labels the row for sampling, and tapping the status
                    // opens the handover scan screen. This uses the same empty-list check and
                    // arguments as the upload button.
                    if (TextUtils.equals(item.checkStatus, "2")) {
                        helper.setText(R.id.tvStatus, "抽检");
                        helper.getView(R.id.tvStatus).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (ViewClickUtils.isFastClick()) {
                                    return;
                                }

                                BatchTask batchTask = new BatchTask();
                                batchTask.setWarehouseCode(item.warehouseCode);
                                batchTask.setWarehouseName(item.warehouseName);
                                if (ListUtils.isEmpty(batchTaskList)) {
                                    MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                                    return;
                                }
                                ARouter.getInstance()
                                        .build("/warehouse/TransferScan")
                                        .withParcelableArrayList("warehouse", batchTaskList)
                                        .withInt("position", 0)
                                        .navigation();
                            }
                        });
                    } else {
                        helper.setText(R.id.tvStatus, "交接失败");
                        // The listener is cleared because holders are reused. Otherwise a row that
                        // was once a sampling row would keep its click action.
                        helper.getView(R.id.tvStatus).setOnClickListener(null);
                        helper.getView(R.id.tvStatus).setClickable(false);
                    }
                } else if (type == 1) {
                    // The colours are set back to the normal ones because a reused holder may
                    // still carry the red failure colours.
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_0077FF));
                    helper.setTextColor(R.id.tvReason, ContextCompat.getColor(getContext(), R.color.color_333333));
                    helper.setText(R.id.tvReasonTitle, "包裹数量");
                    helper.setText(R.id.tvReason, item.getPkgCount());//包裹数量
                    helper.setText(R.id.tvStatus, "交接成功");
                } else {
                    helper.setTextColor(R.id.tvStatus, ContextCompat.getColor(getContext(), R.color.color_0077FF));
                    helper.setTextColor(R.id.tvReason, ContextCompat.getColor(getContext(), R.color.color_333333));
                    helper.setText(R.id.tvReasonTitle, "已交接/未交接");
                    // Both counts must be non-empty; the difference is `parseInt(pkgCount) -
                    // parseInt(transferredCount)`. For example, 10 packages with 7 transferred
                    // shows "7/3". A non-numeric value would make `parseInt` throw.
                    if (!TextUtils.isEmpty(item.getPkgCount()) && !TextUtils.isEmpty(item.getTransferredCount())) {
                        int notTransferredCount = Integer.parseInt(item.getPkgCount()) - Integer.parseInt(item.getTransferredCount());
                        helper.setText(R.id.tvReason, item.getTransferredCount() + "/" + notTransferredCount);//已交接包裹数量/未交接包裹数量
                    }
                    helper.setText(R.id.tvStatus, "未交接");
                }

                // Tapping anywhere on the row opens the batch detail screen for that batch number,
                // whatever the type.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewClickUtils.isFastClick()) {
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

    /**
     * Builds the filter map from the logged-in user's company code and the current fields. Without
     * a user it returns before any request is made.
     */
    private void getList() {
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) return;
        Map<String, Object> map = new HashMap<>();
        map.put("orgCode", user.getCompanyCode());
        map.put("warehouseCode", warehouseCode);
        map.put("status", type);
        map.put("dateType", dateType); //时间段 0:今天 1:昨天 2:前天
        map.put("pageNo", page);
        map.put("pageSize", ComRemoteRequest.PAGE_SIZE);

        // The service receives the whole filter map as one JSON string.
        Call warehouseList = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchScanRecord(GsonUtils.toJson
                (map));
        HttpManager.getInstance().execute(warehouseList, getRequestId(), new StoLinkResultCallBack<PageListResult
                <BatchRecordBean>>() {
            @Override
            public void success(PageListResult<BatchRecordBean> result) {
                if (result != null) {
                    List<BatchRecordBean> content = result.content;
                    // `result.number` is the page that came back and `totalPages` is the page
                    // count. More data exists while number < totalPages − 1. With totalPages 3,
                    // page 1 allows more and page 2 ends paging. A totalPages of 0 never marks the
                    // end.
                    if (page == 0) {
                        adapter.setNewData(content);
                        if (result.totalPages == 0 || result.number < result.totalPages - 1) {
                            smartRefreshLayout.setNoMoreData(false);
                        } else {
                            smartRefreshLayout.setNoMoreData(true);
                        }
                    } else {
                        // Later pages are appended. A null content list adds nothing but still
                        // goes through the last-page check.
                        if (content != null) {
                            adapter.addData(content);
                        }
                        // last page reached
                        if (result.totalPages != 0 && result.number >= result.totalPages - 1) {
                            smartRefreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                    // The handover button is enabled only while the list shows at least one
                    // record.
                    btnUpload.setEnabled(ListUtils.isNotEmpty(adapter.getData()));
                    // The total element count is reported only when the host is a
                    // `ScanRecordActivity`.
                    FragmentActivity activity = getActivity();
                    if (activity instanceof ScanRecordActivity) {
                        ((ScanRecordActivity) activity).updateCount(index, result.totalElements);
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                super.onFailure(errorCode, msg);
                // The page is stepped back only when it is above 0, so a failed first-page load
                // leaves `page` at 0.
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // This overload covers string error codes and reverts the page the same way.
                super.onFailure(code, msg);
                if (page > 0) {
                    page--;
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped whatever the outcome, since the same callback serves
                // refresh and load-more.
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }
        });
    }
}
