/*
 * Shows products as square image tiles laid out three across, each with a divider except the last,
 * and a sale label only for presale items that carry presale data. Tapping the image opens the
 * goods detail screen unless the adapter was built with jumping turned off. convert sets the size,
 * divider and label again on every bind because a recycled view keeps the previous row's settings.
 */
package com.qualator.yunchepin.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public class HomeGoodsLightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Defaults to true, and only the two-argument constructor can turn off navigation on image
     * taps.
     */
    private boolean isCanJump = true;

    public HomeGoodsLightAdapter(List data) {
        super(R.layout.item_goods_light, data);
    }

    public HomeGoodsLightAdapter(List data, boolean isCanJump) {
        super(R.layout.item_goods_light, data);
        this.isCanJump = isCanJump;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions()
                        .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.iv_img)));
        // The line is shown first and hidden only for the last row, so a view recycled from the
        // last position gets its divider back; with 4 items, positions 0 to 2 show it and position
        // 3 hides it.
        helper.getView(R.id.line).setVisibility(View.VISIBLE);
        if (helper.getLayoutPosition() >= getData().size() - 1) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        }

        FrameLayout lay_img = helper.getView(R.id.lay_img);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lay_img.getLayoutParams();
        // Each tile side is a third of what is left after 138dp is taken from the screen width; on
        // a 1080px screen at 3x density that is (1080 - 414) / 3 = 222px, and integer division
        // drops any remainder. The cast requires lay_img to sit in a LinearLayout.
        int width = (CommonUtil.getScreenWidth(mContext) - CommonUtil.dip2px(mContext, 138)) / 3;
        layoutParams.width = width;
        layoutParams.height = width;
        lay_img.setLayoutParams(layoutParams);

        // The label shows only when isPresell is 1 and productPresell is non-null; any other flag
        // value or a missing presell object hides it.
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
            public void onClick(View v) {
                // The flag is read when the tap happens, not when the row is bound.
                if (isCanJump) {
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
                }
            }
        });
    }
}
