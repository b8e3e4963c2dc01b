/*
 * Adds upload handling to scanning activities: it tracks how many scanned records still wait to be
 * uploaded, starts background uploads, and checks upload status before a record may be deleted.
 * The pending count lives in noLoadCount, is recomputed off the main thread by refreshNoLoadCount,
 * and reaches the screen through setUnUploadCount only when it changes. A receiver registered
 * between onStart and onStop triggers that refresh when an upload-success broadcast arrives, and
 * the upload path refreshes it again once the scan-data SDK reports it has finished.
 */
package pda.cn.sto.sxz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import pda.cn.sto.sxz.analytics.PdaScanBtnUpdateAnalytics;
import pda.cn.sto.sxz.service.AutoScanDataUploadService;
import pda.cn.sto.sxz.utils.Helper;

public abstract class BaseUpLoadDataActivity extends BaseBlueWeightActivity {

    /**
     * Created in onStart and cleared in onStop, so each registration is paired with one
     * unregister.
     */
    private ScanDataUploadSuccessBroadcastReceiver receiver;

    @Override
    protected void onStart() {
        super.onStart();
        if (receiver == null) {
            receiver = new ScanDataUploadSuccessBroadcastReceiver();
        }
        // Registered on every start; while the activity is stopped no broadcast refreshes the
        // count.
        registerReceiver(receiver, new IntentFilter("sto.sxz.scan.data.upload.success"));
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (receiver != null) {
            unregisterReceiver(receiver);
            receiver = null;
        }
    }

