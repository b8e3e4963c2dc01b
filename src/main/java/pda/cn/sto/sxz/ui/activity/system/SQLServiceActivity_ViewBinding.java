/*
 * Links the four database-action buttons of SQLServiceActivity to its onViewClicked method, and
 * unbind removes those links again.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SQLServiceActivity_ViewBinding implements Unbinder {
  private SQLServiceActivity target;

  private View view7f0900af;

  private View view7f090068;

  private View view7f0900b0;

  private View view7f0900b1;

  /**
   * Uses the activity's decor view as the root when looking up the buttons.
   */
  public SQLServiceActivity_ViewBinding(SQLServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SQLServiceActivity_ViewBinding(final SQLServiceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing from the layout. Each found view is kept in a
    // field so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.btnUpLoadScanDB, "method 'onViewClicked'");
    view7f0900af = view;
    // DebouncingOnClickListener drops a click that arrives right after another, on top of the
    // activity's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDownLoadScanDB, "method 'onViewClicked'");
    view7f090068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpLoadSdkScanDB, "method 'onViewClicked'");
    view7f0900b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnUpLoadSdkScanLog, "method 'onViewClicked'");
    view7f0900b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view7f0900af.setOnClickListener(null);
    view7f0900af = null;
    view7f090068.setOnClickListener(null);
    view7f090068 = null;
    view7f0900b0.setOnClickListener(null);
    view7f0900b0 = null;
    view7f0900b1.setOnClickListener(null);
    view7f0900b1 = null;
  }
}
