/*
 * Connects UseNewInteractionActivity to its layout. It looks up rbOpen and rbClose, assigns them
 * to the activity's fields and sends clicks on either button to onViewClicked. onViewClicked tells
 * the two apart by view id. unbind reverses all of this and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;

public class UseNewInteractionActivity_ViewBinding implements Unbinder {
  private UseNewInteractionActivity target;

  private View rbOpenView;

  private View rbCloseView;

  public UseNewInteractionActivity_ViewBinding(UseNewInteractionActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public UseNewInteractionActivity_ViewBinding(final UseNewInteractionActivity target,
      View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click listener. It throws if the id is missing from
    // the layout.
    view = Utils.findRequiredView(source, R.id.rbOpen, "field 'rbOpen' and method 'onViewClicked'");
    // castView throws if the view found is not a StoRadioButton, so a type mismatch in the layout
    // surfaces here rather than later.
    target.rbOpen = Utils.castView(view, R.id.rbOpen, "field 'rbOpen'", StoRadioButton.class);
    rbOpenView = view;
    // Each button gets its own debouncing listener, but both call the same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rbClose, "field 'rbClose' and method 'onViewClicked'");
    target.rbClose = Utils.castView(view, R.id.rbClose, "field 'rbClose'", StoRadioButton.class);
    rbCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UseNewInteractionActivity target = this.target;
    // A repeat unbind throws, because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbOpen = null;
    target.rbClose = null;

    // Listeners are removed before the view references are dropped, so the old views no longer
    // call into the activity.
    rbOpenView.setOnClickListener(null);
    rbOpenView = null;
    rbCloseView.setOnClickListener(null);
    rbCloseView = null;
  }
}
