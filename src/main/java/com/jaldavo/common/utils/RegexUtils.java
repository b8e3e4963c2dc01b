/*
 * Matches whole strings against patterns, with a preset pattern for mobile numbers.
 */
package com.jaldavo.common.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Eleven digits: a 1, then a digit from 3 to 9, then nine more.
     */
    private static final String REGEX_MOBILE = "^1[3-9]\\d{9}$";

    public static boolean isMatch(String regex, CharSequence input) {
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    public static boolean isMobileNo(CharSequence input) {
        return isMatch(REGEX_MOBILE, input);
    }
}
