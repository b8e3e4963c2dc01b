/*
 * Wraps single and multiple image or file uploads as RxJava Observables over the UploadFileApi
 * Retrofit service. Each method turns its files into multipart parts named "file", appends an
 * endpoint suffix to the caller's base path, and subscribes on the IO scheduler. The class holds
 * no per-instance state, so the shared instance and instances made with the public constructor
 * behave the same.
 */
package cn.jaldavo.sxz.base.file;

import cn.jaldavo.android.base.http.HttpResult;
import cn.jaldavo.android.http.ApiFactory;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class StoUploadManager {
    private static StoUploadManager uploadManager;

    public StoUploadManager() {
    }

    /**
     * Creates the shared instance lazily, checking again under a lock on the class before
     * constructing it.
     */
    public static StoUploadManager getUploadManager() {
        if (null == uploadManager) {
            synchronized (StoUploadManager.class) {
                if (null == uploadManager) {
                    uploadManager = new StoUploadManager();
                }
            }
        }
        return uploadManager;
    }

    public Observable<HttpResult<StoUploadPictureBean>> uploadSingleImage(String path, boolean isThumbnail, File file) {
        // Each part uses the multipart form media type and the file's own name.
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        // The suffix is appended as is, so the path must end with a separator: "base/" yields
        // "base/upload/picture". Observing on trampoline keeps results on the emitting IO thread
        // rather than the Android main thread.
        return ApiFactory.getApiService(UploadFileApi.class).uploadImage(path + "upload/picture", isThumbnail, photo)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline());
    }

    public Observable<HttpResult<List<StoUploadPictureBean>>> uploadMultiImage(String path, boolean isThumbnail, List<File> files) {
        List<MultipartBody.Part> photos = new ArrayList<>();
        // A null list throws NullPointerException here.
        for (File file : files) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            photos.add(MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody));
        }
        return ApiFactory.getApiService(UploadFileApi.class).uploadImages(path + "upload/pictures", isThumbnail, photos)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline());
    }

    /**
     * Works like uploadSingleImage but has no thumbnail flag, and the result carries a string
     * instead of a picture bean.
     */
    public Observable<HttpResult<String>> uploadSingleFile(String path, File file) {
        RequestBody photoRequestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
        MultipartBody.Part photo = MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody);
        return ApiFactory.getApiService(UploadFileApi.class).uploadFile(path + "upload/file", photo)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline());
    }

    /**
     * All parts share the name "file", so the server receives them as one repeated form field.
     */
    public Observable<HttpResult<List<String>>> uploadMultiFile(String path, List<File> files) {
        List<MultipartBody.Part> photos = new ArrayList<>();
        for (File file : files) {
            RequestBody photoRequestBody = RequestBody.create(MediaType.parse(MultipartBody.FORM.toString()), file);
            photos.add(MultipartBody.Part.createFormData("file", file.getName(), photoRequestBody));
        }
        return ApiFactory.getApiService(UploadFileApi.class).uploadFiles(path + "upload/files", photos)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.trampoline());
    }
}
