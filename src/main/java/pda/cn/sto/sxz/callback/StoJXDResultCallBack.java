/*
 * Adapts HttpResult responses for callers: a null result becomes failure code -5, and for type "3"
 * or "4" a true status delivers data to success while a false status reports code -1 with the
 * server messages. Failures appear as error toasts; an optional loading view is shown at start and
 * dismissed at finish.
 */
package pda.cn.sto.sxz.callback;

import android.text.TextUtils;

import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.http.ILoadingView;
import com.jaldavo.common.utils.MyToastUtils;

public abstract class StoJXDResultCallBack<T> extends BaseResultCallBack<HttpResult<T>> {

    private ILoadingView view;
    private String type;

    public StoJXDResultCallBack() {

    }

    public StoJXDResultCallBack(String type) {
        this.type = type;
    }

    @Override
    public void onSuccess(HttpResult<T> result) {
        if (result == null) {
            onFailure(-5, "数据异常，result为空");
            return;
        }
        // A null type from the no-argument constructor matches neither value, so after a non-null
        // result no callback runs.
        if (TextUtils.equals(type, "4") || TextUtils.equals(type, "3")) {
            if (result.status) {
                success(result.data);
            } else {
                onFailure(-1, result.resMessages);
            }
        } else if (TextUtils.equals(type, "2")) {

        } else if (TextUtils.equals(type, "5")) {

        }

    }

    @Override
    public void onStart() {
        if (view != null && !view.isShowing()) {
            view.show();
        }
    }

    @Override
    public void onFinish() {
        if (view != null) {
            view.dismiss();
            // Cleared after dismissal so a repeated onFinish does nothing.
            view = null;
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        // Example: code -5 shows "错误码：-5，数据异常，result为空".
        MyToastUtils.showErrorToast("错误码：" + errorCode + "，" + msg);
    }

    /**
     * Shows only respMsg; respCode is not displayed.
     */
    public void onFailure(String respCode, String respMsg) {
        MyToastUtils.showErrorToast(respMsg);
    }

    public abstract void success(T data);
}
