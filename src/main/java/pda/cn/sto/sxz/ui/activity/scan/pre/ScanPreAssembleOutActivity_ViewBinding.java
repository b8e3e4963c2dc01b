/*
 * Binds the upload button and order list of ScanPreAssembleOutActivity from its view tree, and
 * clears them again on unbind.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.pdaview.ImageCenterButton;

public class ScanPreAssembleOutActivity_ViewBinding implements Unbinder {
  private ScanPreAssembleOutActivity target;

  public ScanPreAssembleOutActivity_ViewBinding(ScanPreAssembleOutActivity target) {
    // With no source given, views are looked up in the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScanPreAssembleOutActivity_ViewBinding(ScanPreAssembleOutActivity target, View source) {
    this.target = target;

    target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ScanPreAssembleOutActivity target = this.target;
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ibUpLoad = null;
    target.rvOrderList = null;
  }
}
