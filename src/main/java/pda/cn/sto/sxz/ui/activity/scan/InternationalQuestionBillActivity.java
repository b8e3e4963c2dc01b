/*
 * Records international problem items. A reason has to be chosen on a separate screen first; after
 * that, scanned numbers become ExpressIssue rows, with the newest row at index 0. With the parts
 * switch on, the main field takes an international waybill number. Each number scanned into the
 * small field is then attached to that waybill's row as an IssueFeatureBean, and the row is
 * created on its first inner number. With the switch off, each scanned number becomes its own row.
 * currentScanCount and noLoadCount rise and fall as rows are added or deleted, and they drive both
 * the row labels and the unuploaded count. IBUpLoad and the back dialog write the rows through
 * ExpressIssueDbEngine before handing off to the inherited upload methods.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.scan.db.IssueFeatureBean;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.scan.db.table.ExpressIssue;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.CommonTimeUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.PdaSwitchButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * @Description: 国际问题件
 */

@Route(path = "/scan/issue/international")
public class InternationalQuestionBillActivity extends BaseScanActivity {
    /**
     * Preference key under which the chosen reason is saved as JSON, in the preferences opened for
     * the logged-in user's code.
     */
    private static final String internationalQuestionBill = "internationalQuestionBill";
    /**
     * Bound by InternationalQuestionBillActivity_ViewBinding; the other view fields are taken from
     * the inflated header view in initHeaderViewId instead.
     */
    RecyclerView rvOrderList;

    StoScanEditText etWayBillNum;
    StoScanEditText etSmallWayBillNum;
    TextView tvListTitle3;
    PdaSwitchButton switchBtnParts;
    TextView tvReason;

    /**
     * Holds one ExpressIssue per main number. The header view sits at layout position 0, so data
     * index equals layout position minus one.
     */
    private BaseQuickAdapter<ExpressIssue, BaseViewHolder> adapter;
    /**
     * 部分小件开关
     */
    private boolean switchBtnPartsOpen = true;
    LinearLayout llSelectReason;

    /**
     * 问题件原因
     */
    private String questionReasonCode;
    /**
     * Set together with questionReasonCode only from the reason-selection result. It is shown in
     * tvReason and copied into every ExpressIssue created afterwards.
     */
    private String questionReasonStr;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_international_question_bill;
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getOpCode() {
        return "410";
    }

