/*
 * Shows reminder messages as error toasts, posting to the main looper so remind may be called from
 * any thread; null or empty messages are dropped.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.base.utils.MyToastUtils;
import cn.jaldavo.android.http.utils.LogUtils;

import env.IRemindDirection;

public class RemindDirectionImpl implements IRemindDirection {

    private Handler handler;

    public RemindDirectionImpl() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void remind(final String msgJson) {
        if (TextUtils.isEmpty(msgJson)) {
            return;
        }
        LogUtils.print("RemindDirectionImpl: " + msgJson);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The message string is shown as is, not parsed as JSON.
                MyToastUtils.showErrorToast(msgJson);
            }
        });
    }
}
