/*
 * Sets the list and the search field of SelectDispatcherActivity from the layout, and nulls both
 * on unbind. findRequiredViewAsType fails when an id is missing or the view has another type, so
 * the layout must keep both ids and types.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SelectDispatcherActivity_ViewBinding implements Unbinder {
  private SelectDispatcherActivity target;

  public SelectDispatcherActivity_ViewBinding(SelectDispatcherActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectDispatcherActivity_ViewBinding(SelectDispatcherActivity target, View source) {
    this.target = target;

    target.rvReceipt = Utils.findRequiredViewAsType(source, R.id.rvReceipt, "field 'rvReceipt'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
  }

  @Override
  public void unbind() {
    SelectDispatcherActivity target = this.target;
    // Unbind works only once; after it etSearch is null, and the activity's delayed focus request
    // checks for that.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReceipt = null;
    target.etSearch = null;
  }
}
