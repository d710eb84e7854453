/*
 * Shows GoodsMessageBean rows in item_goods_message and registers both the whole row and its
 * tv_to_use button as child click targets, so the host's child-click listener handles both taps.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsMessageBean;

import java.util.List;

public class GoodsMesageAdapter extends BaseQuickAdapter<GoodsMessageBean, BaseViewHolder> {

    private int type = 0;

    public GoodsMesageAdapter(List<GoodsMessageBean> data) {
        super(R.layout.item_goods_message, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodsMessageBean item) {
        helper.addOnClickListener(R.id.lay_all).addOnClickListener(R.id.tv_to_use);


    }

}
