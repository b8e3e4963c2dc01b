/*
 * Runs the bag-building outbound scan screen, where a bag code is scanned first and then waybills
 * are scanned into that bag and stored locally. parseBagBill splits and stores the bag code, or
 * hands waybills to parseBill, whose result arrives at next. next may route a waybill through
 * error checking before insertDb saves it, adds it to the list and updates the counters. A
 * 5-second poll keeps the must-go-out count for the chosen outbound type current. The chosen type
 * (workCode, storageOutType) is shared by the poll and by every ScanDataEntity built here.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.ViewClickUtils;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.table.BagPack;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.rule.ScanDataWrapper;
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.sdk.model.ScanDataEntity;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreStatusBean;
import pda.cn.sto.sxz.engine.LinkRequestEngine;
import pda.cn.sto.sxz.listener.CheckErrorCodeListener;
import pda.cn.sto.sxz.manager.ErrorCheckManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.activity.scan.bag.BaseLoadBagActivity;
import pda.cn.sto.sxz.utils.ACache;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * Function:建包出库
 */
public class ScanPreAssembleOutActivity extends BaseLoadBagActivity {

    /**
     * 选择出库类型
     */
    public static final int SELECT_OUT_TYPE_CODE = 1015;

    /**
     * ibUpLoad and rvOrderList are package-private because the view binding class assigns them;
     * tvOutNumber and tvOutType come from the list header instead.
     */
    ImageCenterButton ibUpLoad;
    RecyclerView rvOrderList;
    TextView tvOutNumber;
    private TextView tvOutType;

    /**
     * Holds the server time config; it stays null until getPreTimeConfig's callback arrives, and
     * the wait-out list screen is opened with whatever value it has at that moment.
     */
    private PreBatchTimeBean preBatchTimeBean;

    private BaseQuickAdapter<BagPack, BaseViewHolder> adapter;

    /**
     * 必出库数量
     */
    int waitOutCount = 0;
    /**
     * These defaults match the first outbound type in the result handler (code 1); setListener
     * replaces both together when another type is chosen.
     */
    private String workCode = "W_PRE_O_1";
    private String storageOutType = "1";

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        // initRv must run before getPreCount because it assigns tvOutNumber from the header view,
        // which the poll callback writes to.
        super.init(savedInstanceState);
        setTitle("建包出库");
        orgSiteDbEngine = DbEngineUtils.getCommonDbEngine(OrgSiteDbEngine.class);

        initRv();

        updateUploadBtn();

        getPreCount();

