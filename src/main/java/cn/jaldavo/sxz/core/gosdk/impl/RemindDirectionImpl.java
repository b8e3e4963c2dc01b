/*
 * Shows a reminder message from the IRemindDirection hook as an error toast. The toast is posted
 * to the main looper, so remind may be called from any thread, and empty messages are dropped.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.jaldavo.common.utils.LogUtils;
import com.jaldavo.common.utils.MyToastUtils;

import env.IRemindDirection;

public class RemindDirectionImpl implements IRemindDirection {

    private Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void remind(final String msgJson) {
        LogUtils.print("go方法:  RemindDirectionImpl:" + msgJson);
        if (TextUtils.isEmpty(msgJson)) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                MyToastUtils.showErrorToast(msgJson);
            }
        });
    }


}
