/*
 * Write-result listener, with failure codes 1, 2, 3 and 5 defined beside onFailed(int).
 */
package com.dorvotix.fyjsdk.bleutils.callback;

public interface OnWriteCallback {
    int FAILED_BLUETOOTH_DISABLE = 1;
    int FAILED_INVALID_SERVICE = 2;
    int FAILED_INVALID_CHARACTER = 3;
    int FAILED_OPERATION = 5;
    void onSuccess();
    void onFailed(int type);
    void setSend(boolean send);
}
