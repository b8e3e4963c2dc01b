/*
 * Links PdaBaseDataUpDateActivity to three display views and one click target between construction
 * and unbind. The btnSkip view is kept only in a private field, which unbind later uses to detach
 * its listener. Its click calls the no-argument onViewClicked, so the handler never receives the
 * view. A second unbind throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

/**
 * Finds the progress views of the base-data screen and wires btnSkip to onViewClicked.
 */
public class PdaBaseDataUpDateActivity_ViewBinding implements Unbinder {
  private PdaBaseDataUpDateActivity target;

  /**
   * The only reference to the btnSkip view, which unbind needs to clear the listener.
   */
  private View view2131427582;

  public PdaBaseDataUpDateActivity_ViewBinding(PdaBaseDataUpDateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PdaBaseDataUpDateActivity_ViewBinding(final PdaBaseDataUpDateActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tvProgress, "field 'tvProgress'", TextView.class);
    view2131427582 = Utils.findRequiredView(source, R.id.btnSkip, "method 'onViewClicked'");
    view2131427582.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PdaBaseDataUpDateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvDetail = null;
    target.tvProgress = null;

    // Detaching the listener removes its hold on the activity, even if the view outlives this
    // binding.
    view2131427582.setOnClickListener(null);
    view2131427582 = null;
  }
}
