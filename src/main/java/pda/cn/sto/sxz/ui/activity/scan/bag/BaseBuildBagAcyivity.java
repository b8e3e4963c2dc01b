/*
 * Shared bag-building screen logic that sorts each scanned code into an eBay bag, an eBay waybill,
 * a normal bag or a normal waybill, and routes it to an upload, a bag switch or a local insert.
 * Subclasses supply the storage and check steps: insertDb, eBayInsertDB, newErrorCheck,
 * oldErrorCheck, parseBagBill and toastHint. All paths share bagCode, orgCode and the per-bag scan
 * counter. That counter is saved in ACache whenever the bag changes or the screen is destroyed, so
 * a bag's count survives reopening. When the misroute switch is on and the old check is used,
 * choosing a bag also fetches the one-segment codes for its org.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.dialog.CommonLoadingDialog;
import cn.jaldavo.android.base.http.link.StoLinkResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.android.utils.SPUtils;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.scan.db.engine.EbayBagSendDbEngine;
import cn.jaldavo.scan.db.table.EbayBagSend;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.bean.EBayEntity;
import cn.jaldavo.sxz.base.bean.EBayResultBean;
import cn.jaldavo.sxz.base.data.EBayRemoteRequest;
import cn.jaldavo.sxz.base.data.rule.ScanDataWrapper;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.pdaview.EditTextDialog;
import pda.cn.sto.sxz.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.pdaview.StoRadioButton;
import pda.cn.sto.sxz.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.utils.ACache;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 建包父类
 */
public abstract class BaseBuildBagAcyivity extends BaseScanActivity {

    public LinearLayout llGoodsType;
    public StoRadioButton rbCargo;
    public StoRadioButton rbUnCargo;
    public StoScanEditText etWayBillNum;
    public StoScanEditText etBagNum;
    public PdaSwitchButton switchBtn;
    public StoScanEditText etrfid;
    public TextView tvBagDestination;

    /**
     * mddCode and isDd are taken only from 23-character eBay bag codes; an empty isDd makes
     * parseEBayBill refuse every eBay waybill.
     */
    protected String mddCode;
    protected String isDd;

    protected ACache aCache;
    /**
     * The bag whose count currentBagScanCount holds; its count is written to the cache under this
     * key when the bag changes.
     */
    protected String lastBagCode;
    protected String bagDesName;
    /**
     * The full 23-character bag scan that starts with "90", or empty for a shorter one; when
     * empty, checkError skips the misroute check and inserts directly.
     */
    protected String normalBagCode;
    /**
     * The current bag; an empty value means no bag is selected yet, which the new-interaction
     * branch uses to decide whether to ask before replacing it.
     */
    protected String bagCode = "";

    protected int currentBagScanCount = 0;
    /**
     * Assigned only while bagScanCountSwitch is on; when the switch is off the limit is never
     * read, because isCurrentBagScanCountOver returns false first.
     */
    public int MAX_COUNT;
    protected boolean bagScanCountSwitch;

    /**
     * Waybill numbers whose misroute check has been started; a key and its value are the same
     * number.
     */
    protected ConcurrentHashMap<String, String> repeatWayBillNo = new ConcurrentHashMap<>();

    protected EditTextDialog overHintDialog;

    protected boolean useNewErrorCheck;//新错发开关
    protected boolean isrfid = false;//是否需要rfid
    protected String orgCode;
    protected List<String> oneCodeList;//一段码集合
    protected boolean isGetOneCode;//是否获取到一段码
    protected OrgSiteDbEngine orgSiteDbEngine;
    protected boolean forceCloseErrorCheck;

