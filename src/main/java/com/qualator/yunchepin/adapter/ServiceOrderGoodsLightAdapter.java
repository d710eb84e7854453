/*
 * Shows up to three returned-product thumbnails in a row, each loaded with center crop and rounded
 * corners, and tapping one opens GoodsDetailsActivity with that product's id. ServiceOrderAdapter
 * uses it for its horizontal strip, and the watermark and sale labels are hidden on every bind.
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
import com.qualator.yunchepin.bean.ReturnProBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ServiceOrderGoodsLightAdapter extends BaseQuickAdapter<ReturnProBean, BaseViewHolder> {
    public ServiceOrderGoodsLightAdapter(@Nullable List<ReturnProBean> data) {
        super(R.layout.item_order_goods_light, data);
    }

    @Override
    public int getItemCount() {
        // The count is capped at 3, so a list of 5 items shows 3 thumbnails. Below three, the base
        // adapter's own count is used unchanged.
        if (getData().size() >= 3) {
            return 3;
        }
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder holder, final ReturnProBean item) {
        RequestOptions requestOptions = new RequestOptions();
        requestOptions.transform(new MultiTransformation(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)));
        RequestOptions options = requestOptions.placeholder(R.mipmap.bg_img_default);
        Glide.with(mContext)
                .load(item.getProductImgUrl())
                .apply(options)
                .into((ImageView) holder.getView(R.id.iv_img));

        // Both overlay labels are hidden on every bind, so a reused holder never shows them.
        holder.getView(R.id.tv_watermark).setVisibility(View.GONE);
        holder.getView(R.id.tv_sale).setVisibility(View.GONE);
        holder.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The product id is sent to the detail screen under the "id" extra.
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getProId()));
            }
        });
    }
}
