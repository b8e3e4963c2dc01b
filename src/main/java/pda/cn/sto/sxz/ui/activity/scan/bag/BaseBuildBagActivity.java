/*
 * Shared base for bag-building scan screens: it takes a bag code, then checks and records each
 * waybill or eBay bill scanned into that bag. Bag scans go through bagNext, which hands eBay bag
 * codes to dealEbayBag and other bag codes to dealBag; those set bagChangeBlocked when a change is
 * refused, and bagNext then puts the previous bag back. Ordinary waybills reach next and subclass
 * insertDb, while eBay bills are uploaded at once in dealEBayBill. A per-bag scan count lives in
 * currentBagScanCount, is cached under lastBagCode for 48 hours, and is capped at MAX_COUNT when
 * the limit switch is on.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.scan.db.engine.EbayBagSendDbEngine;
import cn.jaldavo.scan.db.table.EbayBagSend;
import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.http.ebay.EBayRemoteRequest;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.utils.ACache;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

public abstract class BaseBuildBagActivity extends BaseScanActivity {

    public StoScanEditText etBagNum;
    public StoScanEditText etWayBillNum;
    public StoScanEditText etrfid;

    public TextView tvBagDestination;
    public LinearLayout llGoodsType;
    public StoRadioButton rbCargo;
    public StoRadioButton rbUnCargo;

    /**
     * 快件当前扫描数量
     */
    protected int currentBagScanCount = 0;
    /**
     * Bag code used as containerNo: the first 13 characters of a 23-character bag code, otherwise
     * the code as scanned.
     */
    protected String bagCode = "";
    /**
     * Full 23-character bag code, or empty when the bag code has another length.
     */
    protected String bagCode23 = "";
    /**
     * Only set from a 23-character eBay bag code in dealEbayBag; it becomes the entity's port code
     * in dealEBayBill.
     */
    protected String mddCode;
    /**
     * Only set from a 23-character eBay bag code; while it is empty, dealEBayBill refuses every
     * eBay bill.
     */
    protected String isDd;
    /**
     * Six characters taken from positions 13 to 18 of a 23-character bag code, and empty for other
     * lengths; checkOneBarCode looks up the destination site with it.
     */
    protected String orgCode;
    protected boolean bagScanCountSwitch;//装包数量超限控制开关
    public int MAX_COUNT;//装包数量允许的最大值 默认普货200件
    protected EditTextDialog overHintDialog;//超出装包上限时的提示框
    /**
     * Cache key of the bag whose count is held in currentBagScanCount; it is also the bag put back
     * when a bag change is refused.
     */
    protected String lastBagCode;//最近一次的包号信息，用于获取包号当前的扫描数量
    protected String bagDesName;

    protected ACache aCache;
    protected OrgSiteDbEngine orgSiteDbEngine;
    protected boolean isGetOneCode;
    protected List<String> oneCodeList;
    protected boolean isrfid = false;
    /**
     * Set by dealEbayBag or dealBag when they refuse a bag change, read by bagNext right after
     * them, and cleared at the start of each bagNext.
     */
    private boolean bagChangeBlocked = false;

    protected ConcurrentHashMap<String,String> repeatWayBillNo = new ConcurrentHashMap<>();
    @Override
    public void setListener() {
        // The cache has to exist before any bag count is saved or loaded, so this runs before any
        // scan is handled.
        aCache = ACache.get(getContext());
        llGoodsType.setVisibility(View.VISIBLE);
        // With the switch off, MAX_COUNT is never read from preferences here and
        // isCurrentBagScanCountOver never blocks a scan.
        bagScanCountSwitch = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("bag_scan_count_switch", true);
        if (bagScanCountSwitch) {//如果开关开
            MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_cargo", 200);
        }
        //装袋时包号在编辑框录入
        etBagNum.setEditScanListener(s -> {
            parseBagBill(s);
            // Only a six-character entry is cleared from the bag field; other bag codes stay shown
            // so later checks can read them back.
            if (!TextUtils.isEmpty(s) && s.length() == 6) {
                etBagNum.setText("");
            }
        });
        etWayBillNum.setEditScanListener(s -> {
            parseBagBill(s);
            // The waybill field is always cleared after parsing, ready for the next scan.
            etWayBillNum.setText("");
        });

        rbCargo.setOnClickListener(view -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
            if (bagScanCountSwitch) {//如果开关开
                // Each goods type has its own limit: cargo defaults to 200 and non-cargo to 500.
                // Switching type changes the cap but keeps the running count.
                MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_cargo", 200);
            }
        });
        rbUnCargo.setOnClickListener(view -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
            if (bagScanCountSwitch) {//如果开关开
                MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_uncargo", 500);
            }
        });
        rbCargo.setKeyUpBack(() -> onBackPressed());
        rbUnCargo.setKeyUpBack(() -> {
            // 结束当前activity
            onBackPressed();
        });
    }

    /**
     * Routes a scanned code by its kind. eBay bills need a valid bag in the bag field, bag codes
     * are normalised and parsed against the bag field, and ordinary waybills also need a valid
     * RFID when RFID mode is on. Anything else is parsed as is.
     */
    protected void parseCodeIsEbay(String code) {
        if (StoRuleUtils.isEBayBill(code)) {//扫描到eBay单号
            if (checkAndSetBagCode()) {
                dealEBayBill(code);
            }
        } else if (StoRuleUtils.isEbayElecBagNo(code) || StoRuleUtils.isEbayBagNo(code) || StoRuleUtils.isBagNoJava(code)) {
            // Longer codes are cut to 23 characters. For example, a 25-character bag scan keeps
            // its first 23, bagCode gets the first 13 of those, and bagCode23 keeps all 23.
            if (code.length() > 23) {
                code = code.substring(0, 23);
            }
            bagCode = code.length() == 23 ? code.substring(0, 13) : code;
            bagCode23 = code.length() == 23 ? code : "";
            parseBill(code, null, etBagNum);
        } else if(StoRuleUtils.isWayBillNoJava(code)){
            if (checkAndSetBagCode()){
                if(checkRfid()){
                    parseBill(code, null, null);
                }
            }
        }else {
            parseBill(code, null, null);
        }
    }

    /**
     * Returns true at once when RFID mode is off. Otherwise the empty check and the format check
     * both run, and either one failing makes the result false and puts focus back on the RFID
     * field.
     */
    private boolean checkRfid() {
        boolean result = true;
        if(isrfid){
            String rfid = etrfid.getText().toString().trim();
            if (TextUtils.isEmpty(rfid)) {
                etrfid.requestFocus();
                Helper.showSoundToast("请先输入RFID", false);
                result = false;
            }
            if (!StoRuleUtils.isRFID(rfid)) {
                etrfid.setText("");
                etrfid.requestFocus();
                Helper.showSoundToast("请扫描正确的RFID", false);
                result = false;
            }
        }
        return result;
    }

    /**
     * Side effect: bagCode is rebuilt from the bag field before validation, so it holds the
     * field's value even when the result is false. A 23-character entry is trimmed to 13.
     */
    private boolean checkAndSetBagCode() {
        boolean result = true;
        String code = etBagNum.getText().toString().trim();
        bagCode = code.length() == 23 ? code.substring(0, 13) : code;
        LogUtils.print("checkAndSetBagCodevv "+code+" bagCode:"+bagCode+" bagCode23："+bagCode23);
        if (TextUtils.isEmpty(code)) {
            etBagNum.requestFocus();
            Helper.showSoundToast("请先输入包号", false);
            result = false;
        }
        if (!StoRuleUtils.isEbayElecBagNo(code) && !StoRuleUtils.isEbayBagNo(code) && !StoRuleUtils.isBagNoJava(code)) {
            etBagNum.setText("");
            etBagNum.requestFocus();
            Helper.showSoundToast("请输入正确的包号", false);
            result = false;
        }
        return result;
    }



    public void dealEbayBag(String code) {
        // A different eBay bag is only taken while the bag field has focus. Otherwise the flag
        // tells bagNext to put back the current bag.
        if (!TextUtils.isEmpty(bagCode) && !etBagNum.hasFocus()) {
            Helper.showSoundToast("更换eBay包号请先将焦点移动至包号栏", false);
            bagChangeBlocked = true;
            return;
        }
        // Changing to an eBay bag needs a network connection, because eBay bills for it are
        // uploaded at once.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            bagChangeBlocked = true;
            return;
        }
        SoundManager.getInstance(getApplicationContext()).playSound("2");
        // Port code and electric flag come from the full 23-character code before it is trimmed to
        // the 13 characters used as bagCode. Shorter codes leave both values as they were.
        if (code.length() == 23) {
            mddCode = StoRuleUtils.getMddCode(code);
            isDd = StoRuleUtils.getIsElectric(code);
            code = code.substring(0, 13);
        }
        // The count is swapped before bagCode changes, so the old bag's count is saved under its
        // own key.
        resetCurrentBagScanCount(code);
        bagCode = code;
        etBagNum.setText(code);
        if (isrfid) {
            etrfid.setText("");
            etrfid.requestFocus();
        } else {
            etWayBillNum.requestFocus();
        }
    }

    /**
     * Splits the code into bag number and site code and records bagCode23. When the bag number is
     * a valid bag code, it can refuse the change while the lock dialog is shown or ask for
     * confirmation under the new interaction; both mark the change as blocked.
     */
    public void dealBag(String code) {
        String bagNo;
        if(code.length() == 23){
            bagCode23 = code;
            orgCode = code.substring(13,19);
            LogUtils.print("网点编号orgCode1:"+orgCode);
            bagNo = code.substring(0,13);
        }else{
            bagCode23 ="";
            orgCode = "";
            LogUtils.print("网点编号orgCode2:"+orgCode);
            bagNo = code;
        }
        if (StoRuleUtils.isBagNoJava(bagNo)){
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换包号请先解锁", false);
                bagChangeBlocked = true;
                return;
            }
            LogUtils.print("useNewInteraction:"+useNewInteraction+" bagCode:"+bagCode);
            // The change dialog appears only with the new interaction and an existing bag other
            // than this one. Confirming clears bagCode and reparses the full code.
            if (useNewInteraction && !TextUtils.isEmpty(bagCode) && !TextUtils.isEmpty(lastBagCode) && !TextUtils.equals(lastBagCode, code)) {
                // The dialog's confirm action runs later, after bagNext has already put the old
                // bag back.
                showChangeDataDialog("检测到扫描或手输了新的包号【" + bagNo + "】，是否更换？", (content, dialog) -> {
                    bagCode = "";
                    bagCode23 = code.length() == 23 ? code : "";
                    parseBill(code, null, null);
                    dialog.dismiss();
                });
                bagChangeBlocked = true;
            }
        }
    }

    public abstract void parseBagBill(String code);

    /**
     * 基础配置data数据
     */
    @Override
    protected ScanDataWrapper getScanDataWrapper(String code, String content) {
        // Every uploaded scan record carries the current bag, in both its short and its
        // 23-character form.
        ScanDataWrapper data = super.getScanDataWrapper(code, content);
        data.opUnifyFlag = getOpUnifyFlag();
        data.containerNo = bagCode;
        data.containerNo23 = bagCode23;
        LogUtils.print("建包containerNo:"+bagCode +" bag23:"+bagCode23);
        return data;
    }

    public abstract String getOpUnifyFlag();

    @Override
    public void next(ScanDataWrapper bean) {
        // The scan-in-progress flag is cleared first, so an early return below does not stall
        // scanning.
        checkingScan.set(false);
        // Ordinary waybills are refused while an eBay bag is current; eBay bills go through
        // dealEBayBill instead.
        if (StoRuleUtils.isEbayElecBagNo(bagCode) || StoRuleUtils.isEbayBagNo(bagCode)) {
            Helper.showSoundToast("eBay包号只能录入eBay单号", false);
            return;
        }
        if (!toastHint()) {
            return;
        }
        // The count check comes after the other checks because it increments the count, so
        // rejected scans are not counted.
        if (isCurrentBagScanCountOver()) {
            return;
        }
        insertDb(bean.waybillNo);
    }

    public abstract void insertDb(String waybillNo);

    @Override
    public void bagNext(ScanDataWrapper bean) {
        // The 23-character container code is preferred when present; otherwise the scanned code
        // itself is the bag code.
        String tempCode = bean.containerNo23.length() == 23 ? bean.containerNo23 : bean.waybillNo  ;
        bagChangeBlocked = false;
        if (StoRuleUtils.isEbayElecBagNo(tempCode) || StoRuleUtils.isEbayBagNo(tempCode)) {
            dealEbayBag(tempCode);
        } else if (StoRuleUtils.isBagNoJava(tempCode)) {
            dealBag(tempCode);
        }
        if (bagChangeBlocked) {
            // The current bag stays, in the fields and in the bag field that the scan had cleared.
            String current = lastBagCode == null ? "" : lastBagCode;
            bagCode23 = current.length() == 23 ? current : "";
            bagCode = current.length() == 23 ? current.substring(0, 13) : current;
            etBagNum.setText(bagCode);
            checkingScan.set(false);
            return;
        }
        String barCode = "";
        // Here the count key is tempCode, which for a 23-character scan is the full code, not the
        // 13-character bagCode.
        resetCurrentBagScanCount(tempCode);
        //23位包号取前13位
        if (tempCode.length() == 23) {
            barCode = tempCode.substring(0, 13);
        } else {
            barCode = tempCode;
        }
        checkOneBarCode(barCode);
        etBagNum.setText(barCode);
        if (isrfid) {
            etrfid.setText("");
            etrfid.requestFocus();
        } else {
            etWayBillNum.requestFocus();
        }
        // The confirmation sound is skipped when the screen was opened with a bag number in the
        // intent.
        String pda_bagnum = getIntent().getStringExtra("pda_bagnum");
        if(TextUtils.isEmpty(pda_bagnum)){
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        }
        checkingScan.set(false);
    }

    /**
     * A repeated scan of the same bag keeps the running count. A new bag saves the previous bag's
     * count for 48 hours (172800 seconds) and loads the new bag's cached count.
     */
    protected void resetCurrentBagScanCount(String bagCode) {
        if (TextUtils.equals(lastBagCode, bagCode)) {
            return;
        }
        if (!TextUtils.isEmpty(lastBagCode)) {//如果不是第一个包号
            aCache.put(lastBagCode, currentBagScanCount + "", 60 * 60 * 48);//保存上一个包号的扫描数量
        }
        //如果缓存的上一个包号的扫描量超过上限值，currentBagScanCount存上限值
        initBagNoCurrentScanCount(bagCode);//获取包号最新的扫描数量，更新currentBagScanCount
    }

    /**
     * A missing cache entry starts at zero, and a cached count above the current cap is lowered to
     * it. For example, a cached "250" with MAX_COUNT 200 gives 200.
     */
    private void initBagNoCurrentScanCount(String bagCode) {
        String num = aCache.getAsString(bagCode);
        currentBagScanCount = TextUtils.isEmpty(num) ? 0 : Integer.parseInt(num);
        if (currentBagScanCount > MAX_COUNT) {
            currentBagScanCount = MAX_COUNT;
        }
        lastBagCode = bagCode;
    }

    /**
     * 包号最大支持的最大运单数
     */
    protected boolean isCurrentBagScanCountOver() {
        // The count only moves while the limit switch is on.
        if (!bagScanCountSwitch) {
            return false;
        }
        // The count is increased before the comparison. With MAX_COUNT 200, a count of 199 becomes
        // 200 and the item is accepted, while 200 becomes 201, which is refused and reset to 200.
        // So at most MAX_COUNT items fit in one bag.
        boolean isOver = ++currentBagScanCount > MAX_COUNT;
        if (isOver) {//如果装包超限
            currentBagScanCount = MAX_COUNT;
            scanOff();
            SoundManager.getInstance(getApplicationContext()).playSound("16");
            overHintDialog = PdaDialogHelper.getOneActionDialog(getContext(), "提醒", "已达装包上限值，请切换包号", "确定", null);
            // Scanning was switched off for the dialog; closing the dialog turns it back on only
            // in continuous mode.
            overHintDialog.setOnDismissListener(dialog -> {
                if (isContinue) scanOpenRX();
            });
            overHintDialog.show();
        }
        return isOver;
    }

    public abstract boolean toastHint();

    //获取一单到底信息
    protected void checkOneBarCode(String barCode) {
        // Looks up the destination site with the orgCode set by dealBag, which is empty unless the
        // bag code had 23 characters. A 12-character code starting with "90" shows the
        // non-electronic-tag notice instead.
        bagCode = barCode;
        LogUtils.print("包号："+ bagCode +" orgCode:"+orgCode);
        OrgSite orgSite = orgSiteDbEngine.load(orgCode);
        if(barCode.length() == 12 && barCode.startsWith("90")){
            tvBagDestination.setText("非电子包牌，无法校验");
            bagDesName = "";
        }else {
            String des = "";
            if (orgSite != null)
                des = orgSite.getOrgName();
            bagDesName = des;
            tvBagDestination.setText(des);
        }
    }

    @Override
    protected void onDestroy() {
        // The current bag's count is saved on exit so a later session continues from it.
        if (!TextUtils.isEmpty(lastBagCode)) {
            aCache.put(lastBagCode, currentBagScanCount + "", 60 * 60 * 48);
        }
        super.onDestroy();
    }

    /**
     * 上传成功后更新EbaysBagSend表中的状态
     */
    public abstract void eBayInsertDB(String waybillNo);

    /**
     * Checks run in a fixed order: network, subclass hint, eBay bag, electric flag, duplicate
     * within one day, and bag limit. Only then is a single build-bag record uploaded. The count is
     * increased before the upload and stays increased if the upload fails.
     */
    private void dealEBayBill(String code) {
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        if (!toastHint()) {
            return;
        }
        if (!StoRuleUtils.isEbayElecBagNo(bagCode)&&!StoRuleUtils.isEbayBagNo(bagCode)) {
            Helper.showSoundToast("普通包号不能录入eBay单号", false);
            return;
        }
        if(TextUtils.isEmpty(isDd)){
            Helper.showSoundToast("包号有误，禁止集包", false);
            return;
        }
        // eBay bills are cut to their first 15 characters, and the duplicate check and upload both
        // use that form.
        if (code.length() > 15) {
            code = code.substring(0, 15);
        }
        EbayBagSendDbEngine ebayBagSendDbEngine = DbEngineUtils.getScanDbEngine(EbayBagSendDbEngine.class);
        Calendar now = Calendar.getInstance();
        // The duplicate window starts one day before now, given in epoch milliseconds.
        now.add(Calendar.DATE, -1);
        //最近一天内eBay不能重复
        if (ebayBagSendDbEngine.contains("ebay_bag_send", code, now.getTime().getTime())) {
            showRepeatDialog(code);
            return;
        }

        // 包号超过最大数量，不允许继续录入
        if (isCurrentBagScanCountOver()) {
            return;
        }

        // Builds the record from the common eBay entity for operation type "221", filled with the
        // bill, the bag, and the port and flag taken from the 23-character bag code.
        final EBayEntity entity = StoRuleUtils.getCommonEayEntity("221");
        entity.setWaybillNo(code);
        entity.setContainerNo(bagCode);
        entity.setToPortCode(mddCode);
        entity.setCategoryFeature(isDd);

        List<EBayEntity> list = new ArrayList<>();
        list.add(entity);

        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_BUILD_BAG, SxzPdaApp.getAppInstance().getPdaCode(), "SXZ_PDA", list, "", "", new BaseResultCallBack<EBayResultBean>() {
            @Override
            public void onSuccess(EBayResultBean eBayResultBean) {
                // Only the first respBody entry is read, matching the single entity sent. A false
                // respStatus or an empty body fails like a rejection.
                if (eBayResultBean.isRespStatus()) {
                    if (eBayResultBean.getRespBody() != null && eBayResultBean.getRespBody().size() > 0) {
                        if (eBayResultBean.getRespBody().get(0).isSuccess()) {
                            //上传服务器成功
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            // A local record is built for the uploaded bill; the subclass stores
                            // it only when one is returned.
                            EbayBagSend ebayBagSend = ScanDataInsertHelper.getEbayBagSend(getApplicationContext(), System.currentTimeMillis(), entity.getWaybillNo(), "", "", bagCode);
                            if (ebayBagSend != null) {
                                eBayInsertDB(ebayBagSend.getWaybillNo());
                            }
                        } else {
                            //上传服务器失败
                            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                            etWayBillNum.setText("");
                            String reason = eBayResultBean.getRespBody().get(0).getReason();
                            showErrorMsg(reason);
                        }
                        return;
                    }
                }
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                etWayBillNum.setText("");
                showErrorMsg("eBay扫描上传失败");
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                //上传服务器失败
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                // Unlike a rejected response, a transport failure leaves the waybill field
                // unchanged.
                showErrorMsg(errorMsg);
            }
        });
    }


}
