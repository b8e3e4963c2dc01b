/*
 * Binds the two buttons to the activity. Clicks on either button reach onViewClicked through
 * Butterknife's debouncing listener. The views are kept so that unbind can detach their listeners
 * afterwards.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AirSelectSendActivity_ViewBinding implements Unbinder {
    private AirSelectSendActivity target;

    /**
     * These view references exist only so unbind can remove the click listeners it set.
     */
    private View viewBtnRouterSend;
    private View viewBtnDestinationSend;

    public AirSelectSendActivity_ViewBinding(AirSelectSendActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AirSelectSendActivity_ViewBinding(final AirSelectSendActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing; the message names both the field and the
        // click method that depend on it.
        view = Utils.findRequiredView(source, R.id.btnRouterSend, "field 'btnRouterSend' and method 'onViewClicked'");
        target.btnRouterSend = Utils.castView(view, R.id.btnRouterSend, "field 'btnRouterSend'", AppCompatButton.class);
        viewBtnRouterSend = view;
        // Clicks pass through Butterknife's debouncing listener before they reach onViewClicked,
        // which applies its own fast-click check as well.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnDestinationSend, "field 'btnDestinationSend' and method 'onViewClicked'");
        target.btnDestinationSend = Utils.castView(view, R.id.btnDestinationSend, "field 'btnDestinationSend'", AppCompatButton.class);
        viewBtnDestinationSend = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * Clears the fields, then detaches both listeners so the views no longer call into the
     * released activity.
     */
    @Override
    public void unbind() {
        AirSelectSendActivity target = this.target;
        // The target is cleared first, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnRouterSend = null;
        target.btnDestinationSend = null;

        viewBtnRouterSend.setOnClickListener(null);
        viewBtnRouterSend = null;
        viewBtnDestinationSend.setOnClickListener(null);
        viewBtnDestinationSend = null;
    }
}
