/*
 * Connects a SearchInterceptActivity to its layout. It stores the scan box, title, both lists, the
 * clear-history row and the intercept button in the activity's fields, and routes clicks on the
 * clear row, the intercept button and the cancel button to onViewClicked. unbind clears the fields
 * and detaches the three listeners.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SearchInterceptActivity_ViewBinding implements Unbinder {
    private SearchInterceptActivity target;

    private View view2131296868;
    private View view2131296373;
    private View view2131296336;

    public SearchInterceptActivity_ViewBinding(SearchInterceptActivity target) {
        // Searches the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public SearchInterceptActivity_ViewBinding(final SearchInterceptActivity target, View source) {
        this.target = target;

        View view;
        // The scan box must be a StoScanEditText in the layout, or the type check throws.
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_history_clear, "field 'rlHistoryClear' and method 'onViewClicked'");
        target.rlHistoryClear = Utils.castView(view, R.id.rl_history_clear, "field 'rlHistoryClear'", RelativeLayout.class);
        view2131296868 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The intercept button is both stored in a field and wired to the click method; the
        // activity shows and hides it and sets its label.
        view = Utils.findRequiredView(source, R.id.btnIntercept, "field 'btnIntercept' and method 'onViewClicked'");
        target.btnIntercept = Utils.castView(view, R.id.btnIntercept, "field 'btnIntercept'", AppCompatButton.class);
        view2131296373 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel button is only wired to the click method and has no field.
        view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onViewClicked'");
        view2131296336 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SearchInterceptActivity target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearchTitle = null;
        target.rvHistory = null;
        target.rvSearch = null;
        target.rlHistoryClear = null;
        target.btnIntercept = null;

        // Removing the listeners releases the activity from the anonymous listeners held by the
        // views.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296373.setOnClickListener(null);
        view2131296373 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
