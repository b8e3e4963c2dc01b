/*
 * Binds UpLoadRecordActivity's view fields to views found by id and routes eight clickable views
 * to its onCLick. findRequiredView throws when a view is missing, so a layout without one of these
 * ids fails at bind time rather than later. The click views are kept in fields only so that unbind
 * can detach their listeners; unbind also nulls every bound activity field.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.view.RoundText;

import net.lucode.hackware.magicindicator.MagicIndicator;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoViewPager;

public class UpLoadRecordActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private UpLoadRecordActivity target;

  private View rtStartCustomizeTimeView;
  private View rtEndCustomizeTimeView;
  private View llSelectTimeView;
  private View rlSearchView;
  private View btnResetView;
  private View btnConfirmView;
  private View spaceSelectTimeView;
  private View btnCancelView;

  /**
   * Uses the window's decor view as the root, so every id is looked up in the whole activity
   * layout.
   */
  public UpLoadRecordActivity_ViewBinding(UpLoadRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpLoadRecordActivity_ViewBinding(final UpLoadRecordActivity target, View source) {
    this.target = target;

    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", StoViewPager.class);
    target.rgSelectTime = Utils.findRequiredViewAsType(source, R.id.rgSelectTime, "field 'rgSelectTime'", RadioGroup.class);
    View view;
    // The two custom time fields are both stored on the activity and wired to onCLick, which opens
    // the picker for whichever was tapped.
    view = Utils.findRequiredView(source, R.id.rtStartCustomizeTime, "field 'rtStartCustomizeTime' and method 'onCLick'");
    target.rtStartCustomizeTime = Utils.castView(view, R.id.rtStartCustomizeTime, "field 'rtStartCustomizeTime'", RoundText.class);
    rtStartCustomizeTimeView = view;
    // DebouncingOnClickListener drops a repeat click until the previous one has been handled, so a
    // double tap does not open two pickers or run a handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rtEndCustomizeTime, "field 'rtEndCustomizeTime' and method 'onCLick'");
    target.rtEndCustomizeTime = Utils.castView(view, R.id.rtEndCustomizeTime, "field 'rtEndCustomizeTime'", RoundText.class);
    rtEndCustomizeTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    target.llUploadSelectTime = Utils.findRequiredViewAsType(source, R.id.llUploadSelectTime, "field 'llUploadSelectTime'", LinearLayout.class);
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.llUpLoadSearch = Utils.findRequiredViewAsType(source, R.id.llUpLoadSearch, "field 'llUpLoadSearch'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // These views are only click targets; the activity has no field for them, so only the local
    // view fields keep them.
    view = Utils.findRequiredView(source, R.id.llSelectTime, "method 'onCLick'");
    llSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlSearch, "method 'onCLick'");
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnReset, "method 'onCLick'");
    btnResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnConfirm, "method 'onCLick'");
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.spaceSelectTime, "method 'onCLick'");
    spaceSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'onCLick'");
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCLick(p0);
      }
    });
  }

  /**
   * Must be called once; a second call throws because target has already been cleared.
   */
  @Override
  public void unbind() {
    UpLoadRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views from the activity; any activity method that reads them
    // after this point meets null.
    target.magicIndicator = null;
    target.viewPager = null;
    target.rgSelectTime = null;
    target.rtStartCustomizeTime = null;
    target.rtEndCustomizeTime = null;
    target.llUploadSelectTime = null;
    target.tvSelectTime = null;
    target.llUpLoadSearch = null;
    target.etSearch = null;
    target.toolbar = null;

    // Detaching each listener drops its reference to the activity from views that may outlive this
    // binding.
    rtStartCustomizeTimeView.setOnClickListener(null);
    rtStartCustomizeTimeView = null;
    rtEndCustomizeTimeView.setOnClickListener(null);
    rtEndCustomizeTimeView = null;
    llSelectTimeView.setOnClickListener(null);
    llSelectTimeView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    btnResetView.setOnClickListener(null);
    btnResetView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
    spaceSelectTimeView.setOnClickListener(null);
    spaceSelectTimeView = null;
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
  }
}
