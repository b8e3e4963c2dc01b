/*
 * Offers three fixed outbound type labels. Tapping one returns the label under `SELECT_OUT_TYPE`
 * with `RESULT_OK` and closes the screen. The receiver maps the label text back to a work code.
 */
package pda.cn.sto.sxz.ui.activity.scan.pre;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.Arrays;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

/**
 * @功能: 选择出库类型
 */
@Route(path = "/scan/preBillIn/outType/select")
public class SelectOutTypeActivity extends BasePdaActivity {

    /**
     * The value is the label text itself. `ScanPreOutActivity.setListener` compares against these
     * exact strings, so a changed label must change there too.
     */
    public static final String SELECT_OUT_TYPE = "select_out_type";

    RecyclerView rvList;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择出库类型");
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_select_next_station) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvStationCode, item);
                helper.getView(R.id.llStation).setOnClickListener(view -> {
                    Intent intent = new Intent();
                    intent.putExtra(SELECT_OUT_TYPE, item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        // The list order is the display order. The adapter has no item decoration.
        adapter.setNewData(Arrays.asList("发往网点", "中心调拨", "退回始发网点"));
        rvList.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        // Reuses the site-number screen layout for its `rvList`.
        return R.layout.activity_pda_select_ground_no;
    }

}
