/*
 * Supports base data downloads in two ways. check wipes the tables tied to one organisation when
 * the stored employee org code no longer matches the given one. getType supplies the Gson type for
 * parsing each BaseDataEnum download. Both lean on CommonDbManager and the table classes declared
 * elsewhere.
 */
package cn.jaldavo.sxz.core.http.basedownload;

import android.content.Context;
import android.text.TextUtils;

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

import com.google.gson.reflect.TypeToken;
import com.jaldavo.common.http.HttpResult;

import java.lang.reflect.Type;
import java.util.List;

public class BaseDataHelper {

    /**
     * Call this before downloading for orgCode so stale data from another organisation is not
     * mixed in.
     */
    public static void check(Context context, String orgCode) {
        CommonDbManager dbManager = CommonDbManager.getInstance(context);
        EmployeeDbEngine employeeDbEngine = dbManager.getDbEngine(EmployeeDbEngine.class);
        String empOrgCode = employeeDbEngine.getOrgCode();
        // TextUtils.equals treats two nulls as equal, so a null orgCode with a null stored code
        // returns early and nothing is cleared.
        if (TextUtils.equals(empOrgCode, orgCode)) {
            return;
        }
        // Only these seven tables are cleared; scan rules, org sites, org rules, dictionary, ji
        // bao, region, house and balcony data are kept across an organisation change.
        employeeDbEngine.deleteAll();
        dbManager.getDbEngine(NextOrgSiteDbEngine.class).deleteAll();
        dbManager.getDbEngine(RouteDbEngine.class).deleteAll();
        dbManager.getDbEngine(StoreDbEngine.class).deleteAll();
        dbManager.getDbEngine(IssueExpressDbEngine.class).deleteAll();
        dbManager.getDbEngine(InterceptExpressDbEngine.class).deleteAll();
        dbManager.getDbEngine(OrgChildDbEngine.class).deleteAll();
    }

    /**
     * Each case uses an anonymous TypeToken subclass because generic arguments are erased at
     * runtime; the subclass records HttpResult<List<X>> so Gson can build the right element type,
     * for example EMPLOYEE gives a list of Employee.
     */
    public static Type getType(BaseDataEnum baseDataEnum) {
        Type type = null;
        // A null argument throws NullPointerException here, since switching on an enum
        // dereferences it.
        switch (baseDataEnum) {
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
        }
        // Every current constant has a case, but a constant added to BaseDataEnum without one
        // falls through and returns null.
        return type;
    }
}
