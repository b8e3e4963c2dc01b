/*
 * Assembles a QMUI bottom sheet holding a ListView of text rows, an optional title, optional
 * header views and an optional cancel row. Chained setters collect items, headers, texts and
 * listeners. build() then creates the dialog, inflates the layout through buildViews and attaches
 * the adapter. When rows, headers and title together exceed half the screen height, the list is
 * capped at that height so it scrolls. Row taps report the row's position and tag to
 * OnSheetItemClickListener, and the sheet is not dismissed automatically. Items added after
 * build() appear only after notifyDataSetChanged().
 */
package cn.jaldavo.android.base.dialog;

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

public class CommonBottomListSheetBuild {
	private Context mContext;
	private BaseAdapter mAdapter;
	/**
	 * Each entry pairs the displayed text with the tag handed back on click.
	 */
	private List<MyBottomSheetListItemData> mItems;
	private List<View> mHeaderViews;
	private QMUIBottomSheet mDialog;
	private TextView mTitleTv;
	private String mTitle;
	private ListView mContainerView;
	private OnSheetItemClickListener mOnSheetItemClickListener;
	private DialogInterface.OnDismissListener mOnBottomDialogDismissListener; // 底部弹出对话框消失时监听
	private TextView mCancelTv;
	private String mCancelText;

	public CommonBottomListSheetBuild(Context context) {
		mContext = context;
		mItems = new ArrayList<>();
		mHeaderViews = new ArrayList<>();
	}

	public CommonBottomListSheetBuild addItem(String text) {
		// With no explicit tag, the text itself doubles as the tag.
		this.mItems.add(new MyBottomSheetListItemData(text, text));
		return this;
	}

	public CommonBottomListSheetBuild addItem(String text, String tag) {
		this.mItems.add(new MyBottomSheetListItemData(text, tag));
		return this;
	}

	public CommonBottomListSheetBuild setOnSheetItemClickListener(OnSheetItemClickListener listener) {
		this.mOnSheetItemClickListener = listener;
		return this;
	}

	public CommonBottomListSheetBuild setOnBottomDialogDismissListener(DialogInterface.OnDismissListener listener) {
		this.mOnBottomDialogDismissListener = listener;
		return this;
	}

	/**
	 * Null views are ignored, so the header loops never see null.
	 */
	public CommonBottomListSheetBuild addHeaderView(View v) {
		if (v != null) {
			this.mHeaderViews.add(v);
		}
		return this;
	}

	public CommonBottomListSheetBuild setTitle(String title) {
		this.mTitle = title;
		return this;
	}

	public CommonBottomListSheetBuild setCancelText(String cancelText) {
		this.mCancelText = cancelText;
		return this;
	}

	/**
	 * The string is resolved right away through mContext, not when the sheet is built.
	 */
	public CommonBottomListSheetBuild setTitle(int resId) {
		this.mTitle = mContext.getResources().getString(resId);
		return this;
	}

	public CommonBottomListSheetBuild setCancelText(int resId) {
		this.mCancelText = mContext.getResources().getString(resId);
		return this;
	}

	/**
	 * Every call creates a fresh QMUIBottomSheet and re-inflates the views. The mDialog field
	 * points at the latest one, which is the one the cancel button and row clicks use.
	 */
	public QMUIBottomSheet build() {
		mDialog = new QMUIBottomSheet(mContext);
		// mDialog must already be assigned here because buildViews registers a show listener on
		// it.
		View v = buildViews();
		mDialog.setContentView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		if (mOnBottomDialogDismissListener != null) {
			mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
		}
		return mDialog;
	}

