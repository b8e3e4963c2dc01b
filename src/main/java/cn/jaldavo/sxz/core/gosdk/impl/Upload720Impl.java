/*
 * Forwards a raw JSON payload from the IUpload hook to the messageSiteRounting endpoint as a
 * request body. The call runs synchronously, and the server's HttpResult is returned re-serialized
 * as JSON.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import cn.jaldavo.sxz.core.http.api.DataHandleApi;

import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.ReqBodyWrapper;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;

import env.IUpload;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class Upload720Impl implements IUpload {

    public Upload720Impl() {
    }

    @Override
    public String upload720DetailDos(String parameter) {
        LogUtils.print("go方法:  upload720DetailDos:" + parameter);
        Call<HttpResult<Object>> messageSiteRounting = ApiFactory.getApiService(DataHandleApi.class)
                .messageSiteRounting(RequestBody.create(ReqBodyWrapper.MEDIA_TYPE, parameter));

        try {
            // execute() blocks the calling thread for the whole request, so it cannot run on
            // Android's main thread.
            Response<HttpResult<Object>> response = messageSiteRounting.execute();
            boolean successful = response.isSuccessful();
            HttpResult<Object> result = response.body();
            if (successful && result != null) {
                return GsonUtils.toJson(result);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A non-2xx response, an empty body or any exception leads here, so callers get null
        // rather than an empty string.
        return null;
    }


}
