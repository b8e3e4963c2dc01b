/*
 * Shows a bottom-sheet list of delivery areas for single selection and reports the outcome through
 * OnResultListener. The constructor inflates the layout and shows either the list or the empty
 * state, and it builds the adapter only when the data is non-empty. The selection starts as the
 * first bean flagged checked and moves with each tap. The confirm button hands the selection to
 * onConfirm, and every dismissal, including the cancel button, ends in onCancel. onStart expands
 * the sheet when its behavior could be found.
 */
package pda.cn.sto.sxz.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.CommonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.pre.DeliveryAreaBean;

public class SelectDeliveryAreaDialog extends BottomSheetDialog {

    private RecyclerView rv;
    private List<DeliveryAreaBean> mData;
    private BaseQuickAdapter<DeliveryAreaBean, BaseViewHolder> mAdapter = null;
    /**
     * True when the first row is both a header and checked; while true, every non-header row shows
     * whether it supports automatic matching.
     */
    boolean checkAuto = false;
    private LinearLayout llNodata;
    private LinearLayout llList;
    private TextView tvSure;
    private FrameLayout cancel;
    private Context context;
    /**
     * Current selection: null until a checked bean is found or a row is tapped, and confirm
     * refuses with a toast while it is null.
     */
    private DeliveryAreaBean deliveryAreaBean;
    private OnResultListener onResultListener = null;
    private TextView tvNoData;
    private BottomSheetBehavior<FrameLayout> mBehavior;

    public SelectDeliveryAreaDialog(Context context, List<DeliveryAreaBean> data) {
        super(context, R.style.dialog);
        this.mData = data;
        this.context = context;
        View view = View.inflate(context, R.layout.dialog_select_delivery_area, null);
        setContentView(view);
        rv = findViewById(R.id.rv);
        llNodata = findViewById(R.id.llNodata);
        llList = findViewById(R.id.llList);
        cancel = findViewById(R.id.cancel);
        tvSure = findViewById(R.id.tvSure);
        tvNoData = findViewById(R.id.tvNodata);
        // With null or empty data no adapter is built, so the selection stays null and confirm can
        // only show the toast.
        if (ListUtils.isEmpty(data)) {
            llList.setVisibility(View.GONE);
            llNodata.setVisibility(View.VISIBLE);
        } else {
            llList.setVisibility(View.VISIBLE);
            llNodata.setVisibility(View.GONE);
            initRecyclew();
        }
        initView(context);
        FrameLayout parent = (FrameLayout) view.getParent();
        // Taken from the sheet container that wraps the content view; if the parent is not a
        // FrameLayout, mBehavior stays null and onStart leaves the sheet state alone.
        if (view.getParent() instanceof FrameLayout) {
            mBehavior = BottomSheetBehavior.from((FrameLayout) view.getParent());
        }
    }

    public void setOnResultListener(OnResultListener onResultListener) {
        this.onResultListener = onResultListener;
    }

    private void initRecyclew() {
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Preselects the first checked bean: for flags false, true, true the second bean is chosen
        // and the loop stops.
        for (DeliveryAreaBean bean : mData) {
            if (bean.isCheck()) {
                deliveryAreaBean = bean;
                break;
            }
        }
        mAdapter = new BaseQuickAdapter<DeliveryAreaBean, BaseViewHolder>(R.layout.item_select_delivery_area, mData) {
            @Override
            protected void convert(BaseViewHolder helper, DeliveryAreaBean item) {
                // checkAuto is recomputed from the first row on every bind, so rows bound without
                // a rebind of position 0 still see the current value.
                checkAuto = mData.get(0).isCheck() && mData.get(0).isHeader();
                helper.setVisible(R.id.icon, item.isHeader());
                // A header row shows a fixed label instead of the area name.
                helper.setText(R.id.areaName, item.isHeader() ? "自动匹配派件区域（仅限代收点签收）" : CommonUtils.checkIsEmpty(item.getAreaName()));
                helper.setTextColor(R.id.areaNumber, !item.isCheck() ? Color.parseColor("#333333") : Color.parseColor("#F55A00"));
                helper.setTextColor(R.id.areaName, !item.isCheck() ? Color.parseColor("#333333") : Color.parseColor("#F55A00"));
                helper.setTextColor(R.id.areaDec, !item.isCheck() ? Color.parseColor("#666666") : Color.parseColor("#F55A00"));
                // BaseViewHolder.setGone shows the view when the flag is true, so the check mark
                // appears only on the checked row.
                helper.setGone(R.id.check, item.isCheck());
                helper.setText(R.id.areaNumber, CommonUtils.checkIsEmpty(item.getSegment()));
                helper.setText(R.id.areaDec, CommonUtils.checkIsEmpty(item.getAddress()));
                // The brand label is shown only when a brand name exists.
                helper.setGone(R.id.tvPointBrandName, !TextUtils.isEmpty(item.getCollectionPointBrandName()));
                helper.setText(R.id.tvPointBrandName, "已关联  " + CommonUtils.checkIsEmpty(item.getCollectionPointBrandName()));
                // Status is never shown on the header row; other rows show it only while checkAuto
                // holds, with label and colour taken from isAutoStudy.
                helper.setGone(R.id.tvPointStatus, item.isHeader() ? false : checkAuto);
                helper.setTextColor(R.id.tvPointStatus, Color.parseColor(item.isAutoStudy() ? "#65DAA8" : "#D0021B"));
                helper.setText(R.id.tvPointStatus, item.isAutoStudy() ? "支持自动" : "不支持自动");
            }
        };
        // Single selection: every flag is cleared before the tapped row is set. A full rebind
        // refreshes checkAuto for all rows.
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (mData != null && mData.size() > 0) {
                for (DeliveryAreaBean dbean : mData) {
                    dbean.setCheck(false);
                }
                deliveryAreaBean = mData.get(position);
                mData.get(position).setCheck(true);
                mAdapter.notifyDataSetChanged();
            }
        });
        rv.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mBehavior != null) {
            mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    private void initView(Context context) {
        // Without a listener the button does nothing; with one, it still never dismisses the
        // dialog, which is left to the caller.
        tvSure.setOnClickListener(v -> {
            if (onResultListener != null) {
                if (deliveryAreaBean == null) {
                    MyToastUtils.showInfoToast("请先选择派送区域");
                } else {
                    onResultListener.onConfirm(deliveryAreaBean);
                }
            }

        });
        tvNoData.setOnClickListener(v -> {

        });
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // Runs on every dismissal, including the cancel button, an outside touch and back, so
        // onCancel also fires when the caller dismisses after onConfirm.
        setOnDismissListener(dialog -> {
            dismiss();
            if (onResultListener != null) {
                onResultListener.onCancel();
            }

        });
        cancel.setOnClickListener(v -> {
            dismiss();
        });
        // Anchors the window to the bottom at full width, with the content's height.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.comm_bottom_dialog_anim);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnResultListener {
        void onCancel();

        void onConfirm(DeliveryAreaBean deliveryAreaBean);
    }


}
