/*
 * Holds the broadcast action names and Intent extra keys that StoScanJNI uses to talk to the
 * device service: scanner configuration goes out on ScanSetting, results come back on
 * ScanReceiver, system settings go out on SystemSetting, and install requests go out on
 * InstallStoApk. Most switches are sent as the strings "true" or "false", while interval, timeout
 * and result type are ints, the system time is a long and the install flags are booleans.
 */
package sto.android.app;

/**
 * Grouping here does not fix the action: setContinueModel is listed with the system keys but
 * StoScanJNI sends it on the ScanSetting action.
 */
public class StoScanConstant {

    /**发送扫描配置的广播*/
    public static final String ScanSetting="cn.jaldavo.pda.scan.setting";
    /**发送扫描结果接收的广播*/
    public static final String ScanReceiver = "cn.jaldavo.pda.scan.result";
    /**发送系统配置相关的广播*/
    public static final String SystemSetting="cn.jaldavo.pda.system.setting";


    //-----------------------------------------扫描配置相关-------------------------------------------//

    /**扫描开关的标识*/
    public static final String setScanOpen="setScanOpen";

    /**启动扫描的标识，请求开启扫描*/
    public static final String setScanStart="setScanStart";

    /**设置超时自动关闭的标识*/
    public static final String setTimeOut ="setTimeOut";

    /**设置连续扫描间隔时间标识*/
    public static final String setContinueInterval = "setContinueInterval";
    /**默认连续扫描间隔*/
    public static final int CONTINUE_INTERVAL = 0;

    /**设置结果类型标识*/
    public static final String setResultType = "setResultType";


    //-----------------------------------------安装相关-------------------------------------------//

    /**静默安装接收的广播*/
    public static final String InstallStoApk="cn.jaldavo.pda.install";
    /**扫描头服务*/
    public static final String SEUIC_SERVICE="com.seuic.stopdamanager";
    /**apk包路径的标识*/
    public static final String stoApkPath ="apkPath";
    /**是否静默安装标识*/
    public static final String setSilence= "setSilence";
    /**安装完成是否打开标识*/
    public static final String runAfterInstall = "runAfterInstall";


    //-----------------------------------------系统配置相关-------------------------------------------//

    /**设置扫描模式标识*/
    public static final String setContinueModel = "setContinueModel";

    /**设置开启/关闭 Home键的标识*/
    public static final String setHomeModel = "setHomeModel";

    /**设置开启/关闭状态栏的标识*/
    public static final String setStatusBarModel = "setStatusBarModel";

    /**设置开启/关闭 菜单键的标识*/
    public static final String setMenuModel = "setMenuModel";

    /**
     * Carries a long that StoScanJNI parses from the caller's string and sends on the
     * SystemSetting action.
     */
    public static final String setSystemTime = "setSystemTime";
}
