// Stand-in for the C43 PDA's PSAM/UHF power rail control; no rail, calls do nothing.
package com.android.dev;

public class C43DevAPI {
    public static void PsamPowerOn() {
    }

    public static void PsamPowerOff() {
    }
}
