/*
 * When the screen turns off, hands the currently logged-in user to DeviceInfoUploadService as
 * queued background work; every other broadcast action is ignored.
 */
package pda.cn.sto.sxz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jaldavo.db.table.User;
import cn.jaldavo.sxz.core.manager.LoginUserManager;

import pda.cn.sto.sxz.SxzPdaApp;
import pda.cn.sto.sxz.service.DeviceInfoUploadService;

public class ScreenLockReceiver extends BroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {
        // TextUtils.equals accepts a null action, so an intent without one simply falls through.
        if(TextUtils.equals(Intent.ACTION_SCREEN_OFF,intent.getAction())){
            User user= LoginUserManager.getInstance().getUser();
            // Uses the application instance rather than the receiver context, and passes the user
            // as the "user" extra of a fresh intent.
            DeviceInfoUploadService.enqueueWork(SxzPdaApp.getAppInstance(), new Intent().putExtra("user",user));
        }
    }
}
