/*
 * Wraps the scan-data library reached through api.Api. init sets its environment, callback hooks,
 * database and file paths, and starts its background delete and upload jobs. After that, the
 * static methods query, count, validate, delete and upload scan records. The upload methods run
 * the library on the io scheduler and report back on the main thread through UploadDataCallBack.
 * Most other methods block the caller and return the library's string or a Gson-mapped object. The
 * pending and error totals add the library's counts to those from UploadFactory.
 */
package cn.jaldavo.sxz.core.gosdk;

import android.content.Context;
import android.text.TextUtils;

import api.Api;

import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.gosdk.callback.UploadDataCallBack;
import cn.jaldavo.sxz.core.gosdk.impl.BloomInterceptorImpl;
import cn.jaldavo.sxz.core.gosdk.impl.CorrectLocalTimeImpl;
import cn.jaldavo.sxz.core.gosdk.impl.FailUploadImpl;
import cn.jaldavo.sxz.core.gosdk.impl.FeedbackDirectionImpl;
import cn.jaldavo.sxz.core.gosdk.impl.PostUploadImpl;
import cn.jaldavo.sxz.core.gosdk.impl.RemindDirectionImpl;
import cn.jaldavo.sxz.core.gosdk.impl.RemoteControlImpl;
import cn.jaldavo.sxz.core.gosdk.impl.Upload720Impl;
import cn.jaldavo.sxz.core.gosdk.model.QueryEntity;
import cn.jaldavo.sxz.core.gosdk.model.QueryResult;
import cn.jaldavo.sxz.core.gosdk.model.UploadResult;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;

import com.jaldavo.common.http.IHttpConfig;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.MyToastUtils;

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

/**
 * 负责对接扫描数据接口库
 */
public class ScanDataSdk {
    /**
     * Status filter values for the library queries. STATUS_NO backs the pending counts below and
     * STATUS_ERROR backs the error counts.
     */
    public static final String STATUS_NO = "1";
    public static final String STATUS_YES = "2";
    public static final String STATUS_ERROR = "3";

    /**
     * Environment names that init passes to switchVersionEnv.
     */
    public static final String ONLINE = "prod";
    public static final String TEST = "test";

    /**
     * File name of the library database, resolved under the app's database directory in init.
     */
    public static final String DB_NAME = "sto_scan_data.db";

    public static void init(Context context, DeviceAttribute deviceAttribute, long time) {

        IHttpConfig httpConfig = BaseApplication.getAppInstance();
        // A missing application config counts as a release build, so only a non-null config that
        // reports debug selects the test environment.
        if (httpConfig == null || !httpConfig.isDebug()) {
            api.Api.switchVersionEnv(ONLINE);
        } else {
            api.Api.switchVersionEnv(TEST);
        }

        // Wires one implementation per library hook. FeedbackDirectionImpl is passed through
        // getInstance, the same accessor GoCodeCheckManager uses to register its scan callback.
        // The other hooks are new instances.
        new Director().mkBuilder()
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
        // The app's version name is copied into the device attribute before the device environment
        // is initialised with that attribute.
        String version = ManifestUtils.getVersionName(context);
        deviceAttribute.setSoftVersion(version);
        /*
          初始化设备对象
         */
        EnvBuilder.initDeviceEnv(deviceAttribute);
        /*
           自动删除过期数据
         */
        api.Api.startDelete();
        /*
           自动上传
         */
        api.Api.startUpload();
        // The caller's time value is handed to setUploadSecond with the unit "min".
        api.Api.setUploadSecond(time, "min");
    }

