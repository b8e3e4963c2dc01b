/*
 * Runs a countdown on the main looper against an end time fixed at start, so late posts do not
 * stretch it. Each tick reports the whole seconds left and reschedules itself until the time is
 * up.
 */
package com.dorvotix.fyjsdk;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * Countdown on the main thread: onTick every interval with the seconds left, then onFinish.
 */
public class CountdownUtils {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private setOnCountDownListener listener;
    private Runnable tick;

    public interface setOnCountDownListener {
        void onTick(int time);

        void onFinish();
    }

    public void setCountdownListener(setOnCountDownListener listener) {
        this.listener = listener;
    }

    public synchronized void start(final long total, final long interval) {
        // Calling start again first removes the running tick, so only one countdown runs at a
        // time.
        stop();
        // uptimeMillis is the clock that Handler delays use, so the end time and the posted delays
        // agree.
        final long end = SystemClock.uptimeMillis() + total;
        tick = new Runnable() {
            @Override
            public void run() {
                long left = end - SystemClock.uptimeMillis();
                if (left <= 0) {
                    tick = null;
                    if (listener != null) {
                        listener.onFinish();
                    }
                    return;
                }
                if (listener != null) {
                    listener.onTick((int) (left / 1000));
                }
                // A post never waits past the end. With 2500 ms left and a 1000 ms interval, the
                // next ticks fall at 1500, 500 and 0 ms left, and the last one calls onFinish.
                handler.postDelayed(this, Math.min(interval, left));
            }
        };
        handler.postDelayed(tick, Math.min(interval, total));
    }

    public synchronized void stop() {
        if (tick != null) {
            handler.removeCallbacks(tick);
            tick = null;
        }
    }
}
