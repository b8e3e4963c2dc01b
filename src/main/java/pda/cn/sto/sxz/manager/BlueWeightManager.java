/*
 * Connects to a Bluetooth scale over RFCOMM and streams its weight readings to a Handler supplied
 * by the caller. connect starts a ConnectThread that opens the socket and retries once with a
 * socket built by reflection on channel 1. The thread then loops, calling the reader that matches
 * the scale model saved in preferences and pausing 50 ms between passes. Results reach the handler
 * as messages with what UPDATE_BLUE_DATA and a String obj, which is either one of the status
 * constants or a weight formatted by dealWeight. cancelConnect clears the thread's enRead flag and
 * closes the socket to end the loop.
 */
package pda.cn.sto.sxz.manager;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import pda.cn.sto.sxz.R;

public class BlueWeightManager {

    /**
     * Created and connected by the connect thread, then closed and set to null by cancelConnect.
     */
    public BluetoothSocket mBTSocket;
    /**
     * Null on devices without Bluetooth; bluetoothIsEnabled then reports false and connecting
     * fails with CONNECT_FAIL.
     */
    private BluetoothAdapter mBTAdapter;
    /**
     * Set true after a connection succeeds, and set false on a final connect failure and by
     * cancelConnect.
     */
    public Boolean isConnect = false;
    /**
     * 连接失败
     */
    public static final String CONNECT_FAIL = "connect_fail";
    /**
     * 读取出错
     */
    public static final String READ_ERROR = "read_error";
    /**
     * 没选择电子秤型号
     */
    public static final String NO_SELECT_SCALE_MODEL = "no_select_Scale Model";
    /**
     * Holds only the thread from the latest connect call, so cancelConnect reaches only that one.
     */
    private ConnectThread connectThread;
    private Handler blueHandler;
    /**
     * Read once in the constructor; run compares it with model names from string resources to
     * choose a reader.
     */
    public String scalesType;
    private String machineCode;
    /**
     * 连接收到的数据
     */
    public static final int UPDATE_BLUE_DATA = 0xfe;
    private Context context;


    public BlueWeightManager(Context context, Handler blueHandler, String machineCode) {
        this.blueHandler = blueHandler;
        this.machineCode = machineCode;
        this.context = context;
        mBTAdapter = BluetoothAdapter.getDefaultAdapter();
        scalesType = SPUtils.getInstance(context, "SP_PdaUtil").getString("pda_select_scales_switch", "上海权衡公司");
    }

    public Boolean getIsConnect() {
        return isConnect;
    }

    public void setIsConnect(Boolean isConnect) {
        this.isConnect = isConnect;
    }


    /**
     * Each call starts a fresh thread without stopping a previous one.
     */
    public synchronized void connect() {
        connectThread = new ConnectThread();
        connectThread.start();
    }

    public boolean bluetoothIsEnabled() {
        return mBTAdapter != null && mBTAdapter.isEnabled();
    }

    public synchronized void cancelConnect() {
        try {
            LogUtils.print("BlueWeightManagerConnectThread cancelConnect start");
            // Clearing enRead ends run's polling loop and each reader's inner loop at their next
            // check.
            if (connectThread != null)
                connectThread.setEnRead(false);
            // If a reader is blocked in read, closing makes that read throw, and the reader then
            // posts READ_ERROR.
            if (mBTSocket != null && mBTSocket.getInputStream() != null) {
                mBTSocket.getInputStream().close();

            }
            if (mBTSocket != null) {
                LogUtils.print("BlueWeightManagerConnectThread mBTSocket.close();");
                mBTSocket.close();
                mBTSocket = null;
            }
            System.gc();
            setIsConnect(false);
            LogUtils.print("BlueWeightManagerConnectThread end;");
        } catch (IOException e) {
            LogUtils.print("JBlueCancleConnect IO" + e.getMessage());
            e.printStackTrace();
        }
    }


    class ConnectThread extends Thread {
        /**
         * Volatile because cancelConnect clears it from the calling thread while run and the
         * readers poll it here.
         */
        private volatile boolean enRead = true;
        /**
         * Command bytes written by getK3190A1TypeWeight before each read.
         */
        private byte[] TDI300 = {65, 84, 86, 49, 81, 48, 13, 2, 65, 68, 0, 5, 3};
        /**
         * Command bytes written by getK3190A1AndTypeWeight before each read.
         */
        private byte[] A1 = {2, 65, 68, 48, 53, 3};

        public boolean isEnRead() {
            return enRead;
        }

        public void setEnRead(boolean enRead) {
            this.enRead = enRead;
        }

