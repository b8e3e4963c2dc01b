/*
 * Shows second-level international reasons as numbered rows inside a group's nested list. Tapping
 * a row sets RESULT_OK on the owning activity, puts the chosen item in the extra
 * "pda_select_question", and finishes that activity.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.jaldavo.db.table.basedata.IssueExpress;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pda.cn.sto.sxz.R;

class SelectInternationalQuestionChildAdapter extends BaseQuickAdapter<IssueExpress, BaseViewHolder> {
    /**
     * Used only for its size, to tell which row is the last one.
     */
    final List issueExpresses;
    final SelectInternationalQuestionActivity activity;

    SelectInternationalQuestionChildAdapter(SelectInternationalQuestionActivity activity, int layoutResId, List data, List issueExpresses) {
        super(layoutResId, data);
        this.activity = activity;
        this.issueExpresses = issueExpresses;
    }

    @Override
    protected void convert(BaseViewHolder helper, final IssueExpress item) {
        int pos = helper.getLayoutPosition();
        helper.setText(R.id.tvID, pos + 1 + ".").setText(R.id.tvContent, item.getName());
        // The spacer shows only on the last row; with three items, only position 2 shows it.
        helper.getView(R.id.space).setVisibility(pos == issueExpresses.size() - 1 ? View.VISIBLE : View.GONE);
        helper.getView(R.id.llChildItem).setOnClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("pda_select_question", item);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }
}
