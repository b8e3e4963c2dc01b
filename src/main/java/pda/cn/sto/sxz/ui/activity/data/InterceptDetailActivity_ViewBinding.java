/*
 * Looks up the four text views of InterceptDetailActivity in a view tree, stores them in its
 * fields, and clears them again on unbind. The one-argument constructor searches the activity
 * window's decor view; findRequiredViewAsType throws if an id is missing or its view has the wrong
 * type.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class InterceptDetailActivity_ViewBinding implements Unbinder {
  private InterceptDetailActivity target;

  @UiThread
  public InterceptDetailActivity_ViewBinding(InterceptDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InterceptDetailActivity_ViewBinding(InterceptDetailActivity target, View source) {
    this.target = target;

    target.tvOrderNum = Utils.findRequiredViewAsType(source, R.id.tvOrderNum, "field 'tvOrderNum'", TextView.class);
    target.tvInterceptStatus = Utils.findRequiredViewAsType(source, R.id.tvInterceptStatus, "field 'tvInterceptStatus'", TextView.class);
    target.tvInputNet = Utils.findRequiredViewAsType(source, R.id.tvInputNet, "field 'tvInputNet'", TextView.class);
    target.tvRemark = Utils.findRequiredViewAsType(source, R.id.tvRemark, "field 'tvRemark'", TextView.class);
  }

  @Override
  public void unbind() {
    InterceptDetailActivity target = this.target;
    // unbind works once; a second call throws because target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderNum = null;
    target.tvInterceptStatus = null;
    target.tvInputNet = null;
    target.tvRemark = null;
  }
}
