/*
 * Lets the user pick either the next station or the previous station from a searchable list, and
 * hands the chosen record back to the caller as an activity result. The "isNext" intent extra
 * picks the mode in init: 0 lists NextOrgSite rows in full, and any other value lists OrgSite rows
 * in pages of 20 with pull-to-refresh and load-more. Typed or scanned text is stored in mKeyword
 * and passed to searchNextOrPre, which queries the local database off the main thread. The toolbar
 * refresh icon re-downloads the base table and then queries again. In next-station mode with the
 * online switch on, the list instead comes from a remote request by task number, and a failure
 * falls back to the local table.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import butterknife.BindView;

import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.refresh.SmartRefreshLayout;
import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.LoadCarNextStationBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 选择上一站/下一站
 */
@Route(path = "/scan/station/select")
public class SelectNextStationActivity extends BaseScanActivity {

    @BindView(R.id.etSearch)
    StoScanEditText etSearch;

    @BindView(R.id.rvRouting)
    RecyclerView rvRouting;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private NextOrgSiteDbEngine nextOrgSiteDbEngine;
    private OrgSiteDbEngine orgSiteDbEngine;

    private BaseQuickAdapter<OrgSite, BaseViewHolder> lastAdp;
    private BaseQuickAdapter<NextOrgSite, BaseViewHolder> nextAdp;
    /**
     * Mode flag read once in init: 0 means next-station mode with nextAdp and nextOrgSiteDbEngine,
     * and any other value means previous-station mode with lastAdp and orgSiteDbEngine; only the
     * engine and adapter of the chosen mode are created.
     */
    private int isNext;
    /**
     * Zero-based page index for the previous-station list; refresh and online download reset it to
     * 0, and load-more increments it before querying.
     */
    private int page = 0;
    private TextWatcher textWatcher;

    /**
     * Request code for the Wi-Fi settings screen; the result callback in setListener matches it to
     * retry the online next-station request.
     */
    private final static int WIFISETTING = 1000;

