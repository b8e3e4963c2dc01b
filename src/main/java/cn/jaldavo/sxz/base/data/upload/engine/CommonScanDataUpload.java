/*
 * Uploads one batch of scan records as JSON to DataHandleApi.dataUpload and writes the outcome
 * back to the table through the IScanDataEngine. The batch comes from engine.getReqScanData() or
 * is built from a user and a list, and both constructors stamp device fields on it. upload()
 * blocks on the calling thread, while uploadAsync hands the call to HttpManager and reports
 * through the callback. On success, handleDataStatus stamps a load time using the server's error
 * list; on failure, handleHttpFail stamps the rows with a numeric code.
 */
package cn.jaldavo.sxz.base.data.upload.engine;

import android.content.Context;
import android.text.TextUtils;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.base.http.link.LinkApiFactory;
import cn.jaldavo.android.http.BaseResultCallBack;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.utils.DeviceUtils;
import cn.jaldavo.db.table.User;
import cn.jaldavo.scan.db.ErrorUploadData;
import cn.jaldavo.scan.db.IScanDataEngine;
import cn.jaldavo.scan.db.ReqScanData;
import cn.jaldavo.sxz.base.BaseApplication;
import cn.jaldavo.sxz.base.ISxzConfig;
import cn.jaldavo.sxz.base.data.DataHandleApi;
import cn.jaldavo.sxz.base.data.TimeSyncManager;
import cn.jaldavo.sxz.base.data.upload.IScanDataLoad;
import cn.jaldavo.sxz.base.data.upload.UploadCallBack;
import cn.jaldavo.sxz.base.data.upload.constant.ClientProgramRole;
import cn.jaldavo.sxz.base.data.upload.constant.DeviceType;
import cn.jaldavo.sxz.base.sdk.ScanDataSdk;
import cn.jaldavo.sxz.base.utils.CommonTimeUtils;
import cn.jaldavo.sxz.base.utils.ListUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommonScanDataUpload implements IScanDataLoad {

  private Context context;
  private IScanDataEngine engine;
  private ReqScanData scanData;

  /**
   * Takes the next batch from the engine at construction; a null batch makes upload report noData.
   */
  public CommonScanDataUpload(Context context, IScanDataEngine engine) {
    this.context = context;
    this.engine = engine;
    this.scanData = engine.getReqScanData();
    handlerReqScanData();
  }

  public int upload() {
    return upload(null);
  }

  @Override
  public int upload(UploadCallBack callBack) {
    // An empty batch ends here with noData and 0, before the network is checked or any row is
    // touched.
    if (scanData == null || scanData.records == null || scanData.records.isEmpty()) {
      if (callBack != null) {
        callBack.noData();
      }
      return 0;
    }
    // count starts as the batch size and is returned on every failure path. Only a confirmed
    // upload replaces it with the server's error count: for example, 50 records with 3 errors give
    // success(50, 3) and return 3.
    int count = scanData.records.size();

    if (DeviceUtils.getNetStatus(context) == 0) {
      // The code written to the rows shows where the sync path stopped: 9 no network, 1 HTTP not
      // successful, 2 empty body, 3 inner respCode not "000", 4 exception. The async path uses 5
      // to 8.
      handleHttpFail(scanData.records, 9, "");
      if (callBack != null) {
        callBack.noNet();
      }
      return count;
    }

    String json = GsonUtils.toJson(scanData);
    // The reply is wrapped twice: the outer HttpResult carries the real result in data, and only
    // that inner respCode decides success.
    Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = LinkApiFactory.getApiService(DataHandleApi.class).dataUpload(json);
    HttpResult<List<ErrorUploadData>> httpResult = null;
    boolean uploaded = false; //数据是否已成功提交并更新状态
    try {
      Response<HttpResult<HttpResult<List<ErrorUploadData>>>> response = call.execute();
      if (!response.isSuccessful()) {
        handleHttpFail(scanData.records, 1, "");
      } else {
        HttpResult<HttpResult<List<ErrorUploadData>>> result = response.body();
        if (result == null) {
          handleHttpFail(scanData.records, 2, "");
        } else {
          httpResult = result.data;
          if (httpResult == null || !TextUtils.equals(httpResult.respCode, "000")) {
            handleHttpFail(scanData.records, 3, httpResult != null ? httpResult.msg : "");
          } else {
            //根据上传结果更新表状态和上传时间
            handleDataStatus(httpResult.data);
            // uploaded is set only after handleDataStatus returns, so an exception while writing
            // statuses falls into the catch and marks the batch with code 4.
            uploaded = true;
          }
        }
      }
    } catch (Exception e) {
      handleHttpFail(scanData.records, 4, "");
      e.printStackTrace();
    }
    if (uploaded) {
      try {
        count = httpResult.data != null ? httpResult.data.size() : 0; //错误数量
        if (callBack != null) {
          //回调上传结果，用来界面显示
          callBack.success(scanData.records.size(), count);
        }
        return count;
      } catch (Exception e) {
        e.printStackTrace();
        return count;
      }
    }
    if (callBack != null) {
      callBack.failed("上传失败");
    }
    return count;
  }

  /**
   * With a null user no batch is built and scanData stays null. upload then reports noData, and
   * uploadAsync reports noNet without network or noData with it.
   */
  public CommonScanDataUpload(Context context, User user, IScanDataEngine engine,
      List scanList) {
    this.context = context;
    this.engine = engine;
    if (user == null) {
      return;
    }
    scanData = new ReqScanData(user.getCompanyCode(), user.getCode(),
        ClientProgramRole.getClientProgramRole(user), scanList);
    handlerReqScanData();
  }

  /**
   * 启动异步请求去更新
   */
  @Override
  public void uploadAsync(final UploadCallBack callBack) {
    // Network is checked before emptiness here, the reverse of upload(), so an empty batch without
    // network yields noNet.
    if (DeviceUtils.getNetStatus(context) == 0) {
      if (scanData != null) {
        handleHttpFail(scanData.records, 8, "");
      }
      if (callBack != null) {
        callBack.noNet();
      }
      return;
    }
    if (scanData == null || scanData.records == null || scanData.records.isEmpty()) {
      if (callBack != null) {
        callBack.noData();
      }
      return;
    }
    String jsons = GsonUtils.toJson(scanData);
    Call<HttpResult<HttpResult<List<ErrorUploadData>>>> call = LinkApiFactory.getApiService(DataHandleApi.class).dataUpload(jsons);
    HttpManager.getInstance().execute(call,
        new BaseResultCallBack<HttpResult<HttpResult<List<ErrorUploadData>>>>() {
          @Override
          public void onSuccess(HttpResult<HttpResult<List<ErrorUploadData>>> httpResult) {
            // Rows are marked failed only inside these callBack != null checks, so with a null
            // callback a failed request leaves their status unchanged.
            if (httpResult == null) {
              if (callBack != null) {
                handleHttpFail(scanData.records, 5, "");
                callBack.failed("上传失败");
              }
              return;
            }
            HttpResult<List<ErrorUploadData>> result = httpResult.data;
            if (result == null || !TextUtils.equals(result.respCode, "000")) {
              if (callBack != null) {
                handleHttpFail(scanData.records, 7, result != null ? result.resMessage : "");
                callBack.failed(result != null && !TextUtils.isEmpty(result.resMessage) ? result.resMessage : "上传失败");
              }
              return;
            }
            handleDataStatus(result.data); //更新上传状态
            if (callBack != null) {
              int count = result.data != null ? result.data.size() : 0;
              callBack.success(scanData.records.size(), count);
            }
          }

          @Override
          public void onFailure(int errorCode, String msgError) {
            if (callBack != null) {
              handleHttpFail(scanData.records, 6, "");
              callBack.failed(msgError);
            }
          }

          @Override
          public void onFinish() {
            if (callBack != null) {
              callBack.finish();
            }
          }
        });
  }

  /**
   * 数据上传成功后，根据返回的错误单号列表，更新数据状态
   */
  private void handleDataStatus(List<ErrorUploadData> errorList) {
    // Without an engine there is nothing to update. A non-empty error list goes to the
    // three-argument overload together with the batch; a null or empty list takes the overload
    // that stamps the whole batch with loadTime only.
    if (engine == null) {
      return;
    }
    String loadTime;
    if (BaseApplication.getAppInstance().isPhone()) { //手机版时间需要使用服务器时间
      long serverTime = TimeSyncManager.getInstance(context).getServerTime();
      loadTime = CommonTimeUtils.getStringDate(serverTime);
    } else {
      loadTime = CommonTimeUtils.getStringDate();
    }
    if (errorList != null && !errorList.isEmpty()) {
      List list = scanData.records;
      engine.updateScanDataStatusAndLoadTime(list, errorList, loadTime);
    } else {
      List list = scanData.records;
      engine.updateScanDataStatusAndLoadTime(list, loadTime);
    }
  }

  /**
   * 处理接口返回异常
   */
  private void handleHttpFail(List data, int errorCode, String msg) {
    String loadTime;
    if (BaseApplication.getAppInstance().isPhone()) { //手机版时间需要使用服务器时间
      long serverTime = TimeSyncManager.getInstance(context).getServerTime();
      loadTime = CommonTimeUtils.getStringDate(serverTime);
    } else {
      loadTime = CommonTimeUtils.getStringDate();
    }
    // Every caller passes scanData.records, so the emptiness check and the update cover the same
    // list.
    if (ListUtils.isNotEmpty(data)) {
      engine.updateScanDataStatusAndLoadTime(scanData.records, loadTime, errorCode);
    }
  }

  /**
   * Stamps device identity on the batch: phones send their configured terminal with type ANDROID,
   * and other devices reuse the PDA code as terminal with type PDA.
   */
  private void handlerReqScanData() {
    if (scanData == null) {
      return;
    }
    ISxzConfig config = BaseApplication.getAppInstance();
    scanData.pdaCode = config.getPdaCode();
    scanData.appId = config.getUploadAppId();
    scanData.ip = ScanDataSdk.getIP();
    if (config.isPhone()) {
      scanData.opTerminal = config.getOpTerminal();
      scanData.deviceType = DeviceType.ANDROID;
    } else {
      scanData.opTerminal = config.getPdaCode();
      scanData.deviceType = DeviceType.PDA;
    }
  }
}
