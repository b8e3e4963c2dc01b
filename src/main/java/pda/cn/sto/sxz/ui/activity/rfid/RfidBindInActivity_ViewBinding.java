/*
 * Binds the view fields of RfidBindInActivity, including the site row and site name, to their
 * layout views by resource id, and nulls them on unbind, using the ButterKnife helper calls. Each
 * lookup is required, so a missing id or a mismatched view type fails at construction time.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class RfidBindInActivity_ViewBinding implements Unbinder {
    private RfidBindInActivity target;

    public RfidBindInActivity_ViewBinding(RfidBindInActivity target) {
        // The activity window's decor view is used as the search root when no other view is given.
        this(target, target.getWindow().getDecorView());
    }

    public RfidBindInActivity_ViewBinding(RfidBindInActivity target, View source) {
        this.target = target;

        target.llNetCode = Utils.findRequiredViewAsType(source, R.id.llNetCode, "field 'llNetCode'", LinearLayout.class);
        target.etNetName = Utils.findRequiredViewAsType(source, R.id.etNetName, "field 'etNetName'", TextView.class);
        target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", StoScanEditText.class);
        target.tvListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvListTitle2, "field 'tvListTitle2'", TextView.class);
        target.tvListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvListTitle3, "field 'tvListTitle3'", TextView.class);
        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
        // The etrfid field maps to the view with id R.id.rfid.
        target.etrfid = Utils.findRequiredViewAsType(source, R.id.rfid, "field 'etrfid'", StoScanEditText.class);
        target.rgSelectType = Utils.findRequiredViewAsType(source, R.id.rgSelectType, "field 'rgSelectType'", RadioGroup.class);
    }

    @Override
    public void unbind() {
        RfidBindInActivity target = this.target;
        // Unbinding twice throws, since the first call nulls target before clearing the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llNetCode = null;
        target.etNetName = null;
        target.count = null;
        target.tvListTitle2 = null;
        target.tvListTitle3 = null;
        target.rvOrderList = null;
        target.etrfid = null;
        target.rgSelectType = null;
    }
}
