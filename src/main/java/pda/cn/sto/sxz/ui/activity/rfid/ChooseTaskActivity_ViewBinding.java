/*
 * Wires ChooseTaskActivity's views. The constructor stores the RecyclerView with id rv in the
 * activity and gives both iv_query and tv_rightText a debounced click listener that calls the
 * activity's no-argument onViewClicked. The two clickable views are kept in fields so that unbind
 * can detach their listeners. unbind then clears the field and throws if the binding was already
 * cleared.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ChooseTaskActivity_ViewBinding implements Unbinder {
  private ChooseTaskActivity target;

  /**
   * Held only so unbind can remove the listener later; the activity itself gets no field for this
   * view.
   */
  private View viewIvQuery;
  private View viewTvRightText;

  public ChooseTaskActivity_ViewBinding(ChooseTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseTaskActivity_ViewBinding(final ChooseTaskActivity target, View source) {
    this.target = target;

    View view;
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_query, "method 'onViewClicked'");
    viewIvQuery = view;
    // The debouncing listener drops clicks that land too close together, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rightText, "method 'onViewClicked'");
    viewTvRightText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseTaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;

    // Listeners are detached before the references are dropped, so the views no longer call into a
    // target that has been cleared.
    viewIvQuery.setOnClickListener(null);
    viewIvQuery = null;
    viewTvRightText.setOnClickListener(null);
    viewTvRightText = null;
  }
}
