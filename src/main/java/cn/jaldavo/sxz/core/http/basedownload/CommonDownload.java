/*
 * Downloads one kind of base data, chosen by a BaseDataEnum, and stores it through a database
 * engine picked for that kind. The constructor fixes the engine, the Gson type and the starting
 * version. download() then branches: HOUSE, BALCONY and ISSUE fetch one list and replace the
 * table, INTERCEPT only triggers the bloom client, SCAN_RULE hands raw text to ScanRuleDelegate,
 * and every other kind goes to DownloadBasicData for paged fetching. Paging and retries both work
 * by calling download() again on the same instance, so page and againTime are state shared across
 * those recursive calls. Every request uses Retrofit's blocking execute(), so the caller's thread
 * waits for the whole download.
 */
package cn.jaldavo.sxz.core.http.basedownload;

import android.text.TextUtils;

import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.db.IBaseDataEngine;
import cn.jaldavo.db.table.User;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.core.BaseApplication;
import cn.jaldavo.sxz.core.http.api.BalconyApi;
import cn.jaldavo.sxz.core.http.api.DataHandleApi;
import cn.jaldavo.sxz.core.http.balconyBind.BalconyEngine;
import cn.jaldavo.sxz.core.manager.LoginUserManager;
import cn.jaldavo.sxz.core.utils.DbEngineUtils;
import cn.jaldavo.sxz.waybill.RuleApi;
import cn.jaldavo.sxz.waybill.ScanRuleDelegate;

import com.google.gson.Gson;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.ListUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.NetUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * *基础数据下载
 */
public class CommonDownload implements IBaseDataDown {
    /**
     * Page size sent as pageSize; a page that returns exactly this many rows is taken to mean more
     * pages follow. It is a public static non-final field, so a change applies to every instance.
     */
    public static int LIMIT_MAX = 2500;
    /**
     * Version sent with paged downloads; it starts at the value engine.getMaxVersion() returns,
     * except for the two kinds forced to "0" in the constructor.
     */
    private String versionNo;
    private IBaseDataEngine engine;
    /**
     * 1-based page number for DownloadBasicData; it is only ever increased, so a later download()
     * call on the same instance resumes from the last page reached.
     */
    private int page = 1;
    private String orgCode;
    /**
     * Failure count shared by every retry path across the recursive download() calls; a path
     * retries while the incremented count is below 3, so a page gets at most three attempts in
     * total. Only a page advance resets it.
     */
    private int againTime = 0;
    private BaseDataEnum dataEnum;
    /**
     * Gson type of the HttpResult wrapper for this kind's list, used to parse the raw body in
     * DownloadBasicData.
     */
    private Type type;

    public CommonDownload(BaseDataEnum dataEnum, String orgCode) {
        this.dataEnum = dataEnum;
        this.orgCode = orgCode;
        this.engine = DbEngineUtils.getCommonDbEngine(dataEnum.getClazz());
        this.type = BaseDataHelper.getType(dataEnum);
        this.versionNo = engine.getMaxVersion();
        // These two kinds always request from version "0" instead of the stored maximum.
        if (dataEnum == BaseDataEnum.ROUTE || dataEnum == BaseDataEnum.NEXT_ORG_SITE) {
            versionNo = "0";
        }
    }

