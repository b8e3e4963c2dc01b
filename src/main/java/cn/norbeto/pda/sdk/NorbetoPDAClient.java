package cn.norbeto.pda.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Front end over one NorbetoScanner. Scan results always reach observers on the main thread. The
 * observer list is guarded by its own monitor, so register and unregister may be called from any
 * thread.
 */
public final class NorbetoPDAClient {
    private final NorbetoScanner scanner;
    private final List<ScanObserver> observers = new LinkedList<>();
    /**
     * Bound to the main looper, so posted results run on the UI thread whichever thread builds the
     * client.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());

    /**
     * Constructors are package-private; callers go through newClient. This one always uses
     * NorbetoRemoteScanner.
     */
    NorbetoPDAClient(Context context) {
        scanner = new NorbetoRemoteScanner(context);
    }

    /**
     * Lets a caller supply another NorbetoScanner; the factory's result is used as is.
     */
    NorbetoPDAClient(Context context, NorbetoScanner.Factory factory) {
        scanner = factory.create(context);
    }

    public static NorbetoPDAClient newClient(Context context) {
        return new NorbetoPDAClient(context);
    }

    public static NorbetoPDAClient newClient(Context context, NorbetoScanner.Factory factory) {
        return new NorbetoPDAClient(context, factory);
    }

