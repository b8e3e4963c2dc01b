/*
 * Runs one eBay batch-dispatch session: each scanned bag number is checked locally, sent to the
 * server alone, and kept only once the server accepts it. Accepted bags go into both a
 * comma-joined string and a list; the first accepted bag creates a BitchDispatch database record
 * and later ones update it. The list feeds the RecyclerView and the count on the upload button.
 * Pressing that button sends one completion request for the batch id and vehicle, then marks the
 * record finished and closes the screen. Passing a saved record in the intent resumes that batch
 * with its bags, vehicle and batch id.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.core.bean.EBayEntity;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.http.ebay.EBayRemoteRequest;
import cn.jaldavo.sxz.core.http.upload.ScanDataInsertHelper;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.BaseResultCallBack;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

@Route(path = "/scan/batchDispatch/add")
public class AddBatchDispatchActivity extends BaseScanActivity {

    /**
     * Intent extra key for a saved BitchDispatch; when it is present, initData resumes that batch
     * instead of starting an empty one.
     */
    public static final String BATCH_ENTITY = "batch_entity";

    @BindView(R.id.tvCarNo)
    TextView tvCarNo;
    @BindView(R.id.etBagNum)
    StoScanEditText etBagNum;
    @BindView(R.id.tvCarListTitle2)
    TextView tvCarListTitle2;
    @BindView(R.id.tvCarListTitle3)
    TextView tvCarListTitle3;
    @BindView(R.id.rvArriveCar)
    RecyclerView rvBatch;
    @BindView(R.id.ibUpLoad)
    ImageCenterButton ibUpLoad;

    /**
     * Holds the accepted bag numbers joined by commas and grows in step with bagList. Whether it
     * is empty decides if the next accepted bag creates the database record or updates it.
     */
    private StringBuffer bags;
    private String carNo;
    private List<String> bagList;
    private BitchDispatch bitchDispatch;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;
    /**
     * Batch id sent with every bag upload and with the completion call; it comes from the resumed
     * record or is generated in initData.
     */
    private String pcCode;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_add_batch_dispatch;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/batchDispatch/add";
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("eBay批次派件");
        tvCarListTitle2.setText("包号");
        tvCarListTitle3.setText("车牌号");
        // Clears all four compound drawables so the button shows only its text, which holds the
        // bag count.
        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        initData();

        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_batch_dispatch) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Row number is the 1-based layout position, and every row shows the current
                // carNo.
                helper.setText(R.id.tvID, helper.getLayoutPosition() + 1 + "");
                helper.setText(R.id.tvBagNum, item);
                helper.setText(R.id.tvCarNo, carNo);
            }
        };
        rvBatch.setAdapter(adapter);
        // The adapter receives bagList itself, and later setNewData calls pass the same list after
        // it has grown.
        adapter.setNewData(bagList);
    }

    private void initData() {
        bitchDispatch = getIntent().getParcelableExtra(BATCH_ENTITY);
        if (bitchDispatch == null) {
            bags = new StringBuffer();
            bagList = new ArrayList<>();
            carNo = getIntent().getStringExtra("carNo");
        } else {
            bags = new StringBuffer(bitchDispatch.getBagNos());
            // Stored bag numbers are split on commas, so "A,B" gives two list items and a button
            // count of 2.
            bagList = new ArrayList<>(Arrays.asList(bitchDispatch.getBagNos().split(",")));
            carNo = bitchDispatch.getCarNo();
            pcCode = bitchDispatch.getBitchNo();
        }
        // A random UUID with its four dashes removed gives a 32-character hex batch id for a new
        // batch.
        if (TextUtils.isEmpty(pcCode)) {
            pcCode = UUID.randomUUID().toString().replaceAll("-", "");
        }
        ibUpLoad.setText(MessageFormat.format("完成装车({0})", bagList.size()));
        tvCarNo.setText(carNo);
    }

    @Override
    public void setListener() {
        // The scan field is cleared after every scan, whether or not the bag was accepted.
        etBagNum.setEditScanListener(code -> {
            parseBatchBill(code);
            etBagNum.setText("");
        });
    }


    /**
     * Returns true only for a usable new bag number. Empty input is rejected without a toast, and
     * only lengths 13 and 23 pass. A 23-character scan must pass the electronic-bag rule and is
     * then cut to its first 13 characters before the duplicate check, so a 23-character scan whose
     * first 13 characters are already in the list counts as a duplicate.
     */
    private boolean toastHint(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo)) {
            return false;
        }
        if (wayBillNo.length() != 23 && wayBillNo.length() != 13) {
            Helper.showSoundToast("包号有误", false);
            return false;
        } else {
            if (wayBillNo.length() == 23) {
                if (!StoRuleUtils.isEbayElecBagNo(wayBillNo)) {
                    Helper.showSoundToast("扫描包号有误", false);
                    return false;
                } else {
                    wayBillNo = wayBillNo.substring(0,13);
                }
            } else {
                if (!StoRuleUtils.isEbayBagNo(wayBillNo)) {
                    Helper.showSoundToast("请输入正确的包号", false);
                    return false;
                }
            }
        }
        if (bagList.contains(wayBillNo)) {
            Helper.showSoundToast("重复包号", false);
            return false;
        }
        return true;
    }

    @Override
    public void parseScanResult(String wayBillNo) {
        parseBatchBill(wayBillNo);
    }

    /**
     * Validates the bag, then starts an asynchronous upload; the list and the database change only
     * in the success callback. The lock covers only the validation and dispatch, not the reply.
     */
    private synchronized void parseBatchBill(final String bagNum) {
        if (!toastHint(bagNum)) {
            return;
        }
        // Validation guarantees length 13 or 23, so this keeps a 13-character bag number in both
        // cases, e.g. a 23-character scan loses its last 10 characters.
        final String bag = bagNum.substring(0,13);
        // Builds a single entity from the shared template for code "710", tagged with this batch
        // id, the bag and the vehicle.
        EBayEntity ebayEntity = StoRuleUtils.getCommonEayEntity("710");
        ebayEntity.setBatchId(pcCode);
        ebayEntity.setContainerNo(bag);
        ebayEntity.setVehicleId(carNo);
        List<EBayEntity> eBayEntities = new ArrayList<>();
        eBayEntities.add(ebayEntity);

        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_DELIVERING_BAG, SxzPdaApp.getAppInstance().getPdaCode()
                , "SXZ_PDA", eBayEntities, "", "", new BaseResultCallBack<EBayResultBean>() {
                    @Override
                    public void onSuccess(EBayResultBean response) {
                        // An unsuccessful or empty response is dropped with no message or sound.
                        if (!response.isRespStatus() || response.getRespBody() == null || response.getRespBody().size() <= 0)
                            return;
                        boolean isSuccess = response.getRespBody().get(0).isSuccess();
                        if (isSuccess) {
                            // Checked again because several uploads can be in flight, and two
                            // scans of the same bag can both pass toastHint before either reply
                            // arrives.
                            if (bagList.contains(bag)) {
                                Helper.showSoundToast("重复包号", false);
                                return;
                            }
                            // The first accepted bag creates the record with the current time;
                            // each later bag is appended after a comma and the existing record is
                            // updated.
                            if (TextUtils.isEmpty(bags.toString())) {
                                bags.append(bag);
                                bagList.add(bag);
                                bitchDispatch = ScanDataInsertHelper.getBitchDispatch(getApplicationContext(), System.currentTimeMillis(), bags.toString(), pcCode, carNo);
                            } else {
                                bags.append(",").append(bag);
                                bagList.add(bag);
                                bitchDispatch.setBagNos(bags.toString());
                                DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                            }
                            adapter.setNewData(bagList);
                            ibUpLoad.setText(MessageFormat.format("完成装车({0})", bagList.size()));
                            SoundManager.getInstance(AddBatchDispatchActivity.this.getApplicationContext()).playSound("2");
                        } else {
                            // On a server rejection, plays the error sound and shows the reason
                            // from the first result entry.
                            SoundManager.getInstance(AddBatchDispatchActivity.this.getApplicationContext()).playSound("CF-SH");
                            etBagNum.setText("");
                            String tips = response.getRespBody().get(0).getReason();
                            showErrorMsg(tips);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        showErrorMsg(errorMsg);
                    }
                });
    }

    @Override
    public void IBUpLoad() {
        // Completion needs at least one accepted bag.
        if (bagList == null || bagList.size() == 0) {
            Helper.showSoundToast("请先扫入包号", false);
            return;
        }
        toComplete(pcCode, carNo);

    }

    private void toComplete(String pcCode, String carNo) {
        // The button stays disabled while the request runs, which blocks repeated completion
        // calls; the callbacks enable it again.
        ibUpLoad.setEnabled(false);
        CommonLoadingDialog loadingDialog = new CommonLoadingDialog(getContext());
        loadingDialog.show();
        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_BATCH_BAG, SxzPdaApp.getAppInstance().getPdaCode()
                , "SXZ_PDA", new ArrayList<>(), pcCode, carNo, new BaseResultCallBack<EBayResultBean>() {
                    @Override
                    public void onSuccess(EBayResultBean eBayResultBean) {
                        ibUpLoad.setEnabled(true);
                        if (!eBayResultBean.isRespStatus() || eBayResultBean.getRespBody() == null || eBayResultBean.getRespBody().size() <= 0)
                            return;
                        if (eBayResultBean.getRespBody().get(0).isSuccess()) {
                            // A non-empty bagList means bitchDispatch was already assigned, either
                            // from the intent or by the first accepted scan. Status "1" is set
                            // locally only after the server confirms, and then the screen closes.
                            bitchDispatch.setBitchStatus("1");
                            DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                            Helper.showSoundToast("完成装车成功", true);
                            finish();
                        } else {
                            SoundManager.getInstance(AddBatchDispatchActivity.this.getApplicationContext()).playSound("CF-SH");
                            String tips = eBayResultBean.getRespBody().get(0).getReason();
                            showErrorMsg(tips);
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Dismisses the loading dialog and enables the button again once the
                        // request ends.
                        super.onFinish();
                        loadingDialog.dismiss();
                        ibUpLoad.setEnabled(true);
                    }

                    @Override
                    public void onFailure(int errorCode, String errorMsg) {
                        showErrorMsg(errorMsg);
                        ibUpLoad.setEnabled(true);
                    }
                });
    }
}
