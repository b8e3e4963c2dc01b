/*
 * Lets the logged-in user choose which functions form the common set for their scan role. Both
 * lists are loaded for that role. The top grid shows the common functions with a remove icon and
 * can be reordered by dragging. The bottom grid shows the rest with an add icon. A tap moves an
 * item from one list to the other and refreshes both grids. The right title button saves the
 * common list in its current order and closes the screen; edits are kept only through that save.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.MainPagerBean;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.MainPagerUtil;

@Route(path = "/system/function/edit")
public class PdaSelectScanActivity extends BasePdaActivity {

    /**
     * The common set that backs the top grid. Its order, as changed by drags, is the order that
     * gets saved.
     */
    private List<MainPagerBean> mainPagerList;
    /**
     * The other set. Items enter it from common-grid taps and leave it on bottom-grid taps.
     */
    private List<MainPagerBean> mainPagerOtherList;
    /**
     * The role used both to load the two lists and to save the result, so the load and the save
     * use the same key.
     */
    private String scanRole;
    private BaseItemDraggableAdapter<MainPagerBean, BaseViewHolder> commonAdp;
    private BaseQuickAdapter<MainPagerBean, BaseViewHolder> unCommonAdp;
    @BindView(R.id.rvCommon)
    RecyclerView rvCommon;
    @BindView(R.id.rvUnCommon)
    RecyclerView rvUnCommon;

    @Override
    public String getRouterUrl() {
        return "/system/function/edit";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_scan;
    }


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("编辑权限");

        User user = LoginUserManager.getInstance().getUser();
        // Without a logged-in user the screen opens login and finishes. The return means the
        // adapters are never created.
        if (user == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }

        scanRole = user.getScanRole();

        // Both lists come from the same role, so together they cover that role's functions as the
        // utility sees them.
        mainPagerList = MainPagerUtil.getMainPagerList(scanRole);
        mainPagerOtherList = MainPagerUtil.getMainPagerOtherList(scanRole);

        // Each grid gets its layout manager and spacing before its adapter is set.
        initRv(rvCommon);
        initRv(rvUnCommon);
        initCommon();
        initUnCommon();
        setTvRightTextEnableClick("完成");

    }

    private void initRv(RecyclerView rv) {
        // Three columns per row. Nested scrolling is turned off, so the grid does not scroll on
        // its own and leaves scrolling to a scrolling parent.
        rv.setLayoutManager(new GridLayoutManager(getContext(), 3));
        rv.addItemDecoration(new RecyclerSpace(5));
        rv.setNestedScrollingEnabled(false);
    }

    private void initCommon() {
        // The adapter is given mainPagerList, and the tap handlers below edit that list and then
        // notify, so the grid shows the activity's list.
        commonAdp = new BaseItemDraggableAdapter<MainPagerBean, BaseViewHolder>(R.layout.item_pda_select_scan, mainPagerList) {
            @Override
            protected void convert(BaseViewHolder helper, MainPagerBean item) {
                helper.setText(R.id.tvScanItem, item.getScanName());
                helper.setImageResource(R.id.ivActionIcon, R.drawable.pda_function_reduce);

                ImageView view = helper.getView(R.id.ivIcon);
                view.setImageResource(Helper.getDrawableId(PdaSelectScanActivity.this.getContext(), item.getIcon()));
                helper.itemView.setOnClickListener(v -> {
                    // Read at the tap, as a drag moves the item without binding it again.
                    int layoutPosition = helper.getLayoutPosition();
                    // The item is appended to the end of the other list. For example, with common
                    // [A,B,C], a tap on B at position 1 gives other [...,B] and common [A,C].
                    mainPagerOtherList.add(item);

                    // A position of -1 (no position) or one past the end skips the removal.
                    if (layoutPosition < mainPagerList.size() && layoutPosition >= 0) {
                        mainPagerList.remove(layoutPosition);
                    }
                    // Both lists changed, so both grids are refreshed. This needs unCommonAdp,
                    // which init creates before the screen can take taps.
                    notifyDataSetChanged();
                    unCommonAdp.notifyDataSetChanged();
                });
            }
        };


        rvCommon.setAdapter(commonAdp);

        // The drag callback works on commonAdp, so a drag moves items within mainPagerList, and
        // that changes the order that is saved.
        ItemDragAndSwipeCallback mItemDragAndSwipeCallback = new ItemDragAndSwipeCallback(commonAdp);
        ItemTouchHelper mItemTouchHelper = new ItemTouchHelper(mItemDragAndSwipeCallback);
        mItemTouchHelper.attachToRecyclerView(rvCommon);
        commonAdp.enableDragItem(mItemTouchHelper);

    }


    private void initUnCommon() {
        // Mirrors the common grid but has no drag support, and tapping an item adds it instead of
        // removing it.
        unCommonAdp = new BaseQuickAdapter<MainPagerBean, BaseViewHolder>(R.layout.item_pda_select_scan, mainPagerOtherList) {
            @Override
            protected void convert(BaseViewHolder helper, MainPagerBean item) {
                // Here the position is taken when the row is bound and kept for the click handler.
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.tvScanItem, item.getScanName());
                helper.setImageResource(R.id.ivActionIcon, R.drawable.pda_function_add);

                ImageView view = helper.getView(R.id.ivIcon);
                view.setImageResource(Helper.getDrawableId(PdaSelectScanActivity.this.getContext(), item.getIcon()));
                helper.itemView.setOnClickListener(v -> {
                    // The item goes to the end of the common list. For example, with other [X,Y],
                    // a tap on Y at position 1 gives common [...,Y] and other [X].
                    mainPagerList.add(item);

                    if (layoutPosition < mainPagerOtherList.size() && layoutPosition >= 0) {
                        mainPagerOtherList.remove(layoutPosition);
                    }

                    notifyDataSetChanged();
                    commonAdp.notifyDataSetChanged();
                });
            }
        };
        rvUnCommon.setAdapter(unCommonAdp);

    }


    @OnClick(R.id.tv_rightClickBtn)
    public void saveOnclick() {
        // Saves the common adapter's data, which is mainPagerList in its current order after
        // drags, under the role it was loaded with. The other list is not passed.
        MainPagerUtil.saveMainPagerList(scanRole, commonAdp.getData());
        finish();
    }
}
