/*
 * Checks the server for a newer app version for the logged-in user's province and company and, if
 * the version name differs from the installed one, shows an update dialog that can download and
 * install the package. checkVersion drives the flow: update type 1 forces the update, and
 * otherwise a server config fetched on an IO thread can still force it by listing the company code
 * or installed version. When no newer version is found, the HTTP call fails or returns code 6036,
 * or an optional update is declined or fails to download, the optional OnCancelListener is called.
 * isMust, newVersionBean and versionHelper are set in checkVersion and read later by both dialogs
 * and the download callbacks.
 */
package pda.cn.sto.sxz.utils.version;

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

import cn.jaldavo.android.base.http.StoResultCallBack;
import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.ApiFactory;
import cn.jaldavo.android.http.HttpManager;
import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.android.utils.ManifestUtils;
import cn.jaldavo.db.table.User;

import com.alibaba.android.arouter.launcher.ARouter;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.core.cause.EndCause;
import com.liulishuo.okdownload.core.cause.ResumeFailedCause;
import com.liulishuo.okdownload.core.listener.DownloadListener1;
import com.liulishuo.okdownload.core.listener.assist.Listener1Assist;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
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
import pda.cn.sto.sxz.pdaview.UpdateDialog;
import pda.cn.sto.sxz.ui.activity.BasePdaActivity;

import retrofit2.Call;

public class VersionHandler {

    /**
     * Has to be an Activity by the time a dialog is shown, because showVersionDialog casts it.
     */
    private Context context;
    /**
     * True when the update is forced; it hides the cancel button and keeps back, cancel and
     * download failure from calling the listener.
     */
    private boolean isMust = false;

    private User user;

    /**
     * Created for the detected version in checkVersion; it downloads the package and installs it.
     */
    private VersionHelper versionHelper;
    /**
     * Newest version data from the server; both dialogs read its version, notes and package URL,
     * so they run only after it is set.
     */
    private NewVersionBean newVersionBean;
    /**
     * May be null; onCancelUpdate checks it before calling.
     */
    private OnCancelListener onCancelListener;

    public interface OnCancelListener {
        void onCancel();
    }

