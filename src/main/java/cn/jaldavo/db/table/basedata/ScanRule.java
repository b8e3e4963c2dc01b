/*
 * Holds one barcode-rule row of the base data as plain strings with getters and setters: a check
 * setting, a prefix, an expected length, an enable flag, a status and a version. It is not
 * Parcelable and has no matching logic of its own.
 */
package cn.jaldavo.db.table.basedata;

/**
 * 存放基础数据-条码规则
 */
public class ScanRule {
    private String id;
    private String code;
    /**
     * barcodeCheck, prefix and scanBarcodeLength are kept as text. The length is never parsed into
     * a number, and this class tests no barcode against these values.
     */
    private String barcodeCheck;
    private String prefix;
    private String scanBarcodeLength;
    /**
     * isEnable and status are separate strings, and nothing enforces a link between them.
     */
    private String isEnable;
    private String status;
    private String versionNo;

    public ScanRule() {
    }

    /**
     * Takes eight String arguments in field order; because all share one type, a swap compiles
     * silently.
     */
    public ScanRule(String id, String code, String barcodeCheck, String prefix, String scanBarcodeLength, String isEnable, String status, String versionNo) {
        this.id = id;
        this.code = code;
        this.barcodeCheck = barcodeCheck;
        this.prefix = prefix;
        this.scanBarcodeLength = scanBarcodeLength;
        this.isEnable = isEnable;
        this.status = status;
        this.versionNo = versionNo;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getBarcodeCheck() {
        return barcodeCheck;
    }

    public void setBarcodeCheck(String barcodeCheck) {
        this.barcodeCheck = barcodeCheck;
    }

    public String getPrefix() {
        return prefix;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getScanBarcodeLength() {
        return scanBarcodeLength;
    }

    public void setScanBarcodeLength(String scanBarcodeLength) {
        this.scanBarcodeLength = scanBarcodeLength;
    }

    public String getIsEnable() {
        return isEnable;
    }

    public void setIsEnable(String isEnable) {
        this.isEnable = isEnable;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getVersionNo() {
        return versionNo;
    }

    public void setVersionNo(String versionNo) {
        this.versionNo = versionNo;
    }
}
