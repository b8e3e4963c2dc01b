/*
 * Shows a bottom dialog for picking a region one level at a time. Each level is loaded by parent
 * code from the region database on an IO thread and shown in a three-column grid. mResultList
 * holds the chosen path from the top level down and also backs the horizontal indicator strip.
 * Tapping a grid item appends it and loads its children. Tapping an indicator item trims the path
 * back to that item. When a code has no children, the path goes to onResult and the dialog is
 * dismissed.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.base.LifecycleActivity;
import com.jaldavo.common.refresh.util.DensityUtil;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pda.cn.sto.sxz.R;

public class RegionChooseDialog extends Dialog implements View.OnClickListener {


    /**
     * Must be a LifecycleActivity, because getDataByParentCode casts it to bind each query to that
     * activity's lifecycle.
     */
    private final Context mContext;
    private final OnChooseRegionListener mOnChooseRegionListener;
    private ImageView uselessImageView;
    private RelativeLayout closeDialog;
    private TextView tvRegionTitle;
    private RecyclerView rcvRegion;
    private RecyclerView rvIndicator;

    /**
     * Backing list of mRegionAdapter; it is refilled in place so the adapter keeps the same list
     * instance.
     */
    private List<Region> mRegionList = new ArrayList<>();
    /**
     * The chosen path, ordered from top level to deepest, and the backing list of
     * mIndicatorAdapter, so every change here needs a notifyDataSetChanged on that adapter.
     */
    private List<Region> mResultList = new ArrayList<>();
    private BaseQuickAdapter mRegionAdapter;
    private BaseQuickAdapter mIndicatorAdapter;

    private void assignViews() {
        uselessImageView = (ImageView) findViewById(R.id.uselessImageView);
        closeDialog = (RelativeLayout) findViewById(R.id.closeDialog);
        rvIndicator = (RecyclerView) findViewById(R.id.rv_indicator);
        tvRegionTitle = (TextView) findViewById(R.id.tvRegionTitle);
        rcvRegion = (RecyclerView) findViewById(R.id.rcvRegion);
    }

    /**
     * 构造器
     *
     * @param context                context
     * @param initRegionList         初始的省市区 列表
     * @param onChooseRegionListener 回调
     */
    public RegionChooseDialog(Context context, List<Region> initRegionList, OnChooseRegionListener onChooseRegionListener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        mOnChooseRegionListener = onChooseRegionListener;

        //展示省的数据时，指示器 无显示，就是 全中国的数据
        if (initRegionList != null && initRegionList.size() > 0) {
            mResultList.addAll(initRegionList);

            //删除最后一项，重新选择最后一级
            mResultList.remove(mResultList.size() - 1);
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.dialog_region_choose);
        assignViews();

        setCanceledOnTouchOutside(true);
        // Runs after setCanceledOnTouchOutside(true), so the back key and outside taps are
        // ignored, and the dialog closes only through the close views or a finished choice.
        setCancelable(false);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attrs = window.getAttributes();
            attrs.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(attrs);//设置显示在底部
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // initIndicator must run before setVisibleStatus, which calls notifyDataSetChanged on
        // mIndicatorAdapter when the path is not empty.
        initIndicator();
        setVisibleStatus();
        initRegionRcv();


        // An empty path starts from the top-level parent code "86"; otherwise the children of the
        // deepest kept entry are loaded.
        if (mResultList.isEmpty()) {
            //第一次进来，无数据，展示所有省
            getDataByParentCode("86");
        } else {
            //更多操作时（编辑），查询最后一个的数据
            getDataByParentCode(mResultList.get(mResultList.size() - 1).getCode());
        }

        closeDialog.setOnClickListener(this);
        uselessImageView.setOnClickListener(this);
    }

    private void initIndicator() {

        rvIndicator.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));

        mIndicatorAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.item_region_choose_indicator, mResultList) {
            @Override
            protected void convert(BaseViewHolder helper, final Region item) {
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());

                // Only the last entry of the path is highlighted, with the marker view shown and
                // the accent text color. The flag is captured when the row is bound, and the click
                // handler reuses it.
                final boolean indicatorChecked = helper.getLayoutPosition() == mResultList.size() - 1;

                if (indicatorChecked) {
                    helper.getView(R.id.v).setVisibility(View.VISIBLE);
                    tv.setTextColor(RegionChooseDialog.this.getContext().getResources().getColor(R.color.color_fe7621));
                } else {
                    helper.getView(R.id.v).setVisibility(View.INVISIBLE);
                    tv.setTextColor(RegionChooseDialog.this.getContext().getResources().getColor(R.color.color_333333));
                }

                helper.itemView.setOnClickListener(v -> {
                    //最后一项直接 return.
                    if (indicatorChecked) {
                        return;
                    }

                    // The first indicator clears the whole path and reloads the top level rather
                    // than keeping the first entry.
                    if (helper.getLayoutPosition() == 0) {
                        mResultList.clear();
                        mIndicatorAdapter.notifyDataSetChanged();
                        setVisibleStatus();
                        getDataByParentCode("86");
                    } else {
                        // Removes every entry after the clicked one. For a path [A, B, C] and a
                        // click on position 1, index 2 (C) is removed, leaving [A, B], and the
                        // children of B are then loaded.
                        int temp = 0;
                        Iterator<Region> it = mResultList.iterator();
                        while (it.hasNext()) {
                            it.next();
                            if (temp > helper.getLayoutPosition()) {
                                it.remove();
                            }
                            temp++;
                        }

                        mIndicatorAdapter.notifyDataSetChanged();
                        getDataByParentCode(mResultList.get(helper.getLayoutPosition()).getCode());
                    }

                });


            }
        };

        rvIndicator.setAdapter(mIndicatorAdapter);
    }

    private void initRegionRcv() {
        rcvRegion.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvRegion.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(3)));
        rcvRegion.setNestedScrollingEnabled(false);
        mRegionAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.rcv_item_region, mRegionList) {
            @Override
            protected void convert(BaseViewHolder helper, final Region item) {

                helper.setText(R.id.tvName, item.getName());

                helper.itemView.setOnClickListener(v -> {

                    // Rapid repeat taps are dropped so one item cannot be appended twice before
                    // its children load.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }

                    // Items without a code cannot be queried for children, so they are not
                    // selectable.
                    if (TextUtils.isEmpty(item.getCode())) {
                        return;
                    }


                    // The item is appended before the query. If it turns out to have no children,
                    // it is still part of the path passed to onResult.
                    mResultList.add(item);
                    setVisibleStatus();

                    getDataByParentCode(item.getCode());
                });
            }
        };

        rcvRegion.setAdapter(mRegionAdapter);
    }

    private void setVisibleStatus() {

        if (!mResultList.isEmpty()) {
            tvRegionTitle.setVisibility(View.GONE);
            rvIndicator.setVisibility(View.VISIBLE);
            // The indicator list may have changed length, so it is rebound to move the highlight
            // to the new last entry.
            mIndicatorAdapter.notifyDataSetChanged();

        } else {// 展示省时

            tvRegionTitle.setVisibility(View.VISIBLE);
            rvIndicator.setVisibility(View.GONE);
        }
    }

    private void notifyChildAdapter(List<Region> list) {

        // An empty or null result leaves the grid showing the previous level. The finish case is
        // handled by the caller of this method.
        if (list == null || list.isEmpty()) {
            return;
        }

        mRegionList.clear();
        mRegionList.addAll(list);
        mRegionAdapter.notifyDataSetChanged();

    }


    private void getDataByParentCode(String code) {

        // The lookup runs on an IO thread and the result is delivered on the main thread.
        // bindToLifecycle disposes the subscription with the hosting activity.
        Observable.just(code)
                .subscribeOn(Schedulers.io())
                .map(s -> DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(s))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleActivity) mContext).bindToLifecycle())
                .subscribe(regionList -> {

                    // A non-empty result means the chosen code has a deeper level to pick from. An
                    // empty one means the path is complete.
                    if (regionList != null && regionList.size() > 0) {
                        notifyChildAdapter(regionList);
                    } else {
                        //查询不到数据了，执行回调并dismiss.

                        if (mOnChooseRegionListener != null) {
                            // onResult receives the live mResultList, not a copy. dismiss then
                            // also fires onDismiss, so listeners see onResult followed by
                            // onDismiss. With no listener, the dialog stays open on the last grid.
                            mOnChooseRegionListener.onResult(mResultList);
                            dismiss();
                        }
                    }

                });
    }


    @Override
    public void dismiss() {
        //回调隐藏了dialog
        if (mOnChooseRegionListener != null) {
            mOnChooseRegionListener.onDismiss();
        }

        super.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.closeDialog:
                dismiss();
                break;
            case R.id.uselessImageView:
                dismiss();
                break;
        }
    }

    /**
     * Callback for the dialog's owner. onResult carries the full chosen path, and onDismiss fires
     * on every close.
     */
    public interface OnChooseRegionListener {
        void onDismiss();

        /**
         * 查询到结果 回调 并放回。。
         */
        void onResult(List<Region> regions);
    }
}
