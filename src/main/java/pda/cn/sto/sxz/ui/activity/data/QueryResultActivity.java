/*
 * Shows one organization's query result passed in by Intent: name, phone and address, plus a range
 * text that switches between the non-dispatch and dispatch ranges as the two tab labels are
 * clicked.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.OrganizeRes;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

/**
 * 覆盖范围查询结果页
 */
@Route(path = "/system/dispatchRange/result")
public class QueryResultActivity extends BasePdaActivity {
    TextView tvFullName;
    TextView tvPhone;
    TextView tvAddress;
    TextView tvSuperRange;
    View vSuperRange;
    TextView tvTakeRange;
    View vTakeRange;
    TextView tvRange;

    /**
     * Parcelable result from the "data" extra; when it is null, initView is skipped and the views
     * keep their layout text.
     */
    private OrganizeRes.OrganizeList data;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("查询结果");
        data = getIntent().getParcelableExtra("data");
        if (data != null) {
            initView(data);
        }
    }

    private void initView(OrganizeRes.OrganizeList result) {
        tvFullName.setText(Helper.checkIsEmpty(result.getFullName()));
        tvPhone.setText(Helper.checkIsEmpty(result.getOuterPhone()));
        tvAddress.setText(Helper.checkIsEmpty(result.getAddress()));
        // The first display matches the super-range tab, showing the non-dispatch range, and falls
        // back to 暂无 when it is empty.
        tvRange.setText(data == null || TextUtils.isEmpty(data.getNotDispatchRange()) ? "暂无" : data.getNotDispatchRange());
    }

    /**
     * Click handler shared by both tab labels. The chosen label gets the darker color and its
     * underline view, while the other is dimmed and its underline removed, and tvRange swaps its
     * text. Clicks from any other view id change nothing.
     */
    public void bindView(View view) {
        int viewId = view.getId();
        if (viewId == R.id.tv_super_range) {
            tvSuperRange.setTextColor(getResources().getColor(R.color.color_333333));
            tvTakeRange.setTextColor(getResources().getColor(R.color.color_666666));
            vSuperRange.setVisibility(View.VISIBLE);
            vTakeRange.setVisibility(View.GONE);

            tvRange.setText(data == null || TextUtils.isEmpty(data.getNotDispatchRange()) ? "暂无" : data.getNotDispatchRange());

        } else if (viewId == R.id.tv_take_range) {
            tvSuperRange.setTextColor(getResources().getColor(R.color.color_666666));
            tvTakeRange.setTextColor(getResources().getColor(R.color.color_333333));
            vSuperRange.setVisibility(View.GONE);
            vTakeRange.setVisibility(View.VISIBLE);

            // The take tab shows the dispatch range, again with 暂无 for a null result or empty
            // text.
            tvRange.setText(data == null || TextUtils.isEmpty(data.getDispatchRange()) ? "暂无" : data.getDispatchRange());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_query_result;
    }

    @Override
    public String getRouterUrl() {
        return "/system/dispatchRange/result";
    }

    @Override
    public void setListener() {
    }
}
