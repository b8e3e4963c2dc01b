/*
 * Drives a send scan screen in which the user first picks or scans a next-station code, and every
 * waybill scanned afterwards is stamped with that station, the chosen goods type and a
 * subclass-supplied flag before the base scan flow handles it. The chosen station is saved as JSON
 * in per-user preferences and restored in init. A station is accepted at once when the org-child
 * table lists its code, and otherwise only after a remote account check succeeds. Accepted scans
 * are shown newest first in a list whose additions and removals drive the pending-upload and
 * current-scan counters kept by BaseScanActivity.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.UpLoadRecordBean;
import pda.cn.sto.sxz.manager.AccountManager;
import pda.cn.sto.sxz.manager.ScanControlManager;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaCheckBox;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoRadioButton;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.ui.pdaview.StoWeightEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.SelectUploadToScan;

public abstract class BaseScanNetSendActivity extends BaseScanActivity {


    /**
     * Preference key holding the last chosen next station as JSON; init reads the same key through
     * the literal string, so both must stay equal.
     */
    private static final String netSendNext = "netSendNext";
    /**
     * Org code of the accepted next station; empty or null means none is chosen, and toastHint
     * then rejects waybill scans.
     */
    protected String nextOrgCode;
    private PdaScanDataAdapter adapter;
    RecyclerView rvOrderList;
    LinearLayout llRouting, llGoodsType;
    TextView tvNext, tvRouteTitle;
    StoScanEditText etWayBillNum;
    StoWeightEditText etWeight;
    StoRadioButton rbCargo, rbUnCargo;
    PdaCheckBox cbControlWeightInput;
    HCommonLinearLayout commonBluetooth;

    /**
     * Pending records fetched from SelectUploadToScan in init; when non-null, an activity result
     * without data prompts the user to pick a next station instead of returning silently.
     */
    public ArrayList<UpLoadRecordBean> pda_upLoadRecord;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // The header holding the station row, the goods type buttons and the weight and waybill
        // inputs is inflated separately and attached as the adapter's header, so it scrolls with
        // the list.
        View header = View.inflate(getContext(), R.layout.pda_send_common_header_view, null);
        initHeaderViewId(header);
        tvRouteTitle.setText(R.string.pda_next_station);
        tvNext.setHint(R.string.pda_please_select_next_station);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));

        adapter = new PdaScanDataAdapter();
        // When the adapter reports a change through this callback, both the pending-upload and
        // current-scan counters drop by one and the pending count display is refreshed.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(header);
        rvOrderList.setAdapter(adapter);

        // Without a logged-in user the screen closes before the per-user preferences are opened,
        // because their name comes from the user code.
        if (loginUser == null) {
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
        pda_upLoadRecord = SelectUploadToScan.getToScanList();
        // A non-empty pending list opens the station picker at once; otherwise a saved station, if
        // any, is restored through setNextInfo so it passes the same acceptance checks as a new
        // pick.
        if (pda_upLoadRecord != null && pda_upLoadRecord.size() > 0) {
            goSelectNeedParameter();
        } else {
            String routeStr = instance.getString("netSendNext");
            if (!TextUtils.isEmpty(routeStr)) {
                setNextInfo(GsonUtils.fromJson(routeStr, NextOrgSite.class));
            }
        }
    }

    private void initHeaderViewId(View header) {
        tvRouteTitle = header.findViewById(R.id.tvRouteTitle);
        commonBluetooth = header.findViewById(R.id.commonBluetooth);
        etWeight = header.findViewById(R.id.etWeight);
        etWayBillNum = header.findViewById(R.id.etWayBillNum);
        tvNext = header.findViewById(R.id.tvRouting);
        cbControlWeightInput = header.findViewById(R.id.cbControlWeightInput);
        llRouting = header.findViewById(R.id.llRouting);
        llRouting.setOnClickListener(v -> goSelectNeedParameter());
        llGoodsType = header.findViewById(R.id.llGoodsType);
        rbCargo = header.findViewById(R.id.rbCargo);
        rbUnCargo = header.findViewById(R.id.rbUnCargo);

        // The goods type row is always shown here; the two radio buttons are kept mutually
        // exclusive by hand, each click setting goodsType and unchecking the other.
        llGoodsType.setVisibility(View.VISIBLE);
        rbCargo.setOnClickListener(v -> {
            goodsType = "0001";
            rbUnCargo.setChecked(false);
        });
        rbUnCargo.setOnClickListener(v -> {
            goodsType = "0002";
            rbCargo.setChecked(false);
        });
    }

    @Override
    public void setListener() {
        // Text typed or scanned into the waybill field takes the same parseSendBill path as
        // hardware scans.
        etWayBillNum.setEditScanListener(this::parseSendBill);
        getActivityResult((requestCode, data) -> {
            // A result without data means nothing was picked; the prompt reuses the next-station
            // hint text of tvNext.
            if (null == data) {
                if (pda_upLoadRecord == null) {
                    return;
                }
                //需要先选择下一站
                PdaDialogHelper.showCommonDialog(getContext(), "提示", tvNext.getHint().toString(), "取消", null, "去选择", (content, dialog) -> {
                    goSelectNeedParameter();
                    dialog.dismiss();
                });
                return;
            }
            // Request code 1003 matches the one used by goSelectNeedParameter; the pick is saved
            // before setNextInfo, and if the account check then fails, onErrorShow clears the
            // saved value again.
            if (requestCode == 1003) {
                NextOrgSite nextOrgSite = data.getParcelableExtra("pda_select_next");
                if (null == nextOrgSite) {
                    return;
                }
                instance.put(netSendNext, GsonUtils.toJson(nextOrgSite));
                setNextInfo(nextOrgSite);
            }
        });
    }


    /**
     * Accepts a station in one of two ways: if the org-child table reports its code as a child,
     * code and name are applied immediately; otherwise they are applied only when the account
     * check succeeds.
     */
    private void setNextInfo(NextOrgSite nextOrgSite) {
        OrgChildDbEngine orgChildDbEngine = DbEngineUtils.getCommonDbEngine(OrgChildDbEngine.class);
        boolean isNypc = orgChildDbEngine.isChild(nextOrgSite.getNextStopOrgCode());
        if (isNypc) {
            nextOrgCode = nextOrgSite.getNextStopOrgCode();
            tvNext.setText(nextOrgSite.getNextStopOrgName());
            insertUploadSelectData();
            return;
        }
        checkUserAccount(nextOrgSite);
    }

    private void insertUploadSelectData() {
        if (pda_upLoadRecord != null)
            pda_upLoadRecord.size();
    }

    /**
     * 验证账号的方法
     */
    private void checkUserAccount(NextOrgSite nextOrgSite) {
        // Does nothing when either value is null, leaving the previous station in place.
        if (nextOrgSite == null || loginUser == null) return;
        String opName = loginUser.getCode();
        AccountManager.getInstance().checkAccount(getRequestId(), loginUser.getCompanyCode(), opName, new AccountManager.CheckAccountCallback() {
            @Override
            public void onSuccess(String msg) {
                nextOrgCode = nextOrgSite.getNextStopOrgCode();
                tvNext.setText(nextOrgSite.getNextStopOrgName());
                insertUploadSelectData();
            }

            @Override
            public void onErrorShow(String msg) {
                // On failure the station is cleared from the field, the display and the saved
                // preference, so a rejected station is not restored by init later.
                nextOrgCode = "";
                tvNext.setText("");
                instance.put(netSendNext, "");
                showErrorMsg(msg);
            }
        });
    }

    /**
     * Opens the station picker with request code 1003, whose result the listener registered in
     * setListener handles.
     */
    private void goSelectNeedParameter() {
        ARouter.getInstance()
                .build("/scan/station/select")
                .withInt("isNext", 0)
                .navigation(getContext(), 1003);
    }

    /**
     * Returns false and plays a sound toast when no next station is set; parseSendBill stops
     * there.
     */
    private boolean toastHint() {
        if (TextUtils.isEmpty(nextOrgCode)) {
            Helper.showSoundToast("请选择下一站", false);
            return false;
        }
        return true;
    }

    @Override
    public void parseScanResult(String result) {
        parseSendBill(result);
    }

    private void parseSendBill(String result) {
        if (TextUtils.isEmpty(result)) return;
        // With canScanOrgCode on, any six-character input is treated as a next-station code rather
        // than a waybill; a six-character scan equal to nextOrgCode returns unchanged, while a
        // ten-character one falls through to parseBill.
        if (canScanOrgCode && result.length() == 6) {
            //输入6位编号
            if (TextUtils.equals(nextOrgCode, result)) return;
            // Under the old interaction, a showing lock dialog blocks station changes.
            if (!useNewInteraction && isLockDialogShow()) {
                Helper.showSoundToast("更换下一站编号，请先解锁", false);
                return;
            }
            // The subscriber receives the engine on the main thread and performs the lookup by
            // code there; the subscription is bound to the lifecycle so it ends with the screen.
            Observable.just(DbEngineUtils.getCommonDbEngine(NextOrgSiteDbEngine.class))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .subscribe(nextOrgSiteDb -> {
                        final NextOrgSite nextOrgSite = nextOrgSiteDb.getEntityByNextOrgCode(result);
                        // An unknown code clears any current station, so later waybill scans are
                        // refused until a new one is chosen.
                        if (nextOrgSite == null) {
                            nextOrgCode = "";
                            tvNext.setText("");
                            Helper.showSoundToast("没有检索到数据", false);
                            return;
                        }
                        // Under the new interaction, replacing an existing station needs
                        // confirmation in a dialog; a first choice, or the old interaction,
                        // applies it directly with the same sound, save and setNextInfo steps.
                        boolean needOpen = useNewInteraction && !TextUtils.isEmpty(nextOrgCode);
                        if (needOpen) {
                            showChangeDataDialog("检测到扫描或手输了新的下一站编号【" + nextOrgSite.getNextStopOrgCode() + "】，是否更换？", (content, dialog) -> {
                                dialog.dismiss();
                                SoundManager.getInstance(getApplicationContext()).playSound("2");
                                instance.put(netSendNext, GsonUtils.toJson(nextOrgSite));
                                setNextInfo(nextOrgSite);
                            });
                        } else {
                            SoundManager.getInstance(getApplicationContext()).playSound("2");
                            instance.put(netSendNext, GsonUtils.toJson(nextOrgSite));
                            setNextInfo(nextOrgSite);
                        }
                    }, Throwable::printStackTrace);
            // The input is cleared right away, before the asynchronous lookup finishes, so the
            // code is not left in the waybill field.
            etWayBillNum.setText("");
            return;
        }
        if (!toastHint()) return;
        parseBill(result, etWeight, etWayBillNum);
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String result, String weight) {
        // Extends the base entity with the current station and goods type; the station name is
        // read from tvNext so it matches what the user sees.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(result, weight);
        scanDataEntity.detailDo.setGoodsType(goodsType);
        scanDataEntity.detailDo.setNextOrgCode(nextOrgCode);
        scanDataEntity.detailDo.setNextOrgName(tvNext.getText().toString());
        scanDataEntity.detailDo.setOpUnifyFlag(getOpUnifyFlag());
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        adapterUpdate(scanDataEntity);
        // After the base handling and the list update, the waybill is checked against scan-control
        // rules for op code 210, and any result is shown through showDescribeDialog.
        ScanControlManager.scanControlCheckByOpCode(getRequestId(), scanDataEntity.detailDo.getWaybillNo(), getOpCode(), orgType, this::showDescribeDialog);
    }

    protected void adapterUpdate(ScanDataEntity scanDatas) {
        List<ScanDataEntity> adps = adapter.getData();
        // Only the five newest entries are checked for a duplicate waybill; a repeat found there
        // leaves the list and counters unchanged, while a repeat further down is added again.
        for (int index = 0; index < adps.size(); index++) {
            if (index == 5)
                break;
            if (TextUtils.equals(adps.get(index).detailDo.getWaybillNo(), scanDatas.detailDo.getWaybillNo()))
                return;
        }
        adapter.addData(0, scanDatas);
        // The list keeps at most 50 entries: when a 51st is inserted at the top, the oldest one at
        // index 50 is removed.
        if (adapter.getData().size() > 50)
            adapter.remove(50);
        // The counters only grow for entries that were actually added.
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    @Override
    public List upLoadData() {
        // Returns the adapter's data, which holds at most 50 entries.
        return adapter.getData();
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
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/send";
    }

    @Override
    public String getOpCode() {
        return "210";
    }

    /**
     * Supplied by each subclass and written into every scan entity as its op unify flag.
     */
    public abstract String getOpUnifyFlag();
}
