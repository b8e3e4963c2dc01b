/*
 * Binds the four load-mode buttons of AirSelectLoadCarActivity by id and casts them to
 * AppCompatButton. Each button gets a debouncing click listener that forwards the click to
 * onViewClicked. The bound views are kept so that unbind can detach their listeners and clear
 * every reference. unbind may run only once.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.support.v7.widget.AppCompatButton;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class AirSelectLoadCarActivity_ViewBinding implements Unbinder {
  private AirSelectLoadCarActivity target;

  /**
   * The raw views are kept so that unbind can detach their listeners after the target's fields
   * have been nulled.
   */
  private View taskSendDesView;
  private View carSendDesView;
  private View taskSendRouterView;
  private View carSendRouterView;

  public AirSelectLoadCarActivity_ViewBinding(AirSelectLoadCarActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AirSelectLoadCarActivity_ViewBinding(final AirSelectLoadCarActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.btnTaskSendDes, "field 'btnTaskSendDes' and method 'onViewClicked'");
    target.btnTaskSendDes = Utils.castView(view, R.id.btnTaskSendDes, "field 'btnTaskSendDes'", AppCompatButton.class);
    taskSendDesView = view;
    // DebouncingOnClickListener passes only the first of closely spaced clicks through to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarSendDes, "field 'btnCarSendDes' and method 'onViewClicked'");
    target.btnCarSendDes = Utils.castView(view, R.id.btnCarSendDes, "field 'btnCarSendDes'", AppCompatButton.class);
    carSendDesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTaskSendRouter, "field 'btnTaskSendRouter' and method 'onViewClicked'");
    target.btnTaskSendRouter = Utils.castView(view, R.id.btnTaskSendRouter, "field 'btnTaskSendRouter'", AppCompatButton.class);
    taskSendRouterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCarSendRouter, "field 'btnCarSendRouter' and method 'onViewClicked'");
    target.btnCarSendRouter = Utils.castView(view, R.id.btnCarSendRouter, "field 'btnCarSendRouter'", AppCompatButton.class);
    carSendRouterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the fields on the target, then removes each button's listener. A second call throws.
   */
  @Override
  public void unbind() {
    AirSelectLoadCarActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnTaskSendDes = null;
    target.btnCarSendDes = null;
    target.btnTaskSendRouter = null;
    target.btnCarSendRouter = null;

    taskSendDesView.setOnClickListener(null);
    taskSendDesView = null;
    carSendDesView.setOnClickListener(null);
    carSendDesView = null;
    taskSendRouterView.setOnClickListener(null);
    taskSendRouterView = null;
    carSendRouterView.setOnClickListener(null);
    carSendRouterView = null;
  }
}
