/*
 * Downloads an app package to a fixed file and then opens the system package installer on that
 * file. The constructor fixes the target file from the version string. download fills it
 * asynchronously, and installApk opens it, so installApk is meaningful only after the listener
 * reports a finished download.
 */
package pda.cn.sto.sxz.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.jaldavo.common.http.RetrofitHelper;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.listener.DownloadListener1;

import java.io.File;

/**
 * Downloads the package of a new app version and hands it to the system installer.
 */
public class VersionHelper {

    private final Context context;
    /**
     * Shared by download and installApk, so both must use a helper built with the same version.
     */
    private final File apkFile;

    public VersionHelper(Context context, String version) {
        this.context = context;
        // Lives in the app's own external Downloads folder, with the name taken from the version;
        // version "2.1" gives pda_2.1.apk.
        this.apkFile = new File(context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "pda_" + version + ".apk");
    }

    public void download(String url, DownloadListener1 listener) {
        // Progress reaches the listener at most every 300 ms, and an already complete file is
        // downloaded again rather than passed. enqueue returns at once.
        new DownloadTask.Builder(RetrofitHelper.serverUrl(url), apkFile)
                .setMinIntervalMillisCallbackProcess(300)
                .setPassIfAlreadyCompleted(false)
                .build()
                .enqueue(listener);
    }

    /**
     * From Android 7 on, the file is shared through the app's FileProvider ("<package>.fileprovider").
     */
    public void installApk() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        // From Android 7 a file URI may not leave the app, so a content URI with a read grant is
        // used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apkFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apkFile);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // Needed because context may not be an activity, and starting an activity from another
        // kind of context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
