/*
 * Base screen for sealing a car. A valid transport task number must be in the task field before
 * seal numbers are accepted. Seal numbers scanned while the seal field has focus are checked and
 * passed uppercased to parseBill. getScanDataEntity stamps each record with the car number, task
 * number and seal number. ok puts records in a list capped at 50 rows and keeps the distinct seal
 * numbers in sealList, whose size the header shows. Deleting a row removes its seal from the set
 * only when no other row still holds it, and choosing a car clears the set.
 */
package pda.cn.sto.sxz.ui.activity.scan.car;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 封车基类
 **/
public abstract class BaseLockCarActivity extends BaseScanActivity {

    protected PdaScanDataAdapter adapter;
    RecyclerView rvOrderList;

    /**
     * Distinct seal numbers accepted since the last car choice; its size is the count shown in
     * tvSealCount.
     */
    protected List<String> sealList = new ArrayList<>();

    StoScanEditText etTaskNo;
    StoScanEditText etSealNo;
    TextView tvListTitle2;
    TextView tvListTitle3;
    TextView tvCarNo;
    TextView tvSealCount;

    /**
     * Set only from the car dialog, so it stays null until a car is chosen; it is copied into each
     * record.
     */
    protected String carNo;

    @Override public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        View headerView = View.inflate(getContext(), R.layout.pda_base_lock_car_head_view, null);
        initHeaderViewId(headerView);
        tvListTitle2.setText("铅封号");
        tvListTitle3.setText("扫描时间");
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PdaScanDataAdapter();
        // Runs when a row is removed. For example, if seal A was scanned twice there are two rows
        // but one set entry, so deleting one row keeps A in the set.
        adapter.setUpdateCount(item -> {
            currentScanCount--;
            noLoadCount--;
            setUnUploadCount(noLoadCount);
            if (sealList != null && sealList.contains(item.detailDo.getWaybillNo())
                    && !isSealHeldByOtherRow(item)) {
                sealList.remove(item.detailDo.getWaybillNo());
                updateSealCount();
            }
        });
        rvOrderList.setAdapter(adapter);
        adapter.addHeaderView(headerView);
        // Shows a count of 0 before any scan.
        updateSealCount();
    }

    @Override public void setListener() {
        etSealNo.setEditScanListener(this::parseScanResult);
        etTaskNo.setEditScanListener(code -> {
            // Only warns about a malformed task number; parseScanResult is where a bad task number
            // is actually blocked.
            if (!TextUtils.isEmpty(code) && !StoRuleUtils.isTransportTaskNo(code)) {
                Helper.showSoundToast("请填写正确的运输任务号", false);
            }
        });
        tvCarNo.setOnClickListener(v -> showCarLicenseDialog());
    }

    @Override public void parseScanResult(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo)) return;
        // A valid task number scanned while the task field has focus fills that field and moves
        // focus to the seal field.
        if (etTaskNo.hasFocus() && StoRuleUtils.isTransportTaskNo(wayBillNo)) {
            etTaskNo.setText(wayBillNo);
            etSealNo.requestFocus();
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            return;
        }
        // Every other scan needs a valid task number already in the field; otherwise focus returns
        // to the task field.
        if (!StoRuleUtils.isTransportTaskNo(etTaskNo.getText().toString().trim())) {
            etTaskNo.requestFocus();
            Helper.showSoundToast("请先录入正确的运输任务号", false);
            return;
        }
        // Scans arriving while neither field has focus are ignored.
        if (etSealNo.hasFocus()) {
            if (!StoRuleUtils.isCarSealNo(wayBillNo)) {
                Helper.showSoundToast(getString(R.string.pda_error_seal_code), false);
                return;
            }
            parseBill(wayBillNo.toUpperCase(), null, etSealNo);
        }
    }

    @Override protected ScanDataEntity getScanDataEntity(String wayBillNo, String weight) {
        ScanDataEntity detailEntity = super.getScanDataEntity(wayBillNo, weight);
        detailEntity.detailDo.setCarNo(carNo);
        // The task number is read from the field when the record is built, so later edits do not
        // change earlier records.
        detailEntity.detailDo.setTransportTaskNo(etTaskNo.getText().toString().trim());
        detailEntity.detailDo.setLeadSealingNo(wayBillNo);
        return detailEntity;
    }

    @Override public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        if (scanDataEntity != null) {
            adapter.addData(0, scanDataEntity);
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            noLoadCount++;
            setUnUploadCount(noLoadCount);
            currentScanCount++;
            adapter.notifyDataSort(currentScanCount);
            // The contains check keeps each seal number in the set only once, however many rows
            // hold it.
            if (sealList != null && !sealList.contains(scanDataEntity.detailDo.getWaybillNo())) {
                sealList.add(scanDataEntity.detailDo.getWaybillNo());
            }
        }
        // Runs even when the entity is null, so the shown count always matches sealList.
        updateSealCount();
    }

    @Override public List upLoadData() {
        return adapter.getData();
    }

    @Override public BaseQuickAdapter getAdp() {
        return adapter;
    }

    private void initHeaderViewId(View headerView) {
        etTaskNo = headerView.findViewById(R.id.etTaskNo);
        etSealNo = headerView.findViewById(R.id.etSealNo);
        tvCarNo = headerView.findViewById(R.id.tvCarNo);
        tvListTitle2 = headerView.findViewById(R.id.tvListTitle2);
        tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        tvSealCount = headerView.findViewById(R.id.tvSealCount);
    }

    /**
     * Compares by reference, so the removed row itself never counts, whether or not it is still in
     * the adapter's data.
     */
    private boolean isSealHeldByOtherRow(ScanDataEntity item) {
        for (Object row : adapter.getData()) {
            if (row != item && row instanceof ScanDataEntity && TextUtils.equals(
                    ((ScanDataEntity) row).detailDo.getWaybillNo(), item.detailDo.getWaybillNo())) {
                return true;
            }
        }
        return false;
    }

    protected void updateSealCount() {
        tvSealCount.setText(MessageFormat.format("铅封号个数:{0}", sealList.size()));
    }

    private void showCarLicenseDialog() {
        // Choosing a car resets the seal set and its count; rows already in the list stay.
        new SelectCarLicenseDialog(getContext()).builder().setCarLicenseListener(s -> {
            carNo = s;
            tvCarNo.setText(s);
            sealList.clear();
            updateSealCount();
        }).show();
    }
}
