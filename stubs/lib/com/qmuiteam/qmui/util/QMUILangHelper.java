// Stands in for QMUI Android 1.x QMUILangHelper (1.x not on Maven Central).
package com.qmuiteam.qmui.util;

public class QMUILangHelper {

    public static boolean isNullOrEmpty(CharSequence string) {
        return string == null || string.length() == 0;
    }
}
