/*
 * Binds `ibUpLoad` and `rvOrderList` of `ScanPreOutActivity` by id. The one-argument constructor
 * searches the window's decor view. A missing view or a wrong type makes `findRequiredViewAsType`
 * throw, and `unbind` nulls both fields, throwing if called twice.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class ScanPreOutActivity_ViewBinding implements Unbinder {
  private ScanPreOutActivity target;

  public ScanPreOutActivity_ViewBinding(ScanPreOutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanPreOutActivity_ViewBinding(ScanPreOutActivity target, View source) {
    this.target = target;

    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanPreOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibUpLoad = null;
    target.rvOrderList = null;
  }
}
