/*
 * Warns the user with a dialog when scanned records have stayed unuploaded for too long.
 * startUnUploadHintTimer stores the user and operation codes and starts a 10-minute RxJava
 * interval. Each tick computes a count off the main thread, and a non-zero count opens or
 * refreshes a single reused dialog on the main thread. The dialog's upload button queues the
 * upload service and restarts the timer; cancel stops the timer and drops the dialog.
 */
package pda.cn.sto.sxz.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jaldavo.sxz.core.gosdk.ScanDataSdk;
import cn.jaldavo.sxz.core.http.upload.UploadFactory;

import com.jaldavo.common.date.utils.TimeUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.service.AutoScanDataUploadService;
import pda.cn.sto.sxz.ui.pdaview.EditTextDialog;
import pda.cn.sto.sxz.utils.PdaDialogHelper;

public class UnUpLoadHintManager {
    /**
     * Combined with timeUnit, this is both the wait before the first check and the period between
     * checks: 10 minutes.
     */
    private static final int intervalTime = 10;
    private static final TimeUnit timeUnit = TimeUnit.MINUTES;
    private Context context;
    private EditTextDialog unUpLoadHintDialog;
    private String userCode;
    private String opCode;
    private Disposable unUploadHintDisposable;

    public UnUpLoadHintManager(Context context) {
        this.context = context;
    }

    /**
     * With an empty code the timer is not started, since getUnUpLoadCount could only return 0
     * without both codes.
     */
    public void startUnUploadHintTimer(String userCode, String opCode) {
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(opCode)) {
            return;
        }
        this.userCode = userCode;
        this.opCode = opCode;

        // The two-argument interval waits one full period before its first tick, so the first
        // check comes 10 minutes after start.
        Observable.interval(intervalTime, timeUnit)
                .subscribeOn(Schedulers.io())
                .map(aLong -> getUnUpLoadCount())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Only the latest subscription is kept, so the dialog button and cancel
                        // can dispose just that one.
                        unUploadHintDisposable = d;
                    }

                    @Override
                    public void onNext(Long unUploadCount) {
                        if (unUploadCount != 0) {
                            showUnUploadHintDialog(unUploadCount);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showUnUploadHintDialog(long unUploadCount) {
        // No sound or dialog is produced over an activity that is already finishing.
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        SoundManager.getInstance(SxzPdaApp.getAppInstance()).playSound("11");
        String hintMsg = "您有" + unUploadCount + "条单号未上传,请尽快上传";
        // The dialog is built once and reused; later ticks only replace its message.
        if (unUpLoadHintDialog == null) {
            unUpLoadHintDialog = PdaDialogHelper.getOneActionDialog(context, "提醒", hintMsg, "一键上传", (content, dialog) -> {
                AutoScanDataUploadService.enqueueWork(context, new Intent());
                // Disposing before restarting means the next hint comes a full 10 minutes after
                // the upload was triggered, not on the old schedule.
                if (unUploadHintDisposable != null && !unUploadHintDisposable.isDisposed()) {
                    unUploadHintDisposable.dispose();
                }
                startUnUploadHintTimer(userCode, opCode);
                dialog.dismiss();
            });
        } else {
            unUpLoadHintDialog.setMsg(hintMsg);
        }
        unUpLoadHintDialog.show();
    }

    /**
     * Returns the unuploaded count only when the oldest unuploaded entry was scanned at least 10
     * minutes away from now. For example, 3 pending records whose first was scanned 4 minutes ago
     * give 0 and no dialog, while 12 minutes ago gives 3. A missing first entry also gives 0.
     */
    private long getUnUpLoadCount() {
        if (TextUtils.isEmpty(userCode) || TextUtils.isEmpty(opCode)) {
            return 0;
        }
        long unUploadCount = ScanDataSdk.getNoLoadCount(context, userCode);
        if (unUploadCount == 0) return 0;
        Object firstUnUploadItem = UploadFactory.getScanDataEngine(SxzPdaApp.getAppInstance(), opCode).getFirstNoUploadEntry();
        if (firstUnUploadItem == null) return 0;
        //获取本地时间
        long nowTime = System.currentTimeMillis();
        //获取扫描时间
        long scanTime = getScanTime(firstUnUploadItem);
        //获取时间差
        long offectMinutes = TimeUtil.getOffectMinutes(nowTime, scanTime);
        //与10分钟做比较
        if (Math.abs(offectMinutes) < 10) return 0;
        return unUploadCount;
    }

    /**
     * 反射获取扫描时间
     */
    private long getScanTime(Object entry) {
        // Stays 0 when the lookup or the cast throws, since the exception is only printed.
        long result = 0;
        try {
            Class entryClass = entry.getClass();           /* 获取class对象 */
            // getDeclaredField searches only the entry's own class, not its superclasses, so the
            // field must be declared there.
            Field scanTimeField = entryClass.getDeclaredField("scanTime");      /* 取得scanTime的字段信息 */
            scanTimeField.setAccessible(true);                                       //修改访问控制权限
            Object scanTimeValue = scanTimeField.get(entry);                   /* 取得scanTime的值 */
            result = scanTimeValue != null ? (long) scanTimeValue : 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Nulling the dialog makes the next hint build a fresh one for the current context.
     */
    public void cancel() {
        if (unUploadHintDisposable != null && !unUploadHintDisposable.isDisposed()) {
            unUploadHintDisposable.dispose();
        }
        if (unUpLoadHintDialog != null) {
            unUpLoadHintDialog.dismiss();
            unUpLoadHintDialog = null;
        }
    }

}
