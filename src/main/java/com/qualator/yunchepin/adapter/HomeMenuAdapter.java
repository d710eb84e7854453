/*
 * Renders menu entries as an icon and a title; tapping the icon routes through
 * CommonUtil.activityJump with the entry's route URL and parameters, while taps on lay_all are
 * passed to the host's child click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeMenuBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class HomeMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    public HomeMenuAdapter(List data) {
        super(R.layout.item_home_menu, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        // addOnClickListener only registers lay_all, so an item-child click listener set by the
        // host receives those taps; this adapter does not handle them itself.
        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.lay_all);

        Glide.with(mContext)
                .load(item.getAppIcon())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.iv_img)));
        // The icon gets its own listener, separate from the lay_all child click, and reads the
        // route from the item captured at bind time.
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.activityJump(mContext, item.getRouteUrl(), item.getRoutePara(), false);
            }
        });
    }
}
