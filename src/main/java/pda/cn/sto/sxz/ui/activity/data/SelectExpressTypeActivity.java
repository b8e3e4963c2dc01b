/*
 * Lists express types from DataDictDbEngine as numbered rows. Tapping a row returns that DataDict
 * to the caller under the extra "pda_select_express_type" with RESULT_OK and closes the screen. It
 * reuses the routing-selection layout, hiding the search box and turning off pull-to-refresh and
 * load-more, because the list is loaded only once.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import cn.jaldavo.db.engine.DataDictDbEngine;
import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.refresh.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;

@Route(path = "/scan/car/center/send/selectExpressType")
public class SelectExpressTypeActivity extends BasePdaActivity {
    @BindView(R.id.etSearch)
    StoScanEditText etSearch;
    @BindView(R.id.rvRouting)
    RecyclerView rvRouting;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private BaseQuickAdapter<DataDict, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_routing;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_express_type));
        etSearch.setVisibility(View.GONE);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rvRouting.setLayoutManager(new LinearLayoutManager(getContext()));
        rvRouting.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<DataDict, BaseViewHolder>(R.layout.item_pda_select_express_type) {
            @Override
            protected void convert(BaseViewHolder helper, final DataDict item) {
                // The int addition is evaluated before the string concatenation, so position 0
                // shows "1.", position 1 shows "2.", and so on.
                helper.setText(R.id.tvID, helper.getLayoutPosition() + 1 + ".")
                        .setText(R.id.tvContent, item.getName());
                helper.getView(R.id.llExpressType).setOnClickListener(v -> {
                    Intent intent = new Intent();
                    intent.putExtra("pda_select_express_type", item);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                });
            }
        };
        rvRouting.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The engine is obtained when Observable.just is called, on the calling thread.
        // getExpressType runs inside the subscriber, which runs on the main thread. Errors are
        // only printed.
        Observable.just(DbEngineUtils.getCommonDbEngine(DataDictDbEngine.class))
                .subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(dataDictsDb -> {
                    List<DataDict> expressTypes = dataDictsDb.getExpressType();
                    // A null or empty result leaves the list empty, and no message is shown.
                    if (expressTypes != null && expressTypes.size() > 0) {
                        adapter.setNewData(expressTypes);
                    }
                }, Throwable::printStackTrace);
    }
}
