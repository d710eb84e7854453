/*
 * Lets the caller switch this list's vertical scrolling off and back on at any time. RecyclerView
 * checks canScrollVertically before it scrolls, so returning false stops the list itself from
 * scrolling.
 */
package com.qualator.yunchepin.views;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 可关闭纵向滚动的 LinearLayoutManager，嵌在外层滚动容器里的列表用它交给外层滚动。
 */
public class CustomLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled;

    public CustomLinearLayoutManager(Context context) {
        this(context, true);
    }

    public CustomLinearLayoutManager(Context context, boolean isScrollEnabled) {
        super(context);
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When enabled, the answer still comes from super, so a horizontal list keeps reporting
        // false.
        return isScrollEnabled && super.canScrollVertically();
    }
}
