/*
 * Runs an intercept-parcel search screen. A scanned or typed waybill number goes through
 * parseBill. When interceptWaybill reports it, the local intercept table marks it, the number goes
 * to the front of a persisted history list of at most ten entries, and matching local rows fill
 * the result list. Ticking rows changes selectSize, which the intercept button label shows.
 * Pressing intercept uploads the ticked numbers, and on success records and deletes those rows,
 * reloads the list and posts an event. When the search box is empty and history exists, the
 * history list shows instead of the results.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.InterceptBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

@Route(path = "/data/intercept/search")
public class SearchInterceptActivity extends BaseScanActivity {

    StoScanEditText etSearch;//扫描的编辑框 用来扫描
    TextView tvSearchTitle;//显示是历史记录还是搜索结果的Title
    RecyclerView rvHistory;//历史查询的结果
    RecyclerView rvSearch;//本地查询的结果
    /**
     * Row that clears the whole search history when clicked.
     */
    RelativeLayout rlHistoryClear;
    AppCompatButton btnIntercept;//上传需要拦截的数据 并标记为已拦截
    private ArrayList<String> historyList = null;//历史记录的缓存
    private static final int HISTORY_SIZE = 10;//最多记录10条
    private BaseQuickAdapter<String, BaseViewHolder> historyAdp = null;//先要显示历史查询记录
    private BaseQuickAdapter<InterceptExpress, BaseViewHolder> searchAdp;//拦截篮子详情Adp
    private List<String> expressList = new ArrayList<>(); //上传的自由运单的集合 非扫描
    /**
     * Changed by each checkbox toggle and recounted after every search; upLoadBtn clamps it to
     * 0..row count before showing it.
     */
    private int selectSize = 0; //拦截的件数

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        historyList = new ArrayList<>();
        // historyAdp is built on this same list object, so historyList must exist before
        // setHistoryRV and must never be reassigned, only changed in place.
        List<String> localHistory = SearchCacheUtils.getList("pda_intercept_history_data");
        if (localHistory != null && localHistory.size() > 0) {
            historyList.addAll(localHistory);
        }
        // The adapter is set up before isVisibleStatus so that its refresh reaches the restored
        // entries.
        setHistoryRV();
        isVisibleStatus();

    }

    @Override
    public void setListener() {
        // Confirming input in the scan box takes the same path as a hardware scan.
        etSearch.setEditScanListener(wayBillNo ->
                parseBill(wayBillNo, null, etSearch));
    }

    private void upLoadBtn() {
        // Keeps the label in range, e.g. a count of 5 with 3 rows shows "拦截完成(3)", and -1 shows 0.
        if (selectSize < 0) {
            selectSize = 0;
        }

        if (selectSize > searchAdp.getItemCount()) {
            selectSize = searchAdp.getItemCount();
        }

        btnIntercept.setText(MessageFormat.format("拦截完成({0})", selectSize));
    }

    public void onViewClicked(View view) {
        // A second guard on top of the binding's debouncing; clicks that come too quickly are
        // ignored here.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                // With the box now empty, isVisibleStatus restores the history title and shows the
                // history list if it has entries.
                etSearch.setText("");
                btnIntercept.setVisibility(View.GONE);
                isVisibleStatus();
                break;

            case R.id.btnIntercept:
                interceptFeedBack();
                break;
            case R.id.rl_history_clear:
                // Clears both the stored copy and the in-memory list; isVisibleStatus then hides
                // the history views and refreshes the adapter.
                SearchCacheUtils.reset("pda_intercept_history_data");
                historyList.clear();
                isVisibleStatus();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_search_intercept;
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseBill(wayBillNo, null, etSearch);
    }

    @Override
    public void next(ScanDataWrapper scanBillEntity) {
        //非拦截件 提示
        Helper.showSoundToast("单号" + scanBillEntity.waybillNo + "不是拦截件", false);
        // Clears checkingScan, as interceptWaybill does too, so both outcomes of a check leave it
        // false.
        checkingScan.set(false);
    }

    @Override
    public void bagNext(ScanDataWrapper wrapper) {
        // Bag scans get the same "not an intercept parcel" handling.
        next(wrapper);
    }

    @Override
    public void interceptWaybill(ScanDataWrapper scanBillEntity, OnlineCheckResponse oResp) {
        // The parcel is marked intercepted in the local table before its rows are searched, so the
        // results show the updated rows.
        InterceptExpressDbEngine commonDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        //标记数据库中已拦截件数
        commonDbEngine.setInterceptSuccess(scanBillEntity.waybillNo);
        checkingScan.set(false);
        doCacheLocal(scanBillEntity.waybillNo);
    }

    /**
     * 扫描成功后要保存本地
     *
     * @param waybillNo
     */
    private void doCacheLocal(String waybillNo) {
        // An empty number changes nothing and starts no search.
        if (TextUtils.isEmpty(waybillNo)) {
            return;
        }
        // Newest first and no duplicates. With 10 entries and a new X, index 9 (the oldest) is
        // removed and X is inserted at 0, so the size stays 10. A number already present is
        // neither moved nor saved again.
        if (historyList.size() < HISTORY_SIZE) {
            if (!historyList.contains(waybillNo)) {
                historyList.add(0, waybillNo);
                SearchCacheUtils.save(historyList, "pda_intercept_history_data");
            }
        } else if (!historyList.contains(waybillNo)) {
            historyList.remove(HISTORY_SIZE - 1);
            historyList.add(0, waybillNo);
            SearchCacheUtils.save(historyList, "pda_intercept_history_data");
        }
        // The search runs even when the number was already in the history.
        searchResult(waybillNo);
    }

    //根据单号展示本地结果
    private void searchResult(String waybillNo) {
        tvSearchTitle.setText(R.string.pda_search_result);
        // The adapter is built on the first search only, so the layout manager and decoration are
        // added once.
        if (searchAdp == null) {
            rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
            rvSearch.addItemDecoration(new RecyclerSpace(1));
            searchAdp = new
                    BaseQuickAdapter<InterceptExpress, BaseViewHolder>(R.layout.item_pda_intercept_search) {
                        @Override
                        protected void convert(BaseViewHolder helper, InterceptExpress item) {
                            PdaCheckBox cbSelect = helper.getView(R.id.cbSelect);
                            helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                            helper.setText(R.id.tvInput, "录入:" + item.getCreateOrgName());
                            String remark = item.getRemark();
                            remark = "备注:" + (TextUtils.isEmpty(remark) ? "无" : remark);
                            helper.setText(R.id.tvRemark, remark);
                            // Detaching the listener before setChecked stops a recycled row's
                            // restored state from firing and changing selectSize.
                            cbSelect.setOnCheckedChangeListener(null);
                            cbSelect.setChecked(item.isCheck());
                            // The tick is kept on the item itself, so it survives scrolling and a
                            // rebuilt list.
                            cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
                                item.setCheck(isChecked);
                                if (isChecked) {
                                    selectSize++;
                                } else {
                                    selectSize--;
                                }
                                upLoadBtn();
                            });
                            if (item == null) {
                                MyToastUtils.showWarnToast("暂无详情");
                                return;
                            } else {
                                // Tapping a row opens the detail route with the row passed as the
                                // "detail" parcelable.
                                helper.getView(R.id.llDetail).setOnClickListener(v -> {
                                    ARouter.getInstance().build("/data/intercept/detail").withParcelable("detail", item).navigation();
                                });
                            }
                        }
                    };
            rvSearch.setAdapter(searchAdp);
        }
        // Shows the results and the intercept button and hides the history views; the rows arrive
        // later through the query below.
        rvSearch.setVisibility(View.VISIBLE);
        btnIntercept.setVisibility(View.VISIBLE);
        rvHistory.setVisibility(View.GONE);
        rlHistoryClear.setVisibility(View.GONE);
        // just() gets the engine on the calling thread. The search itself runs in map on the io
        // thread, and the rows are shown after observeOn, on the main thread. bindToLifecycle
        // drops the result once the activity is gone. Errors are swallowed, and the list keeps
        // its old rows.
        Observable.just(DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class))
                .map(interceptExpressesDb -> {
                    List<InterceptExpress> found = interceptExpressesDb.search(waybillNo);
                    return found != null ? found : new ArrayList<InterceptExpress>();
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(searchList -> {
                    // The sound plays on every finished search, even one with no rows.
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    searchAdp.setNewData(searchList);
                    // Rows keep their tick across searches, so the count is taken from the new rows.
                    selectSize = 0;
                    // For example, 3 rows with one already ticked gives selectSize 1 and
                    // "拦截完成(1)".
                    for (InterceptExpress row : searchList) {
                        if (row.isCheck()) {
                            selectSize++;
                        }
                    }
                    upLoadBtn();
                }, throwable -> {

                });
    }

    /**
     * 决定是否要显示历史搜索
     */
    private void isVisibleStatus() {
        // The title changes to history only when the box is empty; otherwise the current title
        // stays.
        String search = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(search)) {
            tvSearchTitle.setText(R.string.pda_search_history);
        }
        // When history is empty, the result list and button keep their current visibility.
        if (null != historyList && historyList.size() > 0) {
            rvHistory.setVisibility(View.VISIBLE);
            rlHistoryClear.setVisibility(View.VISIBLE);
            btnIntercept.setVisibility(View.GONE);
            rvSearch.setVisibility(View.GONE);
        } else {
            rvHistory.setVisibility(View.GONE);
            rlHistoryClear.setVisibility(View.GONE);
        }
        if (historyAdp != null) {
            //刷新记录
            historyAdp.notifyDataSetChanged();
        }
    }

    //展示查询记录
    private void setHistoryRV() {
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.addItemDecoration(new RecyclerSpace(1));
        // The adapter wraps historyList directly, so list changes appear after
        // notifyDataSetChanged.
        historyAdp = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_history_search, historyList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                AppCompatButton tv_content = (AppCompatButton) helper.getView(R.id.tv_content);
                tv_content.setText(item);
                //删除搜索记录
                helper.getView(R.id.tv_del).setOnClickListener(v -> {
                    // Deletes by the row's current position; the change is kept only in memory
                    // until onDestroy saves the list.
                    historyList.remove(helper.getLayoutPosition());
                    isVisibleStatus();
                    notifyDataSetChanged();
                });
                tv_content.setOnClickListener(v -> {
                    etSearch.setText("");
                    etSearch.setText(item);
                    // Moves the cursor to the end, then shows local rows directly without
                    // parseBill, so there is no intercept check and no history change.
                    etSearch.setSelection(item.length());
                    searchResult(item);
                });

            }
        };
        rvHistory.setAdapter(historyAdp);
    }

    @Override
    protected void onDestroy() {
        // Saving here keeps deletions of single history rows, which are not saved when they
        // happen.
        SearchCacheUtils.save(historyList, "pda_intercept_history_data");
        super.onDestroy();
    }

    /**
     * 拦截件上传
     */
    private void interceptFeedBack() {
        // Nothing is collected or sent without a network connection.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        // expressList is reused by each press, so it is emptied first.
        expressList.clear();
        List<InterceptExpress> data = searchAdp.getData();
        if (data.isEmpty()) {
            return;
        }
        for (InterceptExpress item : data) {
            if (item.isCheck()) {
                expressList.add(item.getWaybillNo());
            }
        }

        // Rows exist but none is ticked.
        if (expressList.isEmpty()) {
            Helper.showSoundToast("请选择需要提交的拦截件", false);
            return;
        }

        //上传拦截反馈数据
        InterceptBean interceptBean = new InterceptBean();
        interceptBean.setEmpCode(loginUser.getCode());
        // Uses the stored network number, or "000000" when none is stored.
        interceptBean.setOrgCode(SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum", "000000"));
        interceptBean.setWaybillNo(expressList);
        // The same code that getOpCode returns.
        interceptBean.setScanCode("1410");
        interceptBean.setPushSource("BQ");
        interceptBean.setInterceptStatus("1");
        InterceptExpressDbEngine commonDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        ComRemoteRequest.interceptFeedBack(getRequestId(), GsonUtils.toJson(interceptBean), new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object o) {
                MyToastUtils.showSuccessToast("拦截件提交成功");
                // data is the adapter list taken before the request; only rows still ticked when
                // the response arrives are recorded and deleted.
                for (InterceptExpress item : data) {
                    if (item.isCheck()) {
                        ScanDataInsertHelper.getInterceptRecord(System.currentTimeMillis(), item.getWaybillNo(), item.getRemark());
                        //删除本地已经提交的记录 按照运单号删除
                        commonDbEngine.deleteByWaybillNo(item.getWaybillNo());
                    }
                }
                // Reloads the rows for the current box text so the deleted ones disappear. The
                // reload is asynchronous, so the zero set next shows first and the reload's
                // recount replaces it.
                searchResult(etSearch.getText().toString().trim());
                selectSize = 0;
                // Posts a MessageEvent with code 2 for any subscribers.
                EventBus.getDefault().post(new MessageEvent<>(2));
                upLoadBtn();
            }
        });
    }

    @Override
    public String getOpCode() {
        return "1410"; // the intercept feedback scan code: the intercept check skips scans without an op code
    }

    @Override
    public String getRouterUrl() {
        return "/data/intercept/search";
    }
}
