/*
 * Shows special-offer products as rounded image tiles with their take price, and turns the final
 * cell into a "more" tile. Product tiles open the goods detail screen, while the "more" tile
 * routes through CommonUtil.activityJump with the activity and parameter given at construction.
 * Because the last position is always the "more" tile, the last data item's product is never
 * drawn.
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

public class HomeSpecialAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * These are the route target and parameters for the "more" tile, passed unchanged to
     * activityJump.
     */
    private String activity;
    private String parameter;

    public HomeSpecialAdapter(List data , String activity , String parameter) {
        super(R.layout.item_special, data);
        this.activity = activity;
        this.parameter = parameter;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // The last cell shows a "more" tile instead of a product
        if (helper.getLayoutPosition() >= getData().size() - 1) {
            // The price is made INVISIBLE so the more tile keeps the same layout as product tiles;
            // Glide loads the local more icon with no rounding or placeholder.
            helper.getView(R.id.tv_special).setVisibility(View.INVISIBLE);
            Glide.with(mContext)
                    .load(R.mipmap.icon_home_more)
                    .into(((ImageView) helper.getView(R.id.iv_special)));
        } else {
            // Both branches set visibility and image because a recycled view may come from the
            // other kind of tile; with 6 items, positions 0 to 4 show products and position 5
            // shows more.
            helper.getView(R.id.tv_special).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_special, "¥" + CommonUtil.decimal(item.getTakePrice()));
            Glide.with(mContext)
                    .load(item.getImages())
                    .apply(new RequestOptions()
                            .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                            .placeholder(R.mipmap.bg_img_default))
                    .into(((ImageView) helper.getView(R.id.iv_special)));
        }

        helper.getView(R.id.lay_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again at tap time rather than captured at bind, so the
                // check uses the view's current layout position.
                if (helper.getLayoutPosition() >= getData().size() - 1) {
                    CommonUtil.activityJump(mContext, activity, parameter,false);
                } else {
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
                }
            }
        });
    }
}
