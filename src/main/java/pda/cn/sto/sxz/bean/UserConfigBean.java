/*
 * A plain holder with public fields for user configuration, with no accessors or logic.
 * FreeConfigBean groups named string settings and SignContent describes one signer entry, and
 * callers fill and read the fields directly.
 */
package pda.cn.sto.sxz.bean;

import java.util.List;

public class UserConfigBean {
    public FreeConfigBean freeConfig;
    public String config;
    public List<Long> configList;
    public List<SignContent> signList;
    public static class FreeConfigBean{
        public String customSignerRule;
        /**
         * These settings start as empty strings rather than null when unset, unlike
         * customSignerRule.
         */
        public String checkNetOpCode="";
        public String bloomConfig="";
        public String issueImageControlCode="";
        public String bqInterceptHttpTimeout="";
        public String rfidRule="";
        public String ebayBagNoRule="";
        public String stateRfidIn="";
        public String isMustUpdate="";
        public String checkScan="";
        public String versionStr="";
        /**
         * Defaults to 0 when no value is assigned.
         */
        public int commonDataDownLoadSize=0;
    }
    public static class SignContent{
        public String signPersonId;
        public String signPersonName;
        public String sensitiveWord;
    }
}
