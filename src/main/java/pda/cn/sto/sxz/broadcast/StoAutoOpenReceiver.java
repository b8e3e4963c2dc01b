/*
 * After boot completes, opens PdaLauncherActivity, but on Android 6.0 and later first checks the
 * draw-over-other-apps permission; when it is missing, the overlay settings page for this package
 * opens instead of the launcher.
 */
package pda.cn.sto.sxz.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import pda.cn.sto.sxz.ui.activity.home.PdaLauncherActivity;

public class StoAutoOpenReceiver extends BroadcastReceiver {

    /**
     * Public and mutable; onReceive compares the incoming action against whatever this field
     * holds.
     */
    public String action = "android.intent.action.BOOT_COMPLETED";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && TextUtils.equals(action, intent.getAction())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // Without overlay permission the launcher is not started on this boot; the user
                // only lands on the settings screen.
                if (!Settings.canDrawOverlays(context)){
                    //没有弹框权限
                    Intent settingsIntent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    settingsIntent.setData(Uri.parse("package:" + context.getPackageName()));
                    // A receiver context is not an activity, so starting an activity from it needs
                    // FLAG_ACTIVITY_NEW_TASK.
                    settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(settingsIntent);
                } else{
                    //有弹框权限
                    toLancher(context);
                }
            } else {
                // Below API 23 overlay permission is granted at install time, so no runtime check
                // is made.
                toLancher(context);
            }
        }
    }

    /**
     * Starts the launcher screen in a new task, which is required outside an activity context.
     */
    private void toLancher(Context context) {
        Intent mainIntent = new Intent(context, PdaLauncherActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(mainIntent);
    }
}
