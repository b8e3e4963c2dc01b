// Stands in for Android-PickerView's WheelView (not on Maven Central): a vertical wheel of items; dragging or tapping a row selects it and tells the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.interfaces.IPickerViewData;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends View {
    private static final int VISIBLE_ROWS = 7;

    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint();
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean isLoop = true;
    private int currentItem;
    private float downY;
    private int downItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setTextAlign(Paint.Align.CENTER);
        paintOuter.setTextAlign(Paint.Align.CENTER);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        setTextSize(18);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void onItemSelected() {
        // The listener is called at once here, while the library posts this callback after a short
        // delay.
        if (onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(currentItem);
        }
    }

    public void setCyclic(boolean cyclic) {
        isLoop = cyclic;
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenter.setColor(textColorCenter);
    }

    public void setTextColorOut(int textColorOut) {
        paintOuter.setColor(textColorOut);
    }

    public void setTextSize(float size) {
        // Sizes are scaled as sp here, so the user's font scale applies. The library multiplies by
        // screen density and ignores sizes of zero or less.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float rowHeight() {
        return paintCenter.getTextSize() * 2;
    }

    /** The item index shown at the given row offset from the centre, or -1 when there is none. */
    private int itemAt(int offset) {
        int count = count();
        int index = currentItem + offset;
        if (count == 0) {
            return -1;
        }
        if (isLoop) {
            return ((index % count) + count) % count;
        }
        return index >= 0 && index < count ? index : -1;
    }

    private String textOf(Object item) {
        if (item == null) {
            return "";
        }
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : item.toString();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (rowHeight() * VISIBLE_ROWS);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Rows are drawn flat and evenly spaced, not on the library's curved wheel.
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - row / 2, getWidth(), centerY - row / 2, paintDivider);
        canvas.drawLine(0, centerY + row / 2, getWidth(), centerY + row / 2, paintDivider);
        int half = (int) (getHeight() / row / 2) + 1;
        for (int offset = -half; offset <= half; offset++) {
            int index = itemAt(offset);
            if (index < 0) {
                continue;
            }
            Paint paint = offset == 0 ? paintCenter : paintOuter;
            float baseline = centerY + offset * row - (paint.descent() + paint.ascent()) / 2;
            canvas.drawText(textOf(adapter.getItem(index)), getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int count = count();
        if (count == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                downItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Unlike the library, there is no fling or smooth scroll: the wheel jumps one item
                // per row height dragged, so a drag up of 2.4 rows moves 2 items on. Only release
                // calls the listener.
                float dy = event.getY() - downY;
                int steps = Math.round(-dy / rowHeight());
                if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) < rowHeight() / 3) {
                    // a tap selects the tapped row
                    steps = Math.round((event.getY() - getHeight() / 2f) / rowHeight());
                }
                int target = downItem + steps;
                currentItem = isLoop ? ((target % count) + count) % count : Math.max(0, Math.min(count - 1, target));
                invalidate();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    onItemSelected();
                }
                break;
            default:
                break;
        }
        return true;
    }
}
