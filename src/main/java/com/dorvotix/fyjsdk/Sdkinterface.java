package com.dorvotix.fyjsdk;

import android.graphics.Bitmap;

public class Sdkinterface {

    /**
     * Progress of one electronic-bag session, reported by FyjSdkManager.
     */
    public interface OnBitmapListener {
        void BitmapSuccess(Bitmap bitmap);

        /** mac of the bag and its power byte in hex */
        void setElectricity(String mac, String electricity);

        /** a BleStateErrorData state */
        void ConnectingBluetooth(int state);

        void SendingCommand(int state);

        void SendingData(int state);

        void Finish(int state);

        /** every reply of the bag, in hex */
        void EleResult(String result);
    }
}
