/*
 * Builds a batch forecast. Scanned waybills are listed newest first under a header where the user
 * sets a plate number, driver name and phone, and the next stop, then uploads them. Scans come in
 * through parseScanResult or the header's waybill field, and results delivered to bagNext, ebay or
 * next all go through next, which rejects duplicates and updates the scan and unuploaded counters.
 * On upload the list is split into slices of 200 that are sent as parallel requests. Every waybill
 * of a failed slice, and each waybill that a successful slice reports as rejected, is collected;
 * once the last reply arrives, the list is replaced by those leftovers or emptied.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.http.rule.ScanDataWrapper;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.BatchReportBean;
import pda.cn.sto.sxz.bean.BatchReportBean.VehicleInfo;
import pda.cn.sto.sxz.bean.BatchReportBean.WayBillBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

/**
 * 批次预报
 */
@Route(path = "/scan/batchReport")
public class BatchReportActivity extends BaseScanActivity {

    @BindView(R.id.rvOrderList)
    RecyclerView rvBatch;
    @BindView(R.id.ibUpLoad)
    ImageCenterButton ibUpLoad;

    TextView tvCarListTitle2;
    TextView tvCarNo;
    StoScanEditText etName;
    StoScanEditText etPhone;
    StoScanEditText etWayBillNum;
    TextView tvNextStation;
    TextView tvBusinessType;

    private String carNo;
    private String nextSiteCode;
    private String nextSiteName;
    /**
     * Fixed business type: it is shown in the header and sent with every uploaded slice, and
     * nothing here changes it.
     */
    private String business = "天猫海外";
    private String loginUserCode;
    private String loginUserName;
    private String loginUserNetNum;
    /**
     * Number of slices in the running upload; once the reply count equals it, every slice has
     * answered.
     */
    private int reqTotalCount;

    /**
     * Replies received in the running upload, reset to 0 at each start. It also numbers the
     * batches in the toasts, in arrival order rather than slice order.
     */
    private int count = 0;

