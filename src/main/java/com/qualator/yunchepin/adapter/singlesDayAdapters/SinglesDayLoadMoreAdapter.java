/*
 * Binds the load-more footer row; it uses no data and only remembers the holder it was bound to.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;

public class SinglesDayLoadMoreAdapter extends BaseDelegateAdapter<Object> {
    public SinglesDayLoadMoreAdapter(LayoutHelper helper) {
        super(helper);
    }
    /**
     * Reassigned on every bind, so outside code can reach the footer's views; it stays null until
     * the row is first bound.
     */
    public ViewHolder viewHolder;
    @Override
    public void convert(ViewHolder holder, Object data, int position) {
        viewHolder = holder;
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_load_more;
    }
}
