package com.scwang.smartrefresh.layout.constant;

/** Stand-in for SmartRefreshLayout's RefreshState: the states this app switches on. */
public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    Refreshing,
    RefreshReleased,
    ReleaseToTwoLevel,
    Loading
}
