// Stand-in for the R2000 UHF reader protocol object (C43R2000 PDA): keeps the settings it is given, reads no tags.
package com.daltavel.r2000.reader.base;

public class ReaderBase {
    private byte outputPower = 30;
    private byte workAntenna;

    public int getOutputPower(byte readId) {
        return outputPower;
    }

    public int setOutputPower(byte readId, byte power) {
        outputPower = power;
        return 0;
    }

    public int setWorkAntenna(byte readId, byte antenna) {
        workAntenna = antenna;
        return 0;
    }

    public void StartWait() {
    }

    public void signOut() {
    }
}
