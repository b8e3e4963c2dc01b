/*
 * Wraps a bottom sheet that lists regions in a main list and a second, shorter list, and reports
 * taps through OnMyItemClickListener. The constructor inflates the layout, shows the sheet at
 * once, binds the views and builds both adapters over the caller's lists. The adapters are
 * attached only when one of the layout-manager setters is called, so a list stays empty until
 * then. After the data changes, callers use notifyDataSetChanged to re-render both lists.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jaldavo.db.table.basedata.Region;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

import pda.cn.sto.sxz.R;

public class RegionDialogHelper {

    private final List<Region> mData;
    private final List<Region> mHot;
    private final Context mContext;
    private final BottomSheetDialog mDialog;
    private final View mView;
    private final ViewHolder mHolder;

    private final BaseQuickAdapter mAdapter;
    private final BaseQuickAdapter mHotAdapter;
    private OnMyItemClickListener onMyItemClickListener = null;

    public RegionDialogHelper(Context context, List<Region> hot, List<Region> data) {
        mContext = context;
        mHot = hot;
        mData=data;

        mHolder = new ViewHolder();
        mDialog = new BottomSheetDialog(context);
        //加载布局
        mView = View.inflate(context, R.layout.pda_bottom_province_dialog_layout, null);
        //设置布局
        mDialog.setContentView(mView);
        showBottomDialog();
        // ButterKnife.bind finds RegionDialogHelper$ViewHolder_ViewBinding by name and fills
        // mHolder's fields from mView.
        ButterKnife.bind(mHolder, mView);
        mHotAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.pda_item_province_bottom, mHot) {
            @Override
            protected void convert(BaseViewHolder holder, Region item) {
                holder.setText(R.id.tv, item.getName());
              // In the second list, only the last entry shows the iv icon and color_FE7621 text.
              // With three entries, position 2 gets them, while positions 0 and 1 hide the icon
              // and use color_333333.
              if (holder.getLayoutPosition() == mHot.size() - 1){
                holder.setVisible(R.id.iv,true);
                holder.setTextColor(R.id.tv,mContext.getResources().getColor(R.color.color_FE7621));
              }else {
                holder.setVisible(R.id.iv,false);
                holder.setTextColor(R.id.tv,mContext.getResources().getColor(R.color.color_333333));
              }
                  // Tapping the icon reports this row's region through Del, but only when a
                  // listener is set.
                  holder.getView(R.id.iv).setOnClickListener(view -> {
                if(onMyItemClickListener!=null)
                  onMyItemClickListener.Del(item);
              });

            }
        };

        mAdapter = new BaseQuickAdapter<Region, BaseViewHolder>(R.layout.pda_item_select_pca_bottom, mData) {
            @Override
            protected void convert(BaseViewHolder holder, Region item) {
                holder.setText(R.id.tv, item.getName());
                 // A tap on a main-list row reports its region through Result. Nothing here
                 // dismisses the sheet, so the caller decides whether to call hideBottomDialog.
                 holder.itemView.setOnClickListener(view -> {
                   if(onMyItemClickListener!=null)
                   onMyItemClickListener.Result(item);
                 });
            }
        };

    }

    /**
     * 设置Title 0：省  1：市  2：县(区)
     */
    public void setDialogTitle(int type) {
        if (mHolder.tv_title == null) {
            return;
        }
        // Any type other than 0 or 1, including negative values, falls through to the same
        // district title as 2.
        switch (type) {
            case 0:
                mHolder.tv_title.setText("选择省份");
                break;
            case 1:
                mHolder.tv_title.setText("选择城市");
                break;
            case 2:
                mHolder.tv_title.setText("选择区");
                break;
            default:
                mHolder.tv_title.setText("选择区");
                break;
        }
    }

    /**
     * Hot是否显示
     *
     * @param size 大于0时显示
     */
    public void setHotVisible(int size) {
        if (mHolder.ll_selected == null) {
            return;
        }
        // Only the sign matters: 0 or a negative size hides the container, and 1 or more shows it.
        if (size > 0) {
            mHolder.ll_selected.setVisibility(View.VISIBLE);
        } else {
            mHolder.ll_selected.setVisibility(View.GONE);
        }
    }

    public void notifyDataSetChanged(){
        if (mHotAdapter!=null){
            mHotAdapter.notifyDataSetChanged();
        }
        if (mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Each of the four layout setters converts the dp value to pixels, adds a new spacing
     * decoration and reattaches the same adapter. Calling one again stacks a further decoration on
     * that list.
     */
    public void setGridLayoutManager(int spanCount, int maginDp) {
        mHolder.recyclerView.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        mHolder.recyclerView.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(maginDp)));
        mHolder.recyclerView.setAdapter(mAdapter);
    }

    public void setLinearLayoutManager(int maginDp) {
        mHolder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mHolder.recyclerView.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(maginDp)));
        mHolder.recyclerView.setAdapter(mAdapter);
    }

    public void setHotLinearLayoutManager(int maginDp) {
        mHolder.hotRV.setLayoutManager(new LinearLayoutManager(mContext));
        mHolder.hotRV.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(maginDp)));
        mHolder.hotRV.setAdapter(mHotAdapter);
    }
    public void setHotGridLayoutManager(int spanCount, int maginDp) {
        mHolder.hotRV.setLayoutManager(new GridLayoutManager(mContext, spanCount));
        mHolder.hotRV.addItemDecoration(new RecyclerSpace(QMUIDisplayHelper.dpToPx(maginDp)));
        mHolder.hotRV.setAdapter(mHotAdapter);
    }
    public void showBottomDialog() {
        if (mDialog!=null){
            mDialog.show();
        }
    }

    public void hideBottomDialog(){
        if (mDialog!=null){
            mDialog.dismiss();
        }
    }
    static final class ViewHolder{
        RecyclerView recyclerView,hotRV;
        LinearLayout ll_selected;
        TextView tv_title;

    }
    public void setOnMyItemClickListener(OnMyItemClickListener itemClickListener) {
        onMyItemClickListener = itemClickListener;
    }

    public interface OnMyItemClickListener{
        void Result(Region region);
        void Del(Region region);
    }
}
