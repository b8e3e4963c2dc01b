/*
 * Loads every WaybillRecord row from the common database on the io scheduler and lists each one,
 * showing its start number, end number, count and creation time. There is no paging and no
 * refresh, so the query runs once each time setListener is called.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.WaybillRecordDbEngine;
import cn.jaldavo.db.table.basedata.WaybillRecord;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

public class BillReleaseRecordActivity extends BasePdaActivity {

    RecyclerView rvRecord;
    TextView tvTime;
    private BaseQuickAdapter<WaybillRecord, BaseViewHolder> adapter;
    private WaybillRecordDbEngine dbEngine;

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_bill_release_record));
        // The engine comes from CommonDbManager using the application context.
        dbEngine = CommonDbManager.getInstance(getApplicationContext()).getDbEngine(WaybillRecordDbEngine.class);
        rvRecord.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRecord.addItemDecoration(new RecyclerSpace(1));
        // The adapter starts empty and is filled once setListener's query returns.
        adapter = new BaseQuickAdapter<WaybillRecord, BaseViewHolder>(R.layout.item_pda_bill_release_record) {
            @Override
            protected void convert(BaseViewHolder helper, WaybillRecord item) {
                helper.setText(R.id.tvStartBill, item.getStartNo());
                helper.setText(R.id.tvEndBill, item.getEndNo());
                helper.setText(R.id.tvBillNum, item.getNumber());
                helper.setText(R.id.tvReleaseTime, item.getCreateOn());
            }
        };
        rvRecord.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_bill_release_record;
    }

    @Override
    public void setListener() {
        // The whole table is read on an io thread, and the adapter is updated on the main thread.
        // bindToLifecycle ties the subscription to the activity's lifecycle.
        Observable.just(dbEngine)
                .subscribeOn(Schedulers.io())
                .map(BaseCommonDbEngine::queryAll)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(waybillRecords -> adapter.setNewData(waybillRecords));
    }

    @Override
    public String getRouterUrl() {
        return "/data/com.jaldavo.common.com.sto.common.base/waybillRecord";
    }
}
