/*
 * Binds each clearance product to a row. The texts come straight from the bean, and the image is
 * loaded by Glide into the row's ImageView.
 */
package com.qualator.yunchepin.adapter;

import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ClearanceBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 清仓商品 rows: image, name, clearance price and the struck-through sale price. Taps on lay_all
 * go to the item-child click listener (opens the goods).
 */
public class ClearanceAdapter extends BaseQuickAdapter<ClearanceBean.ClearanceProductListBean, BaseViewHolder> {

    public ClearanceAdapter(List<ClearanceBean.ClearanceProductListBean> data) {
        super(R.layout.item_clearance, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClearanceBean.ClearanceProductListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvPrice = helper.getView(R.id.tv_price);
        TextView tvOriginalPrice = helper.getView(R.id.tv_original_price);

        tvTitle.setText(CommonUtil.stringEmpty(item.getProductName()));
        // TakePrice is the clearance price shown large; SalePrice is the price struck through
        // below it.
        tvPrice.setText("¥" + CommonUtil.decimal(item.getTakePrice()));
        tvOriginalPrice.setText("¥" + CommonUtil.decimal(item.getSalePrice()));
        // setPaintFlags replaces all the flags with strike-through plus anti-alias, so every bind
        // draws the sale price struck out whatever the recycled view had before.
        tvOriginalPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        // The image is centre-cropped first and then all four corners are rounded with radius 10
        // and margin 0, so the corners are cut on the cropped frame. The placeholder shows while
        // loading.
        Glide.with(mContext).load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        helper.addOnClickListener(R.id.lay_all);
    }
}
