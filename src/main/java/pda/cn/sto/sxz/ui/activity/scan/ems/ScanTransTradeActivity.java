/*
 * Records forwarding of a parcel to another carrier. The operator first enters a waybill number
 * that must pass StoRuleUtils.isWayBillNoJava, then the other carrier's new number, and picks the
 * carrier on a separate screen. Input comes from the hardware scanner through parseScanResult or
 * from the header fields' own scan listeners; both paths check order and validity, then call
 * parseBill with the first number. The base class then asks getScanDataEntity for the record,
 * which reads the new number from its text field and the carrier from fields set in setListener;
 * ok() resets the inputs and lists the record.
 */
package pda.cn.sto.sxz.ui.activity.scan.ems;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.ScanTimeUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * Description: 中转-同行转寄
 */
@Route(path = "/scan/trans/trade")
public class ScanTransTradeActivity extends BaseScanActivity {

    /**
     * Holds the records shown under the header; its data list is also what upLoadData hands to the
     * base class.
     */
    private PdaScanDataAdapter adapter;
    /**
     * Set only from the carrier picker result. Both name and code must be non-empty before
     * getScanDataEntity builds a record, and they stay set across scans until another carrier is
     * picked.
     */
    private String sendOnBrandName;
    private String sendOnBrandCode;

    private StoScanEditText etStoWaybillNo;
    private StoScanEditText etNewWayBillNo;
    private LinearLayout llTradeName;
    private TextView tvTradeName;

    /**
     * First waybill number accepted so far; empty or null blocks the new-number step. It is
     * cleared after each saved record and when a hand-entered number fails the rule.
     */
    private String stoWaybillNo;

