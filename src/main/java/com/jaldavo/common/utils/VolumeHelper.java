/*
 * Reads and sets the media stream volume through one AudioManager, held by a lazily made
 * singleton.
 */
package com.jaldavo.common.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Media volume.
 */
public class VolumeHelper {

    private static VolumeHelper instance;
    private final AudioManager audioManager;

    private VolumeHelper(Context context) {
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first call's context is used, and only its application context is kept.
     */
    public static synchronized VolumeHelper getInstance(Context context) {
        if (instance == null) {
            instance = new VolumeHelper(context);
        }
        return instance;
    }

    public int getMediaVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    public int getMediaMaxVolume() {
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Flags 0 changes the volume without showing the system volume UI; the value is an index
     * between 0 and getMediaMaxVolume.
     */
    public void setMediaVolume(int volume) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }
}
