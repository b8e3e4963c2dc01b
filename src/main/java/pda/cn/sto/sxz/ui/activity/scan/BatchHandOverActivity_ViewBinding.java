/*
 * Binds the hand-over screen: the assemble-bag list goes into the activity's field, and clicks on
 * the right-hand icon and on the add button are both sent to onViewClicked. Both click listeners
 * are debouncing listeners that ignore rapid repeats. The one-argument constructor searches the
 * window's decor view. unbind works once, clearing the field and both listeners; calling it again
 * throws.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class BatchHandOverActivity_ViewBinding implements Unbinder {
    private BatchHandOverActivity target;

    private View view2131296641;
    private View view2131296322;

    public BatchHandOverActivity_ViewBinding(BatchHandOverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchHandOverActivity_ViewBinding(final BatchHandOverActivity target, View source) {
        this.target = target;

        View view;
        target.rvAssembleBag = Utils.findRequiredViewAsType(source, R.id.rvAssembleBag, "field 'rvAssembleBag'", RecyclerView.class);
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
        BatchHandOverActivity target = this.target;
        // A cleared target marks the binding as already released, so a second unbind fails fast
        // instead of touching views that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAssembleBag = null;

        // Each listener is removed before its reference is dropped, so the views stop calling into
        // the activity.
        view2131296641.setOnClickListener(null);
        view2131296641 = null;
        view2131296322.setOnClickListener(null);
        view2131296322 = null;
    }
}
