/*
 * Binds each GoodsBean to a small tile in a shop row: a price label, a rounded picture and a tap
 * handler. The host supplies the list, and convert runs for each visible tile, reading only the
 * price, the images and the product id from the bean.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Goods strip of a shop row (shop search, followed shops): picture and price; a tap opens the
 * goods.
 */
public class ShopSearchGoodsLightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShopSearchGoodsLightAdapter(List<GoodsBean> data) {
        super(R.layout.item_shop_search_goods_light, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final GoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvPrice = helper.getView(R.id.tv_price);
        // The price gets the yuan sign in front and is formatted by CommonUtil.decimal, so the
        // number format is decided there and not in this adapter.
        tvPrice.setText("¥" + CommonUtil.decimal(item.getTakePrice()));
        // CenterCrop runs before the corner rounding (radius 10, margin 0, all corners), so the
        // corners are cut from the cropped bitmap that already fills the view. The placeholder
        // shows until the load finishes.
        Glide.with(mContext).load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the goods detail screen with the product id as the "id" extra. Because
                // item is final, the listener keeps the bean that was bound when this row was set
                // up.
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });
    }
}
