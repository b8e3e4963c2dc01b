/*
 * Collects a snapshot of device health into one shared DeviceQuotaEvent and uploads it through
 * Api.uploadDeviceQuota. The snapshot holds charging state, battery percentage, network type and
 * free space on the data partition. Each start() call overwrites the fields of that same object,
 * so getQuotaEvent() returns whatever the last start() filled in, or an empty event before the
 * first call.
 */
package cn.jaldavo.sxz.base.sdk;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.StatFs;

import api.Api;

import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.sxz.base.BaseApplication;

import domain.DeviceQuotaEvent;

import java.io.File;

public class DeviceQuotaEventManager {

    private DeviceQuotaEvent quotaEvent;
    private static DeviceQuotaEventManager mgr;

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

    private DeviceQuotaEventManager() {
        quotaEvent = new DeviceQuotaEvent();
    }

    public DeviceQuotaEvent getQuotaEvent() {
        return quotaEvent;
    }

    /**
     * Registers a null receiver for ACTION_BATTERY_CHANGED, which returns the last sticky battery
     * broadcast without leaving a receiver registered. It then fills and uploads quotaEvent on the
     * calling thread.
     */
    public void start() {
        // 是否充电/充电方式
        Intent intent = BaseApplication.getAppInstance().registerReceiver(
                null,
                new IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        );

        // Any nonzero plug type counts as charging, including the -1 default used when the extra
        // is absent.
        boolean isCharging = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1) != 0;
        quotaEvent.setIsCharging(isCharging);

        // 设备电量
        int status = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        int total = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 0);
        // Integer percentage with truncation: level 3 on scale 4 gives 75, and level 57 on scale
        // 200 gives 28.
        int electricity = status * 100 / total;
        quotaEvent.setElectricity(String.valueOf(electricity));

        // 网络类型
        int networkType = DeviceUtils.getNetStatus(BaseApplication.getAppInstance());
        // The network status integer from DeviceUtils is stored as its decimal string.
        quotaEvent.setNetworkType(String.valueOf(networkType));

        // 磁盘容量
        File sdcardDir = Environment.getDataDirectory();
        StatFs sf = new StatFs(sdcardDir.getPath());
        long blockSize = sf.getBlockSize();
        long availCount = sf.getAvailableBlocks();
        // Free space in MiB of the partition holding the data directory, e.g. 4096-byte blocks ×
        // 262144 free gives 1024.
        long size = blockSize * availCount / 1024 / 1024;
        quotaEvent.setDiskCapacity(String.valueOf(size));

        // The same shared event object is uploaded every time, after all four fields have been
        // refreshed.
        Api.uploadDeviceQuota(quotaEvent);
    }
}
