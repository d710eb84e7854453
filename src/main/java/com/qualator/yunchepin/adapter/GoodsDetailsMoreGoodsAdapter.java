/*
 * Binds each GoodsBean into the more-goods item layout, loading its image with a default
 * placeholder into two image views and showing only one of them. The row whose layout position
 * equals the stored tag shows iv_imgs, and every other row shows iv_img. Calling setTag moves the
 * mark to another row and redraws the whole list.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GoodsBean;

import java.util.List;

public class GoodsDetailsMoreGoodsAdapter extends BaseQuickAdapter<GoodsBean, BaseViewHolder> {

    /**
     * Layout position of the marked row. The default 0 marks the first row, and a value outside
     * the list marks none.
     */
    private int tag = 0;

    public GoodsDetailsMoreGoodsAdapter(@Nullable List<GoodsBean> data) {
        super(R.layout.item_goods_details_more_goods, data);
    }

    public void setTag(int tag) {
        this.tag = tag;
        // A full refresh is needed so the previously marked row switches back as well as the new
        // one switching over.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsBean item) {
        helper.addOnClickListener(R.id.lay_all);
        Glide.with(mContext).load(item.getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_img));
        Glide.with(mContext).load(item.getImages()).apply(new RequestOptions().placeholder(R.mipmap.bg_img_default)).into((ImageView) helper.getView(R.id.iv_imgs));
        // Both branches set both views because a recycled holder keeps the visibility left by its
        // previous row.
        if (helper.getLayoutPosition() == tag) {
            helper.getView(R.id.iv_imgs).setVisibility(View.VISIBLE);
            helper.getView(R.id.iv_img).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_imgs).setVisibility(View.GONE);
            helper.getView(R.id.iv_img).setVisibility(View.VISIBLE);
        }
    }
}
