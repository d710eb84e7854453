/*
 * Binds each enterprise image entry to one picture cell, loading its watermarked image URL with
 * Glide over a default placeholder, and registers the row for item-child clicks.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShopEnterpriseBean;

import java.util.List;

/**
 * 商家企业形象照（带水印）。行点击交给宿主（lay_all）。
 */
public class ShopEnterpriseAdapter extends BaseQuickAdapter<ShopEnterpriseBean, BaseViewHolder> {

    public ShopEnterpriseAdapter(List<ShopEnterpriseBean> data) {
        super(R.layout.item_shop_enterprise, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopEnterpriseBean item) {
        // Registering lay_all sends its taps, with this row's position, to the host's item-child
        // listener.
        helper.addOnClickListener(R.id.lay_all);
        ImageView ivImg = helper.getView(R.id.iv_img);
        Glide.with(mContext)
                .load(item.getWatermarkImgUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
    }
}
