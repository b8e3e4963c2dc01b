// Stand-in for the Urovo ROM's device settings service (android.device.DeviceManager).
package android.device;

import android.os.Build;

public class DeviceManager {
    public boolean setCurrentTime(long time) {
        return false;
    }

    public String getDeviceId() {
        return Build.SERIAL;
    }

    public void enableStatusBar(boolean enable) {
    }
}
