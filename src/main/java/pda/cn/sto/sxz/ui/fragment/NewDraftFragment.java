/*
 * Lists the logged-in user's failed and not-uploaded scan records for one operation code in pages
 * of 20, read through ScanDataSdk with a status filter, and lets each row be opened or deleted.
 * init builds the adapter and runs the first query. A refresh, becoming visible, or a call to
 * changeUpdateUi sets page to 0 and reloads, while load more raises page first. queryPage queries
 * on an io thread, and both success and error go to fillDataInAdp on the main thread. The page
 * field decides which page is read and whether rows replace or extend the list.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.data.DraftsActivity;
import pda.cn.sto.sxz.ui.pdaview.StoLinearLayoutManager;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public class NewDraftFragment extends BaseDraftFrg {
    private User loginUser;
    private BaseQuickAdapter<QueryEntity, BaseViewHolder> adapter;
    /**
     * False until init has run the first query, so an earlier visibility change does not query.
     */
    private boolean isLoad;
    @BindView(R.id.rvDrafts)
    RecyclerView rvDrafts;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Zero-based page index shared by queryPage and fillDataInAdp.
     */
    private int page = 0;
    private String opCode;

    /**
     * The operation code is passed in the arguments bundle; init skips all setup without it.
     */
    public static NewDraftFragment newInstance(String opCode) {
        NewDraftFragment fragment = new NewDraftFragment();
        Bundle bundle = new Bundle();
        bundle.putString("opCode", opCode);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        loginUser = LoginUserManager.getInstance().getUser();
        Bundle arguments = getArguments();
        if (arguments != null) {
            isLoad = false;
            opCode = arguments.getString("opCode");
            rvDrafts.setLayoutManager(new StoLinearLayoutManager(getContext()));
            adapter = new BaseQuickAdapter<QueryEntity, BaseViewHolder>(R.layout.item_pda_drafts_child) {
                @Override
                protected void convert(BaseViewHolder helper, QueryEntity item) {
                    LinearLayout linearLayout = helper.getView(R.id.llUploadFailedReason);
                    // Codes 512 and 513 use the seal-number label, but both branches print
                    // item.waybillNo.
                    if (TextUtils.equals(opCode, "512") || TextUtils.equals(opCode, "513")) {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_seal_no) + ":" + item.waybillNo);
                    } else {
                        helper.setText(R.id.tvOrderNum, getString(R.string.pda_order_num) + ":" + item.waybillNo);
                    }
                    helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(item.opTime, "MM-dd HH:mm"));
                    helper.setText(R.id.tvName, "扫描员：" + item.userName);

                    String status = item.status;
                    // The marker shows only for code 710 with refId "1"; recycled rows need the
                    // explicit GONE.
                    if (TextUtils.equals(opCode, "710")){
                        if (TextUtils.equals(item.refId,"1")){
                            helper.getView(R.id.tvIsRefId).setVisibility(View.VISIBLE);
                        }else {
                            helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                        }
                    }else {
                        helper.getView(R.id.tvIsRefId).setVisibility(View.GONE);
                    }
                    // Status "3" shows the failure box with item.upFail, and "1" hides it; these
                    // are the two values the query filters on.
                    if ("3".equals(status)) {
                        linearLayout.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tvReason, item.upFail);
                        helper.setText(R.id.tvStatus, "上传失败");
                    } else if ("1".equals(status)) {
                        linearLayout.setVisibility(View.GONE);
                        helper.setText(R.id.tvStatus, "未上传");
                    }

                    helper.getView(R.id.ivDelete).setOnClickListener(v -> {
                        // The tap-time position is checked again in the dialog, since the list may
                        // change while the dialog is open.
                        int layoutPosition = helper.getLayoutPosition();
                        PdaDialogHelper.showCommonDialog(getContext(), "确定删除?", (content, dialog) -> {
                            if (layoutPosition < adapter.getData().size() && layoutPosition >= 0) {
                                // an empty result means the delete succeeded, otherwise it holds the error message
                                String msg = ScanDataSdk.deleteByUuid(item.uuid);
                                if (TextUtils.isEmpty(msg)) {
                                    adapter.remove(layoutPosition);
                                    EventBus.getDefault().post(new MessageEvent(1));
                                } else {
                                    // On a failed delete the row stays and the returned message is
                                    // shown.
                                    Helper.showSoundToast(msg, false);
                                }
                            }
                            dialog.dismiss();
                        });
                    });

                    // Routes to the scan detail screen with the record's opCode and uuid.
                    helper.getView(R.id.llDrafts).setOnClickListener(v -> ARouter.getInstance().build("/data/scan/detail")
                            .withString("opCode", item.opCode)
                            .withString("uuid", item.uuid)
                            .navigation());
                }
            };
            rvDrafts.setAdapter(adapter);
            // First load; isLoad turns true only afterwards.
            changeUpdateUi(DraftsActivity.QUERY_TYPE);
            isLoad = true;
        }
    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Raised before the query, so the first load more after page 0 asks for page 1.
                page++;
                queryPage(DraftsActivity.QUERY_TYPE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // changeUpdateUi also sets page to 0 and then reloads.
                page = 0;
                changeUpdateUi(DraftsActivity.QUERY_TYPE);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads from the first page each time the fragment becomes visible after init.
        if (isVisibleToUser && isLoad) {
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
    public void changeUpdateUi(int type) {
        // A refresh starts again from the first page; load more asks for the next page itself.
        page = 0;
        queryPage(type);
    }

    private void queryPage(int type) {
        // The query needs the user's code; without a user nothing is loaded and the list is left
        // as it is.
        if (loginUser == null) {
            return;
        }
        // Clears the list before a first-page query so stale rows are not shown while loading.
        if (adapter != null && page == 0) {
            adapter.setNewData(null);
        }

        // type 0 queries failed and not uploaded records, otherwise failed records only
        Observable.just(type == 0 ? "3,1" : "3")
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<String, List<QueryEntity>>() {
                    @Override
                    public List<QueryEntity> apply(String s) throws Exception {
                        // Passes the user's code, this fragment's opCode, the status filter, the
                        // current page and a page size of 20.
                        return ScanDataSdk.query(loginUser.getCode(), "", getOpCode(), s, page, 20L, "", "");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<List<QueryEntity>>() {
                    @Override
                    public void accept(List<QueryEntity> queryEntities) throws Exception {
                        fillDataInAdp(queryEntities);
                    }
                }, new Consumer<Throwable>() {
                    // An error is handled as an empty result. On page 0 it clears the list and
                    // ends the refresh; on later pages it only ends the load-more spinner.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        fillDataInAdp(null);
                    }
                });


    }


    /**
     * list may be null after an error; on page 0, setNewData receives it as it is.
     */
    private void fillDataInAdp(List<QueryEntity> list) {
        if (page == 0) {
            refreshLayout.finishRefresh();
            adapter.setNewData(list);
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.finishLoadMore();
            if (list != null) {
                // Fewer than 20 rows marks the last page; for example, 5 rows on page 3 stops
                // further load more, while a first-page load turns it back on.
                if (list.size() < 20) {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
                adapter.addData(list);
            }
        }
    }
}
