/*
 * Binds each album entry of a post to a picture cell, loading it with Glide as a centre-cropped,
 * round-cornered image over a default placeholder. The picture is registered for item-child
 * clicks, so the parent adapter's listener receives the position and opens the gallery.
 */
package com.qualator.yunchepin.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.MaterialCircleBean;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Picture grid of one MaterialCircleAdapter post; taps on iv_img go to the item-child click
 * listener.
 */
public class MaterialCircleImageAdapter extends BaseQuickAdapter<MaterialCircleBean.AlbumListBean, BaseViewHolder> {

    public MaterialCircleImageAdapter(List<MaterialCircleBean.AlbumListBean> data) {
        super(R.layout.item_material_circle_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MaterialCircleBean.AlbumListBean item) {
        ImageView ivImg = helper.getView(R.id.iv_img);
        String url = item.getThumbnailAddress();
        // A null or empty thumbnail falls back to the original address, which is the same one the
        // gallery shows.
        if (url == null || url.length() == 0) {
            url = item.getOriginalAddress();
        }
        // Centre crop runs before the corner rounding (radius 10, margin 0), so the corners are
        // cut on the cropped cell shape.
        Glide.with(mContext).load(url)
                .apply(RequestOptions.bitmapTransform(new MultiTransformation<>(new CenterCrop(), new RoundedCornersTransformation(10, 0, RoundedCornersTransformation.CornerType.ALL)))
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        helper.addOnClickListener(R.id.iv_img);
    }
}
