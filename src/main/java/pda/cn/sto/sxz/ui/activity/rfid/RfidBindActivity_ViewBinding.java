/*
 * Binds the view fields of RfidBindActivity to their layout views by resource id, and clears them
 * again on unbind, using the ButterKnife helper calls. Each lookup is required, so a missing id or
 * a wrong view type fails at construction time.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class RfidBindActivity_ViewBinding implements Unbinder {
    private RfidBindActivity target;

    public RfidBindActivity_ViewBinding(RfidBindActivity target) {
        // With no source view given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public RfidBindActivity_ViewBinding(RfidBindActivity target, View source) {
        this.target = target;

        target.etWayBillNum = Utils.findRequiredViewAsType(source, R.id.etWayBillNum, "field 'etWayBillNum'", StoScanEditText.class);
        target.rgSelectType = Utils.findRequiredViewAsType(source, R.id.rgSelectType, "field 'rgSelectType'", RadioGroup.class);
        // The etrfid field is bound to the view whose id is R.id.rfid, not an id with the same
        // name as the field.
        target.etrfid = Utils.findRequiredViewAsType(source, R.id.rfid, "field 'etrfid'", StoScanEditText.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", StoScanEditText.class);
        target.tvListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvListTitle2, "field 'tvListTitle2'", TextView.class);
        target.tvListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvListTitle3, "field 'tvListTitle3'", TextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RfidBindActivity target = this.target;
        // A second unbind throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etWayBillNum = null;
        target.rgSelectType = null;
        target.etrfid = null;
        target.count = null;
        target.tvListTitle2 = null;
        target.tvListTitle3 = null;
        target.rvOrderList = null;
    }
}
