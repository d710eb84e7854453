/*
 * Renders one short tag per coupon on the goods detail page from the coupon's threshold and
 * amount.
 */
package com.qualator.yunchepin.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.CouponBean;

import java.util.ArrayList;

/**
 * The coupon tags on a goods detail page: "满X减Y" per coupon.
 */
public class GoodsDetailsCouponTagAdapter extends BaseQuickAdapter<CouponBean, BaseViewHolder> {

    public GoodsDetailsCouponTagAdapter(ArrayList<CouponBean> data) {
        super(R.layout.item_goods_details_coupon_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        // A coupon with limit 199 and money 20 becomes "满199减20"; the values are concatenated
        // unformatted.
        tvTitle.setText("满" + item.getMoneyLimit() + "减" + item.getTheMoney());
    }
}
