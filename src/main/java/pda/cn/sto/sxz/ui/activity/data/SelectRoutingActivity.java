/*
 * Lets the user pick a route from the locally stored route table and returns it to the calling
 * screen as an activity result under the extra "pda_select_router". init wires the refresh icon,
 * the list and the search box. setListener loads every route when the search box is empty, and
 * searchRouter runs a keyword query on each text change; both replace the adapter data on the main
 * thread. searchDisposable holds the list query in flight, and each new query disposes it first so
 * an older result is not delivered. The refresh icon downloads route data again and then reloads
 * the list with the current filter.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

@com.alibaba.android.arouter.facade.annotation.Route(path = "/scan/router/select")
public class SelectRoutingActivity extends BasePdaActivity {

    StoScanEditText etSearch;
    SmartRefreshLayout refreshLayout;
    RecyclerView rvRouting;

    /**
     * Shared by the refresh, setListener and searchRouter paths; each calls setNewData, so
     * whichever query delivers last decides what the list shows.
     */
    private BaseQuickAdapter<Route, BaseViewHolder> adapter;
    private TextWatcher textWatcher;
    /**
     * Handle of the current list query, shared by setListener and searchRouter; each disposes the
     * previous one before starting its own, so at most one of them is live at a time.
     */
    private Disposable searchDisposable;

    @Override
    public void init(Bundle bundle) {
        setTitle(getString(R.string.pda_select_routing));
        // With no logged-in user the tap does nothing. Otherwise it shows a loading dialog,
        // downloads route base data for the user's company code on the io scheduler, and on
        // success reloads the list using the search text as it stands at that moment.
        setIvRightIcon(R.drawable.icon_pda_refresh, v -> {
            User user = LoginUserManager.getInstance().getUser();
            if (user == null) {
                return;
            }
            CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
            dialog.show();
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(u -> {
                        return new CommonDownload(BaseDataEnum.ROUTE, u.getCompanyCode()).download();
                    })
                    .map(download -> {
                        // A false download result is turned into an exception, so the error branch
                        // shows its message as a toast and closes the dialog instead of reloading
                        // the list.
                        if (!download) {
                            throw new RuntimeException("下载失败");
                        }
                        // An empty trimmed filter means the full table and anything else means a
                        // keyword query, which is the same choice setListener and searchRouter
                        // make.
                        String s = etSearch.getText().toString().trim();
                        if (TextUtils.isEmpty(s)) {
                            return DbEngineUtils.getCommonDbEngine(RouteDbEngine.class).queryAll();
                        } else {
                            return DbEngineUtils.getCommonDbEngine(RouteDbEngine.class).getListByKeyword(s);
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(routes -> {
                        // Both branches dismiss the dialog, so it closes after success and after
                        // failure.
                        adapter.setNewData(routes);
                        dialog.dismiss();
                    }, throwable -> {
                        MyToastUtils.showErrorToast(throwable.getMessage());
                        dialog.dismiss();
                    });
        });
        // 设置加载控件
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        // 设置RV内容布局
        rvRouting.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRouting.addItemDecoration(new RecyclerSpace(1));
        // Each row shows the route code, the next organisation name and the destination
        // organisation name. Tapping a row returns that Route as RESULT_OK and closes the screen,
        // so Route must be a type putExtra accepts, such as Parcelable or Serializable.
        adapter = new BaseQuickAdapter<Route, BaseViewHolder>(R.layout.item_pda_select_routing) {

            @Override
            protected void convert(BaseViewHolder helper, Route item) {
                helper.setText(R.id.tvRouteCode, item.getRouteCode());
                helper.setText(R.id.tvRouteNext, item.getNextOrgName());
                helper.setText(R.id.tvRouteCenter, item.getDesOrgName());

                helper.getView(R.id.llSelectRouter).setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra("pda_select_router", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvRouting.setAdapter(adapter);

        etSearch.setHint("请输入路由号、下一站或目的地");
        // Focus is requested after a 50 ms delay, and the null check covers the view reference
        // being cleared before the delay runs.
        new Handler().postDelayed(() -> {
            if (etSearch == null) {
                return;
            }
            etSearch.requestFocus();
        }, 50);
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Every edit, including clearing the box, reruns the query with the trimmed text, so a
            // box holding only spaces counts as empty.
            @Override
            public void afterTextChanged(Editable editable) {
                String s = etSearch.getText().toString().trim();
                searchRouter(s);
            }
        };
        etSearch.addTextChangedListener(textWatcher);
    }

    /**
     * Loads the list from the route table on the io scheduler: all routes when the trimmed search
     * text is empty, otherwise keyword matches. Any earlier query is disposed first, and errors
     * are only printed. searchRouter also falls back to this method for empty text.
     */
    @Override
    public void setListener() {
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = Observable.create(emitter -> {
            RouteDbEngine dbEngine = DbEngineUtils.getCommonDbEngine(RouteDbEngine.class);
            String s = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(s)) {
                emitter.onNext(dbEngine.queryAll());
            } else {
                emitter.onNext(dbEngine.getListByKeyword(s));
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(routerList -> adapter.setNewData((List<Route>) routerList), Throwable::printStackTrace);
    }

    /**
     * Runs a keyword query for a non-empty string and hands empty input to setListener so that the
     * full table is shown. Example: typing "a" queries by "a", and deleting it again loads all
     * routes.
     */
    private void searchRouter(String searchStr) {
        if (TextUtils.isEmpty(searchStr)) {
            setListener();
            return;
        }
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        searchDisposable = Observable.just(searchStr)
                .subscribeOn(Schedulers.io())
                .map(searchStrJust -> DbEngineUtils.getCommonDbEngine(RouteDbEngine.class).getListByKeyword(searchStrJust))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(routerList -> adapter.setNewData(routerList));
    }

    /**
     * The watcher is removed before the base teardown, so text changes on the field during
     * teardown do not start new queries.
     */
    @Override
    protected void onDestroy() {
        if (etSearch != null && textWatcher != null) {
            etSearch.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_routing;
    }

    /**
     * Same path as the class's route annotation.
     */
    @Override
    public String getRouterUrl() {
        return "/scan/router/select";
    }

}
