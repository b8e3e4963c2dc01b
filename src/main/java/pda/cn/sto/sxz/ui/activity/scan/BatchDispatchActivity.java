/*
 * Lists the batch dispatch records from the scan database that have not yet succeeded, and lets
 * the user add to or sign them. Records with status "0" open the add screen, while signing sends a
 * remote batch-sign request; on success the record is set to status "2", stamped with an upload
 * time, saved and dropped from the list. The list is reloaded on every resume, and the bottom
 * button counts the status "1" records and signs all of them.
 */
package pda.cn.sto.sxz.ui.activity.scan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jaldavo.scan.db.engine.BitchDispatchDbEngine;
import cn.jaldavo.scan.db.table.BitchDispatch;
import cn.jaldavo.sxz.core.bean.EBayResultBean;
import cn.jaldavo.sxz.core.http.ebay.EBayRemoteRequest;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.date.utils.TimeUtil;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.manager.SoundManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.ImageCenterButton;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.ui.pdaview.SelectCarLicenseDialog;
import pda.cn.sto.sxz.utils.Helper;

@Route(path = "/scan/batchDispatch")
public class BatchDispatchActivity extends BasePdaActivity {

      @BindView(R.id.rvBatch)
      RecyclerView rvBatch;
      @BindView(R.id.ibUpLoad)
      ImageCenterButton ibUpLoad;
      private BaseQuickAdapter<BitchDispatch, BaseViewHolder> adapter;
    /**
     * Same list instance that setListener gives the adapter; toSign removes signed records from it
     * and sets it on the adapter again.
     */
    private List<BitchDispatch> bitchDispatches;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_batch_dispatch;
    }

    @Override
    public String getRouterUrl() {
        return "/scan/batchDispatch";
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("eBay批次派件");
        setIvRightIcon(R.drawable.pda_history_white);
        // Clears the upload button's drawables so it shows only its count text.
        ibUpLoad.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        rvBatch.setLayoutManager(new LinearLayoutManager(getContext()));
        rvBatch.addItemDecoration(new RecyclerSpace(1));
        adapter = new BaseQuickAdapter<BitchDispatch, BaseViewHolder>(R.layout.item_pda_batch_dispatch) {

            @Override
            protected void convert(BaseViewHolder helper, BitchDispatch item) {
                helper.setText(R.id.tvDate, item.getOpTime());
                // Row numbers start at 1, derived from the zero-based layout position.
                helper.setText(R.id.tvID, (helper.getLayoutPosition() + 1) + "");
                helper.setText(R.id.tvCarNo, item.getCarNo());
                String bagNos = item.getBagNos();
                // The bag count comes from the comma list: "A,B,C" gives 3, a value without a
                // comma gives 1, and split drops trailing empty items, so "A,B," gives 2.
                helper.setText(R.id.tvNum, bagNos.contains(",") ? (bagNos.split(",").length + "") : "1");
                helper.setText(R.id.tvTime, item.getOpTime());
                Button btnAddOrSign = helper.getView(R.id.btnAddOrSign);
                // Status "1" gets the sign style and label; every other status gets the add style
                // and label.
                btnAddOrSign.setBackgroundResource(TextUtils.equals(item.getBitchStatus(), "1")?R.drawable.pda_wrong_scan_btn_bg_selector: R.drawable.pda_selector_btn);
                btnAddOrSign.setText(TextUtils.equals(item.getBitchStatus(), "1") ? "签收" : "添加");
                btnAddOrSign.setTextColor(getResources().getColor(TextUtils.equals(item.getBitchStatus(), "1") ? R.color.pda_batch_text_color_sign : R.color.pda_btn_text_color));
                btnAddOrSign.setOnClickListener(v -> {
                    // Only status "0" opens the add screen with this record; any other status goes
                    // to toSign.
                    if (TextUtils.equals(item.getBitchStatus(), "0")){
                        ARouter.getInstance()
                                .build("/scan/batchDispatch/add")
                                .withParcelable("batch_entity", item)
                                .navigation();
                        return;
                    }
                    toSign(item);
                });
            }
        };
        rvBatch.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        // The query for records that have not succeeded runs on an IO thread, and the result is
        // applied on the main thread while the screen is alive.
        Observable.just(DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(BitchDispatchDbEngine::getNoSuccessData)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(bitchDispatches -> {
                    // The list is kept so toSign can remove signed records; the upload button
                    // count is refreshed afterwards.
                    this.bitchDispatches = bitchDispatches;
                    adapter.setNewData(bitchDispatches);
                    upDataUpLoadBtn();
                }, Throwable::printStackTrace);
    }

    @OnClick({R.id.iv_rightIcon, R.id.btnAdd})
    public void onViewClicked(View view) {
        // Rapid repeated taps are ignored.
        if (ViewClickUtils.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_rightIcon:
                ARouter.getInstance()
                        .build("/scan/batchDispatch/history")
                        .navigation();
                break;
            case R.id.btnAdd:
                // Adding a new batch first asks for a car license, which is passed to the add
                // screen as carNo.
                new SelectCarLicenseDialog(getContext()).builder().setCarLicenseListener(carLicense -> {
                    ARouter.getInstance()
                            .build("/scan/batchDispatch/add")
                            .withString("carNo", carLicense)
                            .navigation();
                }).show();
                break;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the records each time the screen comes back to the foreground, so the list
        // reflects the database again.
        setListener();
    }

    @Override
    public void IBUpLoad() {
        // Starts one sign request, each with its own loading dialog, for every status "1" record;
        // an empty list does nothing.
        List<BitchDispatch> bitchDispatches = adapter.getData();
        if (bitchDispatches.isEmpty()) return;
        for (BitchDispatch bitchDispatch : bitchDispatches) {
            if (TextUtils.equals(bitchDispatch.getBitchStatus(), "1")) {
                toSign(bitchDispatch);
            }
        }
    }

    private void upDataUpLoadBtn() {
        // Counts the status "1" records: with two such records the button is enabled and reads
        // 全部签收(2), and with none it is disabled.
        int count = 0;
        for (BitchDispatch bitchDispatch : adapter.getData()) {
            if (TextUtils.equals(bitchDispatch.getBitchStatus(), "1")) {
                count++;
            }
        }
        ibUpLoad.setEnabled(count != 0);
        ibUpLoad.setText(MessageFormat.format("全部签收({0})", count));
    }

    private void toSign(BitchDispatch bitchDispatch) {
        CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Sends the batch number and the car number with an empty item list, the device code and a
        // fixed source string.
        EBayRemoteRequest.upLoadEbay(EBayRemoteRequest.STO_OPRECORD_BATCH_SIGN, SxzPdaApp.getAppInstance().getPdaCode(), "SXZ_PDA", new ArrayList<>(), bitchDispatch.getBitchNo(), bitchDispatch.getCarNo(),
                new BaseResultCallBack<EBayResultBean>() {
                    @Override
                    public void onSuccess(EBayResultBean eBayResultBean) {
                        // Only the first body entry is read; a true status with an empty body just
                        // refreshes the button count.
                        if (eBayResultBean.isRespStatus()) {
                            if (eBayResultBean.getRespBody() != null && eBayResultBean.getRespBody().size() > 0) {
                                EBayResultBean.RespBody respBody = eBayResultBean.getRespBody().get(0);
                                if (respBody.isSuccess()) {
                                    // Success marks the record "2" with the current time, persists
                                    // it, and removes it from the in-memory list so it disappears
                                    // without a reload.
                                    bitchDispatch.setBitchStatus("2");
                                    bitchDispatch.setUploadTime(TimeUtil.getStringByFormat(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
                                    DbEngineUtils.getScanDbEngine(BitchDispatchDbEngine.class).update(bitchDispatch);
                                    bitchDispatches.remove(bitchDispatch);
                                    adapter.setNewData(bitchDispatches);
                                    Helper.showSoundToast("签收成功", true);
                                } else {
                                    // A failed entry plays the error sound and shows the server's
                                    // reason, leaving the record in place.
                                    SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                                    String reason = eBayResultBean.getRespBody().get(0).getReason();
                                    showErrorMsg(reason);
                                }
                            }
                            upDataUpLoadBtn();
                        } else {
                            // A false response status gives a generic failure message.
                            SoundManager.getInstance(getApplicationContext()).playSound("CF-SH");
                            showErrorMsg("签收失败");
                        }
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Closes the loading dialog opened at the start of this request.
                        dialog.dismiss();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A request failure shows the message from the callback and leaves the
                        // record unchanged.
                        showErrorMsg(msg);
                    }
                });

    }
}
