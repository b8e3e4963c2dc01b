package pda.cn.sto.sxz.bean;

/**
 * Scan control answer: result "false" means the scan is controlled, remark tells why.
 */
public class ScanControlBean {

    private String result;
    private String remark;

    public String getResult() {
        return result;
    }

    public String getRemark() {
        return remark;
    }
}
