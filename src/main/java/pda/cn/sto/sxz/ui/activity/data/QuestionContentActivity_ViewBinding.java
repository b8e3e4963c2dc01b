/*
 * Butter Knife binding for QuestionContentActivity. It looks up each view under a root view,
 * assigns it to the activity's fields, and routes clicks on four views to onViewClicked through
 * DebouncingOnClickListener. The clickable views are also kept here so that unbind can detach
 * their listeners and clear every reference it set.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class QuestionContentActivity_ViewBinding implements Unbinder {
  private QuestionContentActivity target;

  private View llSelectAreaView;
  private View btnAreaView;
  private View btnTimeView;
  private View btnCompleteView;

  public QuestionContentActivity_ViewBinding(QuestionContentActivity target) {
    // The window's decor view is the lookup root, so this must run after the activity's layout has
    // been set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public QuestionContentActivity_ViewBinding(final QuestionContentActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field description when the id is absent or of
    // another type, instead of leaving the field null.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", StoScanEditText.class);
    View view;
    // llSelectArea is both a field and a click source, so its view is also stored for unbind.
    view = Utils.findRequiredView(source, R.id.llSelectArea, "field 'llSelectArea' and method 'onViewClicked'");
    target.llSelectArea = Utils.castView(view, R.id.llSelectArea, "field 'llSelectArea'", LinearLayout.class);
    llSelectAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", StoScanEditText.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tvHint, "field 'tvHint'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tvArea, "field 'tvArea'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tvAddress, "field 'tvAddress'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnArea, "field 'btnArea' and method 'onViewClicked'");
    target.btnArea = Utils.castView(view, R.id.btnArea, "field 'btnArea'", AppCompatButton.class);
    btnAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTime, "field 'btnTime' and method 'onViewClicked'");
    target.btnTime = Utils.castView(view, R.id.btnTime, "field 'btnTime'", AppCompatButton.class);
    btnTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btnComplete has no field in the activity; it only gets a listener, and btnCompleteView is
    // kept so that listener can be removed.
    view = Utils.findRequiredView(source, R.id.btnComplete, "method 'onViewClicked'");
    btnCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionContentActivity target = this.target;
    // target is cleared first, so a second unbind throws rather than touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.llSelectArea = null;
    target.etAddress = null;
    target.tvHint = null;
    target.tvArea = null;
    target.tvAddress = null;
    target.tvTime = null;
    target.btnArea = null;
    target.btnTime = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer reference it after unbinding.
    llSelectAreaView.setOnClickListener(null);
    llSelectAreaView = null;
    btnAreaView.setOnClickListener(null);
    btnAreaView = null;
    btnTimeView.setOnClickListener(null);
    btnTimeView = null;
    btnCompleteView.setOnClickListener(null);
    btnCompleteView = null;
  }
}
