/*
 * Builds a compound row by inflating an icon, a description text, a content text, a content image
 * and a status image into this horizontal container, then styling them from XML attributes. The
 * three-argument constructor inflates the children first and reads each attribute into a field. It
 * then recycles the array and replays every field through its public setter in initData, so XML
 * values and calls from code follow the same path. Each setter updates its child view and keeps
 * the value in the matching field. Some setters skip null or empty input, so the previous value
 * stays.
 */
package com.jaldavo.common.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

/**
 * 描述：
 * 公共引
 * 图标 ：width height src
 * 描述文字：color textsize text
 * 数值：text textcolor/hintcolor width height src
 */
public class HCommonLinearLayout extends LinearLayout {

    /**
     * Child views are found by id in init; every setter dereferences them, so init must run before
     * any setter is called.
     */
    private ImageView iv_category;
    private TextView tv_des;
    private TextView tv_content;
    private ImageView iv_content;
    private ImageView iv_status;

    public HCommonLinearLayout(Context context) {
        this(context, null);
    }

    public HCommonLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain here with a null attribute set and style 0, in which case
     * every attribute below takes its default.
     */
    public HCommonLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The children are inflated before the attributes are read so that initData, called last,
        // finds every child view in place.
        init();
        //初始化TypedArray,这将是之前配置的属性的一个集合，通过该类去获得相应设置的属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HCommonLinearLayout);

