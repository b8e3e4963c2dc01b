/*
 * Static entry point to the scan-data SDK. init picks the test or prod environment and wires the
 * Director builder with the feedback, upload, intercept and time implementations plus the database
 * and file paths. It then registers the device attributes and starts the periodic delete and
 * upload jobs. The remaining methods wrap Api calls and parse JSON replies with GsonUtils. Uploads
 * and logCloud run the Api call on an RxJava io thread and return to the main thread, while
 * counts, queries and validation run on the caller's thread. Count methods without an opCode also
 * add totals from the older UploadFactory store.
 */
package cn.jaldavo.sxz.base.sdk;

import android.content.Context;
import android.text.TextUtils;

import api.Api;

import cn.jaldavo.android.base.http.IHttpConfig;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.utils.ManifestUtils;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.data.upload.UploadFactory;
import cn.jaldavo.sxz.base.sdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.base.sdk.impl.BloomInterceptorImpl;
import cn.jaldavo.sxz.base.sdk.impl.CorrectLocalTimeImpl;
import cn.jaldavo.sxz.base.sdk.impl.FailUploadImpl;
import cn.jaldavo.sxz.base.sdk.impl.FeedbackDirectionImpl;
import cn.jaldavo.sxz.base.sdk.impl.PostUploadImpl;
import cn.jaldavo.sxz.base.sdk.impl.RemindDirectionImpl;
import cn.jaldavo.sxz.base.sdk.impl.RemoteControlImpl;
import cn.jaldavo.sxz.base.sdk.impl.Upload720Impl;
import cn.jaldavo.sxz.base.sdk.model.QueryEntity;
import cn.jaldavo.sxz.base.sdk.model.QueryResult;
import cn.jaldavo.sxz.base.sdk.model.UploadResult;

import domain.DetailDo;
import domain.DeviceAttribute;

