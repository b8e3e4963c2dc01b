/*
 * Dialog builder whose content is a layout chosen with setLayout. onCreateContent inflates it into
 * the parent the base builder supplies and keeps it, so callers can find views in it.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class PdaQmuiDialogBuilder extends QMUIDialogBuilder {

    private View contentView;

    private int layoutResId;

    public PdaQmuiDialogBuilder(Context context) {
        super(context);
    }

    public PdaQmuiDialogBuilder setLayout(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    /**
     * This is null until onCreateContent has run.
     */
    public View getContentView() {
        return contentView;
    }

    @Override
    protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
        contentView = LayoutInflater.from(context).inflate(layoutResId, parent,false);
        parent.addView(contentView);
    }
}
