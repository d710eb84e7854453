/*
 * Binds each goods item of the shop poster to a tile showing its take price, formatted by
 * CommonUtil.decimal and prefixed with ¥, and its images value loaded by Glide. No click is
 * registered, so the tiles only display.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Goods tiles drawn on the shop poster (new and hot goods): picture and price only.
 */
public class ShopPosterGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopPosterGoodsAdapter(List<GoodsBean> data) {
        super(R.layout.item_shop_poster_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvPrice = helper.getView(R.id.tv_price);
        tvPrice.setText("¥" + CommonUtil.decimal(item.getTakePrice()));
        // Crops and then rounds the corners (radius 10, margin 0), the same transform as the other
        // goods grids, with the default image shown until loading ends.
        Glide.with(mContext).load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
    }
}
