/*
 * Shows a bottom-anchored, full-size dialog in which the user drills down through a tree of Region
 * records, picking one level at a time. Each tap on a grid cell appends that region to
 * mResultList, which the indicator strip shows as a path, and queries the children of its code
 * through getDataByParentCode. When a query returns no children, the path so far is handed to
 * OnChooseRegionListener.onResult and the dialog closes. Tapping an earlier indicator entry cuts
 * the path back to it and reloads that level. The query runs off the main thread, is delivered on
 * it, and is tied to the lifecycle of the hosting activity.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.LifecycleActivity;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.refresh.util.DensityUtil;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pda.cn.sto.sxz.R;

public class RegionChooseDialog extends Dialog implements View.OnClickListener {

    private final Context mContext;
    private final OnChooseRegionListener mOnChooseRegionListener;
    private ImageView uselessImageView;
    private RelativeLayout closeDialog;
    private RecyclerView rvIndicator;
    private TextView tvRegionTitle;
    private RecyclerView rcvRegion;
    private BaseQuickAdapter mIndicatorAdapter;
    private BaseQuickAdapter mRegionAdapter;

    /**
     * Backing list of the grid adapter. It is changed in place, so mRegionAdapter must be notified
     * after each change.
     */
    private List<Region> mRegionList = new ArrayList<>();
    /**
     * Selected path, root first. The indicator adapter uses this same list instance, so every
     * change to it needs a notify on mIndicatorAdapter.
     */
    private List<Region> mResultList = new ArrayList<>();

    /**
     * onResult gets the live mResultList itself. onDismiss runs on every dismissal, including the
     * one right after onResult.
     */
    public interface OnChooseRegionListener {
        void onResult(List<Region> regions);
        void onDismiss();
    }


    private void assignViews() {
        uselessImageView = (ImageView) findViewById(R.id.uselessImageView);
        closeDialog = (RelativeLayout) findViewById(R.id.closeDialog);
        rvIndicator = (RecyclerView) findViewById(R.id.rv_indicator);
        tvRegionTitle = (TextView) findViewById(R.id.tvRegionTitle);
        rcvRegion = (RecyclerView) findViewById(R.id.rcvRegion);
    }

    public RegionChooseDialog(Context context, List<Region> regions, OnChooseRegionListener onChooseRegionListener) {
        super(context, R.style.DialogTheme);
        this.mContext = context;
        this.mOnChooseRegionListener = onChooseRegionListener;
        // The given path's last entry is dropped, so the dialog reopens on the level holding it.
        // For example, [A, B, C] becomes [A, B] and onCreate loads the children of B.
        if (regions != null && regions.size() > 0) {
            mResultList.addAll(regions);
            mResultList.remove(mResultList.size() - 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_region_choose);
        assignViews();
        setCanceledOnTouchOutside(true);
        setCancelable(false);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            onWindowAttributesChanged(lp);
            // Not focusable, so the dialog window takes no key focus.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
        initIndicator();
        setVisibleStatus();
        initRegionRcv();
        // An empty path starts from the fixed root code "86"; otherwise it reloads the children of
        // the deepest kept entry.
        if (mResultList.isEmpty()) {
            getDataByParentCode("86");
        } else {
            getDataByParentCode(mResultList.get(mResultList.size() - 1).getCode());
        }
        closeDialog.setOnClickListener(this);
        uselessImageView.setOnClickListener(this);

    }

    private void initIndicator() {
        rvIndicator.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mIndicatorAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.item_region_choose_indicator, mResultList) {
            @Override
            protected void convert(BaseViewHolder helper, Region item) {
                TextView tv = helper.getView(R.id.tv);
                tv.setText(item.getName());
                // Captured at bind time and reused in the click handler; the last entry is
                // highlighted and ignores taps.
                boolean isLastItem = helper.getLayoutPosition() == mResultList.size() - 1;
                if (isLastItem) {
                    helper.getView(R.id.v).setVisibility(View.VISIBLE);
                    tv.setTextColor(RegionChooseDialog.this.getContext().getResources().getColor(R.color.color_fe7621));
                } else {
                    helper.getView(R.id.v).setVisibility(View.INVISIBLE);
                    tv.setTextColor(RegionChooseDialog.this.getContext().getResources().getColor(R.color.color_333333));
                }
                helper.itemView.setOnClickListener(v -> {
                    if (isLastItem) {
                        return;
                    }
                    // Tapping the first entry empties the whole path and returns to the root
                    // level, rather than keeping that entry.
                    if (helper.getLayoutPosition() == 0) {
                        mResultList.clear();
                        mIndicatorAdapter.notifyDataSetChanged();
                        setVisibleStatus();
                        getDataByParentCode("86");
                    } else {
                        // Removes every entry after the tapped position and keeps the tapped one.
                        // For example, with [A, B, C, D] and B tapped at position 1, indices 2 and
                        // 3 go, leaving [A, B].
                        int i = 0;
                        Iterator<Region> iterator = mResultList.iterator();
                        while (iterator.hasNext()) {
                            iterator.next();
                            if (i > helper.getLayoutPosition()) {
                                iterator.remove();
                            }
                            i++;
                        }
                        mIndicatorAdapter.notifyDataSetChanged();
                        // The tapped entry is now last, so its children are loaded and it becomes
                        // the highlighted tail.
                        Region region = mResultList.get(helper.getLayoutPosition());
                        getDataByParentCode(region.getCode());
                    }
                });
            }
        };
        rvIndicator.setAdapter(mIndicatorAdapter);
    }

    private void initRegionRcv() {
        rcvRegion.setLayoutManager(new GridLayoutManager(mContext, 3));
        rcvRegion.addItemDecoration(new RecyclerSpace(DensityUtil.dp2px(3.0F)));
        rcvRegion.setNestedScrollingEnabled(false);
        mRegionAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.rcv_item_region, mRegionList) {
            @Override
            protected void convert(BaseViewHolder helper, Region item) {
                helper.setText(R.id.tvName, item.getName());
                helper.itemView.setOnClickListener(v -> {
                    // Ignores rapid repeat taps, which would otherwise append the same region
                    // twice and start parallel queries.
                    if (ViewClickUtils.isFastClick()) {
                        return;
                    }
                    // A region without a code cannot be queried for children, so it is neither
                    // added nor treated as a final choice.
                    if (TextUtils.isEmpty(item.getCode())) {
                        return;
                    }
                    mResultList.add(item);
                    setVisibleStatus();
                    getDataByParentCode(item.getCode());
                });
            }
        };
        rcvRegion.setAdapter(mRegionAdapter);
    }

    /**
     * Shows the plain title when the path is empty and the indicator strip otherwise. The strip is
     * only notified in the non-empty branch, so callers that clear the list must notify it
     * themselves.
     */
    private void setVisibleStatus() {
        if (!mResultList.isEmpty()) {
            tvRegionTitle.setVisibility(View.GONE);
            rvIndicator.setVisibility(View.VISIBLE);
            mIndicatorAdapter.notifyDataSetChanged();
        } else {
            tvRegionTitle.setVisibility(View.VISIBLE);
            rvIndicator.setVisibility(View.GONE);
        }
    }

    private void notifyChildAdapter(List<Region> regions) {
        // An empty result leaves the grid showing the previous level; getDataByParentCode treats
        // that case as a leaf before this is reached.
        if (regions == null || regions.isEmpty()) {
            return;
        }
        mRegionList.clear();
        mRegionList.addAll(regions);
        mRegionAdapter.notifyDataSetChanged();
    }

    /**
     * The database lookup runs on the io scheduler and results arrive on the main thread. The cast
     * requires the dialog's Context to be a LifecycleActivity, and bindToLifecycle ends delivery
     * with that activity.
     */
    private void getDataByParentCode(String parentCode) {
        Observable.just(parentCode)
                .subscribeOn(Schedulers.io())
                .map(code -> DbEngineUtils.getCommonDbEngine(RegionDbEngine.class).getRegionsByParentCode(code))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((LifecycleActivity) mContext).bindToLifecycle())
                .subscribe(regions -> {
                    // Children found means another level to pick from. None means the last
                    // appended region is a leaf, so the path is complete.
                    if (regions != null && regions.size() > 0) {
                        notifyChildAdapter(regions);
                    } else {
                        // Without a listener a leaf is never reported and the dialog stays open on
                        // the previous grid.
                        if (mOnChooseRegionListener != null) {
                            mOnChooseRegionListener.onResult(mResultList);
                            dismiss();
                        }
                    }
                });
    }

    @Override
    public void dismiss() {
        // The listener is told before the window is removed, on every route: close button, image
        // tap, or a completed choice.
        if (mOnChooseRegionListener != null) {
            mOnChooseRegionListener.onDismiss();
        }
        super.dismiss();
    }

    /**
     * 点击事件统一处理
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both views only close the dialog; neither reports a result.
        if (id == R.id.closeDialog) {
            dismiss();
        } else if (id == R.id.uselessImageView) {
            dismiss();
        }
    }
}