        @Override
        public void run() {
            super.run();
            BluetoothDevice remoteDevice;
            try {
                // getRemoteDevice needs machineCode to be a valid Bluetooth hardware address. An
                // invalid address, a null adapter or a failed socket creation all post
                // CONNECT_FAIL and end the thread.
                remoteDevice = mBTAdapter
                        .getRemoteDevice(machineCode);

                //0000110E-0000-1000-8000-00805F9B34FB 车载设备——遥控
                //0000110F-0000-1000-8000-00805F9B34FB 车载设备——语音
                //00001105-0000-1000-8000-00805F9B34FB 照相设备
                //00001108-0000-1000-8000-00805F9B34FB 耳机
                //0000110B-0000-1000-8000-00805F9B34FB 音频

                //00001101-0000-1000-8000-00805F9B34FB 串口

                mBTSocket = remoteDevice.createRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
                Log.d("BlueWeightManager", "ConnectThread run");

            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, CONNECT_FAIL).sendToTarget();
                return;
            }

            try {
                Log.d("BlueWeightManager", "ConnectThread connect");
                mBTSocket.connect();
                Log.d("BlueWeightManager", "ConnectThread connected mBTSocket="
                        + mBTSocket);
            } catch (Exception e) {
                try {
                    try {
                        // The failed socket is closed before a second attempt, which uses a socket
                        // on RFCOMM channel 1 obtained through createRfcommSocket by reflection.
                        mBTSocket.close();
                    } catch (IOException closeEx) {
                        closeEx.printStackTrace();
                    }
                    mBTSocket = (BluetoothSocket) remoteDevice
                            .getClass()
                            .getMethod("createRfcommSocket",
                                    new Class[]{Integer.TYPE})
                            .invoke(remoteDevice, new Object[]{1});
                    mBTSocket.connect();
                } catch (Exception retryEx) {
                    try {
                        retryEx.printStackTrace();
                        try {
                            // Second failure: mark the manager disconnected, close the socket,
                            // wait two seconds, then post CONNECT_FAIL, so the handler learns of
                            // the failure only after that pause.
                            setIsConnect(false);
                            Log.d("BlueWeightManager", "ConnectThread Exception="
                                    + e.toString());
                            if (mBTSocket != null)
                                mBTSocket.close();
                            Thread.sleep(2000);
                            blueHandler.obtainMessage(UPDATE_BLUE_DATA, CONNECT_FAIL).sendToTarget();
                            e.printStackTrace();
                            return;
                        } catch (IOException e1) {
                            // An IOException from close skips the pause and returns without
                            // posting CONNECT_FAIL.
                            e1.printStackTrace();
                            return;
                        }

                    } catch (Exception ignored) {
                        // An interrupted sleep also ends the thread with no message.
                        return;
                    }

                }


            }

            /*
            connected
             */
            try {
                // The first message after connecting is dealWeight(0), which posts "0.0".
                setIsConnect(true);
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, dealWeight(0)).sendToTarget();

