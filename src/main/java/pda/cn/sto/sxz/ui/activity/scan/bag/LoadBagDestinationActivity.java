/*
 * Runs a bag-building scan screen. A bag code must be set first, and each scanned waybill is then
 * passed to parseCodeIsEbay. Records arrive through eBayInsertDB, which only touches the list, or
 * through newErrorCheck and insertDb, which check for duplicates and save to the scan database.
 * Rows are shown newest-first under a header view, capped at 50. The shared counters
 * currentScanCount and noLoadCount drive row numbering and the unuploaded count, so insert and
 * delete paths change them in step with the adapter.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.listener.CheckErrorCodeListener;
import pda.cn.sto.sxz.manager.ErrorCheckManager;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 建包
 */
public class LoadBagDestinationActivity extends BaseLoadBagActivity {

    /**
     * Set by the view binding, while tvCarListTitle2 lives in the header and is assigned in
     * initHeaderViewId.
     */
    RecyclerView rvOrderList;
    TextView tvCarListTitle2;

    /**
     * Holds the newest record at data index 0; layout position 0 is the header view.
     */
    private BaseQuickAdapter<BagPack, BaseViewHolder> adapter;

    @Override
    public String getRouterUrl() {
        return "/scan/bag/load/byDestination";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "221";
    }
    @Override
    public String getOpUnifyFlag() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("建包");
        // Inflated with no parent, so its child views exist only after initHeaderViewId looks them
        // up.
        View headView=View.inflate(getContext(), R.layout.pda_load_bag_destination_head_view, null);
        // Must run before the next line, otherwise tvCarListTitle2 is still null there.
        initHeaderViewId(headView);
        tvCarListTitle2.setText(R.string.pda_order_num);
        orgSiteDbEngine = DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<BagPack, BaseViewHolder>(R.layout.item_pda_arrive_car) {
            @Override
            protected void convert(BaseViewHolder helper, final BagPack item) {
                // Subtracts 1 because the header takes layout position 0, which turns the layout
                // position into a data index.
                int layoutPosition = helper.getLayoutPosition() - 1;
                // Numbers rows downward from the scan count: with currentScanCount 3, the top row
                // (index 0) shows 3 and the next shows 2.
                helper.setText(R.id.tvID, currentScanCount - layoutPosition + "");
                helper.setText(R.id.tvBarCode, item.getWaybillNo());
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                // eBay rows get neither a visible nor an enabled delete button, so only saved
                // records can be removed here.
                btnDelete.setVisibility(item.isEBay() ? View.INVISIBLE : View.VISIBLE);
                btnDelete.setEnabled(!item.isEBay());
                btnDelete.setOnClickListener(v -> {
                    PdaDialogHelper.showDeleteWayBillNoDialog(LoadBagDestinationActivity.this.getContext(), item.getWaybillNo(), (contentStr, dialog) -> {
                        // Deletes only when this check passes; otherwise the dialog stays open and
                        // nothing changes.
                        if (checkWayBillNoISUpload(item.getUuid())) {
                            DbEngineUtils.getScanDbEngine(BagPackDbEngine.class).deleteByKey(item.getUuid());
                            // Only non-eBay rows reach this point, and insertDb counted those in
                            // noLoadCount, so that count drops along with the scan counters.
                            currentScanCount--;
                            currentBagScanCount--;
                            getData().remove(item);
                            notifyDataSetChanged();
                            noLoadCount--;
                            setUnUploadCount(noLoadCount);
                            dialog.dismiss();
                        }
                    });
                });

            }
        };
        adapter.addHeaderView(headView);
        rvOrderList.setAdapter(adapter);


        // A forced close locks the switch off; the new-check type is read only when the check is
        // not forced off.
        forceCloseErrorCheck = ErrorCheckManager.isForceCloseErrorCheck(getContext(), loginUser.getCompanyCode(), "error_check_load_bag_switch");
        if (forceCloseErrorCheck) {
            switchBtn.setChecked(false);
            switchBtn.setEnabled(false);
        } else {
            useNewErrorCheck = ErrorCheckManager.isNewErrorCheckType(getContext(), loginUser.getCompanyCode(), "error_check_load_bag_switch");
        }

