/*
 * A bottom sheet that lists scanned waybills, each with a collection-type label and its amount.
 * Confirm and Cancel both dismiss the sheet and then report to the `OnResultListener`. Tapping the
 * toolbar, the container, or outside the sheet only dismisses it. The views are bound by
 * ButterKnife in the constructor before `initView` wires them, and the window is pinned to the
 * bottom at full width.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.utils.Helper;

/**
 * @Description: 签收弹框确认
 */
public class SignConfirmDialog extends BottomSheetDialog {

    @BindView(R.id.toolbar)          Toolbar        toolbar;
    @BindView(R.id.recyclerView)     RecyclerView   recyclerView;
    @BindView(R.id.btnCancel)        Button         btnCancel;
    @BindView(R.id.btnConfirm)       Button         btnConfirm;
    @BindView(R.id.ll_container)     LinearLayout   llContainer;

    private BaseQuickAdapter<ScanCodeBean, BaseViewHolder> mAdapter = null;
    /**
     * The caller's list is handed straight to the adapter constructor.
     */
    private final List<ScanCodeBean> mDatas;
    private OnResultListener onResultListener = null;

    public SignConfirmDialog(@NonNull Context context, List<ScanCodeBean> mDatas) {
        super(context, R.style.MMTheme_ChooseDataDialog);
        this.mDatas = mDatas;
        final View view = View.inflate(context, R.layout.dialog_sign_confirm, null);
        setContentView(view);
        // Must run before `initView`, which uses every bound view.
        ButterKnife.bind(this, view);
        initView(context);
    }

    private void initView(Context context) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new BaseQuickAdapter<ScanCodeBean, BaseViewHolder>(R.layout.item_dialog_sign_confirm, mDatas) {
            @Override
            protected void convert(BaseViewHolder helper, ScanCodeBean item) {
                helper.setText(R.id.tv_waybillNo, item.getWaybillNo());
                // A missing amount counts as 0. A non-numeric string makes `parseDouble` throw
                // `NumberFormatException`.
                double codAmount = TextUtils.isEmpty(item.getCodAmount()) ? 0 : Double.parseDouble(item.getCodAmount());
                double freightCollectAmount = TextUtils.isEmpty(item.getFreightCollectAmount()) ? 0 : Double.parseDouble(item.getFreightCollectAmount());
                // Cash-on-delivery is checked first, so an item flagged both ways shows the COD
                // amount. An item with neither flag gets a blank type and "0.00".
                if (item.isCod()) {
                    helper.setText(R.id.tv_type, "代收");
                    helper.setText(R.id.tv_money, Helper.getFormatterNum(codAmount));
                } else if (item.isFreightCollect()) {
                    helper.setText(R.id.tv_type, "到付");
                    helper.setText(R.id.tv_money, Helper.getFormatterNum(freightCollectAmount));
                } else {
                    helper.setText(R.id.tv_type, "");
                    helper.setText(R.id.tv_money, "0.00");
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed.
                dismiss();
                if(onResultListener != null){
                    onResultListener.onCancel();
                }
            }
        });
        // Toolbar and container taps dismiss without calling the listener, so neither `onConfirm`
        // nor `onCancel` is reported.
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
                if(onResultListener != null){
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
        // Places the sheet at the bottom, full width, with height fitted to its content.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnResultListener(OnResultListener listener){
        this.onResultListener = listener;
    }
    public interface OnResultListener{
        void onConfirm();
        void onCancel();
    }
}
