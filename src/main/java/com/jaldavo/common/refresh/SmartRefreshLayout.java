// Stands in for the SmartRefreshLayout library's layout as the common layer repackages it (com.jaldavo.common.refresh; not served): one scrolling child, pull to refresh, load more, auto-refresh (run after the first layout when asked before it).
package com.jaldavo.common.refresh;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.jaldavo.common.refresh.api.RefreshLayout;
import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;
import com.jaldavo.common.refresh.util.DensityUtil;

/**
 * Holds one scrolling child: pulling it down past its top refreshes, pulling it up past its end or
 * scrolling a RecyclerView to its end loads more. Each runs until its finish call. An autoRefresh
 * before the first layout waits and runs after it, with the listener set by then.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    /**
     * Smallest finger travel, from the system view configuration, that counts as a drag.
     */
    private final int touchSlop;
    /**
     * Pull distance needed at release to trigger an action: 60 dp, which is 180 px at density 3.
     */
    private final int triggerDistance = DensityUtil.dp2px(60);
    /**
     * Receives onRefresh and onLoadMore; while it is null nothing is triggered.
     */
    private OnRefreshLoadMoreListener listener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    /**
     * Blocks a new refresh and any load more until finishRefresh clears it.
     */
    private boolean refreshing;
    /**
     * Blocks repeated load-more calls until finishLoadMore or finishLoadMoreWithNoMoreData clears
     * it.
     */
    private boolean loading;
    /**
     * While true, loadMore does nothing. A refresh doesn't clear it; only setNoMoreData(false)
     * does.
     */
    private boolean noMoreData;
    /**
     * Records an autoRefresh that was asked for before the first layout.
     */
    private boolean pendingRefresh;
    /**
     * Y of the last ACTION_DOWN; drag distances are measured from it.
     */
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        // Looks only at the first child, and only if it exists when inflation finishes. A child
        // added later gets no scroll listener.
        super.onFinishInflate();
        View content = getContent();
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scrolling the list down with no room left at the bottom loads more without
                    // any pull.
                    if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                        loadMore();
                    }
                }
            });
        }
    }

    private View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = getContent();
        if (content == null) {
            return false;
        }
        // A move starts a drag only once it passes the slop: downward while the content is at its
        // top, or upward while it is at its end. Scrolling in the middle of the list stays with
        // the child.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if ((dy > touchSlop && enableRefresh && !content.canScrollVertically(-1))
                        || (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1))) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        // Once this returns true, the rest of the gesture goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        // Without a drag in progress, the default handling applies.
        if (!dragging || content == null) {
            return super.onTouchEvent(ev);
        }
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // The content follows the finger at half speed: a 200 px pull moves it 100 px.
                content.setTranslationY(dy / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The content snaps back on both UP and CANCEL, but only UP triggers an action. dy
                // is the full finger travel, not the halved offset: with a 180 px threshold, +200
                // refreshes, -200 loads more and +100 does nothing.
                content.setTranslationY(0);
                dragging = false;
                if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
                    if (dy > triggerDistance) {
                        autoRefresh();
                    } else if (dy < -triggerDistance) {
                        loadMore();
                    }
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void loadMore() {
        // Load more is refused while a refresh runs, once no more data is marked, or without a
        // listener.
        if (enableLoadMore && !loading && !refreshing && !noMoreData && listener != null) {
            loading = true;
            listener.onLoadMore(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The flag is cleared before posting, so the request runs once, after this layout pass,
        // rather than being queued again.
        if (pendingRefresh) {
            pendingRefresh = false;
            post(this::autoRefresh);
        }
    }

    @Override
    public void autoRefresh() {
        // Before the first layout the request is only remembered. enableRefresh and the listener
        // are checked when it finally runs.
        if (!isLaidOut()) {
            pendingRefresh = true;
            return;
        }
        if (enableRefresh && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh(this);
        }
    }

    @Override
    public void finishRefresh() {
        // Only clears the flag; the layout shows no animation or header.
        refreshing = false;
    }

    @Override
    public void finishLoadMore() {
        loading = false;
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        loading = false;
        // Further loads stay blocked, even across refreshes, until setNoMoreData(false).
        noMoreData = true;
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
    }

    @Override
    public void setEnableRefresh(boolean enable) {
        // Disabling blocks new pulls and refreshes but leaves a running refresh until
        // finishRefresh.
        enableRefresh = enable;
    }

    @Override
    public void setEnableLoadMore(boolean enable) {
        // Blocks load-more pulls and the list-end trigger; a load already running continues.
        enableLoadMore = enable;
    }

    @Override
    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }
}
