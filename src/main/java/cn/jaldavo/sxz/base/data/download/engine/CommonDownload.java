/*
 * Downloads one kind of base data into its local table, using the engine found from the enum's
 * class. HOUSE, BALCONY and ISSUE fetch a full list in one request and replace the whole table.
 * INTERCEPT and SCAN_RULE hand off to their own loaders. Every other kind pages through
 * batchDataDownload by versionNo: it inserts each page, recurses for the next page while pages are
 * full, and retries an empty, unsuccessful or failing response. A static counter, againTime, caps
 * these retries at three attempts per page.
 */
package cn.jaldavo.sxz.base.data.download.engine;

import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.bloom.InterveneBloomClient;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.db.IBaseDataEngine;
import cn.jaldavo.db.table.basedata.Balcony;
import cn.jaldavo.db.table.basedata.House;
import cn.jaldavo.db.table.basedata.IssueExpress;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.balconyBind.BalconyApi;
import cn.jaldavo.sxz.base.balconyBind.BalconyEngine;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.download.BaseDataEnum;
import cn.jaldavo.sxz.base.data.download.BaseDataHelper;
import cn.jaldavo.sxz.base.data.download.IBaseDataDown;
import cn.jaldavo.sxz.base.utils.DbEngineUtils;
import cn.jaldavo.sxz.base.utils.ListUtils;
import cn.jaldavo.sxz.waybill.ScanRuleDownload;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

/*@Description: 基础数据普通下载*/
public class CommonDownload implements IBaseDataDown {

  private BaseDataEnum dataEnum;
  private IBaseDataEngine engine;
  /**
   * Starts at 1 and only advances after a page comes back completely full.
   */
  private int             page = 1;
  private String        orgCode;
  private String   versionNo;//增量数据更新，下一页带上当前页的versionNo去查询，保证数据的一致性
  /**
   * Used both as the requested page size and as the test for another page: exactly 5000 rows means
   * more may follow.
   */
  public static final int LIMIT_MAX = 5000;

  /**
   * Used only on the paged path to parse the raw body. HOUSE, BALCONY and ISSUE use typed calls
   * instead.
   */
  private Type type;

  public CommonDownload(BaseDataEnum dataEnum, String orgCode) {
    // Resets the shared retry counter, so each new kind starts with a full three-attempt budget.
    againTime = 0;
    this.dataEnum = dataEnum;
    this.orgCode = orgCode;
    this.engine = DbEngineUtils.getCommonDbEngine(dataEnum.getClazz());
    this.type = BaseDataHelper.getType(dataEnum);
    // The table's highest stored version is sent with each request, so the server gets the version
    // the device already holds.
    this.versionNo = this.engine.getMaxVersion();

    //路由数据每次都下载最新的
    if (dataEnum == BaseDataEnum.ROUTE || dataEnum == BaseDataEnum.NEXT_ORG_SITE) {
      this.versionNo = "0";
    }
  }

