/*
 * Lists each kind of downloadable base data with its type code, the local database engine class
 * that stores it, and a descriptive label. BaseDataHelper.getType switches on these constants to
 * choose the JSON type for parsing.
 */
package cn.jaldavo.sxz.core.http.basedownload;

import cn.jaldavo.db.engine.BalconyDbEngine;
import cn.jaldavo.db.engine.DataDictDbEngine;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.HouseDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.engine.JiBaoDbEngine;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.engine.OrgRuleDbEngine;
import cn.jaldavo.db.engine.OrgSiteDbEngine;
import cn.jaldavo.db.engine.RegionDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.engine.ScanRuleDbEngine;
import cn.jaldavo.db.engine.StoreDbEngine;

public enum BaseDataEnum {

    SCAN_RULE("SCAN_RULE", ScanRuleDbEngine.class, "条码规则数据表"),
    INTERCEPT("INTERCEPT", InterceptExpressDbEngine.class, "拦截件数据表"),
    /**
     * The code string can differ from the constant name, as here and for ORG_SITE, EMPLOYEE,
     * DATA_DICT, JI_BAO and ORG_CHILD, so matching on a code must use getDataType(), not name().
     */
    NEXT_ORG_SITE("NEXT_STOP", NextOrgSiteDbEngine.class, "下一站数据表"),
    ISSUE("ISSUE", IssueExpressDbEngine.class, "问题件数据表"),
    ORG_SITE("ORG", OrgSiteDbEngine.class, "网点数据表"),
    EMPLOYEE("EMP", EmployeeDbEngine.class, "员工数据表"),
    ROUTE("ROUTE", RouteDbEngine.class, "路由数据表"),
    ORG_RULE("ORG_RULE", OrgRuleDbEngine.class, "组织业务规则数据表"),
    DATA_DICT("DATADICT", DataDictDbEngine.class, "字典数据表"),
    STORE("STORE", StoreDbEngine.class, "门店数据表"),
    JI_BAO("JIBAO", JiBaoDbEngine.class, "集包(一段码)数据表"),
    ORG_CHILD("CHILD_ORG", OrgChildDbEngine.class, "下属承包区表"),
    REGION("REGION", RegionDbEngine.class, "行政区划数据表"),
    HOUSE("HOUSE", HouseDbEngine.class, "库房数据表"),
    BALCONY("BALCONY", BalconyDbEngine.class, "月台数据表");


    BaseDataEnum(String dataType, Class clazz, String tableName) {
        this.dataType = dataType;
        this.clazz = clazz;
        this.tableName = tableName;
    }

    private String dataType;
    /**
     * Raw Class, so callers must cast what they obtain from it.
     */
    private Class clazz;
    /**
     * A human-readable description, not derived from the engine class.
     */
    private String tableName;

    public String getDataType() {
        return dataType;
    }

    public Class getClazz() {
        return clazz;
    }

    public String getTableName() {
        return tableName;
    }
}
