package cn.norbeto.pda.sdk;

import android.content.Context;

import java.util.Map;
import java.util.Set;

/**
 * 凯通扫描器通用基础接口
 */
public interface NorbetoScanner {
    /**
     * 初始化
     */
    void init();

    /**
     * 释放所有资源
     */
    void release();

    /**
     * 打开/关闭系统层的扫描
     *
     * @param b true \false
     */
    void enableSystemScan(boolean b);

    /**
     * 判断系统层扫描是打开关闭
     *
     * @return bool
     */
    boolean getSystemScanState();

    /**
     * 获取扫描服务状态
     * <p>
     * The value of this field is one of:
     * <ul>
     * <li>{@link #STATE_OFF}</li>
     * <li>{@link #STATE_ON}</li>
     * <li>{@link #STATE_IDLE}</li>
     * <li>{@link #STATE_BUSY}</li>
     * </ul>
     * </p>
     *
     * @return state
     */
    int getScannerState();

    /**
     * 开始扫描
     */
    void startScan();

    /**
     * 结束扫描
     */
    void stopScan();

    /**
     * 设置扫描结果接收方式
     *
     * @param mode 接收方式
     */
    void setReceiveMode(ScanReceiveMode mode);

    /**
     * 获取扫描结果当前接收方式
     *
     * @return 接收方式
     * @see #setReceiveMode(ScanReceiveMode)
     */
    ScanReceiveMode getReceiveMode();

    /**
     * 是否允许侧面扫描按键触发扫码
     *
     * @param enable true 允许; false 禁止
     */
    void enableScanKeyTrigger(boolean enable);

    /**
     * 侧面按键是否被允许
     *
     * @return true 允许; false 禁止
     */
    boolean isScanKeyTriggerEnabled();

    /**
     * 是否允许持续扫描
     *
     * @param enable true 允许; false 禁止
     */
    void enableContinueScan(boolean enable);

    /**
     * 是否允许持续扫描
     *
     * @return true 允许; false 禁止
     */
    boolean isContinueScanEnabled();

    /**
     * 设置连续扫描中的间隔时间
     *
     * @param mils 间隔时间，单位毫秒
     */
    void setContinueScanInterval(int mils);

    /**
     * 获取连续扫描中的间隔
     *
     * @return 间隔时间。单位毫秒
     */
    int getContinueScanInterval();

    /**
     * 是否允许提示音
     *
     * @param enable true 允许; false 关闭
     */
    void enableSound(boolean enable);

    /**
     * 提示音是否允许
     *
     * @return true 允许;false关闭
     */
    boolean isSoundEnabled();

    /**
     * 是否允许成功扫描震动提示
     *
     * @param enable true 允许; false 关闭
     */
    void enableVibrator(boolean enable);

    /**
     * 提示振动是否允许
     *
     * @return true 允许;false关闭
     */
    boolean isVibratorEnabled();

    /**
     * 设置扫描开启超时时间(时间到将终止扫描认为扫描失败)
     *
     * @param timeOut 超时时间。单位：毫秒
     */
    void setScannerTimeout(int timeOut);

    /**
     * 获取当前扫描超时时间
     *
     * @return 扫描超时时间
     * @see #setScannerTimeout(int)
     */
    int getScannerTimeout();

    /**
     * 设置扫描数据前缀
     *
     * @param prefix 前缀内容
     */
    void setScanResultPrefix(String prefix);

    /**
     * 获取扫码数据前缀
     *
     * @return 前缀内容
     */
    String getScanResultPrefix();

    /**
     * 设置扫描结果的后缀。后缀会被添加到每次扫描结果末尾
     *
     * @param suffix 后缀内容
     */
    void setScanResultSuffix(String suffix);

    /**
     * 获取扫描结果的后缀内容
     *
     * @return 当前后缀内容
     */
    String getScanResultSuffix();

    /**
     * 设置一个额外的扫描触发按键,以支持用户自定义的扫描触发按键。
     *
     * @param keyCode 扫描触发按键对应的Key Code
     */
    void setAdditionalKeyCode(int keyCode);

    /**
     * 获取额外的扫描触发按键Key Code
     *
     * @return Key Code
     * @see #setAdditionalKeyCode(int)
     */
    int getAdditionalKeyCode();

    /**
     * 获取扫描模型
     * @return 扫描模型
     */
    String getScannerModel();

    /**
     * 设置参数
     *
     * @param key   参数名称
     * @param value 参数值内容
     */
    void setParameter(String key, String value);

    /**
     * 设置多个参数
     *
     * @param params 参数列表
     */
    void setParameter(Map<String, String> params);

    /**
     * 获取参数
     *
     * @param key 参数名称
     * @return 参数内容
     */
    String getParameter(String key);

    /**
     * 获取多个参数
     *
     * @param keys 参数名称列表
     * @return 参数列表
     */
    Map<String, String> getParameter(Set<String> keys);

    /**
     * 重置扫码引擎所有参数
     */
    void resetScanner();

    /**
     * 设置扫描结果回调
     *
     * @param callback 结果回调
     */
    void setScanCallback(Callback callback);

    /**
     * 扫描结果回调接口
     */
    interface Callback {
        /**
         * 扫码接口回调
         *
         * @param result    扫码结果
         * @param symbology 码制
         */
        void onScanResult(String result, Symbology symbology);
    }

    /**
     * 扫描服务的未启动状态
     */
    int STATE_OFF = 0;

    /**
     * 扫描服务已启动状态
     */
    int STATE_ON = 1;

    /**
     * 待机状态
     */
    int STATE_IDLE = 2;

    /**
     * 扫码进行中状态
     */
    int STATE_BUSY = 3;

    /**
     * 生成扫码器的接口
     */
    interface Factory {
        /**
         * 创建扫码器
         *
         * @param context Context
         * @return 扫码服务 {@link NorbetoScanner}
         */
        NorbetoScanner create(Context context);
    }
}
