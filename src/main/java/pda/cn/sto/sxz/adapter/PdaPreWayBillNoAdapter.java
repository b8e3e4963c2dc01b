/*
 * Lists waybill number strings, each with its position counted from one.
 */
package pda.cn.sto.sxz.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import pda.cn.sto.sxz.R;

public class PdaPreWayBillNoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PdaPreWayBillNoAdapter() {
        super(R.layout.item_pre_waybill);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Layout position 0 is shown as "1", 1 as "2", and so on.
        helper.setText(R.id.tvPos, String.valueOf(helper.getLayoutPosition() + 1));
        helper.setText(R.id.tvWayBillNo, item);
    }
}
