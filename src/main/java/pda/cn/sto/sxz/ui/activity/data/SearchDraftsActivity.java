/*
 * Searches draft scan records, those not yet uploaded or whose upload failed, by waybill number,
 * and keeps a list of recent search terms. init loads the pager entries for the user's scan role,
 * whose op codes name the tables searched, along with the saved history. The Enter key in the
 * search box sends the term through doCacheLocal to searchResult. The screen switches between the
 * history list and the result list. History is cached under "pda_drafts_history_data" on each
 * search and again in onDestroy.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.MainPagerUtil;
import pda.cn.sto.sxz.utils.SearchCacheUtils;

/**
 * 草稿搜索
 */

@Route(path = "/data/drafts/search")
public class SearchDraftsActivity extends BasePdaActivity {

    /**
     * Largest number of history terms kept; doCacheLocal trims to this size as it inserts.
     */
    private static final int HISTORY_SIZE = 10;

    EditText etSearch;

    RecyclerView rvHistory;
    RecyclerView rvSearch;
    RelativeLayout rlHistoryClear;
    TextView tvSearchTitle;
    /**
     * Stays null when no user is logged in; the history adapter shares this list, so changes to it
     * show after a notify.
     */
    private ArrayList<String> historyList = null;
    private BaseQuickAdapter<String, BaseViewHolder> historyAdp = null;

