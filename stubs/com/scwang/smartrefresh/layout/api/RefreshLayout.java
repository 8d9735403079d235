// Stand-in for SmartRefreshLayout's RefreshLayout (not served): what a listener may ask of the layout.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh(int delayed, boolean success);
}
