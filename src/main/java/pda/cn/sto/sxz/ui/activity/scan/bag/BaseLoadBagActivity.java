/*
 * Drives a bag-building scan screen: bag and waybill scans are routed either to a normal flow
 * (parseBill, then next or bagNext) or to an eBay flow that uploads each waybill at once and
 * records it through eBayInsertDB. The current bag code, the site code taken from it and a per-bag
 * scan counter are shared state; the counter is saved in ACache when the bag changes and on
 * destroy, so returning to a bag resumes its count. Before a waybill is stored, a sorting-error
 * check can run, either the older one-code comparison or a subclass's newErrorCheck. A concurrent
 * map prevents two checks for one waybill from running together.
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
import cn.jaldavo.sxz.base.data.rule.ScanRuleManager;
import cn.jaldavo.sxz.base.data.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.WaybillNoBarCodeBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.LinkRequestEngine;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.pdaview.EditTextDialog;
import pda.cn.sto.sxz.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.pdaview.StoRadioButton;
import pda.cn.sto.sxz.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.utils.ACache;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.PdaUtils;

/**
 * Describe:集包扫描
 */
public abstract class BaseLoadBagActivity extends BaseScanActivity {
    /**
     * Set only from a 23-character eBay bag code; parseEBayBill refuses waybills while it is
     * empty.
     */
    protected String isDd;
    /**
     * Destination code taken from a 23-character eBay bag code and sent as the eBay upload's
     * to-port code.
     */
    protected String mddCode;
    public PdaSwitchButton switchBtn;
    public TextView tvBagDestination;
    public StoScanEditText etBagNum;
    public StoScanEditText etWayBillNum;
    /**
     * Bag code currently in use; for 23-character scans only the first 13 characters are kept.
     */
    protected String bagCode;
    /**
     * Full 23-character normal bag code, or empty when the bag code was entered without its site
     * suffix; checkError skips the error check when it is empty.
     */
    protected String normalBagCode;
    /**
     * Used by checkOneBarCode to look up the destination site name for orgCode.
     */
    protected OrgSiteDbEngine orgSiteDbEngine;
    /**
     * @描述： 当前包号扫描次数
     */
    protected int currentBagScanCount = 0;
    /**
     * @描述： 包号扫描上限
     */
    public int MAX_COUNT;
    /**
     * @描述： 上一个操作的包号
     */
    protected String lastBagCode;
    /**
     * @描述： 包号扫描上限开关
     */
    protected boolean bagScanCountSwitch;
    /**
     * Stores each bag's scan count as a string, keyed by bag code.
     */
    protected ACache aCache;
    protected EditTextDialog overHintDialog;
    /**
     * Six characters taken at offset 13 of a 23-character normal bag code; empty for shorter
     * codes.
     */
    protected String orgCode = "";
    /**
     * True only after an online check with the switch on has found an electronic bag tag; the old
     * error check needs it.
     */
    protected boolean isDziBg = false;
    //是否获取到一单码
    protected boolean isGetOneCode = false;
    //一单码
    protected List<String> oneCodeList;
    protected boolean useNewErrorCheck = false; // 使用二级网点错分
    /**
     * 强制关闭错分校验
     */
    protected boolean forceCloseErrorCheck = false;
    /**
     * Waybills whose error check is still running, used as a set (key and value are the same
     * string).
     */
    protected ConcurrentHashMap<String, String> repeatWayBillNo = new ConcurrentHashMap<>();

    public LinearLayout llGoodsType;
    public StoRadioButton rbCargo;
    public StoRadioButton rbUnCargo;