    @Override
    public void setListener() {

        aCache = ACache.get(getContext());
        //增加货物类型显示与选择
        llGoodsType.setVisibility(View.VISIBLE);
        // The limit switch defaults to on, and the starting limit is the cargo value (200 by
        // default), matching the cargo goods type.
        bagScanCountSwitch = SPUtils.getInstance(getContext(),"SP_PdaUtil").getBoolean("bag_scan_count_switch",true);
        if(bagScanCountSwitch){
            MAX_COUNT = SPUtils.getInstance(getContext(),"SP_PdaUtil").getInt("bag_scan_count_switch_cargo",200);
        }

        // Only a six-character entry clears the bag field, so a full bag code stays visible after
        // parsing.
        etBagNum.setEditScanListener(bagCode -> {
            parseBagBill(bagCode);
            if (!TextUtils.isEmpty(bagCode) && bagCode.length() == 6) {
                etBagNum.setText("");
            }
        });

        etWayBillNum.setEditScanListener(wayBillNum -> {
            parseBagBill(wayBillNum);
            etWayBillNum.setText("");
        });

        // Turning the switch on re-checks a valid bag already in the field. orgCode is cleared
        // first when that bag is not the current one, so the destination lookup cannot use another
        // bag's org. The hint is shown on every switch-on, even when the field holds no bag.
        switchBtn.setOnCheckedChangeListener((buttonView,isChecked) -> {
            if(isChecked){
                if(etBagNum != null && etBagNum.getText() != null){
                    String bagNum = etBagNum.getText().toString().trim();
                    if(!TextUtils.isEmpty(bagNum) && StoRuleUtils.isBagNoJava(bagNum)){
                        if(!TextUtils.equals(bagNum , bagCode)) {
                            orgCode = "";
                            LogUtils.print("网点编号orgCode3:" + orgCode);
                        }
                         checkOneBarCode(bagNum);
                    }
                    PdaDialogHelper.sendWrongCheckHint(getContext());
                }
            }
        });

        rbCargo.setOnClickListener(v -> {
            // Changing the goods type swaps the limit but leaves currentBagScanCount as it is, so
            // a count above the new lower limit is only capped on the next increment.
            goodsType = "0001";
            rbUnCargo.setChecked(false);
            if(bagScanCountSwitch){
                MAX_COUNT = SPUtils.getInstance(getContext(),"SP_PdaUtil").getInt("bag_scan_count_switch_cargo",200);
            }
        });

        rbUnCargo.setOnClickListener(v -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
            if(bagScanCountSwitch){
                MAX_COUNT = SPUtils.getInstance(getContext(),"SP_PdaUtil").getInt("bag_scan_count_switch_uncargo",500);
            }
        });

