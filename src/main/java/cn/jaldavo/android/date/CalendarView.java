/*
 * A FrameLayout that shows a scrolling calendar: a title TextView above a RecyclerView laid out as
 * a 7-column grid. init puts the two dates in order, builds the cells with CalendarManager and
 * passes them to CalendarViewAdapter. The title follows scrolling and clicked dates are forwarded
 * to OnSelectListener. span and mode are read from XML attributes and applied to the adapter after
 * each init. init therefore has to run before inMode, setSpan or clearSelected, all of which use
 * the adapter.
 */
package cn.jaldavo.android.date;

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

import cn.jaldavo.android.date.utils.TimeUtil;

import java.util.Date;
import java.util.List;

public class CalendarView extends FrameLayout {
    public final static int SINGLE = 0;
    public final static int MULTIPLE = 1;
    private CalendarViewAdapter adapter;
    private RecyclerView mRecyclerView;
    private Date startDate;
    private Date endDate;
    private TextView mTitle;
    private List<CalendarEntity> cellsList;
    private OnSelectListener onSelectListener;
    private RecyclerView.OnScrollListener mScrollListener;


    private boolean limit;
    private int span;

    private int mode;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);

    }

    private void initView(Context context, AttributeSet attrs) {
        View view = View.inflate(getContext(), R.layout.view_calendar, this);
        mRecyclerView = view.findViewById(R.id.recyclerView);
        mTitle = view.findViewById(R.id.title);
        //控件属性
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        // Both default to 0 when the attribute is absent from the layout.
        span = ta.getInteger(R.styleable.CalendarView_span, 0);
        mode = ta.getInteger(R.styleable.CalendarView_mode, 0);
        ta.recycle();
    }


    private void initRecycleView() {
        mTitle.setText(TimeUtil.getStringTime(startDate, "yyyy年MM月"));
        // limit is passed as isRange: when true, only days from the start date to the end date are
        // marked selected; otherwise every in-month day is.
        adapter = new CalendarViewAdapter(mRecyclerView, CalendarManager.getCellsList(startDate, endDate, limit));
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 7);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Items of view type 1 take one of the seven columns; every other type spans the
                // whole row, so each title sits on its own line.
                return adapter.getItemViewType(position) == 1 ? 1 : 7;
            }
        });



        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        // Removing the old listener keeps repeated init calls from stacking scroll listeners on
        // the same RecyclerView.
        if (null != mScrollListener) {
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

                // The cast works because GridLayoutManager extends LinearLayoutManager.
                LinearLayoutManager linearManager = ((LinearLayoutManager) recyclerView.getLayoutManager());

                int firstVisibleItem = 0, lastVisibleItem = 0;
                if (null != linearManager) {
                    firstVisibleItem = linearManager.findFirstVisibleItemPosition();
                    lastVisibleItem = linearManager.findLastVisibleItemPosition();
                }

                // Updates the title from the first visible item. A title cell supplies its text
                // directly and a day of the month supplies its formatted date. Padding days from
                // neighbouring months leave the title unchanged.
                CalendarEntity calendarEntity = adapter.getItem(firstVisibleItem);

                if (!TextUtils.isEmpty(calendarEntity.getTitle())) {
                    mTitle.setText(calendarEntity.getTitle());
                } else if (calendarEntity.isCurrentMonth()) {
                    mTitle.setText(TimeUtil.getStringTime(calendarEntity.getDate(), "yyyy年MM月"));
                }
            }

        };
        mRecyclerView.addOnScrollListener(mScrollListener);

        // Opens on the current month when it is in range, otherwise at the top.
        mRecyclerView.scrollToPosition(getCurentTimePos());

        adapter.setOnItemClickListener(new CalendarViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Date data) {
                if (null != onSelectListener)
                    onSelectListener.onSelect(data);
            }
        });


    }

    /**
     * Finds the title cell whose text matches today's month in the "yyyy年MM月" format, shows that
     * text, and returns the position just after it. It returns 0 when today's month is not in the
     * list.
     */
    private int getCurentTimePos() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!TextUtils.isEmpty(adapter.getData().get(i).getTitle())) {
                if (TextUtils.equals(adapter.getData().get(i).getTitle(), TimeUtil.getStringTime(new Date(), "yyyy年MM月"))) {
                    mTitle.setText(adapter.getData().get(i).getTitle());
                    return i + 1;
                }
            }
        }
        return 0;
    }

    public void clearSelected() {
        adapter.clearSelected();
    }


    public interface OnSelectListener {
        void onSelect(Date startDate);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public CalendarView init(Date startDate, Date endDate) {
        init(startDate, endDate, false);
        return this;
    }

    public CalendarView init(Date startDate, Date endDate, boolean limit) {
        // Swaps the dates so that startDate is never after endDate, which the month loops in
        // CalendarManager rely on.
        if (startDate.getTime() > endDate.getTime()) {
            Date tTmp = startDate;
            startDate = endDate;
            endDate = tTmp;
        }
        this.limit = limit;
        this.endDate = endDate;
        this.startDate = startDate;
        initRecycleView();
        // Applied only now, because the adapter is created in initRecycleView; span goes first,
        // then mode.
        setSpan(span).inMode(mode);
        return this;
    }

    public CalendarView init(Date startDate) {
        // With one date, the range runs from that date up to now.
        init(startDate, new Date());
        return this;
    }

    public CalendarView init(Date startDate, boolean limit) {
        init(startDate, new Date(), limit);
        return this;
    }


    public CalendarView inMode(int mode) {
        adapter.inMode(mode);
        return this;
    }

    public CalendarView setSpan(int span) {
        adapter.setSpan(span);
        return this;
    }
}