    /**
     * 删除单号，查询该单号是否上传
     *
     * @param weightBillCode
     */
    public boolean checkWayBillNoISUpload(String weightBillCode) {
        try {
            // The engine is chosen by this screen's op code; with no engine the method returns
            // false without any toast.
            IScanDataEngine engine = UploadFactory.getScanDataEngine(getApplicationContext(), getOpCode());
            if (engine == null) return false;
            Object record = engine.load(weightBillCode);
            if (record == null) {
                Helper.showSoundToast("没有该订单", false);
                return false;
            }
            // The record is only known as Object, so sendStatus is read by reflection; a record
            // without that field, or with a null value, throws and ends in the query-failed toast.
            Field sendStatus = record.getClass().getDeclaredField("sendStatus");
            sendStatus.setAccessible(true);
            String status = sendStatus.get(record).toString();
            // Status "1" blocks deletion; any other value, such as "0", lets the method return
            // true.
            if (TextUtils.equals(status, "1")) {
                Helper.showSoundToast("该订单已上传，不能删除", false);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Helper.showSoundToast("该订单查询异常，不能删除", false);
            return false;
        }
        return true;
    }


    /**
     * 指定业务类型删除单号
     *
     * @param weightBillCode 单号
     * @param opcode         业务类型
     */
    public boolean checkWayBillNoISUpload(String weightBillCode, String opcode) {
        try {
            // Same check as above, but the engine comes from the given opcode instead of
            // getOpCode().
            IScanDataEngine engine = UploadFactory.getScanDataEngine(getApplicationContext(), opcode);
            if (engine == null) return false;
            Object record = engine.load(weightBillCode);
            if (record == null) {
                Helper.showSoundToast("没有该订单", false);
                return false;
            }
            Field sendStatus = record.getClass().getDeclaredField("sendStatus");
            sendStatus.setAccessible(true);
            String status = sendStatus.get(record).toString();
            if (TextUtils.equals(status, "1")) {
                Helper.showSoundToast("该订单已上传，不能删除", false);
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Helper.showSoundToast("该订单查询异常，不能删除", false);
            return false;
        }
        return true;
    }

    @Override
    public boolean hasUnUploadData() {
        // Both conditions are needed: a pending count above zero and a non-empty adapter list;
        // with a count of 3 but an empty list this is false.
        return (noLoadCount > 0 && getAdp() != null && !getAdp().getData().isEmpty());
    }

    @Override
    public void IBUpLoad() {
        goUpLoadData(false);
    }

    public void goUpLoadData(boolean isExit) {
        // Network is checked first, so when offline nothing is cleared or queued.
        if (!NetUtils.haveNetwork(getContext())) {
            MyToastUtils.showErrorToast("没有连接网络，无法上传");
            return;
        }
        if (hasUnUploadData()) {
            MyToastUtils.showSuccessToast("数据已于后台上传中");
            //删除UI数据
            BaseQuickAdapter adp = getAdp();
            if (adp != null) {
                // Clears the on-screen list before the upload is queued, so hasUnUploadData stays
                // false until new scans fill the list again.
                adp.getData().clear();
                adp.notifyDataSetChanged();
            }
            // Queued with an empty intent; the SDK upload below also runs, and its finish callback
            // is what refreshes the pending count.
            AutoScanDataUploadService.enqueueWork(getContext(), new Intent());
            //调用扫描数据组件上传数据，完成后刷新未上传数量
            ScanDataSdk.upload(null, new UploadDataCallBack() {
                @Override
                public void uploadFinish(List<String> successList, UploadResult result) {

                }

                @Override
                public void failed(String msg) {
                }

                @Override
                public void finish() {
                    refreshNoLoadCount();
                }
            });
            //上传分析
            PdaScanBtnUpdateAnalytics pdaScanBtnUpdateAnalytics = PdaScanBtnUpdateAnalytics.getInstance();
            String umeng_key = pdaScanBtnUpdateAnalytics.getAnalyticsKey(getOpCode());
            if (!TextUtils.isEmpty(umeng_key)) {
                // Source "2" marks an upload started from the exit dialog and "1" one from the
                // upload key; when no analytics key exists for this op code, no event is sent.
                String source = isExit ? "2" : "1";
                HashMap<String, String> map = new HashMap<>();
                Integer count = pdaScanBtnUpdateAnalytics.getCount(getApplicationContext(), loginUser.getCode(), getOpCode(), source);
                String time = pdaScanBtnUpdateAnalytics.getPeriod();
                map.put("count", String.valueOf(count));
                map.put("updateTime", time);
                map.put("source", source);
                MobclickAgent.onEvent(getContext(), umeng_key, map);
            }
            // Finishing happens only after the upload is queued; with no data to upload, the exit
            // dialog leaves the screen open.
            if (isExit) finish();
        } else {
            MyToastUtils.showErrorToast("当前扫描界面列表中无可上传数据");
        }
    }


    /**
     * 刷新待上传数量
     */
    @Override
    protected void refreshNoLoadCount() {
        // Counting runs on the io scheduler because it queries the SDK; the result is delivered on
        // the main thread and dropped once the lifecycle binding ends.
        Observable.just(isAdmin)
                .subscribeOn(Schedulers.io())
                .map(isAdmin -> {
                    long noUploadCount = 0;
                    // Admins count with null in place of a user code; otherwise the login user's
                    // code is used, and with no login user the total stays 0.
                    if (isAdmin) {
                        // Pending and failed records are added together, e.g. 3 not uploaded plus
                        // 2 failed gives 5.
                        noUploadCount += ScanDataSdk.getNoLoadCount(getApplicationContext(), null);
                        noUploadCount += ScanDataSdk.getLoadErrorCount(getApplicationContext(), null);
                    } else if (loginUser != null) {
                        //所有业务
                        noUploadCount += ScanDataSdk.getNoLoadCount(getApplicationContext(), loginUser.getCode());
                        noUploadCount += ScanDataSdk.getLoadErrorCount(getApplicationContext(), loginUser.getCode());
                    }
                    return noUploadCount;
                }).observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(newNoUploadCount -> {
                    // An unchanged total skips the UI update: if noLoadCount is already 5 and the
                    // new total is 5, setUnUploadCount is not called.
                    if (noLoadCount == newNoUploadCount.longValue()) return;
                    noLoadCount = newNoUploadCount;
                    setUnUploadCount(noLoadCount);
                }, Throwable::printStackTrace);
    }

    private class ScanDataUploadSuccessBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Refreshes only when the screen has a non-empty op code.
            if (!TextUtils.isEmpty(getOpCode())) refreshNoLoadCount();
        }
    }

    /**
     * Returns null in this class, and nothing in this class calls it.
     */
    public List upLoadData() {
        return null;
    }
}