    /**
     * upload sdk
     */
    public static void upload(final List<String> uuids, final UploadDataCallBack callBack) {
        // With network status 0, only a warning toast appears and no callback runs, so finish is
        // not called on this path.
        if (DeviceUtils.getNetStatus(BaseApplication.getAppInstance()) == 0) {
            MyToastUtils.showWarnToast("请检查网络");
            return;
        }

        // A null or empty list calls doUpload with an empty string; otherwise the uuids go as a
        // JSON array to reTryDoUpload. The library call runs on io, and the callbacks run on the
        // main thread with the caller's original list.
        Observable.just(uuids == null ? new ArrayList<String>() : uuids)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<List<String>, String>() {
                    @Override
                    public String apply(List<String> strings) throws Exception {

                        if (strings.isEmpty()) {
                            return api.Api.doUpload("");

                        }
                        return api.Api.reTryDoUpload(GsonUtils.toJson(strings));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {

                        if (callBack != null) {
                            UploadResult uploadResult = GsonUtils.fromJson(result, UploadResult.class);
                            callBack.uploadFinish(uuids, uploadResult);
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
     * upload sdk
     */
    public static void uploadFromDraft(final UploadDataCallBack callBack) {
        if (DeviceUtils.getNetStatus(BaseApplication.getAppInstance()) == 0) {
            MyToastUtils.showWarnToast("请检查网络");
            return;
        }

        // The single emitted value only starts the chain. reTryFailDoUpload receives an empty
        // string, and uploadFinish receives null in place of a uuid list.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, String>() {
                    @Override
                    public String apply(Integer i) throws Exception {
                        return api.Api.reTryFailDoUpload("");
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String result) throws Exception {

                        if (callBack != null) {
                            UploadResult uploadResult = GsonUtils.fromJson(result, UploadResult.class);
                            callBack.uploadFinish(null, uploadResult);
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

    public static String deleteByUuid(String uuid) {
        return api.Api.deleteScanDataByUuid(uuid);
    }

    /**
     * Counts pending records for one user, or for all users when userCode is empty. The result is
     * the library total of STATUS_NO records (page 0, size 100000) plus UploadFactory's pending
     * count. For example, 12 plus 3 gives 15, and a query that throws still returns 0 plus 3.
     */
    public static long getNoLoadCount(Context context, String userCode) {
        long count = 0;
        boolean isAll = TextUtils.isEmpty(userCode);
        try {
            QueryResult result = GsonUtils.fromJson(api.Api.queryScanDataCount(0, 100000, isAll ? "" : userCode, "", STATUS_NO, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count + (isAll ? UploadFactory.getNoLoadCount(context) : UploadFactory.getNoLoadCount(context, userCode));
    }

    /**
     * Returns only the library's pending count filtered by opCode. Unlike getNoLoadCount it adds
     * nothing from UploadFactory, and it does not use context.
     */
    public static long getNoLoadCountByOpCode(Context context, String userCode, String opCode) {
        long count = 0;
        boolean isAll = TextUtils.isEmpty(userCode);
        try {
            QueryResult result = GsonUtils.fromJson(api.Api.queryScanDataCount(0, 100000, isAll ? "" : userCode, opCode, STATUS_NO, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Follows getNoLoadCount but with STATUS_ERROR, and adds UploadFactory's error count.
     */
    public static long getLoadErrorCount(Context context, String userCode) {
        long count = 0;
        boolean isAll = TextUtils.isEmpty(userCode);
        try {
            QueryResult result = GsonUtils.fromJson(api.Api.queryScanDataCount(0, 100000, isAll ? "" : userCode, "", STATUS_ERROR, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count + (isAll ? UploadFactory.getLoadErrorCount(context) : UploadFactory.getLoadErrorCount(context, userCode));
    }

    /**
     * Returns only the library's error count for opCode, without the UploadFactory part.
     */
    public static long getLoadErrorCountByOpCode(Context context, String userCode, String opCode) {
        long count = 0;
        boolean isAll = TextUtils.isEmpty(userCode);
        try {
            QueryResult result = GsonUtils.fromJson(api.Api.queryScanDataCount(0, 100000, isAll ? "" : userCode, opCode, STATUS_ERROR, "", ""), QueryResult.class);
            if (result != null) {
                count = result.total;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    public static QueryEntity queryByUuid(String uuid) {
        // Nothing is caught here, so library or parse exceptions reach the caller.
        return GsonUtils.fromJson(api.Api.queryScanByUuid(uuid), QueryEntity.class);
    }

    public static List<QueryEntity> query(String userCode, String keyword,
                                          String opCode, String status, long page, long count,
                                          String startTime, String endTime) {
        // Exceptions are printed and swallowed. Callers get null both on failure and on a null
        // parse.
        try {
            QueryResult result = GsonUtils.fromJson(api.Api.fuzzyQueryScanData(page, count, userCode, keyword,
                    opCode, status, startTime, endTime), QueryResult.class);
            if (result != null) {
                return result.data;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上传失败数据处理
     */
    public static void handlerErrorData(List<ErrorUploadData> datas) {
        try {
            // The failed records are serialised to JSON for the library, and any exception is
            // printed and dropped.
            api.Api.uploadFailHandler(GsonUtils.toJson(datas));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isWaybillNo(String billCode) {
        // Compares the library's classification result for the bill code with a fixed code.
        // isBagNo and isSealNo do the same with their own codes.
        return TextUtils.equals(billCodeValidation(billCode), "10");
    }

    public static boolean isBagNo(String billCode) {
        return TextUtils.equals(billCodeValidation(billCode), "20");
    }

    public static boolean isSealNo(String billCode) {
        return TextUtils.equals(billCodeValidation(billCode), "40");
    }

    public static String updateScanData(DetailDo detailDo) {
        return api.Api.updateScanData(detailDo);
    }

    public static String billCodeValidation(String billCode) {
        String corCode;
        // A 23-character code is cut to its first 13 characters (indexes 0 to 12) before
        // validation. Any other length, and null or empty input, is passed through unchanged.
        if (!TextUtils.isEmpty(billCode) && billCode.length() == 23) {
            corCode = billCode.substring(0, 13);
        } else {
            corCode = billCode;
        }
        return api.Api.billcodeValidation(corCode);
    }

    public static String cleanDB() {
        return api.Api.cleanDB();
    }

    public static String getIP() {
        return api.Api.getIP();
    }

    public static boolean getInterceptFlag() {
        // Only the exact lowercase string "true" gives true; anything else, including null, gives
        // false.
        return TextUtils.equals(api.Api.getInterceptFlag(), "true");
    }

    public static long getInterceptHttpTimeout() {
        String time = api.Api.getInterceptHttpTimeout();
        // A null or empty value falls back to 5000. A non-numeric value throws
        // NumberFormatException to the caller.
        return !TextUtils.isEmpty(time) ? Long.parseLong(time) : 5000;
    }

    public static void log(String log) {
        api.Api.info(log);
    }

    public static String uploadDB() {
        return api.Api.uploadFileDB();
    }

    public static String uploadLog() {
        return api.Api.uploadFileLog();
    }

    public static boolean isRepeat(String opCode, String barCode) {
        // Builds a probe record that holds only the operation code, with the barcode as waybill
        // number, and asks the library whether it is a duplicate.
        DetailDo detailDo = new DetailDo();
        detailDo.setOpCode(opCode);
        detailDo.setWaybillNo(barCode);
        return api.Api.isRepeat(detailDo);
    }

    public static void logCloud(String logType, String logEvent) {
        LogUtils.print("fgqlogType:" + logType + "  logEvent:" + logEvent);
        // Fire-and-forget: the library call runs on the io scheduler, its result is discarded, and
        // the empty error consumer swallows any error, so callers get no signal of failure.
        Observable.just(0)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<Integer, Integer>() {
                    @Override
                    public Integer apply(Integer integer) throws Exception {
                        api.Api.logCloud(logType, logEvent);
                        return 0;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });
    }
}
