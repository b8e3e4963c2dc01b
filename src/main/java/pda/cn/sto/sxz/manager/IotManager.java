/*
 * Static helpers for the device's LinkKit link: fetch a device secret over HTTP, initialize the
 * MQTT connection, update device labels and publish ping and log messages. Every publish goes to
 * the topic "/productKey/deviceName/user/update" at QoS 0 and wraps its payload in a
 * ServerSubscribeContext. That payload is either "net_test" ping data or "device_log" sign-in
 * logs. Failed ping payloads are appended to an ACache array under "ping" and re-sent after the
 * next successful ping. Failed logs are written to the local StoreSignIn table and sent in pages
 * of 100 after a later successful log. SxzPdaApp's static productKey, deviceName and isInitDone
 * tie these calls to the connection that AlarmIoTManager sets up.
 */
package pda.cn.sto.sxz.manager;

import android.content.Context;
import android.util.Log;

import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.PostParam;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.engine.StoreSignInDbEngine;
import cn.jaldavo.scan.db.table.StoreSignIn;
import cn.jaldavo.sxz.base.data.LoginUserManager;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.aliyun.alink.dm.api.DeviceInfo;
import com.aliyun.alink.dm.api.IoTApiClientConfig;
import com.aliyun.alink.dm.model.RequestModel;
import com.aliyun.alink.linkkit.api.ILinkKitConnectListener;
import com.aliyun.alink.linkkit.api.IoTDMConfig;
import com.aliyun.alink.linkkit.api.IoTMqttClientConfig;
import com.aliyun.alink.linkkit.api.LinkKit;
import com.aliyun.alink.linkkit.api.LinkKitInitParams;
import com.aliyun.alink.linksdk.cmp.connect.channel.MqttPublishRequest;
import com.aliyun.alink.linksdk.cmp.core.base.ARequest;
import com.aliyun.alink.linksdk.cmp.core.base.AResponse;
import com.aliyun.alink.linksdk.cmp.core.listener.IConnectSendListener;
import com.aliyun.alink.linksdk.tools.AError;
import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.IoTTagParamsBean;
import pda.cn.sto.sxz.bean.IoTUpdateTagBean;
import pda.cn.sto.sxz.bean.IotResultBean;
import pda.cn.sto.sxz.constant.PdaConstants;
import pda.cn.sto.sxz.engine.LoginApi;
import pda.cn.sto.sxz.listener.IDemoCallback;
import pda.cn.sto.sxz.utils.ACache;
import pda.cn.sto.sxz.utils.Helper;
import pda.cn.sto.sxz.utils.ping.DeviceNetDTO;
import pda.cn.sto.sxz.utils.ping.ServerSubscribeContext;

import retrofit2.Call;

public class IotManager {
    /**
     * Created on the first publishPingBaidu call; uploadPingCache and both ping publish callbacks
     * read it.
     */
    private static ACache aCache;

    /**
     * 根据设备名获取设备秘钥
     *
     * @param deviceName
     * @param back
     */
    public static void registerDevice(String deviceName, BaseResultCallBack<IotResultBean> back) {
        // Posts deviceName as a body parameter to PdaConstants.GET_IOT_KEY_URL; the response
        // arrives asynchronously through back.
        Call call = ApiFactory.getApiService(LoginApi.class).querySecretByName(PdaConstants.GET_IOT_KEY_URL, ReqBodyWrapper.getReqBody(
                new PostParam("deviceName", deviceName)
        ));
        HttpManager.getInstance().execute(call, back);
    }

    /**
     * 连接iot
     *
     * @param context
     * @param productKey    产品key
     * @param deviceName    设备name
     * @param deviceSecret  设备密钥(deviceName)
     * @param productSecret 产品秘钥(productKey)
     * @param callback
     */
    public static void init(Context context, String productKey, String deviceName, String deviceSecret, String productSecret, IDemoCallback callback) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.productKey = productKey;
        deviceInfo.deviceName = deviceName;
        deviceInfo.deviceSecret = deviceSecret;

        /**
         * 如果您的设备不是 ITLS 版本，您可以不设置 productSecret 字段；
         * 在 ITLS 版本中，productSecret 必须设置为实际的 productSecret 值。
         */
        deviceInfo.productSecret = productSecret;

        IoTApiClientConfig userData = new IoTApiClientConfig();
        LinkKitInitParams params = new LinkKitInitParams();
        params.deviceInfo = deviceInfo;
        params.connectConfig = userData;

