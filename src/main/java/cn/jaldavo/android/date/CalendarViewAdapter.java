/*
 * Feeds a RecyclerView with a flat list of calendar day cells and title rows, and turns taps on
 * selectable days into either one picked day or a start/end range. A tap goes from the click
 * listener set in onBindViewHolder to modeType. modeType updates the shared position fields and
 * calls notifyDataSetChanged, so every bound cell redraws from those fields. Each accepted pick is
 * reported through OnItemClickListener with the tapped day's Date, or with null when a range end
 * would reach the span limit. inMode only sets the mode, so the other mode's positions stay as
 * they were.
 */
package cn.jaldavo.android.date;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jaldavo.android.date.utils.TimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CalendarViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CalendarEntity> dataList = new ArrayList<>();
    private Context mContext;
    public static final int TYPE_GROUP = 1;
    private static final int TYPE_LINE = 2;
    private OnItemClickListener onItemClickListener;
    public int span = 0;// 可是用的最大时间间隔  ， 1代表24小时
    private int mode = 0;//单选 0 ， 多选 1
    /**
     * Counts range taps that were not rejected. An even value means the next tap sets a start; an
     * odd value means it sets an end.
     */
    private int clickCount = 0;
    /**
     * Indices into dataList, -1 when unset. startPosition and endPosition serve range mode;
     * currentPosition serves single mode.
     */
    private int startPosition = -1;
    private int endPosition = -1;
    private int currentPosition = -1;

    public CalendarViewAdapter(RecyclerView recyclerView) {
        this.mContext = recyclerView.getContext();
    }

    public CalendarViewAdapter(RecyclerView recyclerView, List<CalendarEntity> data) {
        this.mContext = recyclerView.getContext();
        addData(data);
    }

    public List<CalendarEntity> getData() {
        return dataList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewyType) {
        RecyclerView.ViewHolder holder;
        if (viewyType == TYPE_GROUP) {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_calendarview, parent, false);
            holder = new ViewHolder(item);
        } else {
            View item = LayoutInflater.from(mContext).inflate(R.layout.item_line, parent, false);
            holder = new LineViewHolder(item);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        if (viewHolder instanceof LineViewHolder) {
            // An empty title leaves the text the recycled holder last showed.
            if (!TextUtils.isEmpty(dataList.get(position).getTitle())) {
                ((LineViewHolder) viewHolder).title.setText(dataList.get(position).getTitle());
            }
        } else {
            ViewHolder holder = (ViewHolder) viewHolder;
            if (dataList.get(position) != null) {
                // Days outside the current month render as blank cells but still take a slot in
                // the list.
                if (dataList.get(position).isCurrentMonth()) {
                    if (dataList.get(position).getDate() != null)
                        holder.tv.setText(dataList.get(position).getDate().getDate() + "");
                } else {
                    holder.tv.setText("");
                }
                // Selectable days get dark text and unselectable ones grey, before any highlight
                // below overrides the colour with white.
                if (dataList.get(position).isSelect()) {
                    holder.tv.setTextColor(Color.parseColor("#333333"));
                } else {
                    holder.tv.setTextColor(Color.parseColor("#999999"));
                }
            }
            if (mode == 1) {//多选
                // Only a start has been picked so far, so that cell alone gets the start shape.
                if (startPosition == position && endPosition == -1 && dataList.get(position).isSelect()) {
                    holder.tv.setBackgroundResource(R.drawable.shape_first);
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else if (startPosition > -1 && endPosition > -1 && position >= startPosition && position <= endPosition && dataList.get(position).isSelect()) {
                    if (startPosition == position) {
                        holder.tv.setBackgroundResource(R.drawable.shape_first);
                    } else if (endPosition == position) {
                        holder.tv.setBackgroundResource(R.drawable.shape_end);
                    } else {
                        holder.tv.setBackgroundResource(R.color.color_FFD9C0);
                    }
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    // The background is reset every time so a recycled holder does not keep
                    // another position's highlight.
                    holder.tv.setBackgroundResource(R.color.white);
                }
            } else if (mode == 0) {//单选
                if (currentPosition == position && dataList.get(position).isSelect()) {
                    holder.tv.setBackgroundResource(R.drawable.shape_single);
                    holder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
                } else {
                    holder.tv.setBackgroundResource(R.color.white);
                }
            }
            // position is captured at bind time. Taps on unselectable days are ignored.
            holder.tv.setOnClickListener(new View.OnClickListener() {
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
        // Appends to the existing items rather than replacing them, then redraws everything.
        this.dataList.addAll(dataList);
        notifyDataSetChanged();
    }

    /**
     * Resets only the range state. currentPosition and mode keep their values.
     */
    public void clearSelected() {
        startPosition = -1;
        endPosition = -1;
        clickCount = 0;
        notifyDataSetChanged();
    }
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    private void modeType(int position) {
        if (mode == 1) {//多选
            // Example: with clickCount 0, tapping 10 sets start 10 and count 1. Tapping 5 moves
            // the start to 5 and count stays 1. Tapping 12 sets end 12 and count 2, so the next
            // tap starts a fresh range.
            if (clickCount % 2 == 0) {//偶数 表示开始时间
                startPosition = position;
                endPosition = -1;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            } else {
                // A day before the start becomes the new start; the next click is still an end.
                if (position < startPosition) {
                    startPosition = position;
                    notifyDataSetChanged();
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(dataList.get(position).getDate());
                    }
                    return;
                }
                // If a span is set and TimeUtil.getOffectDay, given the tapped and start days'
                // times, returns at least span, the tap is rejected. The listener gets null, and
                // endPosition and clickCount stay unchanged.
                if (span > 0 && TimeUtil.getOffectDay(dataList.get(position).getDate().getTime(), dataList.get(startPosition).getDate().getTime()) >= span) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(null);
                    }
                    return;
                }
                endPosition = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(dataList.get(position).getDate());
                }
            }
            // Reached only for a new start or an accepted end, which flips the even/odd state.
            clickCount++;
        } else if (mode == 0) {//单选
            // Single mode keeps just the last tapped selectable day; there is no counter or limit.
            currentPosition = position;
            notifyDataSetChanged();
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(dataList.get(position).getDate());
            }
        }
    }

    public CalendarEntity getItem(int position) {
        return dataList.get(position);
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 is always a day cell even if it has a title. Any other item with a non-empty
        // title becomes a title row.
        if (position == 0 || TextUtils.isEmpty(dataList.get(position).getTitle())) {
            return TYPE_GROUP;
        } else {
            return TYPE_LINE;
        }
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public interface OnItemClickListener {
        /**
         * date is null when a range end was rejected by the span limit.
         */
        void onItemClick(Date date);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv;

        public ViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv);
        }
    }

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
     * 0 为单选 ， 1 多选
     */
    public void inMode(int mode) {
        this.mode = mode;
    }

    public void setSpan(int span) {
        this.span = span;
    }
}
