/*
 * Shows the balcony records for the storehouse and area type passed in the launching intent, and
 * returns the one the user taps to the caller as an activity result. init reads the two extras,
 * sets up the list and calls getBalconyList. That method first queries the local database, and
 * downloads the balcony data for the logged-in user's company code only when the query gives no
 * rows. After the download it queries again on an io thread. The loading dialog is shared with
 * onDestroy, which dismisses it if it was ever created.
 */
package pda.cn.sto.sxz.ui.activity.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import cn.jaldavo.db.engine.BalconyDbEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.sxz.core.http.basedownload.BaseDataEnum;
import cn.jaldavo.sxz.core.http.basedownload.CommonDownload;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;

/**
 * 选择月台号
 */
@Route(path = "/scan/car/selectbalcony")
public class SelectBalconyActivity extends BasePdaActivity {
    @BindView(R.id.rcv)
    RecyclerView rcv;
    /**
     * Each row shows the balcony name, and a tap on the row container passes that balcony to
     * onChooseBlcony.
     */
    private BaseQuickAdapter<Balcony, BaseViewHolder> adapter;

    /**
     * Created only in getBalconyList, after a user is found, so it stays null when there is no
     * user; onDestroy checks for that.
     */
    private CommonLoadingDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_select_balcony;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.pda_choose_balconyNo));
        // getStringExtra returns null when an extra is absent, and these values go to the database
        // query unchanged.
        String storehouseId = getIntent().getStringExtra("storehouseId");
        String areaType = getIntent().getStringExtra("areatype");
        rcv.setLayoutManager(new LinearLayoutManager(getContext()));
        rcv.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<Balcony, BaseViewHolder>(R.layout.item_pda_balcony) {
            @Override
            protected void convert(BaseViewHolder helper, Balcony item) {
                helper.setText(R.id.tvBalcony, item.getName());
                // The listener is set again each time a row is bound, so a recycled row always
                // hands over its current item.
                helper.getView(R.id.ll).setOnClickListener(view -> {
                    onChooseBlcony(item);
                });
            }
        };
        rcv.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so both the local and the downloaded
        // results have a target.
        getBalconyList(storehouseId, areaType);
    }

    @Override
    public String getRouterUrl() {
        return "/scan/car/selectbalcony";
    }

    @Override
    public void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void getBalconyList(String storehouseId, String areaType) {
        User user = LoginUserManager.getInstance().getUser();
        // Without a logged-in user there is no company code for the download, so the method
        // returns before any dialog is shown.
        if (user == null) {
            MyToastUtils.showErrorToast("员工信息获取异常，请重新登录尝试");
            return;
        }

        dialog = new CommonLoadingDialog(getContext());
        dialog.show();

        LogUtils.print("查询月台 storehouseId：" + storehouseId + " areaType:" + areaType);
        // This first query runs on the main thread, and the download branch is taken only when
        // ListUtils does not report the list as non-empty.
        List<Balcony> balconyList = DbEngineUtils.getCommonDbEngine(BalconyDbEngine.class).getBalconyListBySiteCodeAndType(storehouseId, areaType);
        if (ListUtils.isNotEmpty(balconyList)) {
            LogUtils.print("月台有数据balconyList：" + balconyList.size());
            dialog.dismiss();
            adapter.setNewData(balconyList);
            adapter.notifyDataSetChanged();
        } else {
            // The user is emitted on the main thread, and the download and the re-query run on the
            // io scheduler. The result comes back on the main thread, and bindToLifecycle ties the
            // subscription to the activity.
            Observable.just(user).subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(u -> new CommonDownload(BaseDataEnum.BALCONY, u.getCompanyCode()).download())
                    .map(aBoolean -> {
                        LogUtils.print("下载Balcony数据：" + aBoolean);
                        if (aBoolean) {
                            return DbEngineUtils.getCommonDbEngine(BalconyDbEngine.class).getBalconyListBySiteCodeAndType(storehouseId, areaType);
                        } else {
                            // A false download result is turned into an error, so the error branch
                            // dismisses the dialog and shows this message.
                            throw new RuntimeException("下载失败");
                        }
                    }).observeOn(AndroidSchedulers.mainThread())
                    .compose(bindToLifecycle()).subscribe(balconies -> {
                LogUtils.print("下载成功数目：" + balconies.size());
                dialog.dismiss();
                // A download that succeeds but still finds no rows for this storehouse and area
                // type only shows a warning, and the list stays empty.
                if (ListUtils.isNotEmpty(balconies)) {
                    adapter.setNewData(balconies);
                    adapter.notifyDataSetChanged();
                } else {
                    MyToastUtils.showWarnToast("月台信息为空");
                }
            }, throwable -> {
                // Both outcomes dismiss the dialog, so it never stays open after the chain ends.
                dialog.dismiss();
                MyToastUtils.showErrorToast(throwable.getMessage());
            });
        }
    }

    /**
     * Returns the balcony under the "pda_select_next" extra with RESULT_OK, then closes the
     * screen.
     */
    public void onChooseBlcony(Balcony item) {
        Intent intent = new Intent();
        intent.putExtra("pda_select_next", item);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
