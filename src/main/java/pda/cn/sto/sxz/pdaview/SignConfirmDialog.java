/*
 * Shows a bottom sheet that lists scanned waybills with each one's collection type and amount, and
 * lets the user confirm or cancel. The constructor inflates the layout, binds the five views and
 * only then runs initView, which needs those views. The list is handed to the adapter as given.
 * Cancel and confirm each dismiss the sheet first and then call the OnResultListener if one is
 * set. The toolbar, the outer container, a tap outside and back all close the sheet without any
 * callback.
 */
package pda.cn.sto.sxz.pdaview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.utils.Helper;

public class SignConfirmDialog extends BottomSheetDialog {
    RecyclerView recyclerView;
    Button btnCancel;
    Button btnConfirm;
    Toolbar toolbar;
    LinearLayout llContainer;
    private final List<ScanCodeBean> mDatas;
    private BaseQuickAdapter<ScanCodeBean, BaseViewHolder> mAdapter = null;
    private OnResultListener onResultListener = null;

    public SignConfirmDialog(Context context, List<ScanCodeBean> mDatas) {
        super(context, R.style.MMTheme_ChooseDataDialog);
        this.mDatas = mDatas;

        View rootView = View.inflate(context, R.layout.dialog_sign_confirm, null);
        setContentView(rootView);
        ButterKnife.bind(this, rootView);
        initView(context);
    }

    private void initView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<ScanCodeBean, BaseViewHolder>(R.layout.item_dialog_sign_confirm, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ScanCodeBean item) {
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                // A blank amount string counts as 0, and any other string goes through
                // Double.parseDouble, which throws NumberFormatException on text that is not a
                // number. Both amounts are parsed for every row, even though at most one is shown.
                double codAmount = !TextUtils.isEmpty(item.getCodAmount()) ? Double.parseDouble(item.getCodAmount()) : 0;
                double freightAmount = !TextUtils.isEmpty(item.getFreightCollectAmount()) ? Double.parseDouble(item.getFreightCollectAmount()) : 0;
                // isCod is tested first, so a row flagged both ways shows the cod label with
                // Helper.getFormatterNum(codAmount) and ignores the freight amount.
                if (item.isCod()) {
                    helper.setText(R.id.tv_type, "代收");
                    helper.setText(R.id.tv_money, Helper.getFormatterNum(codAmount));
                } else if (item.isFreightCollect()) {
                    helper.setText(R.id.tv_type, "到付");
                    helper.setText(R.id.tv_money, Helper.getFormatterNum(freightAmount));
                } else {
                    // A row with neither flag shows an empty type and a fixed "0.00".
                    helper.setText(R.id.tv_type, "");
                    helper.setText(R.id.tv_money, "0.00");
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onCancel();
                }
            }
        });
        toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        llContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onResultListener != null) {
                    onResultListener.onConfirm();
                }
            }
        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dismiss();
            }
        });
        Window window = getWindow();
        // Puts the sheet at the bottom of the screen at full width, with its height following the
        // content.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    public interface OnResultListener {
        void onCancel();

        void onConfirm();
    }
}
