/*
 * Animates rings that spread out from the view's center, each drawn as a stroked circle over a
 * faint filled disc. A Handler tick every 25 ms grows and fades each Wave, removes waves that have
 * faded out, requests a redraw, and adds a new wave every 59 ticks. onDraw only paints the current
 * list. Detaching cancels pending ticks, and attaching cancels them and then restarts the loop.
 */
package com.jaldavo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import cn.jaldavo.android.base.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveView extends View {

    private int init_radius;
    private Paint paint;
    private List<Wave> waves = new ArrayList<>();

    /**
     * Counts ticks toward the next wave; it is also sent as the message's what, which
     * handleMessage never reads.
     */
    private int tickCount = 1;

    private static final int ALPHA = 20;
    private int color;
    private int stroke;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        stroke = typedArray.getDimensionPixelSize(R.styleable.WaveView_wv_stroke, 6);
        color = typedArray.getColor(R.styleable.WaveView_wv_color, Color.BLACK);
        init_radius = typedArray.getDimensionPixelSize(R.styleable.WaveView_wv_init_radius, 50);
        typedArray.recycle();

        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(stroke);
        paint.setColor(color);

        // The handler field is initialized before the constructor body runs, so it already exists
        // here.
        waves.add(new Wave(init_radius, 200));
        // Each tick reposts itself, so this one message starts a 25 ms loop that runs while attached.
        handler.sendEmptyMessageDelayed(tickCount, 25);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacksAndMessages(null);
        handler.sendEmptyMessageDelayed(tickCount, 25);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (Wave wave : waves) {
            paint.setStyle(Paint.Style.STROKE);
            // Ring alpha starts at 200 and disc alpha at ALPHA (20), so the outline dominates
            // until a wave has nearly faded.
            paint.setAlpha(wave.alpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.radius, paint);

            paint.setStyle(Paint.Style.FILL);
            paint.setAlpha(wave.fillAlpha);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, wave.radius, paint);
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            Iterator<Wave> iterator = waves.iterator();
            while (iterator.hasNext()) {
                Wave wave = iterator.next();
                // Each tick adds 3 px to the radius and lowers alpha by 1, so a wave starting at
                // 200 lives 200 ticks, about 5 s, and grows by 600 px.
                wave.radius++;
                wave.radius++;
                wave.radius++;

                wave.alpha--;
                // The disc stays at 20 until the ring's alpha reaches 20, which takes 180 ticks;
                // from then fillAlpha is below 20 and drops every tick, so the fill fades over the
                // last 20 ticks.
                if (wave.alpha == ALPHA || wave.fillAlpha < ALPHA) {
                    wave.fillAlpha--;
                }

                if (wave.alpha <= 0) {
                    iterator.remove();
                }
            }

            invalidate();

            tickCount++;
            // tickCount runs from 1 to 60, so a new wave starts every 59 ticks, about 1.5 s, and
            // with a 200-tick lifetime up to four waves overlap.
            if (tickCount == 60) {
                waves.add(new Wave(init_radius, 200));
                tickCount = 1;
            }

            handler.sendEmptyMessageDelayed(tickCount, 25);
        }
    };

    class Wave {
        float radius;
        int alpha;

        int fillAlpha = ALPHA;

        Wave(float radius, int alpha) {
            this.radius = radius;
            this.alpha = alpha;
        }
    }
}