        // 1.1 提取xml中配置的属性
        desTextColor = typedArray.getColor(R.styleable.HCommonLinearLayout_desTextColor, Color.parseColor("#333333"));
        categoryImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_categoryImage);
        desText = typedArray.getString(R.styleable.HCommonLinearLayout_desText);
        // The fallback sizes are raw pixels, not dp, because getDimensionPixelSize returns its
        // default unchanged, so 16 means 16 px on any screen.
        desTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_desTextSize, 16);
        // Defaults to true, so the category icon shows unless the XML turns it off.
        isShowCategoryImage = typedArray.getBoolean(R.styleable.HCommonLinearLayout_isShowCategoryImage, true);

        statusImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_statusImage);
        statusImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_statusImage_width, 16);
        statusImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_statusImage_height, 16);

        contentImage = typedArray.getDrawable(R.styleable.HCommonLinearLayout_contentImage);
        contentImage_width = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentImage_width, 16);
        contentImage_height = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentImage_height, 16);
        contentText = typedArray.getString(R.styleable.HCommonLinearLayout_contentText);
        contentHint = typedArray.getString(R.styleable.HCommonLinearLayout_contentHint);
        contentTextSize = typedArray.getDimensionPixelSize(R.styleable.HCommonLinearLayout_contentTextSize, 16);
        contentTextColor = typedArray.getColor(R.styleable.HCommonLinearLayout_contentTextColor, Color.parseColor("#333333"));
        contentHintColor = typedArray.getColor(R.styleable.HCommonLinearLayout_contentHintColor, Color.parseColor("#999999"));

        typedArray.recycle();
        //释放资源

        initData();
    }

    /**
     * 状态图标 W  H
     *
     * @param statusImage_width
     * @param statusImage_height
     */
    public void setStatusImageWH(float statusImage_width, float statusImage_height) {
        // Reuses the params assigned at inflation; the int cast truncates the float sizes, so 16.7
        // becomes 16 px.
        ViewGroup.LayoutParams layoutParams = iv_status.getLayoutParams();
        layoutParams.width = (int) statusImage_width;
        layoutParams.height = (int) statusImage_height;
        iv_status.setLayoutParams(layoutParams);
        this.statusImage_width = statusImage_width;
        this.statusImage_height = statusImage_height;
    }

    private float statusImage_width;
    private float statusImage_height;

    private Drawable statusImage;
    public void setStatusImage(Drawable statusImage) {
        // A null drawable is ignored, keeping whatever background the status image already had.
        if (statusImage != null) {
            iv_status.setBackgroundDrawable(statusImage);
            this.statusImage = statusImage;
        }
    }

    private boolean isShowCategoryImage;

    public void setIsShowCategoryImage(boolean isShowCategoryImage) {
        if (isShowCategoryImage) {
            iv_category.setVisibility(VISIBLE);
        } else {
            iv_category.setVisibility(GONE);
        }
        this.isShowCategoryImage = isShowCategoryImage;
    }

    private float desTextSize;

    public void setDesTextSize(float desTextSize) {
        // The size is taken as pixels to match the pixel value read from XML; passing it as sp
        // would scale an already-scaled value again.
        tv_des.setTextSize(TypedValue.COMPLEX_UNIT_PX, desTextSize);
        this.desTextSize = desTextSize;
    }

    private String desText;

    public void setDesText(String desText) {
        // Null or empty text leaves both the view and the field unchanged, so the text cannot be
        // cleared through this method.
        if (!TextUtils.isEmpty(desText)) {
            tv_des.setText(desText);
            this.desText = desText;
        }
    }

    private Drawable categoryImage;

    public void setCategoryImage(Drawable categoryImage) {
        if (categoryImage != null) {
            iv_category.setBackgroundDrawable(categoryImage);
            this.categoryImage = categoryImage;
        }
    }

    private int desTextColor;

    public void setDesTextColor(int desTextColor) {
        tv_des.setTextColor(desTextColor);
        this.desTextColor = desTextColor;
    }

    private int contentTextColor;

    public void setContentTextColor(int contentTextColor) {
        tv_content.setTextColor(contentTextColor);
        this.contentTextColor = contentTextColor;
    }

    private int contentHintColor;

    public void setContentHintColor(int contentHintColor) {
        tv_content.setHintTextColor(contentHintColor);
        this.contentHintColor = contentHintColor;
    }

    private float contentTextSize;

    public void setContentTextSize(float contentTextSize) {
        tv_content.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        this.contentTextSize = contentTextSize;

    }

    private String contentText;
    private String contentHint;

    /**
     * Null or empty text hides the content view and stores an empty string; non-empty text shows
     * it.
     */
    public void setContentText(String contentText) {
        if (!TextUtils.isEmpty(contentText)) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setText(contentText);
            this.contentText = contentText;
        }else{
            tv_content.setVisibility(GONE);
            tv_content.setText("");
            this.contentText = "";
        }
    }

    public void setContentHint(String contentHint) {
        // A non-empty hint shows the content view again even if setContentText just hid it. In
        // initData the hint is applied after the text, so XML with a hint but no text ends with
        // the view visible and showing the hint. An empty hint clears the hint but leaves
        // visibility as it was.
        if (!TextUtils.isEmpty(contentHint)) {
            tv_content.setVisibility(VISIBLE);
            tv_content.setHint(contentHint);
            this.contentHint = contentHint;
        }else{
            tv_content.setHint("");
            this.contentHint = "";
        }
    }

    private float contentImage_width;
    private float contentImage_height;

    public void setContentImageWH(float contentImage_width, float contentImage_height) {
        ViewGroup.LayoutParams layoutParams = iv_content.getLayoutParams();
        layoutParams.width = (int) contentImage_width;
        layoutParams.height = (int) contentImage_height;
        iv_content.setLayoutParams(layoutParams);
        this.contentImage_width = contentImage_width;
        this.contentImage_height = contentImage_height;
    }

    private Drawable contentImage;

    public void setContentImage(Drawable contentImage) {
        // Only a non-null drawable makes the content image visible; a null one changes nothing.
        if (contentImage != null) {
            iv_content.setVisibility(VISIBLE);
            iv_content.setBackgroundDrawable(contentImage);
            this.contentImage = contentImage;
        }
    }

    private void init() {
        //将布局文件加到当前容器中,布局文件中包含ImageView和TextView
        View view = View.inflate(getContext(), R.layout.common_llh_view, this);
        iv_category = (ImageView) view.findViewById(R.id.common_llh_view_iv_category);
        iv_status = (ImageView) view.findViewById(R.id.common_llh_view_iv_status);
        tv_des = (TextView) view.findViewById(R.id.common_llh_view_tv_des);
        iv_content = (ImageView) view.findViewById(R.id.common_llh_view_iv_content);
        tv_content = (TextView) view.findViewById(R.id.common_llh_view_tv_content);
    }

    /**
     * 2 根据提取出来的属性进行属性赋值
     * 2.1 初始化
     * 2.3 设置属性值
     * 2.3 设置布局中各控件的显示
     */
    private void initData() {
        // Replays every attribute through the public setters so XML values follow the same rules
        // as calls from code. setIsShowCategoryImage runs after setCategoryImage, so a false flag
        // hides the icon even when a drawable was given.
        setDesTextColor(desTextColor);
        setCategoryImage(categoryImage);
        setDesText(desText);
        setDesTextSize(desTextSize);
        setIsShowCategoryImage(isShowCategoryImage);

        setStatusImage(statusImage);
        setStatusImageWH(statusImage_width,statusImage_height);

        setContentText(contentText);
        setContentHint(contentHint);
        setContentTextSize(contentTextSize);
        setContentTextColor(contentTextColor);
        setContentHintColor(contentHintColor);
        setContentImage(contentImage);
        setContentImageWH(contentImage_width, contentImage_height);
    }

    /**
     * Forces the content image visible before returning it, so callers can put an image on it
     * directly.
     */
    public ImageView getContentImageView(){
        iv_content.setVisibility(VISIBLE);
        return iv_content;
    }
}