        rbCargo.setKeyUpBack(this::onBackPressed);
        rbUnCargo.setKeyUpBack(this::onBackPressed);
    }


    /**
     * eBay bag codes replace the current bag only from the bag field and only online. eBay
     * waybills go to parseEBayBill. Everything else goes to parseBill, after a "90" bag-code check
     * that can stop it or ask for confirmation first.
     */
    protected void parseCodeIsEbay(String str) {
        if (StoRuleUtils.isEbayElecBagNo(str) || StoRuleUtils.isEbayBagNo(str)) {
            if (!TextUtils.isEmpty(bagCode) && !etBagNum.hasFocus()) {
                Helper.showSoundToast("更换eBay包号请先将焦点移动至包号栏", false);
                return;
            }

            if (DeviceUtils.getNetStatus(getContext()) == 0) {
                Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                return;
            }

            SoundManager.getInstance(getApplicationContext()).playSuccessSound();
            // A 23-character eBay bag keeps only its first 13 characters as the bag number, after
            // its destination and electric flag have been taken from the full code.
            if (str.length() == 23) {
                mddCode = StoRuleUtils.getMddCode(str);
                isDd = StoRuleUtils.getIsElectric(str);
                str = str.substring(0, 13);
            }
            resetCurrentBagScanCount(str);
            bagCode = str;
            etBagNum.setText(str);
            if(isrfid){
                etrfid.setText("");
                etrfid.requestFocus();
            }else{
                etWayBillNum.requestFocus();
            }
        } else if (StoRuleUtils.isEBayBill(str)) {
            parseEBayBill(str);
        }else{
            if (str.startsWith("90")) {
                String bagNo;
                if (str.length() == 23) {
                    normalBagCode = str;
                    // For a 23-character code starting with "90", characters 13 to 18 (six
                    // characters) become orgCode, and the first 13 are the bag number; for
                    // example, "90" plus 11 characters, then six org characters, then four more.
                    // Shorter codes clear orgCode.
                    orgCode = str.substring(13, 19);
                    LogUtils.print("网点编号orgCode1:" + orgCode);
                    bagNo = str.substring(0, 13);
                }else{
                    normalBagCode = "";
                    orgCode = "";
                    LogUtils.print("网点编号orgCode2:" + orgCode);
                    bagNo = str;
                }

                if (StoRuleUtils.isBagNoJava(bagNo)) {
                    if (!useNewInteraction && isLockDialogShow()) {
                        Helper.showSoundToast("更换包号请先解锁", false);
                        return;
                    }
                    LogUtils.print("useNewInteraction:"+useNewInteraction+" bagCode:"+bagCode);
                    if (useNewInteraction && !TextUtils.isEmpty(bagCode)) {
                        final String code = str;
                        // After confirmation, bagCode is cleared before the full original code
                        // (not the 13-character bag number) is parsed again, so the repeat parse
                        // is treated as a first bag rather than a change.
                        showChangeDataDialog("检测到扫描或手输了新的包号【" + bagNo + "】，是否更换？", (v ,dialog) -> {
                            bagCode = "";//把包号置空
                            parseBill(code, null, null);
                            dialog.dismiss();
                        });
                        return;
                    }
                }
            }
            LogUtils.print("str: " + str);
            parseBill(str, null, null);
        }
    }

    /**
     * 解析EBay
     */
    private void parseEBayBill(String billNum) {
        // The checks run in this order: network, subclass hint, current bag is an eBay bag,
        // electric flag present, truncation to 15 characters, duplicate check, count limit, then
        // upload. Any failure stops the upload.
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }

        if (!toastHint()) {
            return;
        }

        if (!StoRuleUtils.isEbayElecBagNo((bagCode)) && !StoRuleUtils.isEbayBagNo((bagCode))) {
            Helper.showSoundToast("普通包号不能录入eBay单号", false);
            return;
        }

        if (TextUtils.isEmpty(isDd)) {
            Helper.showSoundToast("包号有误，禁止集包", false);
            return;
        }

        if (billNum.length() > 15) {
            billNum = billNum.substring(0, 15);
        }

        EbayBagSendDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayBagSendDbEngine.class);
        Calendar calendar = Calendar.getInstance();
        // The duplicate window is the last 24 hours: begin is the current time minus one day.
        calendar.add(Calendar.DAY_OF_MONTH, -1);
        long begin = calendar.getTime().getTime();
        if (dbEngine.contains("ebay_bag_send", billNum, begin)) {
            showRepeatDialog(billNum);
            return;
        }

        // The bag count is incremented here before the upload, and a failed upload does not undo
        // it.
        if(isCurrentBagScanCountOver()){
            return;
        }

        EBayEntity eBayEntity = StoRuleUtils.getCommonEayEntity("221");
        eBayEntity.setWaybillNo(billNum);
        eBayEntity.setContainerNo(bagCode);
        eBayEntity.setToPortCode(mddCode);
        eBayEntity.setCategoryFeature(isDd);

        List<EBayEntity> eBayEntities = new ArrayList<>();
        eBayEntities.add(eBayEntity);

        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_BUILD_BAG, SxzPdaApp.getAppInstance().getPdaCode(), "SXZ_PDA",
                eBayEntities, "", "", new BaseResultCallBack<EBayResultBean>() {
                    @Override
                    public void onSuccess(EBayResultBean eBayResultBean) {
                        // Only the first entry of the response body is inspected. A false
                        // respStatus or an empty body produces no sound and no message.
                        if (eBayResultBean.isRespStatus()) {
                            if (eBayResultBean.getRespBody() != null && eBayResultBean.getRespBody().size() > 0) {
                                if (eBayResultBean.getRespBody().get(0).isSuccess()) {
                                    SoundManager.getInstance(getApplicationContext()).playSuccessSound();
                                    EbayBagSend send = ScanDataInsertHelper.getEbayBagSend(getApplicationContext(), System.currentTimeMillis(), eBayEntity.getWaybillNo(), "", "", bagCode);
                                    if (send != null) {
                                        eBayInsertDB(send.getWaybillNo());
                                    }
                                } else {
                                    SoundManager.getInstance(getApplicationContext()).playFailureSound();
                                    etWayBillNum.setText("");

                                    String msg = eBayResultBean.getRespBody().get(0).getReason();
                                    showErrorMsg(msg);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        SoundManager.getInstance(getApplicationContext()).playFailureSound();
                        showErrorMsg(errorMsg);
                    }
                });
    }

    public abstract void eBayInsertDB(String billCode);

    @Override
    protected ScanDataWrapper getScanDataWrapper(String billCode, String bagCode) {
        ScanDataWrapper scanDataWrapper = super.getScanDataWrapper(billCode, bagCode);
        scanDataWrapper.opUnifyFlag = getOpUnifyFlag();
        if (!StoRuleUtils.isBagNoJava(billCode)) {
            scanDataWrapper.containerNo = this.bagCode;
        }
        return scanDataWrapper;
    }

    public abstract String getOpUnifyFlag();

    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        checkingScan.set(false);
        if (!StoRuleUtils.isEbayElecBagNo(bagCode) && !StoRuleUtils.isEbayBagNo((bagCode))) {
            if (!toastHint()) {
                return;
            }

            if(isCurrentBagScanCountOver()){
                return;
            }
            LogUtils.print("建包 是否使用新的错发校验逻辑useNewErrorCheck："+useNewErrorCheck+"  开关状态："+switchBtn.isChecked()+"  isGetOneCode:"+isGetOneCode);
            // The misroute check runs only when the switch is on and either the new check is
            // enabled or one-segment codes were fetched; otherwise the waybill is inserted without
            // a check.
            if (switchBtn.isChecked()) {
                LogUtils.print("建包 进行错分");
                if(useNewErrorCheck){
                    checkError(scanDataWrapper.waybillNo);
                    return;
                }
                if(isGetOneCode){
                    checkError(scanDataWrapper.waybillNo);
                    return;
                }
                LogUtils.print("建包 不进行错分");
            }else{
                LogUtils.print("建包 不进行错分");
            }
            insertDb(scanDataWrapper.waybillNo);

        } else {
            Helper.showSoundToast("eBay包号只能录入eBay单号", false);
        }
    }

    public abstract void insertDb(String billCode);

    @Override
    public void bagNext(ScanDataWrapper scanDataWrapper) {
        // This local bagCode shadows the field; the field is updated inside checkOneBarCode, after
        // the counter has switched to this bag.
        String bagCode = scanDataWrapper.waybillNo;
        resetCurrentBagScanCount(bagCode);
        checkOneBarCode(bagCode);
        etBagNum.setText(bagCode);
        if(isrfid){
            etrfid.setText("");
            etrfid.requestFocus();
        }else{
            etWayBillNum.requestFocus();
        }
        // The success sound plays only when the screen was not opened with a "pda_bagnum" extra.
        if (TextUtils.isEmpty(getIntent().getStringExtra("pda_bagnum"))) {
            SoundManager.getInstance(getApplicationContext()).playSuccessSound();
        }
        checkingScan.set(false);
    }

    protected void resetCurrentBagScanCount(String bagCode){
        // Scanning the same bag again keeps the running count. Otherwise the previous bag's count
        // is cached for 172800 seconds (two days) and the new bag's count is loaded.
        if(TextUtils.equals(lastBagCode,bagCode)){
            return;
        }

        // 缓存保留两天
        if(!TextUtils.isEmpty(lastBagCode)){
            aCache.put(lastBagCode,"" + currentBagScanCount,172800);
        }

        initBagNoCurrentScanCount(bagCode);
    }

    private void initBagNoCurrentScanCount(String bagCode) {
        String count = aCache.getAsString(bagCode);
        // A missing cache entry starts the bag at 0, and a cached count above the current limit is
        // capped at it.
        currentBagScanCount = TextUtils.isEmpty(count) ? 0 : Integer.parseInt(count);
        if(currentBagScanCount > MAX_COUNT){
            currentBagScanCount = MAX_COUNT;
        }
        lastBagCode = bagCode;
    }

    protected boolean isCurrentBagScanCountOver(){
        if(!bagScanCountSwitch){
            return false;
        }
        boolean flag = false;
        // The count is incremented before the comparison. With MAX_COUNT 200 and a count of 200,
        // it becomes 201, the scan is refused and the count is set back to 200; so exactly 200
        // scans are accepted per bag.
        ++currentBagScanCount;
        if(currentBagScanCount > MAX_COUNT){
            flag = true;
        }

        if(flag){
            currentBagScanCount = MAX_COUNT;
            scanOff();
            SoundManager.getInstance(getApplicationContext()).playAssembleBagOverLimitSound();
            overHintDialog = PdaDialogHelper.getOneActionDialog(getContext(),"提醒","已达装包上限值，请切换包号","确定",null);
            // Scanning stays off until the dialog closes, and it is reopened only if isContinue is
            // set.
            overHintDialog.setOnDismissListener(dialogInterface -> {
                if(isContinue){
                    scanOpenRX();
                }
            });

            overHintDialog.show();
        }

        return flag;
   }

    public abstract boolean toastHint();

    protected void checkError(String wayBillNo) {
        // Without a full 23-character "90" bag scan, there is no org to check against, so the
        // waybill is inserted directly.
        if (TextUtils.isEmpty(normalBagCode)) {
            insertDb(wayBillNo);
            return;
        }
        // 同一单号正在校验中
        if (!repeatWayBillNo.isEmpty() && repeatWayBillNo.containsKey(wayBillNo)) {
            MyToastUtils.showWarnToast(wayBillNo + "正在进行错分校验,可稍后再试");
            SoundManager.getInstance(BaseApplication.getAppInstance()).playFailureSound();
            repeatWayBillNo.remove(wayBillNo);
            return;
        }
        repeatWayBillNo.put(wayBillNo, wayBillNo);
        ScanDataSdk.log(getClass().getName() + ", put " + wayBillNo);
        if (useNewErrorCheck) {
            newErrorCheck(wayBillNo);
        } else {
            oldErrorCheck(wayBillNo);
        }
    }

    public abstract void newErrorCheck(String wayBillNo);

    public abstract void oldErrorCheck(String wayBillNo);

    public abstract void parseBagBill(String code);

    @Override
    protected void onDestroy() {
        // The count is saved here as well, because resetCurrentBagScanCount only saves on a bag
        // change and the last bag would otherwise be lost.
        if(!TextUtils.isEmpty(lastBagCode)){
            aCache.put(lastBagCode,"" + currentBagScanCount,172800);
        }
        super.onDestroy();
    }

    /**
     * 获取一段码
     */
    protected void findOneBarCodeByTrCode(String orgCode){
        // Without an org code, the one-segment list and its flag are cleared, so next() falls back
        // to direct insert unless the new check is on.
        if(TextUtils.isEmpty(orgCode)){
            oneCodeList = null;
            isGetOneCode = false;
            return;
        }

        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        ComRemoteRequest.oneBarCode(getRequestId(),orgCode, new StoLinkResultCallBack<List<String>>() {
            @Override
            public void success(List<String> result) {
                dialog.dismiss();
                // An empty or null result clears only the flag and leaves any earlier oneCodeList
                // in place.
                if(result != null && result.size()>0){
                    oneCodeList = result;
                    isGetOneCode = true;
                    LogUtils.print("建包 获取一段码成功");
                }else {
                    isGetOneCode = false;
                    LogUtils.print("建包 获取一段码失败1");
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dialog.dismiss();
                isGetOneCode = false;
                LogUtils.print("建包 获取一段码失败2");
            }

            @Override
            public void onFailure(int retCode, String throwable) {
                dialog.dismiss();
                isGetOneCode = false;
                super.onFailure(retCode, throwable);
                LogUtils.print("建包 获取一段码失败3");
            }
        });
    }

    /**
     * 获取包号的一段码
     */
    protected void checkOneBarCode(String bagNum){
        // The bag field becomes the current bag here; orgCode must already belong to this bag,
        // because it is used for the local org lookup.
        bagCode = bagNum;
        LogUtils.print("包号："+bagCode+" orgCode:"+orgCode);
        OrgSite orgSite = orgSiteDbEngine.load(orgCode);
        // A 12-character bag starting with "90" is shown as non-electronic and gets an empty
        // destination, with no remote fetch.
        if (bagNum.length() == 12 && bagNum.startsWith("90")) {
            tvBagDestination.setText("非电子包牌，无法校验");
            bagDesName = "";
        }else{
            bagDesName = orgSite != null? orgSite.getOrgName():"";
            tvBagDestination.setText(bagDesName);

            LogUtils.print("建包 错发开关："+switchBtn.isChecked()+" 新老错分："+useNewErrorCheck+" 网络："+DeviceUtils.getNetStatus(getContext())+" bagDesName:"+bagDesName);
            // The remote fetch runs only for the old check with the switch on and a network
            // connection; the new check does not need one-segment codes.
            if(switchBtn.isChecked() && !useNewErrorCheck && DeviceUtils.getNetStatus(getContext()) != 0){
                findOneBarCodeByTrCode(orgCode);
            }
        }
    }
}
