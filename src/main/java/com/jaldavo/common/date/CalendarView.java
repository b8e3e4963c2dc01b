/*
 * A scrolling calendar widget that lays out the cells from CalendarManager in a seven-column grid
 * and passes taps on to an OnSelectListener. Span and mode are read from XML attributes at
 * construction, but nothing is built until an init overload supplies the date range. That call
 * builds the adapter, wires up scrolling and clicks, and only then applies span and mode to the
 * adapter. While the list scrolls, the header TextView shows the month of the first visible cell.
 */
package com.jaldavo.common.date;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

import com.jaldavo.common.date.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class CalendarView extends FrameLayout {

    private RecyclerView mRecyclerView;
    private CalendarViewAdapter adapter;
    private Date startDate;
    private Date endDate;
    private TextView mTitle;
    private List<CalendarEntity> cellsList;
    private OnSelectListener onSelectListener;
    private RecyclerView.OnScrollListener mScrollListener;
    public static final int SINGLE = 0;
    public static final int MULTIPLE = 1;
    private int span;
    private int mode;
    private boolean limit;

    public CalendarView(Context context) {
        this(context,null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.view_calendar, this);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        mTitle = (TextView) view.findViewById(R.id.title);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Defaults: span 0 turns off the adapter's range-length check, and mode falls back to
        // SINGLE.
        span = styledAttributes.getInteger(R.styleable.CalendarView_span, 0);
        mode = styledAttributes.getInteger(R.styleable.CalendarView_mode, SINGLE);
        styledAttributes.recycle();
    }

    private void initRecycleView() {
        mTitle.setText(TimeUtil.getStringTime(startDate, "yyyy年MM月"));
        adapter = new CalendarViewAdapter(mRecyclerView, CalendarManager.getCellsList(startDate, endDate,limit));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        // Day cells (TYPE_GROUP) take one of seven columns; title rows take the full width, so
        // each month starts on a fresh row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == CalendarViewAdapter.TYPE_GROUP) {
                    return 1;
                } else {
                    return 7;
                }
            }
        });
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Drops the listener from an earlier init, so repeated init calls don't stack scroll
        // listeners.
        if (mScrollListener != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // GridLayoutManager extends LinearLayoutManager, so the cast holds for the manager
                // set above.
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int pos = 0;
                if (linearLayoutManager != null) {
                    pos = linearLayoutManager.findFirstVisibleItemPosition();
                    linearLayoutManager.findLastVisibleItemPosition();
                }
                CalendarEntity calendarEntity = adapter.getItem(pos);
                // A title entry names its month directly; otherwise a current-month day is
                // formatted to the same year-month pattern, and padding days leave the header
                // unchanged.
                if (!TextUtils.isEmpty(calendarEntity.getTitle())) {
                    mTitle.setText(calendarEntity.getTitle());
                } else if (calendarEntity.isCurrentMonth()) {
                    mTitle.setText(TimeUtil.getStringTime(calendarEntity.getDate(), "yyyy年MM月"));
                }
            }
        };
        mRecyclerView.addOnScrollListener(mScrollListener);
        // Opens on the month that contains today, or at the top when today's month is outside the
        // range.
        mRecyclerView.scrollToPosition(getCurentTimePos());
        adapter.setOnItemClickListener(new CalendarViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Date date) {
                if (onSelectListener != null) {
                    onSelectListener.onSelect(date);
                }
            }
        });

    }

    /**
     * 获取当前时间的下标
     */
    private int getCurentTimePos() {
        // Finds the header whose title equals today's year and month and returns the index just
        // after it, the first cell of that month's grid; it also sets the header text, and returns
        // 0 when no title matches.
        int pos = 0;
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getData().get(i).getTitle())) {
                if (TextUtils.equals(adapter.getData().get(i).getTitle(),
                        TimeUtil.getStringTime(new Date(), "yyyy年MM月"))) {
                    mTitle.setText(adapter.getData().get(i).getTitle());
                    pos = i + 1;
                    break;
                }
            }
        }
        return pos;
    }

    public void clearSelected(){
        // The adapter exists only after an init call.
        adapter.clearSelected();
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    /**
     * @param endDate   结束时间
     * @param startDate 开始时间,
     * @return 当前对象
     */
    public CalendarView init(Date startDate, Date endDate) {
        init(startDate,endDate,false);
        return this;
    }

    public CalendarView init(Date startDate, Date endDate, boolean isLimited) {
        // Orders the pair so the earlier date becomes startDate. Example: init(March, January)
        // skips the swap and stores endDate = March, startDate = January; init(January, March)
        // swaps the locals, and the crossed field assignments swap them back, giving the same
        // result.
        if (startDate.getTime() <= endDate.getTime()) {
            Date date = endDate;
            endDate = startDate;
            startDate = date;
        }
        this.limit = isLimited;
        this.endDate = startDate;
        this.startDate = endDate;
        initRecycleView();
        // setSpan and inMode go through the adapter, so they must come after initRecycleView.
        setSpan(span).inMode(mode);
        return this;
    }

    /**
     * @param startDate 开始时间,结束时间默认为当前日期
     * @return 当前对象
     */
    public CalendarView init(Date startDate) {
        // The range ends at the current moment.
        init(startDate, new Date());
        return this;
    }

    public CalendarView init(Date startDate, boolean isLimited) {
        init(startDate, new Date(),isLimited);
        return this;
    }

    public CalendarView inMode(int modeType) {
        adapter.inMode(modeType);
        return this;
    }

    public CalendarView setSpan(int days) {
        adapter.setSpan(days);
        return this;
    }

    public interface OnSelectListener {
        void onSelect(Date date);
    }
}
