/*
 * Binds each goods bean to a thumbnail tile and opens the goods detail screen on tap unless
 * jumping is turned off. The image is center-cropped with rounded corners. A bracketed status
 * badge appears only for business status 2. The isCanJump flag is fixed at construction and read
 * when the image is clicked.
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

/**
 * 订单确认商品
 */
public class OrderConfirmGoodsLightAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {
    /**
     * The one-argument constructor leaves this true, so taps open details; OrderConfirmAdapter
     * passes false for its folded strip.
     */
    private boolean isCanJump = true;

    public OrderConfirmGoodsLightAdapter(List<GoodsBean> data) {

        super(R.layout.item_goods_light, data);
    }

    public OrderConfirmGoodsLightAdapter(List<GoodsBean> data,boolean isCanJump) {

        super(R.layout.item_goods_light, data);
        this.isCanJump = isCanJump;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        // Crops to the view first, then rounds all corners with radius 10 and no margin, showing
        // the default image while loading.
        Glide.with(mContext).load(item.getImages()).apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL))).placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        if (item.getProductBusinessInfo() != null) {
            // Only status 2 shows the badge; its background comes from CommonUtil for that status,
            // and its text is the status name in 【】.
            if (item.getProductBusinessInfo().getBusinessStatus() == 2) {
                helper.getView(R.id.tv_sale).setVisibility(View.VISIBLE);
                helper.setBackgroundRes(R.id.tv_sale, CommonUtil.getGoodsStateCircularBg(item.getProductBusinessInfo().getBusinessStatus()));
                helper.setText(R.id.tv_sale, "【" + CommonUtil.stringEmpty(item.getProductBusinessInfo().getBusinessStatusName()) + "】");
            } else {
                helper.getView(R.id.tv_sale).setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.tv_sale).setVisibility(View.GONE);
        }

        // The listener is always attached; the flag is checked at click time.
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCanJump) {
                    // The product id is passed under the "id" extra.
                    mContext.startActivity(new Intent(mContext, GoodsDetailsActivity.class).putExtra("id", item.getPro_ID()));
                }
            }
        });
    }
}