import envBuilder.Director;
import envBuilder.EnvBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ScanDataSdk {

    /**
     * Resolved through context.getDatabasePath in init, so the SDK database sits in the app's
     * database directory under this file name.
     */
    public static final String DB_NAME = "sto_scan_data.db";

    /**
     * 初始化sdk
     *
     * @param context
     * @param deviceAttribute  设备信息
     * @param uploadIntervalMin sdk内部上传的时间，时间单位是分钟
     */
    public static void init(Context context, DeviceAttribute deviceAttribute, long uploadIntervalMin) {

        IHttpConfig httpConfig = BaseApplication.getAppInstance();

        // BaseApplication is read as an IHttpConfig. A null instance or a non-debug build selects
        // ONLINE ("prod"), and a debug build selects TEST ("test").
        if (null != httpConfig && httpConfig.isDebug()) {
            Api.switchVersionEnv(TEST);
        } else {
            Api.switchVersionEnv(ONLINE);
        }
        // The builder receives FeedbackDirectionImpl's shared instance, the same one
        // ScanDataHelper registers callbacks on. The database path is DB_NAME inside the app's
        // database directory, and the file path is the app's private files directory.
        new Director()
                .mkBuilder()
                .setRemindDirection(new RemindDirectionImpl())
                .setBloomInterceptor(new BloomInterceptorImpl())
                .setFeedbackDirection(FeedbackDirectionImpl.getInstance())
                .setPostUpload(new PostUploadImpl(context))
                .setFailUpload(new FailUploadImpl())
                .setUpload(new Upload720Impl())
                .setRemoteControl(new RemoteControlImpl())
                .setCorrectLocalTime(new CorrectLocalTimeImpl())
                .setDbPath(context.getDatabasePath(DB_NAME).getAbsolutePath())
                .setFilePath(context.getFilesDir().getAbsolutePath())
                .build();


        // The version name is written into the caller's DeviceAttribute before initDeviceEnv
        // receives it, so the object passed in is modified.
        deviceAttribute.setSoftVersion(ManifestUtils.getVersionName(context));

        EnvBuilder.initDeviceEnv(deviceAttribute);

        // The delete and upload jobs start only after the builder and device environment are set
        // up. The caller's interval is passed unchanged together with the unit string "min".
        Api.startDelete();
        Api.startUpload();
        Api.setUploadSecond(uploadIntervalMin, "min");
    }

    /**
     * 批量上传数据，通过回调接口返回给接入方
     * uuids为空时，从草稿箱上传全部数据
     *
     * @param uuids
     * @param callBack
     */
    public static void upload(List<String> uuids, UploadDataCallBack callBack) {

        // A null list becomes an empty one, so apply never sees null, though uploadFinish still
        // gets the caller's original uuids.
        Observable.just(uuids != null ? uuids : new ArrayList<String>())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> uuids) throws Exception {
                        // An empty list uploads everything pending via doUpload(""). Otherwise the
                        // uuids go as a JSON array string to reTryDoUpload.
                        if (uuids.isEmpty()) {
                            return Api.doUpload("");
                        } else {
                            return Api.reTryDoUpload(GsonUtils.toJson(uuids));
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Without a callback the upload still runs and its reply is discarded.
                        // Exceptions from apply arrive in the error consumer, where getMessage()
                        // may be null.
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
                            callBack.failed(throwable.getMessage());
                            callBack.finish();
                        }
                    }
                });
    }

    /**
     * 批量上传数据，通过回调接口返回给接入方
     * 从草稿箱与失败箱中取出所有数据合并上传
     */
    public static void uploadFromDraft(UploadDataCallBack callBack) {
        // The emitted 1 only triggers the chain so that reTryFailDoUpload runs on an io thread;
        // the value itself is ignored.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer integer) throws Exception {
                        return Api.reTryFailDoUpload("");
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        if (callBack != null) {
                            UploadResult result = GsonUtils.fromJson(s, UploadResult.class);

                            // There is no uuid list in this path, so uploadFinish gets null for
                            // it. finish follows on both the success and error paths.
                            callBack.uploadFinish(null, result);
                            callBack.finish();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        if (callBack != null) {
                            callBack.failed(throwable.getMessage());
                            callBack.finish();
                        }
                    }
                });
    }

    /**
     * 根据uuid删除数据库中的数据
     *
     * @param uuid
     * @return
     */
    public static String deleteByUuid(String uuid) {
        return Api.deleteScanDataByUuid(uuid);
    }

    /**
     * 获取未上传数量
     *
     * @return
     */
    public static long getNoLoadCount(Context context, String key) {
        // Queries up to 100000 records with status STATUS_NO and reads only total; an empty or
        // null key means no waybill filter. A parse or Api failure leaves the new-store count at
        // 0, but the old-store count is still added, so 0 plus 7 returns 7.
        long count = 0;
        boolean isAllBill = TextUtils.isEmpty(key);
        try {
            QueryResult result = GsonUtils.fromJson(Api.queryScanDataCount(0, 100000, isAllBill ? "" : key, "", STATUS_NO, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //此处要加上老数据库的【未上传数量】
        if (isAllBill) {
            count += UploadFactory.getNoLoadCount(context);
        } else {
            count += UploadFactory.getNoLoadCount(context, key);
        }

        return count;
    }


    public static long getNoLoadCountByOpCode(Context context, String key, String opCode) {

        // Runs the same STATUS_NO query, also filtered by opCode. It counts only the SDK store,
        // because no UploadFactory total is added.
        long count = 0;
        boolean isAllBill = TextUtils.isEmpty(key);
        try {
            QueryResult result = GsonUtils.fromJson(Api.queryScanDataCount(0, 100000, isAllBill ? "" : key, opCode, STATUS_NO, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return count;
    }

    /**
     * 获取错误数量
     *
     * @param key
     * @return
     */
    public static long getLoadErrorCount(Context context, String key) {
        // Follows the shape of getNoLoadCount but filters on STATUS_ERROR, and then adds the old
        // store's error count in the same way.
        long count = 0;
        boolean isAllBill = TextUtils.isEmpty(key);
        try {
            QueryResult result = GsonUtils.fromJson(Api.queryScanDataCount(0, 100000, isAllBill ? "" : key, "", STATUS_ERROR, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        //此处要加上老数据库的【错误数量】
        if (isAllBill) {
            count += UploadFactory.getLoadErrorCount(context);
        } else {
            count += UploadFactory.getLoadErrorCount(context, key);
        }

        return count;
    }

    /**
     * Counts STATUS_ERROR records filtered by opCode in the SDK store only. Any failure returns 0.
     */
    public static long getLoadErrorCountByOpCode(Context context, String key, String opCode) {
        long count = 0;
        boolean isAllBill = TextUtils.isEmpty(key);
        try {
            QueryResult result = GsonUtils.fromJson(Api.queryScanDataCount(0, 100000, isAllBill ? "" : key, opCode, STATUS_ERROR, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * 根据uuid查询数据库中的数据
     *
     * @return
     */
    public static QueryEntity queryByUuid(String uuid) {
        // The raw Api reply is parsed into a single entity; exceptions are not caught here.
        String result = Api.queryScanByUuid(uuid);
        return GsonUtils.fromJson(result, QueryEntity.class);
    }

    /**
     * 条件查询数据库中的数据
     *
     * @param param   标示 如果有字段的话 标示搜索的值 没有的话标示 taskId + "#" 搜索加个#  #后面就是搜索内容
     * @param pageNum
     * @param pageSize
     * @return
     */
    public static List<QueryEntity> query(String param, String opCode, String status, String dateCondition, long pageNum, long pageSize, String param2, String param3) {
        try {
            // pageNum and pageSize go first, followed by param, opCode, status, dateCondition,
            // param2 and param3 in order. A null parse result or any exception returns null rather
            // than an empty list.
            QueryResult result = GsonUtils.fromJson(Api.fuzzyQueryScanData(pageNum, pageSize, param, opCode, status, dateCondition, param2, param3), QueryResult.class);
            if (result != null) {
                return result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    public static void handlerErrorData(List<ErrorUploadData> errorUploadDatas) {
        try {
            // The whole list is sent as one JSON array. Failures are only printed, so the caller
            // is never told whether Api accepted it.
            Api.uploadFailHandler(GsonUtils.toJson(errorUploadDatas));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //根据业务需求，有几种类似：运单号，包号，集包号，车牌号，单据号
    //业务上一般使用：运单号，包号 就能满足基本需求
    public static boolean isWaybillNo(String code) {

        // Returns true only when billCodeValidation returns exactly "10"; isBagNo and isSealNo
        // below compare against "20" and "40" in the same way.
        return TextUtils.equals(ScanDataSdk.billCodeValidation(code), "10");
    }

    public static boolean isBagNo(String code) {

        return TextUtils.equals(ScanDataSdk.billCodeValidation(code), "20");
    }

    public static boolean isSealNo(String code) {

        return TextUtils.equals(ScanDataSdk.billCodeValidation(code), "40");
    }

    /**
     * 根据数据选择需要时修改本地数据库数据
     *
     * @param d 需要修改的数据
     */
    public static String updateScanData(DetailDo d) {
        // Returns Api's reply string unparsed.
        return Api.updateScanData(d);
    }

    /**
     * 判断单号类型
     *
     * @param s
     * @return
     */
    public static String billCodeValidation(String s) {

        String billCode;
        // A 23-character code is cut to its first 13 characters, indexes 0 to 12, before
        // validation. Every other length, including null or empty, goes to Api unchanged.
        if (!TextUtils.isEmpty(s) && s.length() == 23) {
            billCode = s.substring(0, 13);
        } else {
            billCode = s;
        }

        return Api.billcodeValidation(billCode);
    }

    /**
     * 清除数据
     */
    public static String cleanDB() {
        return Api.cleanDB();
    }

    /**
     * 获取域名IP
     */
    public static String getIP() {
        return Api.getIP();
    }

    /**
     * 判断XY网关拦截是否存在
     */
    public static boolean getInterceptFlag() {
        // TextUtils.equals is case-sensitive and null-safe, so only the exact string "true"
        // counts, while null or "TRUE" give false.
        return TextUtils.equals(Api.getInterceptFlag(), "true");
    }

    /**
     * 获取XY网关拦截的超时时间，未配置时为5000
     */
    public static long getInterceptHttpTimeout() {
        long time = 5000;
        String timeout = Api.getInterceptHttpTimeout();
        // A null or empty value keeps 5000. A non-empty value goes through Long.parseLong, so
        // "8000" gives 8000 and a non-numeric string throws NumberFormatException.
        if (!TextUtils.isEmpty(timeout)) {
            time = Long.parseLong(timeout);
        }
        return time;
    }

    /**
     * API级别日志记录
     */
    public static void log(String content) {
        Api.info(content);
    }

    /**
     * 数据库文件 sto_scan_data.db 上传至服务端，可以前台无进度显示
     */
    public static String uploadDB() {
        // Runs synchronously on the caller's thread and returns Api's reply string; uploadLog
        // below behaves the same way.
        return Api.uploadFileDB();
    }

    /**
     * sdk内调试日志上传至服务端，可以前台无进度显示
     */
    public static String uploadLog() {
        return Api.uploadFileLog();
    }

    /**
     * 根据 opCode , waybillNo 判断是否重复
     *
     * @param opCode
     * @param waybillNo
     * @return
     */
    public static boolean isRepeat(String opCode, String waybillNo) {
        // Only opCode and waybillNo are set on the probe DetailDo, so every other field keeps the
        // default of a new DetailDo.
        DetailDo detail = new DetailDo();
        detail.setOpCode(opCode);
        detail.setWaybillNo(waybillNo);
        return Api.isRepeat(detail);
    }

    /**
     * These status strings are what the count methods pass to queryScanDataCount.
     */
    public static final String STATUS_NO = "1";//未上传
    public static final String STATUS_YES = "2";//已上传
    public static final String STATUS_ERROR = "3";//错误数据

    /**
     * These are the values init hands to Api.switchVersionEnv, chosen by the debug flag.
     */
    public static final String TEST = "test";
    public static final String ONLINE = "prod";

    /**
     * 扫码过程中断点日志
     */
    public static void logCloud(final String logType, final String logEvent) {
        LogUtils.print("fgqlogType:" + logType + "  logEvent:" + logEvent);
        // Prints locally first, then sends the event on an io thread, with 0 serving only to drive
        // the chain. Both subscribers are empty, so the result is discarded, and the empty error
        // consumer keeps a failed Api.logCloud from reaching RxJava's global error handler.
        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        Api.logCloud(logType, logEvent);
                        return 0;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer o) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
