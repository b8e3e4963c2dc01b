/*
 * Dialog builder whose content is any layout: setLayout stores a resource id, the dialog's content
 * creation inflates that layout into the parent container, and getContentView then returns the
 * inflated view so callers can find and fill its children.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class PdaQmuiDialogBuilder extends QMUIDialogBuilder {

    /**
     * Must be set through setLayout before the dialog is built, because onCreateContent inflates
     * it.
     */
    private int layoutResId;
    private View contentView;

    public PdaQmuiDialogBuilder(Context context) {
        super(context);
    }

    public PdaQmuiDialogBuilder setLayout(int layoutResId){
        this.layoutResId = layoutResId;
        return this;
    }

    /**
     * Returns null until the dialog content has been created.
     */
    public View getContentView(){
        return contentView;
    }

    @Override
    protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
        // Inflating against the parent without attaching gives the root layout params from the
        // parent, and the view is then added explicitly.
        contentView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        parent.addView(contentView);
    }

}
