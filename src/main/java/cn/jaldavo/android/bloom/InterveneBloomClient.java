/*
 * Keeps a local bloom-filter cache (held by BloomDataManager under the app's files directory) in
 * step with two server endpoints, called hq and org, and uses that cache to decide which scans
 * need an online check. bloomDataLoadTrigger asks hq first and then org for update data. Each
 * answer either downloads a full snapshot from OSS or applies an incremental key list, and the
 * resulting versions are written into one CacheDataVo that is saved at the end. Failed rounds are
 * retried by a main-looper Handler that starts a worker thread per retry, with two counters
 * limiting retries and alerts. check filters a scan locally and calls quickCheckOnline only when
 * something may hit. init must run first, because it sets the config, Retrofit instances, bucket
 * and endpoint that the other methods read.
 */
package cn.jaldavo.android.bloom;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jaldavo.android.bloom.domain.BloomConfig;
import cn.jaldavo.android.bloom.domain.BloomHqResp;
import cn.jaldavo.android.bloom.domain.BloomOrgResp;
import cn.jaldavo.android.bloom.domain.CacheDataVo;
import cn.jaldavo.android.bloom.domain.OnlineCheckResponse;
import cn.jaldavo.android.bloom.domain.OnlineCheckVO;
import cn.jaldavo.android.bloom.domain.UpdateDataReq;
import cn.jaldavo.android.bloom.http.BloomApi;
import cn.jaldavo.android.bloom.http.BloomHttpHelper;
import cn.jaldavo.android.bloom.oss.BloomDataCallback;
import cn.jaldavo.android.bloom.oss.OssEngine;
import cn.jaldavo.android.bloom.oss.StoOSSCredentialProvider;
import cn.jaldavo.android.bloom.util.ScanDataInsertHelper;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.google.gson.GsonBuilder;
import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.IHttpConfig;
import com.jaldavo.common.http.RetrofitHelper;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.http.link.StoLinkResultCallBack;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * A single process-wide instance, obtained through getInstance, owns the cache directory, the OSS
 * client and the retry state.
 */
public class InterveneBloomClient {

    /**
     * Subdirectory of getFilesDir that holds the cached filter data; the constructor and clear
     * both build the same path from it.
     */
    public static final String INTERVENE_FILE_NAME = "intervene";

    private Context context;

    private BloomDataManager bloomDataManager;
    private BloomConfig config;

    /**
     * The bucket and endpoint are picked in init from the debug flag, and getOss and the OssEngine
     * downloads read them.
     */
    private String bucketName;
    private String ossPoint;
    /**
     * retrofit serves online checks, while updateRetrofit serves the hq and org update requests.
     */
    private Retrofit retrofit;
    private Retrofit updateRetrofit;
    private OSS oss;
    private BloomDataCallback bloomDataCallback;
    /**
     * Counts the automatic retries started by the handler in the current round; it is reset to 0
     * when a round succeeds or when retryCount is reached.
     */
    private AtomicInteger atomicInteger = new AtomicInteger(0);
    /**
     * Counts rounds that ran out of retries. The alert fires when it equals config.remindCount and
     * then resets it, so with remindCount 2 the alert shows on the 3rd, 6th, and so on exhausted
     * round.
     */
    private AtomicInteger remindInteger = new AtomicInteger(0);
    /**
     * When the first bill number of a check equals this value, check skips all local filtering and
     * goes straight online.
     */
    public static String TempTransportWaybillNo = "225888888888";
    private BloomDataCallback callback;

    /**
     * Message 0 means a scheduled retry. The handler runs on the main looper, so the blocking
     * execute() calls are moved to a fresh thread, because Android forbids network I/O on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
           new Thread(new Runnable() {
               @Override
               public void run() {
                   // The counter is raised before the attempt, so the exhaustion test inside the
                   // trigger counts this retry.
                   atomicInteger.addAndGet(1);
                   // isHand is false so that the outcome feeds the automatic retry and alert
                   // logic.
                   bloomDataLoadTrigger(bloomDataCallback,false);
               }
           }).start();
        }
    };

    /**
     * Double-checked locking on the volatile field. Only the Context from the first call is kept;
     * later calls ignore their argument.
     */
    public static InterveneBloomClient getInstance(Context context) {
        if (client == null) {
            synchronized (InterveneBloomClient.class) {
                if (client == null) {
                    client = new InterveneBloomClient(context);
                }
            }
        }
        return client;
    }

