/*
 * Shows lottery winners, each row with an avatar, a name, a phone number and a time string, plus a
 * divider between rows. Clicks on the whole row go to the adapter's child-click listener.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GroupBuyWinningBean;
import com.qualator.yunchepin.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupBuyPrizeAdapter extends BaseQuickAdapter<GroupBuyWinningBean, BaseViewHolder> {

    public GroupBuyPrizeAdapter(List<GroupBuyWinningBean> dataList) {
        super(R.layout.item_group_buy_prize, dataList);
    }



    @Override
    protected void convert(BaseViewHolder holder, GroupBuyWinningBean item) {
        holder.addOnClickListener(R.id.lay_all);


        // Hides the divider under the last row: with 3 items, position 2 meets 2 >= 3-1. INVISIBLE
        // keeps that row the same height as the others.
        if(holder.getLayoutPosition() >= getData().size()-1){
            holder.getView(R.id.line).setVisibility(View.INVISIBLE);
        }else{
            holder.getView(R.id.line).setVisibility(View.VISIBLE);
        }

        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);

        Glide.with(mContext).load(item.getWxImage())
                .apply(new RequestOptions()
                        .placeholder(R.mipmap.bg_img_default))
                .into(ivAvatar);
        // Each text field goes through stringEmpty before it is displayed.
        holder.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getWxName()));
        holder.setText(R.id.tv_phone, CommonUtil.stringEmpty(item.getPhone()));
        holder.setText(R.id.tv_balance, CommonUtil.stringEmpty(item.getLotteryTimeStr()));
    }
}
