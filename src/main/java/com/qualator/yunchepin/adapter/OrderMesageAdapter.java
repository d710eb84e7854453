/*
 * Binds order message rows but sets no text. Each bind only registers lay_all and tv_to_use as
 * child click targets. Taps on them then reach the item-child click listener set by whoever owns
 * the list.
 */
package com.qualator.yunchepin.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.OrderMessageBean;

import java.util.List;

public class OrderMesageAdapter extends BaseQuickAdapter<OrderMessageBean, BaseViewHolder> {

    private int type = 0;

    public OrderMesageAdapter(List<OrderMessageBean> data) {
        super(R.layout.item_order_message, data);

    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final OrderMessageBean item) {
        holder.addOnClickListener(R.id.lay_all)
                .addOnClickListener(R.id.tv_to_use);
    }

}