        // Preferences are scoped to the logged-in user's code.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());


    }


    private void initHeaderViewId(View headView) {
        switchBtn = headView.findViewById(R.id.switchBtn);
        tvBagDestination = headView.findViewById(R.id.tvBagDestination);
        etBagNum = headView.findViewById(R.id.etBagNum);
        etWayBillNum = headView.findViewById(R.id.etWayBillNum);
        tvCarListTitle2=headView.findViewById(R.id.tvCarListTitle2);
        llGoodsType=headView.findViewById(R.id.llGoodsType);
        rbCargo=headView.findViewById(R.id.rbCargo);
        rbUnCargo=headView.findViewById(R.id.rbUnCargo);
        etBagNum.requestFocus();
    }

    @Override
    public void parseScanResult(String content) {
        parseBagBill(content);
    }

    @Override
    public boolean toastHint() {
        // Blocks scanning until a bag code exists, showing a sound toast and returning false.
        if (TextUtils.isEmpty(this.bagCode)) {
            Helper.showSoundToast("包号未填写", false);
            return false;
        }
        return true;
    }

    @Override
    public synchronized void parseBagBill(String content) {
        // Empty or null input is ignored; the synchronized method handles one scan at a time.
        if (TextUtils.isEmpty(content)) {
            return;//空则结束
        }
        parseCodeIsEbay(content);
    }

    @Override
    public void eBayInsertDB(String content) {
        // Built only for display: not stored, not counted in noLoadCount, and later skipped by
        // upLoadData.
        BagPack bag = new BagPack();
        bag.setWaybillNo(content);
        bag.setEBay(true);
        adapter.addData(0, bag);
        // After inserting at index 0, a size of 51 means index 50, the oldest row, is dropped.
        if(adapter.getData().size()>50){
            adapter.remove(50);
        }
        currentScanCount += 1;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void newErrorCheck(String content) {
        // Both callbacks clear the input and drop the waybill from repeatWayBillNo, so the same
        // code can be scanned again afterwards.
        checkErrorCode("2", content,  normalBagCode,"",  "", "", "", "", "", "", new CheckErrorCodeListener() {
            @Override
            public void checkPass(String content) {
                insertDb(content);
                etWayBillNum.setText("");
                repeatWayBillNo.remove(content);
                ScanDataSdk.log(getClass().getName() + ",新错分成功回调 remove "+content);
            }

            @Override
            public void checkError(String msg) {
                repeatWayBillNo.remove(content);
                ScanDataSdk.log(getClass().getName() + ",新错分失败回调 remove "+content+",失败原因："+msg);
                etWayBillNum.setText("");
            }
        });
    }

    @Override
    public void insertDb(final String content) {
        long currentTimeMillis = System.currentTimeMillis();
        BagPackDbEngine tbBagPackDbEngine =  DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);
        // Treats the same waybill under this opcode since the 24-hour boundary time as a repeat;
        // shows a dialog and returns without clearing the input.
        if (tbBagPackDbEngine.contains(tbBagPackDbEngine.getOpCode(),content,  TimeSyncManager.getInstance(getContext()).getBefore24Time())) {
            ScanDataSdk.log(getClass().getName() + ",数据库单号重复 "+content);
            showRepeatDialog(content);
            return;
        }

        // Runs the scan-control check with showDescribeDialog as its callback; this method does
        // not wait for its outcome before continuing.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), content, getOpCode(), orgType, this::showDescribeDialog);
        // The success sound plays before the record is built, even if getLoadBag then returns
        // null.
        SoundManager.getInstance(getApplicationContext()).playSuccessSound();
        BagPack bagPack = ScanDataInsertHelper.getLoadBag(getApplicationContext(), currentTimeMillis, content, "", "", bagCode, bagDesName, goodsType, null, null);

        // On null, the list and counters stay unchanged, but the input field below is still
        // cleared.
        if (bagPack != null) {
            adapter.addData(0, bagPack);
            if(adapter.getData().size()>50){
                adapter.remove(50);
            }
            noLoadCount += 1;
            setUnUploadCount(noLoadCount);
            currentScanCount += 1;
            adapter.notifyDataSetChanged();
        }
        etWayBillNum.setText("");
    }

    @Override
    public List upLoadData() {
        // Only the visible adapter rows (at most 50) are considered, with eBay rows filtered out.
        List<BagPack> itemList = adapter.getData();
        List<BagPack> retList = new ArrayList<>();
        for (BagPack item : itemList) {
            if (!item.isEBay()) {
                retList.add(item);
            }
        }
        return retList;
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

}
