// Stand-in for SmartRefreshLayout's RefreshState (not served): the states a pull goes through.
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None, PullDownToRefresh, PullDownCanceled, Refreshing, RefreshFinish, Loading
}
