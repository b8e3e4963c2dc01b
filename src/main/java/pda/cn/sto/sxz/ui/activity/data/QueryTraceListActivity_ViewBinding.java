/*
 * Attaches QueryTraceListActivity's input field and list to the layout and routes search-button
 * clicks, debounced, to onViewClicked. unbind clears the fields and detaches the listener, and may
 * be called only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class QueryTraceListActivity_ViewBinding implements Unbinder {
  private QueryTraceListActivity target;

  private View btnSearchView;

  public QueryTraceListActivity_ViewBinding(QueryTraceListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryTraceListActivity_ViewBinding(final QueryTraceListActivity target, View source) {
    this.target = target;

    View view;
    target.etWayBillNum = Utils.findRequiredViewAsType(source, R.id.etWayBillNum, "field 'etWayBillNum'", StoScanEditText.class);
    target.rvTraceList = Utils.findRequiredViewAsType(source, R.id.rvTraceList, "field 'rvTraceList'", RecyclerView.class);
    // The search button has no field on the activity; its view is kept here only so unbind can
    // remove the listener.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onViewClicked'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    QueryTraceListActivity target = this.target;
    // Calling unbind again throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etWayBillNum = null;
    target.rvTraceList = null;

    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
