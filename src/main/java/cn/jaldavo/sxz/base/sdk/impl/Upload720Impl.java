/*
 * Sends a detail-record JSON string synchronously to DataHandleApi.messageSiteRounting and returns
 * the response body re-serialized as JSON. It returns null on an HTTP error, an empty body or any
 * exception, and blocks the calling thread meanwhile.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.ReqBodyWrapper;
import cn.jaldavo.android.http.utils.GsonUtils;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.sxz.base.data.DataHandleApi;

import env.IUpload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class Upload720Impl implements IUpload {
    @Override
    public String upload720DetailDos(String detalDos) {
        LogUtils.print(detalDos);
        // The string is sent unchanged as the request body with ReqBodyWrapper.MEDIA_TYPE.
        Call<HttpResult<Object>> call = ApiFactory.getApiService(DataHandleApi.class).messageSiteRounting(RequestBody.create(ReqBodyWrapper.MEDIA_TYPE, detalDos));
        try {
            Response<HttpResult<Object>> execute = call.execute();
            if (execute.isSuccessful()) {
                HttpResult<Object> result = execute.body();
                if (result != null) {
                    return GsonUtils.toJson(result);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // null is the only failure signal callers get; the exception itself is just printed.
        return null;
    }
}
