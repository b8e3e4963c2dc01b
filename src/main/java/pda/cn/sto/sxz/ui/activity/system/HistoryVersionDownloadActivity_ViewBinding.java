/*
 * Binds the activity's single RecyclerView field under the given root and clears it on unbind. The
 * lookup fails at bind time if the id is missing or is not a RecyclerView, and a second unbind
 * throws.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class HistoryVersionDownloadActivity_ViewBinding implements Unbinder {
  private HistoryVersionDownloadActivity target;

  public HistoryVersionDownloadActivity_ViewBinding(HistoryVersionDownloadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public HistoryVersionDownloadActivity_ViewBinding(HistoryVersionDownloadActivity target,
      View source) {
    this.target = target;

    target.rvHistoryVersionDownload = Utils.findRequiredViewAsType(source, R.id.rvHistoryVersionDownload, "field 'rvHistoryVersionDownload'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HistoryVersionDownloadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.rvHistoryVersionDownload = null;
  }
}
