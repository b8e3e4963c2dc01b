/*
 * Binds the batch report screen's list and upload button to the activity's fields; no click
 * handlers are attached here. unbind clears both fields once and throws on a second call.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;

public class BatchReportActivity_ViewBinding implements Unbinder {
    private BatchReportActivity target;

    public BatchReportActivity_ViewBinding(BatchReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BatchReportActivity_ViewBinding(BatchReportActivity target, View source) {
        this.target = target;
        // The field rvBatch is filled from layout id rvOrderList; a missing view, or one of the
        // wrong type, makes the lookup throw.
        target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvBatch'", RecyclerView.class);
        target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    }

    @Override
    public void unbind() {
        BatchReportActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.rvBatch = null;
        target.ibUpLoad = null;
    }
}
