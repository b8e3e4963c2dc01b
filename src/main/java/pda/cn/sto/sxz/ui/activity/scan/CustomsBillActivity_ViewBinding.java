/*
 * Binds six required views onto CustomsBillActivity's package-visible fields by id. The
 * one-argument constructor searches the window's decor view, and unbind sets the fields back to
 * null so the screen's views are no longer referenced through them.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;

public class CustomsBillActivity_ViewBinding implements Unbinder {
    private CustomsBillActivity target;

    @UiThread
    public CustomsBillActivity_ViewBinding(CustomsBillActivity target) {
        // Without an explicit source, lookups search the whole window, so the ids must be present
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CustomsBillActivity_ViewBinding(CustomsBillActivity target, View source) {
        this.target = target;

        target.commonBluetooth = Utils.findRequiredViewAsType(source, R.id.commonBluetooth, "field 'commonBluetooth'", HCommonLinearLayout.class);
        target.etWeight = Utils.findRequiredViewAsType(source, R.id.etWeight, "field 'etWeight'", StoWeightEditText.class);
        target.etWayBillNum = Utils.findRequiredViewAsType(source, R.id.etWayBillNum, "field 'etWayBillNum'", StoScanEditText.class);
        // The field rvRecord is bound to the rvOrderList id, the same id CenterSendActivity's
        // binder uses for its list.
        target.rvRecord = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvRecord'", RecyclerView.class);
        target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
        target.cbControlWeightInput = Utils.findRequiredViewAsType(source, R.id.cbControlWeightInput, "field 'cbControlWeightInput'", PdaCheckBox.class);
    }

    @Override
    public void unbind() {
        CustomsBillActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.commonBluetooth = null;
        target.etWeight = null;
        target.etWayBillNum = null;
        target.rvRecord = null;
        target.ibUpLoad = null;
        target.cbControlWeightInput = null;
    }
}
