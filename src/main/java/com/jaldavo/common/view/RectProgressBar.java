/*
 * Draws a rectangular outline and traces progress along its border clockwise from the top-left
 * corner. setProgress and setMax store their values and request a redraw. onDraw paints the whole
 * border in the background color, turns progress into a length along the perimeter, and builds a
 * path that ends on whichever edge that length reaches. While progress is at or below the flash
 * threshold, the traced part blinks by switching color with the parity of progress.
 */
package com.jaldavo.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import cn.jaldavo.android.base.R;

/**
 * 矩形进度条
 */
public class RectProgressBar extends View {

    private int width;//控件宽
    private int height;//控件高
    private Path path;//对应 往顺时针方向上绘制线段
    private Paint paint;//画笔
    private Rect rect;//绘制矩形使用

    private int max = 100;//最大值

    private int progress = 0;//当前进度

    /**
     * Capped at max; only onDraw reads it, so a change shows at the next redraw.
     */
    private int flash_progress = 0;//<=此值当前闪烁

    private final int rbb_max_color;//背景颜色
    private final int rbb_progress_color;//当前进度颜色
    private final int rbb_flash_color;//闪烁颜色

    private final int rbb_stroke;//边界线宽度

    public RectProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        rect = new Rect();
        path = new Path();

        TypedArray tar = context.obtainStyledAttributes(attrs, R.styleable.RectProgressBar);
        rbb_max_color = tar.getColor(R.styleable.RectProgressBar_rbb_max_color, Color.WHITE);
        rbb_progress_color = tar.getColor(R.styleable.RectProgressBar_rbb_progress_color, Color.BLACK);
        rbb_flash_color = tar.getColor(R.styleable.RectProgressBar_rbb_flash_color, Color.RED);
        rbb_stroke = tar.getDimensionPixelSize(R.styleable.RectProgressBar_rbb_stroke, 5);
        tar.recycle();
        init();
    }

    public void setFlashProgress(int flash_progress) {
        this.flash_progress = flash_progress >= max ? max : flash_progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        this.invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Values above max are capped, and values below zero are kept as passed.
        this.progress = progress > max ? max : progress;
        this.invalidate();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(rbb_stroke);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, and every draw works from these two fields.
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(rbb_max_color);
        // This background pass draws the full border, which the progress path then covers from the
        // corner onward.
        rect.set(0, 0, width, height);
        canvas.drawRect(rect, paint);

        //最大长度
        int allLength = (width + height) * 2;

        //当前绘制结束终点距离原点长度
        int drawLength = allLength * progress / max;

        //选择颜色
        boolean flag = progress <= flash_progress;
        // At or below flash_progress, even progress uses the flash color and odd progress uses the
        // background color, so the traced part disappears into the border every other step.
        if (flag) {
            //当前闪烁
            if (progress % 2 == 0) {
                paint.setColor(rbb_flash_color);
            } else {
                paint.setColor(rbb_max_color);
            }
        } else {
            paint.setColor(rbb_progress_color);
        }

        path.reset();
        path.moveTo(0, 0);

        // The perimeter is 2*(width+height); with width 100 and height 50, progress 50 of 100
        // gives drawLength 150, which ends at the bottom of the right edge, (100, 50).
        if (drawLength <= width) {
            //终点处于上边
            path.lineTo(drawLength, 0);
        } else if (drawLength > width && drawLength <= (width + height)) {
            //终点处于右边
            path.lineTo(width, 0);
            path.lineTo(width, drawLength - this.width);
        } else if (drawLength > width + height && drawLength <= (width * 2 + height)) {
            //终点处于下边
            path.lineTo(width, 0);
            path.lineTo(width, height);
            // The bottom edge runs right to left: in the 100 by 50 example, drawLength 200 ends at
            // x = 250 - 200 = 50.
            path.lineTo(2 * width + height - drawLength, height);
        } else {
            //终点处于左边
            path.lineTo(width, 0);
            path.lineTo(width, height);
            path.lineTo(0, height);
            // On the left edge y counts back up: drawLength 280 gives y = 300 - 280 = 20, and full
            // progress ends at the origin.
            path.lineTo(0, allLength - drawLength);
        }

        canvas.drawPath(path, paint);
    }
}
