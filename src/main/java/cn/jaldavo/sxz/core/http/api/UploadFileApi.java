/*
 * Declares multipart POSTs that upload one or many files or images to a caller-supplied full URL,
 * each sending the header type:full. Single-file calls take one Part, and batch calls take a list
 * with one Part per file.
 */
package cn.jaldavo.sxz.core.http.api;

import cn.jaldavo.sxz.core.bean.StoUploadPictureBean;

import com.jaldavo.common.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UploadFileApi {

    @Headers({"type:full"})
    @Multipart
    @POST
    Call<HttpResult<String>> uploadFile(@Url String url, @Part MultipartBody.Part part);

    /**
     * thumbnail is sent as a URL query parameter, not as a multipart part, rendered as true or
     * false.
     */
    @Headers({"type:full"})
    @Multipart
    @POST
    Observable<HttpResult<StoUploadPictureBean>> uploadImage(@Url String url, @Query("thumbnail") boolean thumbnail, @Part MultipartBody.Part part);

    @Headers({"type:full"})
    @Multipart
    @POST
    Observable<HttpResult<List<StoUploadPictureBean>>> uploadImages(@Url String url, @Query("thumbnail") boolean thumbnail, @Part List<MultipartBody.Part> parts);

    @Headers({"type:full"})
    @Multipart
    @POST
    Observable<HttpResult<List<String>>> uploadFiles(@Url String url, @Part List<MultipartBody.Part> parts);

}
