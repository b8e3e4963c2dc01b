/*
 * Connects the activity's view fields to the views of its layout by resource id, and releases them
 * again. The constructor looks up each of the ten views under a root view and casts it to the
 * field's type; unbind sets the same fields back to null. A binding can be cleared only once.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchLayout;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class ElectronicBagActivity_ViewBinding implements Unbinder {
  private ElectronicBagActivity target;

  public ElectronicBagActivity_ViewBinding(ElectronicBagActivity target) {
    // With no root given, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ElectronicBagActivity_ViewBinding(ElectronicBagActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or wrong view type fails here, with the field name in
    // the message.
    target.rbNormalBag = Utils.findRequiredViewAsType(source, R.id.rbNormalBag, "field 'rbNormalBag'", StoRadioButton.class);
    target.rbProvince = Utils.findRequiredViewAsType(source, R.id.rbProvince, "field 'rbProvince'", StoRadioButton.class);
    target.rbPreSell = Utils.findRequiredViewAsType(source, R.id.rbPreSell, "field 'rbPreSell'", StoRadioButton.class);
    target.switchBtnNext = Utils.findRequiredViewAsType(source, R.id.switchBtnNext, "field 'switchBtnNext'", PdaSwitchLayout.class);
    target.switchBtnAll = Utils.findRequiredViewAsType(source, R.id.switchBtnAll, "field 'switchBtnAll'", PdaSwitchLayout.class);
    target.etFirstNum = Utils.findRequiredViewAsType(source, R.id.etFirstNum, "field 'etFirstNum'", StoScanEditText.class);
    target.tvBagName = Utils.findRequiredViewAsType(source, R.id.tvBagName, "field 'tvBagName'", TextView.class);
    target.btnChoose = Utils.findRequiredViewAsType(source, R.id.btnChoose, "field 'btnChoose'", Button.class);
    target.etRFID = Utils.findRequiredViewAsType(source, R.id.etRFID, "field 'etRFID'", StoScanEditText.class);
    target.llFirstNum = Utils.findRequiredViewAsType(source, R.id.llFirstNum, "field 'llFirstNum'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ElectronicBagActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rbNormalBag = null;
    target.rbProvince = null;
    target.rbPreSell = null;
    target.switchBtnNext = null;
    target.switchBtnAll = null;
    target.etFirstNum = null;
    target.tvBagName = null;
    target.btnChoose = null;
    target.etRFID = null;
    target.llFirstNum = null;
  }
}
