// Stands in for QMUI Android 1.x QMUILinkTextView (1.x not on Maven Central): a text view that links phone numbers, mail addresses and web URLs.
package com.qmuiteam.qmui.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.util.Linkify;
import android.util.AttributeSet;

public class QMUILinkTextView extends AppCompatTextView {

    public QMUILinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAutoLinkMask(Linkify.PHONE_NUMBERS | Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
    }
}
