/*
 * Sends scan-database sync calls through ScanRecordHandleApi and HttpManager, which delivers each
 * result to the caller's callback. uploadScanDb reports a file link to the server.
 * getDownloadDbInfo asks for the download details, returned as a DbRecordBean.
 */
package cn.jaldavo.sxz.core.http.record;

import cn.jaldavo.sxz.core.bean.DbRecordBean;
import cn.jaldavo.sxz.core.http.api.ScanRecordHandleApi;

import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;

import retrofit2.Call;

public class ScanRecordHelper {

    /**
     * 同步日志
     * @param fileLink
     * @param callBack
     */
    public static void uploadScanDb(String fileLink,BaseResultCallBack<HttpResult> callBack){
        // fileLink is passed on as given, without any check here.
        Call call = ApiFactory.getApiService(ScanRecordHandleApi.class).uploadScanDb(fileLink);
        HttpManager.getInstance().execute(call,callBack);
    }


    public static void getDownloadDbInfo(BaseResultCallBack<HttpResult<DbRecordBean>> callBack){

        Call call =ApiFactory.getApiService(ScanRecordHandleApi.class).downloadScanDb();
        HttpManager.getInstance().execute(call,callBack);

    }

}
