/*
 * Binds the dispatch screen's views to the activity. The batch list and upload button are stored
 * in its fields, and clicks on the right-hand icon and on the add button both go to its
 * onViewClicked. Both click listeners are debouncing listeners, which drop rapid repeat clicks.
 * The one-argument constructor looks the views up from the window's decor view. unbind may run
 * only once: it clears the fields and detaches the listeners, and a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class BatchDispatchActivity_ViewBinding implements Unbinder {
    private BatchDispatchActivity target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners.
     */
    private View view2131296641;
    private View view2131296322;

    public BatchDispatchActivity_ViewBinding(BatchDispatchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchDispatchActivity_ViewBinding(final BatchDispatchActivity target, View source) {
        this.target = target;

        View view;
        // A missing view, or a view of a different type, makes the lookup throw, so the layout
        // must contain every id used here.
        target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvBatch, "field 'rvBatch'", RecyclerView.class);
        target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
        view = Utils.findRequiredView(source, R.id.iv_rightIcon, "method 'onViewClicked'");
        view2131296641 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnAdd, "method 'onViewClicked'");
        view2131296322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BatchDispatchActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvBatch = null;
        target.ibUpLoad = null;

        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
