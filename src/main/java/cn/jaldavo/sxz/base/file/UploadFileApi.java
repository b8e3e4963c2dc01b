/*
 * Declares the Retrofit multipart POST calls that StoUploadManager uses, each returning an RxJava
 * Observable of HttpResult.
 */
package cn.jaldavo.sxz.base.file;

import cn.jaldavo.android.base.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface UploadFileApi {


    @Headers("type:full")
    @POST
    @Multipart
    Observable<HttpResult<StoUploadPictureBean>> uploadImage(@Url String path,
                                                         @Query("thumbnail") boolean isThumbnail,
                                                         @Part MultipartBody.Part file);

    /**
     * Each element of the part list is sent as its own body part in a single request.
     */
    @Headers("type:full")
    @POST
    @Multipart
    Observable<HttpResult<List<StoUploadPictureBean>>> uploadImages(@Url String path,
                                                               @Query("thumbnail") boolean isThumbnail,
                                                               @Part List<MultipartBody.Part> file);

    @Headers("type:full")
    @POST
    @Multipart
    Observable<HttpResult<String>> uploadFile(@Url String path,
                                             @Part MultipartBody.Part file);

    @Headers("type:full")
    @POST
    @Multipart
    Observable<HttpResult<List<String>>> uploadFiles(@Url String path,
                                                    @Part List<MultipartBody.Part> file);
}
