// Stands in for QMUI Android 1.x QMUIDialogAction (1.x not on Maven Central): a dialog button and its listener.
package com.qmuiteam.qmui.widget.dialog;

public class QMUIDialogAction {
    public static final int ACTION_PROP_POSITIVE = 0;
    public static final int ACTION_PROP_NEUTRAL = 1;
    public static final int ACTION_PROP_NEGATIVE = 2;

    final CharSequence mStr;
    final int mActionProp;
    final ActionListener mOnClickListener;

    QMUIDialogAction(CharSequence str, int actionProp, ActionListener onClickListener) {
        this.mStr = str;
        this.mActionProp = actionProp;
        this.mOnClickListener = onClickListener;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
