/*
 * Shows special products as square image tiles laid out three across, each with its take price.
 * Tapping any tile routes to the single activity and parameter given at construction rather than
 * to that product. convert resizes the image, sets the price and loads the image on each bind.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeSpecialCenterAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * This is the route target shared by every tile; which item was tapped does not change where
     * the click goes.
     */
    private String activity;
    private String parameter;

    public HomeSpecialCenterAdapter(List data, String activity, String parameter) {
        super(R.layout.item_special_centere, data);
        this.activity = activity;
        this.parameter = parameter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        ImageView iv_special = helper.getView(R.id.iv_special);
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) iv_special.getLayoutParams();
        // The side is a third of the screen width less 46dp; at 1080px and 3x density that is
        // (1080 - 138) / 3 = 314px. The cast requires the image's parent to be a LinearLayout.
        int width = ( CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext,46))/3 ;
        layoutParams.width = width;
        layoutParams.height = width;
        iv_special.setLayoutParams(layoutParams);

        // The price is made visible on each bind, so every tile shows one, including a view
        // recycled from a state where it was hidden.
        helper.getView(R.id.tv_special).setVisibility(View.VISIBLE);
        helper.setText(R.id.tv_special, "¥" + CommonUtil.decimal(item.getTakePrice()));

        // Glide center-crops, rounds the corners by 10 pixels and shows the default background
        // while the image loads.
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(iv_special);

        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same activity and parameter are used for every position, so all tiles lead
                // to one destination.
                CommonUtil.activityJump(mContext, activity, parameter,false);
            }
        });
    }
}
