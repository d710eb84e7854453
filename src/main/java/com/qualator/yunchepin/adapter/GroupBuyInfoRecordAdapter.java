/*
 * Binds winning-record rows with a rounded avatar, a display name, a level tag and the lottery
 * time. One adapter-wide type flag, changed through setType, controls whether the level tag is
 * shown on every row.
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

/**
* @Description: 拼团中奖记录
*/
public class GroupBuyInfoRecordAdapter extends BaseQuickAdapter<GroupBuyWinningBean, BaseViewHolder> {

    /**
     * Type 0 shows the level tag; any other value hides it.
     */
    private int mType = 0;

    public GroupBuyInfoRecordAdapter(List data) {
        super(R.layout.item_group_buy_info_record, data);
    }

    public void setType(int type) {
        mType = type;
        // Rebinds all rows so the ones already on screen pick up the new tag visibility.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupBuyWinningBean item) {
        CircleImageView imageView = helper.getView(R.id.iv_avatar);
        RequestOptions options = new RequestOptions();
        Glide.with(mContext)
                .load(item.getWxImage())
                .apply(options
                        .placeholder(R.mipmap.bg_img_default))
                .into(imageView);
        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getWxName()));
        helper.setText(R.id.tv_tag, CommonUtil.stringEmpty(item.getLevel()));
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getLotteryTimeStr()));

        // Both branches set the visibility so that a recycled row never keeps the state left by
        // the last type.
        if (mType == 0) {
            helper.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.tv_tag).setVisibility(View.GONE);
        }

    }
}
