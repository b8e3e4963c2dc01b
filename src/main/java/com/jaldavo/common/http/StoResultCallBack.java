/*
 * Handles business-host envelopes. onStart shows the optional loading view. onSuccess compares
 * respCode with the app's ok code and token-expire code. onFinish dismisses the view and lets go
 * of it. Subclasses implement success, and the two onFailure forms show the message as an error
 * toast unless overridden.
 */
package com.jaldavo.common.http;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.jaldavo.common.base.StoApplication;
import com.jaldavo.common.utils.MyToastUtils;

/**
 * Business-envelope callback: respCode equal to the app's ok code gives success(data), any other
 * code onFailure(respCode, resMessage). An expired token also tells the app to log out.
 */
public abstract class StoResultCallBack<T> extends BaseResultCallBack<HttpResult<T>> {

    /** Local broadcast that PdaMainActivity's QuitLoginReceiver listens for. */
    public static final String ACTION_QUIT_LOGIN = "sto.sxz.quit.login";

    /**
     * Set only by the constructor and cleared in onFinish, so on this instance the view is
     * dismissed once and later onStart calls no longer show it.
     */
    private ILoadingView view;

    public StoResultCallBack() {
    }

    public StoResultCallBack(ILoadingView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        // Skips show when the view is already visible, so requests that share one view don't show
        // it twice.
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.dismiss();
            view = null;
        }
    }

    @Override
    public void onSuccess(HttpResult<T> result) {
        // -5 marks an envelope that parsed to null.
        if (result == null) {
            onFailure(-5, "数据异常，result为空");
            return;
        }
        StoApplication app = StoApplication.getStoApplication();
        if (TextUtils.equals(result.respCode, app.getHttpOkCode())) {
            success(result.data);
            return;
        }
        // An expired token sends the quit-login broadcast and then still reports the failure
        // below.
        if (TextUtils.equals(result.respCode, app.getTokenExpireCode())) {
            LocalBroadcastManager.getInstance(app).sendBroadcast(new Intent(ACTION_QUIT_LOGIN));
        }
        onFailure(result.respCode, result.resMessage);
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        MyToastUtils.showErrorToast("错误码：" + errorCode + "，" + msg);
    }

    public void onFailure(String respCode, String msg) {
        MyToastUtils.showErrorToast(msg);
    }

    public abstract void success(T data);
}
