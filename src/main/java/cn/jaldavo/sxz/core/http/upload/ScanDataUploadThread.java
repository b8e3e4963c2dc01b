/*
 * Runs one background pass of scan-data upload on a new thread. If the network status reads 0 it
 * does nothing. Otherwise it first drives the shared UploadScanDataEngine, then runs an RxJava
 * pass over every ScanDataEnum value. That pass loads the current user's unsent or failed records
 * for each type and uploads them in batches of at most 200 through CustomsReceiveUpload or
 * CommonUploadScanData. It collects the per-type counts into a list and then, on the main thread,
 * calls ScanDataSdk.uploadFromDraft.
 */
package cn.jaldavo.sxz.core.http.upload;

import android.content.Context;

import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.BaseScanDbEngine;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class ScanDataUploadThread extends Thread {

    private Context context;

    public ScanDataUploadThread(Context context) {
        this.context = context;
    }

    /**
     * Each call starts its own thread. Only UploadScanDataEngine.execute is synchronized, so the
     * Rx pass of two calls can overlap.
     */
    public static void enqueueWork(Context context) {
        new ScanDataUploadThread(context).start();
    }

    @Override
    public void run() {
        super.run();
        // A status of 0 means no network, and the whole pass, including the draft upload, is
        // skipped.
        int status = DeviceUtils.getNetStatus(context);
        if (status == 0) {
            LogUtils.print("扫描数据自动上传中--无网络，不上传");
            return;
        }
        // execute runs on this thread before upLoadData starts, so the batch pass below only sees
        // records that pass left unsent or failed.
        UploadScanDataEngine.getInstance(context).execute();
        upLoadData();
    }

    private void upLoadData() {
        // One user object is read here and its code is used for every scan type in the map below.
        User user = LoginUserManager.getInstance().getUser();
        // Each enum value is mapped on an io thread to the number its uploads returned, and the
        // results are gathered into one list before the subscriber runs.
        Observable.fromArray(ScanDataEnum.values())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(scanDataEnum -> {
                    //根据扫描码类型，获取对应的数据引擎
                    BaseScanDbEngine scanDataEngine = (BaseScanDbEngine) UploadFactory.
                            getScanDataEngine(context, scanDataEnum.getOpCode());
                    //获取未上传或上传失败数据
                    List scanDataList = scanDataEngine.queryAllNoAndError(user.getCode());
                    // Sums the values returned by each batch upload for this type, and stays 0
                    // when nothing is pending.
                    int count = 0;
                    if (scanDataList == null || scanDataList.isEmpty()) {
                        count = 0;
                    } else {
                        //未上传或上传失败数据分批进行上传，每批200条
                        if (scanDataList.size() > 200) {
                            // Example: 450 records give repeat = 2, so two batches of 200 are
                            // sent, each cleared from the front of the list afterwards, and the
                            // remaining 50 go at the tail check below. With exactly 400 the list
                            // is empty after the loop and the tail is skipped.
                            int repeat = scanDataList.size() / 200;
                            for (int i = 0; i < repeat; i++) {
                                // The batch is always taken from index 0, so clearing it
                                // afterwards is what moves the next 200 to the front. The list
                                // returned by queryAllNoAndError must therefore support removal.
                                List subList = scanDataList.subList(0, 200);
                                // CUSTOMS_RECEIVE records go through CustomsReceiveUpload, and
                                // every other type goes through CommonUploadScanData. upload(null)
                                // passes no callback.
                                count += scanDataEnum == ScanDataEnum.CUSTOMS_RECEIVE ?
                                        new CustomsReceiveUpload(context, user, scanDataEngine,
                                                subList).upload(null) :
                                        new CommonUploadScanData(context, user, scanDataEngine,
                                                subList)
                                                .upload(null);
                                //上传完后移除本批数据
                                scanDataList.subList(0, 200).clear();
                            }
                        }
                        // Sends the remainder, or the whole list when it had 200 or fewer entries.
                        if (!scanDataList.isEmpty()) {
                            count += scanDataEnum == ScanDataEnum.CUSTOMS_RECEIVE ?
                                    new CustomsReceiveUpload(context, user, scanDataEngine,
                                            scanDataList)
                                            .upload(null) : new CommonUploadScanData(context, user,
                                    scanDataEngine, scanDataList).upload(null);
                        }
                    }

                    return count;
                })
                .collect((Callable<ArrayList<Integer>>) ArrayList::new, ArrayList::add)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(integers ->
                                ScanDataSdk.uploadFromDraft(new UploadDataCallBack() {
                                    @Override
                                    public void uploadFinish(List<String> list, UploadResult uploadResult) {

                                    }

                                    @Override
                                    public void failed(String s) {

                                    }

                                    @Override
                                    public void finish() {

                                    }
                                })
                        , throwable -> {
                            // An exception from any engine or upload in the map ends the chain
                            // here, so later types are not processed and the draft upload is not
                            // called.
                            throwable.printStackTrace();
                        });
    }
}
