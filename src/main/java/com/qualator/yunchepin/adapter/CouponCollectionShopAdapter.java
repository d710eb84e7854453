/*
 * Binds each shop row: logo, name, a 进店 button and a nested list of its coupons shown by a
 * GoodsCouponAdapter built with 1. The nested adapter's child clicks are handled here. A coupon
 * with GetStatus 0 is claimed through CouponActions.claim and the nested list is rebound
 * afterwards. A coupon with GetStatus 1 opens ShopDetailsActivity for that coupon. Listeners and
 * the nested adapter are rebuilt on every bind, so a recycled row always acts on its current shop.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.ShopDetailsActivity;
import com.qualator.yunchepin.bean.CouponBean;
import com.qualator.yunchepin.bean.CouponCollectionShopBean;
import com.qualator.yunchepin.utils.ClickUtils;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 领券中心-店铺 rows: the shop with its coupons. 进店 opens the shop; a claimable coupon is claimed
 * at the server, a claimed one opens the shop's goods for that coupon.
 */
public class CouponCollectionShopAdapter extends BaseQuickAdapter<CouponCollectionShopBean, BaseViewHolder> {

    public CouponCollectionShopAdapter(List<CouponCollectionShopBean> data) {
        super(R.layout.item_coupon_collection_shop, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final CouponCollectionShopBean item) {
        ImageView ivShopIcon = helper.getView(R.id.iv_shop_icon);
        TextView tvShopName = helper.getView(R.id.tv_shop_name);
        TextView tvGoShop = helper.getView(R.id.tv_go_shop);
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);

        tvShopName.setText(CommonUtil.stringEmpty(item.getBrandName()));
        Glide.with(mContext).load(item.getBrandLogo())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivShopIcon);
        tvGoShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // item is the bean captured at bind time; the listener is replaced on each bind,
                // so it always opens this row's shop.
                mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class).putExtra("id", item.getBrandId()));
            }
        });

        // A new layout manager and adapter are set on each bind, so the coupons shown always
        // belong to the current shop.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        final GoodsCouponAdapter couponAdapter = new GoodsCouponAdapter(item.getCouponList(), 1);
        recyclerView.setAdapter(couponAdapter);
        couponAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Taps for which isFastDoubleClick returns true are dropped, which guards the
                // claim request against repeats. Taps on any view other than the claim text are
                // ignored.
                if (ClickUtils.isFastDoubleClick() || view.getId() != R.id.item_coupon_getting_tv) {
                    return;
                }
                final CouponBean bean = couponAdapter.getData().get(position);
                // A GetStatus other than 0 or 1 matches neither branch, so the tap does nothing.
                if (bean.getGetStatus() == 0) {
                    CouponActions.claim(mContext, bean, new CouponActions.OnClaimed() {
                        @Override
                        public void onClaimed() {
                            // Only this shop's nested list is rebound, which picks up the
                            // GetStatus 1 that claim set on the bean.
                            couponAdapter.notifyDataSetChanged();
                        }
                    });
                } else if (bean.getGetStatus() == 1) {
                    // Unlike CouponActions.use, this opens the shop page. It passes the brand id,
                    // the coupon id and a title built from the raw values, such as "满100元减10".
                    mContext.startActivity(new Intent(mContext, ShopDetailsActivity.class)
                            .putExtra("id", item.getBrandId())
                            .putExtra("CouponId", bean.getCouponId())
                            .putExtra("CouponTitle", "满" + bean.getMoneyLimit() + "元减" + bean.getTheMoney()));
                }
            }
        });
    }
}
