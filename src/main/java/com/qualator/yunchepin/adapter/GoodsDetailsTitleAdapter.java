/*
 * Renders a row of title tabs from HomeTitleBean items. Each tab shows its name, reports taps on
 * lay_all through the adapter's child click listener, and hides its divider when it is first.
 * Selected items get red text and a visible red tag, and the rest get the plain text colour.
 * Selection lives in each bean's isSelect flag, so the caller changes the flags and then refreshes
 * the adapter.
 */
package com.qualator.yunchepin.adapter;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.qualator.yunchepin.R;
import com.qualator.yunchepin.bean.HomeTitleBean;

import java.util.List;

public class GoodsDetailsTitleAdapter extends BaseQuickAdapter<HomeTitleBean, BaseViewHolder> {

    public GoodsDetailsTitleAdapter(@Nullable List<HomeTitleBean> data) {
        super(R.layout.item_search_goods_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeTitleBean item) {
        helper.setText(R.id.tv_title, item.getName()).addOnClickListener(R.id.lay_all);
        // The divider separates a tab from the one before it, so position 0 has none.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.line).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
        // Both branches set the text colour and the tag visibility because a recycled holder keeps
        // the previous item's styling.
        if (item.isSelect()) {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_red_color));
            helper.setBackgroundRes(R.id.tag, R.drawable.layout_home_red_tag_circular_bg);
            helper.setVisible(R.id.tag, true);
        } else {
            helper.setTextColor(R.id.tv_title, ContextCompat.getColor(mContext, R.color.all_text3_color));
            helper.setVisible(R.id.tag, false);
        }
    }
}
