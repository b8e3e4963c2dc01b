/*
 * Runs the collection scanning screen. It reads scanner or typed input, decides whether the input
 * is a pickup clerk code, a customer code or a waybill number, and records waybills in a list that
 * shows the newest entry first and holds at most 50 rows. Input goes through parseCollect and the
 * toastHint gates to the inherited parseBill, and waybill results come back through the overridden
 * next, bagNext and ebay methods. From next, addBillOrder runs the duplicate checks, continueCheck
 * may add a remote order check, and insertDB writes the row through adapterUpdate. opCode,
 * goodsType, cusTomCode, empCode, repeatWayBillNo and the two counters are shared by all these
 * steps. Choices are saved in SPUtils stores and reloaded by initSpUtils.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.Manifest;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.table.EbayExpressReceive;
import cn.jaldavo.scan.db.table.ExpressReceive;
import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.bean.VipShopBillInfo;
import cn.jaldavo.sxz.core.http.ebay.EBayRemoteRequest;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.manager.TimeSyncManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.TimeUtils;
import com.jaldavo.common.utils.ViewClickUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.MilaVanWayBillNoInfo;
import pda.cn.sto.sxz.bean.CanScanFreshUser;
import pda.cn.sto.sxz.bean.CustomTypeBean;
import pda.cn.sto.sxz.bean.ScanCodeBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.enums.ScanRoleEnum;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.BDLocationUtil;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

public abstract class BaseScanCollectActivity extends BaseScanActivity {
    /**
     * Keys in the per-user SPUtils store. They hold the last clerk as Employee JSON, the collect
     * mode as "1" or "2", the customer type as CustomTypeBean JSON and the goods type as "1" or
     * "2". initSpUtils reads them back on start.
     */
    protected static final String scanCollectSalesperson = "scanCollectSalesperson";
    protected static final String scanRbCollectType = "scanRbCollectType";
    protected static final String scanCustomerType = "scanCustomerType";
    protected static final String scanRbGoodsType = "scanRbGoodsType";
    protected LinearLayout llPickupClerk;
    protected TextView tvPickupClerk;
    protected LinearLayout llCustomerType;
    protected TextView tvCustomerType;
    protected StoRadioButton rbCargo;
    protected StoRadioButton rbUnCargo;
    protected StoRadioButton rbSalesperson;
    protected StoRadioButton rbNetScanner;
    protected StoWeightEditText etWeight;
    protected StoScanEditText etWayBillNum;
    protected HCommonLinearLayout commonBluetooth;
    protected PdaCheckBox cbControlWeightInput;
    /**
     * Code of the chosen customer type, set by setCustomTypeInfo. Records carry it only while
     * opCode is "110" and it is non-empty; otherwise they get null.
     */
    protected String cusTomCode = null;
    /**
     * Set to "110" with rbSalesperson and "120" with rbNetScanner. It picks the branch in
     * parseCollect, the checks in toastHint and which customer or clerk fields go into each
     * record.
     */
    protected String opCode;
    /**
     * Rows are inserted at index 0. A header view sits at layout position 0, so a data index is
     * always the layout position minus one.
     */
    protected BaseQuickAdapter<ExpressReceive, BaseViewHolder> adapter;
    protected LinearLayout llFresh;
    protected LinearLayout llGoodsType;
    protected ImageView ivFresh;
    protected TextView tvFresh;
    /**
     * Pickup clerk used under "120". checkUserAccount empties it before validating, so toastHint
     * rejects waybills until a valid clerk is set.
     */
    protected String empCode;
    protected String empName;
    RecyclerView rvOrderList;
    protected EditTextDialog noNetHint;
    /**
     * Holds "latitude,longitude" from the last fix. stopLocation sets it to null, and parseCollect
     * treats null and empty the same way.
     */
    protected String longitudeAndLatitude = "";
    protected String address = "";
    protected BDLocationUtil bdLocationUtil = null;
    protected List<CustomTypeBean> customTypeBeans = new ArrayList<>();
    protected SPUtils customerTypeSp;
    /**
     * Switched only through setFresh. Together with a checked rbCargo it makes insertDB write
     * freshFlag "8".
     */
    protected boolean canScanFreshOrder = false;
    /**
     * Lets the location failure dialog appear only once per location session. stopLocation sets it
     * back to true.
     */
    protected boolean firstLocation = true;
    /**
     * Waybill numbers that have passed addBillOrder but have not yet finished insertDB. It is a
     * concurrent map because the remote callbacks also add and remove entries.
     */
    protected ConcurrentHashMap<String, String> repeatWayBillNo;

    {
        repeatWayBillNo = new ConcurrentHashMap<>();
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The header is inflated without a parent and then added to the adapter. All header fields
        // come from this view, so initHeaderViewId has to run before the adapter setup and
        // initSpUtils, which use them.
        View view = View.inflate(getContext(), R.layout.pda_collect_head_view, null);
        initHeaderViewId(view);
        llGoodsType.setVisibility(View.VISIBLE);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<ExpressReceive, BaseViewHolder>(R.layout.item_pda_collect) {
            @Override
            protected void convert(BaseViewHolder helper, ExpressReceive item) {
                // Rows are numbered from currentScanCount downward. For example, with
                // currentScanCount 5, layout position 1 gives index 0 and shows "5", and layout
                // position 3 shows "3".
                int index = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvId, String.valueOf(currentScanCount - index));
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                helper.setText(R.id.tvWeight, item.getInputWeight());
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                // Rows marked isEBay get no delete button. upLoadData also leaves them out.
                btnDelete.setVisibility(item.isEBay() ? View.INVISIBLE : View.VISIBLE);
                btnDelete.setEnabled(item.isEBay() ? false : true);
                btnDelete.setOnClickListener(v ->
                        PdaDialogHelper.showDeleteWayBillNoDialog(BaseScanCollectActivity.this.getContext(),
                                item.getWaybillNo(),
                                (content, dialog) -> {
                                    // Deletion goes ahead only when checkWayBillNoISUpload returns
                                    // true for the row's uuid. Otherwise nothing changes and the
                                    // dialog is not dismissed here.
                                    if (checkWayBillNoISUpload(item.getUuid())) {
                                        ExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class);
                                        engine.deleteByKey(item.getUuid());
                                        // The row is removed from the database by uuid, then from
                                        // the list, and both currentScanCount and noLoadCount drop
                                        // by one, so the numbering and the unuploaded count stay
                                        // consistent.
                                        getData().remove(item);
                                        currentScanCount--;
                                        notifyDataSetChanged();
                                        noLoadCount--;
                                        setUnUploadCount(noLoadCount);
                                        dialog.dismiss();
                                    }
                                }));
                // The photo area is bound again on every bind, so a localPath set later by
                // eventMain shows up after a refresh.
                takePhoto(helper, item);
            }
        };
        adapter.addHeaderView(view);
        rvOrderList.setAdapter(adapter);
        initSpUtils();
        etWayBillNum.requestFocus();
        getLongitudeAndLatitude();
    }

    @Override
    public void eventMain(MessageEvent event) {
        super.eventMain(event);
        // Event code 7 carries a ScanCodeBean. Only the part before the first comma is kept as the
        // path; for example, "a.jpg,b.jpg" becomes "a.jpg".
        if (event.requestCode == 7) {
            //收到拍照回传的图片路径
            ScanCodeBean scanCodeBean = (ScanCodeBean) event.data;
            String imgPath = scanCodeBean.getImgUrl();
            if (!TextUtils.isEmpty(imgPath)) {
                if (imgPath.contains(",")) {
                    imgPath = imgPath.split(",")[0];
                }
            }
            List<ExpressReceive> data = adapter.getData();
            // Only the first row with a matching waybill number is updated, both in the list and
            // in the database. If no row matches, the path is dropped.
            if (data.isEmpty()) {
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                ExpressReceive item = data.get(i);
                if (TextUtils.equals(item.getWaybillNo(), scanCodeBean.getWaybillNo())) {
                    item.setLocalPath(imgPath);
                    adapter.setData(i, item);
                    DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).update(item);
                    return;
                }
            }
        }
    }

    private void takePhoto(BaseViewHolder helper, ExpressReceive item) {
        helper.getView(R.id.tvWeight).setVisibility(View.VISIBLE);
        helper.getView(R.id.rlPhoto).setVisibility(View.VISIBLE);
        ImageView ivPhoto = helper.getView(R.id.ivPhoto);
        TextView btnAdd = helper.getView(R.id.btnAdd);
        // Visibility is decided by StoRuleUtils.isEBayBill on the number, not by the row's isEBay
        // flag. Such rows get neither the add button nor a thumbnail.
        boolean isEBayBill = StoRuleUtils.isEBayBill(item.getWaybillNo());
        btnAdd.setVisibility(isEBayBill ? View.INVISIBLE : View.VISIBLE);
        btnAdd.setEnabled(isEBayBill ? false : true);
        if (isEBayBill) {
            ivPhoto.setVisibility(View.GONE);
        } else {
            String localPath = item.getLocalPath();
            LogUtils.print("adapter localPath com.jaldavo.common.view:" + localPath);
            // Without a local path the add button is shown. With a path, Glide loads that file
            // into the thumbnail and the button is hidden.
            if (TextUtils.isEmpty(localPath)) {
                btnAdd.setVisibility(View.VISIBLE);
                ivPhoto.setVisibility(View.GONE);
            } else {
                Glide.with(this).load(new File(localPath)).into(ivPhoto);
                btnAdd.setVisibility(View.GONE);
                ivPhoto.setVisibility(View.VISIBLE);
            }
        }
        btnAdd.setOnClickListener(v -> {
            // The position is read when the click happens, not when the row is bound, because new
            // scans inserted at index 0 shift every row down.
            int position = helper.getLayoutPosition() - 1;// 在adapter中，实际的位置
            ExpressReceive expressV = adapter.getData().get(position);
            // Scanning is switched off before the upload screen opens.
            scanOff();
            ARouter.getInstance()
                    .build("/data/uploadPic")
                    .withString("wayBillNo", expressV.getWaybillNo())
                    .withString("opCode", getOpCode())
                    .withLong("time", TimeUtils.getTimeByString(expressV.getOpTime(), "yyyy-MM-dd HH:mm:ss"))
                    .navigation();
        });
    }

    @Override
    public void setListener() {
        // The request codes 1001 and 1002 are matched in the getActivityResult handler further
        // down.
        llPickupClerk.setOnClickListener(v -> ARouter.getInstance().build("/scan/receive/selectReceiverType")
                .navigation(getContext(), 1002));
        llCustomerType.setOnClickListener(v -> ARouter.getInstance().build("/scan/receive/selectCustomType")
                .navigation(getContext(), 1001));
        // Each goods button saves its choice, sets goodsType and unchecks the other button by
        // hand. Choosing rbUnCargo also turns fresh mode off, because freshFlag is only written
        // together with rbCargo.
        rbCargo.setOnClickListener(view -> {
            instance.put(scanRbGoodsType, "1");
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });
        rbUnCargo.setOnClickListener(view -> {
            instance.put(scanRbGoodsType, "2");
            goodsType = "0002";
            rbCargo.setChecked(false);
            setFresh(false);
        });
        // Each collect-mode click saves "1" or "2", logs a MobclickAgent event, sets opCode and
        // unchecks the other button. The checked-change listeners below then switch which selector
        // row is visible.
        rbSalesperson.setOnClickListener(view -> {
            instance.put(scanRbCollectType, "1");
            MobclickAgent.onEvent(getContext(), "w1_ho_001_001");
            opCode = "110";
            rbNetScanner.setChecked(false);
        });
        rbNetScanner.setOnClickListener(view -> {
            instance.put(scanRbCollectType, "2");
            MobclickAgent.onEvent(getContext(), "w1_ho_001_002");
            opCode = "120";
            rbSalesperson.setChecked(false);
        });
        // A checked rbSalesperson shows the customer type row. A checked rbNetScanner shows the
        // pickup clerk row.
        rbSalesperson.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llCustomerType.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        rbNetScanner.setOnCheckedChangeListener((buttonView, isChecked) -> {
            llPickupClerk.setVisibility(isChecked ? View.VISIBLE : View.GONE);
        });
        // Fast repeated taps are ignored. Fresh mode is turned off locally, but turning it on
        // needs the remote permission check in checkCanScanFresh.
        llFresh.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            if (canScanFreshOrder) {
                setFresh(false);
            } else {
                checkCanScanFresh();
            }
        });
        // Text scanned or typed into the number field goes to parseCollect, the same path
        // parseScanResult uses.
        etWayBillNum.setEditScanListener(code -> {
            parseCollect(code);
        });
        rbCargo.setKeyUpBack(() -> {
            onBackPressed();
        });
        rbUnCargo.setKeyUpBack(() -> {
            onBackPressed();
        });
        // A null result means the picker returned nothing. Code 1001 saves and applies a customer
        // type, and code 1002 saves a clerk and validates it through checkUserAccount.
        getActivityResult((requestCode, data) -> {
            if (data == null) return;
            switch (requestCode) {
                case 1001:
                    CustomTypeBean customTypeBean = data.getParcelableExtra("pda_select_custom_type");
                    instance.put(scanCustomerType, GsonUtils.toJson(customTypeBean));
                    setCustomTypeInfo(customTypeBean);
                    break;
                case 1002:
                    Employee employee = data.getParcelableExtra("pda_select_pike_up");
                    instance.put(scanCollectSalesperson, GsonUtils.toJson(employee));
                    checkUserAccount(employee);
                    break;
            }
        });
        // The customer type list is cached in "SP_PdaUtil" and fetched only when that cache is
        // empty. The fetch writes the cache and also fills customTypeBeans.
        customerTypeSp = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        String customerTypeStr = customerTypeSp.getString("pda_custom_type", "");
        if (TextUtils.isEmpty(customerTypeStr)) {
            getCustomType();
        } else {
            // The cached JSON is parsed back into the list that parseCollect searches for customer
            // codes.
            customTypeBeans = GsonUtils.fromJson(customerTypeStr, new TypeToken<List<CustomTypeBean>>() {
            }.getType());
        }
    }

    @Override
    public void parseScanResult(String result) {
        parseCollect(result);
    }

    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        // checkingScan is cleared first on every ScanDataWrapper outcome: normal, bag and eBay.
        checkingScan.set(false);
        this.addBillOrder(scanDataWrapper.waybillNo, scanDataWrapper.weight);
    }

    @Override
    public void bagNext(ScanDataWrapper scanDataWrapper) {
        // Bag numbers are refused on this screen with a sound toast, and checkingScan is cleared
        // so the next scan can run.
        Helper.showSoundToast("揽件界面无法录入包/袋号", false);
        checkingScan.set(false);
    }

    @Override
    public void ebay(ScanDataWrapper scanDataWrapper) {
        checkingScan.set(false);
        String waybillNo = scanDataWrapper.waybillNo;
        // Numbers longer than 15 characters are cut to their first 15; for example, a 20-character
        // scan keeps characters 1 to 15. The shortened number is used both for the duplicate check
        // and for the upload.
        if (waybillNo.length() > 15) {
            waybillNo = waybillNo.substring(0, 15);
        }
        EbayExpressReceiveDbEngine engine = DbEngineUtils.getScanDbEngine(EbayExpressReceiveDbEngine.class);
        // The duplicate window runs back one calendar day from now. Any "ebay_receive" record for
        // this number since then triggers showRepeatDialog instead of an upload.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -1);
        final boolean contains = engine.contains("ebay_receive", waybillNo, calendar.getTime().getTime());
        if (contains) {
            showRepeatDialog(waybillNo);
        } else {
            EBayEntity commonEayEntity = StoRuleUtils.getCommonEayEntity("110");
            commonEayEntity.setWaybillNo(waybillNo);
            commonEayEntity.setWeight(scanDataWrapper.weight);
            commonEayEntity.setGoodsType(goodsType);
            List<EBayEntity> eBayEntities = new ArrayList<>();
            eBayEntities.add(commonEayEntity);
            // The record is uploaded at once rather than queued. A local EbayExpressReceive is
            // built only when both the response status and the first body entry report success.
            // The customer code is included only under "110", and the clerk code and name only
            // under "120".
            EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_GOT, SxzPdaApp.getAppInstance().getPdaCode(), "SXZ_PDA", eBayEntities, "", "", new BaseResultCallBack<EBayResultBean>() {
                @Override
                public void onSuccess(EBayResultBean eBayResultBean) {
                    if (eBayResultBean.isRespStatus()) {
                        if (eBayResultBean.getRespBody() != null && eBayResultBean.getRespBody().size() > 0) {
                            EBayResultBean.RespBody res = eBayResultBean.getRespBody().get(0);
                            if (res.isSuccess()) {
                                EbayExpressReceive ebayExpressReceive = ScanDataInsertHelper.getEbayExpressReceive(getApplicationContext(),
                                        commonEayEntity.getWaybillNo(), goodsType,
                                        System.currentTimeMillis(), scanDataWrapper.weight, TextUtils.equals(opCode, "110") && !TextUtils.isEmpty(cusTomCode)?cusTomCode:null, TextUtils.equals(opCode, "120") && !TextUtils.isEmpty(empCode)?empCode:null, TextUtils.equals(opCode, "120") && !TextUtils.isEmpty(empName)?empName:null);

                                // The list gets a display-only ExpressReceive carrying the number,
                                // the weight and the isEBay flag. Passing true to adapterUpdate
                                // leaves noLoadCount unchanged.
                                ExpressReceive expressReceive = new ExpressReceive();
                                if (ebayExpressReceive != null) {
                                    expressReceive.setWaybillNo(ebayExpressReceive.getWaybillNo());
                                    expressReceive.setInputWeight(ebayExpressReceive.getInputWeight());
                                    expressReceive.setEBay(true);
                                    adapterUpdate(expressReceive,true);
                                }
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                            } else {
                                // On a per-record failure the input is cleared and the reason from
                                // the response is shown.
                                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                                etWayBillNum.setText("");
                                String msg = res.getReason();
                                showErrorMsg(msg);
                            }
                        }
                    }
                }

                @Override
                public void onFailure(int errorCode, String msg) {
                    // On a transport failure the message is shown and no local row is created.
                    showErrorMsg(msg);
                }
            });

        }
    }

    private void insertDB(String waybillNo, String weightStr) {
        // The scan-control check runs first. Its result is reported through showDescribeDialog and
        // does not stop the steps below.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), waybillNo, getOpCode(), orgType, this::showDescribeDialog);
        // The in-flight mark is released on the main thread once the list check has finished.
        // After that a repeat scan of this number is caught by the list and by the database check
        // in addBillOrder, not by the map.
        Observable.just(adapter.getData())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map((Function<List<ExpressReceive>, Boolean>) expressReceiveList -> {
                    // Runs on the io thread. It walks the current list, at most 50 rows, and
                    // returns true as soon as one row has the same waybill number.
                    boolean result = false;
                    if (expressReceiveList.isEmpty()) {
                        return result;
                    }
                    for (ExpressReceive expressReceive : expressReceiveList) {
                        if (TextUtils.equals(waybillNo, expressReceive.getWaybillNo())) {
                            result = true;
                            break;
                        }
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((result) -> {
                    repeatWayBillNo.remove(waybillNo);
                    // A number already in the list goes to repeat with its weight instead of being
                    // recorded.
                    if (result) {
                        repeat(new ScanDataWrapper(waybillNo, opCode, weightStr));
                    } else {
                        // The flag is "1" only when a weight was typed and the Bluetooth scale is
                        // closed. For example, "2.5" with the scale closed gives "1", while an
                        // empty weight or an open scale gives "".
                        String unWeightFlag = TextUtils.isEmpty(weightStr) || bluetoothWeightHelper.isOpen()
                                ? "" : "1";
                        String freshFlag = (canScanFreshOrder && rbCargo.isChecked()) ? "8" : "";
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        // The weight string is passed twice, and the current coordinates go along
                        // with the record.
                        ExpressReceive expressReceive = ScanDataInsertHelper.getExpressReceive(
                                getApplicationContext(), opCode, waybillNo, goodsType,
                                System.currentTimeMillis(), weightStr, weightStr, TextUtils.equals(opCode,
                                        "110") && !TextUtils.isEmpty(cusTomCode) ? cusTomCode : null, TextUtils.equals(opCode,
                                        "120") && !TextUtils.isEmpty(empCode) ? empCode : null, TextUtils.equals(opCode,
                                        "120") && !TextUtils.isEmpty(empName) ? empName : null, unWeightFlag, freshFlag, longitudeAndLatitude);
                        // When the helper returns null, no row is added and neither counter
                        // changes.
                        if (expressReceive == null) return;
                        adapterUpdate(expressReceive,false);
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public String getOpCode() {
        return opCode;
    }

    @Override
    public List upLoadData() {
        // Only rows still in the list are returned, so at most 50. isEBay rows are left out
        // because ebay already uploaded them.
        List<ExpressReceive> datas = adapter.getData();
        List<ExpressReceive> list = new ArrayList<>();
        for (ExpressReceive data : datas) {
            if(!data.isEBay()) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * These overrides hand the header widgets and the adapter to the inherited scan code.
     */
    @Override
    public StoWeightEditText getWeight() {
        return etWeight;
    }

    @Override
    public HCommonLinearLayout getBlueTooth() {
        return commonBluetooth;
    }

    @Override
    public PdaCheckBox getCbControlWeightInput() {
        return cbControlWeightInput;
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    protected void onStop() {
        // Leaving the screen drops the coordinates. Until a new fix arrives, empty coordinates
        // block MilaVan and international scans in parseCollect. firstLocation is reset so that
        // the next failure shows its dialog again.
        stopLocation();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Location is requested again because onStop dropped the coordinates.
        getLongitudeAndLatitude();
    }

    private void stopLocation() {
        // Also called by setCustomTypeInfo, so choosing a customer type clears the coordinates as
        // well.
        firstLocation = true;
        longitudeAndLatitude = null;
        if (bdLocationUtil != null) {
            bdLocationUtil.onStop();
        }
    }

    private void adapterUpdate(ExpressReceive expressReceive,boolean isEbay) {
        // The newest row goes to index 0. Past 50 rows, the row at index 50, which is the oldest,
        // is removed; for example, 50 rows plus one new row gives 51, and one is removed to leave
        // 50.
        adapter.addData(0, expressReceive);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        // noLoadCount counts only non-eBay rows, while currentScanCount counts every row added.
        if (!isEbay) {
            noLoadCount++;
            setUnUploadCount(noLoadCount);
        }
        currentScanCount++;
        adapter.notifyDataSetChanged();
    }

    public void addBillOrder(String waybillNo, String weightStr) {
        // There are two duplicate gates. The first catches numbers whose checks are still running;
        // the second catches numbers already stored under the same opCode after TimeSyncManager's
        // getBefore24Time. The repeat wrapper built here carries no weight.
        if (repeatWayBillNo.containsKey(waybillNo)) {
            repeat(new ScanDataWrapper(waybillNo, opCode));
            return;
        }
        if (DbEngineUtils.getScanDbEngine(ExpressReceiveDbEngine.class).contains(opCode, waybillNo,
                TimeSyncManager.getInstance(getApplicationContext()).getBefore24Time())) {
            repeat(new ScanDataWrapper(waybillNo, opCode));
            return;
        }
        // The number is marked before any remote check starts, so a second scan of it during that
        // check is caught by the first gate.
        repeatWayBillNo.put(waybillNo, "");
        continueCheck(waybillNo, weightStr);
    }

    private void continueCheck(String waybillNo, String weightStr) {
        // Routing depends on the customer type text and opCode. The vipShop type under "110" goes
        // to the order lookup. The milaVan type under "110", or any international bill under
        // either mode, goes to checkMilaVanBillOrder. Everything else is recorded directly.
        if (TextUtils.equals(tvCustomerType.getText().toString(), getString(R.string.pda_vipShop_customer))
                && TextUtils.equals(getOpCode(), "110")) {
            checkVipBillOrder(waybillNo, weightStr);
        } else if ((TextUtils.equals(tvCustomerType.getText().toString(), getString(R.string.pda_milaVan_customer))
                && TextUtils.equals(getOpCode(), "110")) || StoRuleUtils.isInternationBill(waybillNo)) {
            checkMilaVanBillOrder(waybillNo, weightStr);
        } else {
            insertDB(waybillNo, weightStr);
        }
    }

    private void checkVipBillOrder(String waybillNo, String weightStr) {
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("唯品会订单揽收必须在有网环境下操作", false);
            return;
        }
        // Without loginUser, no lookup is made.
        if (loginUser == null) return;
        ComRemoteRequest.queryVipShopWayBillInfo(
                getRequestId(),
                loginUser.getCompanyCode(),
                waybillNo,
                null,
                null,
                null,
                new StoResultCallBack<List<VipShopBillInfo>>() {
                    @Override
                    public void success(List<VipShopBillInfo> vipShopBillInfos) {
                        // An empty result releases the in-flight mark. A non-empty result passes
                        // the number on to insertDB, which releases it later.
                        if (vipShopBillInfos == null || vipShopBillInfos.isEmpty()) {
                            repeatWayBillNo.remove(waybillNo);
                            Helper.showSoundToast("没有查询到该订单在唯品会的信息", false);
                        } else {
                            //查询到唯品会订单信息，继续录入
                            insertDB(waybillNo, weightStr);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        // Both failure overloads release the mark so the same number can be
                        // scanned again.
                        repeatWayBillNo.remove(waybillNo);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        repeatWayBillNo.remove(waybillNo);
                    }
                }
        );
    }

    /**
     * The MilaVan check needs a network and an international bill. The loading dialog is dismissed
     * in every callback.
     */
    private void checkMilaVanBillOrder(String waybillNo, String weightStr) {
        if (!NetUtils.haveNetwork(getContext())) {
            repeatWayBillNo.remove(waybillNo);
            Helper.showSoundToast("菜鸟订单揽收必须在有网环境下操作", false);
            return;
        }
        // This rejects numbers that reached here through the milaVan customer type but are not
        // international bills.
        if (!StoRuleUtils.isInternationBill(waybillNo)) {
            repeatWayBillNo.remove(waybillNo);
            Helper.showSoundToast("非菜鸟国际件，不允许揽收", false);
            return;
        }
        if (loginUser == null) return;
        // The loading dialog is a local object shown for this request only.
        CommonLoadingDialog cDialog = new CommonLoadingDialog(getContext());
        cDialog.show();
        ComRemoteRequest.checkWayBillNoISMilaVanBillNo(
                getRequestId(),
                waybillNo,
                new StoLinkResultCallBack<List<MilaVanWayBillNoInfo>>() {
                    @Override
                    public void success(List<MilaVanWayBillNoInfo> list) {
                        cDialog.dismiss();
                        // An empty answer turns scanning off, releases the mark and shows both a
                        // toast and a dialog.
                        if (list == null || list.isEmpty()) {
                            scanOff();
                            repeatWayBillNo.remove(waybillNo);
                            Helper.showSoundToast("没有查询到该订单在菜鸟的信息", false);
                            PdaDialogHelper.showOneActionDialog(BaseScanCollectActivity.this.getContext(), "无订单，不允许揽件", "我知道了");
                        } else {
                            insertDB(waybillNo, weightStr);
                        }
                    }

                    @Override
                    public void onFailure(int code, String errorMsg) {
                        // The int-code failure only dismisses the dialog and releases the mark.
                        // The string-code failure below also turns scanning off and shows the
                        // error.
                        super.onFailure(code, errorMsg);
                        cDialog.dismiss();
                        repeatWayBillNo.remove(waybillNo);
                    }

                    @Override
                    public void onFailure(String code, String errorMsg) {
                        super.onFailure(code, errorMsg);
                        repeatWayBillNo.remove(waybillNo);
                        cDialog.dismiss();
                        scanOff();
                        Helper.showSoundToast(errorMsg, false);
                        PdaDialogHelper.showOneActionDialog(BaseScanCollectActivity.this.getContext(), "无订单，不允许揽件", "我知道了");
                    }
                });
    }

    /**
     * The kind of input is decided by opCode and length. Under "120", a 10-character input is a
     * clerk code. Under "110", an input of 8 to 11 characters is a customer code. Anything else is
     * a waybill; for example, under "110" a 10-character input is never treated as a waybill.
     */
    private synchronized void parseCollect(String text) {
        if (TextUtils.isEmpty(text)) return;
        if (TextUtils.equals(opCode, "120") && text.length() == 10) {//扫描员工工号
            // Scanning the clerk already in use does nothing.
            if (TextUtils.equals(empCode, text)) return;//当前收件人无变化
            // With the old interaction, an open lock dialog blocks changing the clerk.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换收件员，请先解锁", false);
                return;
            }
            // The clerk code is looked up in the local employee database. A missing engine and an
            // unknown code both end with the same toast.
            EmployeeDbEngine engine = DbEngineUtils.getCommonDbEngine(EmployeeDbEngine.class);
            if (engine == null) {
                Helper.showSoundToast("未检索到数据", false);
                return;
            }
            Employee employee = engine.load(text);
            if (employee == null) {
                Helper.showSoundToast("未检索到数据", false);
                return;
            }
            // With the new interaction and a clerk already set, the change waits for confirmation.
            // Otherwise it is applied at once, saved and validated.
            if (useNewInteraction && !TextUtils.isEmpty(empCode)) {
                showChangeDataDialog("检测到扫描或手输了新的收件员【" + employee.getEmpName() + "】，是否更换？", (content, dialog) -> {
                    dialog.dismiss();
                    SoundManager.getInstance(getApplicationContext()).playSound("2");
                    instance.put(scanCollectSalesperson, GsonUtils.toJson(employee));
                    checkUserAccount(employee);
                    etWayBillNum.setText("");
                });
            } else {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                instance.put(scanCollectSalesperson, GsonUtils.toJson(employee));
                checkUserAccount(employee);
                etWayBillNum.setText("");
            }
        } else if (TextUtils.equals(opCode, "110") && (text.length() == 8 || text.length() == 9 || text.length() == 10 || text.length() == 11)) {//扫描电商客户
            if (TextUtils.equals(cusTomCode, text)) return;
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换电商客户，请先解锁", false);
                return;
            }
            // The customer code is matched against the cached customTypeBeans. The first match is
            // applied, with the same confirmation rule as for clerks; with no match, a toast is
            // shown.
            for (CustomTypeBean customTypeBean : customTypeBeans) {
                if (TextUtils.equals(customTypeBean.getCustomerCode(), text)) {
                    if (useNewInteraction && !TextUtils.isEmpty(cusTomCode)) {
                        showChangeDataDialog("检测到扫描或手输了新的电商客户【" + customTypeBean.getCustomerName() + "】，是否更换？", (content, dialog) -> {
                            dialog.dismiss();
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            instance.put(scanCustomerType, GsonUtils.toJson(customTypeBean));
                            setCustomTypeInfo(customTypeBean);
                            etWayBillNum.setText("");
                        });
                    } else {
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        instance.put(scanCustomerType, GsonUtils.toJson(customTypeBean));
                        setCustomTypeInfo(customTypeBean);
                        etWayBillNum.setText("");
                    }
                    return;
                }
            }
            Helper.showSoundToast("未检索到电商客户数据", false);
        } else {
            // MilaVan and international bills need a location fix. Under "120" they also need a
            // weight typed first.
            if ((TextUtils.equals(tvCustomerType.getText().toString(), getString(R.string.pda_milaVan_customer))
                    && TextUtils.equals(getOpCode(), "110")) || StoRuleUtils.isInternationBill(text)) {
                if (TextUtils.isEmpty(longitudeAndLatitude)) {
                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                    showDescribeDialog("定位失败，请检查网络和GPS");
                    return;
                }
                if (TextUtils.isEmpty(etWeight.getText().toString().trim()) && TextUtils.equals(getOpCode(), "120")) {
                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                    showDescribeDialog("请先填写重量");
                    return;
                }
            }
            // The vipShop customer type under "110" needs a network before parseBill is called.
            if (TextUtils.equals(tvCustomerType.getText().toString(), getString(R.string.pda_vipShop_customer))
                    && TextUtils.equals(getOpCode(), "110")) {
                if (!NetUtils.haveNetwork(getContext())) {
                    Helper.showSoundToast("唯品会订单揽收必须在有网环境下操作", false);
                    return;
                }
            }
            // A number for which isEBayBill is true goes through eBayToastHint; any other number
            // goes through toastHint. parseBill runs only when that gate returns true.
            if (StoRuleUtils.isEBayBill(text)) {
                if (eBayToastHint()) {
                    parseBill(text, etWeight, etWayBillNum);
                }
            } else {
                if (toastHint()) {
                    parseBill(text, etWeight, etWayBillNum);
                }
            }
        }

    }

    private void setCustomTypeInfo(CustomTypeBean customTypeBean) {
        stopLocation();
        cusTomCode = customTypeBean.getCustomerCode();
        tvCustomerType.setText(customTypeBean.getCustomerName());
        // The number field is limited to 28 characters when the customer name equals the eBay
        // customer string, and to 15 otherwise. This matches the 15-character cut made in ebay.
        etWayBillNum.setFilters(new InputFilter[]{new InputFilter.LengthFilter(
                TextUtils.equals(customTypeBean.getCustomerName(), getString(R.string.pda_eBay_customer)) ?
                        28 : 15)});
        // Choosing the vipShop type without a network only shows a warning. The block itself comes
        // later, in parseCollect and checkVipBillOrder.
        if (TextUtils.equals(customTypeBean.getCustomerName(), getString(R.string.pda_vipShop_customer))
                && !NetUtils.haveNetwork(getContext())) {
            PdaDialogHelper.showOneActionDialog(getContext(), "唯品会订单揽收必须在有网环境下操作");
        }
    }

    private void getLongitudeAndLatitude() {
        // Once the fine location permission is granted, a new BDLocationUtil is created on every
        // call.
        checkAndReqPermission(permissions -> {
                    bdLocationUtil = new BDLocationUtil(getApplicationContext(), new BDLocationUtil.BDLocationListener() {
                        @Override
                        public void location(BDLocation bdLocation) {
                            address = bdLocation.getAddrStr();
                            // Stored as "latitude,longitude"; for example, latitude 31.2 and
                            // longitude 121.4 give "31.2,121.4". The helper is stopped after this
                            // first fix.
                            longitudeAndLatitude = bdLocation.getLatitude() + "," + bdLocation.getLongitude();
                            bdLocationUtil.onStop();
                        }

                        @Override
                        public void fail() {
                            // Only the first failure per session plays the sound and shows the
                            // dialog.
                            if (firstLocation) {
                                firstLocation = false;
                                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                                showDescribeDialog("定位失败，请检查网络和GPS");
                            }
                        }
                    });
                }, "请先打开GPS定位",
                Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void getCustomType() {
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // The request uses the network number saved under "pda_netNum", or "000000" when nothing
        // is saved.
        Call customType = ApiFactory.getApiService(StoApi.class).getCustomType(customerTypeSp.getString("pda_netNum", "000000"));
        HttpManager.getInstance().execute(customType, getRequestId(), new StoResultCallBack<List<CustomTypeBean>>() {
            @Override
            public void success(List<CustomTypeBean> customTypeBeans) {
                dialog.dismiss();
                // Only a non-empty answer is cached. After an empty answer the cache stays empty,
                // and the next setListener call fetches again.
                if (customTypeBeans != null && customTypeBeans.size() > 0) {
                    customerTypeSp.put("pda_custom_type", GsonUtils.toJson(customTypeBeans));
                    // The lambda parameter hides the field, so the field is assigned through the
                    // outer class reference.
                    BaseScanCollectActivity.this.customTypeBeans = customTypeBeans;
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                dialog.dismiss();
                super.onFailure(code, msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                dialog.dismiss();
                super.onFailure(code, msg);
            }
        });
    }

    private void checkUserAccount(Employee employee) {
        if (employee == null) {
            return;
        }
        if (loginUser == null) return;
        // The clerk is cleared before validation, so a rejected or failed check leaves no clerk
        // set.
        empCode = "";
        empName = "";
        tvPickupClerk.setText("");
        String text = employee.getEmpCode();
        // A non-empty code of any length other than 10 is accepted without a remote check; for
        // example, "12345" is set at once. Ten-character and empty codes go through
        // AccountManager.checkAccount.
        if (text.length() > 0 && text.length() != 10) {
            empCode = text;
            empName = employee.getEmpName();
            tvPickupClerk.setText(empName);
            return;
        }
        AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(),
                text, new AccountManager.CheckAccountCallback() {
                    @Override
                    public void onSuccess(String successMsg) {
                        empCode = text;
                        empName = employee.getEmpName();
                        tvPickupClerk.setText(empName);
                    }

                    @Override
                    public void onErrorShow(String errorMsg) {
                        showErrorMsg(errorMsg);
                    }
                });
    }

    private void checkCanScanFresh() {
        ComRemoteRequest.canScanFresh(getRequestId(), loginUser.getCode(),
                new StoLinkResultCallBack<CanScanFreshUser>() {
                    @Override
                    public void success(CanScanFreshUser canScanFreshUser) {
                        // A non-null answer turns fresh mode on. A null answer shows the
                        // permission warning and leaves the mode unchanged.
                        if (canScanFreshUser != null) {
                            setFresh(true);
                            MyToastUtils.showSuccessToast("扫描为生鲜件");
                        } else {
                            MyToastUtils.showWarnToast("暂无标记生鲜件的权限，揽收77626运单无需勾选本项。");
                        }
                    }
                }
        );
    }

    private boolean toastHint() {
        String customerType = tvCustomerType.getText().toString();
        // Under "110", a normal waybill needs a network and a chosen customer type, and the eBay
        // customer type is rejected with a mismatch dialog.
        if (TextUtils.equals(opCode, "110")) {
            if (!NetUtils.haveNetwork(getContext())) {
                MobclickAgent.onEvent(getContext(), "w1_ho_001_003");
                if (noNetHint == null) {
                    noNetHint = PdaDialogHelper.noNetHint(getContext());
                }
                noNetHint.show();
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                return false;
            }
            if (TextUtils.isEmpty(customerType)) {
                Helper.showSoundToast("请选择客户类型", false);
                return false;
            } else if (TextUtils.equals(customerType, getString(R.string.pda_eBay_customer))) {
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                showDescribeDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
                return false;
            } else if ((TextUtils.equals(customerType, getString(R.string.pda_eBay_customer))) &&
                    TextUtils.isEmpty(etWeight.getText().toString().trim())) {
                SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                showDescribeDialog("请先填写重量");
                return false;
            }
        }
        // Under "120", a waybill needs a validated clerk in empCode.
        if (TextUtils.equals(opCode, "120") && TextUtils.isEmpty(empCode)) {
            Helper.showSoundToast("请选择收件员", false);
            return false;
        }

        return true;
    }

    private boolean eBayToastHint() {
        // Unlike toastHint, the network check here applies under both modes.
        if (!NetUtils.haveNetwork(getContext())) {
            MobclickAgent.onEvent(getContext(), "w1_ho_001_003");
            if (noNetHint == null) {
                noNetHint = PdaDialogHelper.noNetHint(getContext());
            }
            noNetHint.show();
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            return false;
        }
        String customerType = tvCustomerType.getText().toString();
        // Under "110", isEBayBill numbers are accepted only when the eBay customer type is chosen.
        if (TextUtils.equals(opCode, "110") && TextUtils.isEmpty(customerType)) {
            Helper.showSoundToast("请选择客户类型", false);
            return false;
        } else if (TextUtils.equals(opCode, "110") && !TextUtils.equals(customerType, getString(R.string.pda_eBay_customer))) {
            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
            showDescribeDialog("此单号和你选择的客户类型不匹配，请选择正确的客户类型");
            return false;
        }
        return true;
    }

    private void initHeaderViewId(View view) {
        commonBluetooth = view.findViewById(R.id.commonBluetooth);
        tvPickupClerk = view.findViewById(R.id.tvPickupClerk);
        llPickupClerk = view.findViewById(R.id.llPickupClerk);
        tvCustomerType = view.findViewById(R.id.tvCustomerType);
        llCustomerType = view.findViewById(R.id.llCustomerType);
        llFresh = view.findViewById(R.id.llFresh);
        ivFresh = view.findViewById(R.id.ivFresh);
        tvFresh = view.findViewById(R.id.tvFresh);
        etWeight = view.findViewById(R.id.etWeight);
        etWayBillNum = view.findViewById(R.id.etWayBillNum);
        rbSalesperson = view.findViewById(R.id.rbSalesperson);
        rbNetScanner = view.findViewById(R.id.rbNetScanner);
        llGoodsType = view.findViewById(R.id.llGoodsType);
        rbCargo = view.findViewById(R.id.rbCargo);
        rbUnCargo = view.findViewById(R.id.rbUnCargo);
        cbControlWeightInput = view.findViewById(R.id.cbControlWeightInput);
    }

    private void setFresh(boolean canScanFreshOrder) {
        this.canScanFreshOrder = canScanFreshOrder;
        ivFresh.setImageResource(canScanFreshOrder ? R.drawable.pda_list_radio_sel : R.drawable.pda_list_radio_nor);
        if (canScanFreshOrder
                && TextUtils.equals(this.goodsType, "0002")) {
            instance.put(scanRbGoodsType, "1");
            this.goodsType = "0001";
            rbUnCargo.setChecked(false);
            rbCargo.setChecked(true);
        }
    }

    private void initSpUtils() {
        // Falls back to LoginUserManager. If no user is found, the screen closes, because every
        // saved setting is keyed by the user.
        if (loginUser == null) {
            loginUser = LoginUserManager.getInstance().getUser();
        }
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新打开界面");
            finish();
            return;
        }
        // The store is named after the user code, so each user keeps their own choices.
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());

        // A saved clerk is validated again through checkUserAccount. Without one, the logged-in
        // user becomes the clerk with no check.
        String saleStr = instance.getString(scanCollectSalesperson, "");
        if (!TextUtils.isEmpty(saleStr)) {
            checkUserAccount(GsonUtils.fromJson(saleStr, Employee.class));
        } else {
            empCode = loginUser.getCode();
            empName = loginUser.getRealName();
            tvPickupClerk.setText(empName);
        }
        // A saved mode wins. Without one, the NET_SCANNER scan role starts in "120" and any other
        // role in "110".
        String rb_collect_type = instance.getString(scanRbCollectType, "");
        if (!TextUtils.isEmpty(rb_collect_type)) {
            if (TextUtils.equals(rb_collect_type, "1")) {
                initSalesOpCode();
            } else {
                initNetOpCode();
            }
        } else {
            if (TextUtils.equals(loginUser.getScanRole(), ScanRoleEnum.NET_SCANNER.getScanRole())) {
                initNetOpCode();
            } else {
                initSalesOpCode();
            }
        }
        // A saved customer type is applied again, which also runs stopLocation.
        String customerTypeStr = instance.getString(scanCustomerType, "");
        if (!TextUtils.isEmpty(customerTypeStr)) {
            setCustomTypeInfo(GsonUtils.fromJson(customerTypeStr, CustomTypeBean.class));
        }
        String scanRbGoodsTypeStr = instance.getString(scanRbGoodsType, "");
        // Without a saved choice, goodsType keeps whatever value it already has.
        if (!TextUtils.isEmpty(scanRbGoodsTypeStr)) {
            if (TextUtils.equals(scanRbGoodsTypeStr, "1")) {
                this.goodsType = "0001";
                rbCargo.setChecked(true);
                rbUnCargo.setChecked(false);
            } else {
                this.goodsType = "0002";
                rbUnCargo.setChecked(true);
                rbCargo.setChecked(false);
            }
        }
    }

    /**
     * Sets opCode and the row visibility directly, together with the checked states of both
     * buttons, and does not rely on the checked-change listeners.
     */
    protected void initNetOpCode() {
        opCode = "120";
        rbNetScanner.setChecked(true);
        rbSalesperson.setChecked(false);
        llPickupClerk.setVisibility(View.VISIBLE);
        llCustomerType.setVisibility(View.GONE);
    }

    /**
     * Mirror of initNetOpCode for "110": the customer type row is shown and the clerk row hidden.
     */
    protected void initSalesOpCode() {
        opCode = "110";
        rbNetScanner.setChecked(false);
        rbSalesperson.setChecked(true);
        llPickupClerk.setVisibility(View.GONE);
        llCustomerType.setVisibility(View.VISIBLE);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_collect;
    }

    @Override
    public String getRouterUrl() {
        // Route path of this screen, "/scan/receive". The pickers opened in setListener use paths
        // under it.
        return "/scan/receive";
    }
}
