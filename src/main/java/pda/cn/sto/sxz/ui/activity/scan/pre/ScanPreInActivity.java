/*
 * Stock-in screen: each waybill scan is saved with the site number currently in etGroundNo. A
 * hardware scan or an entry in etWayBillNum goes through parseScanResult, which requires a network
 * and a non-empty site number before calling parseBill; getScanDataEntity then stores that number
 * as the storage id. Saved records go to the top of a list capped at 50 rows and raise the count
 * shown on the upload button. IBUpLoad starts a background upload and, when it finishes, empties
 * the list and resets that count.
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
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import java.text.MessageFormat;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * <p>
 * 预到件入库
 */
@Route(path = "/scan/preBillIn")
public class ScanPreInActivity extends BaseScanActivity {
    /**
     * Request code for the site picker; setListener checks the same value.
     */
    public static final int SELECT_GROUND_NO_CODE = 1014;

    private PdaScanDataAdapter adapter;
    private LinearLayout llInNumber;
    private TextView tvInNumber;
    private TextView tvListTitle3;
    private StoScanEditText etWayBillNum;
    private StoScanEditText etGroundNo;
    private TextView tvSelectGroundNo;

    ImageCenterButton ibUpLoad;
    RecyclerView rvOrderList;

    private String groundNo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "440";
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("入库");
        initRv();
        // Shows currentScanCount on the upload button at start; it is refreshed wherever that
        // count changes.
        updateUploadBtn();
    }

    private void initRv() {
        View header = View.inflate(getContext(), R.layout.pda_pre_bill_in_header_view, null);
        initHeaderViewId(header);
        rvOrderList.setLayoutManager(new LinearLayoutManager(this));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter();
        adapter.addHeaderView(header);
        // Removing a row lowers both counters, then refreshes the button and the unuploaded count.
        adapter.setUpdateCount(item -> {
            noLoadCount--;
            currentScanCount--;
            updateUploadBtn();
            setUnUploadCount(noLoadCount);
        });
        rvOrderList.setAdapter(adapter);
    }

    private void initHeaderViewId(View header) {
        llInNumber = header.findViewById(R.id.llInNumber);
        tvInNumber = header.findViewById(R.id.tvInNumber);
        tvListTitle3 = header.findViewById(R.id.tvListTitle3);
        tvSelectGroundNo = header.findViewById(R.id.tvSelectGroundNo);
        etWayBillNum = header.findViewById(R.id.etWayBillNum);
        etGroundNo = header.findViewById(R.id.etGroundNo);

        tvListTitle3.setVisibility(View.GONE);

        tvSelectGroundNo.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                ARouter.getInstance().build("/scan/preBillIn/groundNo/select").navigation(getContext(), SELECT_GROUND_NO_CODE);
            }
        });
        llInNumber.setOnClickListener(v -> {
            if (!ViewClickUtils.isFastClick()) {
                // Opened without a request code, so nothing comes back to setListener.
                ARouter.getInstance().build("/data/waitInList").navigation();
            }
        });

        // Typed numbers go through the same checks as hardware scans.
        etWayBillNum.setEditScanListener(wayBillNum -> parseScanResult(wayBillNum));
    }

    @Override
    public void setListener() {
        getActivityResult((requestCode, data) -> {
            if (requestCode == SELECT_GROUND_NO_CODE) {
                //选择场地编号的Code
                if (data == null) return;
                // The picked number is written into etGroundNo because parseScanResult re-reads
                // that field; editing it by hand afterwards overrides the pick.
                groundNo = data.getStringExtra("select_ground_no");
                etGroundNo.setText(groundNo);
            }
        });
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String scanResult, String weight) {
        ScanDataEntity dataEntity = super.getScanDataEntity(scanResult, weight);
        // groundNo is the value read in parseScanResult, which has already rejected an empty one.
        dataEntity.detailDo.setStorageId(groundNo);
        return dataEntity;
    }

    @Override
    public void parseScanResult(String scanResult) {
        // Scanning is refused without a network connection, before any other check.
        if (!NetUtils.haveNetwork(getContext())) {
            Helper.showSoundToast("网络异常，禁止扫描", false);
            return;
        }

        // Re-read on every scan so the record uses the value visible at scan time.
        groundNo = etGroundNo.getText().toString().trim();
        if (TextUtils.isEmpty(groundNo)) {
            Helper.showSoundToast("请输入场地编号", false);
            return;
        }
        parseBill(scanResult, null, etWayBillNum);
    }

    @Override
    public void ok(ScanDataEntity entity) {
        super.ok(entity);

        adapterUpdate(entity);

        // Runs after adapterUpdate so the button shows the incremented count.
        updateUploadBtn();
    }

    @Override
    public void IBUpLoad() {
        // Shown at once, before the upload reports anything.
        MyToastUtils.showSuccessToast("数据已于后台上传中");
        ScanDataSdk.upload(null, new UploadDataCallBack() {
            @Override
            public void uploadFinish(List<String> scanInfos, UploadResult uploadResult) {
            }

            @Override
            public void finish() {
                // The list is emptied and the button count goes to 0, while the unuploaded count
                // is reloaded through refreshNoLoadCount rather than zeroed.
                adapter.setNewData(null);
                currentScanCount = 0;
                updateUploadBtn();
                refreshNoLoadCount();
            }

            @Override
            public void failed(String errorMsg) {

            }
        });
    }

    private void updateUploadBtn() {
        ibUpLoad.setText(MessageFormat.format("({0})", currentScanCount));
    }

    private void adapterUpdate(ScanDataEntity entity) {
        //更新未上传的数量列表
        adapter.addData(0, entity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        noLoadCount++;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }


    private void getPreCount() {

    }

}
