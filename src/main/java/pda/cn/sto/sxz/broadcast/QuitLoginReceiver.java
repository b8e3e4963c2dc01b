/*
 * Responds to a broadcast by wiping the "Sp_Active_PdaUtil" preference store and then logging the
 * user out through Helper.
 */
package pda.cn.sto.sxz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jaldavo.common.utils.SPUtils;

import pda.cn.sto.sxz.utils.Helper;

/**
　* @Description: 登出通知展示接受广播
　*/
public class QuitLoginReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Clearing runs before logout, so the store is already empty while logout proceeds.
        SPUtils.getInstance(context, "Sp_Active_PdaUtil").clear();
        Helper.loginOut(context);
    }
}
