/*
 * Provides a screen with four actions on the local scan database and the scan SDK's data, and each
 * action needs a network connection. onViewClicked handles clicks from four buttons. It drops fast
 * repeat clicks and offline taps, then hands off to upload, download, uploadDB or uploadLog.
 * upload sends the database file to a configurable URL and registers the returned reference
 * through ScanRecordHelper. download asks the server whether a database is offered, backs up the
 * current file into the app's files directory, and replaces it through DownloadManager. Results
 * end in showHintDialog or a toast, and showHintDialog also closes the shared downloadDialog.
 */
package pda.cn.sto.sxz.ui.activity.system;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import cn.jaldavo.scan.db.ScanDbManager;
import cn.jaldavo.sxz.core.bean.DbRecordBean;
import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.record.ScanRecordHelper;
import cn.jaldavo.sxz.core.manager.StoUploadManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldavo.common.dialog.CommonLoadingDialog;
import com.jaldavo.common.download.DownloadListener;
import com.jaldavo.common.download.DownloadManager;
import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.MyToastUtils;
import com.jaldavo.common.utils.NetUtils;
import com.jaldavo.common.utils.SPUtils;
import com.jaldavo.common.utils.ViewClickUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

@Route(path = "/system/setting/sql")
public class SQLServiceActivity extends BasePdaActivity {

    /**
     * Loading dialog created once in init. download() shows it, and showHintDialog or the download
     * failure callback closes it, so init must run before any click.
     */
    CommonLoadingDialog downloadDialog;

    @Override
    public String getRouterUrl() {
        return "/system/setting/sql";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pda_sql_service;
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTitle("SQL服务");

        downloadDialog = new CommonLoadingDialog(getContext(), "下载中..");
    }

    @Override
    public void setListener() {

    }

    /**
     * Receives clicks from all four bound buttons. The fast-click check runs first, so a rejected
     * double tap shows no network warning either.
     */
    public void onViewClicked(View view) {
        if (ViewClickUtils.isFastClick())
            return;
        if (!NetUtils.haveNetwork(this)) {
            MyToastUtils.showWarnToast("请检查网络");
            return;
        }
        switch (view.getId()) {
            case R.id.btnUpLoadScanDB:  //上传本地数据库
                upload();
                break;
            case R.id.btnDownLoadScanDB://下载
                download();
                break;
            case R.id.btnUpLoadSdkScanDB://上传SDK数据库
                uploadDB();
                break;
            case R.id.btnUpLoadSdkScanLog://上传SDK日志文件
                uploadLog();
                break;

        }
    }

    //上传数据库
    private void upload() {
        dialog = new CommonLoadingDialog(getContext(), "上传中..");
        dialog.show();
        SPUtils sp = SPUtils.getInstance(getContext(), "SP_PdaUtil");
        // The upload host comes from the SP_PdaUtil preference key img.upload.url, with the
        // built-in default used when the key is unset.
        String baseUrl = sp.getString("img.upload.url", "https://fileupload.example/");
        // The live scan database file under the app's database directory is uploaded as it is.
        File file = getDatabasePath(ScanDbManager.getDatabaseName());
        StoUploadManager.getUploadManager().uploadSingleFile(baseUrl, file, new StoResultCallBack<String>() {
            @Override
            public void success(String responseStr) {
                dialog.dismiss();
                // An empty response gives no reference to register, so the flow stops silently
                // after closing the loading dialog.
                if(TextUtils.isEmpty(responseStr))
                    return;
                // Second step: the string returned by the file upload is passed to the server
                // record call, and both of its outcomes end in a hint dialog.
                ScanRecordHelper.uploadScanDb(responseStr, new BaseResultCallBack<HttpResult>() {
                    @Override
                    public void onSuccess(HttpResult httpResult) {
                        showHintDialog("上传成功");
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        showHintDialog(msg);
                    }
                });
            }

            @Override
            public void onFailure(int code, String errorMsg) {
                dialog.dismiss();
                showHintDialog(errorMsg);
            }
            @Override
            public void onFailure(String responseCode, String errorMsg) {
                dialog.dismiss();
                // This string-code overload only closes the dialog and leaves the message to
                // StoResultCallBack's own handling.
                super.onFailure(responseCode, errorMsg);
            }
        });
    }