    private List<MainPagerBean> pagerBeans;
    private BaseQuickAdapter<Map<String, String>, BaseViewHolder> searchAdp;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_search_drafts;
    }

    @Override
    public String getRouterUrl() {
        return "/data/drafts/search";
    }

    @Override
    public void init(Bundle savedInstanceState) {

        User user = LoginUserManager.getInstance().getUser();
        // Without a user nothing is set up, so history and both lists stay empty.
        if (user == null) {
            return;
        }
        pagerBeans = MainPagerUtil.getUploadAndDragList(user.getScanRole(), false);
        historyList = new ArrayList<>();
        List<String> localHistory = SearchCacheUtils.getList("pda_drafts_history_data");
        if (localHistory != null && localHistory.size() > 0) {
            historyList.addAll(localHistory);
        }
        setHistoryRV();
        isVisibleStatus();

        initSearchRv();
    }

    @Override
    public void setListener() {
        etSearch.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-up of Enter triggers a search and is consumed; other key events pass on
            // to the EditText.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                String wayBillNo = etSearch.getText().toString();

                // Terms shorter than four characters, such as "123", only show a warning.
                if (!TextUtils.isEmpty(wayBillNo) && wayBillNo.length() >= 4) {
                    doCacheLocal(wayBillNo);
                } else {
                    MyToastUtils.showWarnToast(getString(R.string.pda_please_input_wayBillNo));
                }
                return true;
            }
            return false;
        });
    }

    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnCancel:
                etSearch.setText("");
                isVisibleStatus();
                break;
            case R.id.rl_history_clear:
                SearchCacheUtils.reset("pda_drafts_history_data");
                historyList.clear();
                isVisibleStatus();
                break;
            default:
                break;
        }
    }

    private void doCacheLocal(String wayBillNo) {
        if (historyList == null) {
            return;
        }
        // At ten terms, the tenth (index 9) is dropped before the new term goes to the top, so ten
        // remain; repeated terms are not merged.
        if (historyList.size() >= HISTORY_SIZE) {
            historyList.remove(HISTORY_SIZE - 1);
        }
        historyList.add(0, wayBillNo);

        // History is saved before the search runs.
        SearchCacheUtils.save(historyList, "pda_drafts_history_data");

        searchResult(wayBillNo);
    }

    private void searchResult(String wayBillNo) {
        tvSearchTitle.setText(R.string.pda_search_result);
        //各草稿表中未上传和上传失败的该单号
        List<String> opCodes = new ArrayList<>();
        // Only op codes that have a scan data engine are searched; the others are skipped.
        for (MainPagerBean bean : pagerBeans) {
            if (UploadFactory.getScanDataEngine(getApplicationContext(), bean.getOpCode()) != null) {
                opCodes.add(bean.getOpCode());
            }
        }
        List data = UploadFactory.searchByWaybillNo(getApplicationContext(), opCodes.toArray(new String[0]), wayBillNo);
        // The records are turned into JSON and read back as string maps, so the row binder reads
        // fields such as waybillNo and sendStatus by key.
        searchAdp.setNewData(GsonUtils.getGson().fromJson(GsonUtils.toJson(data), new TypeToken<List<Map<String, String>>>() {
        }.getType()));
        // Showing results hides the history list and its clear row.
        rvSearch.setVisibility(View.VISIBLE);
        rvHistory.setVisibility(View.GONE);
        rlHistoryClear.setVisibility(View.GONE);
    }

    //历史记录
    private void isVisibleStatus() {
        // The title returns to history only when the box is blank; when history is empty, the
        // result list's visibility is left as it was.
        if (TextUtils.isEmpty(etSearch.getText().toString().trim())) {
            tvSearchTitle.setText(R.string.pda_search_history);
        }
        if (historyList != null && historyList.size() > 0) {
            rvHistory.setVisibility(View.VISIBLE);
            rlHistoryClear.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
        } else {
            rvHistory.setVisibility(View.GONE);
            rlHistoryClear.setVisibility(View.GONE);
        }
        if (historyAdp != null) {
            historyAdp.notifyDataSetChanged();
        }
    }

    private void setHistoryRV() {
        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        rvHistory.addItemDecoration(new RecyclerSpace(1));
        historyAdp = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_history_search, historyList) {
            @Override
            protected void convert(BaseViewHolder helper, final String item) {
                AppCompatButton tvContent = helper.getView(R.id.tv_content);
                tvContent.setText(item);
                // Removes the term by the row's current layout position; the removal reaches the
                // cache only at the next search or in onDestroy.
                helper.getView(R.id.tv_del).setOnClickListener(v -> {
                    historyList.remove(helper.getLayoutPosition());
                    isVisibleStatus();
                    notifyDataSetChanged();
                });
                tvContent.setOnClickListener(v -> {
                    // Fills the box with the term, puts the cursor at the end and searches without
                    // adding the term to history again.
                    etSearch.setText("");
                    etSearch.setText(item);
                    etSearch.setSelection(item.length());
                    searchResult(item);
                });
            }
        };
        rvHistory.setAdapter(historyAdp);
    }

    private void initSearchRv() {
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSearch.addItemDecoration(new RecyclerSpace(1));
        searchAdp = new BaseQuickAdapter<Map<String, String>, BaseViewHolder>(R.layout.item_pda_drafts_search) {
            @Override
            protected void convert(BaseViewHolder helper, Map<String, String> item) {
                // Fields come from the maps built in searchResult; a sendStatus of "2" shows the
                // failed state with its error description, and any other value shows not uploaded.
                LinearLayout llUploadFailedReason = helper.getView(R.id.llUploadFailedReason);
                helper.setText(R.id.tvOrderNum, "运单号：" + item.get("waybillNo"));
                helper.setText(R.id.tvTime, item.get("opTime"));
                helper.setText(R.id.tvName, "扫描员：" + item.get("userName"));
                //扫描状态：2 失败
                if ("2".equals(item.get("sendStatus"))) {
                    llUploadFailedReason.setVisibility(View.VISIBLE);
                    helper.setText(R.id.tvReason, item.get("errorDescription"));//上传失败原因
                    helper.setText(R.id.tvStatus, "上传失败");
                } else {
                    llUploadFailedReason.setVisibility(View.GONE);
                    helper.setText(R.id.tvStatus, "未上传");
                }
                //删除
                helper.getView(R.id.ivDelete).setOnClickListener(v -> {
                    // Deletes the record by its uuid from the table of its own opCode, then
                    // removes the row from the adapter.
                    UploadFactory.getScanDataEngine(getApplicationContext(), item.get("opCode")).deleteByKey(item.get("uuid"));
                    searchAdp.remove(helper.getLayoutPosition());
                });
                //点击跳转详情
                helper.getView(R.id.llDrafts).setOnClickListener(v -> ARouter.getInstance().build("/data/scan/detail").withString("opCode", item.get("opCode"))
                        .withString("uuid", item.get("uuid")).navigation());
            }
        };
        rvSearch.setAdapter(searchAdp);
    }

    @Override
    protected void onDestroy() {
        // Saves again so that history terms deleted with the row delete button, which does not
        // save, stay removed.
        SearchCacheUtils.save(historyList, "pda_drafts_history_data");
        super.onDestroy();
    }


}
