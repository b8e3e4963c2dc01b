/*
 * Looks up the RecyclerView with id rv and stores it in the activity's rv field. By default the
 * lookup starts from the window's decor view. The binding is undone by unbind, which clears the
 * field and drops its own target reference. unbind can run only once: a second call finds target
 * null and throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class ChooseFixSiteActivity_ViewBinding implements Unbinder {
  private ChooseFixSiteActivity target;

  public ChooseFixSiteActivity_ViewBinding(ChooseFixSiteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseFixSiteActivity_ViewBinding(ChooseFixSiteActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ChooseFixSiteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
  }
}
