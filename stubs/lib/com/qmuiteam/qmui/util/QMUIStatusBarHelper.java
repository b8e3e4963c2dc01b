// Stands in for QMUI Android 1.x QMUIStatusBarHelper (1.x not on Maven Central): status bar height.
package com.qmuiteam.qmui.util;

import android.content.Context;

public class QMUIStatusBarHelper {

    public static int getStatusbarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
