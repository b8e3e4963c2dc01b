/*
 * Holds one process-wide connection to the cloud device service. init registers the device through
 * Device.autoInit and passes this object as the connection listener. The SDK's online and offline
 * callbacks then flip a flag that callers read through isOnline. getDevice returns null until init
 * has finished without throwing.
 */
package cn.jaldavo.sxz.core.gosdk;

import com.milavan.iot.device.sdk.Device;
import com.milavan.iot.device.sdk.common.Env;
import com.milavan.iot.device.sdk.model.InitParam;
import com.milavan.iot.device.sdk.mqtt.ConnectListener;
import com.jaldavo.common.utils.LogUtils;

public class CloudDevice implements ConnectListener {

    private static CloudDevice mgr;

    private Device device;

    private String deviceName;

    private String orgCode;

    private boolean isOnline = false;

    private CloudDevice() {
    }

    /**
     * Creates the single instance lazily under a class lock, and checks again inside the lock so
     * two threads racing here still get one object.
     */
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

    public Device getDevice() {
        return device;
    }

    public boolean isOnline() {
        return isOnline;
    }

    /**
     * 注册设备
     *
     * @param deviceName 设备名称
     * @param orgCode    网点编码
     */
    public void init(String deviceName, String orgCode) throws Exception {
        this.deviceName = deviceName;
        this.orgCode = orgCode;
        // The organisation code is also sent to the SDK as the node code. An exception from
        // autoInit reaches the caller and leaves device unassigned, although deviceName and
        // orgCode are already stored.
        InitParam param = new InitParam();
        param.setNodeCode(orgCode);
        param.setTenantKey("YOUR_TENANT_KEY");
        device = Device.autoInit(Env.PRO, "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET", deviceName, param, this);
    }

    @Override
    public void online(String productKey, String deviceName) {
        LogUtils.print("CloudDevice online");
        isOnline = true;
    }

    @Override
    public void offline(String productKey, String deviceName) {
        LogUtils.print("CloudDevice offline");
        isOnline = false;
    }
}
