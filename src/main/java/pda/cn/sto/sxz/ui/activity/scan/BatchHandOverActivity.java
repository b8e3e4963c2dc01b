/*
 * Shows the logged-in user's batch hand-over records as a plain two-line list. The list is
 * requeried each time the page resumes. The query runs on an IO thread and the result is handed to
 * the adapter on the main thread. The subscription is tied to the activity lifecycle. The history
 * icon and the add button open other pages. When the add page closes and this page resumes, the
 * list is reloaded.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.activity.data.BatchHandOverHistoryActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * 批次交接：未上传的交接记录，添加进入批次交接到派
 */
public class BatchHandOverActivity extends BasePdaActivity {

    /**
     * Set up in init, so it must be assigned before init runs.
     */
    RecyclerView rvAssembleBag;

    private BaseQuickAdapter<QueryEntity, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_batch_hand_over;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("批次交接");
        rvAssembleBag.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAssembleBag.addItemDecoration(new RecyclerSpace(1));
        // Uses the platform two-line item: the waybill number goes on the first line, and the
        // employee name and operation time go on the second, separated by two spaces.
        adapter = new BaseQuickAdapter<QueryEntity, BaseViewHolder>(android.R.layout.simple_list_item_2) {
            @Override
            protected void convert(BaseViewHolder helper, QueryEntity item) {
                helper.setText(android.R.id.text1, item.waybillNo);
                helper.setText(android.R.id.text2, item.empName + "  " + item.opTime);
            }
        };
        rvAssembleBag.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        User user = LoginUserManager.getInstance().getUser();
        // With no logged-in user there is no code to query by, so the list keeps whatever it last
        // showed.
        if (user == null) {
            return;
        }
        // Starts from the user code on the calling thread and moves to Schedulers.io before map,
        // so the blocking SDK query stays off the main thread.
        Observable.just(user.getCode())
                .observeOn(Schedulers.io())
                .map(code -> {
                    // The query arguments are passed as fixed literals; only the user code varies.
                    List<QueryEntity> list = ScanDataSdk.query(code, "", "720", "3,1", 0, 100, "", "");
                    // A null result becomes an empty list, so setNewData always receives a list
                    // and clears old rows when nothing is found.
                    return list == null ? new ArrayList<QueryEntity>() : list;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(list -> adapter.setNewData(list), Throwable::printStackTrace);
    }

    public void onViewClicked(View view) {
        // Repeated taps within the fast-click window are ignored, so at most one page opens per
        // burst.
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_rightIcon:
                startActivity(new Intent(getContext(), BatchHandOverHistoryActivity.class));
                break;
            case R.id.btnAdd:
                ARouter.getInstance().build("/scan/batchHandOver/add").navigation();
                break;
            default:
                break;
        }
    }
}
