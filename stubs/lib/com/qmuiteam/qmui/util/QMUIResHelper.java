// Stands in for QMUI Android 1.x QMUIResHelper (1.x not on Maven Central): reads theme attributes.
package com.qmuiteam.qmui.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

public class QMUIResHelper {

    public static int getAttrDimen(Context context, int attrRes) {
        TypedValue typedValue = new TypedValue();
        if (!context.getTheme().resolveAttribute(attrRes, typedValue, true)) {
            return 0;
        }
        return TypedValue.complexToDimensionPixelSize(typedValue.data, context.getResources().getDisplayMetrics());
    }

    public static Drawable getAttrDrawable(Context context, int attrRes) {
        TypedArray ta = context.obtainStyledAttributes(new int[]{attrRes});
        Drawable drawable = ta.getDrawable(0);
        ta.recycle();
        return drawable;
    }
}