  /**
   * A static counter shared by every instance and thread. It counts failed attempts on the current
   * page; the constructor and each page advance reset it to 0.
   */
  public static int againTime = 0;
  @Override public boolean download() {

    // Rows are replaced only when a non-empty list arrives. An empty, unsuccessful or failed
    // response leaves the old rows in place and returns false without retry.
    if (dataEnum == BaseDataEnum.HOUSE) {
      BalconyApi api = BalconyEngine.getApiService(BalconyApi.class);
      Map<String, String> paras = new HashMap<>();
      paras.put("siteCode", orgCode);

      Call<HttpResult<List<House>>> call = api.getHouseList(GsonUtils.toJson(paras));

      try {
        Response<HttpResult<List<House>>> response = call.execute();
        if (response != null && response.isSuccessful()) {
          HttpResult<List<House>> result = response.body();
          if (result != null) {
            if (TextUtils.equals(result.success, "true")) {
              List<House> data = result.data;
              if (ListUtils.isNotEmpty(data)) {
                engine.deleteAll();
                engine.insertOrReplace(data);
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
    }

    // Follows the same replace-or-keep rules as HOUSE, using the balcony list call.
    if (dataEnum == BaseDataEnum.BALCONY) {
      BalconyApi api = BalconyEngine.getApiService(BalconyApi.class);
      Map<String, String> paras = new HashMap<>();
      paras.put("siteCode", orgCode);

      Call<HttpResult<List<Balcony>>> call = api.getBalconyList(GsonUtils.toJson(paras));

      try {
        Response<HttpResult<List<Balcony>>> response = call.execute();
        if (response != null && response.isSuccessful()) {
          HttpResult<List<Balcony>> result = response.body();
          if (result != null) {
            if (TextUtils.equals(result.success, "true")) {
              List<Balcony> data = result.data;
              if (ListUtils.isNotEmpty(data)) {
                engine.deleteAll();
                engine.insertOrReplace(data);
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
    }

    //拦截件
    if (dataEnum == BaseDataEnum.INTERCEPT) {
      InterveneBloomClient bloomClient = InterveneBloomClient.getInstance(BaseApplication.getAppInstance());
      bloomClient.bloomDataLoadTrigger();
      return true;
    }

    //条码规则专用下载
    if (dataEnum == BaseDataEnum.SCAN_RULE) {
      // Returns true without checking anything from down().
      ScanRuleDownload scanRuleDownload = new ScanRuleDownload();
      scanRuleDownload.down();
      return true;
    }

    //问题件单独处理（所有数据，必须传参 ）
    if (dataEnum == BaseDataEnum.ISSUE) {
      DataHandleApi api = LinkApiFactory.getApiService(DataHandleApi.class);
      Map<String, String> temp = new HashMap<>();
      temp.put("level", null);
      temp.put("code", null);
      temp.put("status", null);
      temp.put("attribute", null);
      temp.put("source", "BQ");

      Call<HttpResult<List<IssueExpress>>> call = api.issueDownload(GsonUtils.toJson(temp));

      try {
        Response<HttpResult<List<IssueExpress>>> response = call.execute();
        if (response != null && response.isSuccessful()) {
          HttpResult<List<IssueExpress>> result = response.body();
          if (result != null) {
            if (TextUtils.equals(result.success, "true")) {
              List<IssueExpress> data = result.data;
              // An empty list returns false and keeps the existing rows, because deleteAll is only
              // reached with data in hand.
              if (data == null || data.isEmpty()) return false;

              engine.deleteAll();
              engine.insertOrReplace(data);
              engine.deleteInvalidData();
              LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成");
              return true;
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
        LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
      }

      return false;
    }

    LogUtils.print(dataEnum.getTableName() + " 基础数据 dataType：" + dataEnum.getDataType() + " versionNo:" + versionNo);

    DataHandleApi api = LinkApiFactory.getApiService(DataHandleApi.class);

    // pageNum changes between requests, but versionNo stays fixed from construction, so every page
    // of one run asks for the same version.
    Map<String, Object> temp = new HashMap<>();
    temp.put("orgCode", orgCode);
    temp.put("dataType", dataEnum.getDataType());
    temp.put("pdaCode", BaseApplication.getAppInstance().getPdaCode());
    temp.put("versionNo", versionNo);
    temp.put("pageNum", page);
    temp.put("pageSize", LIMIT_MAX);

    Call<ResponseBody> call = api.batchDataDownload(GsonUtils.toJson(temp));

    try {

      Response<ResponseBody> response = call.execute();
      if (response != null && response.isSuccessful()) {
        ResponseBody responseBody = response.body();
        if (responseBody != null) {

          // The call returns a raw body, so it is read as a string and parsed with the kind's
          // type. Rows are then handed on as a plain List.
          String body = responseBody.string();
          Gson gson = new Gson();
          HttpResult<List<Object>> result = gson.fromJson(body, type);
          if (result != null) {
            if (TextUtils.equals(result.success, "true")) {
              List data = result.data;

              // An empty page is retried by a recursive call, but that call's result is discarded;
              // this branch returns true in every case. After the third empty attempt,
              // deleteInvalidData runs.
              if (data == null || data.isEmpty()) {
                againTime++;
                if (againTime < 3) {
                  LogUtils.print(dataEnum.getTableName() + "  基础数据更新page:" + page + "  (1)重试次数：" + againTime);
                  download();
                } else {
                  engine.deleteInvalidData();
                  LogUtils.print(dataEnum.getTableName() + "  基础数据更新重试完成page:" + page + " data为空");
                }

                return true;
              }

              engine.insertOrReplace(data);

              // For example, 12000 rows arrive as pages of 5000, 5000 and 2000; the short third
              // page ends the run with deleteInvalidData. With exactly 10000 rows, page 3 is empty
              // and takes the empty-page path, costing three requests before deleteInvalidData
              // runs.
              boolean needNext = (data.size() == LIMIT_MAX);
              if (needNext) {
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新继续page：" + page + "  数目：" + data.size());
                page++;
                // The reset gives each new page its own three attempts.
                againTime = 0;
                return download();
              } else {
                engine.deleteInvalidData();
                LogUtils.print(dataEnum.getTableName() + "  基础数据更新完成page：" + page + "  数目：" + data.size());
              }
              return true;
            } else {
              // If success is not "true", the same page is retried. On the third failure, errorMsg
              // is logged and control falls through to return false.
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
      // Covers network errors, body-reading errors and Gson parse errors alike. Each retries the
      // same page and versionNo while againTime stays under 3.
      againTime++;
      if (againTime < 3) {
        LogUtils.print(dataEnum.getTableName() + "  基础数据更新page:" + page + "  (3)重试次数：" + againTime);
        return download();
      } else {
        e.printStackTrace();
        LogUtils.print(dataEnum.getTableName() + "  基础数据更新下载失败: " + e.getMessage());
      }
    }

    // Reached only when the final attempt fails; BaseDataDownService does not read
    // the result.
    return false;
  }
}
