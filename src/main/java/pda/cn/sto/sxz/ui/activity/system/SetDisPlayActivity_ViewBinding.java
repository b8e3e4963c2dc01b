/*
 * Binds SetDisPlayActivity's views: the seekBar field gets the AppCompatSeekBar with the same id,
 * and the btnLockTime view gets a debounced listener that calls the no-argument onViewClicked. The
 * button reference is kept only so unbind can detach that listener. unbind clears the seek bar
 * field and the listener and throws if it is called after the binding has been cleared.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.support.v7.widget.AppCompatSeekBar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SetDisPlayActivity_ViewBinding implements Unbinder {
  private SetDisPlayActivity target;

  private View viewBtnLockTime;

  public SetDisPlayActivity_ViewBinding(SetDisPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SetDisPlayActivity_ViewBinding(final SetDisPlayActivity target, View source) {
    this.target = target;

    View view;
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", AppCompatSeekBar.class);
    view = Utils.findRequiredView(source, R.id.btnLockTime, "method 'onViewClicked'");
    viewBtnLockTime = view;
    // Debouncing drops repeated taps that land close together, so the lock-time action starts once
    // per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SetDisPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.seekBar = null;

    // The listener is removed before the reference is nulled, so a late tap cannot call into the
    // unbound activity.
    viewBtnLockTime.setOnClickListener(null);
    viewBtnLockTime = null;
  }
}
