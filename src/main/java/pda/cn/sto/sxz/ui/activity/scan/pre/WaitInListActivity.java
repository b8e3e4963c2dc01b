/*
 * Shows pending-inbound waybills for one of two work codes: the left button loads "W_PRE_IN" and
 * the right loads "W_PRE_IN_3". Each load shows a loading dialog, replaces the list and writes the
 * total onto the button of the code it requested. The other button keeps its previous total, which
 * starts at 0. The title-bar "刷新" reloads whichever code is current.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaPreWayBillNoAdapter;
import pda.cn.sto.sxz.bean.pre.PreWaybillNoListBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * @功能: 待入库列表
 */
@Route(path = "/data/waitInList")
public class WaitInListActivity extends BasePdaActivity {

    RecyclerView rvList;
    AppCompatButton btnLeft;
    AppCompatButton btnRight;

    private PdaPreWayBillNoAdapter adapter;
    //W_PRE_IN 待入库, W_PRE_IN_3 待调拨
    private String workCode = "W_PRE_IN";


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("待入库列表");
        setTvRightTextEnableClick("刷新");
        // Both totals read 0 until a response for that code arrives.
        btnLeft.setText(String.format("待入库（%s）", 0));
        btnRight.setText(String.format("等调拨（%s）", 0));
        initRv();
        getList();
    }

    private void getList() {
        // A new dialog is created per request. The success path and both failure overloads dismiss
        // it.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Captured so that a tab switch while this request is pending does not change which button
        // this response updates.
        final String requestedWorkCode = workCode;
        ComRemoteRequest.getPreWaybillNoList(getRequestId(), requestedWorkCode, "", "", new StoLinkResultCallBack<PreWaybillNoListBean>() {
            @Override
            public void success(PreWaybillNoListBean result) {
                dialog.dismiss();
                // A null result only closes the dialog; the list and totals stay as they were.
                if (result != null) {
                    List<String> list = result.getList();
                    adapter.setNewData(list);
                    // Only the button of the work code that was requested shows the total of the
                    // list just loaded.
                    if ("W_PRE_IN".equals(requestedWorkCode)) {
                        btnLeft.setText(String.format("待入库（%s）", result.getTotal()));
                    } else {
                        btnRight.setText(String.format("等调拨（%s）", result.getTotal()));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialog.dismiss();
                // Dismisses the dialog, then delegates to the base callback's handling; the other
                // overload does the same.
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFailure(String respCode, String msg) {
                dialog.dismiss();
                super.onFailure(respCode, msg);
            }
        });
    }

    private void initRv() {
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvList.addItemDecoration(new RecyclerSpace(10));
        adapter = new PdaPreWayBillNoAdapter();
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Uses the wait-out list layout, which supplies both buttons and the list.
        return R.layout.activity_wait_out_list;
    }

    @OnClick({R.id.btnLeft, R.id.btnRight, R.id.tv_rightClickBtn})
    public void onViewClicked(View view) {
        // Fast repeat taps are dropped before any request is sent.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.btnLeft:
                workCode = "W_PRE_IN";
                getList();
                break;
            case R.id.btnRight:
                workCode = "W_PRE_IN_3";
                getList();
                break;
            // Refresh keeps the current `workCode`.
            case R.id.tv_rightClickBtn:
                getList();
                break;
        }
    }
}
