/*
 * Shows the single international first-level issue as an expandable group row. Expanding it
 * reveals a nested list of its second-level items, served by
 * SelectInternationalQuestionChildAdapter, which returns the chosen item as the activity result.
 * map holds the expanded state for each group position, childList holds one child adapter per
 * group, and laseClickPos marks the row that should regain focus. setListener loads the group
 * first and adds its child adapter afterwards, then redraws.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * Function:国际选择问题原因
 */
@Route(path = "/scan/issue/international/selectReason")
public class SelectInternationalQuestionActivity extends BasePdaActivity {
    @BindView(R.id.rvQuestion)
    RecyclerView rvQuestion;
    private BaseQuickAdapter<IssueExpress, BaseViewHolder> adapter;
    private List<BaseQuickAdapter<IssueExpress, BaseViewHolder>> childList;
    /**
     * Expanded state keyed by group position; a missing key counts as collapsed.
     */
    private Map<Integer, Boolean> map = new HashMap<>();

    /**
     * Position of the last tapped group, or -1 before any tap, so no row takes focus initially.
     */
    private int laseClickPos = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_question_reason;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_international_question_reason));

        childList = new ArrayList<>();

        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        rvQuestion.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<IssueExpress, BaseViewHolder>(R.layout.item_pda_domestic_question_expand_group) {
            @Override
            protected void convert(BaseViewHolder helper, final IssueExpress item) {
                final int pos = helper.getLayoutPosition();
                final RecyclerView rvChild = helper.getView(R.id.rvChild);
                final boolean isExpand = map.get(pos) == null ? false : map.get(pos);
                rvChild.setVisibility(isExpand ? View.VISIBLE : View.GONE);
                helper.setImageResource(R.id.ivArrow, isExpand ? R.drawable.pda_skip_track_up : R.drawable.pda_skip_track_down)
                        .setText(R.id.tvID, pos + 1 + ".").setText(R.id.tvContent, item.getName());
                if (laseClickPos == pos) {
                    helper.getView(R.id.llGroupItem).requestFocus();
                } else {
                    helper.getView(R.id.llGroupItem).clearFocus();
                }
                // The nested list is attached only once there is one adapter for each map entry.
                // With the single group, the first bind after setNewData sees one map entry and
                // zero adapters, so it skips this step; the bind triggered by notifyDataSetChanged
                // in setListener then attaches childList.get(0).
                if (childList.size() == map.size()) {
                    rvChild.setLayoutManager(new LinearLayoutManager(getContext()));
                    rvChild.setAdapter(childList.get(pos));
                }
                // Every group is collapsed first, then this one is expanded unless it was already
                // open, so tapping an open group closes it. Writing a key for every position also
                // keeps map.size() equal to the group count for the check above.
                helper.getView(R.id.llGroupItem).setOnClickListener(view -> {
                    laseClickPos = pos;
                    for (int i = 0; i < adapter.getData().size(); i++) {
                        map.put(i, false);
                    }
                    if (!isExpand) {
                        map.put(pos, true);
                    }
                    notifyDataSetChanged();
                });
            }
        };
        rvQuestion.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The first-level record is read on the calling thread; if it is null the list stays
        // empty.
        IssueExpress issueExpress = DbEngineUtils.getCommonDbEngine(
                IssueExpressDbEngine.class).getInternationFirstLevelData();
        if (issueExpress == null) return;
        Observable.just(issueExpress)
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .doAfterNext(firstLevelIssue -> {
                    map.put(0, false);
                    List<IssueExpress> list = new ArrayList<>();
                    list.add(firstLevelIssue);
                    adapter.setNewData(list);
                })
                .map(IssueExpress::getCode)
                .map(s -> DbEngineUtils.getCommonDbEngine(
                        IssueExpressDbEngine.class).getSecondLevelData(s))
                .map(issueExpresses -> new SelectInternationalQuestionChildAdapter(SelectInternationalQuestionActivity.this,
                        R.layout.item_pda_question_expand_child, issueExpresses, issueExpresses))
                .<List<BaseQuickAdapter<IssueExpress, BaseViewHolder>>>collect(ArrayList::new, List::add)
                .subscribe(adapters -> {
                    for (BaseQuickAdapter<IssueExpress, BaseViewHolder> baseQuickAdapter : adapters) {
                        childList.add(baseQuickAdapter);
                    }
                    adapter.notifyDataSetChanged();
                }, Throwable::printStackTrace);
    }
}
