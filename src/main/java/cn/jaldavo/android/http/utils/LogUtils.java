/*
 * Sends app log messages to logcat and, when switched on, to a Logan log file that can be uploaded
 * to a server. init must run first: it stores the Context that tempPrint needs and the upload URL,
 * and it configures Logan with a cache directory and encryption settings. setLoganState then turns
 * Logan writing and uploading on or off, and it starts off. print splits long messages and passes
 * each piece to tempPrint, which does the output, and loganSendByDefault logs device details and
 * then sends the stored file.
 */
package cn.jaldavo.android.http.utils;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.dianping.logan.SendLogCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LogUtils {

    private static Context mContext;
    /**
     * Stays false until setLoganState(true), and it gates both the file writes in tempPrint and
     * the upload.
     */
    private static boolean isUse;//logan是否使用
    private static String url = "";
    private static String FILE_NAME = "logan_v1";//默认logan文件名

    /**
     * The key and IV strings are converted with getBytes() in init and handed to LoganConfig.
     */
    private static String key_EncryptKey16 = "0123456789012345";//密钥
    private static String key_EncryptIV16 = "0123456789012345";//偏移量

    /**
     * @param context
     * @param serviceUrl logan上传日志接口
     * @param isDebug    LOG设置是否为debug模式 true：输出日志
     */
    public static void init(Context context, String serviceUrl, boolean isDebug) {
        mContext = context;
        url = serviceUrl;
        // deleteOtherLoganData builds the same string, so the two must change together.
        String cachePath = mContext.getFilesDir().getAbsolutePath() + "logan";//缓存文件
        String path = cachePath + File.separator + FILE_NAME;//文件目录
        Log.e("fgq", "logan的cachePath：" + cachePath + "  path:" + path);
        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(cachePath)
                .setPath(path)
                .setEncryptKey16(key_EncryptKey16.getBytes())
                .setEncryptIV16(key_EncryptIV16.getBytes())
                .build();

        Logan.init(config);

        Logan.setDebug(isDebug); // 输出内部debug日志

        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.e("fgq", "logan cmd : " + cmd + " code : " + code);
            }
        });
    }

    /**
     * @param use true : 外面内部单独决定是否使用logan
     */
    public static void setLoganState(boolean use) {
        isUse = use;
    }

    public static void print(String msg) {
        // Messages over 4000 characters go out in pieces of at most 4000, each prefixed with its
        // start offset: a 9000-character message gives pieces at 0, 4000 and 8000, and the last
        // piece holds 1000 characters.
        if (msg.length() > 4000) {
            for (int i = 0; i < msg.length(); i += 4000) {
                if (i + 4000 < msg.length()) {
                    tempPrint("第" + i + "数据 : " + msg.substring(i, i + 4000));
                } else {
                    tempPrint("第" + i + "数据 : " + msg.substring(i, msg.length()));
                }
            }
        } else {
            tempPrint(msg);
        }
    }

    public static void tempPrint(String msg) {
        // The prefix is true when called on the main thread and false otherwise.
        String printContent = "当前线程：" + (Looper.getMainLooper().getThread() == Thread.currentThread()) + "  " + msg;
        // Depends on the Context stored by init.
        if (AppUtils.isApkInDebug(mContext)) {
            Log.e("fgq", printContent);
        }
        if (isUse) {
            // 记录logan日志，写入文件
            try {
                // Writes with log type 1, flushes at once, then sleeps 5 ms on the calling thread,
                // so each enabled call blocks briefly.
                Logan.w(printContent, 1);
                Logan.f();
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用于删除logan本来的文件目录（不存在当前同一个包apk也不会存在，开启logan的文件目录）
     *
     * @param context
     */
    public static void deleteOtherLoganData(Context context) {
        // Same path as the cache directory in init; it is removed with its contents when present,
        // and nothing happens otherwise.
        String cachePath = context.getFilesDir().getAbsolutePath() + "logan";//缓存文件
        File file = new File(cachePath);
        if (file.exists()) {
            AppUtils.deleteDirWihtFile(file);
        }

    }

    /**
     * 配置logan加密及信息，发送logan文件默认使用
     *
     * @param userCode       工号信息
     * @param developId      备注信息
     * @param networkAddress 位置信息
     * @param appVersion     版本信息
     * @param code           发布号信息
     * @param codedesc       版本名称
     * @param date           日期信息，或者存入文件名的关键字yyyyMMdd
     */
    public static void loganSendByDefault(String userCode, String developId, String networkAddress, String appVersion, int code, String codedesc, String date) {
        if (isUse) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("location", networkAddress);
            hashMap.put("version", appVersion);
            LogUtils.print("设备信息userCode:" + userCode + "  location:" + networkAddress + "  pdaVersion:" + appVersion + "  versionCode：" + code + "  versionName:" + codedesc + "  date:" + date);
            // Uploads to the URL given to init with the date, this app's package name, the user
            // and remark fields and the version code as text; the callback logs the HTTP status
            // and the response body, which is empty when there is none.
            Logan.s(url, date, mContext.getPackageName(), userCode, developId, code + "", codedesc, new SendLogCallback() {
                @Override
                public void onLogSendCompleted(int statusCode, byte[] response) {
                    String responseStr = "";
                    if (response != null) {
                        responseStr = new String(response);
                    }
                    LogUtils.print("Logan日志上传结果, http状态码: " + statusCode + ", 详细: " + responseStr);
                }
            });
        }
    }
}
