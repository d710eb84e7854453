/*
 * Shows share options as an icon and a title, with the whole row registered as a child click
 * target for the owner's handler.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.ShareBean;

import java.util.List;

public class ShareAdapter extends BaseQuickAdapter<ShareBean, BaseViewHolder> {

    public ShareAdapter(List data) {
        super(R.layout.item_share, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareBean item) {
        // Only the two named options with value "0" are drawn in the dimmer colour; they still
        // stay clickable.
        if (("精修大图".equals(item.getTitle())&&"0".equals(item.getValue())) || ("九宫格".equals(item.getTitle())&&"0".equals(item.getValue()))) {
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.all_text9_color));
        }else{
            helper.setTextColor(R.id.tv_title,mContext.getResources().getColor(R.color.all_text2_color));
        }
        helper.addOnClickListener(R.id.lay_all);
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setImageResource(R.id.iv_img, item.getRes());


    }
}
