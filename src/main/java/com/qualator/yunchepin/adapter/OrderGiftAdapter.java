/*
 * Shows each gift GoodsBean in an order as a plain row with name, specification, price, quantity
 * and image. The image gets only a placeholder, without the crop and rounding used by the other
 * product rows. Rows register no click handling.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class OrderGiftAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public OrderGiftAdapter(List<GoodsBean> data) {
        super(R.layout.item_order_gift, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, final GoodsBean item) {
        holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getProductName()));
        holder.setText(R.id.tv_subtitle, CommonUtil.stringEmpty(item.getSpecification()));
        // The price goes through CommonUtil.decimal before the currency sign is prefixed. The
        // quantity is the raw count after an "x".
        holder.setText(R.id.tv_amount, "¥" + CommonUtil.decimal(item.getTakePrice()));
        holder.setText(R.id.tv_sum, "x" + item.getSum());
        Glide.with(mContext).load(item.getOriginal()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into((ImageView) holder.getView(R.id.iv_img));
    }

}
