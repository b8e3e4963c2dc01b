/*
 * Listener for connection success, failure with an int type, and reconnect.
 */
package com.dorvotix.fyjsdk.bleutils.callback;

public interface ConnectCallback {
    void onConnSuccess();

    void onConnFailed(int type);

    void reConnect();
}
