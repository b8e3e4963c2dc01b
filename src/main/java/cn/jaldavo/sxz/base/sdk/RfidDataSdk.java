/*
 * Static facade over the Api layer for RFID scan records. insert, deleteByUuid and the lookups run
 * synchronously on the caller's thread, and the lookups turn Api's JSON strings into model objects
 * with GsonUtils. Only upload is asynchronous: it runs the Api upload on an RxJava io thread and
 * reports back on the main thread through UploadDataCallBack, calling finish after either
 * uploadFinish or failed.
 */
package cn.jaldavo.sxz.base.sdk;

import api.Api;

import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.sxz.base.sdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.base.sdk.model.QueryRfidEntity;
import cn.jaldavo.sxz.base.sdk.model.QueryRfidResult;
import cn.jaldavo.sxz.base.sdk.model.UploadResult;

import domain.RFIDDetailDo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * rfid数据相关
 */
public class RfidDataSdk {

    /**
     * 批量上传数据，通过回调接口返回给接入方
     * uuids为空时，从草稿箱上传全部数据
     *
     * @param uuids
     * @param callBack
     */
    public static void upload(List<String> uuids, UploadDataCallBack callBack) {

        // A null list is replaced by an empty one before emitting, so apply never sees null. The
        // callback still receives the caller's original uuids, which may be null.
        Observable.just(uuids != null ? uuids : new ArrayList<String>())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> uuids) throws Exception {
                        // An empty list uploads everything pending via doRFIDUpload(""). Otherwise
                        // the uuids are sent as a JSON array string, for example ["a","b"], to
                        // reTryDoRFIDUpload.
                        if (uuids.isEmpty()) {
                            return Api.doRFIDUpload("");
                        } else {
                            return Api.reTryDoRFIDUpload(GsonUtils.toJson(uuids));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // With no callback the upload still runs but its reply is dropped.
                        // Exceptions thrown in apply arrive in the error consumer instead of here.
                        if (callBack != null) {
                            UploadResult result = GsonUtils.fromJson(s, UploadResult.class);

                            callBack.uploadFinish(uuids, result);
                            callBack.finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callBack != null) {
                            // throwable.getMessage() can be null, so failed may receive null.
                            callBack.failed(throwable.getMessage());
                            callBack.finish();
                        }
                    }
                });
    }

    /**
     * 扫描数据插入数据库
     *
     * @param d
     * @return
     */
    public static String insert(RFIDDetailDo d) {
        // Returns Api's reply string as it is, without parsing.
        return Api.doRFIDScan(d);
    }

    /**
     * 根据uuid删除数据库中的数据
     *
     * @param uuid
     * @return
     */
    public static String deleteByUuid(String uuid) {
        return Api.deleteRFIDScanDataByUuid(uuid);
    }

    /**
     * 根据uuid查询数据库中的数据
     *
     * @return
     */
    public static QueryRfidEntity queryByUuid(String uuid) {
        String result = Api.queryRFIDScanByUuid(uuid);
        // The raw Api reply is parsed into a single entity; no exception handling is done here.
        return GsonUtils.fromJson(result, QueryRfidEntity.class);
    }

    /**
     * 条件查询数据库中的数据
     *
     * @param key
     * @param param 标示 如果有字段的话 标示搜索的值 没有的话标示 taskId + "#" 搜索加个#  #后面就是搜索内容
     * @param status
     * @param param2
     * @param param3
     * @param push
     * @return
     */
    public static List<QueryRfidEntity> query(String key, String param, String status, String param2, long param3, long push, String param4, String param5) {
        try {
            // param3 and push fill the first two arguments, the slots where ScanDataSdk.query
            // passes pageNum and pageSize. The rest are reordered as key, param, status, param2,
            // param4, param5. Any exception is printed and yields null, as does a null parse
            // result, so callers get null rather than an empty list.
            QueryRfidResult result = GsonUtils.fromJson(Api.fuzzyQueryRFIDScanData(param3, push, key, param, status, param2, param4, param5), QueryRfidResult.class);
            if (result != null) {
                return result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static long getCountByTaskId(String taskId, String waybillNumber) {
        // Unlike query, this has no try/catch, so a parse or Api exception propagates to the
        // caller. A null parse result gives 0.
        QueryRfidResult result = GsonUtils.fromJson(Api.findRFIDScanTaskCount(taskId, waybillNumber), QueryRfidResult.class);
        return result == null ? 0 : result.total;

    }
}
