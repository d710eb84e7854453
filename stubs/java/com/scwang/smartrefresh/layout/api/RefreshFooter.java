package com.scwang.smartrefresh.layout.api;

/** Stand-in for SmartRefreshLayout's RefreshFooter: used by this app only as a parameter type. */
public interface RefreshFooter {
}
