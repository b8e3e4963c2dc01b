// Stands in for QMUI Android 1.x QMUIProgressBar (1.x not on Maven Central): a horizontal bar filled to progress / max.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class QMUIProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxValue = 100;
    private int value;

    public QMUIProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setProgress(int progress) {
        this.value = Math.max(0, Math.min(progress, maxValue));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colours are fixed in this stub; QMUI reads the background and progress colours from the
        // view's XML attributes.
        paint.setColor(Color.LTGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.parseColor("#FE7621"));
        canvas.drawRect(0, 0, maxValue <= 0 ? 0 : getWidth() * value / (float) maxValue, getHeight(), paint);
    }
}
