/*
 * Binds each recommended shop entry: the shop fields come from its nested brand info, and the
 * new-goods count and goods list come from the entry itself. The goods list feeds a nested
 * horizontal ShopSearchGoodsLightAdapter made afresh on each bind. lay_all is registered for
 * item-child clicks, so the host handles the row tap.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShopBean;
import com.qualator.yunchepin.bean.ShopCommendBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 店铺搜索 results (shop search and hot market): shop icon, name, main products, its one-month
 * return and 90-day shortage rates, new-goods count and a strip of its goods. Taps on lay_all go to the
 * item-child click listener (opens the shop).
 */
public class ShopSearchAdapter extends BaseQuickAdapter<ShopCommendBean, BaseViewHolder> {

    public ShopSearchAdapter(List<ShopCommendBean> data) {
        super(R.layout.item_shop_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCommendBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvSubtitle = helper.getView(R.id.tv_subtitle);
        TextView tvRate = helper.getView(R.id.tv_rate);
        TextView tvNewCount = helper.getView(R.id.tv_new_count);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        // The nested brand info may be null; both branches set every shop field, so a recycled row
        // does not keep the previous shop's texts or icon.
        ShopBean shop = item.getProductBrandInfo();
        if (shop != null) {
            tvTitle.setText(CommonUtil.stringEmpty(shop.getName()));
            tvSubtitle.setText("主营产品：" + CommonUtil.stringEmpty(shop.getMainProduct()));
            // Both rates are shown as returned, without formatting, two spaces apart on one line.
            tvRate.setText("月退货率：" + CommonUtil.stringEmpty(shop.getReturnRate1Month())
                    + "  90天缺货率：" + CommonUtil.stringEmpty(shop.getLackRate90Day()));
            Glide.with(mContext).load(shop.getTheShopIcon())
                    .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                    .into(ivImg);
        } else {
            tvTitle.setText("");
            tvSubtitle.setText("");
            tvRate.setText("");
            // Clearing the Glide request first cancels any load still running for the old shop,
            // which could otherwise land on this view after the default image is set.
            Glide.with(mContext).clear(ivImg);
            ivImg.setImageResource(R.mipmap.bg_img_default);
        }
        // The count is set outside the null check because it belongs to the entry, not to its
        // brand info.
        tvNewCount.setText("上新：" + CommonUtil.stringEmpty(item.getProductNewCount()));

        // A new horizontal layout manager and adapter on each bind make the strip show this
        // entry's goods, whose list is passed as it is.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new ShopSearchGoodsLightAdapter(item.getProductList()));
        helper.addOnClickListener(R.id.lay_all);
    }
}