    @Override
    public String getRouterUrl() {
        return "/scan/issue/international";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        // This screen lists and stores its rows on the Java check path (next, ExpressIssue table).
        goSdkOpCodes.remove(getOpCode());
        setTitle(getString(R.string.pda_international_question_bill));
        // The header holds the switch, both input fields and the reason row, so the view fields
        // assigned from it are null until this runs.
        @SuppressLint("InflateParams") View headerView =
                View.inflate(getContext(), R.layout.pda_international_question_head_view, null);
        initHeaderViewId(headerView);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<ExpressIssue, BaseViewHolder>(R.layout.item_pda_question_bill) {

            @Override
            protected void convert(BaseViewHolder helper, ExpressIssue item) {

                // Subtracting one skips the header. Rows are inserted at index 0, so labels count
                // down from the newest. For example, with currentScanCount 3 the row at index 0
                // shows 3 and the row at index 2 shows 1.
                final int position = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvID, currentScanCount - position + "");
                helper.setText(R.id.tvOrderNum, item.getWaybillNo());
                helper.getView(R.id.rlPhoto).setVisibility(View.GONE);
                final RecyclerView rvSmallWayBillNo = helper.getView(R.id.rvSmallWayBillNo);
                // Hidden first so a recycled holder never keeps the inner list of a previously
                // bound row.
                rvSmallWayBillNo.setVisibility(View.GONE);
                final List<IssueFeatureBean> featureBeanList = item.getFeatureBeanList();
                if (featureBeanList != null && !featureBeanList.isEmpty()) {
                    rvSmallWayBillNo.setVisibility(View.VISIBLE);
                    rvSmallWayBillNo.setLayoutManager(new LinearLayoutManager(getContext()));
                    // A fresh inner adapter is built on every bind over the row's own
                    // featureBeanList, so removing from that list changes the ExpressIssue itself.
                    final BaseQuickAdapter<IssueFeatureBean, BaseViewHolder> smallAdapter =
                            new BaseQuickAdapter<IssueFeatureBean, BaseViewHolder>(R.layout.item_pda_question_bill,
                                    featureBeanList) {

                                @Override
                                protected void convert(BaseViewHolder helper, final IssueFeatureBean item) {
                                    // The inner list has no header, so adding one gives 1-based
                                    // numbers. For example, the second inner item under row label
                                    // 3 shows "3.2".
                                    int i = helper.getLayoutPosition() + 1;
                                    helper.setText(R.id.tvID, (currentScanCount - position) + "." + i);
                                    helper.setText(R.id.tvOrderNum, item.getTrackingNumber());
                                    helper.getView(R.id.rlPhoto).setVisibility(View.GONE);
                                    helper.getView(R.id.btnDelete).setOnClickListener(v -> {
                                        PdaDialogHelper.showDeleteWayBillNoDialog(getContext(), item.getTrackingNumber(),
                                                (content, dialog) -> {
                                                    // 删除后刷新数据
                                                    featureBeanList.remove(item);
                                                    // Refreshes only the inner list. The counters stay
                                                    // as they are because an inner item is not a row.
                                                    notifyDataSetChanged();
                                                    dialog.dismiss();
                                                });
                                    });
                                }
                            };
                    rvSmallWayBillNo.setAdapter(smallAdapter);
                }
                helper.getView(R.id.btnDelete).setOnClickListener(v -> {
                    PdaDialogHelper.showDeleteWayBillNoDialog(getContext(), item.getWaybillNo(),
                            (content, dialog) -> {
                                // 删除后刷新数据
                                getData().remove(item);
                                // Decrementing currentScanCount before the refresh makes every
                                // remaining row recompute its label from the new total.
                                currentScanCount--;
                                notifyDataSetChanged();
                                noLoadCount--;
                                setUnUploadCount(noLoadCount);
                                dialog.dismiss();
                            });
                });
            }
        };
        adapter.addHeaderView(headerView);
        rvOrderList.setAdapter(adapter);

