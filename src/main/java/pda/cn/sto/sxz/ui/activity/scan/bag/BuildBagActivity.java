/*
 * Runs the bag-building screen: the operator scans a bag number, then waybill numbers, which are
 * stored as bag-pack records and listed newest first, capped at 50 rows. In RFID mode, tags can
 * also be bound to the current bag. Every scan enters through parseScanResult. It goes to
 * handlerRfidTag when the RFID field has focus, and otherwise to parseBagBill, which leads to
 * insertDb or eBayInsertDB adding rows. The counters currentScanCount, currentBagScanCount and
 * noLoadCount come from the base class and are adjusted together with every add and delete so the
 * row numbers and the not-uploaded badge stay in step.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.core.gosdk.RfidDataSdk;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;

import domain.RFIDDetailDo;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * The same path is returned by getRouterUrl and opened by CreatBagTypeActivity, whose "pda_isrfid"
 * extra selects RFID mode.
 */
@Route(path = "/scan/bag/load/byDestination")
public class BuildBagActivity extends BaseBuildBagActivity {

    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;
    @BindView(R.id.tvCarListTitle2)
    TextView tvCarListTitle2;
    @BindView(R.id.ll_rfid)
    LinearLayout llrfid;
    /**
     * The adapter has a header view, so RecyclerView position 0 is the header and data index
     * equals layout position minus one.
     */
    private BaseQuickAdapter<BagPack, BaseViewHolder> adapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("建包");
        setTvRightTextEnableClick("去封签");
        // A missing extra defaults to false, which hides the RFID row.
        isrfid = getIntent().getBooleanExtra("pda_isrfid",false);
        View head = View.inflate(getContext(), R.layout.pda_load_bag_destination_head_view, null);
        initHeaderViewId(head);
        // initHeaderViewId has just reassigned llrfid to the header's view, so visibility is set
        // on the row inside the header.
        llrfid.setVisibility(isrfid?View.VISIBLE:View.GONE);
        tvCarListTitle2.setText(R.string.pda_order_num);
        orgSiteDbEngine = DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        (adapter = new BaseQuickAdapter<BagPack, BaseViewHolder>(R.layout.item_pda_arrive_car) {
            @Override
            protected void convert(BaseViewHolder helper, BagPack item) {
                // the header view occupies position 0
                int position = helper.getLayoutPosition() - 1;
                // Numbers count down from the total scans, so the newest row carries the highest
                // number; with currentScanCount 5, data index 0 shows 5 and index 1 shows 4.
                helper.setText(R.id.tvID, "" + (currentScanCount - position));
                helper.setText(R.id.tvBarCode, item.getWaybillNo());
                ImageButton mBtnDel = helper.getView(R.id.btnDelete);
                // eBay rows are never written to the database, so they get no delete button;
                // INVISIBLE keeps the row layout aligned.
                mBtnDel.setVisibility(item.isEBay() ? View.INVISIBLE : View.VISIBLE);
                mBtnDel.setEnabled(!item.isEBay());
                mBtnDel.setOnClickListener(v -> PdaDialogHelper.showDeleteWayBillNoDialog(BuildBagActivity.this.getContext(), item.getWaybillNo(), (content, dialog) -> {
                    // Removal proceeds only when checkWayBillNoISUpload accepts the record's uuid;
                    // the database row, list entry and all three counters are then reduced
                    // together.
                    if (checkWayBillNoISUpload(item.getUuid())) {
                        DbEngineUtils.getScanDbEngine(BagPackDbEngine.class).deleteByKey(item.getUuid());
                        currentScanCount--;
                        currentBagScanCount--;
                        getData().remove(item);
                        notifyDataSetChanged();
                        noLoadCount--;
                        setUnUploadCount(noLoadCount);
                        dialog.dismiss();
                    }
                }));
            }
        }).addHeaderView(head);
        rvOrderList.setAdapter(adapter);

        // This runs after the adapter is built; a missing user ends the screen before user-scoped
        // preferences are opened.
        if (loginUser == null) {
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        // A bag number passed in by the caller is processed as if it had just been scanned.
        String code = getIntent().getStringExtra("pda_bagnum");
        if (!TextUtils.isEmpty(code)) {
            parseCodeIsEbay(code);
            checkOneBarCode(code);
        }
    }

    @Override
    public void setListener() {
        super.setListener();
        // Scans typed into the RFID field go to the same handler as RFID scans routed by
        // parseScanResult.
        etrfid.setEditScanListener(this::handlerRfidTag);
    }

    @OnClick({R.id.tv_rightClickBtn})
    public void onViewClicked() {
        // Opens the seal screen with the trimmed bag number, which may be empty.
        ARouter.getInstance().build("/data/bagSeal")
                .withString("bagNum", etBagNum.getText().toString().trim())
                .navigation();
    }

    /**
     * 解析扫码信息
     */
    @Override
    public void parseScanResult(String barCode) {
        // Input focus alone decides whether a scan is treated as an RFID tag or as a bag or
        // waybill code.
        if (etrfid.hasFocus()){
            handlerRfidTag(barCode);
        }else {
            parseBagBill(barCode);
        }

    }


    /**
     * 建包吐丝弹窗
     */
    @Override
    public boolean toastHint() {
        // Both RFID binding and other callers need a bag number first; false tells them to stop.
        if (TextUtils.isEmpty(bagCode)) {
            Helper.showSoundToast("请先扫描包号", false);
            return false;
        }
        return true;
    }

    @Override
    public synchronized void parseBagBill(final String code) {
        // Empty codes are dropped; synchronized keeps two scans from being parsed at the same
        // time.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        parseCodeIsEbay(code);
    }

