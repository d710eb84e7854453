/*
 * Binds the header block of the event page: it loads the top banner image from the bean and opens
 * a SinglesDayDialog holding the activity description when the toast view is tapped.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import android.view.View;

import com.alibaba.android.vlayout.LayoutHelper;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;
import com.qualator.yunchepin.bean.SinglesDayBean;
import com.qualator.yunchepin.dialog.SinglesDayDialog;

public class SinglesDayBgAdapter extends BaseDelegateAdapter<SinglesDayBean> {

    public SinglesDayBgAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public void convert(ViewHolder holder, SinglesDayBean data, int position) {
        holder.setNetImage(mContext, R.id.singles_day_bg_top_iv, data.getActivityTopBanner());
        // A new dialog is built on each bind, so it shows the description of the bean last bound.
        // The click listener below replaces the one set by any earlier bind.
        SinglesDayDialog singlesDayDialog = new SinglesDayDialog(mContext, data.getActivityDesc());
        holder.getView(R.id.singles_day_bg_toast).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singlesDayDialog.show();
            }
        });
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_bg;
    }
}
