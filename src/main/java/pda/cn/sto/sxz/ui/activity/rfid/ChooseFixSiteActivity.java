/*
 * Shows the recovery or repair sites for this PDA's network and returns the one the user taps.
 * init sets up the list and requests sites by the network number stored in the SP_PdaUtil
 * preferences. The adapter and the request callback share the data list, so appending to it and
 * notifying redraws the rows. Choosing a row ends the screen with RESULT_OK and the site under
 * "data_key". Going home shuts down the RFID reader first.
 */
package pda.cn.sto.sxz.ui.activity.rfid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.android.rfid.StoRFIDManager;
import cn.jaldavo.android.rfid.impl.IStoRFID;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.SPUtils;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.bean.RfidFixOrg;
import pda.cn.sto.sxz.engine.rfid.RfidEngine;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

import retrofit2.Call;

/**
 * 维修程序选择维修中心页面
 */
public class ChooseFixSiteActivity extends BasePdaActivity {

    @BindView(R.id.rv)
    RecyclerView rv;

    private SPUtils spUtils;
    /**
     * Built over the data field, so this adapter must always see that same list instance.
     */
    private BaseQuickAdapter<RfidFixOrg, BaseViewHolder> adapter;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("选择回收中心");
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.addItemDecoration(new RecyclerSpace(1));

        spUtils = SPUtils.getInstance(getContext(), "SP_PdaUtil");

        initAdapter();
        query();
    }

    private void query() {
        // When no network number has been saved, the query uses "000000".
        Call call = RfidEngine.getRfidApi().queryFixOrg(spUtils.getString("pda_netNum", "000000"));
        HttpManager.getInstance().execute(call, getRequestId(), new StoLinkResultCallBack<List<RfidFixOrg>>() {
            @Override
            public void success(List<RfidFixOrg> data) {
                // Results are appended without clearing, which relies on query running once, from
                // init.
                if (data != null){
                    ChooseFixSiteActivity.this.data.addAll(data);
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Assigned at construction, before init runs, so the list exists when initAdapter passes it to
     * the adapter.
     */
    private List<RfidFixOrg> data = new ArrayList<>();

    private void initAdapter() {
        adapter = new BaseQuickAdapter<RfidFixOrg, BaseViewHolder>(R.layout.item_rfid_fix_org, data) {
            @Override
            protected void convert(BaseViewHolder helper, final RfidFixOrg item) {
                helper.setText(R.id.tv_org_name, item.siteName);
                helper.setText(R.id.tv_org_code, item.siteCode);
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The item travels in the intent, so the caller reads it under "data_key"
                        // from onActivityResult.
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
        // Stops reading, disconnects only if still connected, and releases the reader before the
        // base class navigates home. The reader is then not left running after the RFID screens
        // are gone.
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
        return R.layout.activity_choose_fix_site;
    }
}
