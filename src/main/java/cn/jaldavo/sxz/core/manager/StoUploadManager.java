/*
 * Builds multipart upload requests for images and generic files and sends them through the
 * UploadFileApi service, each to a fixed path appended to the caller's URL prefix. Each file
 * becomes a form part named "file" that carries its own file name, so multi-file calls send
 * repeated parts under one field. The image uploads and the multi-file upload return Observables
 * that do nothing until subscribed. The single-file upload runs at once through HttpManager and
 * reports to a callback.
 */
package cn.jaldavo.sxz.core.manager;

import cn.jaldavo.sxz.core.bean.StoUploadPictureBean;
import cn.jaldavo.sxz.core.http.api.UploadFileApi;

import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.StoResultCallBack;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

/**
 * @desc 上传管理类
 */
public class StoUploadManager {

    private static StoUploadManager uploadManager;

    /**
     * The instance is created on first call. The class lock is taken and the field re-checked, so
     * concurrent first callers build only one instance.
     */
    public static StoUploadManager getUploadManager() {
        if (uploadManager == null) {
            synchronized (StoUploadManager.class) {
                if (uploadManager == null) {
                    uploadManager = new StoUploadManager();
                }
            }
        }
        return uploadManager;
    }

    /**
     * urlPrefix is joined as is, so it must end with "/"; for example, "api/" gives
     * "api/upload/picture". The request runs on the IO scheduler, and observeOn(trampoline)
     * delivers results on that same thread rather than on the main thread.
     */
    public Observable<HttpResult<StoUploadPictureBean>> uploadSingleImage(String urlPrefix,
                                                                          boolean thumbnail,
                                                                          File image) {
        // The content type is the multipart form-data type string; the file's bytes are read when
        // OkHttp writes the request, not at this point.
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), image);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", image.getName(), requestBody);
        return ApiFactory.getApiService(UploadFileApi.class).
                uploadImage(urlPrefix + "upload/picture", thumbnail, body)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline());
    }

    /**
     * Each file in the list becomes its own "file" part, in list order, and the server returns one
     * result bean per upload.
     */
    public Observable<HttpResult<List<StoUploadPictureBean>>> uploadMultiImage(String urlPrefix,
                                                                               boolean thumbnail,
                                                                               List<File> imageList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : imageList) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(body);
        }
        return ApiFactory.getApiService(UploadFileApi.class).
                uploadImages(urlPrefix + "upload/pictures", thumbnail, parts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline());
    }

    /**
     * Unlike the other methods, the request starts immediately through HttpManager, and the
     * outcome goes to callBack instead of an Observable.
     */
    public void uploadSingleFile(String urlPrefix,
                                 File file,
                                 final StoResultCallBack<String> callBack) {
        RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        Call<HttpResult<String>> objCall = ApiFactory.getApiService(UploadFileApi.class).uploadFile(urlPrefix + "upload/file", body);
        HttpManager.getInstance().execute(objCall, callBack);
    }

    /**
     * The parts are built the same way as in uploadMultiImage, but there is no thumbnail flag, the
     * request posts to upload/files, and the server answers with a list of strings.
     */
    public Observable<HttpResult<List<String>>> uploadMultiFile(String urlPrefix,
                                                                List<File> fileList) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (File file : fileList) {
            RequestBody requestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            parts.add(body);
        }
        return ApiFactory.getApiService(UploadFileApi.class).
                uploadFiles(urlPrefix + "upload/files", parts)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.trampoline());
    }
}
