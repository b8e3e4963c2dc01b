/*
 * Public fields are set once by the constructor but stay writable; nothing here checks that length
 * matches barcodeString or interprets the id bytes or decodeTime.
 */
package com.cyvolin.decoderapi;

/**
 * One decode result as the decoder service broadcasts it.
 */
public class DecoderHelperResult {
    public String barcodeString;
    public byte aimId;
    public byte codeId;
    public int length;
    public byte aimModifier;
    public long decodeTime;

    public DecoderHelperResult(String barcodeString, byte aimId, byte codeId, int length, byte aimModifier,
                               long decodeTime) {
        this.barcodeString = barcodeString;
        this.aimId = aimId;
        this.codeId = codeId;
        this.length = length;
        this.aimModifier = aimModifier;
        this.decodeTime = decodeTime;
    }
}
