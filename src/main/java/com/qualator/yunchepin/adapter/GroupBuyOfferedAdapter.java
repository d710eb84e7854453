/*
 * Lists the members of one group-buy team as round avatars, with the first row as the leader and
 * the rest as members. setShowTag toggles the role label and redraws the list, and convert picks
 * each avatar from the item's type text.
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

public class GroupBuyOfferedAdapter extends BaseQuickAdapter<GroupBuyOfferedBean, BaseViewHolder> {


    private boolean isShowTag = false;
    public GroupBuyOfferedAdapter(List<GroupBuyOfferedBean> dataList) {
        super(R.layout.item_group_buy_offered, dataList);
    }

    public void setShowTag(boolean showTag){
        this.isShowTag = showTag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, GroupBuyOfferedBean item) {

        // Layout position 0 is the leader (团长); every later position is a member (团员).
        if(holder.getLayoutPosition() == 0){
            holder.setText(R.id.tv_title, "团长");
        }else{
            holder.setText(R.id.tv_title, "团员");
        }

        // With tags on, only the leader's label is visible, and members' labels stay INVISIBLE so
        // their space is kept. With tags off, the label is GONE and takes no space.
        if(isShowTag){
            if(holder.getLayoutPosition() == 0){
                holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
            }else{
                holder.getView(R.id.tv_title).setVisibility(View.INVISIBLE);
            }
        }else{
            holder.getView(R.id.tv_title).setVisibility(View.GONE);
        }

        CircleImageView ivAvatar = holder.getView(R.id.iv_avatar);
        // Cancels any Glide load still bound to this recycled view, so a late image from an
        // earlier row cannot replace a local drawable set below.
        Glide.with(mContext).clear(ivAvatar);

        // Only the 已成团 type loads the item's image URL. 省略 and every other type, null included,
        // use local drawables.
        if(TextUtils.equals(item.getType(),"已成团")){

            Glide.with(mContext).load(item.getImgUrl())
                    .apply(new RequestOptions()
                            .placeholder(R.mipmap.bg_img_default))
                    .into(ivAvatar);

        }else if(TextUtils.equals(item.getType(),"省略")){
            holder.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_defaults);

        }else{
            holder.setImageResource(R.id.iv_avatar, R.mipmap.bg_img_group_buy_default);
        }
    }

}
