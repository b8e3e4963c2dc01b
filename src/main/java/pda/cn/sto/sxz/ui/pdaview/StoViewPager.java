package pda.cn.sto.sxz.ui.pdaview;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that changes pages only through its tabs (setCurrentItem), not by swiping, so that
 * swipes stay with the lists on its pages.
 */
public class StoViewPager extends ViewPager {

    public StoViewPager(Context context) {
        super(context);
    }

    public StoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }
}
