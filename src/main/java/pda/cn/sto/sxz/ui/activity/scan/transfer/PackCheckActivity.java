/*
 * Runs the unpacking check for one batch: the user scans waybills, and the activity confirms that
 * each one belongs to the batch and records the server's check verdict in a list. Each scan,
 * whether from the scanner or the edit field, goes through parseDispatchBill. That method rejects
 * repeats and then calls getWayBillDetail, which calls getPackCheckResult. Every verdict is added
 * to the shared data list that the adapter shows. The finish button builds one CNBatch from the
 * batch record and the first passed waybill, uploads it, and on success closes this screen and the
 * transfer scan screen.
 */
package pda.cn.sto.sxz.ui.activity.scan.transfer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PackCheckAdapter;
import pda.cn.sto.sxz.bean.BatchRecordBean;
import pda.cn.sto.sxz.bean.CheckResultBean;
import pda.cn.sto.sxz.bean.PackCheckEntity;
import pda.cn.sto.sxz.bean.WaybillNoDetailBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

/**
 * 包裹查验
 */
@Route(path = "/data/packCheck")
public class PackCheckActivity extends BaseScanActivity {

    /**
     * rvOrderList and mbtnfinishcheck are filled by PackCheckActivity_ViewBinding. metwaybillno is
     * not bound there; it lives in the list header and is only assigned in initHeaderView.
     */
    RecyclerView rvOrderList;
    StoScanEditText metwaybillno;
    Button mbtnfinishcheck;
    private PackCheckAdapter adapter;
    /**
     * The batch chosen on the transfer scan screen, passed in under the "bitchdata" extra and read
     * in init. It supplies the header values, the batch number that scanned waybills must match,
     * and the volume, weight, warehouse and package count for the final upload.
     */
    private BatchRecordBean batchRecordBean = null;
    /**
     * One entry per checked waybill, in scan order, whether it passed or failed. Entries are only
     * ever added, and the adapter is pointed at this same list.
     */
    private List<PackCheckEntity> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_pack_check;
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return "/data/packCheck";
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public void parseScanResult(String data) {
        parseDispatchBill(data);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);
        // Dereferenced without a null check in initHeaderView, parseDispatchBill's callbacks and
        // the finish button, so the launching screen must supply this extra.
        batchRecordBean = getIntent().getParcelableExtra("bitchdata");
        setTitle(getString(R.string.pda_pack_check));
        adapter = new PackCheckAdapter(this);//创建Adapter
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        rvOrderList.setAdapter(adapter);
        // Must come after the adapter is created, because the header is added to it, and before
        // requestFocus, because it assigns metwaybillno.
        initHeaderView();
        metwaybillno.requestFocus();
    }

    @Override
    public void setListener() {
        super.setListener();
        metwaybillno.setEditScanListener(s -> {
            parseDispatchBill(s);
        });
        // Uploads the whole batch as a single CNBatch. An empty package count is sent as 0, so ""
        // gives 0 and "12" gives 12.
        mbtnfinishcheck.setOnClickListener(v -> {
            String pkgCount = batchRecordBean.getPkgCount();
            // getPackCheckResult enables this button only after some entry has passed, so the
            // lookup is expected to find one here.
            PackCheckEntity checkEntity = hasCheckSuccessPackCheckEntity();// 取第一个查验通过的包裹
            CNBatch cnBatch = ComRemoteRequest.getCNBatch(getApplicationContext(),
                    loginUser,
                    batchRecordBean.getBatchNo(),
                    checkEntity.getWayBillNo(),
                    batchRecordBean.getVolume(),
                    batchRecordBean.getWeight(),
                    batchRecordBean.getWarehouseCode(),
                    batchRecordBean.getWarehouseName(),
                    TextUtils.isEmpty(pkgCount) ? 0 : Integer.parseInt(pkgCount),
                    "1",
                    System.currentTimeMillis());
            wayBillUpload(cnBatch);
        });
    }

    /**
     * The parameter data is the scanned text and hides the list field of the same name;
     * hasWayBillScan still reads the list.
     */
    private void parseDispatchBill(String data) {
        if (TextUtils.isEmpty(data)) return;
        // The field is cleared and refocused before validation, so the next scan starts empty even
        // when this one is rejected.
        metwaybillno.setText("");
        metwaybillno.requestFocus();
        if (StoRuleUtils.isWayBillNoJava(data)) {//如果是运单号
            // A waybill already in the list is refused, whether its earlier check passed or
            // failed.
            if (hasWayBillScan(data)) {
                Helper.showSoundToast(getString(R.string.pda_please_scan_other_waybill), false);
            } else {
                getWayBillDetail(data);
            }
        } else {
            Helper.showSoundToast(getString(R.string.pda_please_input_waybillno), false);
        }
    }

    //查询运单
    private void getWayBillDetail(final String waybillNo) {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("wayBillNo", waybillNo);
        params.put("empCode", loginUser.getCode());
        // The request body is the params map serialised to a JSON string.
        Call mCall = LinkApiFactory.getApiService(PdaLinkApi.class).getWaybillDetail(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(mCall, new StoLinkResultCallBack<WaybillNoDetailBean>() {
            @Override
            public void success(WaybillNoDetailBean result) {
                if (result != null) {//有单号
                    String batchNo = result.getBatchNo();
                    // Only waybills whose batch number equals this screen's batch go on to the
                    // check. For example, a waybill reported under a different batch only produces
                    // a warning and is not added.
                    if (batchNo.equals(PackCheckActivity.this.batchRecordBean.getBatchNo())) {
                        getPackCheckResult(batchNo, waybillNo);
                    } else {
                        Helper.showSoundToast("请扫描该批次号下的单号", false);
                    }
                } else {
                    Helper.showSoundToast("单号不存在", false);
                }
            }
        });
    }

    /**
     * 通知后台，查验
     *
     * @param batchNo
     * @param waybillNo
     */
    private void getPackCheckResult(final String batchNo, final String waybillNo) {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("batchNo", batchNo);
        params.put("waybillNo", waybillNo);
        params.put("empCode", loginUser.getCode());
        Call call = LinkApiFactory.getApiService(PdaLinkApi.class).batchCheckBill(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<CheckResultBean>() {
            @Override
            public void success(CheckResultBean result) {
                // Failed results are listed too, so they also count as already scanned for
                // hasWayBillScan.
                data.add(new PackCheckEntity(result.getDescription(), result.isCheckResult(), waybillNo));
                adapter.setNewData(data);
                adapter.notifyDataSetChanged();
                // 拆包查验完成按钮
                boolean checkSuccess = hasCheckSuccessPackCheckEntity() == null ? false : true;
                mbtnfinishcheck.setEnabled(checkSuccess);

            }
        });
    }

    /**
     * 上传批次数据
     *
     * @param cnBatch
     */
    private void wayBillUpload(CNBatch cnBatch) {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        // uploadBatch takes a list; this screen always sends exactly one record.
        List<CNBatch> batchList = new ArrayList<>();
        batchList.add(cnBatch);
        ComRemoteRequest.uploadBatch(getRequestId(), LoginUserManager.getInstance().getUser(), batchList, new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object result) {
                if (result != null) {
                    MyToastUtils.showSuccessToast("上传成功");
                    // Closes this screen and also the transfer scan screen that opened it, so the
                    // user returns past both.
                    finish();
                    HttpManager.getInstance().finishActivity(TransferScanActivity.class);
                }
            }
        });
    }

    // 获得查验通过的包裹
    private PackCheckEntity hasCheckSuccessPackCheckEntity() {
        // Returns the earliest passed entry in scan order, or null when none has passed or the
        // list is empty.
        for (PackCheckEntity entity : data) {
            if (entity.isCheckResult()) return entity;
        }
        return null;
    }

    // 判断包裹是否已经扫描过
    private boolean hasWayBillScan(String waybillNo) {
        // Compares by exact waybill string against every entry.
        for (PackCheckEntity entity : data) {
            if (waybillNo.equals(entity.getWayBillNo())) return true;
        }
        return false;
    }

    //代码加入HeadView
    private void initHeaderView() {
        // The header is inflated in code and added to the adapter, so the batch info and the scan
        // field scroll with the list.
        View headView = View.inflate(getContext(), R.layout.pda_check_head_view, null);
        TextView tvTitle = headView.findViewById(R.id.tvListTitle2);
        TextView tvrightStatus = headView.findViewById(R.id.tvListTitle3);
        TextView tvBatchNo = headView.findViewById(R.id.tv_batchno);
        TextView tvPackCount = headView.findViewById(R.id.tv_pack_count);
        metwaybillno = headView.findViewById(R.id.et_waybillno);
        tvTitle.setText(getResources().getString(R.string.pda_order_num));
        tvrightStatus.setText(getResources().getString(R.string.pda_check_state));
        tvBatchNo.setText(batchRecordBean.getBatchNo());
        // The package count is shown as the raw string from the batch record.
        tvPackCount.setText(batchRecordBean.getPkgCount());
        adapter.addHeaderView(headView);
    }

}
