/*
 * Binds the views of RealNameDialog's ViewHolder from an inflated layout and later releases them.
 * The constructor looks up each view by its id in source and stores it, cast to the declared type,
 * in the matching holder field. unbind nulls those same fields. ButterKnife.bind in the holder's
 * constructor creates this object, so the lookups run once for each inflated dialog layout.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class RealNameDialog$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null so that a second unbind call can be detected.
   */
  private RealNameDialog.ViewHolder target;

  public RealNameDialog$ViewHolder_ViewBinding(RealNameDialog.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required. If the layout lacks the id or the view has another type,
    // ButterKnife throws at once and names the field from the quoted text, instead of leaving the
    // field null.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", ImageButton.class);
    target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tvDescribe, "field 'tvDescribe'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etIDCard = Utils.findRequiredViewAsType(source, R.id.etIDCard, "field 'etIDCard'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.rvGoodsType = Utils.findRequiredViewAsType(source, R.id.rvGoodsType, "field 'rvGoodsType'", RecyclerView.class);
    target.etGoodsType = Utils.findRequiredViewAsType(source, R.id.etGoodsType, "field 'etGoodsType'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btnCommit, "field 'btnCommit'", Button.class);
    target.deletePhone = Utils.findRequiredViewAsType(source, R.id.deletePhone, "field 'deletePhone'", RelativeLayout.class);
    target.deleteName = Utils.findRequiredViewAsType(source, R.id.deleteName, "field 'deleteName'", RelativeLayout.class);
    target.deleteIDCard = Utils.findRequiredViewAsType(source, R.id.deleteIDCard, "field 'deleteIDCard'", RelativeLayout.class);
    target.deleteGoodsType = Utils.findRequiredViewAsType(source, R.id.deleteGoodsType, "field 'deleteGoodsType'", RelativeLayout.class);
    target.llGoodsType = Utils.findRequiredViewAsType(source, R.id.llGoodsType, "field 'llGoodsType'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RealNameDialog.ViewHolder target = this.target;
    // this.target is cleared before the fields, so a repeated call throws here instead of touching
    // a holder that was already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvDescribe = null;
    target.etName = null;
    target.etIDCard = null;
    target.etPhone = null;
    target.rvGoodsType = null;
    target.etGoodsType = null;
    target.btnCommit = null;
    target.deletePhone = null;
    target.deleteName = null;
    target.deleteIDCard = null;
    target.deleteGoodsType = null;
    target.llGoodsType = null;
  }
}
