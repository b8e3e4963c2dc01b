/*
 * Looks up the cancel button and search box in an inflated search layout, stores them into a
 * SearchDialog.ViewHolder, and sets both back to null on unbind.
 */
package pda.cn.sto.sxz.pdaview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class SearchDialog$ViewHolder_ViewBinding implements Unbinder {
  private SearchDialog.ViewHolder target;

  @UiThread
  public SearchDialog$ViewHolder_ViewBinding(SearchDialog.ViewHolder target, View source) {
    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted field name goes into
    // that error message.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", AppCompatButton.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDialog.ViewHolder target = this.target;
    // A second unbind is refused, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.etSearch = null;
  }
}
