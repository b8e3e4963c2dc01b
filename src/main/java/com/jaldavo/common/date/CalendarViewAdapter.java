/*
 * Binds the flat cell list to a RecyclerView, showing title entries as full-width rows and the
 * other entries as day cells, and turns taps into either a single pick or a start-to-end range.
 * Selection is kept only as list positions: currentPosition for SINGLE, startPosition and
 * endPosition for MULTIPLE, with -1 meaning unset. Each change redraws the whole list with
 * notifyDataSetChanged, and the chosen date, or null for a refused range end, goes to
 * OnItemClickListener. Only entries marked selectable react to taps. inMode and setSpan set the
 * mode and span after construction.
 */
package com.jaldavo.common.date;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.base.R;

import com.jaldavo.common.date.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<CalendarEntity> dataList = new ArrayList<>();
    /**
     * Maximum range length in MULTIPLE mode, as measured by TimeUtil.getOffectDay; 0 or less turns
     * the check off.
     */
    public int span = 0;
    private int mode;
    public static final int TYPE_GROUP = 1;
    private static final int TYPE_LINE = 2;
    /**
     * Taps counted in MULTIPLE mode: an even count means the next tap starts a range, an odd count
     * means it ends one.
     */
    private int clickCount = 0;
    private int startPosition = -1;
    private int endPosition = -1;
    private int currentPosition = -1;
    private OnItemClickListener onItemClickListener;

    public CalendarViewAdapter(RecyclerView recyclerView) {
        mContext = recyclerView.getContext();
        mode = CalendarView.SINGLE;
    }

    public CalendarViewAdapter(RecyclerView recyclerView, List<CalendarEntity> dataList) {
        mContext = recyclerView.getContext();
        mode = CalendarView.SINGLE;
        addData(dataList);
    }

    public List<CalendarEntity> getData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (viewType == TYPE_GROUP) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_calendarview, parent, false);
            holder = new CalendarViewAdapter.ViewHolder(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_line, parent, false);
            holder = new LineViewHolder(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LineViewHolder) {
            // Title rows show the month text; an empty title leaves whatever text the recycled
            // view already had.
            if (!TextUtils.isEmpty(dataList.get(position).getTitle())) {
                ((LineViewHolder) holder).title.setText(dataList.get(position).getTitle());
            }
        } else {
            ViewHolder holders = (ViewHolder) holder;
            if (dataList.get(position) != null) {
                // Padding days from neighbouring months are blanked; the number shown is
                // Date.getDate, the day of the month.
                if (dataList.get(position).isCurrentMonth()) {
                    if (dataList.get(position).getDate() != null) {
                        holders.tv.setText(String.valueOf(dataList.get(position).getDate().getDate()));
                    }
                } else {
                    holders.tv.setText("");
                }
                // Selectable days get dark text and other days grey; the branches below may
                // override this with white text on a highlight.
                if (dataList.get(position).isSelect()) {
                    holders.tv.setTextColor(Color.parseColor("#333333"));
                } else {
                    holders.tv.setTextColor(Color.parseColor("#999999"));
                }
            }
            if (mode == CalendarView.MULTIPLE) {
                // Only a start has been tapped, so just that cell is highlighted until an end is
                // picked.
                if (startPosition == position && endPosition == -1 && dataList.get(position).isSelect()) {
                    holders.tv.setBackgroundResource(R.drawable.shape_first);
                    holders.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (startPosition > -1 && endPosition > -1 && position >= startPosition && position <= endPosition && dataList.get(position).isSelect()) {
                    if (startPosition == position) {
                        holders.tv.setBackgroundResource(R.drawable.shape_first);
                    } else if (endPosition == position) {
                        holders.tv.setBackgroundResource(R.drawable.shape_end);
                    } else {
                        holders.tv.setBackgroundResource(R.color.color_FFD9C0);
                    }
                    holders.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // Recycled views need their background reset here, or a highlight would
                    // reappear at another position.
                    holders.tv.setBackgroundResource(R.color.white);
                }
            } else if (mode == CalendarView.SINGLE) {
                if (currentPosition == position && dataList.get(position).isSelect()) {
                    holders.tv.setBackgroundResource(R.drawable.shape_single);
                    holders.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holders.tv.setBackgroundResource(R.color.white);
                }
            }
            // The listener is replaced on every bind; taps on non-selectable cells, such as
            // padding days or days outside the limit, are ignored.
            holders.tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dataList.get(position).isSelect()) {
                        modeType(position);
                    }
                }
            });
        }
    }

    public void addData(List<CalendarEntity> dataList) {
        this.dataList.addAll(dataList);
        // Appends rather than replaces, so the constructor's list follows anything already added.
        notifyDataSetChanged();
    }

    public void clearSelected() {
        // Returns to no selection; clickCount 0 makes the next tap a start again.
        startPosition = -1;
        endPosition = -1;
        currentPosition = -1;
        clickCount = 0;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    private void modeType(int position) {
        if (mode == CalendarView.MULTIPLE) {
            // Example: the first tap (count 0) sets the start, the second (count 1) sets the end,
            // and the third (count 2) begins a new range and drops the old end.
            if (clickCount % 2 == 0) {
                startPosition = position;
                endPosition = -1;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            } else {
                // A tap before the start becomes the new start; the next tap is still taken as an end.
                if (position < startPosition) {
                    startPosition = position;
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(dataList.get(position).getDate());
                    }
                    return;
                }
                // If the tap lies span or more units after the start, as getOffectDay measures it,
                // the end is refused and null is reported. clickCount is not advanced, so the next
                // tap is again taken as an end.
                if (span > 0) {
                    long offectDay = TimeUtil.getOffectDay(dataList.get(position).getDate().getTime(),
                            dataList.get(startPosition).getDate().getTime());
                    if (offectDay >= span) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(null);
                        }
                        return;
                    }
                }
                endPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            }
            clickCount++;
        } else if (mode == CalendarView.SINGLE) {
            // SINGLE mode replaces the pick on every tap and never touches clickCount.
            currentPosition = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataList.get(position).getDate());
            }
        }
    }

    public CalendarEntity getItem(int positon) {
        return dataList.get(positon);
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 always gets TYPE_GROUP; from position 1 on, entries with a title become
        // TYPE_LINE rows and the rest are day cells.
        if (position == 0) {
            return TYPE_GROUP;
        } else {
            if (!TextUtils.isEmpty(dataList.get(position).getTitle())) {
                return TYPE_LINE;
            } else {
                return TYPE_GROUP;
            }
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holder for a day cell; tv shows the day number and takes the selection background.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

    /**
     * Holder for a month title row.
     */
    static class LineViewHolder extends RecyclerView.ViewHolder {

        View line;
        TextView title;
        LinearLayout root;

        public LineViewHolder(View itemView) {
            super(itemView);
            line = itemView.findViewById(R.id.line);
            title = (TextView) itemView.findViewById(R.id.title);
            root = (LinearLayout) itemView.findViewById(R.id.root);
        }
    }

    /**
     * Takes effect at the next rebind, since no notify is issued here.
     */
    public void inMode(int modeType) {
        mode = modeType;
    }

    public void setSpan(int days) {
        span = days;
    }


    public interface OnItemClickListener {
        void onItemClick(Date date);
    }
}
