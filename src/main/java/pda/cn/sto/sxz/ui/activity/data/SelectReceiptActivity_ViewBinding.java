/*
 * Binds SelectReceiptActivity's two annotated view fields, rvReceipt and etSearch, to views found
 * by id in a root view. unbind nulls them again and may run only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class SelectReceiptActivity_ViewBinding implements Unbinder {
    private SelectReceiptActivity target;

    @UiThread
    public SelectReceiptActivity_ViewBinding(SelectReceiptActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectReceiptActivity_ViewBinding(SelectReceiptActivity target, View source) {
        this.target = target;

        target.rvReceipt = Utils.findRequiredViewAsType(source, R.id.rvReceipt, "field 'rvReceipt'", RecyclerView.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", StoScanEditText.class);
    }

    @Override
    public void unbind() {
        SelectReceiptActivity target = this.target;
        // A repeated unbind throws, since target is already null after the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rvReceipt = null;
        target.etSearch = null;

    }
}
