/*
 * Checks the server for a newer app version for the given user and, when the reported version name
 * differs from the installed one, shows an update prompt that can lead to a download dialog and
 * then installation. checkVersion starts the flow, and its callback stores the newest version info
 * and the isMust flag. showVersionDialog and showDownloadDialog then read that state to decide
 * whether the user may back out. Paths that end without updating (no newer version, a failed
 * request, a cancel, or a failed optional download) report through the optional cancel listener,
 * so setOnCancelListener should be called before checkVersion.
 */
package pda.cn.sto.sxz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.jaldavo.db.table.User;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;
import com.jaldavo.common.http.ApiFactory;
import com.jaldavo.common.http.HttpManager;
import com.jaldavo.common.http.StoResultCallBack;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.ManifestUtils;
import com.jaldavo.common.utils.MyToastUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;

import org.sufficientlysecure.htmltextview.HtmlTextView;

import pda.cn.sto.sxz.R;
import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.bean.NewVersionBean;
import pda.cn.sto.sxz.bean.VersionBean;
import pda.cn.sto.sxz.engine.StoApi;
import pda.cn.sto.sxz.manager.ConfigManager;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;
import pda.cn.sto.sxz.ui.pdaview.UpdateDialog;

import retrofit2.Call;

/**
 * 检查更新的方法
 */
public class VersionHandler {

    /**
     * 上下文
     */
    private Context context;

    /**
     * Supplies the province id and company code for the version request and for matching the
     * forced-update list; when it is null the check is abandoned.
     */
    private User user;

    /**
     * True when the update is forced, either because the server's updateType is 1 or because the
     * config list names this company or version. It hides the cancel button and suppresses the
     * cancel callback on back, cancel and download failure.
     */
    private boolean isMust = false;

    /**
     * 版本更新对象
     */
    private VersionHelper versionHelper;

    /**
     * 最新版本信息
     */
    private NewVersionBean newVersionBean;


    /**
     * May stay null, in which case onCancelUpdate does nothing.
     */
    private OnCancelListener onCancelListener;

    private ContentLoadingProgressBar pb;
    /**
     * Assigned in showDownloadDialog before the download starts and written by the download
     * listener's callbacks.
     */
    private TextView tvProgress;

