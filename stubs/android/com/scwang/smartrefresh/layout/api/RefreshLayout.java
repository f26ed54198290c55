/*
 * Stand-in for the pull-to-refresh library (not served by a registry): the layout handed to its
 * listener.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();
}
