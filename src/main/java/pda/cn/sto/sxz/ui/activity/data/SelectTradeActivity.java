/*
 * Shows the data dictionary entries stored in the local database and returns the tapped one to the
 * caller as the "select_trade_data" extra with RESULT_OK. When the screen opens, init builds the
 * adapter and then loads the list from the database on an IO thread. The toolbar refresh icon
 * first downloads DATA_DICT base data for the logged-in user's company code, then runs the same
 * trade-list query. Both paths replace the adapter contents on the main thread, and
 * bindToLifecycle ties each subscription to the activity's lifecycle.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.DataDictDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/data/selectTrade")
public class SelectTradeActivity extends BasePdaActivity {

    /**
     * Filled in by SelectTradeActivity_ViewBinding, and it must be set before init runs because
     * init dereferences it straight away.
     */
    RecyclerView rvTrade;

    private BaseQuickAdapter<DataDict, BaseViewHolder> adapter;
    /**
     * Shared by every row bind: the first convert call clears it whatever its position, so focus
     * is requested at most once, and only if that first bound row is position 0.
     */
    private boolean firstOpen = true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_trade;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择快递公司");

        // Only registers the icon's click handler; the adapter it uses is created further down,
        // before any click can happen.
        setRefresh();

        rvTrade.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BaseQuickAdapter<DataDict, BaseViewHolder>(R.layout.item_pda_select_trade) {
            @Override
            protected void convert(BaseViewHolder helper, DataDict item) {
                if (firstOpen) {
                    firstOpen = false;
                    if (helper.getLayoutPosition() == 0) {
                        helper.getView(R.id.llTrade).requestFocus();
                    }
                }

                helper.setText(R.id.tvCode, item.getCode());
                helper.setText(R.id.tvTrade, item.getName());

                // The listener is set again on every bind so that it captures this row's item,
                // since recycled views are rebound to other entries.
                helper.getView(R.id.llTrade).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    // This putExtra overload compiles only if DataDict is Serializable or
                    // Parcelable.
                    intent.putExtra("select_trade_data", item);
                    setResult(RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvTrade.setAdapter(adapter);

        // The first load reads only what is already in the database; nothing is downloaded until
        // refresh is tapped.
        getTradeList();
    }

    private void setRefresh() {
        setIvRightIcon(R.drawable.icon_pda_refresh, v -> {
            User user = LoginUserManager.getInstance().getUser();
            // With no logged-in user the tap does nothing and no dialog is shown.
            if (user == null) {
                return;
            }
            CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
            dialog.show();

            // observeOn(io) moves both map steps onto an IO thread, so the blocking download and
            // the database query run off the main thread.
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(u -> {
                        return new CommonDownload(BaseDataEnum.DATA_DICT,
                                u.getCompanyCode()).download(); //下载快递公司编码
                    })
                    .map(downloaded -> {
                        // Throwing here skips the query and sends the message to the error branch,
                        // which shows it as a toast.
                        if (!downloaded) {
                            throw new RuntimeException("下载失败");
                        }
                        DataDictDbEngine dbEngine = DbEngineUtils
                                .getCommonDbEngine(DataDictDbEngine.class);
                        List<DataDict> tradeList = dbEngine.getTradeList();
                        // RxJava 2 does not allow map to return null, so an empty list stands in
                        // for it and clears the adapter.
                        return tradeList == null ? new ArrayList<DataDict>() : tradeList;
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(dataDictList -> {
                        // The dialog is dismissed in both the success branch and the error branch.
                        adapter.setNewData(dataDictList);
                        dialog.dismiss();
                    }, throwable -> {
                        MyToastUtils.showErrorToast(throwable.getMessage());
                        dialog.dismiss();
                    });

        });
    }


    private void getTradeList() {
        // Observable.create is untyped here, which is why the subscriber casts the list.
        Observable.create(emitter -> {
            CommonDbManager manager = CommonDbManager.getInstance(getContext());
            DataDictDbEngine dbEngine = manager.getDbEngine(DataDictDbEngine.class);
            List<DataDict> tradeList = dbEngine.getTradeList();
            if (tradeList == null) {
                // An empty list is emitted instead of null, because RxJava 2 rejects null items.
                emitter.onNext(new ArrayList());
            } else {
                emitter.onNext(tradeList);
            }
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(dataDicts -> {
                    // Errors are only printed, so a failed query leaves the list empty.
                    adapter.setNewData((List<DataDict>) dataDicts);
                }, Throwable::printStackTrace);
    }

}
