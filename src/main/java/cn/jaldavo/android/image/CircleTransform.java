/*
 * Glide transformation that cuts the largest centred square out of a bitmap and draws it as an
 * anti-aliased circle. The result's side always equals the source's shorter side, whatever
 * outWidth and outHeight request.
 */
package cn.jaldavo.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class CircleTransform extends BitmapTransformation {
    public CircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return circleCrop(pool, toTransform);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Glide keys the disk cache on the class name, so every instance shares cached results.
        messageDigest.update(getClass().getName().getBytes(CHARSET));
    }

    private Bitmap circleCrop(BitmapPool pool, Bitmap source) {

        // For a 300x200 source, size is 200, x is 50 and y is 0, so the shader is shifted left by
        // 50 and columns 50 to 249 fill the circle of radius 100 centred at (100, 100).
        int size = Math.min(source.getWidth(), source.getHeight());//获取尺寸

        //求出边缘值（与中心点距离）
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;

        // Reuses a pooled bitmap of matching size and config when Glide has one, and allocates a
        // new bitmap otherwise.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);//从池中创建一个图片
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);//画布
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        if (x != 0 || y != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-x, -y);//移动到正中心
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float radius = (float) size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);//画圆
        return result;
    }

}
