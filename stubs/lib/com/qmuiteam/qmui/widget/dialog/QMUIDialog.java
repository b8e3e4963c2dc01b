// Stands in for QMUI Android 1.x QMUIDialog (1.x not on Maven Central): a dialog with title, content and action buttons.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context, int styleRes) {
        super(context, styleRes);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    /** Shows a text message as the content. */
    public static class MessageDialogBuilder extends QMUIDialogBuilder {
        protected CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            this.mMessage = message;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            if (mMessage != null && mMessage.length() != 0) {
                TextView textView = new TextView(context);
                textView.setText(mMessage);
                // Text size and padding are fixed here; QMUI takes the message's style and spacing
                // from theme attributes.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                int padding = QMUIDialogBuilder.dp(context, 24);
                textView.setPadding(padding, QMUIDialogBuilder.dp(context, 12), padding, QMUIDialogBuilder.dp(context, 20));
                parent.addView(textView);
            }
        }
    }

    /** Inflates the layout set with setLayout as the content. */
    public static class CustomDialogBuilder extends QMUIDialogBuilder {
        private int mLayoutId;

        public CustomDialogBuilder(Context context) {
            super(context);
        }

        public CustomDialogBuilder setLayout(int layoutResId) {
            mLayoutId = layoutResId;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            parent.addView(LayoutInflater.from(context).inflate(mLayoutId, parent, false));
        }
    }
}
