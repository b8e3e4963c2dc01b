/*
 * Lists every kind of base data that can be downloaded. Each constant holds three values: the
 * dataType code sent to the server and matched against the service's intent extra; the database
 * engine class used to look up the local table; and a table label used only in log messages. The
 * declaration order is the order in which the service downloads the kinds.
 */
package cn.jaldavo.sxz.base.data.download;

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
import cn.jaldavo.db.engine.WaybillRecordDbEngine;

/*@Description: 基础数据类型*/
public enum BaseDataEnum {

  /**
   * Some codes differ from the constant names: NEXT_ORG_SITE uses "NEXT_STOP", DATA_DICT uses
   * "DATADICT", ORG_CHILD uses "CHILD_ORG", EMPLOYEE uses "EMP" and ORG_SITE uses "ORG".
   */
  SCAN_RULE("SCAN_RULE", ScanRuleDbEngine.class, "条码规则数据表"),
  ISSUE("ISSUE", IssueExpressDbEngine.class, "问题件数据表"),
  ROUTE("ROUTE", RouteDbEngine.class, "路由数据表"),
  NEXT_ORG_SITE("NEXT_STOP", NextOrgSiteDbEngine.class, "下一站数据表"),
  ORG_RULE("ORG_RULE", OrgRuleDbEngine.class, "组织业务规则数据表"),
  DATA_DICT("DATADICT", DataDictDbEngine.class, "字典数据表"),
  REGION("REGION", RegionDbEngine.class, "行政区划数据表"),
  STORE("STORE", StoreDbEngine.class, "门店数据表"),
  JI_BAO("JIBAO", JiBaoDbEngine.class, "集包(一段码)数据表"),
  WAYBILL_RECORD("WAYBILL_RECORD", WaybillRecordDbEngine.class, "面单记录数据表"),
  ORG_CHILD("CHILD_ORG", OrgChildDbEngine.class,"下属承包区表"),
  EMPLOYEE("EMP", EmployeeDbEngine.class,"员工数据表"),
  INTERCEPT("INTERCEPT", InterceptExpressDbEngine.class,"拦截件数据表"),
  ORG_SITE("ORG",OrgSiteDbEngine.class,"网点数据表"),
  HOUSE("HOUSE", HouseDbEngine.class,"库房数据表"),
  BALCONY("BALCONY", BalconyDbEngine.class,"月台数据表")
    ;

  private String dataType;
  /**
   * A raw Class that the download classes pass to DbEngineUtils.getCommonDbEngine to get the
   * engine for this table.
   */
  private Class clazz;
  private String tableName;

  BaseDataEnum(String dataType, Class clazz, String tableName) {
    this.dataType = dataType;
    this.clazz    = clazz;
    this.tableName = tableName;
  }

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
