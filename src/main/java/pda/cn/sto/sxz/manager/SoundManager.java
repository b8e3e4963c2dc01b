/*
 * Plays short prompt sounds by string key, with optional vibration and start/finish callbacks. The
 * constructor loads every clip into one static SoundPool and records each key's pool id and, for
 * some keys, the clip length measured with MediaPlayer. playSound vibrates for most keys, tells
 * the current PlayThread to stop, and starts a new background thread. That thread plays the clip
 * once and sleeps for its length, or 5000 ms when the length is unknown, before reporting finish.
 * The pool, key map and current thread are static, so all instances share them.
 */
package pda.cn.sto.sxz.manager;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Vibrator;

import com.jaldavo.common.utils.LogUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import pda.cn.sto.sxz.R;

/**
 * 功能描述：声音管理类
 */
public class SoundManager {

    private static final String TAG = "SoundManager";
    /**
     * volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile SoundManager soundManager;
    /**
     * Replaced whenever initSoundPool runs; play always uses the latest pool.
     */
    private static SoundPool sp;
    //声音资源
    private static Map<String, SoundBean> spMap = new HashMap<>();
    private Context context;
    private static PlayThread playTH;

    /**
     * Being public, calling it again creates a new shared pool and reloads every clip into the
     * same static map.
     */
    public SoundManager(Context context) {
        this.context = context;
        initSoundPool();
    }

    /**
     * Only the context from the first call is kept; later contexts are ignored.
     */
    public static SoundManager getInstance(Context context) {
        if (soundManager == null) {
            synchronized (SoundManager.class) {
                if (soundManager == null) {
                    soundManager = new SoundManager(context);
                }
            }
        }
        return soundManager;
    }

    /**
     * 初始化SoundPool
     */
    public void initSoundPool() {
        try {
            // One stream at a time; STREAM_MUSIC matches the stream used when measuring durations.
            sp = new SoundPool(1, AudioManager.STREAM_MUSIC,
                    100);

            // sp.load returns the id at once while decoding continues in the background, so
            // playing very early may be silent.
            spMap.put("YS", new SoundBean(sp.load(context, R.raw.pre_sell, 1), getAudioDuration(R.raw.pre_sell)));
            spMap.put("YS-CB", new SoundBean(sp.load(context, R.raw.pda_unpacking, 1), getAudioDuration(R.raw.pda_unpacking)));
            spMap.put("YS-ZCJ", new SoundBean(sp.load(context, R.raw.pda_waybillno_not_pay_money, 1), getAudioDuration(R.raw.pda_waybillno_not_pay_money)));
            spMap.put("YS-JB", new SoundBean(sp.load(context, R.raw.pda_assemble_bag, 1), getAudioDuration(R.raw.pda_assemble_bag)));
            spMap.put("YS-CP-LJ", new SoundBean(sp.load(context, R.raw.pda_collect_over_time, 1), getAudioDuration(R.raw.pda_collect_over_time)));

            spMap.put("DS", new SoundBean(sp.load(context, R.raw.ds, 1), getAudioDuration(R.raw.ds)));
            spMap.put("DF", new SoundBean(sp.load(context, R.raw.df, 1), getAudioDuration(R.raw.df)));
            spMap.put("LJ", new SoundBean(sp.load(context, R.raw.filter, 1), getAudioDuration(R.raw.filter)));
            spMap.put("NIC-CQ", new SoundBean(sp.load(context, R.raw.overzone, 1), getAudioDuration(R.raw.overzone)));
            spMap.put("AXPS-PQDL-SMJ", new SoundBean(sp.load(context, R.raw.shangmenjian, 1), getAudioDuration(R.raw.shangmenjian)));
            spMap.put("AXPS-PQD-DYSM", new SoundBean(sp.load(context, R.raw.douyinshangmen, 1), getAudioDuration(R.raw.douyinshangmen)));
            spMap.put("AXPS-PQDL-DLJ", new SoundBean(sp.load(context, R.raw.dianlianjian, 1), getAudioDuration(R.raw.dianlianjian)));
            spMap.put("AXPS-PQDL-DRQ", new SoundBean(sp.load(context, R.raw.dangriqian, 1), getAudioDuration(R.raw.dangriqian)));
            spMap.put("AXPS_PQDL_YXS", new SoundBean(sp.load(context, R.raw.youxiansong, 1), getAudioDuration(R.raw.youxiansong)));

            spMap.put("GY_NOT_SET_VOICE", new SoundBean(sp.load(context, R.raw.scan_abnormal, 1), getAudioDuration(R.raw.scan_abnormal)));
            // Entries with duration 0 make PlayThread wait a flat 5000 ms.
            spMap.put("2", new SoundBean(sp.load(context, R.raw.scan_new0, 1), 0));
            // "CF-SH" loads the scan_abnormal clip a second time under its own key.
            spMap.put("CF-SH", new SoundBean(sp.load(context, R.raw.scan_abnormal, 1), 0));
            spMap.put("21", new SoundBean(sp.load(context, R.raw.bandsuccess, 1), 0));
            spMap.put("13", new SoundBean(sp.load(context, R.raw.not_scan_collect, 1), 0));
            spMap.put("14", new SoundBean(sp.load(context, R.raw.not_scan_arrive, 1), 0));
            spMap.put("15", new SoundBean(sp.load(context, R.raw.not_scan_dispatch, 1), 0));

            spMap.put("16", new SoundBean(sp.load(context, R.raw.pda_assemble_bag_over_limit, 1), 0));
            spMap.put("3", new SoundBean(sp.load(context, R.raw.pda_weight_over_limit, 1), 0));
            spMap.put("4", new SoundBean(sp.load(context, R.raw.pda_weight_warn, 1), 0));

            // 拼多多
            spMap.put("7", new SoundBean(sp.load(context, R.raw.pdd_filter, 1), 0));
            spMap.put("9", new SoundBean(sp.load(context, R.raw.sto_sxyxs, 1), 0));//申通优先送
            spMap.put("11", new SoundBean(sp.load(context, R.raw.un_upload_hint, 1), 0));

        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.print(TAG + e.getMessage());
        }
    }


