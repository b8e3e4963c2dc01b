/*
 * Shows one intercept waybill passed in the "detail" Intent extra: its number, intercept status,
 * creating organisation name and remark. The four text views are filled in by
 * InterceptDetailActivity_ViewBinding rather than by annotations in this class.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import cn.jaldavo.db.table.basedata.InterceptExpress;

import com.alibaba.android.arouter.facade.annotation.Route;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

@Route(path = "/data/intercept/detail")
public class InterceptDetailActivity extends BasePdaActivity {


    TextView tvOrderNum;
    TextView tvInterceptStatus;
    TextView tvInputNet;
    TextView tvRemark;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_detail));
        Intent intent = getIntent();
        InterceptExpress detail = intent.getParcelableExtra("detail");
        // A null waybill number shows as empty text instead of the word null.
        String orderName = "";
        if (detail.getWaybillNo() != null) {
            orderName = detail.getWaybillNo();
        }
        tvOrderNum.setText(orderName);

        // Status codes "0", "1" and "2" map to not intercepted, intercepted and failed; an empty
        // or other code leaves the status view at its layout default.
        if (!TextUtils.isEmpty(detail.getInterceptStatus())) {
            switch (detail.getInterceptStatus()) {
                case "0":
                    tvInterceptStatus.setText("未拦截");
                    break;
                case "1":
                    tvInterceptStatus.setText("拦截成功");
                    break;
                case "2":
                    tvInterceptStatus.setText("拦截失败");
                    break;
                default:
            }
        }

        tvInputNet.setText(detail.getCreateOrgName());
        tvRemark.setText(detail.getRemark());
    }

    @Override
    public void setListener() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_intercept_detail;
    }

    @Override
    public String getRouterUrl() {
        return "/data/intercept/detail";
    }

}