    private InterveneBloomClient(Context context) {
        this.context = context;
        // mkdir creates one level only, and that is enough here because getFilesDir already
        // exists.
        File cacheDir = new File(context.getFilesDir(), INTERVENE_FILE_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        bloomDataManager = new BloomDataManager(context, cacheDir);
    }

    /**
     * volatile ensures other threads never see a partly built instance through the unsynchronized
     * first null test.
     */
    private volatile static InterveneBloomClient client;

    /**
     * Stores the config and callback, then builds both Retrofit instances. Until this runs, the
     * trigger returns early on a null config.
     */
    public void init(BloomConfig config, BloomDataCallback callback) {
        LogUtils.print("布隆bloom init");
        this.config = config;
        this.bloomDataCallback = callback;
        retrofit = BloomHttpHelper.getRetrofit(config, null);
        updateRetrofit = BloomHttpHelper.getUpdateRetrofit();

        IHttpConfig httpConfig = StoApplication.getStoApplication();
        if (httpConfig != null) {
            // Debug builds use the test bucket and the Shanghai endpoint; otherwise the production
            // bucket and the accelerate endpoint are used.
            bucketName = httpConfig.isDebug() ? "sto-devops-test":"sto-practical-intervene";
            ossPoint = RetrofitHelper.serverUrl(httpConfig.isDebug() ? "https://oss-cn-shanghai.aliyuncs.com":"https://oss-accelerate.aliyuncs.com");
        } else {
            bucketName = "sto-practical-intervene";
            ossPoint = RetrofitHelper.serverUrl("https://oss-accelerate.aliyuncs.com");
        }
    }

    /**
     * Builds the client lazily and caches it, so the endpoint in force at the first call stays in
     * use after later init calls.
     */
    public OSS getOss() {
        if (oss != null) {
            return oss;
        }
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        oss = new OSSClient(context, ossPoint, new StoOSSCredentialProvider(), conf);
        return oss;
    }

    public BloomDataManager getBloomDataManager() {
        return bloomDataManager;
    }

    /**
     * Entry point for callers without their own callback. With no network it only shows a tip and
     * still tries, so the failure goes into the normal retry logic.
     */
    public void bloomDataLoadTrigger() {
        if (bloomDataCallback == null) {
            return;
        }
        if (!NetUtils.haveNetwork(StoApplication.getStoApplication())) {
            bloomDataCallback.tip("没有网络，请检查网络设置！");
        }
        bloomDataLoadTrigger(bloomDataCallback,false);
    }

    /**
     * 下载数据
     * 1. 从服务器获取布隆数据更新配置
     * 2. 下载布隆数据
     */
    public synchronized void bloomDataLoadTrigger(final BloomDataCallback callback, boolean isHand) {
        // The method is synchronized so that handler-thread retries and manual calls cannot
        // interleave their reads and writes of the cached CacheDataVo.
        this.callback = callback;
        LogUtils.print("oss布隆 开始");
        if (config == null) {
            return;
        }

        LogUtils.print("oss布隆 全网数据");
        CacheDataVo cacheDataVo = bloomDataManager.getCacheDataVo();
        UpdateDataReq updateDataReqOfHq = new UpdateDataReq(config, cacheDataVo);
        // The same JSON request is sent to both the hq and the org endpoint.
        String updateDataReqStringOfHq = GsonUtils.toJson(updateDataReqOfHq);

        //是否需要重试
        boolean hqRetry = true;
        // Both flags start true, so a request that returns null counts as needing a retry; only a
        // handler that completes can clear its flag.
        boolean orgRetry = true;

        BloomHqResp hqData = getBloomHqResp(updateDataReqStringOfHq);
        if (hqData != null) {
            // The switch, the forced op codes and the waybill ranges are copied before the switch
            // is tested, so a disabled state is saved as well.
            cacheDataVo.bloomOnoff = hqData.bloomOnoff;
            cacheDataVo.opCodeExpress = hqData.opCodeExpress;
            cacheDataVo.waybillnoRangeList = hqData.waybillnoRangeList;
            //当前禁止布隆，结束
            if (cacheDataVo.bloomOnoff == 1) {
                // Disabled: the record is saved and the method stops before the org request and
                // before any retry is scheduled. From then on check sends every scan online.
                bloomDataManager.setCacheDataVo(cacheDataVo);
                return;
            }
            hqRetry = handlerBloomHqResp(cacheDataVo, hqData,callback);
        } else {
            LogUtils.print("oss布隆 hqData is null:");
        }

        LogUtils.print("oss布隆 网点数据");
        BloomOrgResp orgData = getBloomOrgResp(updateDataReqStringOfHq);
        if (orgData != null) {
            // bloomOnoff here is the value from hq, or the older cached value when hq failed. This
            // early return skips the final save, so bloomDownloadType is not stored.
            cacheDataVo.bloomDownloadType = orgData.bloomDownloadType;
            //当前禁止布隆，结束
            if (cacheDataVo.bloomOnoff == 1) {
                return;
            }
            orgRetry = handlerBloomOrgResp(cacheDataVo, orgData,callback);
        } else {
            LogUtils.print("oss布隆 org is null:");
        }

        // The record is saved once after both steps, carrying whichever versions the handlers
        // managed to update.
        bloomDataManager.setCacheDataVo(cacheDataVo);

        LogUtils.print("oss布隆 isHand："+isHand+" hqRetry:"+hqRetry+" orgRetry:"+orgRetry);

        // A manual run never schedules retries. Only a full success cancels a pending retry and
        // resets both counters.
        if (isHand) {
            if (hqRetry || orgRetry) {
                return;
            }
            handler.removeMessages(0);
            atomicInteger.set(0);
            remindInteger.set(0);
        } else {
            //无需重试，结束
            if (!hqRetry && !orgRetry) {
                // Both parts succeeded, so the automatic retry count starts fresh for the next
                // failure.
                atomicInteger.set(0);
                LogUtils.print("oss布隆 结束");
                return;
            }
            //未配置重试次数或重试间隔，不允许重试
            if (config.retryCount == 0 || config.period == 0) {
                // Retrying is off if either retryCount or period is zero. Otherwise a delayed
                // message 0 is posted period milliseconds ahead.
                return;
            }
            //重试次数已经用光
            if (atomicInteger.get() >= config.retryCount) {
                // Example: with retryCount 3, the counter reaches 3 after three handler retries
                // and the round stops here. The pending message is dropped and the count is reset
                // for the next round.
                handler.removeMessages(0);
                atomicInteger.set(0);

                // When remindInteger equals remindCount it is reset to 0 and the alert is shown;
                // otherwise it is increased by one. With remindCount 0, every exhausted round
                // alerts.
                if(remindInteger.compareAndSet(config.remindCount,0)){
                    callback.alert("拦截数据因网络问题导致连续下载失败，请去【设置】页面点击【拦截件数据更新】或联系相关负责人处理");
                }else{
                    remindInteger.addAndGet(1);
                }
                return;
            }
            //需要重试，并且重试次数没有用光
            handler.sendEmptyMessageDelayed(0, config.period);
        }
    }

    /**
     * Returns the org data only for an HTTP success whose body has success "true". Any exception
     * is swallowed and gives null, which the trigger treats as needing a retry.
     */
    private BloomOrgResp getBloomOrgResp(String requestString) {
        BloomApi api = updateRetrofit.create(BloomApi.class);
        BloomOrgResp orgData = null;
        try {
            Response<HttpResult<BloomOrgResp>> response = api.getOrgBloomData(requestString).execute();
            if (response != null && response.isSuccessful()) {
                HttpResult<BloomOrgResp> result = response.body();
                if (result != null && TextUtils.equals(result.success, "true")) {
                    orgData = result.data;
                }
            } 
        } catch (Exception exception) {

        }
        return orgData;

    }

    /**
     * Returns true when a full download was required and no stream came back, or when either
     * branch throws. The exception is caught and reported as needing a retry.
     */
    private boolean handlerBloomOrgResp(CacheDataVo cacheDataVo, BloomOrgResp orgData, final BloomDataCallback callback) {
        // A full download runs only when the flag is set and distribute data is present. A set
        // flag with null distribute data falls through to the incremental branch.
        boolean orgRetry = false;
        try {
            //当前网点需要全量
            if (orgData.downloadOrgFullFlag && orgData.bloomDistributeData != null) {
                // A new OssEngine is made per download, and it shares the cached OSS client.
                OssEngine ossEngine = new OssEngine(getOss(), bucketName);
                LogUtils.print("oss布隆 org 全量 开始下载");
                InputStream stream = ossEngine.download(orgData.bloomDistributeData.ossObjectKey, new OSSProgressCallback<GetObjectRequest>() {
                    @Override
                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                        callback.orgCallback(true,currentSize,totalSize);
                    }
                }, callback);

                // A null stream leaves the cached org versions unchanged, so the next request
                // reports the old versions.
                if(stream!=null){
                    // The rebuild comes before the version fields are set. If it throws, the catch
                    // marks a retry and the record still shows the old build.
                    bloomDataManager.reBuildOrg(stream, orgData.bloomDistributeData.ossObjectKey);
                    cacheDataVo.orgBuildNo = orgData.bloomDistributeData.buildNo;
                    cacheDataVo.orgVersionNo = orgData.bloomDistributeData.versionNo;
                    cacheDataVo.orgOssKey = orgData.bloomDistributeData.ossObjectKey;
                    cacheDataVo.orgDownloadSpeed =  orgData.bloomDistributeData.bloomDownloadSpeed;
                }else{
                    orgRetry =true;
                }
            } else {
                //当前网点需要增量
                List<String> keys = orgData.incrBillNOList;
                // A null incremental list throws here, and the catch turns that into a retry.
                LogUtils.print("oss布隆 org 增量"+ keys.size());
                bloomDataManager.addOrg(keys);
                cacheDataVo.orgVersionNo = orgData.versionNo;
                // The incremental step reports 100 out of 100, which marks it complete.
                callback.orgCallback(false,100,100);
            }
        } catch (Exception exception) {
            orgRetry = true;
        }
        return orgRetry;
    }

