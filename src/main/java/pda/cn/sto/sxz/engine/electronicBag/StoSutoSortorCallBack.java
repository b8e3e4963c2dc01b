/*
 * Works like StoJXDCheckCallBack, except that success receives the data without the server
 * message. A null result becomes onFailure(-5, ...) so that success never gets a null wrapper. The
 * int overload's toast shows the code and the message, and the respCode overload's toast shows
 * only the message.
 */
package pda.cn.sto.sxz.engine.electronicBag;

import com.jaldavo.common.http.BaseResultCallBack;
import com.jaldavo.common.http.HttpResult;
import com.jaldavo.common.utils.MyToastUtils;

/**
 * Answer of the auto sorter: status true gives success(data), status false
 * onFailure(respCode, message).
 */
public abstract class StoSutoSortorCallBack<T> extends BaseResultCallBack<HttpResult<T>> {

    @Override
    public void onSuccess(HttpResult<T> result) {
        if (result == null) {
            onFailure(-5, "数据异常，result为空");
            return;
        }
        if (result.status) {
            success(result.data);
        } else {
            onFailure(result.respCode, result.resMessage);
        }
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
