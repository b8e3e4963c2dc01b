/*
 * A dialog that shows a given layout, stretched to fill the window in both directions and centred
 * vertically; the constructors only choose how it may be dismissed.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

public class UpdateDialog extends Dialog {
    private int res;

    public UpdateDialog(Context context, int themeResId, int res, boolean isCancel) {
        super(context, themeResId);
        // Passes true for isOnTouch, so setCancelable is on.
        onCreateDialog(res, isCancel, true);
    }

    public UpdateDialog(Context context, int themeResId, int res, boolean isCancel, boolean isOnTouch) {
        super(context, themeResId);
        onCreateDialog(res, isCancel, isOnTouch);
    }

    private void onCreateDialog(int res, boolean isCancel, boolean isOnTouch) {
        setContentView(res);
        this.res = res;
        // isCancel controls taps outside the dialog, while isOnTouch is the value passed to
        // setCancelable.
        setCanceledOnTouchOutside(isCancel);//设置点击Dialog外部任意区域关闭Dialog
        setCancelable(isOnTouch);
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER_VERTICAL);//这个是居中的
            WindowManager.LayoutParams params = new WindowManager.LayoutParams();//创建相应的布局参数
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setLayout(params.width, params.height); //应用布局参数
        }

    }

}
