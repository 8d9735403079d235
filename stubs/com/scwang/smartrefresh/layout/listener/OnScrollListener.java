// Stand-in for SmartRefreshLayout's scroll listener (not served): reports how far the header is pulled.
package com.scwang.smartrefresh.layout.listener;

public interface OnScrollListener {
    void onScroll(int offset);
}
