/*
 * Collects list items, optional header views, a title and a cancel label, then turns them into a
 * QMUI bottom sheet holding a ListView. Setters only record state and return the builder. build()
 * creates the sheet, then buildViews inflates the layout, binds the title and cancel row, attaches
 * headers and adapter, and caps the list at half the screen height when the estimated content is
 * taller. Item taps go to the click listener with the item's tag and leave the sheet open; the
 * cancel text dismisses it. notifyDataSetChanged relies on views created by build().
 */
package com.jaldavo.common.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;

import java.util.ArrayList;
import java.util.List;

/**
 * =========================================
 * 从底部弹出处理的框
 * <p>
 * ==========================================
 */
public class CommonBottomListSheetBuild {
    private Context mContext;
    /**
     * Assigned by build(); the cancel handler and item clicks read this field, so before build()
     * they see null.
     */
    private QMUIBottomSheet mDialog;
    /**
     * Rows in insertion order; the adapter indexes this list directly by position.
     */
    private List<MyBottomSheetListItemData> mItems;
    private List<View> mHeaderViews;// 顶部的附属View
    private BaseAdapter mAdapter;
    private String mTitle;
    private String mCancelText;
    private TextView mTitleTv;
    private TextView mCancelTv;
    private ListView mContainerView;

    private OnSheetItemClickListener mOnSheetItemClickListener;// 点击监听
    private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;// 消失接口监听

    public CommonBottomListSheetBuild(Context context) {
        this.mContext = context;
        mItems = new ArrayList<>();
        mHeaderViews = new ArrayList<>();
    }

    /**
     * 添加ListItem
     *
     * @param text dialog item显示的字符串
     * @return this CommonBottomListSheetBuild
     */
    public CommonBottomListSheetBuild addItem(String text) {
        // With one argument, the display text also serves as the tag passed to the click listener.
        mItems.add(new MyBottomSheetListItemData(text, text));
        return this;
    }

    /**
     * 添加ListItem
     *
     * @param text dialog item显示的字符串
     * @param item dialog item用来做标记的字符串
     * @return
     */
    public CommonBottomListSheetBuild addItem(String text, String item) {
        mItems.add(new MyBottomSheetListItemData(text, item));
        return this;
    }

    /**
     * 设置菜单项的点击监听
     *
     * @param listener 点击监听
     */
    public CommonBottomListSheetBuild setOnSheetItemClickListener(OnSheetItemClickListener listener) {
        this.mOnSheetItemClickListener = listener;
        return this;
    }

