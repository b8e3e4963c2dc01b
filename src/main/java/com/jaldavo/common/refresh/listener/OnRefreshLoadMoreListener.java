/*
 * Receives refresh and load-more requests; the layout passes itself as the argument.
 */
package com.jaldavo.common.refresh.listener;

import com.jaldavo.common.refresh.api.RefreshLayout;

public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