    @Override
    public void eBayInsertDB(String billCode) {
        // This row lives only in the adapter; it is not counted in noLoadCount and upLoadData
        // leaves it out.
        BagPack bagPack = new BagPack();
        bagPack.setWaybillNo(billCode);
        bagPack.setEBay(true);
        adapter.addData(0, bagPack);
        // only the latest 50 entries are kept in the list
        if (adapter.getData().size() > 50) {
            // After inserting at index 0, a 51st row means the oldest sits at index 50 and is
            // dropped.
            adapter.remove(50);
        }
        // The total keeps growing after old rows drop off, so numbering reflects every scan in the
        // session.
        currentScanCount += 1;
        adapter.notifyDataSetChanged();
    }

    /**
     * 数据入库
     */
    @Override
    public void insertDb(String waybillNo) {
        long currentTime = System.currentTimeMillis();
        BagPackDbEngine dbEngine = DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);
        // The duplicate check only looks at records with the engine's op code made within the last
        // 24 hours; a hit shows a dialog and skips the sound, the insert and the field clearing.
        boolean isExist = dbEngine.contains(dbEngine.getOpCode(), waybillNo, TimeSyncManager.getInstance(getApplicationContext()).getBefore24Time());
        if (isExist) {
            ScanDataSdk.log(getClass().getName() + ",数据库单号重复 " + waybillNo);
            showRepeatDialog(waybillNo);
            return;
        }
        // The check reports through showDescribeDialog, and no return value from it is used here.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), waybillNo,
                getOpCode(), orgType, this::showDescribeDialog);
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        LogUtils.print("建包数据库数据code：" + waybillNo + " bagCode:" + bagCode + " bagDesName:" + bagDesName);
        // The record ties the waybill to the current bag code, destination name and goods type; a
        // null result leaves the list and counters unchanged.
        BagPack bagPack = ScanDataInsertHelper.getLoadBag(getApplicationContext(), currentTime, waybillNo, "",
                "", bagCode, bagDesName, goodsType,null,null);
        if (bagPack != null) {
            adapter.addData(0, bagPack);
            if (adapter.getData().size() > 50) {
                adapter.remove(50);
            }
            noLoadCount += 1;
            setUnUploadCount(noLoadCount);
            currentScanCount += 1;
            adapter.notifyDataSetChanged();
        }
        // The field is cleared whether or not a record was produced, ready for the next scan.
        etWayBillNum.setText("");
    }

    @Override
    public List upLoadData() {
        // Only rows still in the list, at most 50, are considered, and eBay rows are skipped.
        List<BagPack> lists = adapter.getData();
        List<BagPack> bagPacks = new ArrayList<>();
        for (BagPack item : lists) {
            if (!item.isEBay()) {
                bagPacks.add(item);
            }
        }
        return bagPacks;
    }

    @Override
    public String getOpCode() {
        // The scan control check in insertDb uses this code.
        return "221";
    }

    @Override
    public String getOpUnifyFlag() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/bag/load/byDestination";
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    /**
     * 上传rfid绑定关系
     */
    private void handlerRfidTag(String rfid){
        // A tag cannot be bound until a bag number is set.
        if (!toastHint()) {
            return;
        }

        // A valid tag yields a BIND record with a fresh 32-character uuid linking the tag to
        // bagCode; insert returns an empty string on success, otherwise a message.
        if (StoRuleUtils.isRFID(rfid)){
            LogUtils.print("包号："+bagCode+"   "+"rfid："+rfid);
            RFIDDetailDo rfidDetailDo = new RFIDDetailDo();
            rfidDetailDo.setUuid(ScanDataInsertHelper.get32UUID());
            rfidDetailDo.setRfid(rfid);
            rfidDetailDo.setPackageNo(bagCode);
            rfidDetailDo.setOperateType("BIND");
            String res = RfidDataSdk.insert(rfidDetailDo);
            if (!TextUtils.isEmpty(res)){
                LogUtils.print("插入失败："+res);
                // A message containing "重复" (duplicate) is handled like success for the UI: the
                // tag stays shown and focus moves on, but no upload is started.
                if (res.contains("重复")){
                    etrfid.setText(rfid);
                    etWayBillNum.requestFocus();
                }else {
                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                    MyToastUtils.showErrorToast(res);
                }
            }else {
                // On success the tag is shown, focus moves to the waybill field, and after a 100
                // ms pause an upload of RFID data is started whose callbacks do nothing.
                etrfid.setText(rfid);
                etWayBillNum.requestFocus();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                try {
                    Thread.sleep(100);
                    RfidDataSdk.upload(null, new UploadDataCallBack() {
                        @Override
                        public void uploadFinish(List<String> success, UploadResult uploadResult) {

                        }

                        @Override
                        public void failed(String message) {

                        }

                        @Override
                        public void finish() {

                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else {
            // An invalid tag is cleared and focus stays in the RFID field for a rescan.
            etrfid.setText("");
            etrfid.requestFocus();
            Helper.showSoundToast("请扫描正确的RFID", false);
        }
    }
    /**
     * Fills fields shared with the base class from the header, so it must run before anything
     * reads them; focus ends on the bag number field so the first scan goes there.
     */
    private void initHeaderViewId(View head) {
        etrfid = head.findViewById(R.id.et_rfid);
        tvBagDestination = head.findViewById(R.id.tvBagDestination);
        etBagNum = head.findViewById(R.id.etBagNum);
        etWayBillNum = head.findViewById(R.id.etWayBillNum);
        tvCarListTitle2 = head.findViewById(R.id.tvCarListTitle2);
        llrfid = head.findViewById(R.id.ll_rfid);
        llGoodsType = head.findViewById(R.id.llGoodsType);
        rbCargo = head.findViewById(R.id.rbCargo);
        rbUnCargo = head.findViewById(R.id.rbUnCargo);
        etBagNum.requestFocus();
    }
}
