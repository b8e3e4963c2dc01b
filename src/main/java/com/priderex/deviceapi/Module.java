/*
 * Wraps the native DeviceAPI singleton to power, open and talk to a device's attached modules,
 * which are chosen by a type code (1, 2, 3 or 4, plus 10 for the init overloads). powerOn(int) and
 * the init overloads build a DeviceConfiguration for the type and keep it in the shared config
 * field. powerOff(int) and free() later reuse that field's device name, so they depend on one of
 * those calls having run first. Module type 3 is powered only through broadcasts to another
 * package, and power-on is confirmed by reading a system setting or property. Serial send and
 * receive calls go straight to DeviceAPI and do not read config.
 */
package com.priderex.deviceapi;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import java.lang.reflect.Method;

public class Module {

    /**
     * Created lazily in getInstance and then returned to every caller.
     */
    private static Module single = null;
    /**
     * Last configuration built by powerOn(int) or an init overload, and null until one of them
     * runs. Because it is shared by all callers of the singleton, a later init for another type
     * replaces the device name that powerOff and free use.
     */
    private DeviceConfiguration config = null;
    private static final String TAG = "DeviceAPI_Module";

    private Module() {
    }

    /**
     * Creation happens while the Module class lock is held, so concurrent first calls still end up
     * with one instance.
     */
    public static Module getInstance() throws Exception {
        synchronized (Module.class) {
            if (null == single) {
                synchronized (Module.class) {
                    if (null == single) {
                        single = new Module();
                    }
                }
            }
        }
        return single;
    }

    /**
     * Route through which powerOn, powerOff, ioctl_gpio, the init overloads, free and closeSerail
     * reach the native layer. send, receive, receiveEx, sendAndReceive and openSerail call
     * DeviceAPI.getInstance() directly instead, so overriding this in a subclass does not redirect
     * those.
     */
    protected DeviceAPI getDeviceAPI() {
        return DeviceAPI.getInstance();
    }

    /**
     * 上电（UHF不在此处上电）
     *
     * @param nType 1:条码 2：射频 3：UHF 4:指纹
     * @return true正常
     */
    public boolean powerOn(int nType) {
        // When a builder throws, the trace is printed and config is cleared, so no earlier
        // configuration is used.
        switch (nType) {
            case 1:
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4:
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            default:
                return false;
        }

        int result;
        if (config != null) {
            Log.i(TAG, "config.getDeviceName()=" + config.getDeviceName() + "  module=" + nType);
            // Type 3 still builds and logs its configuration but never calls ModulePowerOn, so
            // result is forced to -1 and the method reports false; that module is powered by
            // powerOn(Context, int).
            if (nType != 3) {
                result = getDeviceAPI().ModulePowerOn(config.getDeviceName(), nType);
            } else {
                result = -1;
            }
        } else {
            result = -1;
        }

        // Only -1 is read as failure; any other native return value, such as 0 or -2, counts as
        // success.
        return result != -1;
    }