    /**
     * Reads the limit switch and the cargo limit (default 200) first, so MAX_COUNT is set before
     * any scan is counted.
     */
    @Override
    public void setListener() {
        aCache = ACache.get(getContext());
        llGoodsType.setVisibility(View.VISIBLE);
        bagScanCountSwitch = SPUtils.getInstance(getContext(), "SP_PdaUtil").getBoolean("bag_scan_count_switch", true);
        if (bagScanCountSwitch) {
            MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_cargo", 200);
        }
        // The bag field is cleared only when the scanned text is exactly six characters; other
        // inputs remain, since bagNext writes the accepted bag code back into it.
        etBagNum.setEditScanListener(editResult -> {
            parseBagBill(editResult);
            if (!TextUtils.isEmpty(editResult) && editResult.length() == 6) {
                etBagNum.setText("");
            }
        });
        etWayBillNum.setEditScanListener(editResult -> {
            parseBagBill(editResult);
            //输入框扫描模式后遗留问题
            etWayBillNum.setText("");
        });
        // Turning the switch on runs the destination and one-code lookup again for a valid bag
        // code already in the field. orgCode is cleared when that text differs from bagCode, so a
        // site code from an earlier bag is not reused. The hint is shown whether or not the code
        // is valid.
        switchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                if (etBagNum != null && etBagNum.getText() != null) {
                    String trim = etBagNum.getText().toString().trim();
                    if (!TextUtils.isEmpty(trim) && ScanRuleManager.getInstance().isBagCode(trim)) {
                        if (!TextUtils.equals(trim, bagCode)) {
                            orgCode = "";
                        }
                        checkOneBarCode(trim);
                    }
                    PdaDialogHelper.sendWrongCheckHint(getContext());
                }
            }
        });
        // The two radio buttons act as one group and each selects its own scan limit from
        // preferences: 200 by default for "0001", 500 for "0002".
        rbCargo.setOnClickListener(v -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
            if (bagScanCountSwitch) {
                MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_cargo", 200);
            }
        });

        rbUnCargo.setOnClickListener(v -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
            if (bagScanCountSwitch) {
                MAX_COUNT = SPUtils.getInstance(getContext(), "SP_PdaUtil").getInt("bag_scan_count_switch_uncargo", 500);
            }
        });
        rbCargo.setKeyUpBack(this::onBackPressed);
        rbUnCargo.setKeyUpBack(this::onBackPressed);
    }

    public abstract String getOpUnifyFlag();

    public abstract void parseBagBill(String billNum);

    public abstract void insertDb(String billNum);

    public abstract boolean toastHint();

    /**
     * 区分普通包号和eBay包号扫描
     *
     * @param billNum
     */
    protected void parseCodeIsEbay(String billNum) {
        // Three routes: an eBay bag code becomes the current bag directly, an eBay waybill goes to
        // parseEBayBill, and anything else goes to parseBill, with extra checks for codes that
        // start with "900".
        if (PdaUtils.isEBayBagBill(billNum) || PdaUtils.inputBagIsEBayBagBill(billNum)) {
            // Once a bag is set, an eBay bag scan is accepted only while the bag field has focus;
            // a scan in the waybill field is refused.
            if (!TextUtils.isEmpty(bagCode) && !etBagNum.hasFocus()) {
                Helper.showSoundToast("更换eBay包号请先将焦点移动至包号栏", false);
                return;
            }
            if (DeviceUtils.getNetStatus(getContext()) == 0) {
                Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
                return;
            }
            SoundManager.getInstance(getApplicationContext()).playSuccessSound();
            // A 23-character eBay bag code carries extra data: mddCode and isDd are read from it,
            // and only its first 13 characters are kept as the bag code.
            if (billNum.length() == 23) {
                mddCode = PdaUtils.getMddCode(billNum);
                isDd = PdaUtils.getIsElectric(billNum);
                billNum = billNum.substring(0, 13);
            }
            // Saves the previous bag's count and loads this bag's count before bagCode is
            // replaced.
            resetCurrentBagScanCount(billNum);
            bagCode = billNum;
            etBagNum.setText(billNum);
        } else if (ScanRuleManager.getInstance().isEBayBill(billNum)) {
            parseEBayBill(billNum);
        } else {
            if (billNum.startsWith("900")) {
                String bagCodeMatchStr = "";
                // For example, a 23-character "900…" scan gives the first 13 characters for the
                // bag-code rule match and characters 13 to 18 as orgCode; shorter scans are
                // matched whole and clear both normalBagCode and orgCode.
                if (billNum.length() == 23) {
                    normalBagCode = billNum;
                    bagCodeMatchStr = billNum.substring(0, 13);
                    orgCode = billNum.substring(13, 19);
                } else {
                    normalBagCode = "";
                    bagCodeMatchStr = billNum;
                    orgCode = "";
                }
                if (ScanRuleManager.getInstance().isBagCode(bagCodeMatchStr)) {
                    //新交互模式，更换包号前弹窗确认
                    //老交互模式，更换包号后需要重新解锁
                    if (!useNewInteraction && isLockDialogShow()) {
                        Helper.showSoundToast("更换包号请先解锁", false);
                        return;
                    }
                    if (useNewInteraction && !TextUtils.isEmpty(bagCode)) {
                        final String billNumTemp = billNum;
                        showChangeDataDialog("检测到扫描或手输了新的包号【" + bagCodeMatchStr + "】，是否更换？", (result, dialog) -> {
                            bagCode = "";
                            parseBill(billNumTemp, null, null);
                            dialog.dismiss();
                        });
                        return;
                    }
                }
            }
            parseBill(billNum, null, null);
        }
    }

    /**
     * ebay单号
     *
     * @param billNum
     */
    private void parseEBayBill(String billNum) {
        // Checks run in this order: network, the subclass's toastHint, an eBay current bag, and a
        // non-empty isDd. Any failure stops the scan before the count is used.
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            Helper.showSoundToast(getString(R.string.pda_offline_enable), false);
            return;
        }
        if (!toastHint()) {
            return;
        }
        if (!PdaUtils.isEBayBagBill(bagCode) && !PdaUtils.inputBagIsEBayBagBill(bagCode)) {
            Helper.showSoundToast("普通包号不能录入eBay单号", false);
            return;
        }
        if (TextUtils.isEmpty(isDd)) {
            Helper.showSoundToast("包号有误，禁止集包", false);
            return;
        }
        //单号超长时截取前15位
        if (billNum.length() > 15) {
            billNum = billNum.substring(0, 15);
        }
        EbayBagSendDbEngine dbEngine = DbEngineUtils.getScanDbEngine(EbayBagSendDbEngine.class);
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        // Duplicate check: the waybill counts as repeated if ebay_bag_send already holds it with a
        // time later than this moment minus one day.
        if (dbEngine.contains("ebay_bag_send",billNum,calendar.getTime().getTime())) {
            showRepeatDialog(billNum);
        } else {
            //判断当前包扫描数量是否达到上限
            if (isCurrentBagScanCountOver()) {
                return;
            }

            // One entity per scan, tied to the current bag, mddCode and isDd, is uploaded right
            // away; nothing is stored locally until the server confirms.
            EBayEntity eBayEntity = PdaUtils.getCommonEayEntity("221");
            eBayEntity.setWaybillNo(billNum);
            eBayEntity.setContainerNo(bagCode);
            eBayEntity.setToPortCode(mddCode);
            eBayEntity.setCategoryFeature(isDd);
            List<EBayEntity> entities = new ArrayList<>();
            entities.add(eBayEntity);
            String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
            EBayRemoteRequest.upLoadScanRecord("STO_OPRECORD_BUILD_BAG", entities, pdaCode, "SXZ_PDA", new BaseResultCallBack<EBayResultBean>() {

                @Override
                public void onSuccess(EBayResultBean ebayBean) {
                    // If respStatus is false or the body is empty, the failure sound plays, the
                    // waybill field is cleared and an error is shown.
                    if (ebayBean.isRespStatus()) {
                        // Only the first element of the response body decides success, and its
                        // reason text is shown when it fails.
                        if (ebayBean.getRespBody() != null && ebayBean.getRespBody().size()>0) {
                            if (ebayBean.getRespBody().get(0).isSuccess()) {
                                SoundManager.getInstance(getApplicationContext()).playSuccessSound();
                                // The local record uses the uploaded waybill number (already cut
                                // to 15 characters), and eBayInsertDB runs only when a record was
                                // built.
                                EbayBagSend e = ScanDataInsertHelper.getEbayBagSend(getApplicationContext(), System.currentTimeMillis(),
                                        eBayEntity.getWaybillNo(), "", "", bagCode);
                                if (e != null) {
                                    eBayInsertDB(e.getWaybillNo());
                                }
                            } else {
                                //等于false
                                SoundManager.getInstance(getApplicationContext()).playFailureSound();
                                etWayBillNum.setText("");
                                String errorMsg = ebayBean.getRespBody().get(0).getReason();
                                showErrorMsg(errorMsg);
                            }
                            return;
                        }
                    }
                    SoundManager.getInstance(getApplicationContext()).playFailureSound();
                    etWayBillNum.setText("");
                    showErrorMsg("eBay扫描上传失败");
                }

                @Override
                public void onFailure(int errorCode, String msg) {

                    SoundManager.getInstance(getApplicationContext()).playFailureSound();
                    showErrorMsg(msg);
                }


            });
        }
    }


    public abstract void eBayInsertDB(String billNum);

    @Override
    protected ScanDataWrapper getScanDataWrapper(String text, String waybillType) {
        // The subclass's operation flag goes on every scan; a non-bag scan also gets the current
        // bag as its container.
        ScanDataWrapper scanDataWrapper = super.getScanDataWrapper(text, waybillType);
        scanDataWrapper.opUnifyFlag = getOpUnifyFlag();
        if (!ScanDataSdk.isBagNo(text)) {
            scanDataWrapper.containerNo = bagCode;
        }
        return scanDataWrapper;
    }

    @Override
    public void next(ScanDataWrapper scanData) {
        // The in-progress flag is cleared first, so every early return below still lets the next
        // scan through.
        checkingScan.set(false);
        //ebay 包号或可换单包号
        if (PdaUtils.isEBayBagBill(bagCode) || PdaUtils.inputBagIsEBayBagBill(bagCode)) {
            Helper.showSoundToast("eBay包号只能录入eBay单号", false);
            return;
        }
        if (!toastHint()) {
            return;
        }
        // Counts the waybill here, before any error check or insert, so a scan later rejected by
        // the check still used up one slot.
        if (isCurrentBagScanCountOver()) {
            return;
        }


        // The new check runs only for a bag code longer than 12 characters with the switch on. The
        // old check needs the switch on, a fetched one-code list and an electronic bag tag. Any
        // other case inserts directly.
        if (!forceCloseErrorCheck) {
            if (useNewErrorCheck) {
                // 二级网点
                if (bagCode.length() > 12 && switchBtn.isChecked()) {
                    checkError(scanData.waybillNo);
                    return;
                }
            }
            //使用老的错分校验
            else if (switchBtn.isChecked() && isGetOneCode && isDziBg) {
                checkError(scanData.waybillNo);
                return;
            }
        }
        insertDb(scanData.waybillNo);
    }

    /**
     * 集包入库
     *
     * @param scanData 扫描数据
     */
    @Override
    public void bagNext(ScanDataWrapper scanData) {
        //重置当前包号扫描数
        resetCurrentBagScanCount(scanData.waybillNo);
        checkOneBarCode(scanData.waybillNo);
        etBagNum.setText(scanData.waybillNo);
        // Moves focus to the waybill field so the next scan is taken as a waybill.
        etWayBillNum.requestFocus();
        SoundManager.getInstance(getApplicationContext()).playSuccessSound();
        checkingScan.set(false);
    }

    /**
     * @描述： 重置当前包号扫描数
     */
    protected void resetCurrentBagScanCount(String currentBagCode) {
        // Rescanning the same bag keeps the running count; for a different bag, the old count is
        // saved before the new one is loaded.
        if (TextUtils.equals(lastBagCode, currentBagCode))
            return;
        if (!TextUtils.isEmpty(lastBagCode))
            aCache.put(lastBagCode, String.valueOf(currentBagScanCount), 172800);
        initBagNoCurrentScanCount(currentBagCode);
    }

    private void initBagNoCurrentScanCount(String currentBagCode) {
        // A missing cache entry starts the bag at 0; a stored count above the current limit is
        // clamped to it, for example 480 stored with a cargo limit of 200 loads as 200.
        String scanCount = aCache.getAsString(currentBagCode);
        currentBagScanCount = TextUtils.isEmpty(scanCount) ? 0 : Integer.parseInt(scanCount);
        if (currentBagScanCount > MAX_COUNT) {
            currentBagScanCount = MAX_COUNT;
        }
        lastBagCode = currentBagCode;
    }

    /**
     * @描述： 当前包扫描数是否已达上限
     */
    protected boolean isCurrentBagScanCountOver() {
        // 未开启包量限制开关
        if (!bagScanCountSwitch) {
            return false;
        }
        // Pre-increments: with MAX_COUNT 200, a count of 199 becomes 200 and the scan passes,
        // while a count of 200 becomes 201, is set back to 200 and is refused. At most MAX_COUNT
        // scans go through per bag.
        boolean isOver = ++currentBagScanCount > MAX_COUNT;
        if (isOver) {
            currentBagScanCount = MAX_COUNT;
            // Scanning stays off until the limit dialog closes, and it is turned back on only if
            // isContinue is set.
            scanOff();
            SoundManager.getInstance(getApplicationContext()).playAssembleBagOverLimitSound();
            overHintDialog = PdaDialogHelper.getOneActionDialog(getContext(), "提醒", "已达装包上限值，请切换包号", "确定", null);
            overHintDialog.setOnDismissListener(dialogInterface -> {
                if (isContinue) {
                    scanOpenRX();
                }
            });
            overHintDialog.show();
        }
        return isOver;
    }

    protected void checkError(String waybill) {
        // A bag entered without its 23-character form has no site data, so the waybill is stored
        // without a check.
        if (TextUtils.isEmpty(normalBagCode)) {
            //单票录入不提示错分校验
            insertDb(waybill);
            return;
        }

        if (!repeatWayBillNo.isEmpty()) {
            // A second scan of a waybill still being checked is refused. Its entry is also removed
            // here, so the scan after that starts a fresh check even if the first request has not
            // returned yet.
            if (repeatWayBillNo.containsKey(waybill)) {
                ScanDataSdk.log(getClass().getName() + "," + waybill + "内存中重复");
                MyToastUtils.showWarnToast(waybill + "正在进行错分校验,可稍后再试");
                SoundManager.getInstance(BaseApplication.getAppInstance()).playFailureSound();
                repeatWayBillNo.remove(waybill);
                return;
            }
        }

        // Marks the waybill as in progress; oldErrorCheck removes the mark in each of its
        // callbacks.
        repeatWayBillNo.put(waybill, waybill);

        ScanDataSdk.log(getClass().getName() + ", put " + waybill);

        if (useNewErrorCheck) {
            newErrorCheck(waybill);
        } else {
            oldErrorCheck(waybill);
        }
    }

    public abstract void newErrorCheck(String waybill);

    /**
     * 根据站点码获取一单码
     *
     * @param trCode
     */
    protected void findOneBarCodeByTrCode(String trCode) {
        // An empty site code clears the one-code list, so the old error check is skipped until a
        // code is fetched.
        if (TextUtils.isEmpty(trCode)) {
            oneCodeList = null;
            isGetOneCode = false;
            return;
        }
        ComRemoteRequest.oneBarCode(getRequestId(), trCode, new StoLinkResultCallBack<List<String>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(List<String> result) {
                // oneCodeList is replaced only by a non-empty result; an empty result or a failure
                // just clears isGetOneCode.
                if (result != null && result.size() > 0) {
                    oneCodeList = result;
                    isGetOneCode = true;
                } else {
                    isGetOneCode = false;
                }
            }

            @Override
            public void onFailure(String msg, String error) {
                isGetOneCode = false;
            }

        });

    }

    /**
     * @描述：1、根据包号对应的站点码获取目的地(orgSiteDbEngine根据站点Code去本地数据库查站点名称)
     * 2、对于电子包签，必须获取一单码
     */
    protected void checkOneBarCode(String barCode) {
        // Sets bagCode and looks up the destination from the current orgCode, so orgCode must
        // already belong to this bag when this is called.
        bagCode = barCode;
        OrgSite orgSite = orgSiteDbEngine.load(orgCode);
        if (switchBtn.isChecked()) {
            if (DeviceUtils.getNetStatus(getContext()) != 0) {
                // A 12-character code starting with "900" has no site suffix, so no destination or
                // check is possible. Only this online branch with the switch on resets isDziBg;
                // the offline and switch-off branches update only the destination text.
                if (barCode.length() == 12 && barCode.startsWith("900")) {
                    tvBagDestination.setText("非电子包牌，无法校验");
                    bagDesName = "";
                    isDziBg = false;
                } else {
                    //查本地数据库站点名称
                    if (orgSite != null) {
                        bagDesName = orgSite.getOrgName();
                    } else {
                        bagDesName = "";
                    }
                    tvBagDestination.setText(bagDesName);
                    isDziBg = true;
                    // The one-code list is fetched only for the old error check; the new check
                    // does not use it.
                    if (!useNewErrorCheck) {
                        findOneBarCodeByTrCode(orgCode);
                    }
                }
            }
            //无网络时
            else {
                if (barCode.length() == 12 && barCode.startsWith("900")) {
                    tvBagDestination.setText("非电子包牌，无法校验");
                    bagDesName = "";
                } else {
                    //查本地数据库站点名称
                    if (orgSite != null) {
                        bagDesName = orgSite.getOrgName();
                    } else {
                        bagDesName = "";
                    }
                    tvBagDestination.setText(bagDesName);
                }
            }

        } else {
            if (barCode.length() == 12 && barCode.startsWith("900")) {
                tvBagDestination.setText("非电子包牌，无法校验");
                bagDesName = "";
            } else {
                //查本地数据库站点名称
                if (orgSite != null) {
                    bagDesName = orgSite.getOrgName();
                } else {
                    bagDesName = "";
                }
                tvBagDestination.setText(bagDesName);
            }
        }
    }

    /**
     * @描述：老的错分校验
     */
    protected void oldErrorCheck(String waybill) {
        // Fetches the sorting code for the waybill and compares the first result's sortation with
        // the bag's one-code list.
        LinkRequestEngine.getWayBillNoBarCode(getRequestId(), waybill, new StoLinkResultCallBack<List<WaybillNoBarCodeBean>>(new CommonLoadingDialog(getContext())) {
            @Override
            public void success(List<WaybillNoBarCodeBean> result) {
                if (result != null && !result.isEmpty()) {
                    //根据一码通截取的字符进行比较
                    String barCodeTemp = result.get(0).getSortation();
                    // When the one-code list is null or empty, nothing is inserted and the waybill
                    // field is not cleared; the in-progress mark is still removed below.
                    if (oneCodeList != null && oneCodeList.size() > 0) {
                        if (oneCodeList.contains(barCodeTemp)) {
                            insertDb(waybill);
                        } else {
                            Helper.showSoundToast(getString(R.string.pda_one_code_error), false);
                        }
                        etWayBillNum.setText("");
                    }
                } else {
                    // No sorting data for the waybill means it is stored without comparison.
                    insertDb(waybill);
                    etWayBillNum.setText("");
                }
                // Removed on every callback path, so a finished check never blocks a later scan of
                // the same waybill.
                repeatWayBillNo.remove(waybill);
                ScanDataSdk.log(getClass().getName() + ",老错分成功回调 remove " + waybill);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                repeatWayBillNo.remove(waybill);
                ScanDataSdk.log(getClass().getName() + ",老错分失败回调 remove " + waybill + ",失败原因:" + msg);
                Helper.showSoundToast(msg, false);
                etWayBillNum.setText("");
            }

            // The two onFailure overloads (numeric and string error code) are handled the same
            // way.
            @Override
            public void onFailure(String code, String msg) {
                repeatWayBillNo.remove(waybill);
                ScanDataSdk.log(getClass().getName() + ",老错分失败回调 remove " + waybill + ",失败原因:" + msg);
                Helper.showSoundToast(msg, false);
                etWayBillNum.setText("");
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Saves the current bag's count so that reopening the screen and scanning the same bag
        // resumes from it.
        if (!TextUtils.isEmpty(lastBagCode))
            aCache.put(lastBagCode, String.valueOf(currentBagScanCount), 172800);
        super.onDestroy();
    }
}
