/*
 * Binds each GoodsBean to a card that shows its activity price and a rounded, center-cropped
 * product image, and opens the goods detail screen for that product when the card is tapped.
 * BaseQuickAdapter inflates item_daily_new for each row and calls convert once per bound position,
 * and the adapter keeps no per-row state of its own.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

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

public class HomeDailyNewAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    private String testUrl = "http://img.shop.example/images/crawler/20190306/20190306194937649.jpg";
    private String activity;
    private String parameter;

    /**
     * Every row uses the item_daily_new layout; data is a raw List, so its elements must be
     * GoodsBean or binding fails when convert receives them.
     */
    public HomeDailyNewAdapter(List data , String activity , String parameter) {
        super(R.layout.item_daily_new, data);
        this.activity = activity;
        this.parameter = parameter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // The activity price goes through Double.valueOf before CommonUtil.decimal formats it, and
        // the result is prefixed with the yuan sign.
        helper.setText(R.id.item_daily_new_tv, "¥" + CommonUtil.decimal(Double.valueOf(item.getActivityPrice()))).setVisible(R.id.item_daily_new_tv, true);

        // Glide applies a center crop and then 10-pixel rounded corners with no margin on all four
        // corners, and shows the default background until the image arrives.
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.item_daily_new_iv)));

        // The listener is set again on each bind and captures this row's item, so a recycled view
        // opens the product it now shows; the id travels in the "id" extra.
        helper.getView(R.id.daily_new_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
            }
        });
    }
}
