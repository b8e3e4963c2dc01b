/*
 * Data-access engine for scan rules that, besides the common purge and version queries, turns
 * stored rules into one regular-expression string for barcodes. getRegular selects the rules with
 * a given code and check flag, asks buildRegex for one anchored alternative per rule, and joins
 * them in query order. Rules for which buildRegex yields null add nothing to the result.
 */
package cn.jaldavo.db.engine;

import cn.jaldavo.db.BaseCommonDbEngine;
import cn.jaldavo.db.dao.DaoSession;
import cn.jaldavo.db.dao.ScanRuleDao;
import cn.jaldavo.db.table.basedata.ScanRule;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class ScanRuleDbEngine extends BaseCommonDbEngine<ScanRule> {
    public final static String WAYBILL_TYPE = "CODE0001";//运单
    public final static String BAG_TYPE = "CODE0002";//袋码
    public final static String CAR_SEAL_TYPE = "CODE0003";//车签
    public final static String CHECK_NO = "0";
    public final static String CHECK_YES = "1";

    public ScanRuleDbEngine(DaoSession session) {
        super(session);
    }

    @Override
    protected AbstractDao<ScanRule, String> getDao() {
        return session.getScanRuleDao();
    }

    @Override
    public void deleteInvalidData() {
        // A row is purged if either its status or its enable flag is '0', so a disabled rule goes
        // even when its status is valid.
        String sql = "DELETE FROM " + getDao().getTablename() + " WHERE " + ScanRuleDao.Properties.Status.columnName + " = '0'" + " or " + ScanRuleDao.Properties.IsEnable.columnName + " = '0'";
        getDao().getDatabase().execSQL(sql);
    }

    @Override
    public String getMaxVersion() {
        List<ScanRule> list = getDao().queryBuilder().orderDesc(ScanRuleDao.Properties.VersionNo).limit(1).list();
        if(null != list && !list.isEmpty()) {
            return list.get(0).getVersionNo();
        }
        return "0";
    }

    /**
     * 按条码类型和校验标志拼接所有规则的正则
     */
    public String getRegular(String code, String barcodeCheck){
        StringBuilder stringBuilder = new StringBuilder();
        // Both filters must match; when no rule matches, the builder stays empty and "" is
        // returned.
        List<ScanRule> list = getDao().queryBuilder().where(ScanRuleDao.Properties.Code.eq(code),ScanRuleDao.Properties.BarcodeCheck.eq(barcodeCheck)).list();
        for(ScanRule scanRule : list){
            // The length becomes a String here and is parsed back to an int inside buildRegex.
            String regular = buildRegex(scanRule.getPrefix(),"" + scanRule.getScanBarcodeLength());
            if (regular != null){
                stringBuilder.append(regular);
            }
        }
        return stringBuilder.toString();
    }

    /**
     * 前缀加数字补足到指定长度，末尾带"|"以便拼接
     */
    private String buildRegex(String startWith, String length) {
        // A null or empty prefix or length yields null, as does a prefix longer than the length; a
        // length that is not an integer makes parseInt throw.
        if (startWith != null && startWith.length() != 0 && length != null && length.length() != 0) {
            if (startWith.length() > Integer.parseInt(length)) {
                return null;
            }
            // Digits fill the rest of the length: prefix "AB" with length "12" gives
            // ^((AB)[0-9]{10})$|, so only 12-character codes starting with AB match.
            return "^((" + startWith + ")[0-9]{" + (Integer.parseInt(length) - startWith.length()) + "})$|";
        }
        return null;
    }
}
