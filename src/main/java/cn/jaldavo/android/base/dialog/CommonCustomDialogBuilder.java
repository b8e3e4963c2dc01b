/*
 * A QMUI custom-dialog builder that inflates a caller-chosen layout as the dialog content and
 * keeps the inflated root, so callers can look up its child views after the dialog is created.
 */
package cn.jaldavo.android.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

public class CommonCustomDialogBuilder extends QMUIDialog.CustomDialogBuilder {

    private int mLayoutId;

    private View customView;

    public CommonCustomDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public CommonCustomDialogBuilder setLayout(int layoutId) {
        mLayoutId = layoutId;
        return this;
    }

    @Override
    protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
        // mLayoutId must be set through setLayout before the dialog content is created.
        customView = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        parent.addView(customView);
    }

    /**
     * Returns null until onCreateContent has run.
     */
    public View getCustomView() {
        return customView;
    }
}
