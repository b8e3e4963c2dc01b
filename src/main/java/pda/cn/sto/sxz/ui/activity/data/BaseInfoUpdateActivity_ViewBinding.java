/*
 * Connects BaseInfoUpdateActivity to its layout. The constructor looks up the list and the
 * checkbox and sends btnUpdate clicks to onViewClicked, and unbind undoes both.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;

public class BaseInfoUpdateActivity_ViewBinding implements Unbinder {
  private BaseInfoUpdateActivity target;

  private View view2131296434;

  public BaseInfoUpdateActivity_ViewBinding(BaseInfoUpdateActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BaseInfoUpdateActivity_ViewBinding(final BaseInfoUpdateActivity target, View source) {
    this.target = target;

    target.rvBaseInfo = Utils.findRequiredViewAsType(source, R.id.rvBaseInfo, "field 'rvBaseInfo'", RecyclerView.class);
    target.mCbSelect = Utils.findRequiredViewAsType(source, R.id.cbSelect, "field 'mCbSelect'", PdaCheckBox.class);
    // The button is kept in a field so that unbind can remove its listener.
    view2131296434 = Utils.findRequiredView(source, R.id.btnUpdate, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap starts only one update.
    view2131296434.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BaseInfoUpdateActivity target = this.target;
    // Calling unbind a second time throws, because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBaseInfo = null;
    target.mCbSelect = null;

    view2131296434.setOnClickListener(null);
    view2131296434 = null;
  }
}