    /**
     * 设置Dialog消失监听
     *
     * @param listener
     * @return
     */
    public CommonBottomListSheetBuild setOnBottomDialogDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnBottomDialogDismissListener = listener;
        return this;
    }


    /**
     * 添加附属View
     *
     * @param header 附属View
     * @return this CommonBottomListSheetBuild
     */
    public CommonBottomListSheetBuild addHeaderView(View header) {
        // Null headers are dropped here, so later loops can dereference every entry.
        if (header != null) {
            mHeaderViews.add(header);
        }
        return this;
    }

    /**
     * 设置Title
     *
     * @param title
     * @return
     */
    public CommonBottomListSheetBuild setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * 设置取消的Text
     *
     * @param cancel
     * @return
     */
    public CommonBottomListSheetBuild setCancelText(String cancel){
        this.mCancelText = cancel;
        return this;
    }

    /**
     * 设置Title
     *
     * @param titleId
     * @return
     */
    public CommonBottomListSheetBuild setTitle(int titleId) {
        mTitle = mContext.getResources().getString(titleId);
        return this;
    }

    /**
     * 设置取消的Text
     *
     * @param cancelId
     * @return
     */
    public CommonBottomListSheetBuild setCancelText(int cancelId){
        this.mCancelText = mContext.getResources().getString(cancelId);
        return this;
    }

    /**
     * 创建Dialog
     *
     * @return dialog
     */
    public QMUIBottomSheet build() {
        // A new sheet is created on every call, and mDialog must be set before buildViews because
        // the scroll branch there registers a show listener on it.
        mDialog = new QMUIBottomSheet(mContext);
        View contentView = buildViews();
        mDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (mOnBottomDialogDismissListener != null) {
            mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
        }
        return mDialog;
    }

    /**
     * 创建Dialog的条目ListItem
     *
     * @return
     */
    private View buildViews() {
        // The layout comes from getContentViewLayoutId(), which subclasses can override; it must
        // contain the title, tv_cancel, ll_cancel and listview ids.
        View contentView = View.inflate(mContext, getContentViewLayoutId(), null);
        mTitleTv = (TextView) contentView.findViewById(R.id.title);
        mCancelTv = (TextView) contentView.findViewById(R.id.tv_cancel);
        LinearLayout mCancelLayout = (LinearLayout) contentView.findViewById(R.id.ll_cancel);
        mContainerView = (ListView) contentView.findViewById(R.id.listview);

        // A null or empty title hides the title view, and needToScroll then leaves the title
        // height out as well.
        if (!TextUtils.isEmpty(mTitle)) {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(mTitle);
        } else {
            mTitleTv.setVisibility(View.GONE);
        }

        // Without cancel text the whole cancel row is hidden, not just its text.
        if (!TextUtils.isEmpty(mCancelText)) {
            mCancelLayout.setVisibility(View.VISIBLE);
            mCancelTv.setText(mCancelText);
        }else{
            mCancelLayout.setVisibility(View.GONE);
        }
        mCancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        });

        ListAdapter adapter;
        if (mHeaderViews.size() > 0) {
            for (View header : mHeaderViews) {
                // A header still attached to another parent is detached first, since adding a view
                // that already has a parent fails; this also lets build() run again with the same
                // headers.
                if (header.getParent() instanceof ViewGroup) {
                    ((ViewGroup) header.getParent()).removeViewInLayout(header);
                }
                mContainerView.addHeaderView(header);
            }
        }
        // When the content exceeds half the screen, the list is fixed at that height and scrolls;
        // otherwise it keeps the height from the layout.
        if (needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
            mDialog.setOnBottomSheetShowListener(new QMUIBottomSheet.OnBottomSheetShowListener() {
                @Override
                public void onShow() {
                }
            });
        }
        adapter = new ListAdapter();
        this.mAdapter = adapter;
        mContainerView.setAdapter(adapter);
        return contentView;
    }

    // 判断是否需要scroll滚动
    private boolean needToScroll() {
        // The estimate starts as the item height attribute times the item count. Example: 56px
        // rows and 20 items with no headers or title give 1120; on a 1920px screen the cap is 960,
        // and 1120 > 960, so scrolling is needed.
        int height = QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height) * mItems.size();
        if (mHeaderViews.size() > 0) {
            for (View header : mHeaderViews) {
                // Unmeasured headers are measured with both specs 0, which is UNSPECIFIED, giving
                // their natural size.
                if (header.getMeasuredHeight() == 0) {
                    header.measure(0, 0);
                }
                height += header.getMeasuredHeight();
            }
        }
        // mTitleTv stays null until buildViews has run, so before that the title height is not
        // counted.
        if (mTitleTv != null && !QMUILangHelper.isNullOrEmpty(mTitle)) {
            height += QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_title_height);
        }
        if (height > getListMaxHeight()) {
            return true;
        }
        return false;
    }

    /**
     * listview的最大高度，屏幕高度的一半
     *
     * @return
     */
    protected int getListMaxHeight() {
        // Example: a screen height of 1920px gives (int)(1920 * 0.5) = 960.
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * .5d);
    }

    /**
     * 调用此方法可以更新ListView
     */
    public void notifyDataSetChanged(){
        // Refreshes the rows after items are added to this builder once build() has run. The list
        // height can only be raised to the cap here, never reduced. build() must come first
        // whenever scrolling is triggered, because mContainerView is read.
        if(this.mAdapter != null){
            this.mAdapter.notifyDataSetChanged();
        }
        if (needToScroll()) {
            mContainerView.getLayoutParams().height = getListMaxHeight();
        }
    }

    /**
     * Returns the layout id of the content view.
     *
     * @return The layout id.
     */
    protected int getContentViewLayoutId() {
        return R.layout.dialog_common_bottom_sheet;
    }


    // 基本的Listview适配
    private class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mItems.size();
        }

        @Override
        public MyBottomSheetListItemData getItem(int position) {
            return mItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; rows are told apart by position only.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final MyBottomSheetListItemData data = getItem(position);
            ViewHolder holder;
            // Rows are recycled: a fresh view is inflated and tagged with a holder, while a reused
            // view reads its holder back.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commom_bottom_sheet, parent, false);
                holder = new ViewHolder();
                holder.textView = (TextView) convertView.findViewById(R.id.bottom_dialog_list_item_title);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.textView.setText(data.text);
            // The listener is reset on each bind, so a recycled row reports its current position
            // and tag; position is the index in mItems, because ListView does not count header
            // views here.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnSheetItemClickListener != null) {
                        // The sheet is not dismissed here; the listener must dismiss it if that is
                        // wanted.
                        mOnSheetItemClickListener.onClick(mDialog, v, position, data.tag);
                    }
                }
            });
            return convertView;
        }
    }

    // 集合ViewHolder
    private static class ViewHolder {
        TextView textView;
    }

    /**
     * Item数据Entity
     */
    private static class MyBottomSheetListItemData {
        String text;
        /**
         * The constructor always overwrites this default, so tag is whatever was passed in,
         * possibly null.
         */
        String tag = "";

        public MyBottomSheetListItemData(String text, String tag) {
            this.text = text;
            this.tag = tag;
        }
    }


    /**
     * 点击监听接口
     */
    public interface OnSheetItemClickListener {
        void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag);
    }
}
