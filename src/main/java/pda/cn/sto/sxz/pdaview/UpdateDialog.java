/*
 * A Dialog whose content comes from a layout resource given at construction and whose window fills
 * the screen in both directions. The shorter constructor leaves it cancelable, and the longer one
 * lets the caller choose.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class UpdateDialog extends Dialog {
    private int layoutRes;

    public UpdateDialog(Context context, int resourceId, int layoutResId, boolean canceledOnTouchOutside) {
        super(context,resourceId);
        this.onCreateDialog(layoutResId,canceledOnTouchOutside,true);
    }

    public UpdateDialog(Context context, int resourceId, int layoutResId, boolean canceledOnTouchOutside,boolean cancelable){
        super(context, resourceId);
        this.onCreateDialog(layoutResId,canceledOnTouchOutside,cancelable);
    }

    private void onCreateDialog(int layoutResId, boolean canceledOnTouchOutside, boolean cancelable) {
        setContentView(layoutResId);
        this.layoutRes = layoutResId;
        this.setCanceledOnTouchOutside(canceledOnTouchOutside);
        this.setCancelable(cancelable);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);
            // Both dimensions use MATCH_PARENT, so the layout resource itself must position its
            // content inside a full-screen window.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
