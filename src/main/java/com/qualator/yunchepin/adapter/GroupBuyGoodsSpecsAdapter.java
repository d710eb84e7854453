/*
 * Shows spec strings as chips in which at most one index, tag, is highlighted red and -1
 * highlights none. setTag rebinds every row so both the old and the new chip update. Chip taps
 * reach the host through the child-click listener on tv_title.
 */
package com.qualator.yunchepin.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.utils.CommonUtil;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class GroupBuyGoodsSpecsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    /**
     * Layout position of the highlighted chip; -1 by default, which matches no row.
     */
    private int tag = -1;

    public GroupBuyGoodsSpecsAdapter(List<String> data) {
        super(R.layout.item_group_buy_goods_specs, data);
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvTitle = helper.getView(R.id.tv_title);
        helper.addOnClickListener(R.id.tv_title);
        tvTitle.setText(CommonUtil.stringEmpty(item));
        // Compared against the layout position; both branches set colour and background so a
        // recycled chip never keeps its old highlight.
        if(tag==helper.getLayoutPosition()) {
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_red_color));
            tvTitle.setBackgroundResource(R.drawable.bt_platform_red_bg);
        }else{
            tvTitle.setTextColor(ContextCompat.getColor(mContext, R.color.all_text3_color));
            tvTitle.setBackgroundResource(R.drawable.layout_gary_circular_bg);
        }
        ViewGroup.LayoutParams layoutParams = tvTitle.getLayoutParams();
        // flexGrow is set to 1 only under FlexboxLayoutManager, letting chips in a line stretch to
        // fill it; with other layout managers the params stay unchanged.
        if(layoutParams instanceof FlexboxLayoutManager.LayoutParams){
            ((FlexboxLayoutManager.LayoutParams) layoutParams).setFlexGrow(1);
        }
    }
}
