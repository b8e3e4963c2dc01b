/*
 * Lists locally stored intercept waybills page by page, lets the user tick some or all of them,
 * and reports the ticked ones to the server as intercepted. A SmartRefreshLayout drives loading:
 * refresh resets the page to 0 and replaces the list, load-more increments it and appends, and
 * both go through getScanData. The row checkboxes and the select-all box share the selectSize
 * counter, which upLoadBtn clamps and shows in the select-all label. After a successful upload the
 * ticked waybills are written to the history records, deleted from the local database, and the
 * list reloads from page 0; an event with request code 2 also forces that reload.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.InterceptBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;

/**
 * <p>
 * 描述：拦截件反馈
 */
@Route(path = "/data/intercept")
public class InterceptActivity extends BasePdaActivity {

    @BindView(R.id.rvIntercept)
    RecyclerView rvIntercept;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.cbSelect)
    PdaCheckBox cbSelect;
    @BindView(R.id.btnUpdate)
    Button btnUpdate;

    /**
     * Rows come straight from the local database, and each InterceptExpress carries its own check
     * flag, so the selection lives in the data objects and survives row recycling.
     */
    private BaseQuickAdapter<InterceptExpress, BaseViewHolder> adapter;
    /**
     * Buffer of waybill numbers for the current upload; interceptFeedBack clears and refills it on
     * every submit.
     */
    private List<String> expressList = new ArrayList<>();
    /**
     * Set once in init; interceptFeedBack reads the employee code and company code from it.
     */
    private User loginUser;

    /**
     * Zero-based page index handed to the database query; 0 means a fresh load that replaces the
     * list.
     */
    private int page = 0;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_intercept));
        setIvRightIcon(R.drawable.pda_search_white);
        setIvRightIcon2(R.drawable.pda_intercept_history);
        btnUpdate.setText("已拦截");

        // Without a logged-in user there is nothing to report under, so the screen closes before
        // any view is set up.
        loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            finish();
            return;
        }

        rvIntercept.setLayoutManager(new LinearLayoutManager(getContext()));
        rvIntercept.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<InterceptExpress, BaseViewHolder>(R.layout.item_pda_intercept) {
            @Override
            protected void convert(BaseViewHolder helper, InterceptExpress item) {
                PdaCheckBox cbOperating = helper.getView(R.id.cbOperating);
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                String remark = item.getRemark();
                helper.setText(R.id.tvRemark, TextUtils.isEmpty(remark) ? "无" : remark);
                // The listener is removed before setChecked because a recycled view still holds
                // the previous row's listener, which would otherwise fire and change the count for
                // the wrong item.
                cbOperating.setOnCheckedChangeListener(null);
                cbOperating.setChecked(item.isCheck());
                // Each toggle moves selectSize by one instead of recounting the list; upLoadBtn
                // then keeps the value inside 0 to the item count.
                cbOperating.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    item.setCheck(isChecked);
                    if (isChecked) {
                        selectSize++;
                    } else {
                        selectSize--;
                    }
                    upLoadBtn();
                });
            }
        };
        rvIntercept.setAdapter(adapter);

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getScanData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getScanData();
            }
        });
        // autoRefresh fires onRefresh, so the first page is loaded here rather than in init.
        refreshLayout.autoRefresh();
        cbSelect.setOnCheckedChangeListener((buttonView, isChecked) -> {
            List<InterceptExpress> data = adapter.getData();
            for (InterceptExpress datum : data) {
                datum.setCheck(isChecked);
            }
            // setNewData with the same list rebinds every row so the checkboxes match the new
            // flags; binding detaches the row listeners first, so selectSize is set directly below
            // instead of through per-row callbacks.
            adapter.setNewData(data);
            if (isChecked) {
                selectSize = data.size();
            } else {
                selectSize = 0;
            }
            upLoadBtn();
        });
    }

    /**
     * Running count of ticked rows kept by increments; row listeners, select-all and a page-0
     * reload all change it.
     */
    private int selectSize = 0;

    /**
     * Clamps the counter to the range 0 to getItemCount and writes it into the select-all label;
     * for example, with 3 rows and a count of 5 the label shows 3.
     */
    private void upLoadBtn() {
        if (selectSize < 0) {
            selectSize = 0;
        }
        if (selectSize > adapter.getItemCount()) {
            selectSize = adapter.getItemCount();
        }
        cbSelect.setText(MessageFormat.format("全选(已选{0})", selectSize));
    }

    private void getScanData() {
        // The engine is emitted on the io scheduler and the paged query itself runs in the
        // subscriber on the main thread, so the adapter and refresh layout are only touched there.
        Observable.just(DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(interceptExpressesDb -> {
                    List<InterceptExpress> scanData = interceptExpressesDb.getScanInterceptData(page);
                    // Page 0 resets the selection count, ends the refresh animation, replaces the
                    // list and re-enables load-more, which a previous short page may have switched
                    // off.
                    if (page == 0) {
                        selectSize = 0;
                        upLoadBtn();
                        refreshLayout.finishRefresh();
                        adapter.setNewData(scanData);
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                        // A page shorter than 20 rows ends load-more; for example, pages of 20 and
                        // then 7 rows stop after the second page.
                        if (scanData.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        adapter.addData(scanData);
                    }
                }, throwable -> {
                });

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_intercept;
    }

    @Override
    public String getRouterUrl() {
        return "/data/intercept";
    }


    @Override
    public boolean isUseEventBus() {
        return true;
    }

    @OnClick({R.id.iv_rightIcon, R.id.iv_rightIcon2, R.id.btnUpdate})
    public void onViewClicked(View view) {
        // Taps inside the fast-click window are ignored, so a double tap cannot start two uploads
        // or open a screen twice.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_rightIcon:
                ARouter.getInstance().build("/data/intercept/search").navigation();
                break;
            case R.id.iv_rightIcon2:
                // Logs an analytics event before opening the history screen.
                MobclickAgent.onEvent(getContext(), "w2-stop-record");
                ARouter.getInstance().build("/data/intercept/history").navigation();
                break;
            case R.id.btnUpdate:
                interceptFeedBack();
                break;
            default:
        }
    }

    /**
     * 上传拦截件
     */
    private void interceptFeedBack() {
        // Upload needs the network; offline it only shows a toast with sound and sends nothing.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        expressList.clear();
        List<InterceptExpress> data = adapter.getData();
        // With an empty list there is nothing to submit, and no toast is shown.
        if (data.isEmpty()) {
            return;
        }
        // Only ticked rows are collected; their waybill numbers form the upload body.
        for (InterceptExpress datum : data) {
            if (datum.isCheck()) {
                expressList.add(datum.getWaybillNo());
            }
        }
        if (expressList.isEmpty()) {
            Helper.showSoundToast("请选择需要提交的拦截件", false);
            return;
        }

        // Every report carries the same fixed scan code, push source and status "1", together with
        // the user's codes and the ticked waybills, and is sent as JSON.
        InterceptBean interceptBean = new InterceptBean();
        interceptBean.setEmpCode(loginUser.getCode());
        interceptBean.setOrgCode(loginUser.getCompanyCode());
        interceptBean.setWaybillNo(expressList);
        interceptBean.setScanCode("1410");
        interceptBean.setPushSource("BQ");
        interceptBean.setInterceptStatus("1");
        // The engine is fetched before the request so the success callback can delete rows with
        // it.
        InterceptExpressDbEngine commonDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressDbEngine.class);
        ComRemoteRequest.interceptFeedBack(getRequestId(), GsonUtils.toJson(interceptBean),
                new StoLinkResultCallBack<Object>() {
                    @Override
                    public void success(Object result) {
                        MyToastUtils.showSuccessToast("拦截件提交成功");
                        //删除本地数据库的拦截件
                        for (InterceptExpress datum : data) {
                            // Walks the list captured at submit time; each row still ticked gets a
                            // history record stamped with the current time before its local row is
                            // deleted.
                            if (datum.isCheck()) {
                                ScanDataInsertHelper.getInterceptRecord(System.currentTimeMillis(), datum.getWaybillNo(), datum.getRemark());
                                commonDbEngine.deleteByWaybillNo(datum.getWaybillNo());
                            }
                        }
                        // Reloading from page 0 replaces the list with what is left in the
                        // database and resets the selection count.
                        InterceptActivity.this.page = 0;
                        getScanData();
                    }
                });
    }

    @Override
    public void eventMain(MessageEvent messageEvent) {
        // Request code 2 from the event bus triggers the same full reload; other codes are
        // ignored.
        if (messageEvent.requestCode == 2) {
            page = 0;
            getScanData();

        }
    }
}
