/*
 * Lets the user upload device logs from a settings screen. init shows the total size of the SDK
 * log directory and lists the log folders, sorted by name in descending order. Tapping a folder
 * zips it on an IO thread and passes the zip path to upLoadLog. upLoadLog reuses a cached OSS
 * credential while it is unexpired; otherwise getOssTokenAndUpload fetches and caches a new one.
 * Both routes end in uploadLogOss. The llUploadGoLog button instead asks ScanDataSdk to upload its
 * own log. Both features share the lazily created loading dialog, which is shown before work
 * starts and dismissed when an upload finishes or fails.
 */
package pda.cn.sto.sxz.ui.activity.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.jaldavo.android.bloom.domain.OssVo;
import cn.jaldavo.android.bloom.http.BloomApi;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.link.LinkApiFactory;
import com.jaldavo.common.utils.DeviceUtils;
import com.jaldavo.common.utils.FileUtils;
import com.jaldavo.common.utils.GsonUtils;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.TimeUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.engine.ComRemoteRequest;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.RecyclerSpace;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The route string must match what getRouterUrl returns, since both name this screen.
 */
@Route(path = "/user/setting/selectedAndUploadLog")
public class SelectedAndUploadLogActivity extends BasePdaActivity {

    /**
     * rvSelectedLog and tvGoFileSize are assigned by SelectedAndUploadLogActivity_ViewBinding and
     * set back to null by its unbind.
     */
    RecyclerView rvSelectedLog;
    TextView tvGoFileSize;

    @Override
    public int getLayoutId() {
        return R.layout.acitvity_pda_selected_upload_log;
    }

    @Override
    public String getRouterUrl() {
        return "/user/setting/selectedAndUploadLog";
    }

