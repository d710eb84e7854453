/*
 * Fills invite rows: each row shows the invitee's avatar, loaded by Glide over a default
 * placeholder, three text fields passed through CommonUtil.stringEmpty, and a divider that is
 * hidden only on the last row.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.PullNewInviteBean;
import com.qualator.yunchepin.utils.CommonUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class PullNewInviteAdapter extends BaseQuickAdapter<PullNewInviteBean, BaseViewHolder> {


    public PullNewInviteAdapter(List<PullNewInviteBean> data) {
        super(R.layout.item_pull_new_invite, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PullNewInviteBean item) {
        CircleImageView ivAvatar = helper.getView(R.id.iv_avatar);

        Glide.with(mContext)
                .load(item.getWxImg())
                .apply(new RequestOptions().placeholder(R.mipmap.bg_img_default))
                .into(ivAvatar);

        helper.setText(R.id.tv_title, CommonUtil.stringEmpty(item.getNickName()));
        helper.setText(R.id.tv_phone, CommonUtil.stringEmpty(item.getNewBorn()));
        helper.setText(R.id.tv_time, CommonUtil.stringEmpty(item.getCreateTime()));
        // getLayoutPosition is zero-based, so position + 1 >= size holds only on the final row.
        // With 3 items, position 2 gives 3 >= 3 and hides the line. Both branches set visibility
        // because a recycled holder keeps its previous state.
        if (helper.getLayoutPosition() + 1 >= getData().size()) {
            helper.getView(R.id.line).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
