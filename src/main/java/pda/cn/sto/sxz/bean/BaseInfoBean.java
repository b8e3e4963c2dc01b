package pda.cn.sto.sxz.bean;

/**
 * Row of the base-data list: the table name shown, its data type as code, and whether it is
 * picked for download.
 */
public class BaseInfoBean {

    private String name;
    private String code;
    private boolean check;

    public BaseInfoBean(String name, String code, boolean check) {
        this.name = name;
        this.code = code;
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
