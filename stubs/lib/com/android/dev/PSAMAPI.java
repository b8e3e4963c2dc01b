// Stand-in for the C40 PDA's PSAM/UHF power rail control; no rail, calls do nothing.
package com.android.dev;

public class PSAMAPI {
    public static void PsamPowerOn() {
    }

    public static void PsamPowerOff() {
    }
}
