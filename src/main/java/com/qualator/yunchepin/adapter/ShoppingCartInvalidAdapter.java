/*
 * Binds each invalid GoodsBean to a display-only row: the title, the spec text with commas shown
 * as slashes, the count of invalid specs and a rounded picture. No click handler is set on any
 * view.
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
 * 购物车失效商品: one row per invalid product with its spec text and how many of its specs are
 * invalid.
 */
public class ShoppingCartInvalidAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShoppingCartInvalidAdapter(List<GoodsBean> data) {
        super(R.layout.item_shopping_cart_invalid, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSpec = helper.getView(R.id.tv_spec);
        TextView tvSum = helper.getView(R.id.tv_sum);
        tvTitle.setText(CommonUtil.stringEmpty(item.getProductName()));
        // replaceAll reads "," as a regex that matches a literal comma, so "Red,XL" becomes
        // "规格：Red/XL".
        tvSpec.setText("规格：" + CommonUtil.stringEmpty(item.getSpecification()).replaceAll(",", "/"));
        tvSum.setText("失效规格" + item.getInvalidSum() + "个");
        // The picture loads with the same crop-then-round steps as the other goods rows, and the
        // default image shows while it loads.
        Glide.with(mContext).load(item.getImages())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
    }
}
