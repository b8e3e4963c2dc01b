// Stand-in for the R2000 UHF reader's settings holder (C43R2000 PDA).
package com.daltavel.r2000.reader.helper;

public class ReaderSetting {
    public byte btReadId = (byte) 0xFF;
    public byte btWorkAntenna;
    public byte[] btAryOutputPower;
}
