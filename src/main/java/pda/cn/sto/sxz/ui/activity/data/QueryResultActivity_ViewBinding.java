/*
 * Wires QueryResultActivity's view fields and tab click handlers to the inflated layout and clears
 * them again in unbind. The constructor looks up each required view by id, stores it on the
 * target, and attaches debouncing click listeners that forward to bindView. unbind may be called
 * only once after construction.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class QueryResultActivity_ViewBinding implements Unbinder {
  private QueryResultActivity target;

  private View tvSuperRangeView;
  private View tvTakeRangeView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  public QueryResultActivity_ViewBinding(QueryResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QueryResultActivity_ViewBinding(final QueryResultActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout. The typed variant also
    // throws if the view is not a TextView, naming the field in the message.
    target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_fullName, "field 'tvFullName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_super_range, "field 'tvSuperRange' and method 'bindView'");
    target.tvSuperRange = Utils.castView(view, R.id.tv_super_range, "field 'tvSuperRange'", TextView.class);
    // Kept separately so unbind can detach the listener after the target fields are cleared.
    tvSuperRangeView = view;
    // Debouncing drops a second click arriving before the first has been dispatched, so a double
    // tap does not run bindView twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bindView(clickedView);
      }
    });
    target.vSuperRange = Utils.findRequiredView(source, R.id.v_super_range, "field 'vSuperRange'");
    view = Utils.findRequiredView(source, R.id.tv_take_range, "field 'tvTakeRange' and method 'bindView'");
    target.tvTakeRange = Utils.castView(view, R.id.tv_take_range, "field 'tvTakeRange'", TextView.class);
    tvTakeRangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.bindView(clickedView);
      }
    });
    target.vTakeRange = Utils.findRequiredView(source, R.id.v_take_range, "field 'vTakeRange'");
    target.tvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'tvRange'", TextView.class);
  }

  @Override
  public void unbind() {
    QueryResultActivity target = this.target;
    // A second unbind fails fast because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFullName = null;
    target.tvPhone = null;
    target.tvAddress = null;
    target.tvSuperRange = null;
    target.vSuperRange = null;
    target.tvTakeRange = null;
    target.vTakeRange = null;
    target.tvRange = null;

    // Removing the listeners drops their references to the activity, which they hold through the
    // final target.
    tvSuperRangeView.setOnClickListener(null);
    tvSuperRangeView = null;
    tvTakeRangeView.setOnClickListener(null);
    tvTakeRangeView = null;
  }
}
