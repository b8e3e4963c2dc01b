/*
 * Runs the outbound scan screen. `init` builds a list whose header holds the out-type picker, the
 * pending-out count and the waybill input. It then polls the server every five seconds for the
 * pending-out count of the current work code, and fetches a batch-time config that is handed to
 * the pending-out list screen. Scans go from the header input to `parseScanResult`, then to the
 * inherited `parseBill`, then to `ok`, which prepends the entity and updates the counters. The out
 * type picked in `SelectOutTypeActivity` sets `workCode` and `storageOutType` together.
 * `storageOutType` is stamped on each entity built by `getScanDataEntity`, and `IBUpLoad` hands
 * the data to `ScanDataSdk` in the background.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.bean.pre.PreBatchTimeBean;
import pda.cn.sto.sxz.bean.pre.PreStatusBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * @功能: 出库扫描
 */
@Route(path = "/scan/preBillOut")
public class ScanPreOutActivity extends BaseScanActivity {

    /**
     * Package-private so `ScanPreOutActivity_ViewBinding` can assign them; both stay null until
     * that binding has run.
     */
    RecyclerView rvOrderList;
    ImageCenterButton ibUpLoad;

    /**
     * Created in `initRv`, so it is null before `init` runs.
     */
    private PdaScanDataAdapter adapter;

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("出库");
        // Must run before `getPreCount`, because the poll starts with zero delay and its callback
        // writes `tvOutNumber`, which `initHeaderViewId` assigns.
        initRv();
        updateUploadBtn();
        getPreCount();
        getPreTimeConfig();
    }

    /**
     * Last pending-out count from the server. `ok` lowers it locally so the header changes between
     * polls, and the next successful poll overwrites it.
     */
    int waitOutCount = 0;
    private void getPreCount() {
        // Emits at once and then every five seconds until the lifecycle binding ends the stream.
        // Each tick reads `workCode` at that moment, so after a type change the following requests
        // use the new code. Errors in the stream are only printed.
        Observable.interval(0, 5, TimeUnit.SECONDS)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .subscribe(aLong -> {
                    // When offline the tick is skipped and the header keeps its last count.
                    if (NetUtils.haveNetwork(getContext())) {
                        ComRemoteRequest.getPreStatusCount(getRequestId(), workCode, new StoLinkResultCallBack<PreStatusBean>() {
                            @Override
                            public void success(PreStatusBean result) {
                                if (result != null) {
                                    String count = result.getCount();
                                    // An empty count leaves both `waitOutCount` and the header
                                    // text unchanged.
                                    if (TextUtils.isEmpty(count)) {
                                        return;
                                    }
                                    waitOutCount = Integer.parseInt(count);
                                    tvOutNumber.setText(String.format("必出库：%s", count));
                                }
                            }
                        });
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * Stays null until `getPreTimeConfig` succeeds; a tap on the pending-out row before that
     * passes null to the next screen.
     */
    private PreBatchTimeBean preBatchTimeBean;

    /**
     * Requested once per `init`. Only `success` is overridden, so on failure the field keeps its
     * previous value.
     */
    private void getPreTimeConfig() {
        ComRemoteRequest.getPreTimeConfig(getRequestId(), new StoLinkResultCallBack<PreBatchTimeBean>() {
            @Override
            public void success(PreBatchTimeBean result) {
                preBatchTimeBean = result;
            }
        });
    }

    private void initRv() {
        // Inflated without a parent and added as the adapter header, so the out-type row, count
        // row and input field scroll with the list.
        View view = View.inflate(getContext(), R.layout.pda_pre_bill_out_header_view, null);
        initHeaderViewId(view);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        adapter.addHeaderView(view);
        // Each call from the adapter lowers both the unuploaded count and the session scan count
        // by one and refreshes the button and badge, which is the reverse of `adapterUpdate`.
        adapter.setUpdateCount(entity -> {
            noLoadCount -= 1;
            currentScanCount--;
            updateUploadBtn();
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setAdapter(adapter);

    }

    private TextView tvOutType;
    TextView tvOutNumber;


    private StoScanEditText etWayBillNum;

    private void initHeaderViewId(View headerView) {
        LinearLayout llOutType = headerView.findViewById(R.id.llOutType);
        LinearLayout llOutNumber = headerView.findViewById(R.id.llOutNumber);
        tvOutType = headerView.findViewById(R.id.tvOutType);
        tvOutNumber = headerView.findViewById(R.id.tvOutNumber);
        TextView tvListTitle3 = headerView.findViewById(R.id.tvListTitle3);
        etWayBillNum = headerView.findViewById(R.id.etWayBillNum);
        tvListTitle3.setVisibility(View.GONE);
        // The picked label comes back through `setListener` under `SELECT_OUT_TYPE_CODE`.
        llOutType.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/scan/preBillIn/outType/select")
                    .navigation(getContext(), SELECT_OUT_TYPE_CODE);
        });
        llOutNumber.setOnClickListener(v -> {
            if (ViewClickUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/data/waitOutList").withParcelable("timeBean", preBatchTimeBean).navigation();
        });
        // Input from the header field, typed or scanned, goes to the same parser used for scans.
        etWayBillNum.setEditScanListener(this::parseScanResult);
    }

    /**
     * Request code that `setListener` matches to recognise the out-type picker's result.
     */
    public static final int SELECT_OUT_TYPE_CODE = 1015;

    /**
     * These two always change as a pair. The defaults equal the pair set for "发往网点".
     */
    private String workCode = "W_PRE_O_1";
    private String storageOutType = "1";
    @Override
    public void setListener() {
        // Each of the three labels sets its own pair. An unrecognised label leaves both values
        // unchanged but is still shown and still triggers a new poll. `getPreCount` is called
        // again so a count for the new code is requested immediately.
        getActivityResult((requestCode, data) -> {
            if (requestCode == SELECT_OUT_TYPE_CODE) {
                if (null != data) {
                    String content = data.getStringExtra(SelectOutTypeActivity.SELECT_OUT_TYPE);
                    if (TextUtils.equals(content, "发往网点")) {
                        workCode = "W_PRE_O_1";
                        storageOutType = "1";
                    }
                    if (TextUtils.equals(content, "中心调拨")) {
                        workCode = "W_PRE_O_2";
                        storageOutType = "2";
                    }
                    if (TextUtils.equals(content, "退回始发网点")) {
                        workCode = "W_PRE_O_3";
                        storageOutType = "3";
                    }
                    tvOutType.setText(content);
                    getPreCount();
                }
            }
        });
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String accurateInput, String weight) {
        // The out type is read when the entity is built, so entries already in the list keep the
        // type in force when they were scanned.
        ScanDataEntity scanDataEntity = super.getScanDataEntity(accurateInput, weight);
        scanDataEntity.detailDo.setStorageOutType(storageOutType);
        return scanDataEntity;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "450";
    }

    @Override
    public void parseScanResult(String result) {
        // Offline input is refused with a sound toast and never parsed.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("网络异常，禁止扫描", false);
            return;
        }
        parseBill(result, null, etWayBillNum);
    }

    @Override
    public void ok(ScanDataEntity entity) {
        // `super.ok` runs first, then the list and button update. The pending count is clamped at
        // zero: with a count of 1, two scans give 0 and then -1, which is reset to 0, so "必出库：0"
        // is shown.
        super.ok(entity);
        adapterUpdate(entity);
        updateUploadBtn();
        waitOutCount--;
        if (waitOutCount < 0) {
            waitOutCount = 0;
        }
        tvOutNumber.setText(String.format("必出库：%s", waitOutCount));
    }

    @Override
    public void IBUpLoad() {
        // The toast appears before the upload starts.
        MyToastUtils.showSuccessToast("数据已于后台上传中");
        ScanDataSdk.upload(null, new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> billCodes, UploadResult scanStatistics) {
            }

            // On finish the list is emptied, the session scan count is reset to 0 and the button
            // reads "(0)". `uploadFinish` and `failed` do nothing, so after a failure the list and
            // counters stay as they were.
            @Override
            public void finish() {
                adapter.setNewData(null);
                currentScanCount = 0;
                updateUploadBtn();
                refreshNoLoadCount();
            }

            @Override
            public void failed(String msg) {

            }
        });
    }

    private void updateUploadBtn() {
        // The button comes from the view binding, so this guard covers calls made before it is
        // assigned.
        if (ibUpLoad == null) {
            return;
        }
        // For example, a `currentScanCount` of 3 gives "(3)".
        ibUpLoad.setText(MessageFormat.format("({0})", currentScanCount));
    }

    /**
     * Newest entries are inserted at index 0. With 50 shown, the 51st scan makes 51 entries and
     * index 50, the oldest, is dropped. `noLoadCount` and `currentScanCount` still count every
     * scan, so the counter can read 51 while only 50 rows show.
     */
    private void adapterUpdate(ScanDataEntity data) {
        adapter.addData(0, data);
        // keep only the latest 50 entries on screen
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount += 1;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

}
