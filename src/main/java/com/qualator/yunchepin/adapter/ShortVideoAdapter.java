/*
 * Binds each GoodsBean to a video row with a title, a play count and a cover image. The host
 * handles clicks: convert only registers lay_all as a child view whose taps reach the item-child
 * click listener.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

/**
 * 短视频列表: one row per goods that has a video, showing its cover and title. Taps on lay_all go
 * to the item-child click listener.
 */
public class ShortVideoAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    public ShortVideoAdapter(List<GoodsBean> data) {
        super(R.layout.item_short_video, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        TextView tvCount = helper.getView(R.id.tv_count);
        ImageView ivImg = helper.getView(R.id.iv_img);
        // Keywords are used when they are not empty; otherwise the product name is shown. For
        // example, empty keywords and the name "T-shirt" show "T-shirt".
        tvTitle.setText(CommonUtil.stringEmpty(TextUtils.isEmpty(item.getKeywords()) ? item.getProductName() : item.getKeywords()));
        tvCount.setText("播放 " + item.getVideoOnClicks());
        Glide.with(mContext)
                .load(item.getImages())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivImg);
        // This is called again on every bind; the listener itself is set by the host.
        helper.addOnClickListener(R.id.lay_all);
    }
}
