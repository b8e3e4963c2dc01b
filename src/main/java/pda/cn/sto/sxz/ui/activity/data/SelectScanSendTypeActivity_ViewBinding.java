/*
 * Binds the send-type screen's three buttons (btnSend, btnCollectSend, btnArriveSend) to the
 * activity's shared onViewClicked handler and detaches them again. The one-argument constructor
 * searches the window's decor view. Each button gets a debouncing listener that forwards the
 * clicked view, so the activity switches on its id. unbind clears the target, listeners and view
 * fields.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanSendTypeActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from the constructor until unbind; null means the bindings are already cleared.
     */
    private SelectScanSendTypeActivity target;

    private View btnSendView;
    private View btnCollectSendView;
    private View btnArriveSendView;

    public SelectScanSendTypeActivity_ViewBinding(SelectScanSendTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectScanSendTypeActivity_ViewBinding(final SelectScanSendTypeActivity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView fail at bind time instead of at the first click.
        btnSendView = Utils.findRequiredView(source, R.id.btnSend, "method 'onViewClicked'");
        btnSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        btnCollectSendView = Utils.findRequiredView(source, R.id.btnCollectSend, "method 'onViewClicked'");
        btnCollectSendView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnArriveSend, "method 'onViewClicked'");
        btnArriveSendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws here rather than reaching the already-nulled fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Removing the listeners stops the buttons from keeping the captured activity reachable.
        btnSendView.setOnClickListener(null);
        btnSendView = null;
        btnCollectSendView.setOnClickListener(null);
        btnCollectSendView = null;
        btnArriveSendView.setOnClickListener(null);
        btnArriveSendView = null;
    }
}
