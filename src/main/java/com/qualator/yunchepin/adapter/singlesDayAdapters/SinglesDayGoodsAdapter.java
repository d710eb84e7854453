/*
 * Binds a product tile of the event list: picture with placeholder, keywords, activity price and a
 * badge image, plus a tap that opens the product detail screen.
 */
package com.qualator.yunchepin.adapter.singlesDayAdapters;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.activity.GoodsDetailsActivity;
import com.qualator.yunchepin.adapter.BaseDelegateAdapter;
import com.qualator.yunchepin.adapter.ViewHolder;
import com.qualator.yunchepin.bean.CollectGoodsBean;
import com.qualator.yunchepin.constant.Constant;
import com.qualator.yunchepin.utils.CommonUtil;

public class SinglesDayGoodsAdapter extends BaseDelegateAdapter<CollectGoodsBean> {

    public SinglesDayGoodsAdapter(LayoutHelper helper) {
        super(helper);
    }

    @Override
    public void convert(ViewHolder holder, CollectGoodsBean data, int position) {
        // All three values come from getProductInfo(). The price is passed through
        // CommonUtil.decimal and prefixed with "¥".
        holder.setNetImagePlace(mContext, R.id.singles_goods_iv, data.getProductInfo().getImages())
                .setText(R.id.singles_goods_tv, data.getProductInfo().getKeywords())
                .setText(R.id.singles_goods_price_tv, "¥" + CommonUtil.decimal(data.getProductInfo().getActivityPrice()));
        // The badge is loaded from Constant.ACTIVITYLISTMEDAL with Glide's default options,
        // without the disk strategy, crossfade or placeholder that setNetImagePlace uses.
        Glide.with(mContext).load(Constant.ACTIVITYLISTMEDAL).into((ImageView) holder.getView(R.id.singles_goods_bottom_bg_iv));

        holder.setOnIntemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // GoodsDetailsActivity receives the product's Pro_ID under the extra key "id".
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class)
                        .putExtra("id",data.getProductInfo().getPro_ID())
                );
            }
        });
    }

    @Override
    public int inflaterLayout() {
        return R.layout.singles_day_goods;
    }
}
