/*
 * Renders menu entries as an icon and a title, and narrows the icon's side margins when the grid
 * has more than four columns so more cells fit across. Icon taps route through
 * CommonUtil.activityJump with the entry's route URL and parameters, and lay_all taps go to the
 * host's child click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeMenuBean;
import com.qualator.yunchepin.utils.CommonUtil;

import java.util.List;

public class HomeNewMenuAdapter extends BaseQuickAdapter<HomeMenuBean, BaseViewHolder> {

    /**
     * The constructor always overwrites the default of 4; the value only picks the icon margins
     * and does not set up the grid itself.
     */
    private int columnCount = 4;

    public HomeNewMenuAdapter(List data,int columnCount) {
        super(R.layout.item_home_new_menu, data);
        this.columnCount = columnCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeMenuBean item) {
        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.lay_all);

        Glide.with(mContext)
                .load(item.getAppIcon())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_img_default))
                .into(((ImageView) helper.getView(R.id.iv_img)));
        ImageView iv_img = helper.getView(R.id.iv_img);
        LinearLayout.LayoutParams layoutParams =(LinearLayout.LayoutParams) iv_img.getLayoutParams();
        // Four or fewer columns give 20dp on each side and more columns give 10dp, so columnCount
        // 5 gets 10dp margins. The cast requires the icon's parent to be a LinearLayout.
        if (columnCount <= 4){
            layoutParams.leftMargin = CommonUtil.dip2px(mContext,20f);
            layoutParams.rightMargin = CommonUtil.dip2px(mContext,20f);
        }else{
            layoutParams.leftMargin = CommonUtil.dip2px(mContext,10f);
            layoutParams.rightMargin = CommonUtil.dip2px(mContext,10f);
        }
        // The margins are set again on each bind, so a recycled view always matches the current
        // column count.
        iv_img.setLayoutParams(layoutParams);
        helper.getView(R.id.iv_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtil.activityJump(mContext, item.getRouteUrl(), item.getRoutePara(), false);
            }
        });
    }
}