    @Override
    public void init(Bundle savedInstanceState) {

        setTitle("日志上报");

        // Starts as an empty string, so the label shows blank if measuring or formatting the size
        // throws.
        String goFileSize = "";
        try {
            // Measures filesDir/SDK/log, the directory counted for the scan-log upload started
            // from llUploadGoLog.
            File ffile = new File(getFilesDir() + File.separator + "SDK" + File.separator + "log");
            long logFileSize = FileUtils.getFileSize(ffile);
            goFileSize = FileUtils.FormetFileSize(logFileSize);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvGoFileSize.setText(goFileSize);

        List<File> logFileFolderList = LogUtils.getInstance().getLogFileFolderList();

        // The comparator reverses String order, which compares character by character rather than
        // numerically: "log2" sorts ahead of "log10" because '2' is greater than '1'.
        Collections.sort(logFileFolderList, (o1, o2) -> o2.getName().compareTo(o1.getName()));

        rvSelectedLog.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        BaseQuickAdapter<File, BaseViewHolder> adapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_pda_selected_log) {

            @Override
            protected void convert(BaseViewHolder helper, File item) {

                // Each folder's size is computed on every bind; a failure leaves that row's size
                // text empty.
                String goFileSize = "";
                try {
                    long logFileSize = FileUtils.getFileSize(item);
                    goFileSize = FileUtils.FormetFileSize(logFileSize);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The final name is captured by the click lambda and also becomes part of the zip
                // file name.
                final String name = item.getName();
                helper.setText(R.id.tvFileName, name)
                        .setText(R.id.tvFileSize, goFileSize);
                // The listener is replaced on every bind, so a recycled row's closure always
                // refers to the item currently shown.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PdaDialogHelper.showCommonDialog(getContext(), "确定上传 \"" + name + "\" 日志文件?", (content, tipPop) -> {
                            tipPop.dismiss();
                            // A network status of 0 is treated as offline, and the method returns
                            // before the loading dialog is shown.
                            if (DeviceUtils.getNetStatus(getContext()) == 0) {
                                MyToastUtils.showWarnToast("请检查网络");
                                return;
                            }
                            // The dialog is created once and reused by this path and by
                            // uploadGoLog.
                            if (dialog == null) {
                                dialog = new CommonLoadingDialog(getContext(), "正在上传");
                            }
                            dialog.show();
                            // Zipping runs on the IO scheduler, and the result is delivered on the
                            // main thread. bindToLifecycle drops the result if the screen's
                            // lifecycle ends first.
                            Observable.just(item.getAbsolutePath())
                                    .subscribeOn(Schedulers.io())
                                    .map(s -> {
                                        // For example, PDA code "P01" and folder "log2" give
                                        // "P01_log2_" followed by the current minute in
                                        // yyyyMMddHHmm form.
                                        String tempZipName = SxzPdaApp.getAppInstance().getPdaCode() + "_" + name + "_" + TimeUtils.getCurrentTime("yyyyMMddHHmm");
                                        return LogUtils.getInstance().zipFolder(s, tempZipName);
                                    })
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .compose(bindToLifecycle())
                                    .subscribe(zipName -> {
                                        // An empty result from zipFolder means compression failed.
                                        // The dialog is dismissed here because upLoadLog will not
                                        // run to dismiss it.
                                        if (TextUtils.isEmpty(zipName)) {
                                            dialog.dismiss();
                                            MyToastUtils.showErrorToast("文件压缩失败, 请重试!");
                                            return;
                                        }
                                        // upLoadLog and uploadLogOss treat zipName as a file path
                                        // and open it with new File.
                                        upLoadLog(zipName);
                                    }, throwable -> {
                                        // Reached when zipping throws inside map; the dialog must
                                        // be closed here as well.
                                        MyToastUtils.showErrorToast("上传失败1: " + throwable.getMessage());
                                        dialog.dismiss();
                                    });
                        });
                    }
                });

            }

        };
        rvSelectedLog.setAdapter(adapter);
        rvSelectedLog.addItemDecoration(new RecyclerSpace(1, getResources().getColor(R.color.pda_line_color)));

        adapter.setNewData(logFileFolderList);

    }

    /**
     * Wired to llUploadGoLog by the view binding. isFastClick adds a time-based guard on top of
     * that binding's debouncing listener.
     */
    public void OnViewClick(View view) {
        if (ViewClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.llUploadGoLog:
                PdaDialogHelper.showCommonDialog(getContext(), "确定上传扫描日志?", (content, tipPop) -> {
                    tipPop.dismiss();
                    uploadGoLog();
                });
                break;
        }
    }

    /**
     * Chooses between a cached credential and a freshly fetched one. Every branch ends in either
     * uploadLogOss or getOssTokenAndUpload, which own dismissing the dialog.
     */
    private void upLoadLog(String zipName) {
        long logCurTime = System.currentTimeMillis();
        LogUtils.print("当前上传log时间long：" + logCurTime + " " + TimeUtils.getStringByFormat(logCurTime, "yyyy-MM-dd HH:mm:ss.SSSSSS"));
        // The stored net number is read once and threaded through both upload paths unchanged.
        String googleNetNum = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("pda_netNum");
        String ossToken = SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("bloom_oss_token", "");
        LogUtils.print("SP_BLOOM_OSS_TOKEN:" + (TextUtils.isEmpty(ossToken) ? "empty" : "present"));
        OssVo ossVo = null;
        // A cached value that cannot be parsed is caught and leaves ossVo null, which sends
        // control to the fetch path below.
        try {
            ossVo = JSONObject.parseObject(ossToken, OssVo.class);
        } catch (Exception e) {
            LogUtils.print("SP_BLOOM_OSS_TOKEN转化对象异常：" + e.getMessage());
        }
        if (ossVo == null) {
            //括后台接口
            getOssTokenAndUpload(zipName, googleNetNum);
            return;
        }
        //格式化成时间戳
        long expirationLong = TimeUtils.getTimeByString(ossVo.expiration, "yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The credential counts as valid only while the current time is not past its parsed
        // expiration.
        boolean isTimeout = System.currentTimeMillis() > expirationLong;

        if (!isTimeout) {
            //若token在有效期内 直接上传  否则 括后台接口重新获取oss token再上传
            uploadLogOss(ossVo, zipName, googleNetNum);
        } else {
            //括后台接口
            getOssTokenAndUpload(zipName, googleNetNum);
        }
    }

    /**
     * Posts a JSON body with a random requestId and the stored sp_token. On success it caches the
     * returned credential as JSON under bloom_oss_token, so later calls to upLoadLog can reuse it
     * until it expires.
     */
    private void getOssTokenAndUpload(String zipName, String googleNetNum) {
        //接口获取oss token
        BloomApi intelligenceApi = LinkApiFactory.getApiService(BloomApi.class);
        HashMap<String, String> paramsGetOssToken = new HashMap<>();
        paramsGetOssToken.put("requestId", UUID.randomUUID().toString());
        paramsGetOssToken.put("token", SPUtils.getInstance(getContext(), "SP_PdaUtil").getString("sp_token"));
        String paramsGetOssTokenStr = GsonUtils.toJson(paramsGetOssToken);
        intelligenceApi.getOSSToken(paramsGetOssTokenStr).enqueue(new Callback<HttpResult<OssVo>>() {
            @Override
            public void onResponse(Call<HttpResult<OssVo>> call, Response<HttpResult<OssVo>> response) {
                if (response.isSuccessful()) {
                    HttpResult<OssVo> result = response.body();
                    if (result != null) {
                        // success is a string field, so the check is against the text "true", and
                        // data must also be present.
                        if (TextUtils.equals(result.success, "true")
                                && result.data != null) {
                            OssVo ossVoT = result.data;

                            LogUtils.print("oss布隆 基础数据oss信息  accessKeyId:" + result.data.accessKeyId + "   expiration:" + result.data.expiration);
                            //保存oss token等相关信息
                            SPUtils.getInstance(getContext(), "SP_PdaUtil").put("bloom_oss_token", JSON.toJSONString(ossVoT));
                            //上传
                            uploadLogOss(ossVoT, zipName, googleNetNum);

                        } else {
                            MyToastUtils.showErrorToast(result.errorMsg);
                            dialog.dismiss();
                        }
                    } else {
                        // A successful HTTP response with an empty body closes the dialog without
                        // showing a message.
                        dialog.dismiss();
                    }
                } else {
                    MyToastUtils.showErrorToast(response.message());
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(Call<HttpResult<OssVo>> call, Throwable t) {
                MyToastUtils.showErrorToast(t.getMessage());
                dialog.dismiss();
            }
        });
    }

    /**
     * Upload callbacks are moved onto the UI thread with runOnUiThread before touching toasts or
     * the dialog.
     */
    public void uploadLogOss(OssVo ossVo, String zipName, String googleNetNum) {
        File zipFile = new File(zipName);
        ComRemoteRequest.upLoadLog(ossVo, zipFile, googleNetNum, new ComRemoteRequest.OssUploadListener() {
            @Override
            public void onSuccess(PutObjectRequest putObjectRequest, PutObjectResult result, String ossPath) {
                LogUtils.print("fgq osssuccess:" + result.getETag() + " " + result.getRequestId() + " , ossPath : " + ossPath);
                runOnUiThread(() -> {
                    MyToastUtils.showSuccessToast("上传成功");
                    dialog.dismiss();
                });
            }

            @Override
            public void onFail(PutObjectRequest putObjectRequest, ClientException clientExcepion, ServiceException serviceException) {
                LogUtils.print("fgq ossfail" + JSON.toJSONString(serviceException));
                runOnUiThread(() -> {
                    // only one of the two exceptions is set
                    String message = serviceException != null ? serviceException.getMessage()
                            : (clientExcepion != null ? clientExcepion.getMessage() : null);
                    // If both exceptions are null, the message reads "上传失败2: null".
                    MyToastUtils.showErrorToast("上传失败2: " + message);
                    dialog.dismiss();
                });

            }

            // Progress is ignored, so the dialog stays up until onSuccess or onFail.
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });
    }

    /**
     * Runs ScanDataSdk.uploadLog off the main thread. An empty result is reported as success, and
     * any non-empty text is shown as the error.
     */
    private void uploadGoLog() {
        if (DeviceUtils.getNetStatus(getContext()) == 0) {
            MyToastUtils.showWarnToast("请检查网络");
            return;
        }
        if (dialog == null) {
            dialog = new CommonLoadingDialog(getContext(), "正在上传");
        }
        dialog.show();
        // just(1) only triggers the chain. The first observeOn moves the blocking SDK call in map
        // onto the IO scheduler.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(integer -> {
                    String result = ScanDataSdk.uploadLog();
                    if (TextUtils.isEmpty(result)) {
                        // A null result is replaced with an empty string, because RxJava 2 does
                        // not allow map to emit null.
                        result = "";
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (TextUtils.isEmpty(result)) {
                        MyToastUtils.showSuccessToast("上传成功");
                    } else {
                        MyToastUtils.showErrorToast(result);
                    }
                    dialog.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    MyToastUtils.showErrorToast("上传失败: " + throwable.getMessage());
                    dialog.dismiss();
                });
    }
}
