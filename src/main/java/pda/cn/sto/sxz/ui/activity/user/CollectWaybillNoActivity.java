/*
 * Collects scanned waybill numbers into an on-screen list and exports them to a text file. Scans
 * come from the scan field listener registered in setListener and go to parseScanResult, which
 * rejects duplicates and numbers failing StoRuleUtils.isWayBillNoJava before appending to the
 * adapter. The adapter's data list is the only store of collected numbers. Row delete buttons
 * remove from it, and IBUpLoad, after confirmation, writes a snapshot of it to a file on a
 * background thread and clears it once saving succeeds.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BaseScanActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.StoScanEditText;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.PdaDialogHelper;
import pda.cn.sto.sxz.utils.StoRuleUtils;

/**
 * 单号采集功能
 */

@Route(path = "/user/setting/collectWaybillNo")
public class CollectWaybillNoActivity extends BaseScanActivity {
    StoScanEditText etWayBillNum;
    TextView tvCarListTitle2;
    RecyclerView rvArriveCar;
    ImageCenterButton ibUpLoad;
    private BaseQuickAdapter<String, BaseViewHolder> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_collect_waybillno;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        setTitle("单号采集");
        tvCarListTitle2.setText("运单号");
        rvArriveCar.setLayoutManager(new LinearLayoutManager(getContext()));
        rvArriveCar.addItemDecoration(new RecyclerSpace(1));
        // Each row shows a 1-based position and the number. The delete handler removes by value,
        // which hits exactly one row because parseScanResult never admits a duplicate.
        adapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_pda_arrive_car) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.tvID, String.valueOf(helper.getLayoutPosition() + 1));
                helper.setText(R.id.tvBarCode, item);
                ((ImageButton) helper.getView(R.id.btnDelete)).setOnClickListener(view -> {
                    getData().remove(item);
                    // A full refresh rather than a single-item removal, so every row's shown index
                    // is recomputed: after deleting row 2 of 4, the old rows 3 and 4 show 2 and 3.
                    adapter.notifyDataSetChanged();
                });
            }
        };

        rvArriveCar.setAdapter(adapter);
        // Clears the button's drawables so it shows only the export label.
        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        ibUpLoad.setText("导出单号");
    }

    @Override
    public void setListener() {
        etWayBillNum.setEditScanListener(this::parseScanResult);
    }

    @Override
    public String getOpCode() {
        return null;
    }

    @Override
    public void parseScanResult(String data) {
        // Runs before validation, so scanOpen is called even for scans that are then rejected.
        if (isContinue) {
            scanOpen();
        }
        // Exact string match against the collected numbers; a repeat is reported and not added
        // again.
        if (adapter.getData().contains(data)) {
            Helper.showSoundToast("重复单号", false);
            return;
        }
        if (StoRuleUtils.isWayBillNoJava(data)) {
            SoundManager.getInstance(getApplicationContext()).playSound("2");
            adapter.addData(data);
        }
        else {
            Helper.showSoundToast("非法单号", false);
        }
    }

    @Override
    public void IBUpLoad() {
        PdaDialogHelper.showCommonDialog(getContext(), adapter.getData().size() + "条记录导出到文件中", (content, dialog) -> {
            // Copies the list so the background steps work on a fixed snapshot even if rows are
            // added or deleted meanwhile. The map steps run on the io scheduler because of the
            // observeOn that follows.
            Observable.just(new ArrayList<>(adapter.getData()))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(Schedulers.io())
                    .map(strings -> {
                        StringBuilder builder = new StringBuilder();
                        for (String s : strings) {
                            // Each number ends with CRLF, so the list [A, B] becomes "A\r\nB\r\n".
                            builder.append(s).append('\r').append('\n');
                        }
                        return builder.toString();
                    })
                    .map(s -> Helper.saveContentToSdcard("申行者单号采集.txt", s))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(success -> {
                        // On failure the dialog stays open and the list is kept, so the user can
                        // retry. An exception only prints its stack trace and also leaves both
                        // untouched.
                        if (success) {
                            dialog.dismiss();
                            PdaDialogHelper.showOneActionDialog(getContext(), "保存成功,请前往文件存储根目录查看,文件名:申行者单号采集");
                            MyToastUtils.showSuccessToast("保存成功");
                            // Clearing only after a successful save keeps numbers from being lost
                            // when writing fails.
                            adapter.setNewData(new ArrayList<>());
                        }
                        else {
                            MyToastUtils.showErrorToast("保存失败,请重试");
                        }
                    }, Throwable::printStackTrace);
        });
    }

}
