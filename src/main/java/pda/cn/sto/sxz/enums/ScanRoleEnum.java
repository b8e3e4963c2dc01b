/*
 * Maps scanning roles to single-character string codes, "0" through "3" in declaration order,
 * returned by getScanRole.
 */
package pda.cn.sto.sxz.enums;

public enum ScanRoleEnum {
    /**
     * 网点业务员
     */
    NET_BUSINESS("0"),
    /**
     * 网点扫描员
     */
    NET_SCANNER("1"),
    /**
     * 中心扫描员
     */
    CENTER_SCANNER("2"),
    AIR_SCANNER("3");


    private String scanRole;

    ScanRoleEnum(String scanRole) {
        this.scanRole = scanRole;
    }

    public String getScanRole(){
        return scanRole;
    }
}
