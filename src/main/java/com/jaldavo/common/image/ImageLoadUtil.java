package com.jaldavo.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Thin wrappers around Glide. Each load is tied to the lifecycle Glide derives from the given
 * context.
 */
public class ImageLoadUtil {
    /**
     * 加载普通网络图片
     *
     * @param context   上下文
     * @param url       图片地址
     * @param imageView 图片呈现控件
     */
    public static void loadImage(Context context, String url, ImageView imageView) {
        // A later load into the same ImageView replaces an earlier one still in progress.
        Glide.with(context).load(url).into(imageView);
    }
}
