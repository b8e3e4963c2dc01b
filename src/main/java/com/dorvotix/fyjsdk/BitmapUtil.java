/*
 * Turns label content and pictures into pixels and strings for the bag. encode builds one Code 128
 * matrix, which creatBarcode paints as a bitmap and createBarcodeArray copies as rows of 0 and 1.
 * A picture goes first through getGrayBitmap and then through getGray2Binary, which thresholds on
 * the red channel alone. After greying, the three channels hold about the same value, so red can
 * stand for brightness. getSize applies that same threshold to build the dot string, while
 * getBitmapByte and byte2hex give PNG and hex forms.
 */
package com.dorvotix.fyjsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.Code128Writer;

import java.io.ByteArrayOutputStream;

/**
 * Label pictures: Code 128 barcodes, grey and black-and-white conversion, and the dot string sent
 * to the bag.
 */
public class BitmapUtil {

    /**
     * Either library failure is logged with the content and rethrown as one
     * IllegalArgumentException, so callers need to catch only one type.
     */
    private static BitMatrix encode(String content, int width, int height) {
        try {
            return new Code128Writer().encode(content, BarcodeFormat.CODE_128, width, height);
        } catch (WriterException | IllegalArgumentException e) {
            LogUtils.e("BitmapUtil", "barcode " + content + ": " + e);
            throw new IllegalArgumentException("barcode " + content, e);
        }
    }

    public static Bitmap creatBarcode(String content, int width, int height) {
        BitMatrix matrix = encode(content, width, height);
        // The writer can widen the matrix to fit the code's modules, so the bitmap takes its size
        // from the matrix and not from width and height.
        int w = matrix.getWidth();
        int h = matrix.getHeight();
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Pixels are stored row by row: pixel (x, y) sits at y * w + x, which is the
                // layout createBitmap expects with a stride of w.
                pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.RGB_565);
    }

    /** height rows of the barcode's dots, 1 for a bar. */
    public static byte[][] createBarcodeArray(String content, int width, int height) {
        BitMatrix matrix = encode(content, width, height);
        byte[][] dots = new byte[matrix.getHeight()][matrix.getWidth()];
        for (int y = 0; y < dots.length; y++) {
            for (int x = 0; x < dots[y].length; x++) {
                dots[y][x] = (byte) (matrix.get(x, y) ? 1 : 0);
            }
        }
        return dots;
    }

    public static Bitmap getGrayBitmap(Bitmap bitmap) {
        // The copy is as large as the source, and drawing through a zero-saturation filter puts
        // each pixel's brightness into all three channels.
        Bitmap gray = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.RGB_565);
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        new Canvas(gray).drawBitmap(bitmap, 0, 0, paint);
        return gray;
    }

    /** Pixels darker than mid-grey become black, the rest white. */
    public static Bitmap getGray2Binary(Bitmap gray) {
        int w = gray.getWidth();
        int h = gray.getHeight();
        int[] pixels = new int[w * h];
        gray.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            // With grey input, a red value of 127 turns black and 128 turns white.
            pixels[i] = Color.red(pixels[i]) < 128 ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.RGB_565);
    }

    /** The bitmap as PNG. */
    public static byte[] getBitmapByte(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static String byte2hex(byte[] bytes) {
        return HexUtil.bytesToHexString(bytes);
    }

    /**
     * One digit a dot, "1" white and "0" black, columns left to right, each bottom to top (the order
     * of FontParse.draw1).
     */
    public static String getSize(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        StringBuilder sb = new StringBuilder(w * h);
        for (int x = 0; x < w; x++) {
            // Rows run from h - 1 down to 0, so a 2 x 2 bitmap is read as (0,1), (0,0), (1,1),
            // (1,0).
            for (int y = h - 1; y >= 0; y--) {
                sb.append(Color.red(bitmap.getPixel(x, y)) < 128 ? '0' : '1');
            }
        }
        return sb.toString();
    }
}
