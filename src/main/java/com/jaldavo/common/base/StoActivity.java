/*
 * Base screen that fixes the setup and teardown order for every subclass. onCreate registers the
 * activity with HttpManager, forces portrait, inflates getLayoutId(), binds views, optionally
 * registers with EventBus and tints the status bar, and only then calls init() and setListener().
 * onDestroy undoes these steps and cancels any HTTP requests tagged with getRequestId().
 * Subclasses override the hook methods rather than onCreate or onDestroy.
 */
package com.jaldavo.common.base;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jaldavo.android.base.R;

import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StoActivity extends StoPhotoActivity implements IBaseUi {

    private Unbinder unbinder;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HttpManager.getInstance().addActivity(this);
        //强制竖屏
        if (this.getRequestedOrientation() !=  ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The content view must be set before ButterKnife.bind, because binding looks up views
        // inside it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);


        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(getResources().getColor(R.color.main));
        }

        // init runs after binding and EventBus registration, so subclasses can use bound views and
        // receive events there.
        init(savedInstanceState);
        setListener();
    }

    @Override
    protected void onDestroy() {
        // Uses the same isUseEventBus() check as onCreate, so it unregisters only what was
        // registered.
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null)
            unbinder.unbind();

        // By default the tag is the activity itself, so this cancels every request started with
        // this screen as its tag.
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        HttpManager.getInstance().removeActivity(this);
        super.onDestroy();
    }

    /**
     * isDestroyed() only exists from API 17, so older devices can only report finishing.
     */
    protected boolean isFinishingOrDestroyed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return isFinishing() || isDestroyed();
        } else {
            return isFinishing();
        }
    }


    @Override
    public void setListener() {

    }


    /**
     * These four empty subscribers cover every pairing of main or background thread with sticky or
     * non-sticky delivery. They ensure that any subclass registered with EventBus has subscriber
     * methods, and subclasses override whichever they need.
     */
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
    public boolean isUseEventBus() {
        return false;
    }


    @Override
    public Object getRequestId() {
        return this;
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
