/*
 * Handover scanning for one warehouse at a time. init takes the warehouse list and the starting
 * position from the intent, fills the spinner and loads the warehouse's batch missions.
 * getTransferData stores the result in batchMissionDataBean and shows the untransferred task
 * count. A scanned waybill is looked up and accepted only if its batch appears in those missions;
 * the per-batch count in batchMap is then raised, the batch panel is updated and one CNBatch is
 * uploaded, after which the missions are reloaded. A scan that is not a waybill is treated as a
 * batch number and opens the pack check screen for that batch.
 */
package pda.cn.sto.sxz.ui.activity.scan.transfer;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.jaldavo.scan.db.table.CNBatch;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchMissionDataBean;
import pda.cn.sto.sxz.bean.BatchRecordBean;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.bean.WaybillNoDetailBean;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

import retrofit2.Call;

/**
 * 交接扫描
 */
@Route(path = "/warehouse/TransferScan")
public class TransferScanActivity extends BaseScanActivity {

    StoScanEditText metBatchAndWayBill;
    Spinner mSpinner;
    ImageCenterButton mibUpLoad;
    TextView mtvTaskNo;
    LinearLayout mllBitchInfo;
    TextView mtv_BatchNo;
    TextView mtvWeight;
    TextView mtvPackageNum;
    /**
     * Warehouse list from the intent. The spinner's positions are indexes into this list.
     */
    private List<BatchTask> data;
    /**
     * Selected warehouse. Its code drives the mission query, and its code and name go into each
     * uploaded CNBatch.
     */
    private BatchTask warehouseEntity = null;
    /**
     * Latest mission data for the selected warehouse. While it is null, isBatchNoExit finds
     * nothing, so every waybill and batch scan is refused.
     */
    private BatchMissionDataBean batchMissionDataBean = null;//获取批次数据
    /**
     * Keyed by batch number and kept for the life of the activity. Each accepted waybill scan adds
     * one to its batch's count.
     */
    private Map<String,Integer> batchMap = new HashMap<>();//批次下已扫描的运单数量

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_scan;
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return "/warehouse/TransferScan";
    }

    @Override
    public void parseScanResult(String data) {
        parseDispatchBill(data);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);//用注解完成字段注入
        setTitle(getString(R.string.pda_join_scan));
        setTvRightTextEnableClick(getString(R.string.pda_opration_record));
        // Both extras are read without checks. A missing list, or a position outside it, fails
        // here.
        data = getIntent().getParcelableArrayListExtra("warehouse");
        int position = getIntent().getIntExtra("position", 0);
        warehouseEntity = data.get(position);
        // The upload button is hidden; uploads happen automatically after each accepted waybill
        // scan.
        mibUpLoad.setVisibility(View.GONE);
        initSpinerView(data);
        mSpinner.setSelection(position);//默认选中之前选中的仓库
        // batchMap is still empty at this point, so the batch panel always starts hidden. It is
        // shown after the first successful upload.
        mllBitchInfo.setVisibility(batchMap.size() == 0 ? View.GONE : View.VISIBLE);//根据扫描单号，判断批次信息是否显示
        getTransferData();
    }

    @Override
    public void setListener() {
        metBatchAndWayBill.setEditScanListener(s -> {
            parseDispatchBill(s);
        });
        mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This changes the warehouse used for later uploads and reloads its mission data.
                warehouseEntity = data.get(position);//点击后默认选中
                // Clearing the old missions first means scans made before the new warehouse's data
                // arrives are refused, rather than matched against the previous warehouse.
                batchMissionDataBean = null;
                getTransferData();
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // tv_rightClickBtn is the right-hand title button whose text is set in init.
        tv_rightClickBtn.setOnClickListener(v -> {
            initPopView();
        });
    }

    /**
     * 加载仓库数据
     *
     * @param data
     */
    private void initSpinerView(List<BatchTask> data) {
        // Names are added in list order, so spinner position i shows data.get(i).
        List<String> strData = new ArrayList<>();
        for (BatchTask task : data) {
            strData.add(task.getWarehouseName());
        }
        String[] spinData = strData.toArray(new String[strData.size()]);
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(TransferScanActivity.this, android.R.layout.simple_spinner_item, spinData);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);//绑定 Adapter到控件
        mSpinner.setAdapter(arrayAdapter);
    }

    private void parseDispatchBill(String data) {
        if (TextUtils.isEmpty(data)) return;
        // Anything that does not match the waybill rule is treated as a batch number and looked up
        // only in the loaded missions.
        if (StoRuleUtils.isWayBillNoJava(data)) {//如果是运单号
            getWayBillDetail(data);
        } else {//如果是批次号
            BatchRecordBean batchRecordBean=isBatchNoExit(data);
            if (batchRecordBean!=null){
                //当前批次号存在，跳转到包裹拆包查验页面
                ARouter.getInstance()
                        .build("/data/packCheck")
                        .withParcelable("bitchdata",batchRecordBean)
                        .navigation();
            }else {
                Helper.showSoundToast("批次号信息不存在", false);
            }

        }
    }

    //获取上传批次信息
    private void getTransferData() {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        //请求参数
        Map<String, Object> params = new HashMap<>();
        // The query is scoped by company, selected warehouse and employee.
        params.put("orgCode", loginUser.getCompanyCode());
        params.put("warehouseCode", warehouseEntity.getWarehouseCode());
        params.put("empCode", loginUser.getCode());
        Call mCall = LinkApiFactory.getApiService(PdaLinkApi.class).getBatchTransferMissions(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(mCall, getRequestId(), new StoLinkResultCallBack<BatchMissionDataBean>() {
            @Override
            public void success(BatchMissionDataBean result) {
                // Replaces the cached missions, which isBatchNoExit then searches.
                batchMissionDataBean=result;
                //显示未交接任务数
                initTaskNum(Integer.parseInt(result.getUntransferTask()));
            }
        });
    }

//    查询运单
    private void getWayBillDetail(final String waybillNo) {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        //请求参数
        Map<String, Object> params = new HashMap<>();
        params.put("wayBillNo", waybillNo);
        params.put("empCode", loginUser.getCode());
        Call mCall = LinkApiFactory.getApiService(PdaLinkApi.class).getWaybillDetail(GsonUtils.toJson(params));
        HttpManager.getInstance().execute(mCall, new StoLinkResultCallBack<WaybillNoDetailBean>() {
            @Override
            public void success(WaybillNoDetailBean result) {
                if (result != null) {//有单号
                    String batchNo = result.getBatchNo();
                    // The waybill's batch must be one of the selected warehouse's missions;
                    // otherwise the scan is refused.
                    BatchRecordBean batchRecordBea=isBatchNoExit(batchNo);
                    if (batchRecordBea!=null){
                        Integer waybillNum = batchMap.get(batchNo);//获取当前批次号的数量
                        // The first accepted scan of a batch gives 1, and each later scan adds one
                        // to the stored value.
                        int num=waybillNum==null?1:waybillNum+1;
                        String pkgCount = batchRecordBea.getPkgCount();
                        // An empty package count is treated as "0" for both the display and the
                        // upload.
                        pkgCount = TextUtils.isEmpty(pkgCount) ? "0":pkgCount;

                        //初始化页面参数
                        mtv_BatchNo.setText(getResources().getString(R.string.pda_handover_batchNo)+batchNo);
                        mtvWeight.setText(result.getWeight());
                        // Shows scanned/remaining. For example, a package count of "20" with 4
                        // earlier scans gives num 5 and displays "5/15".
                        mtvPackageNum.setText(num+"/"+(Integer.parseInt(pkgCount)-num));
                        // The count is stored before the upload is sent, so it does not depend on
                        // the upload's result.
                        batchMap.put(batchNo,num);
                        // Unlike the pack check screen, volume and weight come from the waybill
                        // detail and the warehouse comes from the spinner selection.
                        CNBatch cnBatch = ComRemoteRequest.getCNBatch(getApplicationContext(),
                                loginUser,
                                batchNo,
                                waybillNo,
                                result.getVolume(),
                                result.getWeight(),
                                warehouseEntity.getWarehouseCode(),
                                warehouseEntity.getWarehouseName(),
                        TextUtils.isEmpty(pkgCount)?0:Integer.parseInt(pkgCount),
                                "1",
                                System.currentTimeMillis());
                        wayBillUpload(cnBatch); // 扫描数据上传
                    }else {
                        Helper.showSoundToast("请扫描该批仓库下的单号", false);
                    }
                } else {
                    Helper.showSoundToast("单号不存在", false);
                }
            }
        });
    }

    private void wayBillUpload(CNBatch cnBatch) {
        if (loginUser == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        List<CNBatch> batchList=new ArrayList<>();
        batchList.add(cnBatch);
        ComRemoteRequest.uploadBatch(getRequestId(), LoginUserManager.getInstance().getUser(), batchList, new StoLinkResultCallBack<Object>() {
            @Override
            public void success(Object result) {
                if (result != null) {
                    MyToastUtils.showSuccessToast("上传成功");
                    // batchMap already holds this batch, so the panel becomes visible after the
                    // first successful upload.
                    mllBitchInfo.setVisibility(batchMap.size() == 0 ? View.GONE : View.VISIBLE);
                    metBatchAndWayBill.setText("");
                    // Reloads the missions so the untransferred task count reflects this upload.
                    getTransferData();
                }
            }
        });
    }

    //操作记录弹窗
    private void initPopView() {
        // The popup is anchored to the right-hand title button, and each list row is a button
        // labelled from the pda_handover_scan string array.
        QMUIPopup mNormalPopup = new QMUIPopup(getContext());
        View view = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        RecyclerView rvDialog = view.findViewById(R.id.rvDialog);
        rvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        rvDialog.addItemDecoration(new RecyclerSpace(1));
        String[] title = getResources().getStringArray(R.array.pda_handover_scan);
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pda_item_common_dialog, Arrays.asList(title)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Button mBtnSelect = helper.getView(R.id.btnSelect);
                mBtnSelect.setText(item);
                mBtnSelect.setOnClickListener(view -> {
                    int adapterPosition = helper.getAdapterPosition();
                    // The choice is made by the row's adapter position: 0 opens the scan record
                    // screen with the warehouse list, and any other row shows a not-implemented
                    // toast.
                    if (adapterPosition==0){//交接扫描记录
                        if (ListUtils.isEmpty(data)){
                            MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                            // Returning early skips the dismiss below, so the popup stays open
                            // when the warehouse list is empty.
                            return;
                        }
                        ARouter.getInstance()
                                .build("/cnBatch/scanRecord")
                                .withParcelableArrayList("warehouse",(ArrayList) data)
                                .navigation();
                    }else if (adapterPosition==1){
                        MyToastUtils.showInfoToast("报备功能暂未实现");
                    }else {
                        MyToastUtils.showInfoToast("报备功能暂未实现");
                    }
                    mNormalPopup.dismiss();
                });

            }
        };
        rvDialog.setAdapter(baseQuickAdapter);
        mNormalPopup.setContentView(view);
        mNormalPopup.show(tv_rightClickBtn);
    }

    /**
     * 判断扫描的批次号是否存在于批次信息中
     * @param batchNo
     * @return
     */
    private BatchRecordBean isBatchNoExit(String batchNo) {
        // Returns null when missions have not loaded or were cleared by a warehouse change, and
        // also when the batch list is empty.
        if (batchMissionDataBean==null){
            return null;
        }
        List<BatchRecordBean> batchDos = batchMissionDataBean.getBatchDos();
        if (ListUtils.isEmpty(batchDos)){
            return null;
        }
        for (int i = 0; i <batchDos.size() ; i++) {
            BatchRecordBean batchRecordBean=batchDos.get(i);
            // Returns the first record whose batch number equals the scanned value exactly.
            if (batchRecordBean.getBatchNo().equals(batchNo)){
                return batchRecordBean;
            }
        }
        return null;
    }

    //初始化控件值
    private void initTaskNum(int num){
        // The int is turned into a String first because TextView.setText(int) treats its argument
        // as a string resource id.
        mtvTaskNo.setText(""+num);
    }

}
