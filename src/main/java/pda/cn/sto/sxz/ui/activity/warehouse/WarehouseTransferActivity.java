/*
 * Lists the batch tasks passed in under the "warehouse" extra, one row per warehouse with its
 * pending count, plus a footer report button. Tapping a row routes to the transfer scan screen
 * with the whole list and the tapped position. The right title button opens a popup whose options
 * come from a string array: the first opens the scan record screen with the same list, and the
 * rest show a toast. The same list instance backs the adapter and is passed on in every
 * navigation.
 */
package pda.cn.sto.sxz.ui.activity.warehouse;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import butterknife.BindView;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchTask;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

@Route(path = "/warehouse/transfer")
public class WarehouseTransferActivity extends BasePdaActivity {
    /**
     * Starts empty but is replaced in init by the intent extra, which Android returns as null when
     * the extra is missing; the click handlers test it with ListUtils.isEmpty before navigating.
     */
    private List<BatchTask> data = new ArrayList<>();
    private BaseQuickAdapter<BatchTask, BaseViewHolder> adapter;

    /**
     * Set by initFootView during init, so it must exist before setListener attaches its click
     * handler.
     */
    private Button mbtnreport;

    @Override
    public String getRouterUrl() {
        return "/warehouse/transfer";
    }
    /**
     * Filled by WarehouseTransferActivity_ViewBinding from the activity layout.
     */
    @BindView(R.id.rvOrderList)
    RecyclerView rvOrderList;

    @Override
    public void init(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        setTitle(getString(R.string.pda_warehouse_handover));
        setTvRightTextEnableClick(getString(R.string.pda_opration_record));

        // Android returns an ArrayList here, which is why the later casts to ArrayList for
        // withParcelableArrayList hold.
        data = getIntent().getParcelableArrayListExtra("warehouse");

        rvOrderList.setLayoutManager(new LinearLayoutManager(getContext()));
        rvOrderList.addItemDecoration(new RecyclerSpace(1));

        adapter = new BaseQuickAdapter<BatchTask, BaseViewHolder>(R.layout.item_pda_warehouse, data) {
            @Override
            protected void convert(BaseViewHolder helper, BatchTask item) {
                HCommonLinearLayout hcommonWarehouse = helper.getView(R.id.ll_warehouse);
                hcommonWarehouse.setDesText(item.getWarehouseName());
                // The pending label, a spaced colon and the task number are joined; a label L and
                // number 5 show as "L : 5".
                hcommonWarehouse.setContentText(mContext.getResources().getString(R.string.pda_handover_nofinishnum) + " : " + item.getNumber());
            }
        };
        rvOrderList.setAdapter(adapter);

        // Runs after the adapter is created because the footer is attached to that adapter.
        initFootView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void setListener() {
        // The position passed on is the adapter position of the tapped row, which the next screen
        // receives as "position" along with the full list.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (ListUtils.isEmpty(data)) {
                MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                return;
            }
            ARouter.getInstance().build("/warehouse/TransferScan")
                    .withParcelableArrayList("warehouse", (ArrayList<? extends Parcelable>) data)
                    .withInt("position", position)
                    .navigation();

        });

        mbtnreport.setOnClickListener(v -> MyToastUtils.showInfoToast("报备功能暂未实现"));
        // A new popup is built on every tap of the right title button.
        tv_rightClickBtn.setOnClickListener(v -> {
            initPopView();
        });
    }

    //交接操作记录PopView处理
    private void initPopView() {
        QMUIPopup qmuiPopup = new QMUIPopup(getContext());
        View view = View.inflate(getContext(), R.layout.pda_common_dialog, null);
        RecyclerView mrvDialog = (RecyclerView) view.findViewById(R.id.rvDialog);
        mrvDialog.setLayoutManager(new LinearLayoutManager(getContext()));
        mrvDialog.addItemDecoration(new RecyclerSpace(1));
        //初始化选择数据
        String[] content_dialog = getResources().getStringArray(R.array.pda_warehouse_handover);

        // One button per string in the pda_warehouse_handover array, in array order.
        mrvDialog.setAdapter(new BaseQuickAdapter<String, BaseViewHolder>(R.layout.pda_item_common_dialog, Arrays.asList(content_dialog)) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Button btnSelect = (Button) helper.getView(R.id.btnSelect);
                btnSelect.setText(item);
                //item的点击事件
                btnSelect.setOnClickListener(view -> {
                    // Only the first option navigates; every other index shows the info toast.
                    if (helper.getAdapterPosition() == 0) {
                        if (ListUtils.isEmpty(data)) {
                            MyToastUtils.showWarnToast(getString(R.string.pda_getnobatck));
                            // This early return skips the dismiss below, so with no data the popup
                            // stays open after the warning.
                            return;
                        }
                        ARouter.getInstance().build("/cnBatch/scanRecord").withParcelableArrayList("warehouse", (ArrayList<? extends Parcelable>) data).navigation();
                    } else {
                        MyToastUtils.showInfoToast("报备功能暂未实现");
                    }

                    qmuiPopup.dismiss();
                });
            }
        });
        qmuiPopup.setContentView(view);
        // Anchored to the right title button that opened it.
        qmuiPopup.show(tv_rightClickBtn);


    }


    private void initFootView() {
        View footView = View.inflate(getContext(), R.layout.pda_warehouse_handover_foot_view, null);
        mbtnreport = (Button) footView.findViewById(R.id.btn_report);

        // The footer sits after all list rows, so the report button appears below the last
        // warehouse.
        adapter.addFooterView(footView);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_warehousetransfer;
    }
}
