/*
 * Maps organization kinds to fixed four-character string codes, "0003" to "0005" in declaration
 * order, returned by getOrgType.
 */
package pda.cn.sto.sxz.enums;

/**
 * 类描述：机构类型枚举
 */
public enum OrgTypeEnum {

    /**
     * 中心
     */
    TYPE_CENTER("0003"),
    /**
     * 网点
     */
    TYPE_NETWORK("0004"),
    TYPE_AREA("0005");


    private String orgType;

    OrgTypeEnum(String orgType) {
        this.orgType = orgType;
    }

    public String getOrgType(){
        return orgType;
    }
}
