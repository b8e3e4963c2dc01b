/*
 * Holds one barcode decode result as plain mutable fields: status and error codes, decode time,
 * the data as both bytes and text, symbology, its name, an AIM identifier and a prefix. Every
 * setter stores its argument and every getter returns the stored value, with no checks and no
 * conversion between the byte and text forms.
 */
package com.priderex.deviceapi.entity;

public class BarcodeEntity {

    private int resultCode;
    private int decodeTime;
    private byte[] barcodeBytesData;
    private String barcodeData;
    private String barcodeName;
    private byte[] prefix;
    /**
     * Starts at -1 rather than 0, so an unset symbology can be told apart from symbology 0.
     */
    private int barcodeSymbology = -1;
    private String aimId;
    private int errCode;

    public BarcodeEntity() {
    }

    /**
     * @param  resultCode 结果码
     * @param  decodeTime 解码时间
     */
    public BarcodeEntity(int resultCode, int decodeTime) {
        // Only these two fields are set; the data, name, prefix and AIM id stay null.
        this.resultCode = resultCode;
        this.decodeTime = decodeTime;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getDecodeTime() {
        return decodeTime;
    }

    public void setDecodeTime(int decodeTime) {
        this.decodeTime = decodeTime;
    }

    public int getBarcodeSymbology() {
        return barcodeSymbology;
    }

    public void setBarcodeSymbology(int barcodeSymbology) {
        this.barcodeSymbology = barcodeSymbology;
    }

    public String getBarcodeName() {
        return barcodeName;
    }

    public void setBarcodeName(String barcodeName) {
        this.barcodeName = barcodeName;
    }


    /**
     * Returns the very array passed to setBarcodeByteData, not a copy, so changes to it show
     * through this object.
     */
    public byte[] getBarcodeByteData() {
        return barcodeBytesData;
    }

    public void setBarcodeByteData(byte[] barcodeBytesData) {
        this.barcodeBytesData = barcodeBytesData;
    }

    public String getBarcodeData() {
        return barcodeData;
    }

    public void setBarcodeData(String barcodeData) {
        this.barcodeData = barcodeData;
    }

    public byte[] getPrefix() {
        return prefix;
    }

    public void setPrefix(byte[] prefix) {
        this.prefix = prefix;
    }

    public String getAimId() {
        return aimId;
    }

    public void setAimId(String aimId) {
        this.aimId = aimId;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }
}