    /**
     * 上电（仅UHF，通过广播）
     *
     * @param context context
     * @param nType   1:条码 2：射频 3：UHF 4:指纹
     * @return true正常
     */
    public boolean powerOn(Context context, int nType) {
        // Any other type, or a null context, returns false without sending anything.
        if (context != null && nType == 3) {
            Intent intent = new Intent("com.priderex.action.UHF_POWER_ON");
            intent.setPackage("com.priderex.p80.customized");
            context.sendBroadcast(intent);
            try {
                // Gives the receiving package time to act before the state is read; this blocks
                // the calling thread for about one second.
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            String result1 = readLUhfPowerState(context);
            // A null state, returned when neither the setting nor the property could be read,
            // fails this test and yields false.
            if ("1".equals(result1)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设置GPIO
     *
     * @param gpio  GPIO编号
     * @param value true高电平
     */
    public void ioctl_gpio(int gpio, boolean value) {
        // The model comes from DeviceConfiguration.getModel() rather than the config field, so
        // this works without a prior init or powerOn; true maps to 1 and false to 0.
        getDeviceAPI().ioctl_gpio(DeviceConfiguration.getModel(), gpio, value ? 1 : 0);
    }

    /**
     * 下电（UHF不在此处下电）
     *
     * @param nType 模块类型
     * @return true正常
     */
    public boolean powerOff(int nType) {

        // The device name comes from whichever configuration was stored last and is not rebuilt
        // from nType; nType is only forwarded to the native call.
        if (config == null) {
            return false;
        }
        // Type 3 is refused before the native call; powerOff(Context, int) handles it.
        if (nType == 3) {
            return false;
        }

        int result = getDeviceAPI().ModulePowerOff(config.getDeviceName(), nType);
        return result != -1;
    }

    /**
     * 下电（仅UHF，通过广播）
     *
     * @param context context
     * @param nType   1:条码 2：射频 3：UHF 4:指纹
     * @return true正常
     */
    public boolean powerOff(Context context, int nType) {
        if (context != null && nType == 3) {
            Intent intent = new Intent("com.priderex.action.UHF_POWER_OFF");
            intent.setPackage("com.priderex.p80.customized");
            context.sendBroadcast(intent);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // Success is reported as soon as the broadcast is sent and the 100 ms wait ends;
            // unlike powerOn(Context, int), no power state is read back.
            return true;
        } else {
            return false;
        }
    }

    /**
     * 打开模块
     *
     * @param nType 模块类型  1:条码  2：射频 3：UHF  4:指纹
     * @return true正常
     */

    public synchronized boolean init(int nType) {
        switch (nType) {
            case 1://条码
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2://射频
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4: //指纹
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            // Type 10 delegates to the two-argument overload with 115200 baud, which builds the
            // extended UART configuration. Both methods are synchronized on this instance, so the
            // nested call re-enters the lock it already holds.
            case 10:
                return init(10,115200);
            default:
                return false;
        }
        if (config == null) {
            return false;
        }
        // The baud rate comes from the built configuration. Success needs a result of 0 or more,
        // so any negative value, for example -2, fails here, while powerOn and free treat only -1
        // as failure.
        int result = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), config.getBaudrate(), nType);
        return result > -1;
    }

    /**
     * 打开模块（指定波特率）
     *
     * @param nType     模块类型  1:条码  2：射频 3：UHF 4:指纹
     * @param baudrate  波特率
     * @return true正常
     */
    public synchronized boolean init(int nType, int baudrate) {
        switch (nType) {
            case 1://条码
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2://射频
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4: //指纹
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 10:
                try {
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            default:
                return false;
        }
        if (config == null) {
            return false;
        }
        // The caller's baudrate replaces the configuration's own rate, while the UART still comes
        // from the configuration.
        int result = getDeviceAPI().ModuleInit(config.getDeviceName(), config.getUart(), baudrate, nType);
        return result > -1;
    }

    /**
     * 打开模块（指定串口参数）
     *
     * @param nType     模块类型  1:条码  2：射频 3：UHF 4:指纹
     * @param baudrate  波特率
     * @param databits  数据位
     * @param stopbits  停止位
     * @param check     校验位
     * @return true正常
     */
    public synchronized boolean init(int nType, int baudrate, int databits, int stopbits, int check) {
        switch (nType) {
            case 1://条码
                try {
                    config = DeviceConfiguration.builder1DConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 2://射频
                try {
                    config = DeviceConfiguration.builderRFIDConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    config = DeviceConfiguration.builderUHFConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;
            case 4: //指纹
                try {
                    config = DeviceConfiguration.builderFingerprintConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;

            case 10:
                try {
                    config = DeviceConfiguration.builderA8ExtendedUartConfiguration();
                } catch (Exception e) {
                    config = null;
                    e.printStackTrace();
                }
                break;

            default:
                return false;
        }
        // Starts at -1 so that a null configuration returns false without the native call.
        // databits, stopbits and check are passed through unchecked, unlike in openSerail.
        int result = -1;
        if (config != null) {
            Log.i(TAG, "DeviceName=" + config.getDeviceName() + "   Uart= " + config.getUart() + "   getBaudrate= " + baudrate + "   module=" + nType + "   databits=" + databits + "   stopbits=" + stopbits + "   check=" + check);
            result = getDeviceAPI().ModuleInitEX(config.getDeviceName(), config.getUart(), baudrate, nType, databits, stopbits, check);
        }
        return result > -1;
    }

    /**
     * 关闭模块
     *
     * @return true-成功
     */
    public synchronized boolean free() {
        // Returns false when no configuration has been stored yet. Otherwise the device freed is
        // the one from whichever powerOn or init ran latest.
        if (config == null) {
            return false;
        }
        int result = getDeviceAPI().ModuleFree(config.getDeviceName());
        return result != -1;
    }

    /**
     * 模块发送串口数据
     *
     * @param bytes 数据
     * @return true-成功
     */
    public synchronized boolean send(byte[] bytes) {
        // Null or empty data is rejected before any native call.
        if (bytes == null || bytes.length == 0) {
            return false;
        }

        int ret = DeviceAPI.getInstance().ModuleSend(bytes, bytes.length);
        // Only an exact 0 means success; any other code is logged and returns false.
        if (ret != 0) {
            Log.e(TAG, "send() err:" + ret);
            return false;
        }
        return true;
    }

    /**
     * 模块接收串口数据
     *
     * @return 接收到的字节数据
     */
    public byte[] receive() {
        // Not synchronized, so it can run while another thread is inside send or init; the array
        // is returned exactly as the native layer gives it.
        return DeviceAPI.getInstance().ModuleReceive();
    }

    /**
     * 模块接收串口数据（扩展接口）
     *
     * @return 接收到的字节数据
     */
    public byte[] receiveEx() {
        return DeviceAPI.getInstance().ModuleReceiveEx();
    }

    /**
     * 模块发送串口数据并获取回应
     *
     * @param sendBytes    发送字节
     * @param receiveBytes 字节数组
     * @return 底层返回值，参数无效时为-1
     */
    public synchronized int sendAndReceive(byte[] sendBytes, byte[] receiveBytes) {

        // Invalid arguments return -1 without reaching the native layer; otherwise receiveBytes
        // and its length are passed along with the send data and the raw native code is returned.
        if (sendBytes == null || sendBytes.length == 0 || receiveBytes == null || receiveBytes.length == 0) {
            return -1;
        }
        int ret = DeviceAPI.getInstance().ModuleSendAndReceive(sendBytes, sendBytes.length, receiveBytes, receiveBytes.length);
        Log.d(TAG, "sendAndReceive result:" + ret);

        return ret;
    }

    /**
     * 打开串口
     *
     * @param SerailPort 串口名
     * @param baudrate   波特率
     * @param databits   数据位        7，8；
     * @param stopbits   停止位        1，2；
     * @param parity     校验        0，1，2
     * @return true正常
     */
    public synchronized boolean openSerail(String SerailPort, int baudrate, int databits, int stopbits, int parity) {
        // Each range check throws IllegalArgumentException instead of returning false; for
        // example, databits 9, stopbits 0 or parity 3 all throw. The port name and baud rate are
        // not checked here.
        if (databits != 7 && databits != 8) {
            throw new IllegalArgumentException();
        }
        if (stopbits != 1 && stopbits != 2) {
            throw new IllegalArgumentException();
        }
        if (parity != 0 && parity != 1 && parity != 2) {
            throw new IllegalArgumentException();
        }
        int ret = DeviceAPI.getInstance().OpenSerail(SerailPort, baudrate, databits, stopbits, parity);
        // Only a native return of 0 counts as opened.
        return ret == 0;
    }

    /**
     * 关闭串口
     */
    public synchronized boolean closeSerail() {
        // Closes under the fixed name "device" whatever port name openSerail was given, and always
        // reports true.
        getDeviceAPI().SerailClose("device");
        return true;
    }


    /**
     * 读取UHF上电状态：先查系统设置，为空时再查系统属性。
     */
    private String readLUhfPowerState(Context context) {
        String state = null;
        // A non-null, non-empty setting wins; otherwise the system property is read.
        String uhfPowerStatus = Settings.System.getString(context.getContentResolver(), "com.priderex.uhf_power_status");
        Log.i(TAG, "readLUhfPowerState ====> " + uhfPowerStatus);
        if (uhfPowerStatus != null && uhfPowerStatus.isEmpty() == false) {
            state = uhfPowerStatus;
        } else {
            try {
                // SystemProperties is reached by reflection. If the class or its get(String)
                // method cannot be found or invoked, the exception is only logged and state stays
                // null, which powerOn(Context, int) treats as not powered.
                Class<?> spClz = Class.forName("android.os.SystemProperties");
                Method method = null;
                if (spClz != null) {
                    method = spClz.getDeclaredMethod("get", String.class);
                }
                if (method != null) {
                    state = (String)method.invoke(null, "persist.sys.com.priderex.p80.customized.uhf_power_status");
                }
            } catch (Exception e) {
                Log.i(TAG, "readLUhfPowerState===>  Exception=" + e.toString());
            }
        }

        Log.i(TAG, "readLUhfPowerState===>  state=" + state);
        return state;
    }

}
