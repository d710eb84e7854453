/*
 * Lets the caller switch this grid's vertical scrolling off and back on at any time. RecyclerView
 * checks canScrollVertically before it scrolls, so returning false stops the grid itself from
 * scrolling.
 */
package com.qualator.yunchepin.views;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 可关闭纵向滚动的 GridLayoutManager，嵌在外层滚动容器里的网格用它交给外层滚动。
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    private boolean isScrollEnabled;

    public CustomGridLayoutManager(Context context, int spanCount) {
        this(context, spanCount, true);
    }

    public CustomGridLayoutManager(Context context, int spanCount, boolean isScrollEnabled) {
        super(context, spanCount);
        this.isScrollEnabled = isScrollEnabled;
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        // When enabled, the answer still comes from super, so a horizontal grid keeps reporting
        // false.
        return isScrollEnabled && super.canScrollVertically();
    }
}
