/*
 * Shows a reduced copy of an image file in a dialog and, on confirm, passes the reduced bitmap and
 * the original path to a callback. show decodes first and, when decoding fails, shows an error
 * toast instead of a dialog.
 */
package pda.cn.sto.sxz.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.jaldavo.common.utils.MyToastUtils;

/**
 * Shows a photo reduced to a small picture; confirming hands the small picture and the photo's
 * path to the callback.
 */
public class SmallPictureDialog {

    // longest side of the small picture in px
    private static final int MAX_SIDE = 800;

    public static void show(Context context, String path, onResult<Bitmap> result) {
        // Decoding happens before any UI is built, so a file that cannot be read never opens a
        // dialog.
        Bitmap img = decodeSmall(path);
        if (img == null) {
            MyToastUtils.showErrorToast("图片读取失败");
            return;
        }
        ImageView iv = new ImageView(context);
        iv.setAdjustViewBounds(true);
        iv.setImageBitmap(img);
        new AlertDialog.Builder(context)
                .setView(iv)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> result.onResult(img, path))
                .show();
    }

    /**
     * Two passes: the first reads only the image size, and the second decodes at a power-of-two
     * sample size.
     */
    private static Bitmap decodeSmall(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Halves the image until its longer side fits MAX_SIDE. For 3000x2000, 3000 > 800 gives 2,
        // 1500 > 800 gives 4, and 750 stops, so it decodes at 750x500.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * show uses T as Bitmap, and the data parameter receives the image's file path.
     */
    public interface onResult<T> {
        void onResult(T img, String data);
    }
}
