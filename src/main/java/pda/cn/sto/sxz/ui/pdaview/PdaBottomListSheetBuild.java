/*
 * Builds a bottom-sheet dialog that shows a list of text items and works with a hardware Enter
 * key. Items are collected with addItem and the listeners are stored by the setters. build() then
 * inflates the layout, binds a RecyclerView adapter over the item list and returns the dialog.
 * convert binds each row: it marks the row at defaultSelectPos with a selection drawable and gives
 * it focus. A touch click or an Enter key release on a row calls the item listener and then
 * dismisses the dialog. The list height is capped at half the screen once the items would exceed
 * it.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;

public class PdaBottomListSheetBuild {

    private Context mContext;

    private OnSheetItemClickListener mOnSheetItemClickListener;
    private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;

    private BaseQuickAdapter<MyBottomSheetListItemData, BaseViewHolder> mAdapter;

    private RecyclerView mContainerView;
    private List<MyBottomSheetListItemData> mItems;
    private QMUIBottomSheet mDialog;

    /**
     * -1 matches no row, so no row is marked until setDefaultPos is called.
     */
    private int defaultSelectPos = -1;

    public PdaBottomListSheetBuild(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    public PdaBottomListSheetBuild addItem(String itemName) {
        mItems.add(new MyBottomSheetListItemData(itemName));
        return this;
    }

    /**
     * 设置条目的点击事件
     */
    public PdaBottomListSheetBuild setOnSheetItemClickListener(
            OnSheetItemClickListener listener) {
        mOnSheetItemClickListener = listener;
        return this;
    }

    /**
     * 设置弹窗关闭的监听事件
     */
    public PdaBottomListSheetBuild setOnBottomDialogDismissListener(DialogInterface.OnDismissListener listener) {
        mOnBottomDialogDismissListener = listener;
        return this;
    }

    /**
     * mAdapter is only created in build(), so build() must have run first; rebinding every row
     * moves the mark and focus to the new position.
     */
    public void setDefaultPos(int pos) {
        defaultSelectPos = pos;
        mAdapter.notifyDataSetChanged();
    }

    public QMUIBottomSheet build() {
        mDialog = new QMUIBottomSheet(mContext);
        View contentView = buildViews();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        mDialog.setContentView(contentView, params);
        // The listener is only applied here, so calling setOnBottomDialogDismissListener after
        // build() does not reach this dialog.
        if (mOnBottomDialogDismissListener != null) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    private View buildViews() {
        View rootView = View.inflate(mContext, getContentViewLayoutId(), null);
        mContainerView = rootView.findViewById(R.id.rvOptions);
        AppCompatButton tvCancel = rootView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> {
            mDialog.dismiss();
        });

        // 条目总高度超过最大展示高度时，限制列表高度以便滚动
        if (needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
        }
        mContainerView.setLayoutManager(new LinearLayoutManager(mContext));

        mContainerView.addItemDecoration(new RecyclerSpace(1));
        (mAdapter = new BaseQuickAdapter<MyBottomSheetListItemData, BaseViewHolder>(R.layout.item_pda_bottom_dialog) {

            @Override
            protected void convert(BaseViewHolder helper, MyBottomSheetListItemData data) {
                // The position is read at bind time and captured by both handlers below;
                // notifyDataSetChanged rebinds the rows, so the captured value follows the current
                // list.
                int position = helper.getLayoutPosition();
                LinearLayout linearLayout = helper.getView(R.id.llSelect);
                TextView tv = helper.getView(R.id.tvSelect);
                ImageView iv = helper.getView(R.id.ivSelect);
                tv.setText(data.text);
                // A recycled row may still carry focus and the drawable from an earlier bind, so
                // the else branch clears both.
                if (defaultSelectPos == position) {
                    linearLayout.requestFocus();
                    iv.setBackgroundResource(R.drawable.pda_bottom_list_select);
                } else {
                    iv.setBackgroundResource(0);
                    linearLayout.clearFocus();
                }

                linearLayout.setOnKeyListener((v, keyCode, event) -> {
                    // Acting only on ACTION_UP and consuming it keeps the view's default Enter
                    // key-up click from also firing, so one press calls the listener once.
                    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (mOnSheetItemClickListener != null) {
                            mOnSheetItemClickListener.onClick(mDialog, v, position);
                        }
                        mDialog.dismiss();
                        return true;
                    } else {
                        return false;
                    }
                });
                linearLayout.setOnClickListener(v -> {
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog, v, position);
                    }
                    mDialog.dismiss();
                });
            }
        }).setNewData(mItems);
        mContainerView.setAdapter(mAdapter);

        return rootView;
    }

    /**
     * 判断是否需要开启滚动
     */
    private boolean needToScroll() {
        // Worked example: on a 1920 px screen the cap is 960 px. With an item height of 120 px, 8
        // items give 960 and do not scroll, while 9 items give 1080 and do.
        int itemHeight = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
        return mItems.size() * itemHeight > getListMaxHeight();
    }

    /**
     * 最大展示高度，超过则滚动
     */
    protected int getListMaxHeight() {
        // Half the screen height in pixels, truncated toward zero; subclasses may override this to
        // change the cap.
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
    }

    /**
     * 更新数据源
     */
    public void notifyDataSetChanged() {
        // Both views are null before build(), and in that case this does nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }

        if (mContainerView != null && needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
        }
    }

    /**
     * Subclasses may return another layout, but it must contain rvOptions and tvCancel, because
     * buildViews looks them up by those ids.
     */
    protected int getContentViewLayoutId() {
        return R.layout.pda_dialog_bottom_list;
    }

    /**
     * 定义 item 的点击事件
     */
    public interface OnSheetItemClickListener {
        /**
         * position is the row's layout position at bind time, counted from 0 in addItem order.
         */
        void onClick(QMUIBottomSheet dialog, View itemView, int position);
    }

    private static class MyBottomSheetListItemData {
        String text;

        public MyBottomSheetListItemData(String text) {
            this.text = text;
        }
    }
}
