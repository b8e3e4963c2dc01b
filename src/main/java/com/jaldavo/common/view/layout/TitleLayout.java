/*
 * Builds a title bar by inflating a layout that holds a back area, title text, and left and right
 * icons and texts, then styling it from XML attributes. The constructor reads the back image, its
 * size, and the title's text, color and size into locals, then recycles the array. After that it
 * inflates the layout and applies each value through the public setters, which also store it in
 * the fields the getters return. Child views are looked up by id on each access rather than
 * cached. A default back handler is installed only when the XML supplies a back image.
 */
package com.jaldavo.common.view.layout;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

public class TitleLayout extends RelativeLayout {
    /**
     * Holds the root returned by View.inflate with this as parent, which is this layout itself;
     * every child lookup goes through it.
     */
    private View view;
    private String title;
    private int titleTextColor;
    private float titleTextSize;
    private Drawable backImage;
    private int backImageW;
    private int backImageH;

    public TitleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        //初始化TypedArray,这将是之前配置的属性的一个集合，通过该类去获得相应设置的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TitleLayout);

        // 1.1 提取xml中配置的属性
        Drawable backImage = typedArray.getDrawable(R.styleable.TitleLayout_back_image);
        // The fallback sizes are raw pixels because getDimensionPixelSize returns its default
        // unchanged.
        int backImageW = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_back_image_width, 16);
        int backImageH = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_back_image_height, 16);
        String title = typedArray.getString(R.styleable.TitleLayout_title_text);
        int titleTextColor = typedArray.getColor(R.styleable.TitleLayout_title_text_color, Color.parseColor("#333333"));
        // The pixel size is widened to float and later applied with COMPLEX_UNIT_PX, so it is not
        // rescaled.
        float titleTextSize = typedArray.getDimensionPixelSize(R.styleable.TitleLayout_title_text_size, 16);
        typedArray.recycle();
        //释放资源

        view = View.inflate(getContext(), R.layout.title_layout, this);

        // 2 根据提取出来的属性进行属性赋值
        setTitle(title);
        setTitleTextColor(titleTextColor);
        setTitleTextSize(titleTextSize);
        setBackImage(backImage);
        setBackImageWH(backImageW, backImageH);

        // Without a back image, the back area keeps whatever visibility the inflated layout gives
        // it and gets no listener.
        if (backImage != null) {
            //设置默认点击事件,关闭页面
            setBackListener(null);
        }
    }

    /**
     * Looked up on every call, so it always reflects the current child with that id.
     */
    public TextView getTitleView() {
        return (TextView) view.findViewById(R.id.title_tv_title);
    }

    public void setTitle(String title) {
        this.title = title;
        getTitleView().setText(title);
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        getTitleView().setTextColor(titleTextColor);
    }

    public void setTitleTextSize(float titleTextSize) {
        this.titleTextSize = titleTextSize;
        getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    public ImageView getBackImageView() {
        return (ImageView) view.findViewById(R.id.title_iv_back);
    }

    public ImageView getRightImageView() {
        return (ImageView) view.findViewById(R.id.title_iv_right);
    }

    public void setBackImage(Drawable backImage) {
        this.backImage = backImage;
        getBackImageView().setBackgroundDrawable(backImage);
    }

    public void setBackImageWH(int backImageW, int backImageH) {
        this.backImageW = backImageW;
        this.backImageH = backImageH;
        ImageView backImageView = getBackImageView();
        ViewGroup.LayoutParams layoutParams = backImageView.getLayoutParams();
        layoutParams.width = backImageW;
        layoutParams.height = backImageH;
        backImageView.setLayoutParams(layoutParams);
    }

    /**
     * Always shows the back area. A null listener installs a handler that calls onBackPressed when
     * the context is an Activity; for any other context the click does nothing.
     */
    public void setBackListener(View.OnClickListener clickListener) {
        RelativeLayout rl_back = (RelativeLayout) view.findViewById(R.id.title_rl_back);
        rl_back.setVisibility(VISIBLE);
        if (clickListener != null) {
            rl_back.setOnClickListener(clickListener);
        } else {
            rl_back.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = getContext();
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        activity.onBackPressed();
                    }
                }
            });
        }
    }

    /**
     * Shows the right text; a null listener leaves any previously set listener in place.
     */
    public void setRightTv(String rightTv, final OnClickListener clickListener) {
        TextView tv_right = getRightTextView();
        tv_right.setVisibility(VISIBLE);
        tv_right.setText(rightTv);
        if (clickListener != null) {
            tv_right.setOnClickListener(clickListener);
        }
    }


    /**
     * 右上角标题
     *
     * @param rightTv
     * @param rightColor
     * @param clickListener
     */
    public void setRightTv(String rightTv, int rightColor, final OnClickListener clickListener) {
        TextView tv_right = getRightTextView();
        tv_right.setVisibility(VISIBLE);
        tv_right.setTextColor(rightColor);
        tv_right.setText(rightTv);
        if (clickListener != null) {
            tv_right.setOnClickListener(clickListener);
        }
    }
    public TextView getRightTextView() {
        return (TextView) view.findViewById(R.id.title_tv_right);
    }

    /**
     * The int is a drawable resource id applied as the background; visibility is forced on whether
     * or not a listener is given.
     */
    public void setLeftIv(int drawable, final OnClickListener clickListener) {
        ImageView iv_left = (ImageView) view.findViewById(R.id.title_iv_left);
        iv_left.setVisibility(VISIBLE);
        iv_left.setBackgroundResource(drawable);
        if (clickListener != null) {
            iv_left.setOnClickListener(clickListener);
        }
    }
    public void setRightIv(int drawable, final OnClickListener clickListener) {
        ImageView iv_right = (ImageView) view.findViewById(R.id.title_iv_right);
        iv_right.setVisibility(VISIBLE);
        iv_right.setBackgroundResource(drawable);
        if (clickListener != null) {
            iv_right.setOnClickListener(clickListener);
        }
    }
    /**
     * Works like setRightIv but targets the second right icon, title_iv_right_2.
     */
    public void setRightIv2(int drawable, final OnClickListener clickListener) {
        ImageView iv_right = (ImageView) view.findViewById(R.id.title_iv_right_2);
        iv_right.setVisibility(VISIBLE);
        iv_right.setBackgroundResource(drawable);
        if (clickListener != null) {
            iv_right.setOnClickListener(clickListener);
        }
    }


    public String getTitle() {
        return title;
    }


    public int getTitleTextColor() {
        return titleTextColor;
    }

    public float getTitleTextSize() {
        return titleTextSize;
    }

    public Drawable getBackImage() {
        return backImage;
    }

    public int getBackImageW() {
        return backImageW;
    }

    /**
     * Stores the width only; the view's layout params change only through setBackImageWH.
     */
    public void setBackImageW(int backImageW) {
        this.backImageW = backImageW;
    }

    public int getBackImageH() {
        return backImageH;
    }

    /**
     * Stores the height only, without touching the back icon's layout params.
     */
    public void setBackImageH(int backImageH) {
        this.backImageH = backImageH;
    }
}
