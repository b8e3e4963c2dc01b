/*
 * Lists pack check results. Each row shows a number, the waybill, a description and a green or red
 * background depending on whether the check passed.
 */
package pda.cn.sto.sxz.adapter;

import android.content.Context;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.PackCheckEntity;

public class PackCheckAdapter extends BaseQuickAdapter<PackCheckEntity, BaseViewHolder> {

    public PackCheckAdapter(Context context) {
        super(R.layout.item_pack_check);
        // Assigns the adapter's context explicitly so that colour lookups in convert have one.
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, PackCheckEntity item) {

        int layoutPosition = helper.getLayoutPosition();
        // Numbers count down from the top. With 5 items, position 0 shows 5 and the last row shows
        // 1, so the newest entry at the top has the highest number.
        helper.setText(R.id.tv_no, (getItemCount() - layoutPosition) + "");
        helper.setText(R.id.tv_waybillNo, item.getWayBillNo());
        helper.setText(R.id.tv_check_state, item.getDescription());

        LinearLayout ll = helper.getView(R.id.ll);
        // A passed check gets the green colour; any failed check gets red.
        if (item.isCheckResult()) {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.color_65DAA8));
        } else {
            ll.setBackgroundColor(mContext.getResources().getColor(R.color.color_ff0000));
        }
    }
}