	private View buildViews() {
		// The layout comes from the overridable getContentViewLayoutId. Any replacement layout
		// needs the ids title, tv_cancel, ll_cancel and listview, or the calls below fail on null
		// views.
		View v = View.inflate(mContext, getContentViewLayoutId(), null);
		mTitleTv = v.findViewById(R.id.title);
		mCancelTv = v.findViewById(R.id.tv_cancel);
		LinearLayout ll_cancel = v.findViewById(R.id.ll_cancel);
		mContainerView = v.findViewById(R.id.listview);
		// A null or empty title hides the title view.
		if (!TextUtils.isEmpty(mTitle)) {
			mTitleTv.setVisibility(View.VISIBLE);
			mTitleTv.setText(mTitle);
		} else {
			mTitleTv.setVisibility(View.GONE);
		}
		// Without cancel text the whole cancel row is hidden. Its click listener is still attached
		// below.
		if (!TextUtils.isEmpty(mCancelText)) {
			ll_cancel.setVisibility(View.VISIBLE);
			mCancelTv.setText(mCancelText);
		} else {
			ll_cancel.setVisibility(View.GONE);
		}
		mCancelTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Guards against dismissing a sheet that is not on screen.
				if (mDialog != null && mDialog.isShowing()) {
					mDialog.dismiss();
				}
			}
		});
		if (mHeaderViews.size() > 0) {
			for (View view : mHeaderViews) {
				// A header still attached to a parent, for example from an earlier build(), is
				// detached first, because a view can belong to only one parent.
				if (view.getParent() instanceof ViewGroup) {
					((ViewGroup) view.getParent()).removeViewInLayout(view);
				}
				// Headers are added before setAdapter below, an order older ListView versions
				// require.
				mContainerView.addHeaderView(view);
			}
		}
		// Example: with a 2000 px screen the cap is 1000. Twenty 56 px rows give 1120 > 1000, so
		// the list height becomes 1000 and the list scrolls.
		if (needToScroll()) {
			mContainerView.getLayoutParams().height = getListMaxHeight();
			mDialog.setOnBottomSheetShowListener(new QMUIBottomSheet.OnBottomSheetShowListener() {
				@Override
				public void onShow() {

				}
			});
		}
		// A new adapter is made for each build and reads the shared mItems list.
		mAdapter = new ListAdapter();
		mContainerView.setAdapter(mAdapter);
		return v;
	}

	/**
	 * 确定最终显示的dialog的高度的时候，是否需要滚动。
	 */
	private boolean needToScroll() {
		// The row height comes from the theme attribute, and each item is counted once.
		int totalHeight = mItems.size() * QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_list_item_height);
		if (mHeaderViews.size() > 0) {
			for (View view : mHeaderViews) {
				if (view.getMeasuredHeight() == 0) {
					// measure(0, 0) passes MeasureSpec.UNSPECIFIED for both sides, giving a
					// natural height for headers not yet laid out.
					view.measure(0, 0);
				}
				totalHeight += view.getMeasuredHeight();
			}
		}
		// The title height counts only once buildViews has found the title view and the title is
		// non-empty.
		if (mTitleTv != null && !QMUILangHelper.isNullOrEmpty(mTitle)) {
			totalHeight += QMUIResHelper.getAttrDimen(mContext, R.attr.qmui_bottom_sheet_title_height);
		}
		// The comparison is strict, so content exactly equal to the cap is not limited.
		return totalHeight > getListMaxHeight();
	}

	protected int getListMaxHeight() {
		// Half the screen height, truncated to int. Subclasses may override it.
		return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
	}

	/**
	 * Meant for items changed after build(). It only ever caps the height and does not shrink it
	 * back when the list gets shorter.
	 */
	public void notifyDataSetChanged() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
		if (needToScroll()) {
			mContainerView.getLayoutParams().height = getListMaxHeight();
		}
	}

	public interface OnSheetItemClickListener {
		/**
		 * position is the adapter index into the added items, not counting header views, because
		 * the click is set on the row view itself.
		 */
		void onClick(QMUIBottomSheet dialog, View view, int position, String tag);
	}

	protected int getContentViewLayoutId() {
		return R.layout.dialog_common_bottom_sheet;
	}

	private static class MyBottomSheetListItemData {
		String text;
		String tag = "";

		public MyBottomSheetListItemData(String text, String tag) {
			this.text = text;
			this.tag = tag;
		}
	}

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
			// Every row reports id 0, so ids carry no meaning here.
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			final MyBottomSheetListItemData data = getItem(position);
			ViewHolder holder;
			// Rows are recycled: the holder is created once per inflated view and reused through
			// its tag.
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.item_commom_bottom_sheet, parent, false);
				holder = new ViewHolder();
				holder.textView = convertView.findViewById(R.id.bottom_dialog_list_item_title);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.textView.setText(data.text);
			// The listener is reattached on every bind so a recycled row reports its current
			// position and tag.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (mOnSheetItemClickListener != null) {
						// The sheet stays open; the listener must dismiss it if needed.
						mOnSheetItemClickListener.onClick(mDialog, v, position, data.tag);
					}
				}
			});
			return convertView;
		}
	}

	private static class ViewHolder {
		TextView textView;
	}
}
