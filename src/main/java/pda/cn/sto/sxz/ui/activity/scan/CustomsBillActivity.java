/*
 * Records customs receipts from scans. The base class's parseBill turns scanned or typed input
 * into a wrapper and calls next or bagNext. next keeps only numbers that pass isCustomsBill,
 * builds a CustomsReceive through ScanDataInsertHelper and puts it at the top of a list that keeps
 * the newest 50. Each row's delete button asks for confirmation and then removes the record from
 * the scan database, the list and both counters together.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.table.CustomsReceive;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 清关回执扫描界面
 */

@Route(path = "/scan/customs")
public class CustomsBillActivity extends BaseScanActivity {

    HCommonLinearLayout commonBluetooth;
    StoWeightEditText etWeight;
    StoScanEditText etWayBillNum;
    RecyclerView rvRecord;
    ImageCenterButton ibUpLoad;
    PdaCheckBox cbControlWeightInput;

    private BaseQuickAdapter<CustomsReceive, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle(getString(R.string.pda_customs_bill));
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecord.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<CustomsReceive, BaseViewHolder>(R.layout.item_pda_custom_port) {
            @Override
            protected void convert(BaseViewHolder helper, CustomsReceive item) {
                int layoutPosition = helper.getLayoutPosition();
                helper.setText(R.id.tvBillNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getWeight());
                // Rows are numbered downward from the total. With currentScanCount at 3, the top
                // row at position 0 shows 3 and the third row shows 1.
                helper.setText(R.id.tvId, currentScanCount - layoutPosition + "");
                helper.getView(R.id.tvStatus).setVisibility(View.GONE);
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                btnDelete.setVisibility(View.VISIBLE);
                btnDelete.setOnClickListener(v -> {
                    PdaDialogHelper.showDeleteWayBillNoDialog(CustomsBillActivity.this.getContext(), item.getWaybillNo(), (content, dialog) -> {
                        // The record is deleted from the database and the list only when
                        // checkWayBillNoISUpload passes for its uuid; otherwise the dialog stays
                        // open and nothing changes.
                        if(checkWayBillNoISUpload(item.getUuid())) {
                            DbEngineUtils.getScanDbEngine(CustomsReceiveDbEngine.class).deleteByKey(item.getUuid());
                            getData().remove(item);
                            currentScanCount--;
                            // A full refresh is needed because removing one row shifts every row's
                            // descending number.
                            notifyDataSetChanged();
                            noLoadCount--;
                            setUnUploadCount(noLoadCount);
                            dialog.dismiss();
                        }
                    });
                });
            }
        };
        rvRecord.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        etWayBillNum.setEditScanListener(wayBillNo -> parseBill(wayBillNo,etWeight,etWayBillNum));
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseBill(wayBillNo,etWeight,etWayBillNum);
    }

    @Override
    public void sealOk(ScanDataWrapper wrapper) {
        super.sealOk(wrapper);
        // After the base handling, an extra sound cue plays.
        SoundManager.getInstance(BaseApplication.getAppInstance()).playSound("CF-SH");
    }

    @Override
    public void bagNext(ScanDataWrapper wrapper) {
        // Bag scans follow the same path as single waybills.
        next(wrapper);
    }

    @Override
    public void next(ScanDataWrapper wrapper) {
        super.next(wrapper);
        // The base handling runs first. Numbers that fail isCustomsBill are rejected with a toast
        // and not stored.
        if (!StoRuleUtils.isCustomsBill(wrapper.waybillNo)) {
            Helper.showSoundToast("只录入55单号", false);
            return;
        }
        CustomsReceive customsReceive = ScanDataInsertHelper.getCustomsReceive(getApplicationContext(), System.currentTimeMillis(), wrapper.waybillNo,wrapper.weight);
        // A null from the insert helper leaves the list and counters unchanged.
        if (null == customsReceive) {
            return;
        }
        adapter.addData(0, customsReceive);
        // Once the size exceeds 50, the row at index 50 is dropped, so only the newest 50 receipts
        // stay listed.
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }

        noLoadCount += 1;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        // Every row is refreshed because each row's number depends on currentScanCount.
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_customs_bill;
    }

    @Override
    public StoWeightEditText getWeight() {
        return etWeight;
    }

    @Override
    public PdaCheckBox getCbControlWeightInput() {
        return cbControlWeightInput;
    }

    @Override
    public HCommonLinearLayout getBlueTooth() {
        return commonBluetooth;
    }


    @Override
    public List upLoadData() {
        return adapter.getData();
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getOpCode() {
        return "q_g_l_j";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/customs";
    }
}
