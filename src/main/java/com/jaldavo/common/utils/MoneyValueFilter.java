/*
 * Key listener for edit fields that take a non-negative decimal amount with at most two decimal
 * places.
 */
package com.jaldavo.common.utils;

import android.text.InputType;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Decimal input with at most two digits after the point.
 */
public class MoneyValueFilter extends DigitsKeyListener {

    private static final int DIGITS = 2;

    public MoneyValueFilter() {
        // false for signed and true for decimal: the parent allows digits and a point but no minus
        // sign.
        super(false, true);
    }

    @Override
    public int getInputType() {
        return InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The parent may strip characters; when its output is not null, it replaces the typed text
        // before the checks.
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        if (out != null) {
            source = out;
            start = 0;
            end = out.length();
        }
        // Builds the whole text as it would read after the edit. Example: typing 5 at the end of
        // 1.23 gives 1.235, which has three decimals, so the edit is refused with an empty string.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        if (result.startsWith(".")) {
            return "";
        }
        int point = result.indexOf('.');
        if (point >= 0 && result.length() - point - 1 > DIGITS) {
            return "";
        }
        // null accepts the edit unchanged.
        return out;
    }
}
