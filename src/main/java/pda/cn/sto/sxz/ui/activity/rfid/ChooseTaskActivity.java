/*
 * Lists the dispatch tasks not yet executed for the logged-in user's site and this PDA, and
 * returns the one the user taps. init loads the user and requests the first page of up to 200
 * tasks. The refresh text and the query icon both repeat that same request. Each successful result
 * replaces the shared data list that backs the adapter. Tapping a row finishes the screen with
 * RESULT_OK and the task under "data_key". The home action stops and releases the RFID reader
 * before leaving.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.impl.IStoRFID;
import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.http.link.StoLinkResultCallBack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.RfidDispatchTask;
import pda.cn.sto.sxz.bean.RfidDispatchTaskResult;
import pda.cn.sto.sxz.engine.rfid.RfidEngine;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

import retrofit2.Call;

/**
 * 维修程序选择维修单页面
 */
public class ChooseTaskActivity extends BasePdaActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    /**
     * Read once in init. When no user is logged in it stays null, and every query becomes a no-op.
     */
    private User user;
    private BaseQuickAdapter<RfidDispatchTask, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择批次号");
        user = LoginUserManager.getInstance().getUser();
        rv.setLayoutManager(new LinearLayoutManager(this));

        initAdapter();

        query("");
    }

    @Override
    public void setListener() {
        super.setListener();
        setTvRightTextEnableClick("刷新");
    }

    @OnClick({R.id.iv_query, R.id.tv_rightText})
    public void onViewClicked() {
        query("");
    }

    /**
     * The searchkey argument is not put into the request, so every call fetches the same first
     * page.
     */
    private void query(String searchkey) {
        if (user == null) return;

        // The request asks for page 1 with size 200, so at most 200 tasks are listed, and only
        // those with status UN_EXECUTE for this site and device.
        Map<String, Object> map = new HashMap<>(10);
        map.put("deliverSiteCode", user.getCompanyCode());
        map.put("page", 1);
        map.put("size", 200);
        map.put("status", "UN_EXECUTE");
        map.put("operateMachineSerial", SxzPdaApp.getAppInstance().getPdaCode());

        // A new dialog is created on each query. Each response path below dismisses it, so it does
        // not stay on screen.
        dialog = new CommonLoadingDialog(getContext());
        dialog.show();

        Call call = RfidEngine.getRfidApi().queryDispatchTask(ReqBodyWrapper.getReqBody(map));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<RfidDispatchTaskResult>() {
            @Override
            public void success(RfidDispatchTaskResult data) {
                dialog.dismiss();
                // An empty or malformed response leaves the list as it was instead of clearing it.
                if (data == null || data.items == null){
                    return;
                }
                // Clear-then-add keeps the same list instance that the adapter holds, so a refresh
                // replaces rows without duplicating them.
                ChooseTaskActivity.this.data.clear();
                ChooseTaskActivity.this.data.addAll(data.items);
                adapter.notifyDataSetChanged();
            }

            // Both failure signatures are overridden so that the dialog is dismissed for string
            // and int error codes alike, before the default handling runs.
            @Override
            public void onFailure(String errorCode, String msg) {
                dialog.dismiss();
                super.onFailure(errorCode, msg);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                dialog.dismiss();
                super.onFailure(errorCode, msg);
            }
        });
    }

    private List<RfidDispatchTask> data = new ArrayList<>();

    private void initAdapter() {
        adapter = new BaseQuickAdapter<RfidDispatchTask, BaseViewHolder>(R.layout.item_rfid_task, data) {
            @Override
            protected void convert(BaseViewHolder helper, final RfidDispatchTask item) {
                helper.setText(R.id.tv_id, item.id);
                helper.setText(R.id.tv_site_name, item.toSiteName);
                // Concatenating turns the count into text, so setText is not given a plain int
                // that it would treat as a resource id.
                helper.setText(R.id.tv_count, item.deliverQuantity + "");
                String typeStr = "";
                if (!TextUtils.isEmpty(item.materialTypeName)) {
                    // Drops the "RFID" prefix so only the material type shows. For example, "RFID
                    // bag" is displayed as " bag".
                    typeStr = item.materialTypeName.replace("RFID", "");
                }
                helper.setText(R.id.tv_type, typeStr);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("data_key", item);
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                    }
                });
            }
        };
        rv.setAdapter(adapter);
    }

    @Override
    public void IBHome() {
        // Repeats the teardown from the fix-site screen. stop and release run only when a reader
        // exists, and disconnect runs only while it is connected.
        IStoRFID iStoRFID = StoRFIDManager.getInstance(getContext()).getStoRFID();
        if (iStoRFID != null) {
            iStoRFID.stop();
            if (iStoRFID.isConnect()) {
                iStoRFID.disconnect();
            }
            iStoRFID.release();
        }
        super.IBHome();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_task;
    }
}