    /**
     * Same contract as getBloomOrgResp, applied to the hq endpoint.
     */
    private BloomHqResp getBloomHqResp(String requestString) {
        BloomApi api = updateRetrofit.create(BloomApi.class);
        BloomHqResp hqData = null;
        try {
            Response<HttpResult<BloomHqResp>> response = api.getAllBloomData(requestString).execute();
            if (response != null && response.isSuccessful()) {
                HttpResult<BloomHqResp> result = response.body();
                if (result != null && TextUtils.equals(result.success, "true")) {
                    hqData = result.data;
                }
            }
        } catch (Exception exception) {

        }
        return hqData;
    }

    /**
     * Mirrors handlerBloomOrgResp for the hq filter: it returns true when a full download gives no
     * stream or when anything throws.
     */
    private boolean handlerBloomHqResp(CacheDataVo cacheDataVo, BloomHqResp hqData, final BloomDataCallback callback) {
        boolean hqRetry =  false;
        try {
            //全网需要全量
            if (hqData.downloadHqFullFlag && hqData.bloomDistributeData != null) {
                OssEngine ossEngine = new OssEngine(getOss(), bucketName);
                LogUtils.print("oss布隆 hq 准备下载");
                InputStream stream =ossEngine.download(hqData.bloomDistributeData.ossObjectKey, new OSSProgressCallback<GetObjectRequest>() {
                    @Override
                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                        callback.hqCallback(true,currentSize,totalSize);
                    }
                }, callback);

                if(stream!=null){
                    bloomDataManager.reBuildHq(stream, hqData.bloomDistributeData.ossObjectKey);
                    cacheDataVo.hqBuildNo = hqData.bloomDistributeData.buildNo;
                    cacheDataVo.hqVersionNo = hqData.bloomDistributeData.versionNo;
                    cacheDataVo.hqOssKey = hqData.bloomDistributeData.ossObjectKey;
                    cacheDataVo.hqDownloadSpeed =  hqData.bloomDistributeData.bloomDownloadSpeed;
                }else{
                    hqRetry =true;
                }
            } else {
                //全网需要增量
                List<String> keys = hqData.incrWholeNoList;
                LogUtils.print("oss布隆 hq 增量" +keys.size());
                bloomDataManager.addHq(keys);
                cacheDataVo.hqVersionNo = hqData.versionNo;
                callback.hqCallback(false,100,100);
            }
        } catch (Exception e) {
            hqRetry = true;
        }
        return hqRetry;
    }

    /**
     * Writes timing and state entries into the caller's map, and rt is elapsed milliseconds. It
     * returns the server map on success and null on an unsuccessful reply. An exception is logged,
     * only when a callback is set, and then rethrown.
     */
    public Map<String, OnlineCheckResponse> quickCheckOnline(OnlineCheckVO vo,HashMap<String, Object> map)
            throws Exception {
        long st=System.currentTimeMillis();
        map.put("str12", ScanDataInsertHelper.getStringDate(System.currentTimeMillis()) + " 在线布隆校验开始");
        map.put("fetchOnlineCheck", true);
        BloomApi api = retrofit.create(BloomApi.class);
        Call<HttpResult<Map<String, OnlineCheckResponse>>> checkCall = api.check(GsonUtils.toJson(vo));
        try {
            Response<HttpResult<Map<String, OnlineCheckResponse>>> response = checkCall.execute();
            if (response != null && response.isSuccessful()) {
                HttpResult<Map<String, OnlineCheckResponse>> checkResult = response.body();
                if (checkResult != null && TextUtils.equals(checkResult.success, "true")) {
                    map.put("str13", ScanDataInsertHelper.getStringDate(System.currentTimeMillis()) + " 在线布隆校验成功1");
                    map.put("checkOnlineState", true);
                    map.put("modeType", "CLOUD");
                    map.put("rt", System.currentTimeMillis()-st);
                    log(new GsonBuilder().setPrettyPrinting().create().toJson(map));
                    return checkResult.data;
                }

            }
        } catch (Exception e) {
            if (bloomDataCallback != null) {
                map.put("str14", ScanDataInsertHelper.getStringDate(System.currentTimeMillis()) + " 在线布隆校验失败1 " + e.getMessage());
                map.put("checkOnlineState", false);
                map.put("modeType", "CLOUD");
                map.put("rt", System.currentTimeMillis()-st);
                log(new GsonBuilder().setPrettyPrinting().create().toJson(map));
            }
            throw  e;
        }
        map.put("str15", ScanDataInsertHelper.getStringDate(System.currentTimeMillis()) + " 在线布隆校验成功2");
        map.put("fetchOnlineCheck", true);
        map.put("modeType", "CLOUD");
        map.put("rt", System.currentTimeMillis()-st);
        log(new GsonBuilder().setPrettyPrinting().create().toJson(map));
        return null;
    }

    /**
     * A null result means the scan needs no online check. The order of tests is: forced waybill,
     * switch off, op code list, container hit, then bill numbers.
     */
    public Map<String, OnlineCheckResponse> check(OnlineCheckVO vo,HashMap<String, Object> map) throws Exception{
        if(vo==null){
            map.put("str5", "在线布隆校验：不走布隆：数据异常1");
            log(new GsonBuilder().setPrettyPrinting().create().toJson(map));
            return null;
        }

        List<String> list = vo.getBillNoList();
        // An empty or null list gives "", so the equals test is safe.
        String transportWaybillNo = list != null && list.size() > 0 ? list.get(0) : "";
        if(transportWaybillNo.equals(TempTransportWaybillNo)){
            map.put("str21", "在线布隆校验：走布隆强制类型 check运输任务号："+TempTransportWaybillNo);
            return quickCheckOnline(vo,map);
        }

        CacheDataVo cacheDataVo = bloomDataManager.getCacheDataVo();
        map.put("str7", "在线布隆校验：当前opcodeopcode："+vo.getOpCode()+"  需要强制布隆的opcodes:"+cacheDataVo.opCodeExpress);

        // While bloomOnoff is 1 there is no local filter decision, so every scan goes online.
        if (cacheDataVo.bloomOnoff == 1) {
            return quickCheckOnline(vo,map);
        }

        // contains is a substring test. With opCodeExpress "110,120", an op code of "11" also
        // matches.
        if (!TextUtils.isEmpty(cacheDataVo.opCodeExpress)) {
            //包含需要共享数据的标识，直接请求网络
            if (cacheDataVo.opCodeExpress.contains(vo.getOpCode())) {
                return quickCheckOnline(vo,map);
            }
        }

        //包号优先
        String containerNo = vo.getContainerNo();
        if (!TextUtils.isEmpty(containerNo)) {
            // A container hit sends the whole request online with its bill list untouched.
            boolean mark = bloomDataManager.isHit(containerNo);
            if (mark) {
                map.put("str8", "在线布隆校验：走布隆包号命中："+ containerNo);
                return quickCheckOnline(vo,map);
            }
        }

        List<String> billNoList = vo.getBillNoList();
        if (null != billNoList && !billNoList.isEmpty()) {
            // Bill numbers that miss both the filter and the ranges are removed from the request's
            // own list. Example: [A, B] with only A hit sends [A].
            Iterator<String> iterator = billNoList.iterator();
            while (iterator.hasNext()) {
                String billNumber = iterator.next();
                boolean foundBln = bloomDataManager.isHit(billNumber);
                if (!foundBln) {
                    foundBln = bloomDataManager.isInRange(billNumber);
                    if (!foundBln) {
                        iterator.remove();
                        if (bloomDataCallback != null) {
                            map.put("str9", "在线布隆校验：不走布隆：没有命中2");
                        }
                    }
                }
            }
            // Every bill number missed, so no online check is made.
            if (billNoList.isEmpty()) {
                map.put("str10", "在线布隆校验：不走布隆：没有命中");
                log(new GsonBuilder().setPrettyPrinting().create().toJson(map));
                return null;
            }
            map.put("str11", "在线布隆校验：走布隆单号命中："+billNoList.get(0));
            return quickCheckOnline(vo,map);
        }
        // There was no container hit and no bill numbers, so nothing is checked online.
        return null;
    }

    /**
     * Sends the check asynchronously through the link API and HttpManager, tagged for the caller,
     * with no local filtering.
     */
    public void checkOnline(OnlineCheckVO vo, Object tag, StoLinkResultCallBack<Map<String, OnlineCheckResponse>> callBack) {
        BloomApi api = LinkApiFactory.getApiService(BloomApi.class);
        Call<HttpResult<Map<String, OnlineCheckResponse>>> checkCall = api.check(GsonUtils.toJson(vo));
        HttpManager.getInstance().execute(checkCall, tag, callBack);
    }

    public boolean isReady(){
        return  getBloomDataManager().isReady();
    }

    /**
     * Clears the current manager, then replaces it with a fresh one on the same directory path.
     */
    public void clear(){
        getBloomDataManager().clear();
        bloomDataManager = new BloomDataManager(context, new File(context.getFilesDir(), INTERVENE_FILE_NAME));
    }

    public void log(String msg){
        // The field is read once into a local, so the null test and the call use the same
        // instance.
        BloomDataCallback callback = this.bloomDataCallback;
        if (callback != null) {
            callback.log("onlineCheck", msg);
        }
    }

    public void log2(String msg){
    }

}
