/*
 * Binds each coupon-goods entry through its nested GoodsBean. When that product is missing, the
 * tile falls back to blank texts and the placeholder image.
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
import com.qualator.yunchepin.bean.CouponCollectionGoodsBean;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 领券中心-指定商品 grid tiles: the product's image, name and price. Taps on lay_all go to the
 * item-child click listener (opens the goods).
 */
public class CouponCollectionGoodsAdapter extends BaseQuickAdapter<CouponCollectionGoodsBean, BaseViewHolder> {

    public CouponCollectionGoodsAdapter(List<CouponCollectionGoodsBean> data) {
        super(R.layout.item_coupon_collection_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CouponCollectionGoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        GoodsBean goods = item.getProductInfo();
        if (goods != null) {
            tvTitle.setText(CommonUtil.stringEmpty(goods.getProductName()));
            tvPrice.setText("¥" + CommonUtil.decimal(goods.getTakePrice()));
            // The image is centre-cropped, then only its two top corners are rounded with radius
            // 10 and margin 0.
            Glide.with(mContext).load(goods.getImages())
                    .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.TOP)))
                            .placeholder(R.mipmap.bg_img_default))
                    .into(ivImg);
        } else {
            // Texts are cleared even with no product, because a recycled tile may still show
            // another product's name and price.
            tvTitle.setText("");
            tvPrice.setText("");
            // clear cancels any pending load into this ImageView, so a late result cannot
            // overwrite the placeholder set on the next line.
            Glide.with(mContext).clear(ivImg);
            ivImg.setImageResource(R.mipmap.bg_img_default);
        }
        // Registered in both branches, so a tile without a product is still tappable and its click
        // handler gets an item whose getProductInfo is null.
        helper.addOnClickListener(R.id.lay_all);
    }
}
