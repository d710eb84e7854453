/*
 * Shows the same team-avatar list as the full-size variant, but on a smaller item layout. Position
 * 0 is labelled as the leader and the others as members, and each avatar comes from the item's
 * type text.
 */
package com.qualator.yunchepin.adapter;

import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.GroupBuyOfferedBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GroupBuyOfferedMiniAdapter extends BaseQuickAdapter<GroupBuyOfferedBean, BaseViewHolder> {


    private boolean isShowTag = false;
    public GroupBuyOfferedMiniAdapter(List<GroupBuyOfferedBean> dataList) {
        super(R.layout.item_group_buy_offered_mini, dataList);
    }

    public void setShowTag(boolean showTag){
        this.isShowTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyOfferedBean item) {

        if(holder.getLayoutPosition() == 0){
            holder.setText(R.id.tv_title, "团长");
        }else{
            holder.setText(R.id.tv_title, "团员");
        }

        // Unlike the full-size adapter, turning tags on shows the label on every row, leader and
        // members alike.
        if(isShowTag){
            holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        }else{
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Clears any pending Glide request on the recycled view so it cannot overwrite the local
        // drawable chosen below.
        Glide.with(mContext).clear(ivAvatar);

        // 已成团 loads the remote image with a placeholder and 省略 gets its own drawable. Every other
        // type, null included, falls back to a third drawable that differs from the full-size
        // adapter's fallback.
        if(TextUtils.equals(item.getType(),"已成团")){

            Glide.with(mContext).load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.bg_img_default))
                    .into(ivAvatar);

        }else if(TextUtils.equals(item.getType(),"省略")){
            holder.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaults);

        }else{
            holder.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaultss);
        }
    }

}
