/*
 * Request of a real-name send that has setters only. The caller fills in the sender's identity and
 * a list with one MailListBean per waybill, and this class reads nothing back.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

/**
 * Real-name registration of a sender with the waybills sent.
 */
public class RealNameBean {

    private String name;
    private String mobile;
    // "01" = ID card
    private String valididcardType;
    /**
     * Holds the number for valididcardType; no format check is made here.
     */
    private String valididcardCode;
    private String addressDetailed;
    /**
     * Replaced as a whole list; each entry ties one waybill number to the goods it holds.
     */
    private List<MailListBean> mailList;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setValididcardType(String valididcardType) {
        this.valididcardType = valididcardType;
    }

    public void setValididcardCode(String valididcardCode) {
        this.valididcardCode = valididcardCode;
    }

    public void setAddressDetailed(String addressDetailed) {
        this.addressDetailed = addressDetailed;
    }

    public void setMailList(List<MailListBean> mailList) {
        this.mailList = mailList;
    }

    /**
     * One waybill with its goods name and goods type.
     */
    public static class MailListBean {

        /**
         * Setters only; the caller fills one entry per waybill.
         */
        private String waybillNo;
        private String internalsName;
        private String internalsType;

        public void setWaybillNo(String waybillNo) {
            this.waybillNo = waybillNo;
        }

        public void setInternalsName(String internalsName) {
            this.internalsName = internalsName;
        }

        public void setInternalsType(String internalsType) {
            this.internalsType = internalsType;
        }
    }
}
