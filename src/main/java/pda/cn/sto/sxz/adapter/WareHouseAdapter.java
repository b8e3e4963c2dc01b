/*
 * Binds each BatchTask into a row showing the warehouse name as description text and a localized
 * label with the task's number as content.
 */
package pda.cn.sto.sxz.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.BatchTask;

public class WareHouseAdapter extends BaseQuickAdapter<BatchTask, BaseViewHolder> {

    /**
     * Holds the constructor's context, which convert uses to read the string resource.
     */
    private Context mContext;
    public WareHouseAdapter(Context context) {
        super(R.layout.item_pda_warehouse);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, BatchTask item) {
        HCommonLinearLayout warehouseName = (HCommonLinearLayout) helper.getView(R.id.ll_warehouse);
        warehouseName.setDesText(item.getWarehouseName());

        String mUnHandleDyadTaskString = mContext.getResources().getString(R.string.pda_handover_nofinishnum); // 仓库未完成的个数
        // Content reads as the label, a spaced colon, then the number, e.g. "<label> : 3".
        warehouseName.setContentText(mUnHandleDyadTaskString + " : " + item.getNumber());
    }
}
