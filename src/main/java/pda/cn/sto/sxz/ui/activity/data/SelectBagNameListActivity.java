/*
 * Shows a paged list of bags for the first section code passed in the intent. The first load
 * starts at once. A pull to refresh reloads page 1, and loading more fetches the next page and
 * appends it. Tapping a bag returns it to the caller as the result and closes the screen.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.ElectronicEntity;
import pda.cn.sto.sxz.bean.ElectronicEntityResult;
import pda.cn.sto.sxz.engine.electronicBag.ElectronicReq;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * @Notes: 选择集包列表
 */
@Route(path = "/data/bagnamelist")
public class SelectBagNameListActivity extends BasePdaActivity {
    RecyclerView rcv;
    SmartRefreshLayout refreshLayout;

    /**
     * A 1-based page number; refresh resets it to 1, and load more raises it before the request.
     */
    private int pageNum = 1;
    /**
     * Taken from the launching intent; null when that extra is missing.
     */
    String firstSectionCode = "";
    private BaseQuickAdapter<ElectronicEntity, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_choose_bagname));
        firstSectionCode = getIntent().getStringExtra("pda_firstsectioncode");
        initRefreshLayout();
        initRecyclerView();
        // Starts the first page load through the onRefresh listener, so initRefreshLayout has to
        // run before this.
        refreshLayout.autoRefresh();
    }

    private void initRecyclerView() {
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<ElectronicEntity, BaseViewHolder>(R.layout.item_pda_electronic) {
            @Override
            protected void convert(BaseViewHolder helper, ElectronicEntity item) {
                helper.setText(R.id.tvBagName, item.getPackageName() + " - " + item.getDestinationName());
                helper.getView(R.id.ll).setOnClickListener(v -> {
                    //选择完成回调到上一界面
                    Intent intent = new Intent();
                    // The chosen bag goes back under "pda_select_bagname" with RESULT_OK.
                    intent.putExtra("pda_select_bagname", item);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        };
        rcv.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is raised before the request and is not lowered when the request brings
                // nothing back.
                pageNum++;
                getBagList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getBagList();
            }
        });
    }

    @Override
    public void setListener() {

    }

    /**
     * Requests page pageNum and, in the success callback, either replaces the list (page 1) or
     * appends to it, setting the refresh layout's no-more-data state.
     */
    public void getBagList() {
        // A new dialog is made on every call but shown only for page 1; success dismisses it
        // either way.
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        if (pageNum == 1) {
            dialog.show();
        }
        ElectronicReq.getElectronicBagList(getRequestId(), firstSectionCode, pageNum,
                new StoLinkResultCallBack<ElectronicEntityResult>() {
                    @Override
                    public void success(ElectronicEntityResult list) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        if (list != null) {
                            // A null inner list counts as an empty page.
                            List<ElectronicEntity> data = list.getList() == null ? new ArrayList<>() : list.getList();
                            LogUtils.print("集包列表数目:" + data.size());
                            if (pageNum == 1) {
                                LogUtils.print("第一次加载");
                                if (ListUtils.isEmpty(data)) {
                                    MyToastUtils.showErrorToast("暂无数据");
                                }
                                adapter.setNewData(data);
                                // A page with fewer than 10 rows is taken as the last page, e.g. 7
                                // rows turns off load more and 10 rows leaves it on.
                                refreshLayout.setNoMoreData(data.size() < 10 ? true : false);
                                refreshLayout.finishRefresh();
                            } else {
                                LogUtils.print("加载更多");
                                if (!data.isEmpty()) {
                                    adapter.addData(data);
                                }
                                // An empty or short page ends paging; a full page of 10 lets the
                                // next pull request the following page.
                                if (data.isEmpty() || (!data.isEmpty() && data.size() < 10)) {
                                    refreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    refreshLayout.finishLoadMore();
                                }
                            }
                        } else {
                            // On page 1 a null result clears the list and finishes the refresh. The
                            // no-more-data flag is reset to false. On later pages it ends paging.
                            MyToastUtils.showErrorToast("暂无数据");
                            if (pageNum == 1) {
                                adapter.setNewData(new ArrayList<>());
                                refreshLayout.setNoMoreData(false);
                                refreshLayout.finishRefresh();
                            } else {
                                refreshLayout.finishLoadMoreWithNoMoreData();
                            }
                        }
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_bagname_list;
    }

    @Override
    public String getRouterUrl() {
        return "/data/bagnamelist";
    }


}
