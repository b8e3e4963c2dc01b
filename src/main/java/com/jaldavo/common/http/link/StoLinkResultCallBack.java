/*
 * Handles link-gateway envelopes. The success string must equal "true" exactly; anything else,
 * null included, sends errorCode and errorMsg to the string-coded onFailure, which shows the
 * message as a toast.
 */
package com.jaldavo.common.http.link;

import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.utils.MyToastUtils;

/**
 * Link-gateway callback: success "true" gives success(data), otherwise onFailure(errorCode,
 * errorMsg).
 */
public abstract class StoLinkResultCallBack<T> extends BaseResultCallBack<HttpResult<T>> {

    @Override
    public void onSuccess(HttpResult<T> result) {
        // -5 marks an envelope that parsed to null, as in StoResultCallBack.
        if (result == null) {
            onFailure(-5, "数据异常，result为空");
            return;
        }
        if ("true".equals(result.success)) {
            success(result.data);
        } else {
            onFailure(result.errorCode, result.errorMsg);
        }
    }

    @Override
    public void onFailure(int errorCode, String msg) {
        MyToastUtils.showErrorToast("错误码：" + errorCode + "，" + msg);
    }

    public void onFailure(String code, String msg) {
        MyToastUtils.showErrorToast(msg);
    }

    public abstract void success(T data);
}