    @Override
    public boolean download() {
        // Without a network every kind fails at once, with no retry and no change to page or
        // againTime.
        if (!NetUtils.haveNetwork(BaseApplication.getAppInstance())) {
            return false;
        }
        // HOUSE and BALCONY fetch the whole list for the site in one call; the table is replaced
        // only when success is "true" and the list is non-empty, otherwise the table is left as is
        // and false is returned without retry.
        if (dataEnum == BaseDataEnum.HOUSE) {
            BalconyApi api = BalconyEngine.getApiService(BalconyApi.class);
            Map map = new HashMap();
            map.put("siteCode", orgCode);
            Call<HttpResult<List<House>>> houseCall = api.getHouseList(GsonUtils.toJson(map));
            try {
                Response<HttpResult<List<House>>> response = houseCall.execute();
                if (response != null && response.isSuccessful()) {
                    HttpResult<List<House>> result = response.body();
                    if (result != null) {
                        String s = result.success;
                        if (TextUtils.equals(s, "true")) {
                            List<House> houseList = result.data;
                            if (ListUtils.isNotEmpty(houseList)) {
                                // Clearing first makes the table match the response exactly,
                                // dropping rows the server no longer returns; deleteInvalidData
                                // then runs on the new rows.
                                engine.deleteAll();
                                engine.insertOrReplace(houseList);
                                engine.deleteInvalidData();
                                LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成");
                                return true;
                            } else {
                                LogUtils.print(dataEnum.getTableName() + "  基础数据为空");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
            }
            return false;
        } else if (dataEnum == BaseDataEnum.BALCONY) {
            BalconyApi api = BalconyEngine.getApiService(BalconyApi.class);
            Map map = new HashMap();
            map.put("siteCode", orgCode);
            Call<HttpResult<List<Balcony>>> balconyCall = api.getBalconyList(GsonUtils.toJson(map));
            try {
                Response<HttpResult<List<Balcony>>> response = balconyCall.execute();
                if (response != null && response.isSuccessful()) {
                    HttpResult<List<Balcony>> result = response.body();
                    if (result != null) {
                        String s = result.success;
                        if (TextUtils.equals(s, "true")) {
                            List<Balcony> balconyList = result.data;
                            if (ListUtils.isNotEmpty(balconyList)) {
                                engine.deleteAll();
                                engine.insertOrReplace(balconyList);
                                engine.deleteInvalidData();
                                LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成");
                                return true;
                            } else {
                                LogUtils.print(dataEnum.getTableName() + "  基础数据为空");
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
            }
            return false;
        } else if (dataEnum == BaseDataEnum.INTERCEPT) {
            // Starts the bloom client's own load and returns true without checking any result from
            // it.
            InterveneBloomClient.getInstance(BaseApplication.getAppInstance()).bloomDataLoadTrigger();
            return true;
        } else if (dataEnum == BaseDataEnum.SCAN_RULE) {
            RuleApi ruleApi = ApiFactory.getApiService(RuleApi.class);
            try {
                Call<ResponseBody> call = ruleApi.regularRules();
                Response<ResponseBody> response = call.execute();
                if (response.isSuccessful()) {
                    ResponseBody body = response.body();
                    if (body != null) {
                        String result = body.string();
                        // A successful but empty body still counts as success, yet leaves the
                        // current rules unchanged.
                        if (!TextUtils.isEmpty(result)) {
                            ScanRuleDelegate.getInstance().refreshScanRule(result);
                        }
                        LogUtils.print("单号规则更新完成");
                        return true;
                    }
                    LogUtils.print("单号规则下载为空");
                } else {
                    // A non-success HTTP status retries by recursion: failures one and two retry,
                    // the third gives up, so at most three requests are made.
                    againTime++;
                    if (againTime < 3) {
                        LogUtils.print(dataEnum.getTableName() + "单号规则下载1重试次数：" + againTime);
                        return download();
                    } else {
                        LogUtils.print("单号规则接口调用失败");
                    }

                }
            } catch (Exception e) {
                againTime++;
                if (againTime < 3) {
                    LogUtils.print(dataEnum.getTableName() + "单号规则下载2重试次数：" + againTime);
                    return download();
                } else {
                    e.printStackTrace();
                    LogUtils.print("单号规则下载异常：" + e.getMessage());
                }
            }
            return false;
        } else if (dataEnum == BaseDataEnum.ISSUE) {
            DataHandleApi downApi = LinkApiFactory.getApiService(DataHandleApi.class);
            Map map = new HashMap();
            map.put("status", "1");
            // Center users, as decided by isCenter, send a different attribute list.
            map.put("attribute", isCenter() ? "0001,0003" : "0001,0002");
            map.put("source", "BQ");
            Call<HttpResult<List<IssueExpress>>> issueCall = downApi.issueDownload(GsonUtils.toJson(map));
            try {
                Response<HttpResult<List<IssueExpress>>> response = issueCall.execute();
                if (response != null && response.isSuccessful()) {
                    HttpResult<List<IssueExpress>> result = response.body();
                    if (result != null) {
                        String s = result.success;
                        if (TextUtils.equals(s, "true")) {
                            List<IssueExpress> issueExpresslist = result.data;
                            if (ListUtils.isNotEmpty(issueExpresslist)) {
                                // As with HOUSE, an empty list keeps the old rows; every path that
                                // does not update ends at the failure log below.
                                engine.deleteAll();
                                engine.insertOrReplace(issueExpresslist);
                                engine.deleteInvalidData();
                                LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成");
                                return true;
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
            }
            LogUtils.print("问题件失败");
            return false;
        } else {
            // All other kinds use the paged, versioned download.
            return DownloadBasicData();
        }
    }


    /**
     * Fetches page number page for this kind and inserts it, recursing through download() for the
     * next page or a retry. Example with 6000 rows on the server: pages 1 and 2 return 2500 each
     * and recurse, then page 3 returns 1000, so deleteInvalidData runs and true propagates up.
     * With exactly 5000 rows, page 3 comes back empty, is retried twice more, then
     * deleteInvalidData runs and true is returned.
     */
    private boolean DownloadBasicData() {
        LogUtils.print(dataEnum.getTableName() + " 基础数据 dataType：" + dataEnum.getDataType()
                + " versionNo:" + versionNo);
        DataHandleApi downApi = LinkApiFactory.getApiService(DataHandleApi.class);
        Map map = new HashMap();
        map.put("orgCode", orgCode);
        map.put("dataType", dataEnum.getDataType());
        map.put("pdaCode", BaseApplication.getAppInstance().getPdaCode());
        map.put("versionNo", versionNo);
        map.put("pageNum", page);
        map.put("pageSize", LIMIT_MAX);
        Call<ResponseBody> call = downApi.batchDataDownload(GsonUtils.toJson(map));
        try {
            Response<ResponseBody> response = call.execute();
            if (response != null && response.isSuccessful()) {
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    String json = responseBody.string();
                    // The body is parsed by hand with the stored type because this single endpoint
                    // serves every data type and the element class differs per kind.
                    HttpResult result = new Gson().fromJson(json, type);
                    if (result != null) {
                        String s = result.success;
                        if (TextUtils.equals(s, "true")) {
                            List dataList = (List) result.data;
                            if (ListUtils.isNotEmpty(dataList)) {
                                //下一站数据在第一页时先全部清除
                                if (TextUtils.equals(dataEnum.getDataType(), "NEXT_STOP") && page == 1) {
                                    engine.deleteAll();
                                    LogUtils.print("基础数据更新   清除下一站数据");
                                }
                                // Rows are upserted page by page; except for NEXT_STOP, old rows
                                // stay until deleteInvalidData runs after the last page.
                                engine.insertOrReplace(dataList);
                                if (dataList.size() == LIMIT_MAX) {
                                    LogUtils.print(dataEnum.getTableName() + "  基础数据更新继续page：" + page + "  数目：" + dataList.size());
                                    page++;
                                    // Reset so that each page gets its own retry budget.
                                    againTime = 0;
                                    return download();
                                } else {
                                    engine.deleteInvalidData();
                                    LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成page：" + page + "  数目：" + dataList.size());
                                }
                            } else {
                                // An empty page is retried; the result of the retry is not
                                // returned.
                                againTime++;
                                if (againTime < 3) {
                                    LogUtils.print(dataEnum.getTableName() + "  基础数据更新page:" + page + "  (1)重试次数：" + againTime);
                                    download();
                                } else {
                                    engine.deleteInvalidData();
                                    LogUtils.print(dataEnum.getTableName() + "  基础数据更新重试完成page:" + page + " data为空");
                                }
                            }
                            // True after the last page, and after an empty page whatever its
                            // retries returned.
                            return true;
                        } else {
                            // A success other than "true" retries while the count allows, then
                            // logs errorMsg and falls through to false.
                            againTime++;
                            if (againTime < 3) {
                                LogUtils.print(dataEnum.getTableName() + "  基础数据更新page:" + page + "  (2)重试次数：" + againTime);
                                return download();
                            } else {
                                String errorMsg = result.errorMsg;
                                LogUtils.print(dataEnum.getTableName() + "  基础数据更新异常：" + errorMsg);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions from the request, the body read or the parsing share the same retry
            // budget.
            againTime++;
            if (againTime < 3) {
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新page:" + page + "  (3)重试次数：" + againTime);
                return download();
            } else {
                e.printStackTrace();
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
            }
        }
        // Reached on a null response, null body or null result, or once retries after non-success
        // or an exception run out.
        return false;
    }



    /**
     * True only for a logged-in user whose scanRole is "2" or "3"; with no user it gives false. It
     * selects the attribute filter for the ISSUE download.
     */
    public static boolean isCenter(){
        User user = LoginUserManager.getInstance().getUser();
        if(user==null){
            return false;
        }
        String scanRole = user.getScanRole();
        if(TextUtils.equals(scanRole,"2") || TextUtils.equals(scanRole,"3")){
            return true;
        }
        return false;
    }


}
