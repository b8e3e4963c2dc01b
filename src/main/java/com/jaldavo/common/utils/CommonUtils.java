package com.jaldavo.common.utils;

public class CommonUtils {

    /** The text, or "" when it is null. */
    public static String checkIsEmpty(String text) {
        return text == null ? "" : text;
    }
}
