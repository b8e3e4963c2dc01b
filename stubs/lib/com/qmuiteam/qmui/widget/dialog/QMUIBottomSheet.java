// Stands in for QMUI Android 1.x QMUIBottomSheet (1.x not on Maven Central): a dialog docked at the bottom of the screen, full width.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

public class QMUIBottomSheet extends Dialog {
    private OnBottomSheetShowListener mOnBottomSheetShowListener;

    public QMUIBottomSheet(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            window.setGravity(Gravity.BOTTOM);
        }
        setCanceledOnTouchOutside(true);
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener onBottomSheetShowListener) {
        mOnBottomSheetShowListener = onBottomSheetShowListener;
    }

    @Override
    public void show() {
        // The sheet appears at once in this stub, while QMUI animates it sliding up from the
        // bottom edge.
        super.show();
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (mOnBottomSheetShowListener != null) {
            mOnBottomSheetShowListener.onShow();
        }
    }

    public interface OnBottomSheetShowListener {
        void onShow();
    }
}
