/*
 * Declares the static native entry points that Java code uses to reach a native library. Most
 * methods take Strings and longs and return a String. A few accept DetailDo, RFIDDetailDo or
 * DeviceQuotaEvent objects directly. No instance can be made outside the class, since it is
 * abstract and its only constructor is private. The static initializer first forces Seq, Domain,
 * Env and EnvBuilder to initialize and then calls _init, so the first use of any member runs that
 * sequence once before the call itself.
 */
package api;

import domain.DetailDo;
import domain.DeviceQuotaEvent;
import domain.Domain;
import domain.RFIDDetailDo;

import env.Env;

import envBuilder.EnvBuilder;

import go.Seq;

public abstract class Api {
    private Api() {
    }

    /**
     * Its only caller is the static block below, which runs it after the four touch calls.
     */
    private static native void _init();

    /**
     * Like most methods here, this hands its argument to native code and returns the native result
     * as a String, with no check on the Java side.
     */
    public static native String billcodeValidation(String param);

    /**
     * Each c-prefixed query has the same parameter list as its unprefixed twin, such as
     * cCommonQueryEmp and commonQueryEmp. Both are native, so any difference between them lies in
     * the native implementation.
     */
    public static native String cCommonQueryEmp(long first, long second, String third);

    public static native String cCommonQueryNextStop(long first, long second, String third);

    public static native String cCommonQueryOrg(long first, long second, String third);

    public static native String cCommonQueryRoute(long first, long second, String third);

    public static native String cDoScan(String first, String second);

    public static native void cInitDeviceEnv(String param);

    public static native String cQueryOrgByKey(String param);

    public static native String cQueryScanByUuids(String param);

    /**
     * Declares the checked Exception, so callers must catch or rethrow it. The same holds for the
     * other query, count, upload and retry methods marked throws Exception.
     */
    public static native String cQueryScanData(long first, long second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) throws Exception;

    public static native String cQueryScanDataByOpCode(long first, long second, String third, String fourth);

    public static native void cUploadDeviceQuota(String param);

    public static native String carNoValidation(String param);

    public static native String cleanDB();

    public static native String commonQueryEmp(long first, long second, String third);

    public static native String commonQueryNextStop(long first, long second, String third);

    public static native String commonQueryOrg(long first, long second, String third);

    public static native String commonQueryRoute(long first, long second, String third);

    public static native String deleteRFIDScanData(long param);

    public static native String deleteRFIDScanDataByUuid(String param);

    public static native String deleteScanData(long param);

    public static native String deleteScanDataByOpcode(String param);

    public static native String deleteScanDataByUuid(String param);

    public static native String doRFIDScan(RFIDDetailDo param);

    public static native String doRFIDUpload(String param) throws Exception;

    public static native String doScan(DetailDo detail, String second);

    public static native String doUpload(String param) throws Exception;

    /**
     * The down* methods return void, so no outcome reaches the Java caller through a return value.
     */
    public static native void downAllBaseData();

    public static native void downEmpBaseData();

    public static native void downIssueBaseData();

    public static native void downNextStopBaseData();

    public static native void downOrgBaseData();

    public static native void downOrgChildBaseData();

    public static native void downRegionBaseData();

    public static native void downRouteBaseData();

    public static native String findPersonalizedConfig(String param);

    public static native String findProductsUpgradeVersion(String param);

    public static native String findProductsVersion(String param);

    public static native String findRFIDScanTaskCount(String first, String second);

    public static native String fuzzyQueryRFIDScanCount(String first, String second, String third, String fourth, String fifth) throws Exception;

    public static native String fuzzyQueryRFIDScanData(long first, long second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) throws Exception;

    public static native String fuzzyQueryScanData(long first, long second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) throws Exception;

    public static native String getIP();

    public static native String getInterceptFlag();

    public static native String getInterceptHttpTimeout();

    public static native void getOtaVersion(String param);

    public static native void info(String param);

    public static native void initDeviceEnv(String param);

    public static native String insertScans(String param);

    public static native String invokeInterceptStateCallback(String param);

    /**
     * Only this method and setUploadSecond return a boolean instead of a String.
     */
    public static native boolean isRepeat(DetailDo param);

    public static native void justInitMqtt(String param);

    public static native void logCloud(String first, String second);

    public static native void logWMD(String param);

    public static native String queryOrgByKey(String param);

    public static native String queryRFIDScanByUuid(String param);

    public static native String queryRFIDScanByUuids(String param);

    public static native String queryRFIDScanDataByOpCode(long first, long second, String third, String fourth);

    public static native String queryScanByUuid(String param);

    public static native String queryScanByUuids(String param);

    /**
     * This takes seven arguments, while queryScanData2 takes eight. They are two separate native
     * methods rather than one method with an optional parameter.
     */
    public static native String queryScanData(long first, long second, String third, String fourth, String fifth, String sixth, String seventh) throws Exception;

    public static native String queryScanData2(long first, long second, String third, String fourth, String fifth, String sixth, String seventh, String eighth) throws Exception;

    public static native String queryScanDataByOpCode(long first, long second, String third, String fourth);

    public static native String queryScanDataCount(long first, long second, String third, String fourth, String fifth, String sixth, String seventh) throws Exception;

    public static native String reTryDoRFIDUpload(String param) throws Exception;

    public static native String reTryDoRFIDUploadFail(String param) throws Exception;

    public static native String reTryDoUpload(String param) throws Exception;

    public static native String reTryFailDoUpload(String param) throws Exception;

    public static native void setIsLjUpload(boolean param);

    public static native void setOnInternet(boolean param);

    public static native void setSiteId(String param);

    public static native boolean setUploadSecond(long first, String second);

    public static native void startCopyHistory(long param);

    /**
     * Each of these no-argument start methods has a matching stop: Delete, ImgUpload, Upload and
     * Warn. startCopyHistory takes a long and has no stop counterpart.
     */
    public static native void startDelete();

    public static native void startImgUpload();

    public static native void startUpload();

    public static native void startWarn();

    public static native void stopDelete();

    public static native void stopImgUpload();

    public static native void stopUpload();

    public static native void stopWarn();

    public static native void switchDeviceAtt(String param);

    public static native void switchInterveneValida(boolean param);

    public static native void switchVersionEnv(String param);

    /**
     * The body is empty, and the call itself is what matters. Invoking a static method makes the
     * JVM initialize Api and run the static block below, if it has not already run.
     */
    public static void touch() {
    }

    public static native String updateIssueUrlByUuid(String first, String second);

    public static native String updateRFIDScanData(RFIDDetailDo param);

    public static native String updateScanData(DetailDo param);

    public static native String updateStatusByUuids(String first, String second);

    public static native String updateStatusByWaybillNo(String first, String second, String third);

    public static native void uploadDeviceQuota(DeviceQuotaEvent param);

    public static native String uploadEvent(String first, String second);

    public static native String uploadFailHandler(String param) throws Exception;

    public static native String uploadFileDB();

    public static native String uploadFileLog();

    public static native void uploadOtaVersion(String param);

    static {
        // Invoking a static method on each class forces its initialization, so Seq, Domain, Env
        // and EnvBuilder initialize in this order. _init is kept last so that it runs only after
        // all four.
        Seq.touch();
        Domain.touch();
        Env.touch();
        EnvBuilder.touch();
        _init();
    }
}
