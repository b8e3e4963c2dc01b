/*
 * Handles remote commands by their exact string. "voiceOut" raises the music stream to maximum
 * volume and plays the default alarm ringtone on it. "forbidScan" blocks scanning for five
 * minutes, and "allowScan" lifts the block. Permission lives in a static flag that other code
 * reads through isCanScan, and any other string is ignored.
 */
package cn.jaldavo.sxz.core.gosdk.impl;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.sxz.core.BaseApplication;

import com.jaldavo.common.utils.LogUtils;

import env.IRemoteControl;

public class RemoteControlImpl implements IRemoteControl {

    /**
     * Static, so every instance and every isCanScan caller share one value.
     */
    private static boolean isCanScan = true;

    private static final Handler scanHandler = new Handler(Looper.getMainLooper());

    @Override
    public void remoteControlHandle(String parameter) {
        LogUtils.print("go方法:  RemoteControlImpl:" + parameter);

        if (TextUtils.equals(parameter, "voiceOut")) {         //语音输出
            AudioManager audioManager = (AudioManager) BaseApplication.getAppInstance().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null)
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC), AudioManager.FLAG_SHOW_UI);
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Ringtone ringtone = RingtoneManager.getRingtone(BaseApplication.getAppInstance(), notification);
            ringtone.setStreamType(AudioManager.STREAM_MUSIC);
            ringtone.play();
        } else if (TextUtils.equals(parameter, "forbidScan")) {
            isCanScan = false;
            //不能扫描，五分钟后恢复
            scanHandler.removeCallbacksAndMessages(null);
            scanHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanScan = true;
                }
            }, 5 * 60 * 1000);
        } else if (TextUtils.equals(parameter, "allowScan")) {
            isCanScan = true;
        }


    }

    public static boolean isCanScan() {
        return isCanScan;
    }
}
