/*
 * Binds the record screen's views onto the activity's package-visible fields and routes clicks on
 * nine of them to its onCLick handler. The constructor looks up each view in the source view by
 * id, failing when one is missing, and casts it to the field's type. For each clickable view it
 * also keeps a private reference and attaches a debouncing click listener. unbind reverses this:
 * it drops the target, clears every bound field and detaches and forgets each listener, so it may
 * be called only once.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jaldavo.common.view.RoundText;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoViewPager;

/**
 * RfidRecordsActivity 视图绑定
 */
public class RfidRecordsActivity_ViewBinding implements Unbinder {
    /**
     * Activity receiving the bindings; unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private RfidRecordsActivity target;

    /**
     * References to the clickable views, held so that unbind can remove their listeners after the
     * activity's fields have been cleared.
     */
    private View viewLlStatus;
    private View viewLlSelectTime;
    private View viewRlSearch;
    private View viewBtnCancel;
    private View viewRtStartCustomizeTime;
    private View viewRtEndCustomizeTime;
    private View viewBtnReset;
    private View viewBtnConfirm;
    private View viewSpaceSelectTime;
    
    /**
     * Binds against the window's decor view, so the activity's content view must already be set or
     * the required lookups fail.
     */
    public RfidRecordsActivity_ViewBinding(RfidRecordsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RfidRecordsActivity_ViewBinding(final RfidRecordsActivity target, View source) {
        this.target = target;

        // Looks up and casts in one step; the quoted text names the field in the error raised when
        // the view is absent or of the wrong type.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        // Clickable views are fetched as a plain View first so the same instance can be cast into
        // the field and also given the listener; the message names the method as well because both
        // depend on this view.
        View viewLlStatus = Utils.findRequiredView(source, R.id.ll_status, "field 'llStatus' and method 'onCLick'");
        target.llStatus = Utils.castView(viewLlStatus, R.id.ll_status, "field 'llStatus'", LinearLayout.class);
        this.viewLlStatus = viewLlStatus;
        // ButterKnife's debouncing listener drops further clicks on bound views until the current
        // one has been handled, then passes the clicked view to onCLick, whose switch picks the
        // branch by id.
        viewLlStatus.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
        View viewLlSelectTime = Utils.findRequiredView(source, R.id.llSelectTime, "field 'llSelectTime' and method 'onCLick'");
        target.llSelectTime = Utils.castView(viewLlSelectTime, R.id.llSelectTime, "field 'llSelectTime'", LinearLayout.class);
        this.viewLlSelectTime = viewLlSelectTime;
        viewLlSelectTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        View viewRlSearch = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onCLick'");
        target.rlSearch = Utils.castView(viewRlSearch, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        this.viewRlSearch = viewRlSearch;
        viewRlSearch.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        // Views without a click handler are bound directly and no extra reference is stored.
        target.llUploadRecord = Utils.findRequiredViewAsType(source, R.id.llUploadRecord, "field 'llUploadRecord'", LinearLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
        View viewBtnCancel = Utils.findRequiredView(source, R.id.btnCancel, "field 'btnCancel' and method 'onCLick'");
        target.btnCancel = Utils.castView(viewBtnCancel, R.id.btnCancel, "field 'btnCancel'", TextView.class);
        this.viewBtnCancel = viewBtnCancel;
        viewBtnCancel.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        target.llUpLoadSearch = Utils.findRequiredViewAsType(source, R.id.llUpLoadSearch, "field 'llUpLoadSearch'", LinearLayout.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        // Typed as StoViewPager, the same type as the activity field.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", StoViewPager.class);
        target.rbToday = Utils.findRequiredViewAsType(source, R.id.rbToday, "field 'rbToday'", RadioButton.class);
        target.rbYesterday = Utils.findRequiredViewAsType(source, R.id.rbYesterday, "field 'rbYesterday'", RadioButton.class);
        target.rbBeforeYesterday = Utils.findRequiredViewAsType(source, R.id.rbBeforeYesterday, "field 'rbBeforeYesterday'", RadioButton.class);
        target.rgSelectTime = Utils.findRequiredViewAsType(source, R.id.rgSelectTime, "field 'rgSelectTime'", RadioGroup.class);
        View viewRtStartCustomizeTime = Utils.findRequiredView(source, R.id.rtStartCustomizeTime, "field 'rtStartCustomizeTime' and method 'onCLick'");
        target.rtStartCustomizeTime = Utils.castView(viewRtStartCustomizeTime, R.id.rtStartCustomizeTime, "field 'rtStartCustomizeTime'", RoundText.class);
        this.viewRtStartCustomizeTime = viewRtStartCustomizeTime;
        viewRtStartCustomizeTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        View viewRtEndCustomizeTime = Utils.findRequiredView(source, R.id.rtEndCustomizeTime, "field 'rtEndCustomizeTime' and method 'onCLick'");
        target.rtEndCustomizeTime = Utils.castView(viewRtEndCustomizeTime, R.id.rtEndCustomizeTime, "field 'rtEndCustomizeTime'", RoundText.class);
        this.viewRtEndCustomizeTime = viewRtEndCustomizeTime;
        viewRtEndCustomizeTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        View viewBtnReset = Utils.findRequiredView(source, R.id.btnReset, "field 'btnReset' and method 'onCLick'");
        target.btnReset = Utils.castView(viewBtnReset, R.id.btnReset, "field 'btnReset'", Button.class);
        this.viewBtnReset = viewBtnReset;
        viewBtnReset.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        View viewBtnConfirm = Utils.findRequiredView(source, R.id.btnConfirm, "field 'btnConfirm' and method 'onCLick'");
        target.btnConfirm = Utils.castView(viewBtnConfirm, R.id.btnConfirm, "field 'btnConfirm'", Button.class);
        this.viewBtnConfirm = viewBtnConfirm;
        viewBtnConfirm.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        // Bound as a plain View without a cast, since the field is declared as View; it still gets
        // a click listener, which closes the time panel through onCLick.
        View viewSpaceSelectTime = Utils.findRequiredView(source, R.id.spaceSelectTime, "field 'spaceSelectTime' and method 'onCLick'");
        target.spaceSelectTime = viewSpaceSelectTime;
        this.viewSpaceSelectTime = viewSpaceSelectTime;
        viewSpaceSelectTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        // Bound last; the activity shows and hides this panel in selectTime, changeTime, resetTime
        // and onBackPressed.
        target.llUploadSelectTime = Utils.findRequiredViewAsType(source, R.id.llUploadSelectTime, "field 'llUploadSelectTime'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // Copied to a local before the field is cleared, so the activity's fields can still be
        // reset after this.target is null.
        RfidRecordsActivity target = this.target;
        // A second call finds target already null and throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is reset to null, including those that had no click
        // listener.
        target.tvStatus = null;
        target.llStatus = null;
        target.tvSelectTime = null;
        target.llSelectTime = null;
        target.rlSearch = null;
        target.llUploadRecord = null;
        target.toolbar = null;
        target.etSearch = null;
        target.btnCancel = null;
        target.llUpLoadSearch = null;
        target.tab = null;
        target.viewPager = null;
        target.rbToday = null;
        target.rbYesterday = null;
        target.rbBeforeYesterday = null;
        target.rgSelectTime = null;
        target.rtStartCustomizeTime = null;
        target.rtEndCustomizeTime = null;
        target.btnReset = null;
        target.btnConfirm = null;
        target.spaceSelectTime = null;
        target.llUploadSelectTime = null;

        // Each listener is detached from its stored view so it no longer calls onCLick on the
        // activity, then the reference is dropped.
        viewLlStatus.setOnClickListener(null);
        viewLlStatus = null;
        viewLlSelectTime.setOnClickListener(null);
        viewLlSelectTime = null;
        viewRlSearch.setOnClickListener(null);
        viewRlSearch = null;
        viewBtnCancel.setOnClickListener(null);
        viewBtnCancel = null;
        viewRtStartCustomizeTime.setOnClickListener(null);
        viewRtStartCustomizeTime = null;
        viewRtEndCustomizeTime.setOnClickListener(null);
        viewRtEndCustomizeTime = null;
        viewBtnReset.setOnClickListener(null);
        viewBtnReset = null;
        viewBtnConfirm.setOnClickListener(null);
        viewBtnConfirm = null;
        viewSpaceSelectTime.setOnClickListener(null);
        viewSpaceSelectTime = null;
    }
}
