package com.jaldavo.common.image.utils;

import android.content.Context;
import android.text.TextUtils;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImageCompressUtils {

    /**
     * 该方法用于压缩图片，小于100kb的图片及gif不压缩
     *
     * @param context          上下文
     * @param filePath         文件路径
     * @param onCompressListener 压缩后的结果回调
     */
    public static void compressPic(Context context, String filePath, OnCompressListener onCompressListener) {
        // Compresses asynchronously and reports the result through onCompressListener.
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)//以kb为单位，小于该大小的图片不压缩
                .setTargetDir(context.getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Returning false skips compression for empty paths and for .gif in any
                        // letter case.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(onCompressListener)
                .launch();
    }
}
