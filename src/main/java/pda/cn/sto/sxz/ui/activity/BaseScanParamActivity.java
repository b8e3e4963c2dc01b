/*
 * Abstract base for scan screens. Subclasses supply the opCode, which BasePdaActivity.onResume
 * reads, and the scanner open and close steps, plus shared scan state. ScreenBroadcastReceiver
 * starts a timer when the screen turns off: after scanTimeOut minutes it queues a data upload and
 * finishes the activity. Turning the screen back on cancels the timer.
 */
package pda.cn.sto.sxz.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.SPUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import pda.cn.sto.sxz.service.AutoScanDataUploadService;

import sto.android.app.StoJNI;

public abstract class BaseScanParamActivity extends BasePdaActivity {
    public String goodsType = "0001";
    protected boolean isContinue;
    protected int currentScanCount;
    protected SPUtils instance;
    protected ScreenBroadcastReceiver screenBroadcastReceiver;
    protected Disposable scanTimeOutDisposable;
    protected long noLoadCount = 0;
    protected StoJNI norbetoJNI;
    protected int scanTimeOut;
    protected static final int scanOpenIntervalTime = 200;
    protected boolean isAdmin;
    protected float maxWeight;
    protected User loginUser;
    /**
     * Shared flag that starts false; AtomicBoolean lets threads test and set it without locks.
     */
    public AtomicBoolean checkingScan = new AtomicBoolean(false);

    protected abstract void refreshNoLoadCount();

    protected abstract void scanOpen();

    protected abstract void scanOpenRX();

    protected abstract void scanOff();

    /**
     * BasePdaActivity.onResume reads this to set the quota event opCode.
     */
    public abstract String getOpCode();

    public class ScreenBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.print("广播Action = " + action);
            if (TextUtils.equals(Intent.ACTION_SCREEN_OFF, action)) {
                LogUtils.print("锁屏");
                // The first tick comes scanTimeOut minutes after screen-off; for example, 5 means
                // 5 minutes. Later ticks would follow at the same period.
                Observable.interval(scanTimeOut, TimeUnit.MINUTES)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(bindToLifecycle())
                        .subscribe(new Observer<Long>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // The disposable is kept so that a later screen-on broadcast can
                                // cancel the timer.
                                scanTimeOutDisposable = d;
                            }

                            @Override
                            public void onNext(Long aLong) {
                                // Queued data is handed to the upload service before the scan
                                // screen closes.
                                AutoScanDataUploadService.enqueueWork(getContext(), new Intent());
                                finish();
                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else if (TextUtils.equals(Intent.ACTION_SCREEN_ON, action)) {
                LogUtils.print("解锁");
                // The null check covers a screen-on broadcast that arrives with no earlier
                // screen-off timer.
                if (scanTimeOutDisposable != null) {
                    scanTimeOutDisposable.dispose();
                }
            }
        }
    }

    /**
     * Defaults to null for screens without a list adapter.
     */
    public BaseQuickAdapter getAdp() {
        return null;
    }

}
