/*
 * Assigns tvRightBtn and rvSignName from the layout and sends clicks on tv_rightClickBtn to
 * onViewClicked. unbind clears both fields and removes the click listener.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SignActivity_ViewBinding implements Unbinder {
  private SignActivity target;

  private View view2131297223;

  public SignActivity_ViewBinding(SignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SignActivity_ViewBinding(final SignActivity target, View source) {
    this.target = target;

    View view;
    target.tvRightBtn = Utils.findRequiredViewAsType(source, R.id.tv_rightBtn, "field 'tvRightBtn'", TextView.class);
    target.rvSignName = Utils.findRequiredViewAsType(source, R.id.rvSignName, "field 'rvSignName'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_rightClickBtn, "method 'onViewClicked'");
    // Kept in a field so that unbind can remove the listener later.
    view2131297223 = view;
    // A debouncing listener filters out rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRightBtn = null;
    target.rvSignName = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    view2131297223.setOnClickListener(null);
    view2131297223 = null;
  }
}
