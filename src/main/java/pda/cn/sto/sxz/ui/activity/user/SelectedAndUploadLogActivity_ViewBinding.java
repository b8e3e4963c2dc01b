/*
 * Connects SelectedAndUploadLogActivity to its inflated layout. The constructor looks up the
 * recycler and the size label and assigns them to the activity's fields. It also routes clicks on
 * llUploadGoLog to OnViewClick through a debouncing listener. unbind clears those fields and the
 * listener, and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SelectedAndUploadLogActivity_ViewBinding implements Unbinder {
  private SelectedAndUploadLogActivity target;

  private View llUploadGoLogView;

  public SelectedAndUploadLogActivity_ViewBinding(SelectedAndUploadLogActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public SelectedAndUploadLogActivity_ViewBinding(final SelectedAndUploadLogActivity target,
      View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is absent or has the wrong view type, naming the field
    // in the message.
    target.rvSelectedLog = Utils.findRequiredViewAsType(source, R.id.rvSelectedLog, "field 'rvSelectedLog'", RecyclerView.class);
    target.tvGoFileSize = Utils.findRequiredViewAsType(source, R.id.tvGoFileSize, "field 'tvGoFileSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.llUploadGoLog, "method 'OnViewClick'");
    llUploadGoLogView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before OnViewClick
    // sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectedAndUploadLogActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelectedLog = null;
    target.tvGoFileSize = null;

    llUploadGoLogView.setOnClickListener(null);
    llUploadGoLogView = null;
  }
}
