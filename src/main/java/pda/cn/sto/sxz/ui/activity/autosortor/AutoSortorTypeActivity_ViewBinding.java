/*
 * Wires both buttons of AutoSortorTypeActivity to its onViewClicked. unbind detaches the two click
 * listeners, and a second call throws.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AutoSortorTypeActivity_ViewBinding implements Unbinder {
    private AutoSortorTypeActivity target;

    /**
     * Kept only so unbind can remove the listeners from the same two views.
     */
    private View view2131296444;
    private View view2131296450;

    public AutoSortorTypeActivity_ViewBinding(AutoSortorTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AutoSortorTypeActivity_ViewBinding(final AutoSortorTypeActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_binding, "method 'onViewClicked'");
        view2131296444 = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has finished
        // handling the current one; onViewClicked then applies its own fast-click check on top.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_errorscan, "method 'onViewClicked'");
        view2131296450 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131296444.setOnClickListener(null);
        view2131296444 = null;
        view2131296450.setOnClickListener(null);
        view2131296450 = null;
    }
}
