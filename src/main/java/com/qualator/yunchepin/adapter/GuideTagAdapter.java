/*
 * Draws a row of page dots, one per list item. The item value is unused and only the position
 * matters: the dot at mTag is red and the rest are gray.
 */
package com.qualator.yunchepin.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;

import java.util.List;

public class GuideTagAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

    private int mTag = 0;
    public GuideTagAdapter(List<Integer> dataList) {
        super(R.layout.item_guide_tag, dataList);
    }

    /**
     * Redraws every dot so that both the old and the new highlighted positions update.
     */
    public void setTag(int mTag) {
        this.mTag = mTag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder holder, Integer item) {
        if(mTag == holder.getLayoutPosition()){
            holder.setBackgroundRes(R.id.tag, R.drawable.bg_circular_reds);
        }else{
            holder.setBackgroundRes(R.id.tag, R.drawable.bg_circular_grays);
        }
    }

}