    /**
     * Returns this so the setter can be chained after the constructor and before checkVersion.
     */
    public VersionHandler setOnCancelListener(OnCancelListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    /**
     * Download dialog and its progress views, assigned in showDownloadDialog before the download
     * starts and updated by its callbacks.
     */
    private Dialog downloadDialog;
    private ContentLoadingProgressBar pb;
    private TextView tvProgress;

    public VersionHandler(Context context, User user) {
        this.context = context;
        this.user = user;
    }

    public void checkVersion() {
        // Without a user the request has no province or company, so the session is treated as
        // expired: all activities are finished, the launcher route is opened, and the listener is
        // not called.
        if (user == null) {
            MyToastUtils.showErrorToast("登录信息已过期，请重新登录");
            HttpManager.getInstance().finishAllActivity();
            ARouter.getInstance().build("/home/launcher").navigation();
            return;
        }

        Call call = ApiFactory.getApiService(StoApi.class).checkNewVersion(user.getProvinceId(), user.getCompanyCode());

        HttpManager.getInstance().execute(call, null, new StoResultCallBack<VersionBean>() {
            @Override
            public void success(VersionBean result) {
                // An empty result counts as no update.
                if (result == null) {
                    onCancelUpdate();
                } else {
                    newVersionBean = result.getNewest();
                    if (newVersionBean != null) {
                        String version = newVersionBean.getVersion();
                        String currentVersion = ManifestUtils.getVersionName(context);
                        // Only equality is tested, so any different name counts as newer;
                        // installed 2.1.0 against server 2.0.9 still starts an update.
                        if (!TextUtils.equals(currentVersion, version)) {
                            // Update type 1 forces the update; any other value leaves it optional
                            // unless the config below forces it.
                            isMust = newVersionBean.getUpdateType() == 1;
                            versionHelper = new VersionHelper(context, newVersionBean.getVersion());

                            if (isMust) {
                                showVersionDialog();
                            } else {
                                // the server config may still force the update for this company or version
                                Observable.just(1).subscribeOn(AndroidSchedulers.mainThread())
                                        .observeOn(Schedulers.io()).map(result1 ->
                                        ConfigManager.getInstance().getConfigFromServer(user))
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(configBean -> {
                                            // Runs on the main thread after getConfigFromServer
                                            // ran on an IO thread; a missing config, freeConfig or
                                            // isMustUpdate leaves isMust unchanged.
                                            if (configBean != null && configBean.freeConfig != null) {
                                                String isMustUpdate = configBean.freeConfig.isMustUpdate;
                                                if (!TextUtils.isEmpty(isMustUpdate)) {
                                                    LogUtils.print("版本升级isMustUpdate:" + isMustUpdate + " CompanyCode:" + user.getCompanyCode() + " currentVersion:" + currentVersion);
                                                    // Splits on runs of characters other than letters,
                                                    // digits, dot, underscore and hyphen, so "A01,
                                                    // 3.2.0;B07" gives A01, 3.2.0 and B07; a match on
                                                    // the company code or installed version forces the
                                                    // update.
                                                    List<String> mustList = Arrays.asList(isMustUpdate.split("[^0-9A-Za-z._-]+"));
                                                    if (mustList.contains(user.getCompanyCode()) || mustList.contains(currentVersion)) {
                                                        isMust = true;
                                                    }
                                                }
                                            }
                                            // The prompt is shown whether or not the config forced
                                            // the update.
                                            showVersionDialog();
                                        }, new Consumer<Throwable>() {
                                            @Override
                                            public void accept(Throwable throwable) throws Exception {
                                                // If the config fetch fails, the prompt is still
                                                // shown, with isMust unchanged.
                                                showVersionDialog();
                                            }
                                        });
                            }
                        } else {
                            // Same version installed, so there is nothing to update.
                            onCancelUpdate();
                        }
                    } else {
                        onCancelUpdate();
                    }
                }

            }

            @Override
            public void onFailure(int httpCode, String httpMessage) {
                onCancelUpdate();
            }

            @Override
            public void onFailure(String code, String message) {
                // Code 6036 is treated as no update; other business codes go to the default
                // handling and the listener is not called.
                if (TextUtils.equals(code, "6036")) {
                    onCancelUpdate();
                } else {
                    super.onFailure(code, message);
                }
            }
        });
    }

    private void onCancelUpdate() {
        if (onCancelListener != null) {
            onCancelListener.onCancel();
        }
    }

    private void showVersionDialog() {
        // A null, destroyed or finishing activity ends the flow with no dialog and no cancel
        // callback.
        if (context == null) {
            return;
        }

        Activity activity = (Activity) context;
        // Activity.isDestroyed exists only from API 17, so older systems check isFinishing alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }

        Dialog dialog = new UpdateDialog(context, R.style.over_dialog_style, R.layout.pda_dialog_app_update, false);
        dialog.setOnKeyListener((dialogInterface, keyCode, event) -> {
            try {
                // SxzPdaApp.getStoJni maps the raw key code to a function number; if the lookup
                // throws, the exception is printed and the key is left unhandled.
                int keyFunction = SxzPdaApp.getStoJni().getEventFuction(keyCode);
                // function 4 is the back key
                if (event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 && keyFunction == 4) {
                    // On a forced update, back only closes the prompt; on an optional one it acts
                    // like declining.
                    if (!isMust) {
                        onCancelUpdate();
                    }

                    dialog.dismiss();
                    // Returning true consumes the key so the dialog does not handle back itself.
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        });

        View btnCancel = dialog.findViewById(R.id.versionchecklib_version_dialog_cancel);
        // A forced update hides the cancel button, so the only way forward is to update.
        btnCancel.setVisibility(isMust ? View.GONE : View.VISIBLE);
        btnCancel.setOnClickListener(v -> {
            if (!isMust) {
                onCancelUpdate();
            }

            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_forceUpdate).setVisibility(isMust ? View.VISIBLE : View.GONE);
        ((TextView) dialog.findViewById(R.id.tv_versionName)).setText(String.format("发现新大陆（%s版本）", newVersionBean.getVersion()));

        HtmlTextView tvUpdateContent = (HtmlTextView) dialog.findViewById(R.id.tv_versionTips);
        tvUpdateContent.setHtml("本次更新内容：<br/>" + newVersionBean.getUpdateContent());
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        Button btnUpdate = dialog.findViewById(R.id.versionchecklib_version_dialog_commit);
        btnUpdate.setText("立即更新");
        // Opens the download dialog first, then closes this prompt; the listener is not called
        // because the user accepted.
        btnUpdate.setOnClickListener(v -> {
            showDownloadDialog();
            dialog.dismiss();
        });

        dialog.show();
    }

    private void showDownloadDialog() {
        // Builds a second dialog with the same version header and notes, plus a progress bar and
        // text.
        downloadDialog = new UpdateDialog(context, R.style.over_dialog_style, R.layout.custom_downloading_layout, false);
        downloadDialog.findViewById(R.id.tv_forceUpdate).setVisibility(isMust ? View.VISIBLE : View.GONE);
        ((TextView) downloadDialog.findViewById(R.id.tv_versionName)).setText(String.format("发现新大陆（%s版本）", newVersionBean.getVersion()));

        HtmlTextView tvUpdateContent = (HtmlTextView) downloadDialog.findViewById(R.id.tv_versionTips);
        tvUpdateContent.setHtml("本次更新内容：<br/>" + newVersionBean.getUpdateContent());
        tvUpdateContent.setMovementMethod(ScrollingMovementMethod.getInstance());

        pb = downloadDialog.findViewById(R.id.pb);
        tvProgress = downloadDialog.findViewById(R.id.tv_progress);

        downloadDialog.show();

        // The callbacks use pb and tvProgress, which are assigned above before the download
        // starts.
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
                // Multiplies before dividing so the long math keeps the percentage: 512000 of
                // 2048000 bytes gives 51200000 / 2048000 = 25.
                int lastProgress = (int) (currentOffset * 100 / totalLength);
                pb.setProgress(lastProgress);
                tvProgress.setText(MessageFormat.format("下载中...{0}%", lastProgress));
            }

            @Override
            public void taskEnd(DownloadTask task, EndCause cause, Exception realCause, Listener1Assist.Listener1Model model) {
                // Only a COMPLETED end installs; any other end cause counts as a failed download.
                if (cause == EndCause.COMPLETED) {
                    if (context != null) {
                        if (context instanceof BasePdaActivity) {
                            // Dismisses only when the context is a BasePdaActivity that is not
                            // finishing; installApk runs either way.
                            if (!((BasePdaActivity) context).isFinishing()) {
                                downloadDialog.dismiss();
                            }
                        }
                    }
                    versionHelper.installApk();
                } else {
                    MyToastUtils.showLongToast("下载失败，可重新登录尝试下载");
                    if (context instanceof BasePdaActivity && !((BasePdaActivity) context).isFinishing()) {
                        downloadDialog.dismiss();
                    }
                    // A failed forced update does not call the listener; a failed optional one
                    // ends the flow like a decline.
                    if (!isMust) {
                        onCancelUpdate();
                    }
                }
            }
        });
    }
}
