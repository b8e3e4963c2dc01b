/*
 * Contract that the base activity and fragment implement, supplying layout, setup hooks, event-bus
 * opt-in, and request-cancel key.
 */
package cn.jaldavo.android.base;

import android.app.Activity;
import android.os.Bundle;

public interface IBaseUi {
    int getLayoutId();

    void init(Bundle savedInstanceState);

    void setListener();

    boolean isUseEventBus();

    Activity getContext();

    //获取请求对象，用于取消请求
    Object getRequestId();

    String getScreenName();

    String getRouterUrl();

}
