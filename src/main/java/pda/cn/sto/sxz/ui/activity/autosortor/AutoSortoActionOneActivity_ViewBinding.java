/*
 * Connects two buttons of AutoSortoActionOneActivity to its onViewClicked(View) handler, and
 * stores one of them in the activity's btnJxdBagGekou field. The constructor finds both views
 * under the source view, and unbind undoes every step it took. unbind may run only once, because a
 * second call throws IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AutoSortoActionOneActivity_ViewBinding implements Unbinder {
  private AutoSortoActionOneActivity target;

  private View viewBtnJxdBagGekou;
  private View viewBtnActionone;

  /**
   * Uses the window's decor view as the root of the lookups, so the activity's content view must
   * already be set when this runs.
   */
  public AutoSortoActionOneActivity_ViewBinding(AutoSortoActionOneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AutoSortoActionOneActivity_ViewBinding(final AutoSortoActionOneActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btnJxdBagGekou, "field 'btnJxdBagGekou' and method 'onViewClicked'");
    target.btnJxdBagGekou = Utils.castView(view, R.id.btnJxdBagGekou, "field 'btnJxdBagGekou'", AppCompatButton.class);
    viewBtnJxdBagGekou = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks. The clicked view is passed on so
    // that the shared handler can tell the two buttons apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_actionone, "method 'onViewClicked'");
    viewBtnActionone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AutoSortoActionOneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnJxdBagGekou = null;

    viewBtnJxdBagGekou.setOnClickListener(null);
    viewBtnJxdBagGekou = null;
    viewBtnActionone.setOnClickListener(null);
    viewBtnActionone = null;
  }
}
