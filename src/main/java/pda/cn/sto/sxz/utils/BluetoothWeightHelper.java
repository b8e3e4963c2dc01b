/*
 * Keeps one shared connection to a Bluetooth weighing scale and turns the scale's text messages
 * into callback calls. connect builds a BlueWeightManager that posts UPDATE_BLUE_DATA messages to
 * bluetoothHandler. The handler maps the strings "no_select_Scale Model", "read_error" and
 * "connect_fail" to noScales, readError and connectFail. Any other string is parsed as a number
 * and passed to weight() as formatted text. The manager, the code of the current scale, a counter
 * of read errors and a single callback are all shared state on the singleton. The caller registers
 * and unregisters a broadcast receiver that drops the connection when the Bluetooth adapter turns
 * off.
 */
package pda.cn.sto.sxz.utils;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.jaldavo.common.utils.LogUtils;

import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;

import pda.cn.sto.sxz.manager.BlueWeightManager;

public class BluetoothWeightHelper {

    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static BluetoothWeightHelper helper;

    private BluetoothWeightHelper() {
        // getDefaultAdapter returns null on a device without Bluetooth; isOpen treats that as
        // closed, and getBondedDevices relies on isOpen.
        mBTAdapter = BluetoothAdapter.getDefaultAdapter(); // 本地蓝牙适配器
    }

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static BluetoothWeightHelper getInstance() {
        if (helper == null) {
            synchronized (BluetoothWeightHelper.class) {
                if (helper == null) {
                    helper = new BluetoothWeightHelper();
                }
            }
        }
        return helper;
    }


    // 重量读取监听
    public interface OnGetWeightCallBack {
        void readError();

        void noScales();

        void weight(String weight);

        void connectFail();
    }

    private BlueWeightManager manager;
    private BluetoothAdapter mBTAdapter;
    /**
     * Holds only one callback; setOnGetWeightCallBack replaces the previous one, and it may be
     * null.
     */
    private OnGetWeightCallBack onGetWeightCallBack;
    /**
     * Lets connect skip reconnecting when the same scale is requested again while still connected.
     */
    private String currentMachineCode;

    // 蓝牙连接通信监听
    private Handler bluetoothHandler = new Handler() {
        // Messages with any other what, or with a null or empty payload, are ignored.
        @Override
        public void handleMessage(Message msg) {
            // 通过msg传递读取到的信息
            if (msg.what == BlueWeightManager.UPDATE_BLUE_DATA && msg.obj != null && !msg.obj.toString().equals("")) {
                // 处理接收到的信息
                String str = msg.obj.toString();
                LogUtils.print("蓝牙msg=" + str);
                switch (str) {
                    case "no_select_Scale Model": // 没有选择设备
                        if (onGetWeightCallBack != null) {
                            onGetWeightCallBack.noScales();
                        }
                        break;
                    case "read_error": // 读取数据失败
                        // Counts consecutive read errors. For example, when the counter goes from
                        // 10 to 11 it exceeds 10, so the connection is cancelled, and readError is
                        // still reported.
                        readError++;
                        if (readError > 10) {
                            // 当读取数据次数大于10的时候 就多半是连接过程出现异常了 这时候需要我们手动断开连接
                            cancelConnect();
                        }
                        if (onGetWeightCallBack != null) {
                            onGetWeightCallBack.readError();
                        }
                        break;
                    case "connect_fail": // 连接失败
                        // Tears the connection down before reporting, so isConnect is false by the
                        // time connectFail runs.
                        cancelConnect();
                        if (onGetWeightCallBack != null) {
                            onGetWeightCallBack.connectFail();
                        }
                        break;
                    default: // 输出重量
                        // Any message that is not one of the three special strings resets the
                        // error count, even if it then fails the number check.
                        readError = 0;
                        if (onGetWeightCallBack != null) {
                            // When StoRuleUtils.isNumber accepts the text, "3.5" is reported as
                            // "3.50". Otherwise the message is reported as a read error.
                            if (StoRuleUtils.isNumber(str)) {
                                double weight = Double.parseDouble(str);
                                onGetWeightCallBack.weight(getFormatterNum(weight));
                            } else {
                                onGetWeightCallBack.readError();
                            }
                        }
                        break;
                }
            }

        }
    };

    /**
     * Reset by a weight message, by connect and by setOnGetWeightCallBack.
     */
    private int readError = 0;

    public boolean isOpen() {
        // True only when an adapter exists and is enabled.
        return !(mBTAdapter == null || !mBTAdapter.isEnabled());
    }

    public void connect(Context context, String code) {
        // The same scale code with a live connection returns early and keeps the existing manager.
        if (TextUtils.equals(code, currentMachineCode) && isConnect()) { // 如果是同一台重量设备 并且已经连接
            return;
        }
        // Drops any previous manager and its pending messages before a new one is created for the
        // new code.
        cancelConnect();
        currentMachineCode = code;
        manager = new BlueWeightManager(context, bluetoothHandler, currentMachineCode);
        manager.connect();
        readError = 0;
    }


    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) {
                return;
            }

            String action = intent.getAction();

            if (TextUtils.equals(action, BluetoothAdapter.ACTION_STATE_CHANGED)) {
                // Defaults to 0 when the extra is missing, which matches neither off state.
                int state_now = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                // Both the turning-off and the off states drop the connection and report
                // connectFail.
                if (state_now == BluetoothAdapter.STATE_TURNING_OFF || state_now == BluetoothAdapter.STATE_OFF) {
                    cancelConnect();
                    if (onGetWeightCallBack != null) {
                        onGetWeightCallBack.connectFail();
                    }
                }
            }

        }
    };

    public void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);

        // Listens only for adapter state changes; the same Context must be passed to
        // unRegisterReceiver later.
        context.registerReceiver(mReceiver, filter);
    }

    public void unRegisterReceiver(Context context) {
        if (mReceiver != null) {
            context.unregisterReceiver(mReceiver);
        }
    }

    private String getFormatterNum(double value) {
        // Zero or negative readings become "0.0", with one decimal, while positive values get two
        // decimals, so 0.004 gives "0.00".
        if (value <= 0) {
            return "0.0";
        } else {
            DecimalFormat df = new DecimalFormat("0.00");
            return df.format(value);
        }
    }

    public boolean isConnect() {
        // False whenever no manager exists, for example after cancelConnect.
        return manager != null && manager.getIsConnect();
    }

    public void cancelConnect() {
        if (manager != null) {
            manager.cancelConnect();
            // Clearing queued messages keeps results from the old manager from reaching callbacks
            // after disconnect; removeCallbacksAndMessages(null) clears everything else that is
            // queued.
            bluetoothHandler.removeMessages(BlueWeightManager.UPDATE_BLUE_DATA);
            bluetoothHandler.removeCallbacksAndMessages(null);
            // Setting this to null makes isConnect false and forces connect to build a fresh
            // manager.
            manager = null;
        }
    }

    public void setOnGetWeightCallBack(OnGetWeightCallBack onGetWeightCallBack) {
        this.onGetWeightCallBack = onGetWeightCallBack;
        readError = 0;
    }

    public Set<BluetoothDevice> getBondedDevices() {
        // Returns an empty set rather than querying the adapter when Bluetooth is off or absent.
        return isOpen() ? mBTAdapter.getBondedDevices() : new HashSet<BluetoothDevice>();
    }
}
