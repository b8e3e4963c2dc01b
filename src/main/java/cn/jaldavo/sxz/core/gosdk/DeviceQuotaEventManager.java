/*
 * Takes a one-off snapshot of device health and hands it to Api.uploadDeviceQuota: charging state,
 * battery percentage, a network status code and free space on the data partition. Every start call
 * writes its values into the same DeviceQuotaEvent object, so getQuotaEvent returns the most
 * recent snapshot, or empty fields if start has never run.
 */
package cn.jaldavo.sxz.core.gosdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import api.Api;

import cn.jaldavo.sxz.core.BaseApplication;

import com.jaldavo.common.utils.DeviceUtils;

import domain.DeviceQuotaEvent;

import java.io.File;

/**
 * 上传设备额度
 */
public class DeviceQuotaEventManager {

    private static DeviceQuotaEventManager mgr;

    private DeviceQuotaEvent quotaEvent = new DeviceQuotaEvent();

    private DeviceQuotaEventManager() {
    }

    public static DeviceQuotaEventManager getInstance() {
        if (mgr == null) {
            synchronized (DeviceQuotaEventManager.class) {
                if (mgr == null) {
                    mgr = new DeviceQuotaEventManager();
                }
            }
        }
        return mgr;
    }

    public DeviceQuotaEvent getQuotaEvent() {
        return quotaEvent;
    }

    public void start() {
        // A null receiver makes registerReceiver return the sticky battery broadcast at once
        // without registering anything, so the values are read once rather than observed.
        Intent intent = BaseApplication.getAppInstance().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        /**BatteryManager.EXTRA_PLUGGED
         *         对应值
         *  #属性值对应表
         * BatteryManager.BATTERY_PLUGGED_AC	= 1		交流充电
         * BatteryManager.BATTERY_PLUGGED_USB	= 2		USB充电
         * BatteryManager.BATTERY_PLUGGED_WIRELESS	= 4		无线/感应充电
         */
        boolean isCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
        quotaEvent.setIsCharging(isCharging);

        //  获取当前电量
        int ele = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // The percentage is level times 100 divided by scale in integer arithmetic. For example,
        // level 3 of scale 4 gives 75, and any fraction is dropped before the value is stored as
        // text.
        quotaEvent.setElectricity(ele + "");

        //  获取网络类型
        int status = DeviceUtils.getNetStatus(BaseApplication.getAppInstance());
        quotaEvent.setNetworkType(status + "");

        //  获取剩余存储空间
        File data = Environment.getDataDirectory();
        // Free space is measured on the data partition that holds user storage.
        StatFs sf = new StatFs(data.getPath());
        //  获取单个数据块大小（byte）
        long blockSize = sf.getBlockSize();
        //获取可用数据块数量
        long availCount = sf.getAvailableBlocks();

        //换算单位 m
        long availSize = availCount * blockSize / 1024 / 1024;

        // Available blocks times block size gives bytes, and dividing twice by 1024 gives whole
        // mebibytes. For example, 262144 blocks of 4096 bytes give 1024.
        quotaEvent.setDiskCapacity(availSize + "");
        Api.uploadDeviceQuota(quotaEvent);
    }

}
