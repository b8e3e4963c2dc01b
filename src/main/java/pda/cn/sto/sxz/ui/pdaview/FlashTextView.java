/*
 * Draws the text with an orange gradient shader that sweeps across it. onSizeChanged builds the
 * gradient once, spanning one view width just left of the view. Each onDraw then shifts it right
 * by a tenth of the width and schedules another draw 50 ms later, so the sweep keeps looping while
 * mAnimating is true.
 */
package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.util.AttributeSet;

/**
 * 带有流光效果的textview
 */
public class FlashTextView extends AppCompatTextView {
    private Matrix mGradientMatrix;
    private int mViewWidth = 0;
    private int mTranslate = 0;
    private boolean mAnimating = true; //控制开关

    private LinearGradient mLinearGradient;
    private TextPaint mPaint;

    public FlashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override  //在Viewd的尺寸发生改变时调用 这里就是初始化TextView的各种参数
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Only the first non-zero measured width is used; later resizes keep the original gradient
        // and step size.
        if (mViewWidth == 0) {  //只初始化一次
            mViewWidth = getMeasuredWidth();
            if (mViewWidth > 0) {
                mPaint = getPaint();
                // The gradient runs from -width to 0 with clamped edges, so at translation 0 its
                // bright middle sits just off the left edge.
                mLinearGradient = new LinearGradient(-mViewWidth, 0, 0, 0,
                        new int[]{0x33f86c15, 0xfff86c15, 0x33f86c15},
                        new float[]{0, 0.5f, 1}, Shader.TileMode.CLAMP);
                mPaint.setShader(mLinearGradient);

                mGradientMatrix = new Matrix();
            }
        }
    }

    @Override  //这里是TextView本来的onDraw方法 当我们需要重绘的时候就调用这个方法来刷新界面
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
            if (mAnimating && mGradientMatrix != null) {
                // Example: width 300 gives a step of 30. Once the translation exceeds 600 it jumps
                // back to -300, restarting the sweep from off-screen left.
                mTranslate += mViewWidth / 10;  //控制移动的速度
                if (mTranslate > 2 * mViewWidth) {  //强制终点 从头再来
                    mTranslate = -mViewWidth;
                }
                mGradientMatrix.setTranslate(mTranslate, 0); //矩阵位移
                mLinearGradient.setLocalMatrix(mGradientMatrix); //渐变蒙层 以矩阵方式位移
                // Each draw schedules the next one, and this self-scheduling is the only thing
                // driving the animation.
                postInvalidateDelayed(50); //再次调用被重绘
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
