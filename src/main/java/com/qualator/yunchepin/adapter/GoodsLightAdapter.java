/*
 * Shows each GoodsBean as an image card with all corners rounded and an optional presell label.
 * Tapping the image opens GoodsDetailsActivity with the item's Pro_ID as "id", unless the adapter
 * was built with isCanJump false.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.bean.GoodsBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class GoodsLightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Defaults to true, so the one-argument constructor allows navigation.
     */
    private boolean isCanJump = true;

    public GoodsLightAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_light, data);
    }

    public GoodsLightAdapter(@Nullable List<GoodsBean> data, boolean isCanJump) {
        super(R.layout.item_goods_light, data);
        this.isCanJump = isCanJump;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        Glide.with(mContext).load(item.getImages()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                .placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        // The sale label needs both the presell flag equal to 1 and non-null presell data. Every
        // other case hides it, which also clears state left in a recycled holder.
        if (item.getIsPresell() == 1) {
            if (item.getProductPresell() != null) {
                helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is read at tap time, but only the constructor sets it.
                if (isCanJump) {
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
                }
            }
        });
    }
}
