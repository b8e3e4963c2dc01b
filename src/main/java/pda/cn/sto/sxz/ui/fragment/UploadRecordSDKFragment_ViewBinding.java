/*
 * Binds the fragment's views from the inflated source view. It looks up each required view by id,
 * casts it to the field's type and stores it on the target fragment. Clicks on four views are
 * routed through debouncing listeners to the fragment's single onViewClicked handler. unbind
 * reverses all of this by nulling the fragment's fields and detaching the listeners, and it may
 * run only once per binding.
 */
package pda.cn.sto.sxz.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class UploadRecordSDKFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value is how a second unbind call is
     * detected.
     */
    private UploadRecordSDKFragment target;

    /**
     * Each of these four fields keeps a view whose click listener is set in the constructor, so
     * unbind can remove that listener later.
     */
    private View view2131296609;
    private View view2131296612;
    private View view2131296428;
    private View view2131296608;

    public UploadRecordSDKFragment_ViewBinding(final UploadRecordSDKFragment target, View source) {
        this.target = target;

        View view;
        // The Butter Knife lookup throws with the quoted description if the id is absent from the
        // source, so a layout missing any of these views fails at bind time rather than on first
        // use.
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvRecord, "field 'rvRecord'", RecyclerView.class);
        // The view is looked up once as a plain View so the same reference can be cast into the
        // field, remembered for unbind, and given the click listener.
        view = Utils.findRequiredView(source, R.id.ibUpLoad, "field 'ibUpLoad' and method 'onViewClicked'");
        target.ibUpLoad = Utils.castView(view, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
        view2131296609 = view;
        // The debouncing listener drops a click that arrives while an earlier one is still being
        // handled, so rapid taps reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.idHome, "field 'idHome' and method 'onViewClicked'");
        target.idHome = Utils.castView(view, R.id.idHome, "field 'idHome'", ImageCenterButton.class);
        view2131296612 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlToScan = Utils.findRequiredViewAsType(source, R.id.rlToScan, "field 'rlToScan'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.btnToScan, "field 'btnToScan' and method 'onViewClicked'");
        target.btnToScan = Utils.castView(view, R.id.btnToScan, "field 'btnToScan'", Button.class);
        view2131296428 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llSelectAll = Utils.findRequiredViewAsType(source, R.id.llSelectAll, "field 'llSelectAll'", LinearLayout.class);
        target.ivSelectAll = Utils.findRequiredViewAsType(source, R.id.ivSelectAll, "field 'ivSelectAll'", ImageView.class);
        target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tvSelectAll, "field 'tvSelectAll'", TextView.class);
        target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tvTotalNum, "field 'tvTotalNum'", TextView.class);
        // ibBack has a click binding but no field on the fragment, so its view is kept only here.
        view = Utils.findRequiredView(source, R.id.ibBack, "method 'onViewClicked'");
        view2131296608 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UploadRecordSDKFragment target = this.target;
        // A repeated unbind fails loudly instead of nulling fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRecord = null;
        target.ibUpLoad = null;
        target.idHome = null;
        target.rlToScan = null;
        target.btnToScan = null;
        target.llSelectAll = null;
        target.ivSelectAll = null;
        target.tvSelectAll = null;
        target.tvTotalNum = null;

        // Removing the listeners stops the views from holding the fragment through the anonymous
        // listener classes after unbind.
        view2131296609.setOnClickListener(null);
        view2131296609 = null;
        view2131296612.setOnClickListener(null);
        view2131296612 = null;
        view2131296428.setOnClickListener(null);
        view2131296428 = null;
        view2131296608.setOnClickListener(null);
        view2131296608 = null;
    }
}