    //下载数据库
    private void download() {
        downloadDialog.show();
        ScanRecordHelper.getDownloadDbInfo(new StoResultCallBack<DbRecordBean>() {
            @Override
            public void success(DbRecordBean bean) {
                if (bean == null) {
                    showHintDialog("数据为空，请联系技术支持");
                    return;
                }
                // A download starts only when the server sets download to the string "1" and
                // supplies a non-empty link. For example, download "0" with a link only shows a
                // hint.
                if (TextUtils.equals(bean.getDownload(), "1") && !TextUtils.isEmpty(bean.getLinkUrl())) {
                    downloadFile(bean.getLinkUrl());
                } else
                    showHintDialog("暂无可以下载的数据");
            }

            @Override
            public void onFailure(int code, String msg) {
                MyToastUtils.showErrorToast(msg);
                // After the toast, the dialog is not touched if the activity is finishing.
                if (isFinishing()) return;
                if (downloadDialog != null) {
                    downloadDialog.dismiss();
                }
            }
        });
    }

    //上传数据库
    private void uploadDB() {
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        // Observable.just(1) only triggers the chain. The SDK upload runs in map on the io
        // scheduler, and the result comes back to the main thread for the toast.
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(integer -> {
                    String message = ScanDataSdk.uploadDB();
                    // A null or empty message from the SDK becomes "", which the subscriber treats
                    // as success; any other text is shown as the error.
                    return TextUtils.isEmpty(message) ? "" : message;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        MyToastUtils.showSuccessToast("上传成功");
                    } else {
                        MyToastUtils.showErrorToast(s);
                    }
                    dialog.dismiss();
                }, Throwable::printStackTrace);
    }

    //上传日志
    private void uploadLog() {
        final CommonLoadingDialog dialog = new CommonLoadingDialog(getContext());
        dialog.show();
        Observable.just(1)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(integer -> {
                    String message = ScanDataSdk.uploadLog();
                    return TextUtils.isEmpty(message) ? "" : message;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    if (TextUtils.isEmpty(s)) {
                        MyToastUtils.showSuccessToast("上传成功");
                    } else {
                        MyToastUtils.showErrorToast(s);
                    }
                    dialog.dismiss();
                }, throwable -> {
                    throwable.printStackTrace();
                    MyToastUtils.showErrorToast("上传失败: " + throwable.getMessage());
                    dialog.dismiss();
                });
    }

    private void showHintDialog(final String msg) {
        if (isFinishing())  //避免当BaseActivity摧毁时，异步操作还没有执行完
            return;
        PdaDialogHelper.showOneActionDialog(getContext(), msg);

        // Every hint closes downloadDialog, so upload results also pass through this dismissal
        // even when that dialog was never shown.
        if (downloadDialog != null) {
            downloadDialog.dismiss();
        }
    }

    private void downloadFile(String url) {
        // The backup target is a file with the database's name inside the app's files directory.
        // Any earlier backup is deleted first, so the copy starts empty.
        File webFile_temp = new File(getContext().getFilesDir(), ScanDbManager.getDatabaseName());
        if (webFile_temp.exists()) {
            webFile_temp.delete();
        }
        try {
            File webFile = getDatabasePath(ScanDbManager.getDatabaseName());
            insWriteFile(new FileInputStream(webFile), webFile_temp);
            // Equal lengths are the only check that the backup worked. For example, a 40960-byte
            // database must give a 40960-byte copy. On a mismatch the live database is kept and no
            // download starts.
            if (webFile_temp.length() != webFile.length()) {
                showHintDialog("备份数据库失败");
                return;
            }
            // The live database is removed so the download writes a fresh file at its path.
            webFile.delete();
        } catch (
                FileNotFoundException e) {
            // If the live database does not exist yet, FileInputStream throws. No backup is made
            // and the download below still proceeds.
            e.printStackTrace();
        }
        // The download is written to the same database path that was just backed up and deleted.
        DownloadManager.getInstance().download(getContext(), url,getDatabasePath(ScanDbManager.getDatabaseName()).getAbsolutePath(), new DownloadListener() {
            @Override
            public void complete() {
                // After the hint, the ScanDbManager session is rebuilt so later queries use the
                // downloaded file rather than the deleted one.
                showHintDialog("下载完成");
                //刷新本地连接
                ScanDbManager.getInstance(SQLServiceActivity.this.getApplicationContext()).upDateDaoSession(SQLServiceActivity.this.getContext());
            }

            @Override
            public void onProgress(long currentLength, long totalLength) {

            }

            @Override
            public void repeat() {

            }

            @Override
            public void onFail(String errorInfo) {
                showHintDialog(errorInfo);
            }
        });
    }

    /**
     * Copies the stream into the file in 1024-byte chunks, creating or truncating the file. read
     * returns -1 at end of stream, which ends the loop. IOExceptions are only printed, so callers
     * find a short copy by comparing lengths, as downloadFile does.
     */
    public static void insWriteFile(InputStream ins, File file) {
        FileOutputStream outs;
        try {
            outs = new FileOutputStream(file);
            byte[] buffer = new byte[1024];
            int len = -1;
            while ((len = ins.read(buffer)) != -1) {
                outs.write(buffer, 0, len);
            }
            ins.close();
            outs.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
