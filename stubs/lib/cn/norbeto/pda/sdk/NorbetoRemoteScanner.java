// Stand-in for the client of the Norbeto K7-10 PDA's scanner service (the ROM's NorbetoApiProvider):
// no service, settings are only remembered and no scan result is reported.
package cn.norbeto.pda.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class NorbetoRemoteScanner implements NorbetoScanner {
    private final Map<String, String> params = new HashMap<>();
    private Callback callback;
    private int state = STATE_OFF;
    private boolean systemScan;
    private ScanReceiveMode receiveMode = ScanReceiveMode.BROADCAST_CALLBACK;
    private boolean scanKeyTrigger;
    private boolean continueScan;
    private int continueScanInterval;
    private boolean sound;
    private boolean vibrator;
    private int scannerTimeout;
    private String scanResultPrefix;
    private String scanResultSuffix;
    private int additionalKeyCode;

    NorbetoRemoteScanner(Context context) {
    }

    @Override
    public void init() {
        state = STATE_IDLE;
    }

    @Override
    public void release() {
        state = STATE_OFF;
    }

    @Override
    public void enableSystemScan(boolean b) {
        systemScan = b;
    }

    @Override
    public boolean getSystemScanState() {
        return systemScan;
    }

    @Override
    public int getScannerState() {
        return state;
    }

    @Override
    public void startScan() {
    }

    @Override
    public void stopScan() {
    }

    @Override
    public void setReceiveMode(ScanReceiveMode mode) {
        receiveMode = mode;
    }

    @Override
    public ScanReceiveMode getReceiveMode() {
        return receiveMode;
    }

    @Override
    public void enableScanKeyTrigger(boolean enable) {
        scanKeyTrigger = enable;
    }

    @Override
    public boolean isScanKeyTriggerEnabled() {
        return scanKeyTrigger;
    }

    @Override
    public void enableContinueScan(boolean enable) {
        continueScan = enable;
    }

    @Override
    public boolean isContinueScanEnabled() {
        return continueScan;
    }

    @Override
    public void setContinueScanInterval(int mils) {
        continueScanInterval = mils;
    }

    @Override
    public int getContinueScanInterval() {
        return continueScanInterval;
    }

    @Override
    public void enableSound(boolean enable) {
        sound = enable;
    }

    @Override
    public boolean isSoundEnabled() {
        return sound;
    }

    @Override
    public void enableVibrator(boolean enable) {
        vibrator = enable;
    }

    @Override
    public boolean isVibratorEnabled() {
        return vibrator;
    }

    @Override
    public void setScannerTimeout(int timeOut) {
        scannerTimeout = timeOut;
    }

    @Override
    public int getScannerTimeout() {
        return scannerTimeout;
    }

    @Override
    public void setScanResultPrefix(String prefix) {
        scanResultPrefix = prefix;
    }

    @Override
    public String getScanResultPrefix() {
        return scanResultPrefix;
    }

    @Override
    public void setScanResultSuffix(String suffix) {
        scanResultSuffix = suffix;
    }

    @Override
    public String getScanResultSuffix() {
        return scanResultSuffix;
    }

    @Override
    public void setAdditionalKeyCode(int keyCode) {
        additionalKeyCode = keyCode;
    }

    @Override
    public int getAdditionalKeyCode() {
        return additionalKeyCode;
    }

    @Override
    public String getScannerModel() {
        return "";
    }

    @Override
    public void setParameter(String key, String value) {
        params.put(key, value);
    }

    @Override
    public void setParameter(Map<String, String> params) {
        this.params.putAll(params);
    }

    @Override
    public String getParameter(String key) {
        return params.get(key);
    }

    @Override
    public Map<String, String> getParameter(Set<String> keys) {
        Map<String, String> map = new HashMap<>();
        for (String key : keys) {
            map.put(key, params.get(key));
        }
        return map;
    }

    @Override
    public void resetScanner() {
    }

    /**
     * The callback is stored but never called, so no scan result reaches the app, unlike the ROM
     * service.
     */
    @Override
    public void setScanCallback(Callback callback) {
        this.callback = callback;
    }
}
