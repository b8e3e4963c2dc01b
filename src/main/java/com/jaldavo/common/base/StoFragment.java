/*
 * Base fragment that loads data lazily for pages whose visibility comes from setUserVisibleHint.
 * onCreateView inflates and binds the layout, registers with EventBus if asked, and calls
 * initView. onActivityCreated then calls init, runs the data hooks if the page is already visible,
 * and sets listeners. After that, each time the page becomes visible, visibleInitData runs again,
 * and firstInitData runs only on the first of those occasions. onDestroyView cancels tagged
 * requests, unbinds and unregisters, pairing those steps with the view lifecycle rather than the
 * fragment's.
 */
package com.jaldavo.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jaldavo.common.event.MessageEvent;
import com.jaldavo.common.http.HttpManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class StoFragment extends LifecycleFragment implements IBaseUi {

    private boolean isVisible = false;//是否可见
    private boolean isActivityCreated = false;
    /**
     * Becomes false once firstInitData has run and is never reset, even when the view is destroyed
     * and rebuilt.
     */
    private boolean isFirstInitData = true;
    private Unbinder unbinder;//butterkinfe
    private View contentView;//布局view

    @Override
    public void setListener() {

    }

    public void initView(View contentView) {

    }

    public void visibleInitData() {

    }

    public void firstInitData() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        init(savedInstanceState);
        // Covers a hint set to true before the activity existed: that earlier call only recorded
        // isVisible, so the data load happens here.
        if (isVisible) {
            visibleInitData();
            if (isFirstInitData) {
                firstInitData();
                isFirstInitData = false;
            }
        }
        setListener();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        // Example: with the hint false, then true, then false, then true after creation,
        // visibleInitData runs twice and firstInitData runs once.
        if (isActivityCreated && isVisibleToUser) {
            visibleInitData();
            if (isFirstInitData) {
                firstInitData();
                isFirstInitData = false;
            }
        }
    }

    public boolean isFirstInitData() {
        return isFirstInitData;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false, because the fragment manager attaches the
        // returned view itself.
        View contentView = inflater.inflate(getLayoutId(), container, false);
        this.contentView = contentView;
        unbinder = ButterKnife.bind(this, contentView);
        if (isUseEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView(contentView);
        return contentView;
    }


    @Override
    public void onDestroyView() {
        // Cancels the requests before unbinding, so callbacks from requests still in flight do not
        // touch views that are being released.
        if (getRequestId() != null) {
            HttpManager.getInstance().cancel(getRequestId());
        }
        if (unbinder != null)
            unbinder.unbind();
        if (isUseEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (contentView != null) {
            contentView = null;
        }
        super.onDestroyView();
    }

    @Override
    public Activity getContext() {
        // getActivity() returns null while the fragment is detached, so callers should expect
        // null.
        return getActivity();
    }

    /**
     * 是否使用eventbus
     */
    @Override
    public boolean isUseEventBus() {
        return false;
    }

    /**
     * 接受事件类
     *
     * @param event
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


    /**
     * 当前类对应的请求对象，用于取消网络请求
     */
    @Override
    public Object getRequestId() {
        return this;
    }

    /**
     * Forwards to the host only when the host is a StoPhotoActivity, which includes any
     * StoActivity. Otherwise nothing happens and the listener is never called.
     */
    public void showDefaultPhotoDialog(StoPhotoActivity.OnPhotoFileListener onPhotoFileListener) {
        Activity avtivity = getContext();
        if (avtivity instanceof StoPhotoActivity) {
            ((StoPhotoActivity) avtivity).showDefaultPhotoDialog(onPhotoFileListener);
        }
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