        //mqttClientConfig 可以为 null。为 null 的时候，内部会构造基本的 mqttClientConfig。
        IoTMqttClientConfig clientConfig = new IoTMqttClientConfig(productKey, deviceName, deviceSecret);
        // Asks LinkKit to deliver messages that were queued while the device was offline.
        clientConfig.receiveOfflineMsg = true;

        /**
         * 如果您的设备不是 ITLS 版本，您可以不设置 channelHost 和 productSecret 字段；
         * 在 ITLS 版本中，channelHost 和 productSecret 必须设置为实际的 host 和 productSecret 值，
         * secureMode 必须设置为 8 。
         */
        String isTestHost = "itls_secret";
        // Only when deviceSecret equals the literal "itls_secret" are a productKey-based ITLS
        // host, the product secret and secureMode 8 applied; any other secret keeps LinkKit's
        // default host.
        if (isTestHost.equals(deviceSecret)) {
            clientConfig.channelHost = productKey + ".itls.cn-shanghai.aliyuncs.com:1883";
            clientConfig.productSecret = productSecret;
            clientConfig.secureMode = 8;
        }

        params.mqttClientConfig = clientConfig;

        // Thing model and local-network communication are both turned off.
        final IoTDMConfig dmConfig = new IoTDMConfig();
        // 是否启用物模型功能
        dmConfig.enableThingModel = false;
        // 是否开启设备局域网通信
        dmConfig.enableLocalCommunication = false;
        params.ioTDMConfig = dmConfig;
        // Only forwards LinkKit's result; isInitDone is not set here, so the caller must set it on
        // onInitDone, as AlarmIoTManager does.
        LinkKit.getInstance().init(context, params, new ILinkKitConnectListener() {
            @Override
            public void onError(AError aError) {
                callback.onError(aError);
            }

            @Override
            public void onInitDone(Object data) {
                callback.onInitDone(data);
            }
        });


    }

    /**
     * 修改标签
     */
    public static void updateTag(User user) {
        // Without a finished init there is no LinkKit connection to send labels over, so the call
        // returns silently.
        if (!SxzPdaApp.isInitDone) {
            return;
        }
        String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
        IoTUpdateTagBean bean = new IoTUpdateTagBean();
        bean.setId(pdaCode);
        bean.setVersion("1.0");
        List<IoTTagParamsBean> list = new ArrayList<>();
        // Six key/value tags: company code, user code, device brand, device model, Android release
        // string and pda code.
        list.add(new IoTTagParamsBean("netCode", user.getCompanyCode()));
        list.add(new IoTTagParamsBean("userCode", user.getCode()));
        list.add(new IoTTagParamsBean("deviceBrand", android.os.Build.BRAND));
        list.add(new IoTTagParamsBean("deviceModel", android.os.Build.MODEL));
        list.add(new IoTTagParamsBean("androidSdkVersion", android.os.Build.VERSION.RELEASE));
        list.add(new IoTTagParamsBean("deviceCode", pdaCode));
        bean.setParams(list);
        // The bean is turned into JSON with Gson and parsed back with fastjson into
        // RequestModel<List<Map>>, the type labelUpdate receives, so each tag object becomes a
        // Map.
        String json = GsonUtils.toJson(bean);
        Logger.json(json);

        Type type = new TypeReference<RequestModel<List<Map>>>() {
        }.getType();
        RequestModel<List<Map>> request = JSONObject.parseObject(json, type);
        LinkKit.getInstance().getDeviceLabel().labelUpdate(request, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                Logger.d("标签更新成功");
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                Logger.d("标签更新失败,原因:" + aError.getMsg());
            }
        });
    }

    /**
     * 反初始化
     */
    public static void deInit() {
        // Clearing the flag first makes updateTag no-op and lets a later connect run init again.
        SxzPdaApp.isInitDone = false;
        LinkKit.getInstance().deinit();
        Logger.d("Iot反初始化");
    }

    /**
     * A single static formatter serves every publish method here; it produces "yyyy-MM-dd
     * HH:mm:ss" text in the device locale.
     */
    private static SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());

    public static void publishPingBaidu() {
        User user = LoginUserManager.getInstance().getUser();
        // Without a logged-in user the method neither pings nor publishes, because the DTO needs
        // the company codes.
        if (user == null) {
            return;
        }
        if (aCache == null) {
            aCache = ACache.get(SxzPdaApp.getAppInstance());
        }
        // The timestamp is taken before the ping, which can block for up to about 5 seconds, so it
        // marks the start of the measurement.
        String formatTime = mSimpleDateFormat.format(System.currentTimeMillis());
        String time;
        try {
            time = getPingTime();
        } catch (Exception e) {
            e.printStackTrace();
            // "-1" marks a failed measurement, the same value getPingTime returns when it finds no
            // reply.
            time = "-1";
        }
        Log.d("testPing", "time=" + time);
        String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
        DeviceNetDTO deviceNetDTO = new DeviceNetDTO(pdaCode, formatTime, time, Helper.getDeviceFactoryName(), Helper.getPdaModel(), user.getCompanyCode(), user.getCompanyCategoryCode());
        // The DTO is serialized to a JSON string and nested as a string field, so the payload is
        // JSON that carries JSON text.
        ServerSubscribeContext context = new ServerSubscribeContext("net_test", formatTime, GsonUtils.toJson(deviceNetDTO), pdaCode);
        String json = GsonUtils.toJson(context);
        Logger.json(json);
        MqttPublishRequest request = new MqttPublishRequest();
        request.isRPC = false;
        // Example: productKey "pk" and deviceName "d1" give the topic "/pk/d1/user/update".
        request.topic = String.format("/%s/%s/user/update", SxzPdaApp.productKey, SxzPdaApp.deviceName);
        request.qos = 0;
        request.payloadObj = json;
        LinkKit.getInstance().publish(request, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                Logger.d("正常发布成功");
                // A successful publish means the link works, so any ping results cached by earlier
                // failures are sent now.
                uploadPingCache();
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                Logger.d("正常发布失败，原因：" + aError.getMsg());
                // Appends this DTO's JSON to the cached array, creating it when absent; the array
                // keeps growing until uploadPingCache succeeds and removes it.
                JSONArray array = aCache.getAsJSONArray("ping");
                if (array == null) {
                    array = new JSONArray();
                }
                array.put(GsonUtils.toJson(deviceNetDTO));
                aCache.put("ping", array);
            }
        });
    }

    /**
     * 组装上传缓存的ping信息
     */
    public static void uploadPingCache() {
        // Nothing cached means nothing to send.
        JSONArray array = aCache.getAsJSONArray("ping");
        if (array == null) {
            return;
        }
        String formatTime = mSimpleDateFormat.format(System.currentTimeMillis());
        String pdaCode = SxzPdaApp.getAppInstance().getPdaCode();
        // The whole array goes as one "net_test" message stamped with the current time; each entry
        // still carries its own measurement time inside its DTO.
        ServerSubscribeContext context = new ServerSubscribeContext("net_test", formatTime, array.toString(), pdaCode);
        String json = GsonUtils.toJson(context);
        Logger.json(json);
        MqttPublishRequest request = new MqttPublishRequest();
        request.isRPC = false;
        request.topic = String.format("/%s/%s/user/update", SxzPdaApp.productKey, SxzPdaApp.deviceName);
        request.qos = 0;
        request.payloadObj = json;
        LinkKit.getInstance().publish(request, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                Logger.d("缓存发布成功");
                // The cache is removed only on success; after a failure it stays for the next
                // successful ping.
                aCache.remove("ping");
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                Logger.d("缓存发布失败，原因：" + aError.getMsg());
            }
        });
    }

    /**
     * 获取ping值数据
     *
     * @return
     */
    public static String getPingTime() {
        int status = -1;
        // "-1" is returned when the process is null, no reply line contains "time=", or an
        // exception occurs.
        String pingTime = "-1";
        try {
            //监测百度域名
            Process p = Runtime.getRuntime().exec("ping -c 1 -w 5 www.baidu.com");
            if (p == null) {
                return pingTime;
            }
            BufferedReader successBuf = new BufferedReader(new InputStreamReader(p.getInputStream()));
            BufferedReader errorBuf = new BufferedReader(new InputStreamReader(p.getErrorStream()));
            String successLine;
            String errorLine;
            StringBuilder successBuilder = new StringBuilder();
            StringBuilder errorBuilder = new StringBuilder();
            while ((successLine = successBuf.readLine()) != null) {
                String[] split = successLine.split("\n");
                for (String value : split) {
                    if (value.contains("time=")) {
                        // Example: "64 bytes from …: icmp_seq=1 ttl=52 time=23.4 ms" leaves "23.4
                        // ms" after "time=", which becomes "23.4" once "ms" and "(DUP!)" are
                        // removed and the rest is trimmed; the last matching line wins.
                        pingTime = value.substring(value.indexOf("time=") + 5).replace("ms", "").replace("(DUP!)", "").trim();
                    }
                }
                successBuilder.append(successLine).append("\n");
            }
            // stderr is read only after stdout reaches end of stream.
            while ((errorLine = errorBuf.readLine()) != null) {
                errorBuilder.append(errorLine).append("\n");
            }
            Logger.d("successBuilder:" + successBuilder.toString());
            Logger.d("errorBuilder:" + errorBuilder.toString());
            successBuf.close();
            errorBuf.close();
            // waitFor runs after both streams are drained; both branches below return the parsed
            // value, so the exit status does not change the result.
            status = p.waitFor();
            // 网络监测：status=1网络不可用；status=0,网络可用
            p.destroy();

            if (status == 0) {
                return pingTime;
            } else {
                return pingTime;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return pingTime;
        }
    }

    /**
     * 上传日志
     *
     * @param log
     */
    public static void postLog(StoreSignIn log) {
        User user = LoginUserManager.getInstance().getUser();
        // Without a logged-in user the log is sent without store, organisation and employee
        // fields.
        if (user != null) {
            log.setStoreName(user.getCompanyName());
            log.setOrgCode(user.getCompanyCode());
            log.setScanRole(user.getCompanyCategoryCode());
            log.setEmpCode(user.getCode());
            log.setEmpName(user.getRealName());
        }
        ServerSubscribeContext context = new ServerSubscribeContext("device_log", mSimpleDateFormat.format(System.currentTimeMillis()), GsonUtils.toJson(log, false), SxzPdaApp.getAppInstance().getPdaCode());
        String json = GsonUtils.toJson(context);
        Logger.json(json);
        MqttPublishRequest request = new MqttPublishRequest();
        request.isRPC = false;
        request.topic = String.format("/%s/%s/user/update", SxzPdaApp.productKey, SxzPdaApp.deviceName);
        request.qos = 0;
        request.payloadObj = json;
        LinkKit.getInstance().publish(request, new IConnectSendListener() {
            @Override
            public void onResponse(ARequest aRequest, AResponse aResponse) {
                // On success the stored backlog is drained: the first page of up to 100 rows goes
                // to the list overload.
                StoreSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class);
                List<StoreSignIn> signIns = scanDbEngine.queryByPage(0, 100);
                if (signIns != null && !signIns.isEmpty()) {
                    postLog(signIns);
                }
            }

            @Override
            public void onFailure(ARequest aRequest, AError aError) {
                StoreSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class);
                // On failure the log is kept in the local table to be sent after a later
                // successful postLog.
                scanDbEngine.insert(log);
            }
        });
    }

    /**
     * 上传日志组
     *
     * @param storeSignIns
     */
    public static void postLog(List<StoreSignIn> storeSignIns) {
        // Any exception while building or publishing is printed and swallowed, so rows stay
        // stored.
        try {
            JSONArray array = new JSONArray();
            for (StoreSignIn signIn : storeSignIns) {
                array.put(GsonUtils.toJson(signIn, false));
            }
            ServerSubscribeContext context = new ServerSubscribeContext("device_log", mSimpleDateFormat.format(System.currentTimeMillis()), array.toString(), SxzPdaApp.getAppInstance().getPdaCode());
            String json = GsonUtils.toJson(context);
            Logger.json(json);
            MqttPublishRequest request = new MqttPublishRequest();
            request.isRPC = false;
            request.topic = String.format("/%s/%s/user/update", SxzPdaApp.productKey, SxzPdaApp.deviceName);
            request.qos = 0;
            request.payloadObj = json;
            LinkKit.getInstance().publish(request, new IConnectSendListener() {
                @Override
                public void onResponse(ARequest aRequest, AResponse aResponse) {
                    // Sent rows are deleted by uuid before the next page is read; the next success
                    // repeats this, chaining through callbacks until a page comes back empty.
                    StoreSignInDbEngine scanDbEngine = DbEngineUtils.getScanDbEngine(StoreSignInDbEngine.class);
                    for (StoreSignIn signIn : storeSignIns) {
                        scanDbEngine.deleteByKey(signIn.getUuid());
                    }
                    List<StoreSignIn> signIns = scanDbEngine.queryByPage(0, 100);
                    if (signIns != null && !signIns.isEmpty()) {
                        postLog(signIns);
                    }
                }

                @Override
                public void onFailure(ARequest aRequest, AError aError) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
