/*
 * Lets the user pick a site from a paged server search, filtered by the optional city and district
 * ids in the launching Intent. Refresh resets pageNum to 1 and replaces the list, load-more
 * increments it and appends, and both go through getOrganize. A failed request steps the page back
 * and shows the error. Tapping a row opens the dispatch-range result route with that row as the
 * Parcelable "data" extra.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.List;
import java.util.WeakHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.OrganizeRes;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * <p>
 * 描述：网点选择
 */
@Route(path = "/system/dispatchRange/siteList")
public class NodeListActivity extends BasePdaActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * One-based page number; the success callback uses it to choose between replacing and
     * appending, and the failure callback rolls it back.
     */
    private int pageNum = 1;
    private BaseQuickAdapter<OrganizeRes.OrganizeList, BaseViewHolder> adapter;
    /**
     * Missing extras leave these null; getOrganize then leaves them out of the query.
     */
    private String cityId = "";
    private String districtId;


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("网点选择");
        cityId = getIntent().getStringExtra("cityId");
        districtId = getIntent().getStringExtra("districtId");
        initRefreshLayout();
        initRecyclerView();
        // autoRefresh fires onRefresh, which loads page 1.
        refreshLayout.autoRefresh();
    }


    private void initRefreshLayout() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageNum++;
                getOrganize();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                getOrganize();
            }
        });
    }

    private void getOrganize() {
        // Query map: current page, page size 20, the city and district ids only when non-empty,
        // and a fixed distanceRange of 3 * 1000 = 3000.
        WeakHashMap<String, Object> hashMap = new WeakHashMap<>();
        hashMap.put("pageNum", pageNum);
        hashMap.put("pageSize", 20);
        if (!TextUtils.isEmpty(cityId)) {
            hashMap.put("cityId", cityId);
        }
        if (!TextUtils.isEmpty(districtId)) {
            hashMap.put("districtId", districtId);
        }
        hashMap.put("distanceRange", 3 * 1000);
        ComRemoteRequest.searchOrganize(getRequestId(), hashMap, new StoResultCallBack<OrganizeRes>() {
            @Override
            public void success(OrganizeRes result) {
                if (result != null) {
                    List<OrganizeRes.OrganizeList> list = result.getList();
                    // Page 1 replaces the list, re-enables load-more and ends the refresh
                    // animation.
                    if (pageNum == 1) {
                        adapter.setNewData(list);
                        refreshLayout.setNoMoreData(false);
                        refreshLayout.finishRefresh();
                    } else {
                        if (!list.isEmpty()) {
                            adapter.addData(list);
                        }
                        // An empty or short page ends load-more; for example, 20 rows keep it open
                        // and 12 rows close it.
                        if (list.isEmpty() || list.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                    }
                }
            }

            @Override
            public void onFailure(int failureCode, String msg) {
                // Both animations are stopped because the failure may come from either a refresh
                // or a load-more.
                refreshLayout.finishLoadMore();
                refreshLayout.finishRefresh();
                // A failed load-more steps pageNum back, so the next pull asks for the same page
                // again; on page 1 it stays at 1.
                if (pageNum > 1) {
                    pageNum--;
                }
                MyToastUtils.showErrorToast(msg);
            }
        });
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dp2px(getContext(), 4)));
        // Starts with no data; rows arrive from the first refresh.
        adapter = new BaseQuickAdapter<OrganizeRes.OrganizeList, BaseViewHolder>(R.layout.pda_item_node_list, null) {
            @Override
            protected void convert(BaseViewHolder helper, OrganizeRes.OrganizeList item) {
                helper.setText(R.id.tv_fullName, item.getFullName());
                helper.setText(R.id.tv_phone, item.getOuterPhone());
                helper.setText(R.id.tv_address, item.getAddress());

            }
        };

        recyclerView.setAdapter(adapter);

        // The lambda parameter shadows the field, so this.adapter is used to read the tapped item.
        adapter.setOnItemClickListener((adapter, view, position) -> ARouter.getInstance().build("/system/dispatchRange/result").withParcelable("data", this.adapter.getItem(position)).navigation());


    }


    @Override
    public int getLayoutId() {
        return R.layout.pda_activity_node_list;
    }

    @Override
    public String getRouterUrl() {
        return "/system/dispatchRange/siteList";
    }

    @Override
    public void setListener() {

    }
}
