/*
 * Binds HomeTitleBean items as pill-shaped titles, styling each by its selected flag and
 * registering the title as a child-click target so taps reach BaseQuickAdapter's child-click
 * callback.
 */
package com.qualator.yunchepin.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;

import java.util.List;

/**
 * 云仓为你适配器
 */
public class YunCangTitleAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {
    /**
     * 0 gives selected titles the pink background; any other value gives violet.
     */
    private int type = 0;

    public YunCangTitleAdapter(List data,int type) {
        super(R.layout.item_yuncang_title, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.tv_title, item.getName())
                .addOnClickListener(R.id.tv_title);
        // Both branches set the text color and the background, so a recycled row never keeps the
        // previous item's selected look.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.white));
            if(type ==0){
                helper.setBackgroundRes(R.id.tv_title, R.drawable.layout_pink_circular_btns);
            }else {
                helper.setBackgroundRes(R.id.tv_title, R.drawable.layout_violet_circular_btn);
            }
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text3_color));
            helper.setBackgroundRes(R.id.tv_title, R.drawable.layout_btn);
        }

    }
}
