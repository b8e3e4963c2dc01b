/*
 * Bag sealing screen that pairs a bag number with a seal number. A scan fills whichever header
 * field has focus after a StoRuleUtils check, and a valid seal scan then sends the bag number to
 * parseBill, with the seal number added through getScanDataEntity. A bag number passed in the
 * intent under BAGNUM pre-fills the first field and moves focus to the seal field. ok puts
 * accepted entities into a list capped at 50 rows and raises the inherited counters, and both ok
 * and tips clear the two fields and refocus the bag field for the next pair.
 */
package pda.cn.sto.sxz.ui.activity.scan.bag;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.sxz.core.gosdk.model.ScanDataEntity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.adapter.PdaScanDataAdapter;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 包封车
 */
@Route(path = "/data/bagSeal")
public class BagSealActivity extends BaseScanActivity {

    /**
     * Read from the intent in init before initHeaderViewId, which uses it to pre-fill the bag
     * field.
     */
    private String bagNum = "";
    /**
     * Intent extra key for a bag number to pre-fill.
     */
    public static final String BAGNUM = "bagNum";

    StoScanEditText metBagNum;
    StoScanEditText metBagSealNum;
    RecyclerView rvOrderList;

    //适配器
    private PdaScanDataAdapter adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_bag_seal));
        bagNum = getIntent().getStringExtra(BAGNUM);
        setScanContinue(false);
        View headerView = View.inflate(getContext(), R.layout.pda_bagseal_head_view, null);
        initHeaderViewId(headerView);
        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));
        adapter = new PdaScanDataAdapter(PdaScanDataAdapter.AdapterTypeEnum.HIDE_WEIGHT.getType());
        adapter.setUpdateCount((item) -> {
            noLoadCount -= 1;
            currentScanCount -= 1;
            setUnUploadCount(noLoadCount);
        });
        adapter.addHeaderView(headerView);

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.setAdapter(adapter);
    }

    @Override
    public void parseScanResult(String source) {
        parseDispatchBill(source);
    }

    @Override
    public void setListener() {
        metBagNum.setEditScanListener((monoNum) -> {
            parseDispatchBill(monoNum);
        });
        metBagSealNum.setEditScanListener((monoNum) -> {
            parseDispatchBill(monoNum);
        });
    }

    @Override
    protected ScanDataEntity getScanDataEntity(String source, String weight) {
        ScanDataEntity scanDataEntity = super.getScanDataEntity(source, weight);
        // Adds the trimmed seal-field text to the entity's detail record, taken from the field as
        // it is when the entity is built.
        scanDataEntity.detailDo.setLeadSealingNo(metBagSealNum.getText().toString().trim());
        return scanDataEntity;
    }

    @Override
    public void ok(ScanDataEntity scanDataEntity) {
        super.ok(scanDataEntity);
        //刷新ui
        if (scanDataEntity == null) return;
        adapterUpdate(scanDataEntity);
        //扫描完成之后，清空包号和封车号
        metBagNum.setText("");
        metBagSealNum.setText("");
        metBagNum.requestFocus();
    }

    @Override
    public void tips(ScanDataEntity scanDataEntity, String message) {
        super.tips(scanDataEntity, message);
        metBagNum.setText("");
        metBagSealNum.setText("");
        metBagNum.requestFocus();
    }


    private void initHeaderViewId(View headerView) {
        metBagNum = headerView.findViewById(R.id.etBagNum);
        metBagSealNum = headerView.findViewById(R.id.etBagSealNum);
        // Pre-fills only when the intent supplied a bag number; focus then moves to the seal
        // field, so parseDispatchBill treats the next scan as a seal number.
        if (!TextUtils.isEmpty(bagNum)) {
            metBagNum.setText(bagNum);
            metBagSealNum.requestFocus();
        }
    }

    //校验
    private void parseDispatchBill(String source) {
        // Routing follows focus: the bag field only checks and stores a bag number, the seal field
        // checks the seal and then submits, and with neither field focused the current bag text is
        // submitted directly.
        if (TextUtils.isEmpty(source)) return;
        if (metBagNum.hasFocus()) {
            // A 23-character code starting with "90" is cut to its first 13 characters before the
            // bag-number check, so "90" followed by 21 characters keeps "90" plus the next 11.
            if (source.startsWith("90") && source.length() == 23) {
                source = source.substring(0, 13);
            }
            if (StoRuleUtils.isBagNoJava(source)) {
                metBagNum.setText(source);
                metBagSealNum.requestFocus();
                SoundManager.getInstance(getApplicationContext()).playSound("2");
            } else {
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno), false);
            }
            // A bag-field scan never submits; it only sets up the pair and moves focus on.
            return;
        }
        String bagNum = metBagNum.getText().toString().trim();
        if (metBagSealNum.hasFocus()) {
            // A seal scan with no bag number yet is rejected and focus goes back to the bag field.
            if (TextUtils.isEmpty(bagNum)) {
                metBagNum.requestFocus();
                Helper.showSoundToast(getString(R.string.pda_please_input_bagno_first), false);
                return;
            }
            // The seal number must pass isNumericTen, otherwise nothing is stored or submitted.
            if (!StoRuleUtils.isNumericTen(source)) {
                Helper.showSoundToast(getString(R.string.pda_please_input_bagsealno), false);
                return;
            }
            metBagSealNum.setText(source);
            SoundManager.getInstance(getApplicationContext()).playSound("2");
        }
        // Submits the bag number, not the seal; the seal reaches the entity through
        // getScanDataEntity.
        parseBill(bagNum, null, metBagNum);
    }

    /**
     * Newest first with at most 50 rows: the 51st insert drops index 50, while the counters still
     * rise for every accepted scan.
     */
    private void adapterUpdate(ScanDataEntity scanDataEntity) {
        adapter.addData(0, scanDataEntity);
        if (adapter.getData().size() > 50) {
            adapter.remove(50);
        }
        ++noLoadCount;
        setUnUploadCount(noLoadCount);
        currentScanCount++;
        adapter.notifyDataSort(currentScanCount);
    }

    @Override
    public BaseQuickAdapter getAdp() {
        return adapter;
    }

    @Override
    public String getRouterUrl() {
        return "/data/bagSeal";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_scan_list;
    }

    @Override
    public String getOpCode() {
        return "222";
    }
}