        getPreTimeConfig();
    }


    private void getPreCount() {
        // 每5秒刷新一次必出库数量
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .subscribe(aLong -> {
                    if (DeviceUtils.getNetStatus(getContext()) == 0) {
                        return;
                    }

                    LinkRequestEngine.getPreStatusCount(getRequestId(), workCode, new StoLinkResultCallBack<PreStatusBean>() {
                        @Override
                        public void success(PreStatusBean preStatusBean) {
                            if (preStatusBean != null) {
                                String count = preStatusBean.getCount();
                                if (TextUtils.isEmpty(count)) {
                                    return;
                                }

                                // The counter is kept as an int so insertDb can lower it locally
                                // between polls; the next poll overwrites the local value with the
                                // server count.
                                waitOutCount = Integer.parseInt(count);
                                tvOutNumber.setText(String.format("必出库：%s", count));
                            }
                        }
                    });
                }, Throwable::printStackTrace);

    }

    /**
     * Fetches the batch time config once; it is only read when opening the wait-out list.
     */
    private void getPreTimeConfig() {
        LinkRequestEngine.getPreTimeConfig(getRequestId(), new StoLinkResultCallBack<PreBatchTimeBean>() {
            @Override
            public void success(PreBatchTimeBean preBatchTimeBean) {
                ScanPreAssembleOutActivity.this.preBatchTimeBean = preBatchTimeBean;
            }
        });
    }

    /**
     * The header view carries the input fields and type rows, so it scrolls with the list, and
     * every adapter position is offset by one.
     */
    private void initRv() {
        View headerView = View.inflate(getContext(), R.layout.pda_pre_bill_out_assemble_out_header_view, null);
        initHeaderViewId(headerView);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        (adapter = new BaseQuickAdapter<BagPack, BaseViewHolder>(R.layout.item_pda_arrive_car) {
            @Override
            protected void convert(BaseViewHolder helper, final BagPack datasBean) {
                //因为有一个headerView  所以要重新定位
                int position = helper.getLayoutPosition() - 1;
                // Rows are numbered newest-first: with currentScanCount 5, the first data row
                // (layout position 1, position 0) shows 5, and the next row shows 4.
                helper.setText(R.id.tvID, (currentScanCount - position) + "");
                helper.setText(R.id.tvBarCode, datasBean.getWaybillNo());

                final ImageButton deleteButton = helper.getView(R.id.btnDelete);
                // Flagged entries get no usable delete button; the slot stays INVISIBLE rather
                // than GONE so row layout does not shift.
                deleteButton.setVisibility(datasBean.isEBay() ? View.INVISIBLE : View.VISIBLE);
                deleteButton.setEnabled(!datasBean.isEBay());

                deleteButton.setOnClickListener(view -> PdaDialogHelper.showDeleteWayBillNoDialog(ScanPreAssembleOutActivity.this.getContext(), datasBean.getWaybillNo(), (text, dialog) -> {
                    // Only when checkWayBillNoISUpload returns true is the row removed from the
                    // database and the list. The scan, bag and not-uploaded counters then drop by
                    // one so they keep matching the stored rows.
                    if (checkWayBillNoISUpload(datasBean.getUuid())) {
                        DbEngineUtils.getScanDbEngine(BagPackDbEngine.class).deleteByKey(datasBean.getUuid());
                        currentScanCount--;
                        currentBagScanCount--;
                        getData().remove(datasBean);
                        notifyDataSetChanged();
                        noLoadCount--;
                        setUnUploadCount(noLoadCount);
                        updateUploadBtn();
                        dialog.dismiss();
                    }
                }));
            }
        }).addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);
    }

    private void initHeaderViewId(View headerView) {
        LinearLayout llOutType = headerView.findViewById(R.id.llOutType);
        LinearLayout llOutNumber = headerView.findViewById(R.id.llOutNumber);
        tvOutType = headerView.findViewById(R.id.tvOutType);
        tvOutNumber = headerView.findViewById(R.id.tvOutNumber);
        TextView tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);

        // These fields belong to the base class; they must be found in the header view, since they
        // are not in the activity layout.
        etBagNum = headerView.findViewById(R.id.etBagNum);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvBagDestination = headerView.findViewById(R.id.tvBagDestination);
        switchBtn = headerView.findViewById(R.id.switchBtn);


        tvListTitle3.setVisibility(View.GONE);
        llOutType.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                ARouter.getInstance().build("/scan/preBillIn/outType/select").navigation(getContext(), SELECT_OUT_TYPE_CODE);
            }
        });

        llOutNumber.setOnClickListener(view -> {
            if (!ViewClickUtils.isFastClick()) {
                ARouter.getInstance().build("/data/waitOutList").withParcelable("timeBean", preBatchTimeBean).navigation();
            }
        });

        // If forced off, the switch is unchecked and locked, and useNewErrorCheck keeps its value,
        // which next ignores anyway. Otherwise the config chooses which error-check rule next
        // applies.
        forceCloseErrorCheck = ErrorCheckManager.isForceCloseErrorCheck(getContext(), loginUser.getCompanyCode(), "error_check_load_bag_switch");
        if (forceCloseErrorCheck) {
            switchBtn.setChecked(false);
            switchBtn.setEnabled(false);
        } else {
            useNewErrorCheck = ErrorCheckManager.isNewErrorCheckType(getContext(), loginUser.getCompanyCode(), "error_check_load_bag_switch");
        }

        // Both inputs send scans into the same parser, which tells bag codes from waybills by
        // their format.
        etBagNum.setEditScanListener(this::parseScanResult);
        etWayBillNum.setEditScanListener(code -> {
            parseScanResult(code);
        });

        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Turning the switch on re-checks a bag code already in the field. orgCode is cleared
            // first when that code differs from the current bagCode, so an old org code is not
            // carried over. The hint dialog shows on every switch-on, even with no bag code.
            if (isChecked && etBagNum != null && etBagNum.getText() != null) {
                String bagNumber = etBagNum.getText().toString().trim();
                if (!TextUtils.isEmpty(bagNumber) && ScanRuleManager.getInstance().isBagCode(bagNumber)) {
                    if (!TextUtils.equals(bagNumber, bagCode)) {
                        orgCode = "";
                    }
                    checkOneBarCode(bagNumber);
                }
                PdaDialogHelper.sendWrongCheckHint(getContext());
            }
        });
    }


    @Override
    public void setListener() {
        aCache = ACache.get(getContext());

        // Maps the selected outbound type label to its work code and storage-out type (1, 2 or 3).
        // An unknown label leaves both unchanged but still shows the label and restarts the count
        // poll.
        getActivityResult((requestCode, data) -> {
            if (requestCode == SELECT_OUT_TYPE_CODE) {
                if (data != null) {
                    String selectOutType = data.getStringExtra("select_out_type");
                    if (TextUtils.equals(selectOutType, "发往网点")) {
                        workCode = "W_PRE_O_1";
                        storageOutType = "1";
                    }
                    if (TextUtils.equals(selectOutType, "中心调拨")) {
                        workCode = "W_PRE_O_2";
                        storageOutType = "2";
                    }
                    if (TextUtils.equals(selectOutType, "退回始发网点")) {
                        workCode = "W_PRE_O_3";
                        storageOutType = "3";
                    }
                    tvOutType.setText(selectOutType);
                    getPreCount();
                }
            }
        });
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String waybillNo, String op_code) {
        // Every record gets the current outbound type and flag; containerNo is set to the current
        // bagCode only for waybills, not when a bag number itself is recorded.
        ScanDataEntity entity = super.getScanDataEntity(waybillNo, op_code);
        entity.detailDo.setStorageOutType(storageOutType);
        entity.detailDo.setOpUnifyFlag("loadbag_storageout");
        if (!ScanDataSdk.isBagNo(waybillNo))
            entity.detailDo.setContainerNo(bagCode);
        return entity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    //解析单号---验证合法性
    @Override
    public void parseScanResult(String code) {
        parseBagBill(code);
    }

    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        // checkingScan is cleared first, so a later scan is not blocked even when this method
        // returns early.
        checkingScan.set(false);
        // With no bag code set, toastHint warns and the waybill is dropped.
        if (!toastHint()) return;
        if (!forceCloseErrorCheck) {
            if (useNewErrorCheck) {
                // New rule: error-check only when the bag code is longer than 12 characters and
                // the switch is on. Old rule: the switch, isGetOneCode and isDziBg must all be
                // true. Otherwise the waybill is saved directly.
                if (bagCode.length() > 12 && switchBtn.isChecked()) {
                    checkError(scanDataWrapper.waybillNo);
                    return;
                }
            } else {
                if (switchBtn.isChecked() && isGetOneCode && isDziBg) {
                    checkError(scanDataWrapper.waybillNo);
                    return;
                }
            }
        }
        insertDb(scanDataWrapper.waybillNo);
    }


    /**
     * Switches the screen to a new bag: resets the per-bag count, checks the code, shows it, and
     * moves focus to the waybill field for the next scan.
     */
    public void bagNext(String newBagCode) {
        resetCurrentBagScanCount(newBagCode);
        checkOneBarCode(newBagCode);
        etBagNum.setText(newBagCode);
        etWayBillNum.requestFocus();
        SoundManager.getInstance(getApplicationContext()).playSuccessSound();
        checkingScan.set(false);
    }


    @Override
    public void newErrorCheck(String scanningWaybillNo) {
        // Uses type "2" with the full bag code. On pass the waybill is saved; in both cases it
        // leaves repeatWayBillNo and the field is cleared, so it can be scanned again.
        checkErrorCode("2", scanningWaybillNo,
                normalBagCode, "", "", "", "", "", "", "", new CheckErrorCodeListener() {
                    @Override
                    public void checkPass(String passCode) {
                        insertDb(passCode);
                        etWayBillNum.setText("");
                        repeatWayBillNo.remove(passCode);
                    }

                    @Override
                    public void checkError(String errorCode) {
                        repeatWayBillNo.remove(scanningWaybillNo);
                        etWayBillNum.setText("");
                    }
                });
    }

    //解析包号/运单号---验证合法性
    @Override
    public void parseBagBill(final String twoDimCode) {
        // Scanning is refused offline, and codes that fail validation are rejected before any bag
        // or waybill handling.
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            Helper.showSoundToast("网络异常，禁止扫描", false);
            return;
        }
        String checkCode = ScanDataSdk.billCodeValidation(twoDimCode);
        if (TextUtils.isEmpty(checkCode)) {
            Helper.showSoundToast("非法条码", false);
            return;
        }
        //判断包号
        if (ScanDataSdk.isBagNo(twoDimCode)) {
            String tempBagCode;
            final String tempNormalBagCode;
            final String tempOrgCode;
            // A 23-character bag scan holds more than the bag code: characters 0–12 are the
            // 13-character bag code, 13–18 the 6-character org code, and 19–22 are not used.
            // Shorter bag scans are used whole, with no org code.
            if (twoDimCode.length() == 23) {
                tempNormalBagCode = twoDimCode;
                tempOrgCode = tempNormalBagCode.substring(13, 19);
                tempBagCode = tempNormalBagCode.substring(0, 13);
            } else {
                tempNormalBagCode = "";
                tempOrgCode = "";
                tempBagCode = twoDimCode;
            }
            if (ScanRuleManager.getInstance().isBagCode(tempBagCode)) {
                //锁定之后无法更换包号
                if (!useNewInteraction) {
                    if (isLockDialogShow()) {
                        Helper.showSoundToast("更换包号请先解锁", false);
                        return;
                    }
                } else {
                    // 已有包号时提示是否更换
                    if (!TextUtils.isEmpty(bagCode)) {
                        final String newBagCode = tempBagCode;
                        showChangeDataDialog("检测到扫描或手输了新的包号【" + tempBagCode + "】，是否更换？", (confirmText, dialog) -> {
                            normalBagCode = tempNormalBagCode;
                            orgCode = tempOrgCode;
                            bagNext(newBagCode);
                            dialog.dismiss();
                        });
                        return;
                    }
                }
            }
            // Reached for a first bag code, for old-interaction changes, and for bag numbers that
            // fail isBagCode; the split values are stored before parseBill handles the scan.
            normalBagCode = tempNormalBagCode;
            orgCode = tempOrgCode;
        }
        parseBill(twoDimCode, null, null);
    }


    @Override
    public void insertDb(String scanningWaybillNo) {
        long currentTimeMillis = System.currentTimeMillis();
        BagPackDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(BagPackDbEngine.class);
        // A waybill already stored under this op code within the last 24 hours (server-synced
        // time) counts as a duplicate and is shown in a dialog, not saved.
        if (scanDbEngine.contains(scanDbEngine.getOpCode(), scanningWaybillNo, TimeSyncManager.getInstance(getContext()).getBefore24Time())) {
            ScanDataSdk.log(getClass().getName() + ",数据库单号重复 " + scanningWaybillNo);
            showRepeatDialog(scanningWaybillNo);
        } else {
            SoundManager.getInstance(getApplicationContext()).playSuccessSound();
            BagPack loadBag = ScanDataInsertHelper.getLoadBag(getApplicationContext(), currentTimeMillis,
                    scanningWaybillNo, "", "", bagCode, bagDesName, goodsType, "loadbag_storageout", null);
            if (loadBag != null) {
                // New rows go to the top; once the list passes 50, the row at index 50 (the oldest
                // shown) is removed, while currentScanCount keeps counting every saved scan.
                adapter.addData(0, loadBag);
                //只展示前50条
                if (adapter.getData().size() > 50)
                    adapter.remove(50);
                noLoadCount++;
                setUnUploadCount(noLoadCount);
                ++currentScanCount;
                adapter.notifyDataSetChanged();

                // 必出库数量减一，最小为0
                if (--waitOutCount < 0) {
                    waitOutCount = 0;
                }
                tvOutNumber.setText(String.format("必出库：%s", waitOutCount));

                updateUploadBtn();
            }
            // The field is cleared even when getLoadBag returns null and nothing is added.
            etWayBillNum.setText("");
        }
    }

    private void updateUploadBtn() {
        // The upload button shows the session scan count in brackets, e.g. "(7)".
        ibUpLoad.setText(MessageFormat.format("({0})", currentScanCount));
    }


    @Override
    public String getOpCode() {
        return "221";
    }

    @Override
    public String getOpUnifyFlag() {
        return "loadbag_storageout";
    }

    @Override
    public void eBayInsertDB(String twoDimCode) {

    }

    @Override
    public boolean toastHint() {
        // A set bagCode is the precondition for saving any waybill on this screen.
        if (TextUtils.isEmpty(bagCode)) {
            Helper.showSoundToast("包号未填写", false);
            return false;
        }
        return true;
    }

}
