/*
 * Binds the question-type screen's two buttons, btnDomesticQuestion and btnInternationalQuestion,
 * to the activity's single onViewClicked handler, and detaches them again. The one-argument
 * constructor searches the window's decor view, and the two-argument one searches a given root.
 * Each required view is looked up by id, kept in a field and given a debouncing listener that
 * forwards the clicked view, so the handler tells the buttons apart by id. unbind drops every
 * reference, so the binding cannot be used after it.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectScanQuestionBillTypeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks the bindings as already
     * cleared.
     */
    private SelectScanQuestionBillTypeActivity target;

    private View btnDomesticQuestionView;
    private View btnInternationalQuestionView;

    public SelectScanQuestionBillTypeActivity_ViewBinding(SelectScanQuestionBillTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SelectScanQuestionBillTypeActivity_ViewBinding(final SelectScanQuestionBillTypeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails if the id is absent from the layout; the quoted text names this
        // binding in that failure message.
        btnDomesticQuestionView = Utils.findRequiredView(source, R.id.btnDomesticQuestion, "method 'onViewClicked'");
        btnDomesticQuestionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnInternationalQuestion, "method 'onViewClicked'");
        btnInternationalQuestionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind call throws instead of quietly doing nothing, because the target has
        // already been nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Each listener captured the activity, so removing it stops the button from keeping the
        // activity reachable.
        btnDomesticQuestionView.setOnClickListener(null);
        btnDomesticQuestionView = null;
        btnInternationalQuestionView.setOnClickListener(null);
        btnInternationalQuestionView = null;
    }
}
