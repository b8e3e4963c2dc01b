/*
 * Carries out remote commands by name. "voiceOut" raises the music stream to full volume and plays
 * the default alarm sound, while "forbidScan" and "allowScan" switch a static flag that other code
 * reads through isCanScan(). Any other command is only logged. The flag and the timer handler are
 * static, so every instance shares them.
 */
package cn.jaldavo.sxz.base.sdk.impl;

import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import cn.jaldavo.android.http.utils.LogUtils;
import cn.jaldavo.sxz.base.BaseApplication;

import env.IRemoteControl;

public class RemoteControlImpl implements IRemoteControl {
    /**
     * Static, so every instance and isCanScan() see the same state; scanning starts allowed.
     */
    private static boolean isCanScan = true;

    /**
     * Static, so a forbid from any instance can cancel a timer posted by another.
     */
    private static final Handler sScanHandler = new Handler(Looper.getMainLooper());

    @Override
    public void remoteControlHandle(String controlType) {
        LogUtils.print("RemoteControlImpl：" + controlType);
        if (TextUtils.equals(controlType, "voiceOut")) {
            AudioManager audioManager = (AudioManager)
                    BaseApplication.getAppInstance().getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // FLAG_SHOW_UI also shows the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, max, AudioManager.FLAG_SHOW_UI);

            }

            // 播放铃声
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
            Ringtone ringtone = RingtoneManager.getRingtone(BaseApplication.getAppInstance(), uri);
            // Plays on the music stream, so the alarm sounds at the volume just raised to maximum.
            ringtone.setStreamType(AudioManager.STREAM_MUSIC);
            ringtone.play();
        } else if (TextUtils.equals(controlType, "forbidScan")) {
            // Scanning is blocked for 5 minutes (5 * 60 * 1000 = 300000 ms), and allowScan lifts
            // the block early. Each forbid drops any pending timer and starts the 5 minutes again.
            isCanScan = false;
            // 5分钟后自动恢复扫描
            Handler handler = sScanHandler;
            handler.removeCallbacksAndMessages(null);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCanScan = true;
                }
            }, 5 * 60 * 1000);
        } else if (TextUtils.equals(controlType, "allowScan")) {
            // Does not cancel a pending timer; when it fires it sets the flag to true again, which
            // changes nothing.
            isCanScan = true;
        }
    }

    public static boolean isCanScan() {
        return isCanScan;
    }
}
