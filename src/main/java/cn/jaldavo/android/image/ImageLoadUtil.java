package cn.jaldavo.android.image;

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

    /**
     * 加载网络图片到对应的控件
     *
     * @param context        context
     * @param url            imageView的图片链接
     * @param loadingId      默认资源id
     * @param imageView      图片加载的容器
     */
    public static void loadImage(Context context, String url, int loadingId, ImageView imageView) {
        // loadingId must be a drawable resource id. It is shown while the request runs.
        Glide.with(context).load(url).placeholder(loadingId).into(imageView);
    }
    /**
     * 加载网络图片到对应的控件
     *
     * @param context        context
     * @param url            imageView的图片链接
     * @param loadingId      默认资源id
     * @param errorImageId   加载失败时的图片资源
     * @param imageView      图片加载的容器
     */
    public static void loadImage(Context context, String url, int loadingId, int errorImageId, ImageView imageView) {
        // errorImageId is shown when the load fails.
        Glide.with(context).load(url)
                .placeholder(loadingId)
                .error(errorImageId)
                .into(imageView);
    }

    /**
     * 加载圆形图标
     * @param context       上下文
     * @param url           图片地址
     * @param loadingId     默认资源id
     * @param errorImageId  加载失败时的图片资源
     * @param imageView     图片控件引用
     */
    public static void loadCircleImage(Context context, String url, int loadingId, int errorImageId, ImageView imageView) {
        // Circle results are cached under CircleTransform.getId, so every circle load shares that
        // key.
        Glide.with(context).load(url)
                .transform(new CircleTransform(context))
                .placeholder(loadingId)
                .error(errorImageId)
                .into(imageView);
    }
}
