/*
 * Binds picture tiles whose size is fixed by the caller. Every tile is set to the constructor's
 * width and height in pixels, loaded with Glide as a center-cropped image with rounded corners,
 * and opens the banner's route through CommonUtil.activityJump when tapped. HomeLayoutAdapter uses
 * it both for paged banner strips and for the special-integration row.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Banner / picture tiles of the home modules (used by HomeLayoutAdapter). The tile is width x
 * height px as given; a tap follows the banner's route.
 */
public class HomeBannerAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    private int mWidth;
    private int mHeight;

    public HomeBannerAdapter(List<BannerBean> data, int width, int height) {
        super(R.layout.item_home_banner, data);
        this.mWidth = width;
        this.mHeight = height;
    }

    @Override
    protected void convert(BaseViewHolder helper, final BannerBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        // The size comes from the caller rather than the layout, so both banner strips and the 3:4
        // integration tiles reuse one item layout.
        android.view.ViewGroup.LayoutParams params = ivImg.getLayoutParams();
        params.width = mWidth;
        params.height = mHeight;
        ivImg.setLayoutParams(params);
        Glide.with(mContext)
                .load(item.getImgUrl())
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(),
                        new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_loading_banner))
                .into(ivImg);
        ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is replaced on every bind and captures the bean bound now, so a
                // recycled tile opens the route of the banner it currently shows.
                CommonUtil.activityJump(mContext, item.getRouteUrl(), item.getRoutePara(), false);
            }
        });
    }
}
