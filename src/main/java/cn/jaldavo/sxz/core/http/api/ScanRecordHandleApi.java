/*
 * Declares GETs for uploading a scan-record file link and for downloading a record descriptor.
 */
package cn.jaldavo.sxz.core.http.api;

import cn.jaldavo.sxz.core.bean.DbRecordBean;

import com.jaldavo.common.http.HttpResult;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ScanRecordHandleApi {

    /**
     * Description 上传扫描记录文件
     **/
    @GET("/face-sxz/scan/record/upload")
    Call<HttpResult> uploadScanDb(@Query("fileLink") String fileLink);

    /**
     * The leading slash resolves against the base URL's host, dropping any path the base URL has.
     */
    @GET("/face-sxz/scan/record/download")
    Call<HttpResult<DbRecordBean>> downloadScanDb();

}
