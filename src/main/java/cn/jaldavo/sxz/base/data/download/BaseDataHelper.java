/*
 * Holds two static helpers for the download classes. check runs before a full download. It
 * compares the org code stored by the employee engine with the current user's code, and empties
 * seven org-specific tables when the two differ. getType maps each data kind to the full generic
 * Gson type of its response, HttpResult wrapping a list of that table's rows. CommonDownload uses
 * this type to parse raw response bodies.
 */
package cn.jaldavo.sxz.base.data.download;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.db.CommonDbManager;
import cn.jaldavo.db.engine.EmployeeDbEngine;
import cn.jaldavo.db.engine.InterceptExpressDbEngine;
import cn.jaldavo.db.engine.IssueExpressDbEngine;
import cn.jaldavo.db.engine.NextOrgSiteDbEngine;
import cn.jaldavo.db.engine.OrgChildDbEngine;
import cn.jaldavo.db.engine.RouteDbEngine;
import cn.jaldavo.db.engine.StoreDbEngine;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.DataDict;
import cn.jaldavo.db.table.basedata.Employee;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.db.table.basedata.InterceptExpress;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.db.table.basedata.JiBao;
import cn.jaldavo.db.table.basedata.NextOrgSite;
import cn.jaldavo.db.table.basedata.OrgChild;
import cn.jaldavo.db.table.basedata.OrgRule;
import cn.jaldavo.db.table.basedata.OrgSite;
import cn.jaldavo.db.table.basedata.Region;
import cn.jaldavo.db.table.basedata.Route;
import cn.jaldavo.db.table.basedata.ScanRule;
import cn.jaldavo.db.table.basedata.Store;
import cn.jaldavo.db.table.basedata.WaybillRecord;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class BaseDataHelper {

  public static void check(Context context,String orgCode) {
    CommonDbManager manager = CommonDbManager.getInstance(context);
    EmployeeDbEngine dbEngine = manager.getDbEngine(EmployeeDbEngine.class);
    // TextUtils.equals treats two nulls as equal. So a null stored code and a null current code
    // skip the clearing, while a null stored code and a real current code clear the tables.
    if(TextUtils.equals(dbEngine.getOrgCode(),orgCode)){
      return;
    }

    // Only employee, next-stop, route, store, issue, intercept and org-child rows are cleared.
    // Tables such as region, dictionary, org rule, house and balcony keep their rows across an org
    // change.
    dbEngine.deleteAll();
    NextOrgSiteDbEngine nextOrgSiteDbEngine = manager.getDbEngine(NextOrgSiteDbEngine.class);
      nextOrgSiteDbEngine.deleteAll();
    RouteDbEngine routeDbEngine = manager.getDbEngine(RouteDbEngine.class);
      routeDbEngine.deleteAll();
    StoreDbEngine storeDbEngine = manager.getDbEngine(StoreDbEngine.class);
      storeDbEngine.deleteAll();
    IssueExpressDbEngine issueExpressDbEngine = manager.getDbEngine(IssueExpressDbEngine.class);
      issueExpressDbEngine.deleteAll();
    InterceptExpressDbEngine interceptExpressDbEngine = manager.getDbEngine(InterceptExpressDbEngine.class);
      interceptExpressDbEngine.deleteAll();
    OrgChildDbEngine orgChildDbEngine = manager.getDbEngine(OrgChildDbEngine.class);
      orgChildDbEngine.deleteAll();
  }

  /**
   * Each case uses an anonymous TypeToken subclass so the generic arguments survive erasure. A
   * class literal such as List.class would leave Gson unable to build Employee rows. For example,
   * EMPLOYEE yields HttpResult<List<Employee>>.
   */
  public static Type getType(BaseDataEnum dataEnum) {
    Type type = null;

    // Each of the 16 constants has a case. A constant without a case falls to default and returns
    // null.
    switch (dataEnum) {
      case EMPLOYEE:
        type = new TypeToken<HttpResult<List<Employee>>>() {
        }.getType();
        break;
      case ORG_SITE:
        type = new TypeToken<HttpResult<List<OrgSite>>>() {
        }.getType();
        break;
      case NEXT_ORG_SITE:
        type = new TypeToken<HttpResult<List<NextOrgSite>>>() {
        }.getType();
        break;
      case ORG_RULE:
        type = new TypeToken<HttpResult<List<OrgRule>>>() {
        }.getType();
        break;
      case DATA_DICT:
        type = new TypeToken<HttpResult<List<DataDict>>>() {
        }.getType();
        break;
      case ROUTE:
        type = new TypeToken<HttpResult<List<Route>>>() {
        }.getType();
        break;
      case SCAN_RULE:
        type = new TypeToken<HttpResult<List<ScanRule>>>() {
        }.getType();
        break;
      case REGION:
        type = new TypeToken<HttpResult<List<Region>>>() {
        }.getType();
        break;
      case ISSUE:
        type = new TypeToken<HttpResult<List<IssueExpress>>>() {
        }.getType();
        break;
      case STORE:
        type = new TypeToken<HttpResult<List<Store>>>() {
        }.getType();
        break;
      case JI_BAO:
        type = new TypeToken<HttpResult<List<JiBao>>>() {
        }.getType();
        break;
      case INTERCEPT:
        type = new TypeToken<HttpResult<List<InterceptExpress>>>() {
        }.getType();
        break;
      case WAYBILL_RECORD:
        type = new TypeToken<HttpResult<List<WaybillRecord>>>() {
        }.getType();
        break;
      case ORG_CHILD:
        type = new TypeToken<HttpResult<List<OrgChild>>>() {
        }.getType();
        break;
      case HOUSE:
        type = new TypeToken<HttpResult<List<House>>>() {
        }.getType();
        break;
      case BALCONY:
        type = new TypeToken<HttpResult<List<Balcony>>>() {
        }.getType();
        break;
      default:
        break;
    }

    return type;
  }
}