                // Runs until enRead is cleared or Bluetooth is switched off; each pass calls one
                // reader, which may block in read.
                while (enRead && bluetoothIsEnabled()) {
                    if (mBTSocket != null && mBTSocket.getInputStream() != null) {
                        // -100 marks no reading; every reader returns it when nothing was parsed,
                        // and such passes post nothing.
                        float weight = -100;
                        // Several models share a reader. K3190A1_type, TDI300_type and
                        // TDI200A1_type use getK3190A1TypeWeight. K3190AX_type and
                        // K9190A1_add_type use getK3190A1AndTypeWeight. K3190A7_type and
                        // sh_qh_company use getK3190A7TypeWeight.
                        if (scalesType.equals(context.getString(R.string.K3190A1_type))) {
                            weight = getK3190A1TypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.K3190AX_type))) {
                            weight = getK3190A1AndTypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.K9190A1_add_type))) {
                            weight = getK3190A1AndTypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.K3190A7_type))) {
                            weight = getK3190A7TypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.equal_type))) {
                            weight = getEqualTypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.K3190A12_type))) {
                            weight = getK3190A12TypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.TDI300_type))) {
                            weight = getK3190A1TypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.TDI200A1_type))) {
                            weight = getK3190A1TypeWeight(mBTSocket);
                        } else if (scalesType.equals(context.getString(R.string.sh_qh_company))) {
                            weight = getK3190A7TypeWeight(mBTSocket);
                        } else {
                            // An unrecognised model stops the loop and posts
                            // NO_SELECT_SCALE_MODEL, but the socket stays open until
                            // cancelConnect.
                            connectThread.setEnRead(false);
                            blueHandler.obtainMessage(UPDATE_BLUE_DATA, NO_SELECT_SCALE_MODEL).sendToTarget();
                            break;
                        }


                        if (weight != -100) {
                            blueHandler.obtainMessage(UPDATE_BLUE_DATA, dealWeight(weight)).sendToTarget();
                        }
                    }

                    try {
                        // This pause adds to each reader's own 70 or 100 ms delay, so one pass
                        // takes at least 120 ms even when bytes are already waiting.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                // 读取过程中出现异常时结束线程
            }

        }

        /**
         * Scratch state shared by all readers and reset at the start of each call. Only run calls
         * the readers, so only the connect thread touches it.
         */
        private int offset = 0;
        private int len = 0;
        /**
         * A 7168-byte buffer; each read appends at offset, and MAX keeps the last byte unused.
         */
        private byte[] rece = new byte[1024 * 7];
        private int MAX = rece.length - 1;
        /**
         * The last weight parsed in the current reader call, or -100 when none was parsed.
         */
        private float retData = -100;

        /**
         * 发送 A1 指令后读取以 "AD+" 开头的重量数据
         */
        private float getK3190A1AndTypeWeight(BluetoothSocket mBTSocket) {
            // Reset so that bytes and values from the previous call never carry over into this
            // reading.
            retData = -100;
            offset = 0;
            len = 0;
            try {
                Thread.sleep(70);

                // Each pass resends the command, appends the reply and decodes the whole buffer
                // again from the start.
                while (enRead) {
                    //往蓝牙发送发东西
                    mBTSocket.getOutputStream().write(A1);

                    //刷新蓝牙数据出口
                    mBTSocket.getOutputStream().flush();

                    //收蓝牙过来的数据
                    len = mBTSocket.getInputStream().read(rece, offset, MAX - offset);


                    offset += len;
                    if (offset > 0) {
                        String sub = new String(rece, 0, offset, "utf-8");
                        // Example: the text "xxAD+0123452" splits into "xx" and "0123452". The
                        // first six characters give 12345, and the seventh, 2, is the power of ten
                        // to divide by, so 12345 / 100 = 123.45.
                        String[] temp = sub.split("AD\\+");

                        // If there is no "AD+" marker, or nothing after it, return -100 at once
                        // instead of reading more.
                        if (temp.length < 2) {
                            return retData;
                        }

                        // Fewer than seven characters after the marker leave retData unchanged,
                        // and the loop reads more.
                        if (temp[1].length() > 6) {
                            // A non-digit seventh character makes Character.digit return -1, so
                            // mypow gives 1 and the six digits are used undivided.
                            retData = Float.valueOf(temp[1].substring(0, 6)) / mypow(10, Character.digit(temp[1].charAt(6), 10));
                        }
                    }

                    // A parsed value does not end this loop. It stops when the stream ends or more
                    // than 20 bytes have gathered, and later passes yield the same value from the
                    // text after the first marker.
                    if (len < 0 || offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                // Any I/O or parse failure posts READ_ERROR and returns the value parsed so far,
                // or -100.
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData;
        }

        /**
         * 发送 TDI300 指令后读取以 "AD" 开头的重量数据
         */
        private float getK3190A1TypeWeight(BluetoothSocket mBTSocket) {
            retData = -100;
            offset = 0;
            len = 0;
            try {
                // Waits 100 ms here, where the other readers wait 70 ms.
                Thread.sleep(100);

                while (enRead) {
                    //往蓝牙发送发东西
                    mBTSocket.getOutputStream().write(TDI300);

                    //刷新蓝牙数据出口
                    mBTSocket.getOutputStream().flush();

                    //收蓝牙过来的数据
                    len = mBTSocket.getInputStream().read(rece, offset, MAX - offset);


                    offset += len;
                    if (offset > 0) {
                        String sub = new String(rece, 0, offset, "utf-8");
                        // Example: the text "AD+012345" splits into "" and "+012345". substring(1,
                        // 7) skips the first character and gives "012345", so 12345 / 1000 =
                        // 12.345.
                        String[] temp = sub.split("AD");

                        if (temp.length < 2) {
                            return retData;
                        }
                        // Needs more than six characters because substring(1, 7) reads up to index
                        // 6; shorter text means the loop reads again.
                        if (temp[1].length() > 6) {
                            retData = Float.valueOf(temp[1].substring(1, 7)) / 1000;
                        }
                    }

                    // As in getK3190A1AndTypeWeight, a parsed value does not stop the loop early.
                    if (len < 0 || offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData;
        }

        /**
         * 发送 'R' 指令后读取以 "=" 分隔、数字倒序的重量数据
         */
        private float getK3190A12TypeWeight(BluetoothSocket mBTSocket) {
            retData = -100;
            offset = 0;
            len = 0;
            try {
                Thread.sleep(70);

                while (enRead) {
                    //往蓝牙发送发东西
                    mBTSocket.getOutputStream().write(82);

                    //刷新蓝牙数据出口
                    mBTSocket.getOutputStream().flush();

                    //收蓝牙过来的数据
                    len = mBTSocket.getInputStream().read(rece, offset, MAX - offset);


                    offset += len;
                    if (offset > 0) {
                        String sub = new String(rece, 0, offset, "utf-8");
                        // Example: the text "=05.210" splits into "" and "05.210", which reversed
                        // reads "012.50" and parses as 12.5.
                        String[] temp = sub.split("=");

                        if (temp.length < 2) {
                            return retData;
                        }
                        // If the segment after the first "=" has five characters or fewer, the one
                        // before it is tried, so "05.210=3" gives 12.5 from "05.210".
                        if (temp[1].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[1]).reverse().toString());
                            // Here a parsed value ends the loop at once.
                            break;
                        }
                        if (temp[0].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[0]).reverse().toString());
                            break;
                        }
                    }

                    if (len < 0 || offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData;
        }

        /**
         * 读取秤主动发送的以 "=" 分隔、数字倒序的重量数据
         */
        private float getK3190A7TypeWeight(BluetoothSocket mBTSocket) {
            retData = -100;
            offset = 0;
            len = 0;
            try {
                Thread.sleep(70);

                // No command is written; this reader only waits for incoming bytes.
                while (enRead) {
                    //收蓝牙过来的数据
                    len = mBTSocket.getInputStream().read(rece, offset, MAX - offset);


                    offset += len;
                    if (offset > 0) {
                        String sub = new String(rece, 0, offset, "utf-8");
                        String[] temp = sub.split("=");

                        if (temp.length < 2) {
                            return retData;
                        }
                        if (temp[1].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[1]).reverse().toString());
                            break;
                        }
                        if (temp[0].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[0]).reverse().toString());
                            break;
                        }
                    }

                    if (retData != -100 || len < 0 || offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData;
        }

        /**
         * 读取秤主动发送的以 "==" 分隔、数字倒序的重量数据
         */
        private float getEqualTypeWeight(BluetoothSocket mBTSocket) {
            retData = -100;
            offset = 0;
            len = 0;
            try {
                Thread.sleep(70);

                while (enRead) {
                    //收蓝牙过来的数据

                    len = mBTSocket.getInputStream().read(rece, offset, MAX - offset);
                    offset += len;

                    if (offset > 0) {
                        String sub = new String(rece, 0, offset, "utf-8");
                        // Splits on "==", so a lone "=" stays inside a segment; "==05.210" gives
                        // "05.210", which reverses to 12.5.
                        String[] temp = sub.split("==");

                        if (temp.length < 2) {
                            return retData;
                        }
                        if (temp[1].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[1]).reverse().toString());
                            break;
                        }
                        if (temp[0].length() > 5) {
                            retData = Float.valueOf(new StringBuffer(temp[0]).reverse().toString());
                            break;
                        }
                    }

                    if (retData != -100 || len < 0 || offset > 20) {
                        break;
                    }
                }
            } catch (Exception e) {
                blueHandler.obtainMessage(UPDATE_BLUE_DATA, READ_ERROR).sendToTarget();
                e.printStackTrace();
            }
            return retData;
        }

        /**
         * Formats a weight as text, truncating to at most two decimals: 12.345 becomes "12.34" and
         * 12.5 stays "12.5". Zero and negative weights give "0.0".
         */
        private String dealWeight(float weight){
            String str =  "0.0";
            if (weight <= 0.0) {
                return str;
            }

            try {
                String weightStr =  String.valueOf(weight);

                String [] tempData = weightStr.split("\\.");
                if(tempData.length <= 1){
                    return weightStr;
                }
                // Three or more decimals are cut to the first two without rounding, while one or
                // two decimals are kept.
                if (tempData[1].length() >= 3)
                {
                    tempData[1] = tempData[1].substring(0, 2);
                }
                str = tempData[0] + "." + tempData[1];
            } catch (Exception e) {
                e.printStackTrace();
            }
            return str;
        }

        /**
         * Multiplies base into the result n times, so mypow(10, 2) = 100. Any n of zero or less,
         * including -1 from Character.digit, gives 1.
         */
        private float mypow(int base, int n) {
            float result = 1;
            for (int i = n; i > 0; i--) {
                result *= base;
            }
            return result;
        }
    }

}
