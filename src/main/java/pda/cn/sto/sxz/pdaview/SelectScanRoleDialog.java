/*
 * Shows a centered dialog with no title and three buttons, asks the user to pick one of two scan
 * roles, and reports the choice through a ScanRoleListener. Callers must call builder() before
 * show(), because builder inflates the layout, binds the buttons into the ViewHolder, wires their
 * clicks and sizes the window. The listener can be set before or after builder, since each click
 * reads the field when it fires. Both role buttons call the listener only when one is set and
 * dismiss the dialog either way, while the close button only dismisses.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;

import cn.jaldavo.android.utils.DeviceUtils;

import pda.cn.sto.sxz.R;

public class SelectScanRoleDialog extends Dialog {

    ViewHolder viewHolder;
    private Context context;
    private ScanRoleListener scanRoleListener;

    public SelectScanRoleDialog(Context context) {
        super(context, R.style.dialog_base_style);
        this.context = context;
    }

    public SelectScanRoleDialog builder() {

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View inflate = LayoutInflater.from(context).inflate(R.layout.pda_dialog_select_scanrole, null);
        viewHolder = new ViewHolder(inflate);
        initClickListener();

        setContentView(inflate);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // Width is 80% of the screen width, truncated to int; on a screen 1080 pixels wide
            // that gives 864.
            lp.width = (int) (DeviceUtils.getScreenWidth(context) * 0.80);
            window.setAttributes(lp);
        }
        return this;
    }


    private void initClickListener() {
        viewHolder.btnClose.setOnClickListener(v -> dismiss());
        viewHolder.btnNet.setOnClickListener(v -> {
            if (scanRoleListener != null)
                scanRoleListener.net();
            dismiss();
        });
        viewHolder.btnAir.setOnClickListener(v -> {
            if (scanRoleListener != null)
                scanRoleListener.air();
            dismiss();
        });
    }

    public SelectScanRoleDialog setScanRoleListener(ScanRoleListener scanRoleListener) {
        this.scanRoleListener = scanRoleListener;
        return this;
    }

    public interface ScanRoleListener {
        void net();

        void air();
    }

    static
    class ViewHolder {
        Button btnNet;
        Button btnAir;
        Button btnClose;
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
