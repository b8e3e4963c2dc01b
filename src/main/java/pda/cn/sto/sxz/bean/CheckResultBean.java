package pda.cn.sto.sxz.bean;

/**
 * Result of checking one waybill of a pack: passed or not, with the reason.
 */
public class CheckResultBean {

    private String description;
    private boolean checkResult;

    public CheckResultBean() {
    }

    public CheckResultBean(String description, boolean checkResult) {
        this.description = description;
        this.checkResult = checkResult;
    }

    public String getDescription() {
        return description;
    }

    public boolean isCheckResult() {
        return checkResult;
    }
}
