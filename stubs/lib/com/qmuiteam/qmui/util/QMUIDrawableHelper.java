// Stands in for QMUI Android 1.x QMUIDrawableHelper (1.x not on Maven Central): background with a separator line.
package com.qmuiteam.qmui.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public class QMUIDrawableHelper {

    /** A separator of the given height at the top or bottom, the background colour over the rest. */
    public static LayerDrawable createItemSeparatorBg(int separatorColor, int bgColor, int separatorHeight, boolean top) {
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{new ColorDrawable(separatorColor), new ColorDrawable(bgColor)});
        layerDrawable.setLayerInset(1, 0, top ? separatorHeight : 0, 0, top ? 0 : separatorHeight);
        return layerDrawable;
    }
}
