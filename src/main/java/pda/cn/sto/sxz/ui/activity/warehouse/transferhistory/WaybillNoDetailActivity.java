/*
 * Shows the detail of one waybill. The screen opens through ARouter at /cnBatch/waybillNoDetail
 * with the number in the waybillNo extra. init reads the number, and getDetail requests the detail
 * for that number and the current employee, then fills the labelled rows from the reply.
 */
package pda.cn.sto.sxz.ui.activity.warehouse.transferhistory;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.view.layout.HCommonLinearLayout;

import java.util.HashMap;
import java.util.Map;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.WaybillNoDetailBean;
import pda.cn.sto.sxz.engine.PdaLinkApi;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

import retrofit2.Call;

@Route(path = "/cnBatch/waybillNoDetail")
public class WaybillNoDetailActivity extends BasePdaActivity {
    HCommonLinearLayout llWaybillNo;
    HCommonLinearLayout llBatchNo;
    HCommonLinearLayout llWeight;
    HCommonLinearLayout llVolume;
    HCommonLinearLayout llEmpName;
    HCommonLinearLayout llScanTime;
    HCommonLinearLayout llUploadTime;
    HCommonLinearLayout llCheckOutTime;
    HCommonLinearLayout llUploadResult;
    RelativeLayout rlUploadReason;
    TextView tvReason;

    private String waybillNo;
    /**
     * Must match the literal "waybillNo" key that SearchRecordFragment passes when it navigates
     * here.
     */
    public static final String WAYBILL_NO = "waybillNo";

    @Override
    public int getLayoutId() {
        return R.layout.activity_waybill_no_detail;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_waybill_detail));
        waybillNo = getIntent().getStringExtra(WAYBILL_NO);
        getDetail();
    }


    private void getDetail() {
        // Without a number nothing is requested, and every row stays empty.
        if (TextUtils.isEmpty(waybillNo)) return;
        User user = LoginUserManager.getInstance().getUser();
        // A missing user is reported to the user, because the request needs the employee code.
        if (user == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("empCode", user.getCode());
        map.put("wayBillNo", waybillNo);
        Call waybillDetail = LinkApiFactory.getApiService(PdaLinkApi.class).getWaybillDetail(GsonUtils.toJson(map));
        HttpManager.getInstance().execute(waybillDetail, new StoLinkResultCallBack<WaybillNoDetailBean>() {
            @Override
            public void success(WaybillNoDetailBean result) {
                if (result != null) {
                    // The waybill row shows the number from the intent, not from the reply; a null
                    // reply leaves all rows empty.
                    llWaybillNo.setContentText(waybillNo);
                    llBatchNo.setContentText(result.getBatchNo());
                    llEmpName.setContentText(result.getEmpName());
                    llWeight.setContentText(result.getWeight());
                    llVolume.setContentText(result.getVolume());
                    llScanTime.setContentText(result.getScanTime());
                    llUploadResult.setContentText(result.getStatus());
                }
            }
        });
    }
}
