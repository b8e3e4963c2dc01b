/*
 * Binds the views of LoginSettingActivity's layout to its fields and routes their clicks. The
 * constructor looks up each required view by id, stores it in the activity field where one exists,
 * and attaches a debouncing listener that forwards to onViewClicked. It also keeps its own
 * reference to every clickable view, so that unbind can detach those listeners and null both sets
 * of references. A second call to unbind throws.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class LoginSettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; it is null after unbind, which is how a second unbind is detected.
   */
  private LoginSettingActivity target;

  /**
   * Views with listeners are kept here, separately from the activity's fields, because three of
   * them (home, back, sync) have no field on the activity.
   */
  private View btnWLANView;
  private View btnBlueToothView;
  private View btnRevertView;
  private View btnNetNumView;
  private View btnChangeAppView;
  private View btnLoginGoHomeView;
  private View btnGoBackView;
  private View btnSynTimeView;

  @UiThread
  public LoginSettingActivity_ViewBinding(LoginSettingActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSettingActivity_ViewBinding(final LoginSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.btnWLAN, "field 'btnWLAN' and method 'onViewClicked'");
    target.btnWLAN = Utils.castView(view, R.id.btnWLAN, "field 'btnWLAN'", AppCompatButton.class);
    btnWLANView = view;
    // DebouncingOnClickListener drops further clicks until the main thread's queue runs once more,
    // and onViewClicked then applies its own fast-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBlueTooth, "field 'btnBlueTooth' and method 'onViewClicked'");
    target.btnBlueTooth = Utils.castView(view, R.id.btnBlueTooth, "field 'btnBlueTooth'", AppCompatButton.class);
    btnBlueToothView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRevert, "field 'btnRevert' and method 'onViewClicked'");
    target.btnRevert = Utils.castView(view, R.id.btnRevert, "field 'btnRevert'", AppCompatButton.class);
    btnRevertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNetNum, "field 'btnNetNum' and method 'onViewClicked'");
    target.btnNetNum = Utils.castView(view, R.id.btnNetNum, "field 'btnNetNum'", AppCompatButton.class);
    btnNetNumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnChangeApp, "field 'btnChangeApp' and method 'onViewClicked'");
    target.btnChangeApp = Utils.castView(view, R.id.btnChangeApp, "field 'btnChangeApp'", AppCompatButton.class);
    btnChangeAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvNetNum is only looked up and cast, with no click listener, so it needs no entry among the
    // view fields.
    target.tvNetNum = Utils.findRequiredViewAsType(source, R.id.tvNetNum, "field 'tvNetNum'", Button.class);
    // The home, back and sync buttons get only a listener; onViewClicked tells them apart by view
    // id.
    view = Utils.findRequiredView(source, R.id.btnLoginGoHome, "method 'onViewClicked'");
    btnLoginGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGoBack, "method 'onViewClicked'");
    btnGoBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSynTime, "method 'onViewClicked'");
    btnSynTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSettingActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops the binding's hold on those views.
    target.btnWLAN = null;
    target.btnBlueTooth = null;
    target.btnRevert = null;
    target.btnNetNum = null;
    target.btnChangeApp = null;
    target.tvNetNum = null;

    // Each listener is removed before the reference is dropped, so a late click cannot call
    // onViewClicked on a torn-down activity.
    btnWLANView.setOnClickListener(null);
    btnWLANView = null;
    btnBlueToothView.setOnClickListener(null);
    btnBlueToothView = null;
    btnRevertView.setOnClickListener(null);
    btnRevertView = null;
    btnNetNumView.setOnClickListener(null);
    btnNetNumView = null;
    btnChangeAppView.setOnClickListener(null);
    btnChangeAppView = null;
    btnLoginGoHomeView.setOnClickListener(null);
    btnLoginGoHomeView = null;
    btnGoBackView.setOnClickListener(null);
    btnGoBackView = null;
    btnSynTimeView.setOnClickListener(null);
    btnSynTimeView = null;
  }
}
