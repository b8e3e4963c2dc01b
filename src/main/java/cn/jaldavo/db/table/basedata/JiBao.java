/*
 * Plain data holder for one base-data record identified by id. It carries a jiBao value with its
 * category and code, the code and name of a transfer company, two integer state fields and a
 * data-type string. Unlike the neighbouring Parcelable classes, it has no parcelling of its own.
 * All of its state lives in nine private fields behind getters and setters.
 */
package cn.jaldavo.db.table.basedata;

/**
 *     desc  : 即包基础数据
 */
public class JiBao {
    private String jiBao;

    private String jiBaoCategory;

    private String jiBaoCode;

    private String transferCompanyCode;

    private String transferCompany;

    /**
     * enabled and deletionStateCode are plain ints; this class gives them no meaning and checks no
     * range.
     */
    private int enabled;

    private int deletionStateCode;

    private String dataType;

    private String id;

    /**
     * id comes first in the argument list although it is declared last. The remaining arguments
     * follow declaration order, with the two ints just before dataType.
     */
    public JiBao(String id, String jiBao, String jiBaoCategory, String jiBaoCode, String transferCompanyCode, String transferCompany, int enabled, int deletionStateCode, String dataType) {
        this.id = id;
        this.jiBao = jiBao;
        this.jiBaoCategory = jiBaoCategory;
        this.jiBaoCode = jiBaoCode;
        this.transferCompanyCode = transferCompanyCode;
        this.transferCompany = transferCompany;
        this.enabled = enabled;
        this.deletionStateCode = deletionStateCode;
        this.dataType = dataType;
    }

    /**
     * The no-argument constructor leaves every String null and both ints 0.
     */
    public JiBao() {
    }

    public String getJiBao() {
        return jiBao;
    }

    public void setJiBao(String jiBao) {
        this.jiBao = jiBao;
    }

    public String getJiBaoCategory() {
        return jiBaoCategory;
    }

    public void setJiBaoCategory(String jiBaoCategory) {
        this.jiBaoCategory = jiBaoCategory;
    }

    public String getJiBaoCode() {
        return jiBaoCode;
    }

    public void setJiBaoCode(String jiBaoCode) {
        this.jiBaoCode = jiBaoCode;
    }

    public String getTransferCompanyCode() {
        return transferCompanyCode;
    }

    public void setTransferCompanyCode(String transferCompanyCode) {
        this.transferCompanyCode = transferCompanyCode;
    }

    public String getTransferCompany() {
        return transferCompany;
    }

    public void setTransferCompany(String transferCompany) {
        this.transferCompany = transferCompany;
    }

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getDeletionStateCode() {
        return deletionStateCode;
    }

    public void setDeletionStateCode(int deletionStateCode) {
        this.deletionStateCode = deletionStateCode;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