    RecyclerView rvOrderList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        // Operation code handed to the base scanning flow for this screen.
        return "216";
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
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("同行转寄");
        initRv();
    }

    private void initRv() {
        View header = View.inflate(getContext(), R.layout.pda_trans_trade_header_view, null);
        // Header views are looked up and their listeners attached before the header is added to
        // the adapter.
        initHeaderViewId(header);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.TRANS_TRADE.getType());
        adapter.addHeaderView(header);
        // Runs when the adapter drops a row: both counters go down by one, undoing the increments
        // in adapterUpdate, and the shown unuploaded count is refreshed.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setAdapter(adapter);

    }

    private void initHeaderViewId(View header) {
        llTradeName = header.findViewById(R.id.llTradeName);
        tvTradeName = header.findViewById(R.id.tvTradeName);
        etStoWaybillNo = header.findViewById(R.id.etStoWaybillNo);
        etNewWayBillNo = header.findViewById(R.id.etNewWayBillNo);

        TextView textView = header.findViewById(R.id.tvListTitle3);
        // The shared header's third column title is widened to weight 2 and relabelled for the new
        // number.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
        layoutParams.weight = 2;
        textView.setText("新单号");
        textView.setLayoutParams(layoutParams);

        llTradeName.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                // Request code 1014 must match the check in setListener, which reads the picked
                // carrier from the result.
                ARouter.getInstance().build("/data/selectTrade").navigation(getContext(), 1014);
            }
        });
        etStoWaybillNo.setEditScanListener(wayBillNo -> {
            // A rejected number clears stoWaybillNo, so the new-number field refuses input until a
            // valid one is entered.
            if (StoRuleUtils.isWayBillNoJava(wayBillNo)) {
                stoWaybillNo = wayBillNo;
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                stoWaybillNo = "";
                Helper.showSoundToast(wayBillNo + "非申通单号，请检查", false);
            }
        });

        etNewWayBillNo.setEditScanListener(wayBillNo -> {
            if (TextUtils.isEmpty(stoWaybillNo)) {
                etStoWaybillNo.requestFocus();
                Helper.showSoundToast("请先录入申通单号", false);
                return;
            }

            // The new number is checked against the same rule only when the chosen carrier's name
            // is exactly "申通"; with any other carrier, or none yet, an empty number and a missing
            // carrier are caught later in getScanDataEntity.
            if (TextUtils.equals(sendOnBrandName, "申通") && !StoRuleUtils.isWayBillNoJava(wayBillNo)) {
                Helper.showSoundToast("请扫描正确的申通单号", false);
                return;
            }

            // Only the first number is passed; the new number travels through the etNewWayBillNo
            // text, which getScanDataEntity reads.
            parseBill(stoWaybillNo, null, null);
        });
    }

    @Override
    public void setListener() {
        getActivityResult((requestCode, data) -> {
            if (requestCode == 1014) {
                //选择同行的Code
                if (data == null) {
                    return;
                }
                DataDict dict = data.getParcelableExtra("select_trade_data");
                // The name is shown and used in the "申通" check; the code is only written into the
                // record.
                sendOnBrandName = dict.getName();
                sendOnBrandCode = dict.getCode();
                tvTradeName.setText(sendOnBrandName);
            }
        });
    }

    @Override
    public void parseScanResult(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }

        //防止连续录入数据
        if (ScanTimeUtils.isFastScan()) {
            return;
        }

        // Focus decides what a scan means: the first field takes the waybill number and hands
        // focus on, the second takes the new number. With neither focused the scan is dropped.
        if (etStoWaybillNo.hasFocus()) {
            if (StoRuleUtils.isWayBillNoJava(scanResult)) {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                stoWaybillNo = scanResult;
                etStoWaybillNo.setText(scanResult);
                etNewWayBillNo.requestFocus();
            } else {
                Helper.showSoundToast("请扫描正确的申通单号", false);
            }
            return;
        }

        if (etNewWayBillNo.hasFocus()) {

            if (TextUtils.isEmpty(stoWaybillNo)) {
                etStoWaybillNo.requestFocus();
                Helper.showSoundToast("请先录入申通单号", false);
                return;
            }

            if (TextUtils.equals(sendOnBrandName, "申通") && !StoRuleUtils.isWayBillNoJava(scanResult)) {
                Helper.showSoundToast("请扫描正确的申通单号", false);
                return;
            }
            // Written before parseBill because getScanDataEntity reads the new number from this
            // field, not from scanResult.
            etNewWayBillNo.setText(scanResult);
            parseBill(stoWaybillNo, null, null);
        }
    }


    @Override
    protected ScanDataEntity getScanDataEntity(String scanResult, String weight) {
        ScanDataEntity dataEntity = super.getScanDataEntity(scanResult, weight);
        String newWayBillNo = etNewWayBillNo.getText().toString().trim();
        // Each null return sets checkingScan to false first. Toasts go through runOnUiThread so they show
        // even when this runs off the main thread.
        if (TextUtils.isEmpty(newWayBillNo)) {
            checkingScan.set(false);
            runOnUiThread(() -> {
                Helper.showSoundToast("新单号不能为空", false);
            });
            return null;
        }
        if (TextUtils.isEmpty(sendOnBrandName) || TextUtils.isEmpty(sendOnBrandCode)) {
            checkingScan.set(false);
            runOnUiThread(() -> {
                Helper.showSoundToast("请选择同行", false);
            });
            return null;
        }
        // Carrier fields go into detailDo only after both checks have passed.
        dataEntity.detailDo.setSendOnBrandName(sendOnBrandName);
        dataEntity.detailDo.setSendOnBrandCode(sendOnBrandCode);
        dataEntity.detailDo.setSendOnWaybillNo(newWayBillNo);
        return dataEntity;
    }

    @Override
    public void ok(ScanDataEntity entity) {
        super.ok(entity);

        adapterUpdate(entity);
    }

    private void adapterUpdate(ScanDataEntity entity) {
        //重制输入框
        etStoWaybillNo.setText("");
        etNewWayBillNo.setText("");
        stoWaybillNo = "";
        etStoWaybillNo.requestFocus();
        //更新未上传的数量列表
        adapter.addData(0, entity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }
}
