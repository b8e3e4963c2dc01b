/*
 * Maps each scan operation to its op code, the database engine class that stores its records, an
 * auto flag and a human-readable table label. getScanDataEngine turns an entry into its live
 * engine by passing the stored class to the ScanDbManager singleton, so callers can walk the
 * entries and reach each table without naming engine classes. RECEIVE_ORG_SITE_BUSINESS and
 * RECEIVE_ORG_SITE share ExpressReceiveDbEngine and differ only in op code ("110" vs "120") and
 * auto flag, so both resolve to records kept by that one engine class.
 */
package cn.jaldavo.sxz.base.data.upload;

import android.content.Context;

import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.scan.db.engine.BagPackDbEngine;
import cn.jaldavo.scan.db.engine.CarLoadDbEngine;
import cn.jaldavo.scan.db.engine.CustomsReceiveDbEngine;
import cn.jaldavo.scan.db.engine.EbayBagSendDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.EbayExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.ExpressIssueDbEngine;
import cn.jaldavo.scan.db.engine.ExpressReceiveDbEngine;
import cn.jaldavo.scan.db.engine.SeaportReceiveDbEngine;
import cn.jaldavo.scan.db.engine.StoreSignInDbEngine;

public enum ScanDataEnum {

    RECEIVE_ORG_SITE_BUSINESS("110", ExpressReceiveDbEngine.class, false, "收件表"),
    RECEIVE_ORG_SITE("120", ExpressReceiveDbEngine.class, true, "收件表"),
    EXPRESS_ISSUE("410", ExpressIssueDbEngine.class, true, "问题件表"),
    BAG_PACK("221", BagPackDbEngine.class, true, "装包表"),
    CAR_LOAD("231", CarLoadDbEngine.class, true, "装车表"),
    STORE_SIGN_IN("790", StoreSignInDbEngine.class, true, "门店代收表"),
    CUSTOMS_RECEIVE("q_g_l_j", CustomsReceiveDbEngine.class, true, "清关揽件表"),
    SEAPORT_RECEIVE("k_a_l_j", SeaportReceiveDbEngine.class, false, "口岸揽件表"),
    EBAY_EXPRESS_RECEIVE("ebay_receive", EbayExpressReceiveDbEngine.class, false, "Ebay收件表"),
    EBAY_EXPRESS_ISSUE("ebay_issue", EbayExpressIssueDbEngine.class, false, "Ebay问题件表"),
    EBAY_BAG_SEND("ebay_bag_send", EbayBagSendDbEngine.class, false, "Ebay袋的发件表"),

    ;

    /**
     * Op code stored on records of this type; some entries use numeric strings, others text codes.
     */
    private String opCode;
    /**
     * Raw engine class handed to ScanDbManager.getDbEngine for lookup.
     */
    private Class clazz;
    /**
     * True for five entries and false for the six others, including every Ebay entry.
     */
    private boolean auto;
    private String tableName;

    private ScanDataEnum(String opCode, Class clazz, boolean auto, String tableName) {
        this.opCode = opCode;
        this.clazz = clazz;
        this.auto = auto;
        this.tableName = tableName;
    }

    public String getOpCode() {
        return opCode;
    }

    public Class getClazz() {
        return clazz;
    }

    public boolean isAuto() {
        return auto;
    }

    public String getTableName() {
        return tableName;
    }

    /**
     * The engine is looked up for every call through the manager obtained from the given context.
     */
    public IScanDataEngine getScanDataEngine(Context context) {
        return ScanDbManager.getInstance(context).getDbEngine(clazz);
    }

}
