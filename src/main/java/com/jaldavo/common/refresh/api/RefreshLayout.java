/*
 * Lets a screen start a refresh, end refreshes and loads, mark the data exhausted, switch either
 * gesture on or off, and set the listener.
 */
package com.jaldavo.common.refresh.api;

import com.jaldavo.common.refresh.listener.OnRefreshLoadMoreListener;

/**
 * Control of a pull-to-refresh / load-more container.
 */
public interface RefreshLayout {

    void autoRefresh();

    void finishRefresh();

    void finishLoadMore();

    void finishLoadMoreWithNoMoreData();

    /**
     * Passing false lets load more run again after the data was marked exhausted.
     */
    void setNoMoreData(boolean noMoreData);

    void setEnableRefresh(boolean enable);

    void setEnableLoadMore(boolean enable);

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);
}
