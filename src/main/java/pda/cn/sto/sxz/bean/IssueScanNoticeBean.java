/*
 * Holds per-company scan quota status: black and white list flags, the day and month maximum and
 * remaining scan counts, whether to remind and whether to upload, and the reminder text. Every
 * accessor is a plain field read or write with no checks, so values come back exactly as they were
 * set.
 */
package pda.cn.sto.sxz.bean;

public class IssueScanNoticeBean {
    private String companyCode;

    public String getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(String companyCode) {
        this.companyCode = companyCode;
    }

    /**
     * 是否是黑名单
     */
    private Boolean isBlack;

    /**
     * The flags are Boolean wrappers, so each may be null when never set, and unboxing a null into
     * a boolean throws NullPointerException.
     */
    public Boolean getIsBlack() {
        return isBlack;
    }

    public void setIsBlack(Boolean black) {
        isBlack = black;
    }

    /**
     * 是否是白名单
     */
    private Boolean isWhite;

    public Boolean isWhite() {
        return isWhite;
    }

    public void setWhite(Boolean white) {
        isWhite = white;
    }

    /**
     * 日限制的最大扫描量
     */
    private String dayLimit;

    /**
     * Counts are held as text, so callers must parse them before comparing them or doing
     * arithmetic.
     */
    public String getDayLimit() {
        return dayLimit;
    }

    public void setDayLimit(String dayLimit) {
        this.dayLimit = dayLimit;
    }

    /**
     * 剩余当日可扫描量
     */
    private String dayLeft;

    public String getDayLeft() {
        return dayLeft;
    }

    public void setDayLeft(String dayLeft) {
        this.dayLeft = dayLeft;
    }

    /**
     * 月限制的最大扫描量
     */
    private String monthLimit;

    public String getMonthLimit() {
        return monthLimit;
    }

    public void setMonthLimit(String monthLimit) {
        this.monthLimit = monthLimit;
    }

    /**
     * 剩余当月可用扫描量
     */
    private String monthLeft;

    public String getMonthLeft() {
        return monthLeft;
    }

    public void setMonthLeft(String monthLeft) {
        this.monthLeft = monthLeft;
    }

    /**
     * 是否需要提醒
     */
    private Boolean isNotice;


    public Boolean isNotice() {
        return isNotice;
    }

    public void setNotice(Boolean notice) {
        isNotice = notice;
    }

    /**
     * 是否需要上传
     */
    private Boolean isUpload;

    public Boolean isUpload() {
        return isUpload;
    }

    public void setUpload(Boolean upload) {
        isUpload = upload;
    }

    /**
     * 预提醒文字
     */
    private String notice;

    public String getNotice() {
        return notice;
    }

    /**
     * This overloads setNotice(Boolean), so a bare null argument matches both and needs a cast to
     * compile.
     */
    public void setNotice(String notice) {
        this.notice = notice;
    }
}
