/*
 * Keeps one process-wide connection to the device cloud SDK. init stores the device name and org
 * code, builds an InitParam and calls Device.autoInit with this object as the ConnectListener. The
 * SDK's online and offline callbacks then flip the flag that isOnline() reports. getDevice()
 * returns null until init has returned successfully.
 */
package cn.jaldavo.sxz.base.sdk;

import cn.jaldavo.android.http.utils.LogUtils;

import com.milavan.iot.device.sdk.Device;
import com.milavan.iot.device.sdk.common.Env;
import com.milavan.iot.device.sdk.model.InitParam;
import com.milavan.iot.device.sdk.mqtt.ConnectListener;

public class CloudDevice implements ConnectListener {

    private static CloudDevice mgr;

    public static CloudDevice getInstance() {
        if (mgr == null) {
            synchronized (CloudDevice.class) {
                if (mgr == null) {
                    mgr = new CloudDevice();
                }
            }
        }
        return mgr;
    }

    private CloudDevice() {
    }

    private Device device;

    public Device getDevice() {
        return device;
    }

    private String deviceName;
    private String orgCode;
    /**
     * Starts false and changes only through the online and offline callbacks, so it reads false
     * before the first connect.
     */
    private boolean isOnline = false;

    public boolean isOnline() {
        return isOnline;
    }

    public void init(String deviceName, String orgCode) throws Exception {
        this.deviceName = deviceName;
        this.orgCode = orgCode;
        InitParam initParam = new InitParam();
        // The org code becomes the node code, and the tenant key is fixed for every init call.
        initParam.setNodeCode(orgCode);
        initParam.setTenantKey("sto_gs_pro");
        // Env.PRO is fixed here. If autoInit throws, the exception reaches the caller and device
        // keeps its previous value, though deviceName and orgCode have already been overwritten.
        device = Device.autoInit(Env.PRO, "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET", deviceName, initParam, this);
    }

    @Override
    public void online(String s, String s1) {
        LogUtils.print("CloudDevice online");
        isOnline = true;
    }

    @Override
    public void offline(String s, String s1) {
        LogUtils.print("CloudDevice offline");
        isOnline = false;
    }
}