        // Without a logged-in user the screen opens login and closes before it reads
        // loginUser.getCode() for the per-user preferences.
        if (loginUser == null) {
            ARouter.getInstance().build("/user/login").navigation();
            finish();
            return;
        }
        instance = SPUtils.getInstance(getContext(), loginUser.getCode());
    }

    @Override
    public void setListener() {
        // Any toggle clears the small field and enables it only in parts mode. Turning the switch
        // off also clears the main field, so whole mode starts empty.
        switchBtnParts.setOnCheckedChangeListener((buttonView, isChecked) -> {
            etSmallWayBillNum.setText("");
            etSmallWayBillNum.setEnabled(isChecked);
            switchBtnPartsOpen = isChecked;
            if (!isChecked) {
                etWayBillNum.setText("");
            }
        });

        // The request code 1008 must match the one checked in the result handler below, or the
        // chosen reason is never applied.
        llSelectReason.setOnClickListener(v -> {
            ARouter.getInstance().build("/scan/issue/international/selectReason")
                    .navigation(getContext(), 1008);
        });

        // Typed input in the main field goes through parseBill with no weight field or waybill
        // field passed in.
        etWayBillNum.setEditScanListener(scanData -> {
            parseBill(scanData, null, null);
        });

        // Typed inner numbers go straight to next rather than through parseBill, and they are
        // ignored entirely while the switch is off.
        etSmallWayBillNum.setEditScanListener(scanData -> {
            if (switchBtnPartsOpen) {
                next(new ScanDataWrapper(scanData, null));
                etSmallWayBillNum.setText("");
            }
        });

        getActivityResult((requestCode, data) -> {
            if (data == null) {
                return;
            }
            if (requestCode == 1008) {
                IssueExpress issueExpress = data.getParcelableExtra("pda_select_question");
                // The selection is saved as JSON under the per-user key, and the in-memory code
                // and name that new rows use are replaced.
                instance.put(internationalQuestionBill, GsonUtils.toJson(issueExpress));
                questionReasonCode = issueExpress.getCode();
                questionReasonStr = issueExpress.getName();
                tvReason.setText(questionReasonStr);
            }
        });
    }

    @Override
    public void parseScanResult(String scanResult) {
        if (TextUtils.isEmpty(scanResult)) {
            return;
        }
        if (TextUtils.isEmpty(questionReasonCode)) {
            Helper.showSoundToast("请先选择问题类型", false);
            return;
        }

        if (etWayBillNum.hasFocus() && !StoRuleUtils.isInternationBill(scanResult)) {
            Helper.showSoundToast("请扫描国际单号", false);
            return;
        }
        if (switchBtnPartsOpen) {
            if (etWayBillNum.hasFocus()) {
                parseBill(scanResult, null, null);
            } else {
                next(new ScanDataWrapper(scanResult, null));
                etSmallWayBillNum.setText("");
            }
        } else {
            parseBill(scanResult, null, null);
        }
    }

    @Override
    public void next(ScanDataWrapper scanDataWrapper) {
        // Reset before any early return, so every path below leaves checkingScan false.
        checkingScan.set(false);
        String trackingNumber = scanDataWrapper.waybillNo;
        // In parts mode a number arriving with main focus only becomes the current main waybill
        // and moves focus to the small field. No row exists until its first inner number arrives.
        if (switchBtnPartsOpen) {
            if (etWayBillNum.hasFocus()) {
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                etWayBillNum.setText(trackingNumber);
                etSmallWayBillNum.requestFocus();
            } else {
                // An inner number needs a non-empty main number that passes isWayBillNoJava, and
                // the inner number itself must fail that same rule.
                String wayBillNo = etWayBillNum.getText().toString();
                if (TextUtils.isEmpty(wayBillNo)) {
                    Helper.showSoundToast("请扫描运单号", false);
                    return;
                }
                if (!StoRuleUtils.isWayBillNoJava(wayBillNo)) {
                    Helper.showSoundToast("运单号错误，请检查", false);
                    return;
                }
                if (StoRuleUtils.isWayBillNoJava(trackingNumber)) {
                    Helper.showSoundToast("内件单号不允许扫描申通单号", false);
                    return;
                }
                // Looks for the row whose main number matches. If found, a repeated inner number
                // is rejected; otherwise the number is appended and the row is replaced in place.
                // For example, with row A holding [x], scanning y gives [x, y], while scanning x
                // again shows the duplicate toast.
                List<ExpressIssue> dataArray = adapter.getData();
                for (int i = 0; i < dataArray.size(); i++) {
                    final ExpressIssue expressIssue = dataArray.get(i);
                    if (TextUtils.equals(expressIssue.getWaybillNo(), wayBillNo)) {
                        List<IssueFeatureBean> featureBeanList = expressIssue.getFeatureBeanList();
                        // A row without a list gets a new one, which setFeatureBeanList then
                        // attaches to the row.
                        if (featureBeanList == null) {
                            featureBeanList = new ArrayList<>();
                        } else {
                            for (IssueFeatureBean issueFeatureBean : featureBeanList) {
                                if (TextUtils.equals(issueFeatureBean.getTrackingNumber(), trackingNumber)) {
                                    Helper.showSoundToast("小件号重复", false);
                                    return;
                                }
                            }
                        }
                        SoundManager.getInstance(getApplicationContext()).playSound("2");
                        featureBeanList.add(getIssueFeatureBean(trackingNumber));
                        expressIssue.setFeatureBeanList(featureBeanList);
                        adapter.setData(i, expressIssue);
                        return;
                    }
                }
                // No row matches yet, so a new ExpressIssue is built with this one inner item. A
                // null result from ScanDataInsertHelper adds nothing and leaves the counters
                // unchanged.
                List<IssueFeatureBean> featureBeanList = new ArrayList<>();
                featureBeanList.add(getIssueFeatureBean(trackingNumber));
                SoundManager.getInstance(getApplicationContext()).playSound("2");
                ExpressIssue expressIssue = ScanDataInsertHelper.getExpressIssue(getApplicationContext(), wayBillNo,
                        System.currentTimeMillis(), questionReasonCode, questionReasonStr, null, featureBeanList, "1", false);
                if (expressIssue == null) {
                    return;
                }
                adapterUpdate(expressIssue);
            }
        } else {
            // In whole mode the number is compared with every row, not just recent ones, before a
            // new row is built with no inner items.
            List<ExpressIssue> dataArray = adapter.getData();
            for (int i = 0; i < dataArray.size(); i++) {
                final ExpressIssue expressIssue = dataArray.get(i);
                if (TextUtils.equals(expressIssue.getWaybillNo(), trackingNumber)) {
                    Helper.showSoundToast("单号重复", false);
                    return;
                }
            }
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            ExpressIssue expressIssue = ScanDataInsertHelper.getExpressIssue(getApplicationContext(), trackingNumber,
                    System.currentTimeMillis(), questionReasonCode, questionReasonStr, null, null, "1", false);
            if (expressIssue == null) {
                return;
            }
            adapterUpdate(expressIssue);
        }

    }

    @Override
    public void bagNext(ScanDataWrapper scanData) {
        next(scanData);
    }

    @Override
    public void interceptWaybill(ScanDataWrapper data, OnlineCheckResponse checkResponse) {
        next(data);
    }

    @Override
    public void IBUpLoad() {
        // Each row that has inner items gets them serialized into its feature field. Rows without
        // inner items keep their existing feature. Then all rows are inserted in one call, and an
        // empty list skips the database. The inherited upload runs in every case.
        List<ExpressIssue> uploadArray = adapter.getData();
        if (!uploadArray.isEmpty()) {
            ExpressIssueDbEngine expressIssueDbEngine = DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class);
            for (ExpressIssue expressIssue : uploadArray) {
                List<IssueFeatureBean> featureBeanList = expressIssue.getFeatureBeanList();
                if (featureBeanList == null || featureBeanList.isEmpty()) {
                    continue;
                }
                expressIssue.setFeature(GsonUtils.toJson(featureBeanList));
            }
            expressIssueDbEngine.insertDatas(uploadArray);
        }
        super.IBUpLoad();
    }

    @Override
    public void showBackHint() {
        // Built once and reused on later back presses. The "否" button closes without saving; the
        // "上传" button inserts the current rows and then starts goUpLoadData(true).
        if (exitDialog == null) {
            exitDialog = PdaDialogHelper.getCommonDialog(getContext(), "提醒", "是否上传当前界面数据",
                    "否", (content, dialog) -> {
                        dialog.dismiss();
                        finish();
                    }, "上传", (content, dialog) -> {
                        ExpressIssueDbEngine expressIssueDbEngine =
                                DbEngineUtils.getScanDbEngine(ExpressIssueDbEngine.class);
                        expressIssueDbEngine.insertDatas(adapter.getData());
                        goUpLoadData(true);
                        dialog.dismiss();
                    });
        }
        exitDialog.show();
    }

    private void initHeaderViewId(View headerView) {
        switchBtnParts = headerView.findViewById(R.id.switchBtnParts);
        tvReason = headerView.findViewById(R.id.tvReason);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        etSmallWayBillNum = headerView.findViewById(R.id.etSmallWayBillNum);
        tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        llSelectReason = headerView.findViewById(R.id.llSelectReason);
        // The third list column title is hidden because this screen shows no photos; rlPhoto is
        // hidden in each row as well.
        tvListTitle3.setVisibility(View.GONE);
        tvListTitle3.setText("照片");
    }

    /**
     * 获取小件Bean
     *
     * @param trackingNumber 小件单号
     * @return bean
     */
    private IssueFeatureBean getIssueFeatureBean(String trackingNumber) {
        // Takes the reason code and time at scan time, so choosing a different reason later does
        // not change inner items that already exist.
        IssueFeatureBean issueFeatureBean = new IssueFeatureBean();
        issueFeatureBean.setExceptionCode(questionReasonCode);
        issueFeatureBean.setTrackingNumber(trackingNumber);
        issueFeatureBean.setOperateTime(CommonTimeUtils.getStringDate(System.currentTimeMillis()));
        return issueFeatureBean;
    }

    /**
     * Inserts at index 0 so the newest row comes first. Both counters are incremented, and a full
     * refresh follows because every row label depends on currentScanCount.
     */
    private void adapterUpdate(ExpressIssue expressIssue) {
        adapter.addData(0, expressIssue);
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSetChanged();
    }

}