    /**
     * Must run before results can arrive: init() is called first, then the callback is installed.
     * Calls made before create() reach a scanner whose init() has not run.
     */
    public void create() {
        scanner.init();
        scanner.setScanCallback(new NorbetoScanner.Callback() {
            @Override
            public void onScanResult(final String result, final Symbology symbology) {
                // Already on the main thread, so deliver synchronously. Otherwise post, so
                // observers never run on the scanner's thread.
                if (isRunOnMainThread()) {
                    notifyScanResultChanged(result, symbology);
                } else {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyScanResultChanged(result, symbology);
                        }
                    });
                }
            }
        });
    }

    /**
     * Releases only the scanner. Registered observers stay in the list until unregistered.
     */
    public void destroy() {
        scanner.release();
    }

    /**
     * 打开/关闭系统层的扫描
     *
     * @param b true \false
     */
    public void enableSystemScan(boolean b) {
        scanner.enableSystemScan(b);
    }

    /**
     * 判断系统层扫描是打开关闭
     *
     * @return bool
     */
    public boolean getSystemScanState() {
        return scanner.getSystemScanState();
    }

    /**
     * 获取扫描服务状态
     *
     * @return state
     */
    public int getScannerState() {
        return scanner.getScannerState();
    }

    /**
     * 开始扫描
     */
    public void startScan() {
        scanner.startScan();
    }

    /**
     * 结束扫描
     */
    public void stopScan() {
        scanner.stopScan();
    }

    /**
     * 扫描结果通知
     *
     * @param result   扫描结果
     * @param symbology 码制
     */
    private void notifyScanResultChanged(String result, Symbology symbology) {
        // Observers run over a copy taken under this lock. An observer that registers or
        // unregisters from inside onScanResult changes the list, not the copy this loop walks.
        final List<ScanObserver> snapshot;
        synchronized (observers) {
            snapshot = new LinkedList<>(observers);
        }
        for (ScanObserver observer : snapshot) {
            observer.onScanResult(result, symbology);
        }
    }

    /**
     * 注册接收扫码结果
     *
     * @param observer Observer
     */
    public void registerScanObserver(ScanObserver observer) {
        synchronized (observers) {
            // Duplicates, judged by equals, are ignored, so each observer gets each result once.
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        }
    }

    /**
     * 解除注册扫码结果
     *
     * @param observer Observer
     */
    public void unregisterScanObserver(ScanObserver observer) {
        synchronized (observers) {
            // Removing an observer that was never registered is a no-op.
            observers.remove(observer);
        }
    }

    /**
     * 设置扫描结果接收方式
     *
     * @param receiveMode 接收方式 {@link ScanReceiveMode}
     */
    public void setScanReceiveMode(ScanReceiveMode receiveMode) {
        scanner.setReceiveMode(receiveMode);
    }

    /**
     * 获取扫描结果当前接收方式
     *
     * @return 接收方式
     * @see NorbetoPDAClient#setScanReceiveMode(ScanReceiveMode)
     */
    public ScanReceiveMode getReceiveMode() {
        return scanner.getReceiveMode();
    }

    /**
     * 是否允许侧面扫描按键触发扫码
     *
     * @param enable true 允许; false 禁止
     */
    public void enableScanKeyTrigger(boolean enable) {
        scanner.enableScanKeyTrigger(enable);
    }

    /**
     * 侧面扫描按键触发扫码是否被允许
     *
     * @return true 允许; false 禁止
     */
    public boolean isScanKeyTriggerEnabled() {
        return scanner.isScanKeyTriggerEnabled();
    }

    /**
     * 是否允许持续扫描
     *
     * @param enable true 允许; false 禁止
     */
    public void enableContinueScan(boolean enable) {
        scanner.enableContinueScan(enable);
    }

    /**
     * 是否允许持续扫描
     *
     * @return true 允许; false 禁止
     */
    public boolean isContinueScanEnabled() {
        return scanner.isContinueScanEnabled();
    }

    /**
     * 设置连续扫描中的间隔时间
     *
     * @param intervalMs 间隔时间，单位毫秒
     */
    public void setContinueScanInterval(int intervalMs) {
        scanner.setContinueScanInterval(intervalMs);
    }

    /**
     * 获取连续扫描中的间隔
     *
     * @return 间隔时间。单位毫秒
     */
    public int getContinueScanInterval() {
        return scanner.getContinueScanInterval();
    }

    /**
     * 是否启用扫描提示音
     *
     * @param enable true 启用; false 关闭
     */
    public void enableScanSound(boolean enable) {
        scanner.enableSound(enable);
    }

    /**
     * 扫描提示音是否启用
     *
     * @return true 启用;false关闭
     */
    public boolean isScanSoundEnabled() {
        return scanner.isSoundEnabled();
    }

    /**
     * 是否启用成功扫描震动提示
     *
     * @param enable true 启用; false 关闭
     */
    public void enableScanVibrator(boolean enable) {
        scanner.enableVibrator(enable);
    }

    /**
     * 扫描提示振动是否启用
     *
     * @return true 启用;false关闭
     */
    public boolean isVibratorEnabled() {
        return scanner.isVibratorEnabled();
    }

    /**
     * 设置扫描开启超时时间(时间到将终止扫描认为扫描失败)
     *
     * @param scanTimeoutMs 超时时间。单位：毫秒
     */
    public void setScannerTimeout(int scanTimeoutMs) {
        scanner.setScannerTimeout(scanTimeoutMs);
    }

    /**
     * 获取当前扫描超时时间
     *
     * @return 扫描超时时间
     * @see NorbetoPDAClient#setScannerTimeout(int)
     */
    public int getScannerTimeout() {
        return scanner.getScannerTimeout();
    }

    /**
     * 设置扫描数据前缀
     *
     * @param prefix 前缀内容
     */
    public void setScanResultPrefix(String prefix) {
        scanner.setScanResultPrefix(prefix);
    }

    /**
     * 获取扫码数据前缀
     *
     * @return 前缀内容
     */
    public String getScanResultPrefix() {
        return scanner.getScanResultPrefix();
    }

    /**
     * 设置扫描结果的后缀。后缀会被添加到每次扫描结果末尾
     *
     * @param suffix 后缀内容
     */
    public void setScanResultSuffix(String suffix) {
        scanner.setScanResultSuffix(suffix);
    }

    /**
     * 获取扫描结果的后缀内容
     *
     * @return 当前后缀内容
     */
    public String getScanResultSuffix() {
        return scanner.getScanResultSuffix();
    }

    /**
     * 设置一个额外的扫描触发按键,以支持用户自定义的扫描触发按键。
     *
     * @param keyCode 扫描触发按键对应的KeyCode
     */
    public void setAdditionalKeyCode(int keyCode) {
        scanner.setAdditionalKeyCode(keyCode);
    }

    /**
     * 获取额外的扫描触发按键KeyCode
     *
     * @return KeyCode
     * @see NorbetoPDAClient#setAdditionalKeyCode(int)
     */
    public int getAdditionalKeyCode() {
        return scanner.getAdditionalKeyCode();
    }

    /**
     * 启用或禁用指定类型的条码识读
     *
     * @param symbology 条码类型
     * @param enable    true 启用；false 禁用
     */
    public void enableSymbology(Symbology symbology, boolean enable) {
        // Flags are stored as the strings "1" and "0". For example, CODE128 enabled sets
        // "sym_code128_enable" to "1".
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";
        setScannerParameter(symbology.getEnableCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 判断指定条码类型的条码是否被可识读
     *
     * @param symbology 条码类型
     * @return true 启用；false 禁用
     */
    public boolean isSymbologyEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";

        // Any value other than "1", including null, reads as disabled.
        return ENABLE_VALUE.equals(getScannerParameter(symbology.getEnableCommand()));
    }

    /**
     * 指定类型条码校验设置
     *
     * @param symbology 条码类型
     * @param enable    true 启用；false 禁用
     */
    public void enableSymbologyCheck(Symbology symbology, boolean enable) {
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";
        setScannerParameter(symbology.getCheckEnableCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 判断指定条码类型的校验是否启用
     *
     * @param symbology 条码类型
     * @return true 启用；false 禁用
     */
    public boolean isSymbologyCheckEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";

        return ENABLE_VALUE.equals(getScannerParameter(symbology.getCheckEnableCommand()));
    }

    /**
     * 回传校验设置
     *
     * @param symbology 条码类型
     * @param enable    true 启用；false 禁用
     */
    public void enableSymbologyCheckTransmit(Symbology symbology, boolean enable) {
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";

        setScannerParameter(symbology.getCheckTransmitEnableCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 判断指定条码类型条码的校验是否会回传
     *
     * @param symbology 条码类型
     * @return true 启用；false 禁用
     */
    public boolean isSymbologyCheckTransmitEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";
        return ENABLE_VALUE.equals(getScannerParameter(symbology.getCheckTransmitEnableCommand()));
    }

    /**
     * 设置条码识读的最大长度
     *
     * @param symbology 条码类型
     * @param maxLength 最大长度
     */
    public void setSymbologyMaxLength(Symbology symbology, int maxLength) {
        // Sent as a decimal string; for example 20 becomes "20". No range check is done here.
        setScannerParameter(symbology.getMaxLengthCommand(), String.valueOf(maxLength));
    }

    /**
     * 获取指定类型条码最大长度限制
     *
     * @param symbology 条码类型
     * @return 当前设置的最大长度值，未获取到有效值时为-1
     */
    public int getSymbologyMaxLength(Symbology symbology) {
        // Returns -1 when the value is null or not an integer, such as "abc". A stored "-1" is
        // indistinguishable from that failure.
        String maxLength = getScannerParameter(symbology.getMaxLengthCommand());
        if (maxLength != null) {
            try {
                return Integer.parseInt(maxLength);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 设置条码识读的最小长度
     *
     * @param symbology 条码类型
     * @param minLength 最小长度
     */
    public void setSymbologyMinLength(Symbology symbology, int minLength) {
        setScannerParameter(symbology.getMinLengthCommand(), String.valueOf(minLength));
    }

    /**
     * 获取指定类型条码最小长度限制
     *
     * @param symbology 条码类型
     * @return 当前设置的最小长度值，未获取到有效值时为-1
     */
    public int getSymbologyMinLength(Symbology symbology) {
        String minLength = getScannerParameter(symbology.getMinLengthCommand());
        if (minLength != null) {
            try {
                return Integer.parseInt(minLength);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 启用或禁用指定类型条码识读的起始传输及结尾传输
     *
     * @param symbology 条码类型
     * @param enable    true 启用；false 禁用
     */
    public void enableSymbologyStartStopTransmit(Symbology symbology, boolean enable) {
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";
        setScannerParameter(symbology.getStartStopTransmitEnableCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 指定类型条码起始传输及结尾传输是否启用
     *
     * @param symbology 条码类型
     * @return true 启用; false 禁用
     */
    public boolean isSymbologyStartStopTransmitEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";
        return ENABLE_VALUE.equals(getScannerParameter(symbology.getStartStopTransmitEnableCommand()));
    }

    /**
     * 设定指定条码类型两位附加码是否回传
     *
     * @param symbology 条码类型
     * @param enable    true 启用; false 禁用
     */
    public void enableSymbology2DigitAddendaTransmit(Symbology symbology, boolean enable) {
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";
        setScannerParameter(symbology.get2DigitAddendaCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 获取指定条码类型2位附加码回传设置
     *
     * @param symbology 条码类型
     * @return true 启用; false 禁用
     */
    public boolean isSymbology2DigitAddendaTransmitEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";

        return ENABLE_VALUE.equals(getScannerParameter(symbology.get2DigitAddendaCommand()));
    }

    /**
     * 设定指定条码类型5位附加码是否回传
     *
     * @param symbology 条码类型
     * @param enable    true 启用; false 禁用
     */
    public void enableSymbology5DigitAddendaTransmit(Symbology symbology, boolean enable) {
        final String ENABLE_VALUE = "1";
        final String DISABLE_VALUE = "0";
        setScannerParameter(symbology.get5DigitAddendaCommand(), enable ? ENABLE_VALUE : DISABLE_VALUE);
    }

    /**
     * 获取指定条码类型5位附加码回传设置
     *
     * @param symbology 条码类型
     * @return true 启用; false 禁用
     */
    public boolean isSymbology5DigitAddendaTransmitEnabled(Symbology symbology) {
        final String ENABLE_VALUE = "1";

        return ENABLE_VALUE.equals(getScannerParameter(symbology.get5DigitAddendaCommand()));
    }

    /**
     * 设置参数
     *
     * @param key   参数名称
     * @param value 参数值内容
     */
    public void setScannerParameter(String key, String value) {
        scanner.setParameter(key, value);
    }

    /**
     * 获取参数
     *
     * @param key 参数名称
     * @return 参数内容
     */
    public String getScannerParameter(String key) {
        return scanner.getParameter(key);
    }

    /**
     * 设置多个参数
     *
     * @param params 参数列表
     */
    public void setParameter(Map<String, String> params) {
        scanner.setParameter(params);
    }

    /**
     * 获取多个参数
     *
     * @param keys 参数名称列表
     * @return 参数列表
     */
    public Map<String, String> getParameter(Set<String> keys) {
        return scanner.getParameter(keys);
    }

    /**
     * 重置扫码引擎所有参数
     */
    public void resetScanner() {
        scanner.resetScanner();
    }

    /**
     * 是否是主线程
     *
     * @return true 在主线程；false 不在主线程
     */
    private static boolean isRunOnMainThread() {
        // Threads without a Looper get null from myLooper(), so they count as not on the main
        // thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 获取SDK版本
     *
     * @return 版本号
     */
    public static String getSDKVersion() {
        return "1.3";
    }


    /**
     * 接收扫码结果的回调接口
     */
    public interface ScanObserver {
        /**
         * 扫码结果返回
         *
         * @param result    扫码结果
         * @param symbology 码制
         */
        void onScanResult(String result, Symbology symbology);
    }

}
