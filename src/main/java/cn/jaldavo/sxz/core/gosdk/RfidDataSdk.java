/*
 * Static entry points for RFID scan records held by the library behind Api: insert, delete, look
 * up, page through, count, and push records to the server. The library answers with JSON strings,
 * which GsonUtils maps into QueryRfidEntity, QueryRfidResult or UploadResult. upload is the only
 * asynchronous method; the others block the calling thread until the library returns.
 */
package cn.jaldavo.sxz.core.gosdk;

import api.Api;

import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.core.gosdk.model.QueryRfidResult;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;

import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import domain.RFIDDetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责对接 RFID 数据接口库
 */
public class RfidDataSdk {

    public static void upload(final List<String> uuids, final UploadDataCallBack callBack) {
        // A null list is treated as empty, and an empty list calls doRFIDUpload with an empty
        // string. A non-empty list is sent as a JSON array of uuids to reTryDoRFIDUpload. The
        // library call runs on the io scheduler and the callbacks run on the main thread, where
        // finish follows uploadFinish or failed.
        Observable.just(uuids == null ? new ArrayList<String>() : uuids)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> strings) throws Exception {

                        if (strings.isEmpty()) {
                            return Api.doRFIDUpload("");

                        }
                        return Api.reTryDoRFIDUpload(GsonUtils.toJson(strings));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {
                        LogUtils.print("upload RFID result : " + result);
                        if (callBack != null) {
                            UploadResult uploadResult = GsonUtils.fromJson(result, UploadResult.class);
                            // The list handed back is the caller's original argument, so it is
                            // null when null was passed in.
                            callBack.uploadFinish(uuids, uploadResult);
                            callBack.finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        LogUtils.print("upload RFID file: " + throwable);
                        if (callBack != null) {
                            callBack.failed(throwable.getMessage());
                            callBack.finish();
                        }
                    }
                });
    }

    /**
     * 写入 RFID 扫描数据
     *
     * @param rfidDetailDo
     */
    public static String insert(RFIDDetailDo rfidDetailDo) {
        return Api.doRFIDScan(rfidDetailDo);
    }

    public static String deleteByUuid(String uuid) {
        return Api.deleteRFIDScanDataByUuid(uuid);
    }

    public static QueryRfidEntity queryByUuid(String uuid) {
        return GsonUtils.fromJson(Api.queryRFIDScanByUuid(uuid), QueryRfidEntity.class);
    }

    public static List<QueryRfidEntity> query(String userCode, String keyword,
                                              String opCode, String status, long page, long count,
                                              String startTime, String endTime) {
        // Any exception is printed and swallowed. Both that case and a null parse return null
        // rather than an empty list.
        try {
            QueryRfidResult result = GsonUtils.fromJson(Api.fuzzyQueryRFIDScanData(page, count, userCode, keyword,
                    opCode, status, startTime, endTime), QueryRfidResult.class);
            if (result != null) {
                return result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * @param taskId 任务编号
     * @param status 上传状态
     * @return
     */
    public static long getCountByTaskId(String taskId, String status) {
        QueryRfidResult result = GsonUtils.fromJson(Api.findRFIDScanTaskCount(taskId, status), QueryRfidResult.class);
        // A null parse result counts as zero.
        return result != null ? result.total : 0;
    }

}
