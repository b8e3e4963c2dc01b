package pda.cn.sto.sxz.ui.activity.scan;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

public class AddMilaVanBatchDispatchActivity_ViewBinding implements Unbinder {
    private AddMilaVanBatchDispatchActivity target;

    public AddMilaVanBatchDispatchActivity_ViewBinding(AddMilaVanBatchDispatchActivity target) {
        // Uses the window's decor view as the source, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddMilaVanBatchDispatchActivity_ViewBinding(AddMilaVanBatchDispatchActivity target, View source) {
        this.target = target;

        target.tvCarNo = Utils.findRequiredViewAsType(source, R.id.tvCarNo, "field 'tvCarNo'", TextView.class);
        target.etBagNum = Utils.findRequiredViewAsType(source, R.id.etBagNum, "field 'etBagNum'", StoScanEditText.class);
        target.tvCarListTitle2 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle2, "field 'tvCarListTitle2'", TextView.class);
        target.tvCarListTitle3 = Utils.findRequiredViewAsType(source, R.id.tvCarListTitle3, "field 'tvCarListTitle3'", TextView.class);
        // The rvBatch field is bound to the view id rvArriveCar, so the layout must contain a view
        // with that id, not one named after the field.
        target.rvBatch = Utils.findRequiredViewAsType(source, R.id.rvArriveCar, "field 'rvBatch'", RecyclerView.class);
        target.ibUpLoad = Utils.findRequiredViewAsType(source, R.id.ibUpLoad, "field 'ibUpLoad'", ImageCenterButton.class);
    }

    @Override
    public void unbind() {
        AddMilaVanBatchDispatchActivity target = this.target;
        // unbind works once: it clears target first, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCarNo = null;
        target.etBagNum = null;
        target.tvCarListTitle2 = null;
        target.tvCarListTitle3 = null;
        target.rvBatch = null;
        target.ibUpLoad = null;
    }
}
