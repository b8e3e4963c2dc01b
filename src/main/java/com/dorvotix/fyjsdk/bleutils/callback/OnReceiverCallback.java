/*
 * Listener that receives incoming data as a raw byte array.
 */
package com.dorvotix.fyjsdk.bleutils.callback;

public interface OnReceiverCallback {
    void onReceiver(byte[] data);
}
