/*
 * A single-line text view whose background is a rounded GradientDrawable set up from XML
 * attributes. The constructor reads the radius, fill, stroke and dash settings. When the fill has
 * no states of its own, it builds a two-entry ColorStateList whose pressed color is the fill
 * darkened by the pressed ratio. RoundDrawable follows the view state by looking up that list and
 * swapping its fill. In stadium mode it also recomputes its radius from its bounds.
 */
package com.jaldavo.common.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import cn.jaldavo.android.base.R;

public final class RoundText extends AppCompatTextView {
    /**
     * Scales the HSV value by factor and keeps hue and saturation, so with the default ratio of
     * 0.8 a value of 1.0 becomes 0.8; the alpha passed back is the color shifted right by 24.
     */
    int darker(int color, float factor) {
        int a = color >> 24;
        if (a == 0) {
            // fully transparent colors fall back to a translucent grey
            a = 34;
            color = 0x22808080;
        }
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= factor; // value component
        return Color.HSVToColor(a, hsv);
    }


    ColorStateList csl(int fillColor, float pressedRatio) {
        int darker = darker(fillColor, pressedRatio);

        // Pressed state first, then the fallback
        int[][] states = {{android.R.attr.state_pressed}, new int[0]};
        // ColorStateList returns the first row that matches, and the empty row matches every
        // state, so swapping the rows would hide the pressed color.
        int[] colors = {darker, fillColor};

        return new ColorStateList(states, colors);
    }


    public RoundText(Context context) {
        this(context, null);
    }

    public RoundText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundText(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundText);

        float pressedRatio = a.getFloat(R.styleable.RoundText_btnPressedRatio, 0.80f);
        int cornerRadius = a.getLayoutDimension(R.styleable.RoundText_btnCornerRadius, 0);//-1 as stadium
        ColorStateList fillColor = a.getColorStateList(R.styleable.RoundText_btnSolidColor);//If colors is stateful, all other bottom properties of state list will be ignored. Default is transparent
        int strokeColor = a.getColor(R.styleable.RoundText_btnStrokeColor, 0);//Default color 0 means no stroke
        int strokeWidth = a.getDimensionPixelSize(R.styleable.RoundText_btnStrokeWidth, 0);//stroke width. measured in pixels
        int dashWidth = a.getDimensionPixelSize(R.styleable.RoundText_btnStrokeDashWidth, 0);//dash width. measured in pixels
        int dashGap = a.getDimensionPixelSize(R.styleable.RoundText_btnStrokeDashGap, 0);//dash gap between dashes. measured in pixels
        a.recycle();

        setSingleLine(true);

        // Set background
        RoundDrawable backgroundDrawable = new RoundDrawable(cornerRadius == -1);
        // Stadium mode passes 0 here; the real radius is set in onBoundsChange once the size is
        // known.
        backgroundDrawable.setCornerRadius(cornerRadius == -1 ? 0 : cornerRadius);
        backgroundDrawable.setStroke(strokeWidth, strokeColor, dashWidth, dashGap);

        // A missing fill becomes 0, a fully transparent color, which darker replaces with
        // translucent grey for the pressed state.
        if (fillColor == null) {
            fillColor = ColorStateList.valueOf(0);
        }

        if (fillColor.isStateful()) {
            backgroundDrawable.setSolidColors(fillColor);
        } else if (pressedRatio > 0.0001f) {
            backgroundDrawable.setSolidColors(csl(fillColor.getDefaultColor(), pressedRatio));
        } else {
            backgroundDrawable.setColor(fillColor.getDefaultColor());
        }

        setBackgroundDrawable(backgroundDrawable);
    }


    //Relative luminance is the relative brightness of any point in a colorspace, normalized to 0 for darkest black and 1 for lightest white.
    int greyer(int color) {
        // Weights red, green and blue by 0.299, 0.587 and 0.114; pure red 255 gives round(76.245)
        // = 76, which is returned as an opaque grey.
        int greyLevel = Math.round(0.299f * ((color & 0x00FF0000) >> 16) +
                0.587f * ((color & 0x0000FF00) >> 8) +
                0.114f * (color & 0x000000FF));
        return Color.argb(255, greyLevel, greyLevel, greyLevel);
    }


    private static class RoundDrawable extends GradientDrawable {
        private ColorStateList mSolidColors;
        private int mFillColor;
        private boolean mIsStadium = false;

        RoundDrawable(boolean isStadium) {
            mIsStadium = isStadium;
        }

        /**
         * Also applies the list's default color right away, so the fill is correct before any
         * state change arrives.
         */
        void setSolidColors(ColorStateList solidColors) {
            mSolidColors = solidColors;
            setColor(solidColors.getDefaultColor());
        }

        @Override
        protected void onBoundsChange(Rect bounds) {
            super.onBoundsChange(bounds);

            if (mIsStadium) {
                RectF r = new RectF(getBounds());
                // Half the shorter side makes both ends fully round: bounds of 200 by 60 give a
                // radius of 30.
                float smallSide = r.height() > r.width() ? r.width() : r.height();
                this.setCornerRadius(smallSide / 2.0f);
            }
        }

        @Override
        public void setColor(int argb) {
            mFillColor = argb;
            super.setColor(argb);
        }

        @Override
        protected boolean onStateChange(int[] state) {
            if (mSolidColors != null) {
                // A state with no match yields 0; the fill is replaced only when the color
                // actually changes, and returning true asks for a redraw.
                int newColor = mSolidColors.getColorForState(state, 0);
                if (mFillColor != newColor) {
                    setColor(newColor);
                    return true;
                }
            }
            return false;
        }

        @Override
        public boolean isStateful() {
            // Reporting stateful when the list has states makes the view pass state changes down,
            // which onStateChange relies on.
            return super.isStateful() || (mSolidColors != null && mSolidColors.isStateful());
        }
    }
}
