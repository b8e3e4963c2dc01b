package pda.cn.sto.sxz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.jaldavo.common.http.HttpManager;

/**
 * Ends the app when "cn.jaldavo.pda.sxz.kill" is sent: every screen is closed, then the process.
 */
public class KillProcessReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        HttpManager.getInstance().finishAllActivity();
        Process.killProcess(Process.myPid());
    }
}
