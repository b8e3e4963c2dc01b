/*
 * A confirm dialog that lists waybill numbers to be taken out and shows how many bags remain. The
 * caller gets onSure from the confirm button and onCancel on any other close. Views are found and
 * filled in onCreate, and the mConfirmed flag links the confirm click to the dismiss listener so
 * that each close sends only one callback.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jaldavo.common.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;

public class WayBillToBagDialog extends Dialog implements View.OnClickListener {

    private final OnMyListener mOnMyListener;

    private final Context mContext;

    /**
     * Set just before dismiss on confirm and cleared in the dismiss listener, so it is true only
     * during that one dismissal.
     */
    private boolean mConfirmed;

    private TextView mtvsure;
    private TextView mtvcancel;
    private TextView mtvtitle;
    private TextView mtvbagnum;
    private TextView mtvbagdetail;
    private int totalWaBill = 0;
    private List<String> wayBills = new ArrayList<>();

    public WayBillToBagDialog(Context context, int totalWaBill, List<String> wayBills, OnMyListener onMyListener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        this.totalWaBill = totalWaBill;
        this.wayBills = wayBills;
        mOnMyListener = onMyListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialogwaybilltobag);
        mtvsure = findViewById(R.id.tv_sure);
        mtvcancel = findViewById(R.id.tv_cancel);
        mtvbagdetail = findViewById(R.id.tv_bag_detail);
        mtvtitle = findViewById(R.id.tv_title);
        mtvbagnum = findViewById(R.id.tv_bagnum);


        // With no waybills, the title and the list are hidden, leaving only the bag count.
        if (ListUtils.isEmpty(wayBills)) {
            mtvtitle.setVisibility(View.GONE);
            mtvbagdetail.setVisibility(View.GONE);
        }
        setCanceledOnTouchOutside(true);//设置点击Dialog外部任意区域关闭Dialog
        setCancelable(false);
        // onCancel is reported once per close, except after the confirm button.
        setOnDismissListener(dialog -> {
            if (null != mOnMyListener && !mConfirmed)
                mOnMyListener.onCancel();
            mConfirmed = false;
        });

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            onWindowAttributesChanged(params);
            // The dialog window takes no input focus, so key input stays with the window behind
            // it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams lp = window.getAttributes();
            // A fraction of the screen width, as defined by the window layout parameters.
            lp.horizontalMargin = (float) 0.2;
            window.setAttributes(lp);
        }


        mtvsure.setOnClickListener(this);
        mtvcancel.setOnClickListener(this);
        mtvtitle.setText(String.format(mContext.getResources().getString(R.string.pda_please_takeout_intercept_bags), wayBills.size()));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < wayBills.size(); i++) {
            // Joins entries with commas and no trailing comma: ["A1", "B2"] becomes "A1,B2".
            sb.append(wayBills.get(i) + (i == (wayBills.size() - 1) ? "" : ","));
        }
        mtvbagdetail.setText(sb.toString());

        // Remaining bags are the total minus the listed waybills; for example, 10 and 3 give 7.
        mtvbagnum.setText(String.format(mContext.getResources().getString(R.string.pda_bags_num), (totalWaBill - wayBills.size())));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                if (null != mOnMyListener) {
                    // The flag is set first so the dismiss listener skips onCancel, and onSure
                    // runs after the dialog has closed.
                    mConfirmed = true;
                    dismiss();
                    mOnMyListener.onSure();
                }
                break;
            case R.id.tv_cancel:
                // Cancel only dismisses, and onCancel then comes from the dismiss listener. With
                // no listener, neither button does anything.
                if (null != mOnMyListener) {
                    dismiss();
                }
                break;
        }
    }

    public interface OnMyListener {
        void onCancel();

        void onSure();

    }


}
