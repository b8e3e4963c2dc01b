/*
 * Lists the logged-in user's draft scan records for one operation code, read in pages of 20 from
 * the scan-data engine picked for that code, and lets each row be opened or deleted. init builds
 * the adapter and runs the first query. A refresh, the page becoming visible again, or a call to
 * changeUpdateUi sets page back to 0 and reloads, while load more raises page first. queryPage
 * runs the engine query on an io thread and hands the rows to fillDataInAdp on the main thread.
 * The shared page field picks which page is asked for and also whether the rows replace the list
 * or are appended to it.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.utils.GsonUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.ui.activity.data.DraftsActivity;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public class DraftFragment extends BaseDraftFrg {
    /**
     * Set in init; queryPage does nothing while it is null.
     */
    private User loginUser;
    private BaseQuickAdapter<Map<String,String>, BaseViewHolder> adapter;
    private BaseScanDbEngine iScanDataEngine;
    /**
     * Stays false until init has run the first query, so a visibility change that arrives before
     * init does not start a query.
     */
    private boolean isLoad;
    @BindView(R.id.rvDrafts)
    RecyclerView rvDrafts;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index, shared by queryPage (which page to read) and fillDataInAdp (replace
     * or append).
     */
    private int page=0;
    private String opCode;

    /**
     * The operation code travels in the arguments bundle; init reads it back and skips all setup
     * when the bundle is absent.
     */
    public static DraftFragment newInstance(String opCode) {
        DraftFragment fragment = new DraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opCode", opCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        loginUser = LoginUserManager.getInstance().getUser();
        Bundle arguments = getArguments();
        // Without arguments the engine and adapter stay null and isLoad stays false, so queryPage
        // returns early and no list is shown.
        if (arguments != null) {
            isLoad = false;
            opCode = arguments.getString("opCode");
            rvDrafts.setLayoutManager(new StoLinearLayoutManager(getContext()));
            iScanDataEngine = (BaseScanDbEngine) UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), opCode);
            adapter = new BaseQuickAdapter<Map<String,String>, BaseViewHolder>(R.layout.item_pda_drafts_child){

                @Override
                protected void convert(BaseViewHolder helper, Map<String,String> item) {
                    LinearLayout linearLayout = helper.getView(R.id.llUploadFailedReason);

                    // Codes 512 and 513 label the row with the lead sealing number; every other
                    // code shows the waybill number.
                    if (TextUtils.equals(opCode, "512") || TextUtils.equals(opCode, "513")) {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_seal_no) + ":" + item.get("leadSealingNo"));
                    } else {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_order_num) + ":" + item.get("waybillNo"));
                    }
                    helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(item.get("opTime"), "MM-dd HH:mm"));
                    helper.setText(R.id.tvName,"扫描员："+item.get("userName"));

                    String status = item.get("sendStatus");

                    // The marker is shown only for code 710 with refId equal to "1"; rows are
                    // recycled, so the other branches hide it explicitly.
                    if (TextUtils.equals(opCode, "710") && item.containsKey("refId")){
                        if (TextUtils.equals(item.get("refId"),"1")){
                            helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
                        }else {
                            helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                        }
                    }else {
                        helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                    }
                    // Status "2" shows the failure box with its reason, and status "0" hides it.
                    // Any other status leaves the row's previous state in place.
                    if ("2".equals(status)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvReason, item.get("errorDescription"));
                        helper.setText(R.id.tvStatus, "上传失败");
                    } else if ("0".equals(status)) {
                        linearLayout.setVisibility(View.GONE);
                        helper.setText(R.id.tvStatus, "未上传");
                    }

                    helper.getView(R.id.ivDelete).setOnClickListener(v -> {
                        // The position is taken when the icon is tapped and checked again inside
                        // the dialog, because the list may shrink while the dialog is open.
                        int layoutPosition = helper.getLayoutPosition();
                        PdaDialogHelper.showCommonDialog(getContext(),"确定删除?",(content, dialog) -> {
                            if (layoutPosition < adapter.getData().size() && layoutPosition >= 0) {
                                // Only when the inherited check returns true is the record deleted
                                // by uuid, removed from the list, and a MessageEvent(1) posted so
                                // other listeners can update.
                                if (checkWayBillNoISUpload(iScanDataEngine,item.get("uuid"))) {
                                    iScanDataEngine.deleteByKey(item.get("uuid"));
                                    adapter.remove(layoutPosition);
                                    EventBus.getDefault().post(new MessageEvent(1));
                                }
                            }
                            dialog.dismiss();
                        });
                    });

                    // Opening a row routes to the scan detail screen with the record's own opCode
                    // and uuid.
                    helper.getView(R.id.llDrafts).setOnClickListener(v -> ARouter.getInstance().build("/data/scan/detail")
                            .withString("opCode", item.get("opCode"))
                            .withString("uuid", item.get("uuid"))
                            .navigation());
                }
            };
            rvDrafts.setAdapter(adapter);
            // First load; isLoad is set only after it, so visibility changes can reload from then
            // on.
            changeUpdateUi(DraftsActivity.QUERY_TYPE);
            isLoad = true;
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // page is raised before querying, so after the first page (0) the next load asks
                // for page 1.
                page++;
                queryPage(DraftsActivity.QUERY_TYPE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // changeUpdateUi also sets page to 0; both steps lead to the first page being
                // reloaded.
                page=0;
                changeUpdateUi(DraftsActivity.QUERY_TYPE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from the first page every time the fragment becomes visible after init.
        if (isVisibleToUser && isLoad){
            changeUpdateUi(DraftsActivity.QUERY_TYPE);
        }
    }

    public String getOpCode() {
        return opCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pda_drafts;
    }

    @Override
    public void changeUpdateUi(int type){
        // A refresh starts again from the first page; load more asks for the next page itself.
        page = 0;
        queryPage(type);
    }

    private void queryPage(int type){
        if (iScanDataEngine == null || loginUser == null) {
            return;
        }
        // Clears the list before a first-page query, so old rows are not shown while the new ones
        // load.
        if (adapter != null && page == 0){
            adapter.setNewData(null);
        }
        // The query runs on an io thread and the result comes back on the main thread.
        // bindToLifecycle ties the stream to the fragment's lifecycle.
        Observable.just(type).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(queryType -> {
                    // type 0: not uploaded and failed records, otherwise failed records only
                    if (queryType == 0){
                        // page is read when the map runs, with a page size of 20.
                        return iScanDataEngine.queryNoAndError(loginUser.getCode(), page, 20);
                    }
                    return iScanDataEngine.queryByStatus(loginUser.getCode(), page, 20,"2");
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(list -> fillDataInAdp(list));
    }


    private void fillDataInAdp(List list){
        // Round-trips the engine's records through JSON into string maps, so convert can read
        // every field by name whatever record class the engine returns.
        List<Map<String,String>> dataList = GsonUtils.getGson().fromJson(GsonUtils.toJson(list), new TypeToken<List<Map<String,String>>>() {
        }.getType());
        if (page == 0){
            refreshLayout.finishRefresh();
            adapter.setNewData(dataList);
            refreshLayout.setNoMoreData(false);
        }else {
            refreshLayout.finishLoadMore();
            // A page with fewer than 20 rows is the last one; for example, 7 rows on page 2 turns
            // off further load more. A first-page load turns load more back on.
            if (list.size() < 20){
                refreshLayout.finishLoadMoreWithNoMoreData();
            }
            adapter.addData(dataList);
        }
    }
}
