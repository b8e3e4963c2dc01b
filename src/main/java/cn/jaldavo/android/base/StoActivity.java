/*
 * Base activity whose onCreate registers with HttpManager, forces portrait, inflates
 * getLayoutId(), binds ButterKnife views, optionally registers on the default EventBus and makes
 * the status bar translucent, then calls the subclass hooks init and setListener in that order.
 * finish and onDestroy both cancel requests tagged with getRequestId() and drop the HttpManager
 * registration; that key is the activity itself unless overridden. onDestroy also unbinds views
 * and unregisters from EventBus. Subclasses supply getLayoutId and init and override the remaining
 * defaults as needed.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jaldavo.android.base.event.MessageEvent;
import cn.jaldavo.android.http.HttpManager;

import com.qmuiteam.qmui.util.QMUIStatusBarHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Activity基类
 */
public abstract class StoActivity extends StoPhotoActivity implements IBaseUi {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered with HttpManager here; finish() or onDestroy() removes it again.
        HttpManager.getInstance().addActivity(this);
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        this.setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks up the views the layout just
        // created.
        unbinder = ButterKnife.bind(this);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }

        if (isNeedSettingStatusBar()) {
            QMUIStatusBarHelper.translucent(this);
        }
        init(savedInstanceState);
        setListener();
    }

    /**
     * 是否需要沉浸时状态栏。默认需要。
     */
    public boolean isNeedSettingStatusBar() {
        return true;
    }

    //关闭页面
    @Override
    public void finish() {
        //取消请求
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        HttpManager.getInstance().removeActivty(this);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // isUseEventBus is read again here, so it must return the same value as in onCreate;
        // otherwise unregister would be skipped, or would run for an object that was never
        // registered.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        HttpManager.getInstance().removeActivty(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void eventBackground(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventMain(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND, sticky = true)
    public void eventStickyBackground(MessageEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void eventStickyMain(MessageEvent event) {
    }

    @Override
    public Activity getContext() {
        return this;
    }

    @Override
    public Object getRequestId() {
        return this;
    }

    @Override
    public boolean isUseEventBus() {
        return false;
    }

    @Override
    public void setListener() {

    }

    @Override
    public String getScreenName() {
        return null;
    }

    @Override
    public String getRouterUrl() {
        return null;
    }
}