    public final static String NEXT_SWITCH_STATUS = "next_switch_status";
    public final static String TASK_NO = "task_no";
    protected String taskNo;
    /**
     * When true in next-station mode, rows come from getNextStationByTaskNo instead of the local
     * table; either failure path sets it back to false, so later loads read the database.
     */
    protected boolean onlineNextStationSwitch = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_routing;
    }

    @Override
    public void parseScanResult(String rawResult) {
        // Empty scans are ignored, and so are scans longer than 30 characters, so they never reach
        // the search box.
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }

        if (rawResult.length() > 30) {
            return;
        }

        // setText already fires the TextWatcher, which trims the text and searches. The lines
        // below then search again with the trimmed scan.
        etSearch.setText(rawResult);
        etSearch.setSelection(rawResult.length());
        SoundManager.getInstance(getApplicationContext()).playSound("2");

        mKeyword = rawResult.trim();

        searchNextOrPre();
    }

    /**
     * Latest trimmed search text, kept on the main thread; searchNextOrPre compares each async
     * result against it to drop answers for outdated input.
     */
    private String mKeyword = "";

    @Override
    public void init(Bundle bundle) {
        super.init(bundle);

        isNext = getIntent().getIntExtra("isNext", 0);

        onlineNextStationSwitch = getIntent().getBooleanExtra(NEXT_SWITCH_STATUS, false);
        rvRouting.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerSpace lineSpace = new RecyclerSpace(1);
        rvRouting.addItemDecoration(lineSpace);

        // Next-station mode loads its whole table at once, so pull-to-refresh and load-more are
        // switched off here.
        if (isNext == 0) {
            nextOrgSiteDbEngine = DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);
            setTitle("选择下一站");
            nextAdp = new BaseQuickAdapter<NextOrgSite, BaseViewHolder>(R.layout.item_pda_select_next_station) {

                @Override
                protected void convert(BaseViewHolder helper, NextOrgSite item) {

                    helper.setText(R.id.tvStationCode, item.getNextStopOrgCode());
                    helper.setText(R.id.tvStationName, item.getNextStopOrgName());

                    // Tapping a row returns that NextOrgSite under "pda_select_next" with
                    // RESULT_OK and closes the screen.
                    helper.getView(R.id.llStation).setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("pda_select_next", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            };
            rvRouting.setAdapter(nextAdp);

            if (onlineNextStationSwitch) {
                etSearch.setVisibility(View.GONE);
                // The search box is hidden in online mode because the remote list is fetched by
                // task number rather than by keyword.
                taskNo = getIntent().getStringExtra(TASK_NO);
            }
        } else {
            orgSiteDbEngine = DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class);
            setTitle("选择上一站");
            lastAdp = new BaseQuickAdapter<OrgSite, BaseViewHolder>(R.layout.item_pda_select_next_station) {

                @Override
                protected void convert(BaseViewHolder helper, OrgSite item) {

                    helper.setText(R.id.tvStationCode, item.getOrgCode());
                    helper.setText(R.id.tvStationName, item.getOrgName());

                    // Previous-station rows are returned under the "pda_select_last" key instead,
                    // so callers must read the extra that matches the mode they started.
                    helper.getView(R.id.llStation).setOnClickListener(v -> {
                        Intent intent = new Intent();
                        intent.putExtra("pda_select_last", item);
                        setResult(RESULT_OK, intent);
                        finish();
                    });
                }
            };
            rvRouting.setAdapter(lastAdp);
        }

        etSearch.setHint("请输入网点编号或网点名称");
        textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mKeyword = etSearch.getText().toString().trim();
                searchNextOrPre();
            }
        };
        etSearch.addTextChangedListener(textWatcher);
        if (isNext != 0) {
            // autoRefresh triggers the onRefresh listener, which resets page to 0 and loads the
            // first page of 20; next-station mode loads directly instead.
            refreshLayout.autoRefresh();
        } else {
            getDataFromDb();
        }
    }

    @Override
    public void setListener() {

        etSearch.setEditScanListener(this::parseScanResult);

        // The refresh icon re-downloads the base data for the user's company, or re-requests the
        // online list when that mode is active.
        setIvRightIcon(R.drawable.icon_pda_refresh, v -> getDataFromOnline());

        // Focus is requested after a 50 ms delay, and the null check covers a view that is already
        // unbound by then.
        new Handler().postDelayed(() -> {
            if (etSearch != null) {
                etSearch.requestFocus();
            }
        }, 50);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                getDataFromDb();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 0;
                getDataFromDb();
            }
        });

        getActivityResult((requestCode, data) -> {
            // Only returns from the Wi-Fi settings screen retry the online request, and only while
            // online mode is still on; any other result is ignored.
            if (requestCode == WIFISETTING && onlineNextStationSwitch) {
                getNextStationByTaskNo();
            }
        });
    }

    private void getDataFromDb() {
        // Turns paging back on for previous-station mode, because a keyword search in
        // searchNextOrPre disables both gestures.
        if (isNext != 0 && refreshLayout != null) {
            refreshLayout.setEnableRefresh(true);
            refreshLayout.setEnableLoadMore(true);
        }
        if (isNext == 0) {
            if (onlineNextStationSwitch) {
                getNextStationByTaskNo();
            } else {
                // The query runs on an io thread and the result is delivered on the main thread,
                // where the adapter is updated.
                String s = etSearch.getText().toString().trim();
                Observable.just(nextOrgSiteDbEngine).subscribeOn(Schedulers.io()).map(nextOrgSitesDb -> {
                    if (TextUtils.isEmpty(s)) {
                        return checkNextOrgSiteOrgCode(nextOrgSitesDb.queryAll());
                    } else {
                        return checkNextOrgSiteOrgCode(nextOrgSitesDb.getListByKeyword(s));
                    }
                }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(list -> nextAdp.setNewData(list), Throwable::printStackTrace);
            }
        } else {
            // Because observeOn comes before subscribeOn, accept runs on the main thread, so the
            // paged query and the adapter and refresh-layout updates all happen there.
            Observable.just(orgSiteDbEngine).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).subscribe(new Consumer<OrgSiteDbEngine>() {
                @Override
                public void accept(OrgSiteDbEngine orgSitesDb) {
                    String s = etSearch.getText().toString().trim();
                    List<OrgSite> result;
                    if (TextUtils.isEmpty(s)) {
                        result = orgSitesDb.queryByPage(page, 20);
                    } else {
                        result = orgSitesDb.getListByPageAndKeyword(page, 20, s);
                    }
                    // Page 0 replaces the list and clears the no-more flag; a later page appends.
                    // For example, with 45 matching rows, pages 0 and 1 return 20 each and page 2
                    // returns 5, and since 5 < 20 load-more is closed with no more data.
                    if (page == 0) {
                        lastAdp.setNewData(result);
                        refreshLayout.finishRefresh();
                        refreshLayout.setNoMoreData(false);
                    } else {
                        refreshLayout.finishLoadMore();
                        if (result.isEmpty() || result.size() < 20) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                        lastAdp.addData(result);
                    }
                }
            }, Throwable::printStackTrace);
        }
    }

    private void getDataFromOnline() {

        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            return;
        }

        // In online next-station mode the refresh icon skips the download and repeats the remote
        // request.
        if (isNext == 0 && onlineNextStationSwitch) {
            getNextStationByTaskNo();
        } else {

            // Resetting the page to 0 makes the query that follows the download read the first
            // page, which the subscriber then shows with setNewData.
            page = 0;
            CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
            dialog.show();
            // subscribeOn(mainThread) followed by observeOn(io) runs both map steps on an io
            // thread: first the download for the user's company code, then the query of the
            // freshly written table.
            Observable.just(user).subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io()).map((Function<User, Boolean>) u -> {
                if (isNext == 0) {
                    return new CommonDownload(BaseDataEnum.NEXT_ORG_SITE, u.getCompanyCode()).download();
                } else {
                    return new CommonDownload(BaseDataEnum.ORG_SITE, u.getCompanyCode()).download();
                }
            }).map((Function<Boolean, List>) downloaded -> {
                if (downloaded) {
                    String s = etSearch.getText().toString().trim();
                    List result;
                    if (isNext == 0) {
                        if (TextUtils.isEmpty(s)) {
                            result = checkNextOrgSiteOrgCode(nextOrgSiteDbEngine.queryAll());
                        } else {
                            result = checkNextOrgSiteOrgCode(nextOrgSiteDbEngine.getListByKeyword(s));
                        }
                    } else {
                        if (TextUtils.isEmpty(s)) {
                            result = orgSiteDbEngine.queryByPage(page, 20);
                        } else {
                            result = orgSiteDbEngine.getListByPageAndKeyword(page, 20, s);
                        }
                    }
                    return result;
                } else {
                    // A failed download becomes an error, so the error branch shows this message
                    // as a toast and dismisses the loading dialog.
                    throw new RuntimeException("下载失败");
                }
            }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(list -> {
                if (isNext == 0) {
                    nextAdp.setNewData(list);
                } else {
                    lastAdp.setNewData(list);
                    refreshLayout.finishRefresh();
                    refreshLayout.setNoMoreData(false);
                }
                dialog.dismiss();
            }, throwable -> {
                MyToastUtils.showErrorToast(throwable.getMessage());
                dialog.dismiss();
            });
        }
    }

    /**
     * @Description 根据单号获取下一站（在线）
     **/
    private void getNextStationByTaskNo() {
        // Each call assigns a new loading dialog to the dialog field, and both callbacks dismiss
        // that dialog before doing anything else.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getLoadCarNextStation(getRequestId(), taskNo, new StoLinkResultCallBack<List<LoadCarNextStationBean>>() {
            @Override
            public void success(List<LoadCarNextStationBean> result) {
                dialog.dismiss();
                List<NextOrgSite> list = new ArrayList<>();
                // Each remote entry is turned into a NextOrgSite holding only the code and name,
                // so the adapter and the returned extra have the same type as in offline mode.
                for (LoadCarNextStationBean item : result) {
                    NextOrgSite org = new NextOrgSite();
                    org.setNextStopOrgCode(item.getCode());
                    org.setNextStopOrgName(item.getName());
                    list.add(org);
                }
                nextAdp.setNewData(list);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialog.dismiss();

                // Network failure: the first button opens Wi-Fi settings, and its result retries
                // through the WIFISETTING callback; the second button shows the search box again,
                // turns online mode off and loads the local table.
                PdaDialogHelper.showCommonDialog(getContext(),
                        "网络异常", "是否继续操作", "否", (content, dialog) -> {
                            dialog.dismiss();
                            startActivityForResult(new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS), WIFISETTING);
                        }, "是", (content, dialog) -> {
                            dialog.dismiss();
                            etSearch.setVisibility(View.VISIBLE);
                            onlineNextStationSwitch = false;
                            getDataFromDb();
                        }
                );
            }

            @Override
            public void onFailure(String respCode, String msg) {
                // A service error skips the prompt and falls back to the local table straight
                // away, as the second network-failure button does.
                dialog.dismiss();
                MyToastUtils.showErrorToast("服务异常");
                etSearch.setVisibility(View.VISIBLE);
                onlineNextStationSwitch = false;
                getDataFromDb();
            }
        });
    }

    private void searchNextOrPre() {

        // An empty keyword reloads the unfiltered list, which in previous-station mode also turns
        // paging back on.
        if (TextUtils.isEmpty(mKeyword)) {
            getDataFromDb();
        } else {
            // Keyword results come back as one unpaged list, so the refresh and load-more gestures
            // are disabled until the keyword is cleared.
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setEnableLoadMore(false);

            if (isNext == 0) {
                Observable.just(nextOrgSiteDbEngine)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map((Function<NextOrgSiteDbEngine, SearchResultData>) nextOrgSiteDbEngine -> {
                            // The keyword is read again from the box on the io thread and stored
                            // in the result, so the subscriber can check which input the rows
                            // belong to.
                            String keyword = etSearch.getText().toString().trim();
                            return new SearchResultData(keyword, checkNextOrgSiteOrgCode(nextOrgSiteDbEngine.getListByKeyword(keyword)), null);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(searchResultData -> {
                            // Stale results are dropped: type "ab" and then "abc", and if the "ab"
                            // query finishes last, mKeyword is "abc", the keywords differ and the
                            // list is left alone.
                            if (TextUtils.equals(mKeyword, searchResultData.keyword)) {
                                nextAdp.setNewData(searchResultData.nextOrgSiteList);
                            }
                        }, Throwable::printStackTrace);
            } else {
                Observable.just(orgSiteDbEngine)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .map((Function<OrgSiteDbEngine, SearchResultData>) orgSiteDbEngine -> {
                            String keyword = etSearch.getText().toString().trim();
                            return new SearchResultData(keyword, null, orgSiteDbEngine.getListByKeyword(keyword));
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(searchResultData -> {
                            if (TextUtils.equals(mKeyword, searchResultData.keyword)) {
                                lastAdp.setNewData(searchResultData.orgSiteList);
                            }
                        }, Throwable::printStackTrace);
            }
        }
    }

    /**
     * Removes, in place, every row whose orgCode is set and differs from the logged-in user's
     * company code; rows with an empty orgCode are kept. The loop runs backwards so removals do
     * not shift the entries still to be checked. For example, with company "100" and codes "100",
     * "200" and "", only the "200" row is removed. With no user or an empty company code the list
     * is returned unchanged.
     */
    private List<NextOrgSite> checkNextOrgSiteOrgCode(List<NextOrgSite> list) {

        User user = LoginUserManager.getInstance().getUser();
        String companyCode = null;
        if (user != null) {
            companyCode = user.getCompanyCode();
        }

        if (!TextUtils.isEmpty(companyCode)) {
            for (int i = list.size() - 1; i >= 0; i--) {
                String orgCode = list.get(i).getOrgCode();
                if (!TextUtils.isEmpty(orgCode)) {
                    if (!TextUtils.equals(companyCode, orgCode)) {
                        list.remove(i);
                    }
                }
            }
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        // Detaches the watcher so that text changes during teardown cannot start a search.
        if (etSearch != null && textWatcher != null) {
            etSearch.removeTextChangedListener(textWatcher);
        }
        super.onDestroy();
    }

    @Override
    public String getRouterUrl() {
        return "/scan/station/select";
    }

    @Override
    public String getOpCode() {
        return null;
    }

    /**
     * Pairs a search result with the keyword it was queried for; only the list for the current
     * mode is set, and the other stays null.
     */
    public static class SearchResultData {
        public List<NextOrgSite> nextOrgSiteList;
        public List<OrgSite> orgSiteList;
        public String keyword;

        public SearchResultData(String keyword, List<NextOrgSite> nextOrgSiteList, List<OrgSite> orgSiteList) {
            this.keyword = keyword;
            this.nextOrgSiteList = nextOrgSiteList;
            this.orgSiteList = orgSiteList;
        }
    }
}