    /**
     * 下载dialog
     */
    private Dialog downloadDialog;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public VersionHandler(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    /**
     * Returns this so the call can be chained, e.g. new VersionHandler(ctx,
     * user).setOnCancelListener(l).checkVersion().
     */
    public VersionHandler setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * 检查new
     */
    public void checkVersion() {
        // Without a user no request can be built. All activities are closed and the launcher route
        // opened instead, and the cancel listener is not notified on this path.
        if (user == null) {
            MyToastUtils.showErrorToast("登录信息已过期，请重新登录");
            HttpManager.getInstance().finishAllActivity();
            ARouter.getInstance().build("/home/launcher").navigation();
            return;
        }
        Call call = ApiFactory.getApiService(StoApi.class).checkNewVersion(user.getProvinceId(), user.getCompanyCode());
        HttpManager.getInstance().execute(call, null, new StoResultCallBack<VersionBean>() {
            @Override
            public void success(VersionBean versionBean) {
                if (versionBean == null) {
                    onCancelUpdate();
                    return;
                }
                //获取最新APP版本
                newVersionBean = versionBean.getNewest();
                if (newVersionBean != null) {
                    String version = newVersionBean.getVersion();
                    String currentVersion = ManifestUtils.getVersionName(context);
                    // Version names are compared for string equality, not ordering: installed
                    // "2.1.0" against server "2.0.9" still counts as an update.
                    if (!TextUtils.equals(currentVersion, version)) {
                        // An updateType of 1 makes the update forced; any other value leaves it
                        // optional until the config check below.
                        isMust = newVersionBean.getUpdateType() == 1;
                        versionHelper = new VersionHelper(context, newVersionBean.getVersion());
                        if (!isMust) {
                            // For optional updates, the config is fetched on an io thread and may
                            // turn the update into a forced one. The prompt is then shown on the
                            // main thread either way, including when the fetch throws.
                            Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                                    .observeOn(Schedulers.io())
                                    .map(integer -> ConfigManager.getInstance().getConfigFromServer(user))
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(
                                    bean -> {
                                        if (bean != null && bean.freeConfig != null) {
                                            String isMustUpdate = bean.freeConfig.isMustUpdate;
                                            if (!TextUtils.isEmpty(isMustUpdate)) {
                                                LogUtils.print("版本升级isMustUpdate:"+isMustUpdate + " CompanyCode:" + user.getCompanyCode() +" currentVersion:"+currentVersion);
                                                // Splits on any run of characters other than
                                                // letters, digits, dot, underscore and hyphen, so
                                                // "A01, 2.1.0;B02" yields A01, 2.1.0 and B02. The
                                                // update becomes forced when the company code or the
                                                // installed version name is an exact entry.
                                                List<String> mustList = Arrays.asList(isMustUpdate.split("[^0-9A-Za-z._-]+"));
                                                if (mustList.contains(user.getCompanyCode()) || mustList.contains(currentVersion)) {
                                                    isMust = true;
                                                }
                                            }
                                        }
                                        showVersionDialog();
                                    }, throwable -> showVersionDialog());
                        } else {
                            showVersionDialog();
                        }
                    } else {
                        //无更新
                        onCancelUpdate();
                    }
                } else {
                    //无更新
                    onCancelUpdate();
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                onCancelUpdate();
            }

            @Override
            public void onFailure(String code, String msg) {
                // Code "6036" ends the flow through onCancelUpdate without the base callback's
                // handling; any other code falls through to it.
                if (TextUtils.equals(code, "6036")) {
                    onCancelUpdate();
                } else {
                    super.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * 无更新取消升级
     */
    private void onCancelUpdate() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    /**
     * 显示提示dialog
     */
    private void showVersionDialog() {
        // The context must be an Activity for the cast below. The prompt is skipped for a
        // destroyed or finishing activity; isDestroyed exists only from API 17, so older devices
        // rely on the isFinishing check alone.
        if (context == null) return;
        Activity activity = (Activity) context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        }
        if (activity.isFinishing()) return;
        UpdateDialog dialog = new UpdateDialog(context, R.style.over_dialog_style, R.layout.pda_dialog_app_update, false);
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) -> {
            try {
                // The back check compares the code returned for keyCode by the native helper, not
                // keyCode itself. Only the first ACTION_DOWN is handled; repeats and key-up events
                // return false.
                int function = SxzPdaApp.getStoJni().getEventFuction(keyCode);
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN
                        && keyEvent.getRepeatCount() == 0
                        && function == KeyEvent.KEYCODE_BACK) {
                    // Back still closes a forced prompt; only the cancel callback is skipped, so
                    // the caller is not told the update was declined.
                    if (!isMust) {
                        onCancelUpdate();
                    }
                    dialog.dismiss();
                    return true;
                }
            } catch (Exception exe) {
                exe.printStackTrace();
            }
            return false;
        });
        View cancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        // Cancel exists only for optional updates, while the forced-update tip below is shown only
        // for forced ones.
        cancel.setVisibility(!isMust ? View.VISIBLE : View.GONE);
        cancel.setOnClickListener(v -> {
            if (!isMust) {
                onCancelUpdate();
            }
            dialog.dismiss();
        });
        View forceUpdateTips = dialog.findViewById(R.id.tv_forceUpdate);
        forceUpdateTips.setVisibility(isMust ? View.VISIBLE : View.GONE);
        //版本号
        TextView txtVersionName = (TextView) dialog.findViewById(R.id.tv_versionName);
        txtVersionName.setText(String.format("发现新大陆（%s版本）", newVersionBean.getVersion()));
        //更新提示
        HtmlTextView txtUpdateTips = (HtmlTextView) dialog.findViewById(R.id.tv_versionTips);
        // The update notes are rendered as HTML after a fixed heading, and the scrolling movement
        // method lets long notes scroll inside the view.
        txtUpdateTips.setHtml("本次更新内容：<br/>" + newVersionBean.getUpdateContent());
        txtUpdateTips.setMovementMethod(ScrollingMovementMethod.getInstance());

        final Button btnUpdate = (Button) dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        btnUpdate.setText("立即更新");
        // The download dialog is opened before this prompt is dismissed; it reads the same
        // newVersionBean and isMust.
        btnUpdate.setOnClickListener(v -> {
            showDownloadDialog();
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * 显示下载dialog
     */
    private void showDownloadDialog() {
        // Rebuilds the same version header and notes in the downloading layout and keeps the
        // progress views in fields so the listener can update them.
        downloadDialog = new UpdateDialog(context, R.style.over_dialog_style, R.layout.custom_downloading_layout, false);
        View forceUpdateTips = downloadDialog.findViewById(R.id.tv_forceUpdate);
        forceUpdateTips.setVisibility(isMust ? View.VISIBLE : View.GONE);
        //版本号
        TextView txtVersionName = (TextView) downloadDialog.findViewById(R.id.tv_versionName);
        txtVersionName.setText(String.format("发现新大陆（%s版本）", newVersionBean.getVersion()));
        //更新提示
        HtmlTextView txtUpdateTips = (HtmlTextView) downloadDialog.findViewById(R.id.tv_versionTips);
        txtUpdateTips.setHtml("本次更新内容：<br/>" + newVersionBean.getUpdateContent());
        txtUpdateTips.setMovementMethod(ScrollingMovementMethod.getInstance());
        pb = (ContentLoadingProgressBar) downloadDialog.findViewById(R.id.pb);
        tvProgress = (TextView) downloadDialog.findViewById(R.id.tv_progress);
        downloadDialog.show();
        // versionHelper is created in checkVersion for this version, so this method is reached
        // only after a check found a newer version.
        versionHelper.download(newVersionBean.getPackageUrl(), new DownloadListener1() {
            @Override
            public void taskStart(DownloadTask task, Listener1Assist.Listener1Model model) {
                MyToastUtils.showSuccessToast("开始下载");
                pb.setProgress(0);
                tvProgress.setText(MessageFormat.format("下载中...{0}%", 0));
            }

            @Override
            public void retry(DownloadTask task, ResumeFailedCause cause) {
                MyToastUtils.showErrorToast("下载异常，正在重试");
                tvProgress.setText("下载异常，正在重试");
            }

            @Override
            public void connected(DownloadTask task, int blockCount, long currentOffset, long totalLength) {

            }

            @Override
            public void progress(DownloadTask task, long currentOffset, long totalLength) {
                // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                // gives 25.
                int progress = (int) (currentOffset * 100 / totalLength);
                pb.setProgress(progress);
                tvProgress.setText(MessageFormat.format("下载中...{0}%", progress));
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                // After completion, the dialog is dismissed only while the context is a
                // BasePdaActivity that is not finishing, and installApk runs in every completed
                // case.
                if (cause == EndCause.COMPLETED) {
                    if (context != null && context instanceof BasePdaActivity
                            && !((BasePdaActivity) context).isFinishing()) {
                        downloadDialog.dismiss();
                    }
                    versionHelper.installApk();
                } else {
                    // Any other end cause shows a failure toast and closes the dialog under the
                    // same condition. Only optional updates then end the flow through the cancel
                    // callback.
                    MyToastUtils.showLongToast("下载失败，可重新登录尝试下载");
                    if (context instanceof BasePdaActivity && !((BasePdaActivity) context).isFinishing()) {
                        downloadDialog.dismiss();
                    }
                    if (!isMust) {
                        onCancelUpdate();
                    }
                }
            }
        });
    }

}
