/*
 * Looks up the tracking history of a waybill. The number can arrive from the hardware scanner via
 * parseScanResult, from the scan edit text's own listener, or from the search button via
 * onViewClicked, and all three paths end in queryTraceList. That method shows a loading dialog,
 * requests the trace list remotely and hands the result to the adapter built in initRv, which
 * formats each row as a timeline. init and setListener dereference the bound views, so binding has
 * to happen first.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.textview.QMUILinkTextView;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.Date;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.TraceListBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

/**
 * @description   快件状态查询
 */
@Route(path = "/data/scan/traceList")
public class QueryTraceListActivity extends BaseScanActivity {

    StoScanEditText etWayBillNum;
    RecyclerView rvTraceList;

    private BaseQuickAdapter<TraceListBean, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_query_tracelist;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);

        setTitle("快件状态查询");

        initRv();
    }

    @Override
    public void setListener() {
        // Submitting from the edit text takes the same query path as a scan or a button press.
        etWayBillNum.setEditScanListener(waybillNo -> queryTraceList(waybillNo));

    }

    @Override
    public void parseScanResult(String barCodeStr) {
        // Empty scan results are dropped without switching the scanner off.
        if (TextUtils.isEmpty(barCodeStr)) {
            return;
        }

        // The scanner is switched off once a non-empty code is read; nothing in this class
        // switches it back on.
        scanOff();
        if (etWayBillNum == null) {
            return;
        }

        // The scanned code is echoed into the input, so a later button press resubmits the same
        // number.
        etWayBillNum.setText(barCodeStr);

        //查询数据
        queryTraceList(barCodeStr);
    }

    @Override
    public String getOpCode() {
        return null;
    }

    public void onViewClicked() {
        // Surrounding whitespace is trimmed, so an input of only spaces becomes empty and is
        // rejected by queryTraceList.
        String serachCon = etWayBillNum.getText().toString().trim();
        queryTraceList(serachCon);
    }

    /**
     * @description 按运单号查询物流轨迹
     */
    private void queryTraceList(String billCode) {
        // A blank number shows an error toast and makes no request and no dialog.
        if (TextUtils.isEmpty(billCode)) {
            MyToastUtils.showErrorToast("请输入运单号");
            return;
        }

        // A new loading dialog is created for each query and stored in the inherited dialog field;
        // each callback below dismisses it before any other handling.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.getTraceListByWaybillNo(getRequestId(), billCode, new StoResultCallBack<List<TraceListBean>>() {
            @Override
            public void success(List<TraceListBean> traceListBeans) {
                dialog.dismiss();
                // The returned list replaces the current rows, and the adapter highlights
                // whichever entry lands at row 0.
                adapter.setNewData(traceListBeans);
            }

            @Override
            public void onFailure(String serialId, String errorMsg) {
                dialog.dismiss();
                // After dismissing, error display is left to the base callback for both failure
                // forms.
                super.onFailure(serialId, errorMsg);
            }

            @Override
            public void onFailure(int errorNumber, String errorMsg) {
                dialog.dismiss();
                super.onFailure(errorNumber, errorMsg);
            }
        });

    }

    private void initRv() {
        rvTraceList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<TraceListBean, BaseViewHolder>(R.layout.item_pda_query_trace_list) {
            @Override
            protected void convert(BaseViewHolder helper, TraceListBean item) {
                // The row's position decides its styling: row 0 gets the accent color and a status
                // icon, and the connector lines depend on the position and the list size.
                int layoutPosition = helper.getLayoutPosition();
                // Without a scan time, the two time cells get space-filled placeholders rather
                // than empty text.
                if (TextUtils.isEmpty(item.getScanDate())) {
                    helper.setText(R.id.tv_month_day, "          ");
                    helper.setText(R.id.tv_hour_minutes, "          ");
                } else {
                    // The full timestamp is reformatted to month-day and hour-minute and split on
                    // the one space between them, so split[0] is the month-day part and split[1]
                    // the hour-minute part.
                    Date dateByFormat = TimeUtil.getDateByFormat(item.getScanDate(), "yyyy-MM-dd HH:mm:ss");
                    String stringByFormat = TimeUtil.getStringByFormat(dateByFormat, "MM-dd HH:mm");
                    String[] split = stringByFormat.split(" ");
                    helper.setText(R.id.tv_month_day, split[0]);
                    helper.setText(R.id.tv_hour_minutes, split[1]);
                }
                helper.setTextColor(R.id.tv_month_day, getResources().getColor(layoutPosition == 0 ? R.color.color_FF6A00 : R.color.color_000000));
                helper.setTextColor(R.id.tv_hour_minutes, getResources().getColor(layoutPosition == 0 ? R.color.color_FF6A00 : R.color.color_000000));
                helper.setTextColor(R.id.tv_logistics_content, getResources().getColor(layoutPosition == 0 ? R.color.color_FF6A00 : R.color.color_000000));
                // The top line is hidden on the first row and the bottom line on the last; with a
                // single row, both are hidden.
                helper.getView(R.id.line_top).setVisibility(layoutPosition == 0 ? View.INVISIBLE : View.VISIBLE);
                helper.getView(R.id.line_bottom).setVisibility(layoutPosition == (mData.size() - 1) ? View.INVISIBLE : View.VISIBLE);
                // Only the line below row 0 and the line above row 1 get the accent color, so the
                // whole connector between the first two rows is highlighted.
                helper.getView(R.id.line_bottom).setBackgroundResource(layoutPosition == 0 ? R.color.color_fe7621 : R.color.color_AAAAAA);
                helper.getView(R.id.line_top).setBackgroundResource(layoutPosition == (1) ? R.color.color_fe7621 : R.color.color_AAAAAA);

                if (layoutPosition == 0) {
                    // The first row shows the signed icon when its scan type is 签收 and the checked
                    // icon otherwise; every later row shows the unchecked icon.
                    helper.setImageResource(R.id.iv_icon, TextUtils.equals(item.getScanType(), "签收") ? R.drawable.list_sign : R.drawable.list_check);
                } else {
                    helper.setImageResource(R.id.iv_icon, R.drawable.list_un_check);
                }
                QMUILinkTextView view = (QMUILinkTextView) helper.getView(R.id.tv_logistics_content);
                if (TextUtils.isEmpty(item.getMemo())) {
                    view.setText("");
                } else {
                    SpannableString spannableString = new SpannableString(item.getMemo());
                    if (TextUtils.isEmpty(item.getWeight())) {
                        view.setText(spannableString);
                    } else {
                        // A weight of "0" adds nothing; any other non-empty weight appends a new
                        // line, e.g. weight 1.5 gives the memo followed by 重量：1.5kg.
                        String s = "0".equals(item.getWeight()) ? "" : "\n重量：" + item.getWeight() + "kg";
                        // Concatenating the SpannableString with a String produces plain text
                        // through its toString.
                        view.setText(spannableString + s);
                    }
                }

            }
        };
        rvTraceList.setAdapter(adapter);
    }

}
