/*
 * Shows a two-pane picker for domestic issue reasons and reports the chosen reason to other
 * screens through EventBus. The left list holds first-level reasons read from
 * IssueExpressDbEngine, and the right list holds the second-level children of the highlighted left
 * row. When a child has children of its own, tapping it opens a bottom sheet of third-level items;
 * when it has none, tapping it posts a MessageEvent with code 6 and finishes. The fields
 * mCheckedCode and mCheckedPos are shared by setListener and the left adapter's click handler, and
 * they decide which left row is highlighted. setListener uses both adapters, so init must run
 * before it.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

/**
 * Function:选择国内问题原因
 */

@Route(path = "/scan/issue/domestic/selectReason")
public class SelectDomesticQuestionActivity extends BasePdaActivity {
    @BindView(R.id.rvQuestion)
    RecyclerView rvQuestion;
    @BindView(R.id.rvQuestionChild)
    RecyclerView rvQuestionChild;
    private BaseQuickAdapter<IssueExpress, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<IssueExpress, BaseViewHolder> mChildAdapter;
    /**
     * Code of the highlighted first-level item; each left row compares its own code against this
     * to pick its text color, so no row is highlighted while it is empty.
     */
    private String mCheckedCode = "";
    /**
     * Adapter position of the highlighted left row, kept so that row can be redrawn in the normal
     * color when the selection moves elsewhere.
     */
    private int mCheckedPos = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_domestic_question_reason;
    }

    @Override
    public void init(final Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_select_domestic_question_reason));
        // The refresh action does nothing without a logged-in user, because the download needs the
        // user's company code; in that case no loading dialog is shown.
        setIvRightIcon(R.drawable.icon_pda_refresh, v -> {
            final User user = LoginUserManager.getInstance().getUser();
            if (user == null) return;
            final CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
            loadingDialog.show();
            // The download runs on the io scheduler and its boolean result is handled on the main
            // thread; bindToLifecycle drops the result if the activity has ended, and both the
            // success branch and the error branch dismiss the loading dialog.
            Observable.just(user)
                    .subscribeOn(AndroidSchedulers.mainThread()).observeOn(Schedulers.io())
                    .map(u -> new CommonDownload(BaseDataEnum.ISSUE,
                            u.getCompanyCode()).download())
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle())
                    .subscribe(isOk -> {
                        if (isOk) {
                            // After a successful download both lists are reloaded from the
                            // database, which resets the highlight to the first row.
                            SelectDomesticQuestionActivity.this.setListener();
                        } else {
                            MyToastUtils.showErrorToast("下载失败");
                        }
                        loadingDialog.dismiss();
                    }, throwable -> {
                        loadingDialog.dismiss();
                        MyToastUtils.showErrorToast("下载失败");
                    });
        });
        ((SimpleItemAnimator) rvQuestion.getItemAnimator()).setSupportsChangeAnimations(false);
        rvQuestion.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new BaseQuickAdapter<IssueExpress, BaseViewHolder>(R.layout.item_pda_domestic_question_left) {
            @Override
            protected void convert(BaseViewHolder helper, final IssueExpress item) {
                // The position is captured at bind time, and the click handler below uses it for
                // both the data lookup and the redraw.
                final int pos = helper.getLayoutPosition();
                int normal = mContext.getResources().getColor(R.color.pda_text_secondary_color);
                int select = mContext.getResources().getColor(R.color.pda_main_color);
                // The highlight is chosen by matching codes rather than positions, so it stays
                // correct when the data is replaced.
                helper.setTextColor(R.id.tvContent, TextUtils.equals(mCheckedCode, item.getCode()) ? select : normal)
                        .setText(R.id.tvContent, item.getName());
                helper.getView(R.id.llGroupItem).setOnClickListener(view -> {
                    // The old row must be redrawn before mCheckedPos is overwritten. For example,
                    // moving from row 0 to row 2 redraws row 0 (its code no longer matches, so it
                    // turns normal) and row 2, and then stores 2.
                    mCheckedCode = mData.get(pos).getCode();
                    this.notifyItemChanged(mCheckedPos);
                    this.notifyItemChanged(pos);
                    mCheckedPos = pos;
                    // The children of the tapped item are queried on the main thread for each
                    // click, replacing the right list and scrolling it back to the top.
                    List<IssueExpress> list = DbEngineUtils.getCommonDbEngine(
                            IssueExpressDbEngine.class).getSecondLevelData(item.getCode());
                    mChildAdapter.setNewData(list);
                    rvQuestionChild.scrollToPosition(0);
                });
            }
        };
        rvQuestion.setAdapter(mAdapter);
        rvQuestionChild.setLayoutManager(new LinearLayoutManager(getContext()));
        mChildAdapter = new BaseQuickAdapter<IssueExpress, BaseViewHolder>(R.layout.item_pda_domestic_question_right) {
            @Override
            protected void convert(BaseViewHolder helper, final IssueExpress item) {
                helper.setText(R.id.tvContent, item.getName());
                helper.getView(R.id.llGroupItem).setOnClickListener(view -> {
                    // The same second-level query, run on this child's code, fetches its
                    // third-level items. A non-empty result opens the dialog and passes this
                    // child's picture flag and hint as fallbacks; an empty or null result makes
                    // the child the final choice.
                    List<IssueExpress> list = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class)
                            .getSecondLevelData(item.getCode());
                    if (list != null && !list.isEmpty()) {
                        showThirdLevelDataDialog(list, item.getNeedPicture(), item.getHintContent());
                    } else {
                        EventBus.getDefault().post(new MessageEvent<>(6, item));
                        finish();
                    }
                });
            }
        };
        rvQuestionChild.setAdapter(mChildAdapter);
    }

    @Override
    public void setListener() {
        // If the first-level query returns null or an empty list, nothing changes and both lists
        // keep their current data.
        List<IssueExpress> list = DbEngineUtils.getCommonDbEngine(IssueExpressDbEngine.class)
                .getDomesticFirstLevelData();
        if (list != null && !list.isEmpty()) {
            // The selection is reset to the first item. Both the old highlighted position and row
            // 0 are redrawn before mCheckedPos returns to 0.
            mCheckedCode = list.get(0).getCode();
            mAdapter.setNewData(list);
            mAdapter.notifyItemChanged(mCheckedPos);
            mAdapter.notifyItemChanged(0);
            mCheckedPos = 0;
            rvQuestion.scrollToPosition(0);

            // The right list is filled with the children of the newly selected first item.
            List<IssueExpress> data = DbEngineUtils.getCommonDbEngine(
                    IssueExpressDbEngine.class).getSecondLevelData(mCheckedCode);
            mChildAdapter.setNewData(data);
            rvQuestionChild.scrollToPosition(0);
        }
    }

    /**
     * 显示原因列表
     *
     * @param list
     */
    private void showThirdLevelDataDialog(List<IssueExpress> list, String parentNeedPic, String parentHintContent) {
        // Lists third-level items in a bottom sheet. Each item falls back to its parent's picture
        // flag and hint text when its own value is empty.
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View view = getLayoutInflater().inflate(R.layout.dialog_select_domestic_question_third_level, null);
        dialog.setContentView(view);
        ImageView ivClose = view.findViewById(R.id.ivClose);
        RecyclerView rvThirdLevel = view.findViewById(R.id.rvThirdLevel);
        ivClose.setOnClickListener(v -> dialog.dismiss());
        rvThirdLevel.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<IssueExpress,BaseViewHolder> adapter = new BaseQuickAdapter<IssueExpress, BaseViewHolder>(R.layout.item_pda_domestic_question_third) {
            @Override
            protected void convert(BaseViewHolder helper, final IssueExpress item) {
                // For example, an item with an empty needPicture whose parent has "true" resolves
                // to "true", so its tips line is shown.
                final String needPic = TextUtils.isEmpty(item.getNeedPicture()) ? parentNeedPic : item.getNeedPicture();
                String hintContent = TextUtils.isEmpty(item.getHintContent()) ? parentHintContent : item.getHintContent();
                // setGone shows tvTips only when the resolved flag equals "true". The tip text is
                // the item's hint, then the parent's hint, then a fixed default.
                helper.setText(R.id.tvContent, Html.fromHtml(getStringHintName(item)))
                        .setGone(R.id.tvTips, TextUtils.equals(needPic, "true"))
                        .setText(R.id.tvTips, TextUtils.isEmpty(hintContent) ? "必传图片" : hintContent);
                helper.itemView.setOnClickListener(view -> {
                    dialog.dismiss();
                    // The resolved flag is written back into the item, so the receiver sees the
                    // inherited value instead of an empty one.
                    item.setNeedPicture(needPic);
                    // A name containing a ${...} placeholder still needs content to be entered, so
                    // the item is sent to /data/questionContent and this activity is not finished.
                    // Any other item is posted with code 6 and the activity closes.
                    Pattern pattern = Pattern.compile("(\\$\\{(.*?)\\})");
                    Matcher matcher = pattern.matcher(item.getName());
                    if (matcher.find()) {
                        ARouter.getInstance().build("/data/questionContent").withParcelable("item", item).navigation();
                    } else {
                        EventBus.getDefault().post(new MessageEvent<>(6, item));
                        finish();
                    }
                });
                // Only the first row requests focus, so the first item holds focus when the sheet
                // opens.
                if (helper.getLayoutPosition() == 0) {
                    helper.itemView.requestFocus();
                }
            }
        };
        adapter.setNewData(list);
        rvThirdLevel.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Builds HTML for Html.fromHtml by replacing each ${...} in the name, in order, with the entry
     * at the same index in getPlaceholderHintContent, wrapped in a colored font tag. For example,
     * "Over ${a} by ${b}" with ["5kg","2kg"] gives "Over <font…>5kg</font> by <font…>2kg</font>".
     * A null item yields "".
     */
    private String getStringHintName(IssueExpress issueExpress) {
        if (issueExpress == null) return "";
        String mainContent = issueExpress.getName();
        Pattern pattern = Pattern.compile("(\\$\\{(.*?)\\})");
        Matcher matcher = pattern.matcher(mainContent);
        List<String> placeholderContentList = issueExpress.getPlaceholderHintContent();
        StringBuffer newStr = new StringBuffer();
        int index = 0;
        try {
            while (matcher.find()) {
                // quoteReplacement keeps any $ or \ in the hint literal. If the hint list is null
                // or has fewer entries than there are placeholders, the exception is caught and ""
                // is returned, so the row text is blank.
                matcher.appendReplacement(newStr, Matcher.quoteReplacement("<font color='#108ee9'>" + placeholderContentList.get(index) + "</font>"));
                index++;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Copies the text after the last placeholder; a name with no placeholders is returned
        // unchanged.
        matcher.appendTail(newStr);
        return newStr.toString();
    }

    @Override
    public String getRouterUrl() {
        // Returns the same path as the @Route annotation on this class.
        return "/scan/issue/domestic/selectReason";
    }
}