    private BaseQuickAdapter<WayBillBean, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("批次预报");
        // The header holds all input fields and is added to the adapter, so it takes list position
        // 0 and scrolls with the rows.
        View header = View.inflate(getContext(), R.layout.pda_batch_report_header_view, null);
        initHeaderViewId(header);
        rvBatch.setLayoutManager(new LinearLayoutManager(this));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<WayBillBean, BaseViewHolder>(R.layout.item_pda_arrive_car) {
            @Override
            protected void convert(BaseViewHolder helper, WayBillBean item) {
                // Position 0 is the header, so rows start at 1. Numbering counts down from
                // currentScanCount, so the newest (top) row shows the highest number: with 3 scans
                // the top row gets 3 - 0 = 3 and the bottom row 3 - 2 = 1.
                int index = helper.getLayoutPosition() - 1;
                helper.setText(R.id.tvID, (currentScanCount - index) + "");
                helper.setText(R.id.tvBarCode, item.getWaybillNo());
                ImageButton btnDelete = helper.getView(R.id.btnDelete);
                btnDelete.setOnClickListener(v -> {
                    PdaDialogHelper.showDeleteWayBillNoDialog(BatchReportActivity.this.getContext(), item.getWaybillNo(), (content, dialog) -> {
                        // Deleting a row lowers both the scan count and the unuploaded count, and
                        // the full refresh renumbers every remaining row.
                        getData().remove(item);
                        currentScanCount--;
                        adapter.notifyDataSetChanged();
                        noLoadCount--;
                        setUnUploadCount(noLoadCount);
                        dialog.dismiss();
                    });
                });
            }
        };
        adapter.addHeaderView(header);
        rvBatch.setAdapter(adapter);
        // Without a logged-in user there is no employee code or network to upload with, so the
        // screen closes before reading them.
        if (loginUser == null) loginUser = LoginUserManager.getInstance().getUser();
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新打开界面");
            finish();
            return;
        }
        loginUserCode = loginUser.getCode();
        loginUserNetNum = loginUser.getCompanyCode();
        loginUserName = loginUser.getRealName();
    }

    @Override
    public void setListener() {
        getActivityResult((requestCode, data) -> {
            if (data == null) return;
            // 1003 is the request code that goSelectNeedParameter uses, so only the station
            // picker's result is handled here; a result without a site keeps the previous choice.
            if (requestCode == 1003) {
                NextOrgSite nextOrgSite = data.getParcelableExtra("pda_select_next");
                if (nextOrgSite == null) return;
                nextSiteCode = nextOrgSite.getNextStopOrgCode();
                nextSiteName = nextOrgSite.getNextStopOrgName();
                tvNextStation.setText(nextOrgSite.getNextStopOrgName());
            }
        });
    }

    @Override
    public void parseScanResult(String scanResult) {
        parseBill(scanResult, null, etWayBillNum);
    }

    private void initHeaderViewId(View root) {
        tvCarListTitle2 = root.findViewById(R.id.tvCarListTitle2);
        tvCarNo = root.findViewById(R.id.tvCarNo);
        etName = root.findViewById(R.id.etName);
        etPhone = root.findViewById(R.id.etPhone);
        tvNextStation = root.findViewById(R.id.tvNextStation);
        etWayBillNum = root.findViewById(R.id.etWayBillNum);
        tvBusinessType = root.findViewById(R.id.tvBusinessType);
        tvCarListTitle2.setText("运单号");
        // The plate can only be set through the picker dialog, and carNo stays empty until one is
        // chosen, which blocks upload.
        tvCarNo.setOnClickListener(
                v -> new SelectCarLicenseDialog(getContext()).builder().setCarLicenseListener(carLicense -> {
                    carNo = carLicense;
                    tvCarNo.setText(carLicense);
                }).show()
        );
        etWayBillNum.setEditScanListener(this::onScanResults);
        tvBusinessType.setText(business);
        root.findViewById(R.id.llNextStation).setOnClickListener(v -> goSelectNeedParameter());
    }

    private void goSelectNeedParameter() {
        // Opens the station picker with isNext 0; the chosen station comes back in the result
        // listener under request code 1003.
        ARouter.getInstance()
                .build("/scan/station/select")
                .withInt("isNext", 0)
                .navigation(getContext(), 1003);
    }

    @Override
    public void bagNext(ScanDataWrapper wrapper) {
        next(wrapper);
    }

    @Override
    public void ebay(ScanDataWrapper wrapper) {
        next(wrapper);
    }

    @Override
    public void next(ScanDataWrapper wrapper) {
        WayBillBean wayBillBean = new WayBillBean(wrapper.waybillNo);
        // A waybill already in the list, as judged by WayBillBean.equals, is passed to repeat and
        // not added again; only new waybills reach the base handling and the counters.
        if (adapter.getData().contains(wayBillBean)) {
            repeat(wrapper);
            return;
        }
        super.next(wrapper);
        // Inserting at index 0 keeps the newest scan on top, which matches the count-down
        // numbering in convert.
        adapter.addData(0, wayBillBean);
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void IBBack() {
        // With rows still unsent, the user chooses between discarding them and leaving, or
        // starting the upload; an empty list just closes the screen.
        if (!adapter.getData().isEmpty()) {
            PdaDialogHelper.showCommonDialog(getContext(), "提醒", "是否上传当前界面数据",
                    "删除数据\n直接返回", (content, dialog) -> {
                        dialog.dismiss();
                        finish();
                    }, "立即上传", (content, dialog) -> {
                        dialog.dismiss();
                        IBUpLoad();
                    });
        } else {
            finish();
        }
    }

    @Override
    public void IBUpLoad() {
        // The checks run in order and stop at the first missing item: plate, driver name, driver
        // phone, next stop, then at least one waybill.
        if (ViewClickUtils.isFastClick()) return;
        if (TextUtils.isEmpty(carNo)) {
            Helper.showSoundToast("请录入车牌号", false);
            return;
        }
        String companyName = etName.getText().toString().trim();
        String phoneNum = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(companyName)) {
            Helper.showSoundToast("请输入司机名称", false);
            return;
        }
        if (TextUtils.isEmpty(phoneNum)) {
            Helper.showSoundToast("请输入司机电话", false);
            return;
        }
        if (TextUtils.isEmpty(nextSiteCode)) {
            Helper.showSoundToast("请选择下一站", false);
            return;
        }
        if (adapter.getData().isEmpty()) {
            Helper.showSoundToast("请扫描单号", false);
            return;
        }
        // Collects the rejected waybills and those of failed batches; after the last response it
        // becomes the new list.
        List<WayBillBean> uploadErrorData = new ArrayList<>();
        // Reset before the requests start, so the completion check counts only this upload's
        // replies.
        count = 0;
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        loadingDialog.show();
        // The adapter is read and the requests are built on an io thread. Replies come back on the
        // main thread, and the stream is tied to the activity lifecycle.
        Observable.just(adapter).
                subscribeOn(AndroidSchedulers.mainThread()).
                observeOn(Schedulers.io())
                .flatMap((Function<BaseQuickAdapter<WayBillBean, BaseViewHolder>,
                        Observable<HttpResult<List<ErrorUploadData>>>>) baseQuickAdapter -> {
                    List<WayBillBean> wayBillBeanList = baseQuickAdapter.getData();
                    List<Observable<HttpResult<List<ErrorUploadData>>>> observables = new ArrayList<>();
                    // One timestamp and one vehicle record are shared by every slice, so all
                    // batches of an upload carry the same report time and driver.
                    long timeMillis = System.currentTimeMillis();
                    VehicleInfo vehicleInfo = new VehicleInfo(carNo, companyName, phoneNum);
                    // Each slice holds at most 200 waybills: 450 waybills give slices of 200, 200
                    // and 50, so reqTotalCount is 3.
                    List<List<WayBillBean>> sliceLists = ListUtils.splitList(wayBillBeanList, 200);
                    reqTotalCount = sliceLists.size();
                    for (List<WayBillBean> subList : sliceLists) {
                        Observable<HttpResult<List<ErrorUploadData>>> observable = ComRemoteRequest.
                                commitBatchReportData(new BatchReportBean(SxzPdaApp.getAppInstance().
                                        getPdaCode(), loginUserNetNum, loginUserCode,
                                        ScanDataInsertHelper.getStringDate(timeMillis), nextSiteCode, nextSiteName,
                                        business, loginUserName, subList, vehicleInfo))
                                .doOnNext(r -> {
                                    // A reply with a non-OK code marks its whole slice as failed;
                                    // per-waybill rejections inside OK replies are added later, in
                                    // onSuccess.
                                    if (r != null && !TextUtils.equals(r.respCode, BaseApplication.getAppInstance().getHttpOkCode())) {
                                        // The list is shared between the request callbacks and the
                                        // main-thread subscriber, so each addition locks on it.
                                        synchronized (uploadErrorData) {
                                            uploadErrorData.addAll(subList);
                                        }
                                    }
                                })
                                .doOnError(e -> {
                                    // A request that errors marks its whole slice as failed.
                                    synchronized (uploadErrorData) {
                                        uploadErrorData.addAll(subList);
                                    }
                                });
                        observables.add(observable);
                    }
                    // mergeDelayError passes each reply on as it arrives and holds back any error
                    // until all other requests have finished, so one failed slice does not cancel
                    // the rest.
                    return Observable.mergeDelayError(observables);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new BaseResultCallBack<HttpResult<List<ErrorUploadData>>>() {
                    @Override
                    public void onSuccess(HttpResult<List<ErrorUploadData>> result) {
                        // Counted before any check, so even an empty reply advances the batch
                        // number.
                        count++;
                        if (result == null) {
                            MyToastUtils.showErrorToast(String.format("第%s批次上传异常", count));
                            return;
                        }
                        // An OK code with no error list means the whole slice was accepted;
                        // otherwise only the listed waybills are kept for another try.
                        if (TextUtils.equals(result.respCode, BaseApplication.getAppInstance().getHttpOkCode())) {
                            List<ErrorUploadData> errorData = result.data;
                            if (errorData == null || errorData.isEmpty()) {
                                MyToastUtils.showSuccessToast(String.format("第%s批次全部上传成功", count));
                            } else {
                                synchronized (uploadErrorData) {
                                    for (ErrorUploadData data : errorData) {
                                        uploadErrorData.add(new WayBillBean(data.waybillNo));
                                    }
                                }
                                MyToastUtils.showWarnToast(String.format("第%s批次部分上传成功", count));
                            }
                            //所有批次均已返回
                            if (count == reqTotalCount) {
                                onUploadFinished(loadingDialog, uploadErrorData);
                            }
                        } else {
                            // The slice was already added to the failures in doOnNext, so here the
                            // reason is only shown and the finish check repeated.
                            MyToastUtils.showErrorToast(String.format("第%s批次失败，原因：", count) + result.resMessage);
                            if (count == reqTotalCount) {
                                onUploadFinished(loadingDialog, uploadErrorData);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        MyToastUtils.showErrorToast(msg);
                        // If nothing was collected as failed, the list is left as it is and only
                        // the dialog closes; otherwise the failures replace the list.
                        if (uploadErrorData.isEmpty()) {
                            if (!isFinishing()) loadingDialog.dismiss();
                        } else {
                            onUploadFinished(loadingDialog, uploadErrorData);
                        }
                    }
                });
    }

    private void onUploadFinished(CommonLoadingDialog loadingDialog, List<WayBillBean> uploadErrorData) {
        // The dialog is dismissed only while the activity is still running.
        if (!isFinishing()) loadingDialog.dismiss();
        // Full success empties the list; otherwise the rows become exactly the collected failures,
        // ready for another upload.
        if (uploadErrorData.isEmpty()) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
        } else {
            //剩下失败列表
            adapter.setNewData(uploadErrorData);
        }
        // Both counters are reset to the new list size, so the numbering and the unuploaded count
        // match the rows left. If 450 were sent, one 200-waybill slice errored and another slice
        // rejected 3 waybills, 203 rows remain and both counters become 203.
        noLoadCount = adapter.getData().size();
        setUnUploadCount(noLoadCount);
        currentScanCount = adapter.getData().size();
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_report;
    }
}
