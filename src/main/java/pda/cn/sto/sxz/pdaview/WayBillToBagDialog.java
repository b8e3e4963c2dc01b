/*
 * A confirmation dialog about a list of waybills. onCreate shows a title formatted with the list's
 * size, the list joined with commas, and a count of the total minus that size. The user's choice
 * is reported through OnMyListener. The sure button sets mConfirmed before dismissing, and the
 * dismiss listener reads and resets that flag, so a dismissal reports onCancel unless it came from
 * the sure button.
 */
package pda.cn.sto.sxz.pdaview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.utils.ListUtils;

public class WayBillToBagDialog extends Dialog implements View.OnClickListener {
    private OnMyListener mOnMyListener;
    /**
     * Set only on the sure path just before dismiss and cleared by the dismiss listener, so it
     * lasts for one dismissal.
     */
    private boolean mConfirmed;
    private TextView mtvsure;
    private TextView mtvcancel;
    private TextView mtvtitle;
    private TextView mtvbagdetail;
    private TextView mtvbagnum;
    private final Context mContext;
    private int totalWaBill=0;
    private List<String> wayBills=new ArrayList<>();

    public WayBillToBagDialog(Context context, int waybill_num, List<String> bills, OnMyListener onMyListener) {
        super(context, R.style.DialogTheme);
        mContext = context;
        totalWaBill = waybill_num;
        wayBills = bills;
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
        // When ListUtils.isEmpty reports the list as empty, the title and detail lines are hidden
        // and only the count line shows.
        if(ListUtils.isEmpty(wayBills)){
            mtvtitle.setVisibility(View.GONE);
            mtvbagdetail.setVisibility(View.GONE);
        }
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(false);
        // Reports onCancel for every dismissal not marked confirmed, then resets the flag so a
        // later showing of this dialog starts unconfirmed.
        this.setOnDismissListener(dialog -> {
            if (mOnMyListener != null && !mConfirmed) {
                mOnMyListener.onCancel();
            }
            mConfirmed = false;
        });
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            onWindowAttributesChanged(lp);
            // The window is made not focusable, so it does not take key input focus from the
            // window behind it.
            window.setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // horizontalMargin is a fraction of the container width, here 0.2.
            layoutParams.horizontalMargin = 0.2f;
            window.setAttributes(layoutParams);
        }
        mtvsure.setOnClickListener(this);
        mtvcancel.setOnClickListener(this);
        mtvtitle.setText(String.format(mContext.getResources().getString(R.string.pda_please_takeout_intercept_bags),wayBills.size()));
        StringBuffer sb = new StringBuffer();
        for(int i =0;i<wayBills.size();i++){
            // Separators go between items only, so A, B, C becomes A,B,C with no trailing comma.
            sb.append(wayBills.get(i) + (i==wayBills.size()-1?"":","));
        }
        mtvbagdetail.setText(sb.toString());
        // Shows the total not in the list: a total of 10 with 3 listed waybills gives 7, and a
        // total below the list size yields a negative number.
        mtvbagnum.setText(String.format(mContext.getResources().getString(R.string.pda_bags_num),totalWaBill-wayBills.size()));
    }

    @Override
    public void dismiss() {
        // onCancel is notified once by the dismiss listener, except on the confirm path.
        super.dismiss();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure://确定
                if (mOnMyListener != null) {
                    mConfirmed = true;
                    // dismiss comes before onSure, so the dialog is already closing when the
                    // caller is told; with no listener set, neither button closes the dialog.
                    dismiss();
                    mOnMyListener.onSure();
                }
                break;
            case R.id.tv_cancel://取消
                if (mOnMyListener != null) {
                    dismiss();
                }
                break;
        }
    }



    public interface OnMyListener {
        void onSure();

        void onCancel();
    }
}
