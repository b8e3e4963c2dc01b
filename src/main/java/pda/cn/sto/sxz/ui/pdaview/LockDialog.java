/*
 * Full-screen transparent lock dialog that cannot be cancelled by the back key or by touches
 * outside. builder() must be called before show. An upward swipe longer than a third of the screen
 * height, or a key whose translated function code is 134, dismisses it. Function codes 110, 102
 * and 103 call the openScan listener without unlocking. Every touch and every key release is
 * consumed here, so nothing reaches the default dialog handling.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.jaldavo.common.utils.DeviceUtils;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;

/**
 * 锁屏Dialog
 */

public class LockDialog extends Dialog {
    private Context context;

    /**
     * Holds the y of the last ACTION_DOWN, which the matching ACTION_UP measures against.
     */
    private float startY = 0;
    private OnKeyDownListener onKeyDownListener;

    public LockDialog(Context context) {
        super(context, R.style.dialog_lock_style);
        this.context = context;
    }

    public LockDialog builder() {
        // 去掉标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        View view = LayoutInflater.from(context).inflate(R.layout.pda_dialog_lock, null);

        setContentView(view);

        Window dialogWindow = getWindow();
        if (dialogWindow != null) {
            dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        return this;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                // 上滑超过屏幕高度的1/3时解锁
                if (event.getY() - startY <= -(DeviceUtils.getScreenHeight(context) / 3)) {
                    dismiss();
                }
                break;
        }
        // Returning true for every action keeps all touches inside the dialog.
        return true;
    }

    public LockDialog setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
        return this;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        try {
            int eventFuction = SxzPdaApp.getStoJni().getEventFuction(keyCode);
            // Only the first release of a key acts, not repeat events.
            if (event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0) {
                switch (eventFuction) {
                    case 110:
                    case 102:
                    case 103:
                        if (onKeyDownListener != null) {
                            onKeyDownListener.openScan();
                        }
                        break;
                    case 134:
                        dismiss();
                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Every key release is consumed, including unhandled codes, so the default back-key cancel
        // never runs.
        return true;
    }

    public interface OnKeyDownListener {
        void openScan();
    }
}
