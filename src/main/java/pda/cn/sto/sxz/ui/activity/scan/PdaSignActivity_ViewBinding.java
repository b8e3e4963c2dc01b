/*
 * Binds the activity's rvOrderList field to the R.id.rvOrderList view, taking the window's decor
 * view as the source when none is given. Unbind clears that field; a second unbind throws
 * IllegalStateException.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;

public class PdaSignActivity_ViewBinding implements Unbinder
{
    private PdaSignActivity target;

    public PdaSignActivity_ViewBinding(PdaSignActivity target)
    {
        this(target, target.getWindow().getDecorView());
    }

    public PdaSignActivity_ViewBinding(PdaSignActivity target, View source)
    {
        this.target = target;

        target.rvOrderList = Utils.findRequiredViewAsType(source, R.id.rvOrderList, "field 'rvOrderList'", RecyclerView.class);
    }

    @Override
    public void unbind()
    {
        PdaSignActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOrderList = null;
    }
}
