package com.jaldavo.common.base;

import android.app.Activity;
import android.os.Bundle;

/**
 * Hooks that StoActivity and StoFragment call from their lifecycle methods in a fixed order, so
 * subclasses only fill these in.
 */
public interface IBaseUi {

    /**
     * 获取布局资源
     */
    int getLayoutId();

    /**
     * 有无传递参数可以自行获取
     *
     * @param savedInstanceState
     */
    void init(Bundle savedInstanceState);

    /**
     * use this method set listener(OnClick OnItem OnTab ...)
     */
    void setListener();

    Activity getContext();

    /**
     * 是否使用eventbus
     */
    boolean isUseEventBus();


    /**
     * 当前类对应的请求对象，用于取消网络请求
     */
    Object getRequestId();

    /**
     * 页面名称
     */
    String getScreenName();


    /**
     * 获取router路由地址
     */
    String getRouterUrl();
}
