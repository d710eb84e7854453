/*
 * Fills navigation cells with an image and an unread-count badge. The count is adapter-wide state
 * set through setMsgCount. The badge shows only on the entry whose route string names the message
 * screen, and only while the count is above zero.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.BannerBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class QuickNavigationAdapter extends BaseQuickAdapter<BannerBean, BaseViewHolder> {

    private int msgCount = 0;

    public QuickNavigationAdapter(List<BannerBean> data) {
        super(R.layout.item_quick_navigation, data);
    }


    /**
     * Redraws every cell, since any visible cell may carry the badge.
     */
    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, BannerBean item) {
        helper.addOnClickListener(R.id.lay_all);

        Glide.with(mContext)
                .load(item.getImgUrl())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_loading_banner))
                .into((ImageView) helper.getView(R.id.iv_img));

        TextView tvCount = helper.getView(R.id.tv_count);
        CommonUtil.updateUnreadCount(tvCount, msgCount);

        // This runs after updateUnreadCount, so it decides the badge's final visibility. A count
        // of 3 shows the badge on the message entry alone. A count of 0 hides it everywhere.
        if (TextUtils.equals(item.getRouteUrl(), "com.qualator.yunchepin.activity.MessageActivity") && msgCount > 0) {
            tvCount.setVisibility(View.VISIBLE);
        } else {
            tvCount.setVisibility(View.INVISIBLE);
        }
    }
}
