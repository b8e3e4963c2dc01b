package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jaldavo.common.utils.LogUtils;

/**
 * LinearLayoutManager for lists whose data may change while a layout runs: the layout pass that
 * meets an index no longer in the adapter is dropped instead of crashing the screen.
 */
public class StoLinearLayoutManager extends LinearLayoutManager {

    public StoLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            LogUtils.print("StoLinearLayoutManager: " + e.getMessage());
        }
    }
}
