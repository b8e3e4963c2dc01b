/*
 * Builds a QMUI bottom sheet that holds a single-choice list with a cancel button. Texts come in
 * through addItem and listeners are set before build(). build() creates the sheet, inflates the
 * layout and creates the adapter, so setDefaultPos works only after build(). Choosing a row by tap
 * or by releasing Enter calls OnSheetItemClickListener with the sheet, the row view and its
 * position, then dismisses the sheet. When the rows would be taller than half the screen, the list
 * height is capped there so the list scrolls.
 */
package pda.cn.sto.sxz.pdaview;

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
    private List<MyBottomSheetListItemData> mItems;
    private RecyclerView mContainerView;
    private BaseQuickAdapter<MyBottomSheetListItemData, BaseViewHolder> mAdapter;
    private QMUIBottomSheet mDialog;
    private OnSheetItemClickListener mOnSheetItemClickListener;
    private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;
    /**
     * -1 marks no row.
     */
    private int defaultSelectPos = -1;

    public PdaBottomListSheetBuild(Context context) {
        mContext = context;
        mItems = new ArrayList<>();
    }

    /**
     * Rows appear in the order they are added.
     */
    public PdaBottomListSheetBuild addItem(String text) {
        mItems.add(new MyBottomSheetListItemData(text));
        return this;
    }

    public PdaBottomListSheetBuild setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        mOnSheetItemClickListener = listener;
        return this;
    }

    /**
     * Applied only inside build(), so it must be set before build() to take effect.
     */
    public PdaBottomListSheetBuild setOnBottomDialogDismissListener(DialogInterface.OnDismissListener listener) {
        mOnBottomDialogDismissListener = listener;
        return this;
    }

    public void setDefaultPos(int defaultSelectPos) {
        this.defaultSelectPos = defaultSelectPos;
        // mAdapter is created in build(), so build() must have run before this is called.
        mAdapter.notifyDataSetChanged();
    }

    public QMUIBottomSheet build() {
        // Each call makes a new sheet and new views, replacing mDialog, mAdapter and
        // mContainerView.
        mDialog = new QMUIBottomSheet(mContext);
        View contentView = buildViews();
        mDialog.setContentView(contentView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mOnBottomDialogDismissListener != null) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    private View buildViews() {
        View contentView = View.inflate(mContext, getContentViewLayoutId(), null);
        mContainerView = (RecyclerView) contentView.findViewById(R.id.rvOptions);

        AppCompatButton tvCancel = (AppCompatButton) contentView.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(v -> mDialog.dismiss());

        // The cap goes on the list's layout params before the adapter is attached, so the first
        // layout already uses it.
        if (needToScroll()) {
            ViewGroup.LayoutParams params = mContainerView.getLayoutParams();
            params.height = getListMaxHeight();
        }

        mContainerView.setLayoutManager(new LinearLayoutManager(mContext));
        mContainerView.addItemDecoration(new RecyclerSpace(1));
        mAdapter = new BaseQuickAdapter<MyBottomSheetListItemData, BaseViewHolder>(R.layout.item_pda_bottom_dialog) {
            @Override
            protected void convert(BaseViewHolder holder, MyBottomSheetListItemData item) {
                final int pos = holder.getLayoutPosition();
                LinearLayout llSelect = (LinearLayout) holder.getView(R.id.llSelect);
                TextView tvSelect = (TextView) holder.getView(R.id.tvSelect);
                ImageView iv = (ImageView) holder.getView(R.id.ivSelect);
                tvSelect.setText(item.text);
                if (defaultSelectPos == pos) {
                    llSelect.requestFocus();
                    iv.setBackgroundResource(R.drawable.pda_bottom_list_select);
                } else {
                    iv.setBackgroundResource(0);
                    llSelect.clearFocus();
                }

                llSelect.setOnKeyListener((view, keyCode, event) -> {
                    if (event.getAction() == KeyEvent.ACTION_UP && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        if (mOnSheetItemClickListener != null) {
                            // The listener runs before dismiss, so it sees the sheet still
                            // showing.
                            mOnSheetItemClickListener.onClick(mDialog, view, pos);
                        }
                        mDialog.dismiss();
                        return true;
                    }
                    return false;
                });
                llSelect.setOnClickListener(v -> {
                    if (mOnSheetItemClickListener != null) {
                        mOnSheetItemClickListener.onClick(mDialog, v, pos);
                    }
                    mDialog.dismiss();
                });
            }
        };
        mAdapter.setNewData(mItems);
        mContainerView.setAdapter(mAdapter);
        return contentView;
    }

    private boolean needToScroll() {
        int itemHeight = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
        // Example: with a 56 px item height and a 1920 px screen the cap is 960 px; 17 rows (952)
        // fit, and 18 rows (1008) get the capped, scrolling list.
        return mItems.size() * itemHeight > getListMaxHeight();
    }

    /**
     * A subclass may return another layout, but it must still hold rvOptions and tvCancel, since
     * buildViews looks both up.
     */
    protected int getContentViewLayoutId() {
        return R.layout.pda_dialog_bottom_list;
    }

    protected int getListMaxHeight() {
        // Half the screen height, truncated to whole pixels.
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
    }

    public interface OnSheetItemClickListener {
        void onClick(QMUIBottomSheet dialog, View itemView, int position);
    }

    private static class MyBottomSheetListItemData {
        MyBottomSheetListItemData(String text) {
            this.text = text;
        }

        String text;
    }

    public void notifyDataSetChanged() {
        // Before build() there is no adapter and no list view, so this method then does nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        // Checks the height again after the rows change; it only ever sets the cap and does not
        // return the list to wrap-content height.
        if (mContainerView != null && needToScroll()) {
            ViewGroup.LayoutParams params = mContainerView.getLayoutParams();
            params.height = getListMaxHeight();
        }
    }
}
