/*
 * Attaches click listeners to the two buttons of CreatBagTypeActivity and detaches them on unbind.
 * Both buttons forward to the activity's single onViewClicked, which tells them apart by view id.
 * The listener type drops clicks that arrive in quick succession, on top of the activity's own
 * fast-click check.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class CreatBagTypeActivity_ViewBinding implements Unbinder {
  private CreatBagTypeActivity target;

  private View view2131296448;

  private View view2131296449;

  @UiThread
  public CreatBagTypeActivity_ViewBinding(CreatBagTypeActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatBagTypeActivity_ViewBinding(final CreatBagTypeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, using the description string
    // in its error message.
    view = Utils.findRequiredView(source, R.id.btn_creatbag_normal, "method 'onViewClicked'");
    view2131296448 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_creatbag_rfid, "method 'onViewClicked'");
    view2131296449 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listeners and fields drops the views' references to the activity.
    view2131296448.setOnClickListener(null);
    view2131296448 = null;
    view2131296449.setOnClickListener(null);
    view2131296449 = null;
  }
}
