/*
 * Looks up five views of InfoDialogActivity and assigns them to its fields, which its init and
 * setListener then use. unbind sets all five to null and may be called only once.
 */
package pda.cn.sto.sxz.ui.activity.autosortor;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class InfoDialogActivity_ViewBinding implements Unbinder {
    private InfoDialogActivity target;

    public InfoDialogActivity_ViewBinding(InfoDialogActivity target) {
        // Searches from the window's decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public InfoDialogActivity_ViewBinding(InfoDialogActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given type, naming the
        // field in the message.
        target.met_PlatNo = Utils.findRequiredViewAsType(source, R.id.et_PlatNo, "field 'met_PlatNo'", StoScanEditText.class);
        target.met_Ip = Utils.findRequiredViewAsType(source, R.id.et_Ip, "field 'met_Ip'", StoScanEditText.class);
        target.met_PortNo = Utils.findRequiredViewAsType(source, R.id.et_PortNo, "field 'met_PortNo'", StoScanEditText.class);
        target.mbtn_Cancel = Utils.findRequiredViewAsType(source, R.id.btn_Cancel, "field 'mbtn_Cancel'", Button.class);
        target.mbtn_Modify = Utils.findRequiredViewAsType(source, R.id.btn_Modify, "field 'mbtn_Modify'", Button.class);
    }

    @Override
    public void unbind() {
        InfoDialogActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.met_PlatNo = null;
        target.met_Ip = null;
        target.met_PortNo = null;
        target.mbtn_Cancel = null;
        target.mbtn_Modify = null;
    }
}
