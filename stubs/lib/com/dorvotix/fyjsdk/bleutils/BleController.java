// Stand-in for the e-bag SDK's BLE link (BleController) with the bag on the other end: no radio; it connects,
// confirms each write and answers the bag's frames (power query, shock/change command, label image with CRC check).
package com.dorvotix.fyjsdk.bleutils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorvotix.fyjsdk.CRCUtil;
import com.dorvotix.fyjsdk.HexUtil;
import com.dorvotix.fyjsdk.bleutils.callback.ConnectCallback;
import com.dorvotix.fyjsdk.bleutils.callback.OnReceiverCallback;
import com.dorvotix.fyjsdk.bleutils.callback.OnWriteCallback;
import com.dorvotix.fyjsdk.bleutils.callback.ScanCallback;

import java.io.ByteArrayOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

public class BleController {
    private static BleController instance;
    /** Power the bag reports, percent. */
    private static final int POWER = 100;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, OnReceiverCallback> receivers = new LinkedHashMap<>();
    private final ByteArrayOutputStream frame = new ByteArrayOutputStream();
    private boolean connected;

    public static synchronized BleController getInstance() {
        if (instance == null) {
            instance = new BleController();
        }
        return instance;
    }

    public BleController initble(Context context) {
        return this;
    }

    public void ScanBle(boolean enable, ScanCallback callback) {
    }

    public void Connect(String address, final ConnectCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                connected = true;
                frame.reset();
                callback.onConnSuccess();
            }
        });
    }

    public void RegistReciveListener(String tag, OnReceiverCallback callback) {
        receivers.put(tag, callback);
    }

    /** Writes one piece (hex) of a frame; the bag answers once the frame is whole. */
    public void WriteBuffer(String hex, final OnWriteCallback callback) {
        if (!connected) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailed(OnWriteCallback.FAILED_OPERATION);
                }
            });
            return;
        }
        byte[] piece = HexUtil.hexStringToBytes(hex);
        frame.write(piece, 0, piece.length);
        final String reply = answer(frame.toByteArray());
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.setSend(true);
                if (reply != null && connected) {
                    byte[] bytes = HexUtil.hexStringToBytes(reply);
                    for (OnReceiverCallback receiver : receivers.values().toArray(new OnReceiverCallback[0])) {
                        receiver.onReceiver(bytes);
                    }
                }
            }
        });
    }

    /** The bag's reply to a whole frame (and the frame is consumed), or null while it is incomplete. */
    private String answer(byte[] f) {
        if (f.length < 2 || (f[0] & 0xff) != 0xaa) {
            frame.reset();
            return null;
        }
        String reply;
        if (f[1] == 0x11 && f.length >= 6) {
            // power query
            reply = CRCUtil.byte2Hex(CRCUtil.getSendBuf("bb1100" + "01" + String.format("%02x", POWER)));
        } else if (f[1] == 0x01 && f.length >= 7) {
            // shock command of a change: the goods were taken
            reply = "bb0101b5c1";
        } else if (f[1] == 0x03 && f.length >= 7
                && f.length >= 7 + (((f[2] & 0xff) << 8) | (f[3] & 0xff))) {
            // label image: aa03, length, index, CRC of the dots, dots
            int length = ((f[2] & 0xff) << 8) | (f[3] & 0xff);
            byte[] dots = new byte[length];
            System.arraycopy(f, 7, dots, 0, length);
            int crc = CRCUtil.crc16(dots, length);
            boolean ok = (f[5] & 0xff) == (crc >> 8) && (f[6] & 0xff) == (crc & 0xff);
            reply = ok ? "bb0301d5c0" : "bb03001501";
        } else {
            return null;
        }
        frame.reset();
        return reply;
    }

    public void CloseBleConn() {
        connected = false;
        frame.reset();
    }

    public void releaseBle() {
        CloseBleConn();
        receivers.clear();
    }
}
