/*
 * Connects a SearchDraftsActivity to its layout by looking up its views, storing them in its
 * fields, and sending clicks on the clear-history row and the cancel button to onViewClicked.
 * unbind reverses all of this.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SearchDraftsActivity_ViewBinding implements Unbinder {
    private SearchDraftsActivity target;

    private View view2131296868;
    private View view2131296336;

    /**
     * Searches the window's decor view for the views, so the activity's content view has to be set
     * before this runs.
     */
    public SearchDraftsActivity_ViewBinding(SearchDraftsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchDraftsActivity_ViewBinding(final SearchDraftsActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvSearchTitle = Utils.findRequiredViewAsType(source, R.id.tv_search_title, "field 'tvSearchTitle'", TextView.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rvHistory, "field 'rvHistory'", RecyclerView.class);
        target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rvSearch, "field 'rvSearch'", RecyclerView.class);
        // findRequiredView throws when the id is absent; the description string names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.rl_history_clear, "field 'rlHistoryClear' and method 'onViewClicked'");
        target.rlHistoryClear = Utils.castView(view, R.id.rl_history_clear, "field 'rlHistoryClear'", RelativeLayout.class);
        view2131296868 = view;
        // The debouncing listener drops rapid repeat clicks before passing the click to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The cancel button is only wired to the click method; no activity field holds it.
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
        SearchDraftsActivity target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvSearchTitle = null;
        target.rvHistory = null;
        target.rvSearch = null;
        target.rlHistoryClear = null;

        // The listeners are removed so the views stop holding the activity through the anonymous
        // listeners.
        view2131296868.setOnClickListener(null);
        view2131296868 = null;
        view2131296336.setOnClickListener(null);
        view2131296336 = null;
    }
}
