/*
 * Dialog builder whose content is a layout chosen by the caller. setLayout only stores the
 * resource id; when the dialog's content is created, onCreateContent inflates that layout into the
 * parent and keeps it, so getCustomView returns null until then.
 */
package com.jaldavo.common.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

/**
 * =========================================
 * Custom的提示框
 * <p>
 * ==========================================
 */
public class CommonCustomDialogBuilder extends QMUIDialog.CustomDialogBuilder {
    private int mLayoutId;
    private View customView;// 自定义的视图

    public CommonCustomDialogBuilder(Context context) {
        super(context);
    }

    @Override
    public CommonCustomDialogBuilder setLayout(int layoutResId) {
        this.mLayoutId = layoutResId;
        return this;
    }

    @Override
    protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
        customView = LayoutInflater.from(context).inflate(mLayoutId, parent, false);
        parent.addView(customView);
    }

    /**
     * 返回视图
     */
    public View getCustomView() {
        return customView;
    }
}
