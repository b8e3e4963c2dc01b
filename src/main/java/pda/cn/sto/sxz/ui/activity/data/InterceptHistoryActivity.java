/*
 * Shows the current user's intercept records from the local database as a list split by day. Each
 * row shows the time, waybill, remark and a fixed success label; the date header appears on the
 * first row and on any row whose TimeUtil.getOffectDay from the previous record is 1 or more.
 * Without a logged-in user it shows a toast, opens the login route and builds no list.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.db.engine.InterceptExpressRecordDbEngine;
import cn.jaldavo.db.table.InterceptExpressRecord;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.Helper;

/**
 * <p>
 * 描述：拦截历史记录
 */
@Route(path = "/data/intercept/history")
public class InterceptHistoryActivity extends BasePdaActivity {
    /**
     * Assigned by InterceptHistoryActivity_ViewBinding rather than by an annotation here.
     */
    RecyclerView rvHistory;


    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("已拦截记录");
        User user = LoginUserManager.getInstance().getUser();
        if (user == null) {
            Helper.showSoundToast("获取用户信息失败，请重新登录", false);
            // Returns after starting login, so the list is never set up while this screen stays
            // open.
            ARouter.getInstance().build("/user/login").navigation();
            return;
        }
        InterceptExpressRecordDbEngine commonDbEngine = DbEngineUtils.getCommonDbEngine(InterceptExpressRecordDbEngine.class);
        // Loaded once, synchronously, when the screen starts; the list does not change while it is
        // open.
        List<InterceptExpressRecord> interceptExpressRecords = commonDbEngine.queryAllByUserCode(user.getCode());

        rvHistory.setLayoutManager(new LinearLayoutManager(getContext()));
        BaseQuickAdapter<InterceptExpressRecord, BaseViewHolder> adapter = new BaseQuickAdapter<InterceptExpressRecord, BaseViewHolder>(R.layout.item_pda_intercept_history, interceptExpressRecords) {
            @Override
            protected void convert(BaseViewHolder helper, InterceptExpressRecord item) {
                long time = item.getTime();
                int layoutPosition = helper.getLayoutPosition();
                TextView tvDate = helper.getView(R.id.tvDate);
                tvDate.setText(TimeUtil.getStringByFormat(time, "MM-dd"));
                // The date header is hidden on every bind because views are recycled, and is shown
                // below only at the first row or a day change.
                tvDate.setVisibility(View.GONE);
                helper.setText(R.id.tvWayBillNo, item.getWaybillNo());
                helper.setText(R.id.tvTime, TimeUtil.getStringByFormat(time, "HH:mm"));
                String remark = item.getRemark();
                helper.setText(R.id.tvRemark, "备注:" + (TextUtils.isEmpty(remark) ? "无" : remark));
                helper.setText(R.id.tvInterceptStatus, "拦截成功");

                if (layoutPosition > 0) {
                    // Compares with the record just above; the size check keeps the index inside
                    // the loaded list before its time is read.
                    int i = layoutPosition - 1;
                    if (i < interceptExpressRecords.size()) {
                        int offectDay = TimeUtil.getOffectDay(interceptExpressRecords.get(i).getTime(), time);
                        if (offectDay >= 1) {
                            tvDate.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    tvDate.setVisibility(View.VISIBLE);
                }


            }
        };
        rvHistory.setAdapter(adapter);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_intercept_history;
    }

    @Override
    public String getRouterUrl() {
        return "/data/intercept/history";
    }


}
