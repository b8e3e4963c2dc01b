/*
 * Collects bag numbers for a single car into a list shown in a RecyclerView. The list starts
 * either from a BitchDispatch passed as a parcel, whose bag numbers are comma-separated, or empty
 * with the car number taken from the "carNo" extra. Scans typed into the edit text and scans from
 * the hardware scanner both go through parseBatchBill, which drops empty and duplicate numbers
 * before adding to the shared list. The upload button needs at least one bag, then hands a
 * per-screen random batch id and the car number to toComplete.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jaldavo.scan.db.table.BitchDispatch;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;

/**
 * Screen for building a MilaVan batch dispatch. It either edits an existing BitchDispatch passed
 * as MILAVAN_BATCH_ENTITY or starts empty with only a "carNo" extra.
 */
@Route(path = "/scan/milavanBatchDispatch/add")
public class AddMilaVanBatchDispatchActivity extends BaseScanActivity {
    /**
     * Intent extra key for a BitchDispatch parcel; when it is present, the screen opens with that
     * batch's bags and car number.
     */
    public static final String MILAVAN_BATCH_ENTITY = "milavan_batch_entity";

    private String carNo;
    /**
     * The adapter receives this same list object through setNewData, so adding to it and then
     * calling notifyDataSetChanged is enough to show new rows.
     */
    private List<String> bagList;
    TextView tvCarNo;
    StoScanEditText etBagNum;
    TextView tvCarListTitle2;
    TextView tvCarListTitle3;
    RecyclerView rvBatch;
    ImageCenterButton ibUpLoad;

    private StringBuffer bags;
    private BitchDispatch bitchDispatch;
    /**
     * Batch id generated in initData as a 32-character hex string; a new one is made each time the
     * screen initialises.
     */
    private String pcCode;

    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_add_batch_dispatch;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("菜鸟批次派件");
        tvCarListTitle2.setText("包号");
        tvCarListTitle3.setText("车牌号");
        // Removes every compound drawable from the button so only its text label shows.
        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // initData must run before the adapter is given bagList, because initData is what creates
        // that list.
        initData();
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_add_batch_dispatch) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                // Layout position plus one gives a 1-based row number; every row shows the same
                // carNo because the screen holds a single car.
                helper.setText(R.id.tvID, "" + (helper.getLayoutPosition() + 1));
                helper.setText(R.id.tvBagNum, item);
                helper.setText(R.id.tvCarNo, carNo);
            }
        };
        rvBatch.setAdapter(adapter);
        adapter.setNewData(bagList);
    }

    private void initData() {
        // A UUID is 36 characters including four dashes, so removing the dashes leaves 32 hex
        // characters.
        pcCode = UUID.randomUUID().toString().replaceAll("-", "");

        this.bitchDispatch = getIntent().getParcelableExtra(MILAVAN_BATCH_ENTITY);
        if (bitchDispatch == null) {
            bags = new StringBuffer();
            bagList = new ArrayList<>();
            carNo = getIntent().getStringExtra("carNo");
        } else {
            bags = new StringBuffer(bitchDispatch.getBagNos());
            // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList so that
            // later scans can add to it; for example "A,B" becomes [A, B].
            List list = Arrays.asList(bitchDispatch.getBagNos().split(","));
            bagList = new ArrayList(list);
            carNo = bitchDispatch.getCarNo();
            // The label shows the number of bags loaded from the entity; for example, three bags
            // give a count of 3.
            ibUpLoad.setText(MessageFormat.format("完成装车({0})", bagList.size()));
        }
        tvCarNo.setText(carNo);
    }

    @Override
    public String getRouterUrl() {
        return "/scan/milavanBatchDispatch/add";
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void setListener() {
        // The field is cleared after every scan, including scans rejected as empty or duplicate.
        etBagNum.setEditScanListener(wayBillNo -> {
            parseBatchBill(wayBillNo);
            etBagNum.setText("");
        });
    }

    /**
     * Returns true only for a non-empty number not already in bagList, compared by exact string
     * equality; a duplicate plays a sound toast, and empty input is dropped silently.
     */
    private boolean toastHint(String wayBillNo) {
        if (TextUtils.isEmpty(wayBillNo)) {
            return false;
        }
        if (bagList.contains(wayBillNo)) {
            Helper.showSoundToast("重复包号", false);
            return false;
        }
        return true;
    }

    @Override
    public void parseScanResult(String content) {
        parseBatchBill(content);
    }

    /**
     * Synchronized so the duplicate check and the add run as one step for both entry paths.
     */
    private synchronized void parseBatchBill(String wayBillNo) {
        if (!toastHint(wayBillNo)) return;
        bagList.add(wayBillNo);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void IBUpLoad() {
        // A null or empty list shows a sound toast and stops before completion.
        if (bagList == null || bagList.size() == 0) {
            Helper.showSoundToast("请先扫入包号", false);
            return;
        }

        toComplete(pcCode, carNo);

    }

    private void toComplete(String batchId, String carNo) {
    }
}
