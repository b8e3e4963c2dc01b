// Stands in for QMUI Android 1.x QMUIDialogBuilder (1.x not on Maven Central): builds a QMUIDialog from title, content and actions.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class QMUIDialogBuilder {
    protected Context mContext;
    protected String mTitle;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();
    private int mDividerThickness;
    private int mDividerColorRes;

    public QMUIDialogBuilder(Context context) {
        this.mContext = context;
    }

    public QMUIDialogBuilder setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    /**
     * startInset and endInset are ignored in this stub, so dividers run the full width or height;
     * QMUI indents them by these amounts.
     */
    public QMUIDialogBuilder setActionDivider(int thickness, int colorRes, int startInset, int endInset) {
        this.mDividerThickness = thickness;
        this.mDividerColorRes = colorRes;
        return this;
    }

    public QMUIDialogBuilder addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    /**
     * iconResId is ignored here and buttons show text only, unlike QMUI, which draws the icon
     * beside the action's text.
     */
    public QMUIDialogBuilder addAction(int iconResId, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(str, prop, listener));
        return this;
    }

    public QMUIDialog create() {
        // Style 0 lets Dialog fall back to the context theme's dialog style; QMUI's create()
        // passes its own dialog style.
        return create(0);
    }

    public QMUIDialog create(int style) {
        QMUIDialog dialog = new QMUIDialog(mContext, style);
        Context context = dialog.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(context, 8));
        root.setBackground(bg);
        root.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels * 4 / 5);
        if (mTitle != null && mTitle.length() != 0) {
            TextView title = new TextView(context);
            title.setText(mTitle);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            title.setTextColor(Color.BLACK);
            title.setGravity(Gravity.CENTER);
            title.setPadding(dp(context, 24), dp(context, 20), dp(context, 24), 0);
            root.addView(title);
        }
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateContent(dialog, content, context);
        if (!mActions.isEmpty()) {
            if (mDividerThickness > 0) {
                root.addView(divider(context), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mDividerThickness));
            }
            LinearLayout bar = new LinearLayout(context);
            bar.setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < mActions.size(); i++) {
                final QMUIDialogAction action = mActions.get(i);
                final int index = i;
                if (i > 0 && mDividerThickness > 0) {
                    bar.addView(divider(context), new LinearLayout.LayoutParams(mDividerThickness, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                TextView button = new TextView(context);
                button.setText(action.mStr);
                button.setGravity(Gravity.CENTER);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                button.setTextColor(action.mActionProp == QMUIDialogAction.ACTION_PROP_NEGATIVE ? Color.GRAY : Color.parseColor("#FE7621"));
                button.setOnClickListener(v -> {
                    if (action.mOnClickListener != null) {
                        action.mOnClickListener.onClick(dialog, index);
                    }
                });
                bar.addView(button, new LinearLayout.LayoutParams(0, dp(context, 50), 1));
            }
            root.addView(bar);
        }
        dialog.setContentView(root);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    private View divider(Context context) {
        View view = new View(context);
        view.setBackgroundColor(mDividerColorRes != 0 ? context.getResources().getColor(mDividerColorRes) : Color.LTGRAY);
        return view;
    }

    static int dp(Context context, int dp) {
        return (int) (context.getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    protected abstract void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context);
}
