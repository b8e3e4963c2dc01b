/*
 * Gives each connection outcome a fixed number, and listeners receive the int from getState, so
 * changing a number changes what they get.
 */
package com.dorvotix.fyjsdk.bledata;

/**
 * States reported through OnBitmapListener.ConnectingBluetooth; only SUCCESS is 1.
 */
public enum BleStateErrorData {
    SUCCESS(1),
    SEND_FAILED(2),
    SWITCH_FAILED(3),
    ELECTRIC_FAILED(4),
    TIMEOUT(5);

    private final int state;

    BleStateErrorData(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }
}