    /**
     * 播放
     */
    public void playSound(String sound) {
        playSound(sound, null);
    }

    /**
     * 播放
     */
    public void playSound(String sound, final SoundPlayListener listener) {
        LogUtils.print(TAG + "  " + sound);
        // Keys "2" and "CF-SH" play without vibration; every other key, including unknown ones,
        // vibrates.
        if (!"2".equals(sound) && !"CF-SH".equals(sound)) {
            doVibrator();
        }
        // stop clears playTH, so start below always builds a fresh thread. The old thread finishes
        // its current sleep and still calls onFinish, but it does not loop again.
        stop();
        start(sound, listener);
    }

    /**
     * 机器震动
     */
    public void doVibrator() {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 500 ms.
        vibrator.vibrate(500);
    }

    /**
     * 开始播放
     *
     * @param sound
     */
    private void start(String sound, SoundPlayListener listener) {
        // Called from playSound right after stop, so this check always creates a new thread there.
        if (playTH == null) {
            playTH = new PlayThread(sound, 1, listener);
        }
        if (!playTH.isAlive()) {
            playTH.start();
        }
    }

    /**
     * 停止播放
     */
    private void stop() {
        if (playTH != null) {
            playTH.stopPlay();
            playTH = null;
        }
    }

    /**
     * 获取音频时长
     *
     * @param resId 音频文件
     * @return 音频时长，单位：ms
     */
    private int getAudioDuration(int resId) {
        int duration = 0;
        try {
            // Builds an android.resource URI from the package name and resource id so MediaPlayer
            // can open the raw clip.
            Uri uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + resId);
            MediaPlayer mp = new MediaPlayer();
            mp.setDataSource(context, uri);
            mp.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mp.prepare();
            duration = mp.getDuration();
            // Released right after reading the duration so no player is left open.
            mp.release();
        } catch (IOException e) {
            e.printStackTrace();
            // A failure returns 0, which PlayThread treats as an unknown length.
            return 0;
        }
        return duration;
    }

    /**
     * 播放类
     */
    private static class PlayThread extends Thread {
        /**
         * Each instance plays one key; stopPlay only takes effect at the next loop check.
         */
        String sound;
        int uLoop;
        private boolean mRunning = true;
        SoundPlayListener soundPlayListener;

        private PlayThread(String sound, int uLoop, SoundPlayListener soundPlayListener) {
            this.sound = sound;
            this.uLoop = uLoop;
            this.soundPlayListener = soundPlayListener;
        }

        private void stopPlay() {
            mRunning = false;
        }

        @Override
        public void run() {
            super.run();
            int i = 1;
            // With uLoop 1, the first check is 1 >= 1 and i becomes 2; the second is 1 >= 2, so
            // the clip plays once.
            while ((uLoop >= i++) && mRunning) {
                try {
                    SoundBean soundBean = spMap.get(sound);
                    // An unknown key plays nothing and fires no callbacks, and the thread simply
                    // ends.
                    if (soundBean != null) {
                        if (soundPlayListener != null) {
                            soundPlayListener.onStart();
                        }
                        // Arguments are full left and right volume, priority 1, loop 0 (no repeat)
                        // and normal rate.
                        sp.play(soundBean.rawId, 1, 1, 1, 0, 1f);
                        // Keeps the thread alive through the clip. For example, "13" has duration
                        // 0, so onFinish comes after 5000 ms.
                        Thread.sleep(soundBean.duration == 0 ? 5000 : soundBean.duration);
                        if (soundPlayListener != null) {
                            soundPlayListener.onFinish();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtils.print(TAG + e.getMessage());
                }
            }
        }
    }

    /**
     * 播放回调
     */
    public interface SoundPlayListener {
        /**
         * Both callbacks run on the PlayThread, not on the main thread.
         */
        void onStart();

        void onFinish();
    }

    /**
     * 声音实体类
     */
    public static class SoundBean {
        /**
         * 系统返回的音频ID
         */
        public int rawId;
        /**
         * 音频时长，单位：ms
         */
        public int duration;

        /**
         * rawId holds the id returned by SoundPool.load, not the resource id; duration is in ms,
         * with 0 meaning unknown.
         */
        public SoundBean(int rawId, int duration) {
            this.rawId = rawId;
            this.duration = duration;
        }
    }
}
