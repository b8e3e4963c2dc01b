/*
 * Converts dp values to whole pixels using the current display density.
 */
package com.jaldavo.common.view;

import android.content.Context;

/**
 * 屏幕尺寸帮助类
 */

public class SizeHelper {
  public static int dp2px(Context context, double dpValue) {
    final double scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds the result: 3 dp at density 1.5 gives 5.
    return (int) (dpValue * scale + 0.5);
  }
}
